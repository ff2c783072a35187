/*
 * Write logic shared by the screen and item DAOs: writeList walks a list, write stores one object
 * and then, if dispatch is on, its children, and writeChildren is the hook subclasses override.
 * Results are counts of rows inserted or updated.
 */
package com.nearme.launcher.utils;

import android.content.ContentValues;

import com.nearme.launcher.provider.dao.AbstractTableDao;
import com.oppo.launcher.LauncherSettings;

import java.util.List;

public class BaseLayoutTableDao<T extends BaseDatabaseObj> extends AbstractTableDao {
    public BaseLayoutTableDao(ITableDao dao) {
        super(dao);
    }

    public String getLayoutWhere(int layoutType) {
        return LauncherSettings.getLayoutTypeSelection(layoutType);
    }

    public int writeInstance(T r, AllAppsScreenTableDao.WriteParam param) {
        int i = 0;
        final int dataHash = r.hashCode();
        ContentValues values = param.values();
        values.clear();
        if (r.isFromDatabase()) {
            // With mCheck off every loaded row is updated; with it on, only when hashCode differs
            // from the stored data hash.
            if (!param.mCheck || dataHash != r.getDataHashCode()) {
                r.wrapValues(values);
                i = updateImpl(values, idWhere(r.getId()), null);
            }
        } else {
            r.wrapValues(values);
            // A positive insert result counts as 1, and the object is marked as loaded so its next
            // write becomes an update.
            i = insertImpl(values) > 0 ? 1 : 0;
            r.setFromDatabase(true);
        }
        // The new hash is stored even when the update was skipped or the insert returned no
        // positive result.
        r.setDataHashCode(dataHash);
        return i;
    }

    public int write(T item, AllAppsScreenTableDao.WriteParam param) {
        int r = writeInstance(item, param);
        if (param.mDispatch) {
            r += writeChildren(item, param);
        }
        return r;
    }

    public int writeList(List<? extends T> list, AllAppsScreenTableDao.WriteParam param) {
        int r = 0;
        for (T iter : list) {
            r += write(iter, param);
        }
        return r;
    }

    public int writeChildren(T item, AllAppsScreenTableDao.WriteParam param) {
        return 0;
    }
}
