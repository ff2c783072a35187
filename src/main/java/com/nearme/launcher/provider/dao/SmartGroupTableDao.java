/*
 * Looks up smart group names. Names by package come from this table, where the first row matching
 * package_name gives its title, and the list of all names comes from the smart group view dao.
 */
package com.nearme.launcher.provider.dao;

import android.content.Context;
import android.database.Cursor;

import com.nearme.launcher.common.Cursors;
import com.nearme.launcher.provider.NearmeScheme;
import com.nearme.launcher.utils.TableDaoImpl;

import java.util.List;

public class SmartGroupTableDao extends AbstractTableDao implements
		NearmeScheme.ITableSmartGroup {

	public SmartGroupTableDao(Context context) {
		super(new TableDaoImpl(context, CONTENT_URI));
		mContext = context;
	}

	/**
	 * Opens a new view dao on the same context for every call and returns its names.
	 */
	public List<String> queryNameList() {
		SmartGroupViewDao smartgroupviewdao = new SmartGroupViewDao(mContext);
		return smartgroupviewdao.queryNameList();
	}

	/**
	 * Returns the title of the first row whose package_name equals pkg. A null pkg returns null
	 * without running a query, and no match also gives null.
	 */
	public String querySmartGroupName(String pkg) {
		String name = null;
		if (pkg != null) {
			String where = String.format("%s=?", new Object[] {
					"package_name" });
			Cursor cursor = queryImpl(where, new String[] { pkg }, null);
			if (cursor != null)
				try {
					if (cursor.moveToFirst())
						name = Cursors.getString(cursor, "title");
				} finally {
					Cursors.close(cursor);
				}
		}
		return name;
	}

	// Only the source package is looked up.
	public String querySmartGroupName(String sourcePkg, String destPkg) {
		String groupName = querySmartGroupName(sourcePkg);
		return groupName;
	}

	public static final String TAG = SmartGroupTableDao.class.getSimpleName();
	private final Context mContext;

}
