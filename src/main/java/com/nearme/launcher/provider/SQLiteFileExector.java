/*
 * Runs SQL scripts against one database. The Resources overload opens a raw resource, passes the
 * stream on and always closes it. The stream overload splits the text at each ";", trims each
 * piece and runs every non-empty one inside one transaction. That transaction is committed only if
 * every statement succeeds.
 */
package com.nearme.launcher.provider;

import android.content.res.Resources;
import android.database.sqlite.SQLiteDatabase;

import java.io.IOException;
import java.io.InputStream;
import java.util.Scanner;

public class SQLiteFileExector {
	private final SQLiteDatabase mDatabase;
	
	public SQLiteFileExector(SQLiteDatabase db){
		mDatabase = db;
	}
	
	public void execute(InputStream inputStream){
		mDatabase.beginTransaction();
		try{
			final Scanner scanner = new Scanner(inputStream);
			scanner.useDelimiter(";");
			while(scanner.hasNext()){
				final String sql = scanner.next().trim();
				if (sql != null && !sql.isEmpty()) {
					mDatabase.execSQL(sql);
				}
			}
			mDatabase.setTransactionSuccessful();
		}finally{
			mDatabase.endTransaction();
		}
	}
	
	public void execute(Resources res, int sqlResId){
		final InputStream inputStream = res.openRawResource(sqlResId);
		
		try{
			execute(inputStream);
		}finally{
			try {
				inputStream.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		
	}
}
