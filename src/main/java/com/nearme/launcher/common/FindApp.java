package com.nearme.launcher.common;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.sqlite.SQLiteDatabase;

import com.nearme.launcher.provider.NearmeOpenHelper;
import com.nearme.launcher.provider.dao.ApplicationTableDao;

import java.util.List;

/**
 * Finds installed applications by their kind name (the name column of the application table,
 * such as "camera" or "weixin").
 */
public class FindApp {
    private final Context mContext;
    private final PackageManager mPM;

    public FindApp(Context context) {
        mContext = context;
        mPM = context.getPackageManager();
    }

    /**
     * The first installed component of that kind, or null.
     */
    public ComponentName findComponent(String name) {
        final SQLiteDatabase db = NearmeOpenHelper.getInstance(mContext).getReadableDatabase();
        // The order of this list decides which installed component is returned first.
        final List<ComponentName> list = ApplicationTableDao.queryComponentList(db, name);
        for (ComponentName iter : list) {
            if (isComponentInstalled(iter)) {
                return iter;
            }
        }
        return null;
    }

    public boolean isComponentInstalled(ComponentName component) {
        try {
            // Flags 0: only existence is asked for, no extra metadata.
            return mPM.getActivityInfo(component, 0) != null;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Whether the unread count reported for unreadComponent shows on the icon of app: the same
     * component, or any component of the same package.
     */
    public static boolean showUnRead(ComponentName app, ComponentName unreadComponent) {
        // Class names are ignored; for example, com.a/.Main and com.a/.Other give true. Either
        // argument null gives false.
        return app != null && unreadComponent != null
                && app.getPackageName().equals(unreadComponent.getPackageName());
    }
}
