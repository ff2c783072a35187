/*
 * Reads the smart group view and returns every non-empty title in its default sort order.
 */
package com.nearme.launcher.provider.dao;

import android.content.Context;
import android.database.Cursor;

import com.nearme.launcher.common.Cursors;
import com.nearme.launcher.provider.NearmeScheme;
import com.nearme.launcher.utils.TableDaoImpl;

import java.util.ArrayList;
import java.util.List;

public class SmartGroupViewDao extends AbstractTableDao implements
		NearmeScheme.IViewSmartGroup {

	public SmartGroupViewDao(Context context) {
		super(new TableDaoImpl(context, CONTENT_URI));
	}

	/**
	 * A null or empty cursor gives an empty list, and null or zero-length titles are skipped, so
	 * the result never contains an empty name.
	 */
	public List<String> queryNameList() {
		List<String> list = new ArrayList<String>();
		Cursor cursor = queryImpl(null, null, DEFAULT_SORT_ORDER);
		try {
			if (Cursors.isNullOrEmpty(cursor))
				return list;
			int indexTitle = cursor.getColumnIndex("title");
			cursor.moveToPosition(-1);
			while (cursor.moveToNext()) {
				String name = cursor.getString(indexTitle);
				if (name != null && name.length() > 0)
					list.add(name);
			}
		} finally {
			Cursors.close(cursor);
		}
		return list;
	}
}
