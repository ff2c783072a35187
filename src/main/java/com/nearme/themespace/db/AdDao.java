/*
 * Keeps the latest advertisement list in a local table. getLocalAdList reads every row back into
 * AdItem objects through the content provider. addAdvertisement replaces the whole table, deleting
 * the old rows through the provider and then inserting the new ones in a single transaction on a
 * database opened directly. buildValues and getLocalAdList use the same column names, with the
 * item id stored as ad_id.
 */
package com.nearme.themespace.db;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.nearme.themespace.protocol.response.AdResponseProtocol.AdItem;

import java.util.ArrayList;
import java.util.List;

public class AdDao {
	public static List<AdItem> getLocalAdList(Context context) {
		List<AdItem> adList = new ArrayList<AdItem>();
		ContentResolver cr = context.getContentResolver();
		Cursor cursor = cr.query(ThemeProvider.CONTENT_URI_ADVERTISEMENT, null, null, null, null);
		// A null cursor or no rows yields an empty list rather than null.
		if (cursor != null && cursor.moveToFirst()) {
			do {
				int id = cursor.getInt(cursor.getColumnIndex("ad_id"));
				String name = cursor.getString(cursor.getColumnIndex("name"));
				String extension = cursor
						.getString(cursor.getColumnIndex("extension"));
				int resType = cursor.getInt(cursor.getColumnIndex("res_type"));
				int type = cursor.getInt(cursor.getColumnIndex("type"));
				String iconUrl = cursor.getString(cursor.getColumnIndex("icon_url"));
				String picUrl = cursor.getString(cursor.getColumnIndex("pic_url"));
				AdItem.Builder builder = AdItem.newBuilder();
				builder.setExtension(extension);
				builder.setId(id);
				builder.setName(name);
				builder.setResType(resType);
				builder.setType(type);
				builder.setIconUrl(iconUrl);
				builder.setPicUrl(picUrl);
				adList.add(builder.build());
			} while (cursor.moveToNext());
		}

		// The cursor is closed after the loop, on both the empty and the filled path.
		if (cursor != null && !cursor.isClosed()) {
			cursor.close();
		}
		return adList;
	}

	/**
	 * 添加广告
	 * 广告为一次拉取，其修改逻辑为：
	 * 先删除数据库中所有广告，在将服务器最新一次数据更新进去
	 * 即所有广告数据库存储为服务器最新一次拉取
	 * @param context	the context
	 * @param adItemList 广告列表
	 */
	public static void addAdvertisement(Context context, List<AdItem> adItemList) {
		// A null or empty list leaves the stored ads unchanged.
		if (adItemList != null && adItemList.size() > 0) {
			deleteOldAdList(context);
			SQLiteOpenHelper mOpenHelper = new ThemeProvider.DatabaseHelper(context);
			SQLiteDatabase db = mOpenHelper.getWritableDatabase();
			// The inserts are committed together. endTransaction rolls them all back unless
			// setTransactionSuccessful was reached.
			db.beginTransaction();
			try {
				for (int i = 0; i < adItemList.size(); i++) {
					ContentValues values = buildValues(adItemList.get(i));
					if (values != null) {
						db.insert("t_advertisement", null, values);
					}
				}
				db.setTransactionSuccessful();
			} finally {
				db.endTransaction();
				// The helper is created per call, so its database is closed here once the
				// transaction ends.
				db.close();
			}
		}
	}

	/**
	 * 删除数据库存储的广告
	 * @param context	the context
	 */
	public static void deleteOldAdList(Context context) {
		ContentResolver cr = context.getContentResolver();
		cr.delete(ThemeProvider.CONTENT_URI_ADVERTISEMENT, null, null);
	}

	/**
	 * 将广告对象转换层ContentValues
	 * @param item	广告item
	 * @return ContentValues	
	 */
	private static ContentValues buildValues(AdItem item) {
		ContentValues values = new ContentValues();
		values.put("ad_id", item.getId());
		values.put("extension", item.getExtension());
		values.put("icon_url", item.getIconUrl());
		values.put("name", item.getName());
		values.put("pic_url", item.getPicUrl());
		values.put("res_type", item.getResType());
		values.put("type", item.getType());
		return values;
	}
}
