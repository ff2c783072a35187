package com.nearme.launcher.helper;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.nearme.launcher.utils.AllAppsScreenTableDao;
import com.nearme.launcher.utils.AllAppsTableDao;
import com.oppo.launcher.ItemInfo;
import com.oppo.launcher.LauncherModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Writes the main menu items that a folder's batch add moved, then runs a callback on the main
 * thread.
 */
public final class AppsFolderApplyHelper {
    private AppsFolderApplyHelper() {
    }

    /**
     * The list is copied at once; rows are written (inserted or updated) on the model thread.
     */
    public static void schedule(Context context, ArrayList<ItemInfo> list, final Runnable callback) {
        // The copy keeps later changes to the caller's list out of the write, but the items
        // themselves are shared.
        final List<ItemInfo> items = new ArrayList<ItemInfo>(list);
        final AllAppsTableDao dao = new AllAppsTableDao(context.getApplicationContext());
        final Handler handler = new Handler(Looper.getMainLooper());
        for (ItemInfo iter : items) {
            // Ids are given here on the caller's thread, before the rows are written.
            iter.generateId();
        }
        // All writes run in one task on the model thread, in list order.
        LauncherModel.post(new Runnable() {
            @Override
            public void run() {
                final AllAppsScreenTableDao.WriteParam param = new AllAppsScreenTableDao.WriteParam(true, false);
                for (ItemInfo iter : items) {
                    dao.writeInstance(iter, param);
                }
                if (callback != null) {
                    // Posted only after every item is written; a null callback is skipped.
                    handler.post(callback);
                }
            }
        });
    }
}
