/*
 * Looks up application rows by package and class name or by display name and turns them into
 * Entity objects. Instance methods go through the provider URI via the inherited queryImpl and
 * sizeImpl. The static methods query the "tbl_application" table of a given SQLiteDatabase
 * directly. Both paths share queryFirst(Cursor) and toEntityList, which rewind the cursor and map
 * rows with newEntityFromCursor, and each caller closes its cursor in finally.
 */
package com.nearme.launcher.provider.dao;

import android.content.ComponentName;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.nearme.launcher.common.Cursors;
import com.nearme.launcher.provider.NearmeScheme;
import com.nearme.launcher.utils.TableDaoImpl;
import com.nearme.launcher.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class ApplicationTableDao extends AbstractTableDao implements NearmeScheme.ITableApplication {
	public final static String TAG = ApplicationTableDao.class.getSimpleName();
	
	public ApplicationTableDao(Context context) {
		super(new TableDaoImpl(context, CONTENT_URI));
	}
	
    /**
     * Queries all columns and closes the cursor even if conversion throws; the result is null when
     * no row matches.
     */
    private Entity queryFirst(String where, String[] args) {
    	final Cursor cursor = queryImpl(where, args, null);
    	try {
    		return queryFirst(cursor);
    		
    	} finally {
    		Cursors.close(cursor);
    	}
    }
    
    private static Entity queryFirst(Cursor cursor) {
    	Entity newone;
    	
    	if (!Cursors.isNullOrEmpty(cursor)) {
			// Rewinds to before the first row so the scan covers every row wherever the cursor was
			// left.
			cursor.moveToPosition(-1);
    		
			while (cursor.moveToNext()) {
				newone = newEntityFromCursor(cursor);
				if (newone != null) {
					return newone;
				}
			}
    	}
    	return null;
    }
    
    /**
     * Returns an empty list, not null, for a null or empty cursor.
     */
    private static List<Entity> toEntityList(Cursor cursor) {
    	Entity newone;
    	List<Entity> list = new ArrayList<Entity>();
    	
    	if (!Cursors.isNullOrEmpty(cursor)) {
			cursor.moveToPosition(-1);
    		
			while (cursor.moveToNext()) {
				newone = newEntityFromCursor(cursor);
				if (newone != null) {
					list.add(newone);
				}
			}
    	}
    	return list;
    }
	
    public Entity queryFromComponentName(ComponentName cn) {
		return (cn != null) ? queryFromComponentName(cn.getPackageName(), cn.getClassName()) : null;
	}
    
	/**
	 * A null or empty package or class returns null without querying; both values are bound as
	 * selection arguments.
	 */
	public Entity queryFromComponentName(String pkg, String cls) {
		if ((pkg == null || pkg.isEmpty()) || (cls == null || cls.isEmpty())) {
			return null;
		}
		
		final String where = String.format("%s=? AND %s=?", "pkg_name", "cls_name");
		return queryFirst(where, new String[] { pkg, cls });
	}

    /**
     * Reads columns by name, so the cursor must include _id, name, icon, pkg_name and cls_name;
     * the id is set with setId because the constructor takes none.
     */
    private static Entity newEntityFromCursor(Cursor cursor) {
    	final long id = Cursors.getLong(cursor, "_id");
    	final String name = Cursors.getString(cursor, "name");
    	final String icon = Cursors.getString(cursor, "icon");
    	final String pkg = Cursors.getString(cursor, "pkg_name");
    	final String cls = Cursors.getString(cursor, "cls_name");
    	final Entity entity = new Entity(name, icon, pkg, cls);
    	entity.setId(id);
	    return entity;
    }
	
	/**
	 * Returns null both when no row matches and when the stored name is empty, so callers see a
	 * single no-name case.
	 */
	public String queryApplicationName(ComponentName cn) {
		final Entity app = queryFromComponentName(cn);
		if (app != null && !Utils.isNullOrEmpty(app.mName)) {
			return app.mName;
		}
		return null;
	}
	
	public String queryIconName(ComponentName cn) {
		final Entity app = queryFromComponentName(cn);
		if (app != null && !Utils.isNullOrEmpty(app.mIcon)) {
			return app.mIcon;
		}
		return null;
	}

	/**
	 * String.valueOf turns a null name or package into the text "null", which is then matched
	 * literally.
	 */
	public int size(String name, String pkgName) {
		final String where = String.format("%s=? AND %s=?", "name", "pkg_name");
		return sizeImpl(where, new String[] { String.valueOf(name), String.valueOf(pkgName) });
	}
	
	public static Entity queryEntity(SQLiteDatabase db, String pkg, String cls) {
		final String where = String.format("%s=? AND %s=?", "pkg_name", "cls_name");
    	final Cursor cursor = db.query("tbl_application", null, where,
    			new String[] { String.valueOf(pkg), String.valueOf(cls) }, null, null, null);
    	try {
    		return queryFirst(cursor);
    		
    	} finally {
    		Cursors.close(cursor);
    	}
	}
	
	public static List<Entity> queryEntityList(SQLiteDatabase db, String appName) {
		final String where = String.format("%s=?", "name");
    	final Cursor cursor = db.query("tbl_application", null, where,
    			new String[] { ((appName == null) ? " " : appName) }, null, null, null);
    	try {
    		return toEntityList(cursor);
    		
    	} finally {
    		Cursors.close(cursor);
    	}
	}
	
	/**
	 * Collects the ComponentName of each entity whose name equals appName; the intermediate list
	 * is cleared once copied.
	 */
	public static List<ComponentName> queryComponentList(SQLiteDatabase db, String appName) {
		final List<ComponentName> list = new ArrayList<ComponentName>();
		final List<Entity> allEntities = queryEntityList(db, appName);
		if (allEntities != null) {
			for (Entity obj : allEntities) {
				if (obj != null && obj.getComponent() != null) {
					list.add(obj.getComponent());
				}
			}
			allEntities.clear();
		}
		return list;
	}
	
	
	public static class Entity {
    	public final String mName;
    	public final String mIcon;
    	public final String mPkgName;
    	public final String mClsName;
    	/**
    	 * Stays INVALID_ID (-1) until setId is called, as newEntityFromCursor does with the row's
    	 * _id.
    	 */
    	private long mId = INVALID_ID;
    	private ComponentName mComponentName;
		
		public Entity(String name, String icon, String pkgName, String clsName) {
			mName = name;
			mIcon = icon;
			mPkgName = pkgName;
			mClsName = clsName;
		}
		
		/**
		 * Builds the ComponentName on first call and caches it; the package and class fields are
		 * final, so the cached value cannot go stale.
		 */
		public final ComponentName getComponent() {
			if (mComponentName == null) {
				mComponentName = new ComponentName(mPkgName, mClsName);
			}
			return mComponentName;
		}
		
		public void setId(long id) {
			mId = id;
		}
		
		public long getId() {
			return mId;
		}
		
    }
}
