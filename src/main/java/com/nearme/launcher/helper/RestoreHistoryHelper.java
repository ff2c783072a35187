/*
 * Rebuilds the launcher's screen layout from the saved history table and writes it back. restore
 * first keeps a copy of the current screens as the old group. It then builds the new group from
 * history rows through MainMenuLoadContext and dispatches it with the force-write flag. write
 * persists that new group through a task posted with LauncherModel.post, then posts the optional
 * callback to the given handler, so restore must run before write. One progress dialog is shared
 * by the prepare and apply phases.
 */
package com.nearme.launcher.helper;

import android.content.Context;
import android.os.Handler;

import com.nearme.launcher.MainMenuLoadContext;
import com.nearme.launcher.R;
import com.nearme.launcher.dialog.ProgressDialog;
import com.nearme.launcher.provider.dao.HistoryTableDao;
import com.nearme.launcher.settings.layout.ILayoutStrategy;
import com.oppo.launcher.LauncherModel;
import com.oppo.launcher.ScreenCellInfo;
import com.oppo.launcher.settings.Setting;

import java.util.ArrayList;
import java.util.List;

public class RestoreHistoryHelper {

    private final Context mContext;

    private final MainMenuLoadContext mHelper;

    private final ILayoutStrategy mStrategy;

    /**
     * Only stored and returned here, for callers to keep a selection across the restore flow.
     */
    private int mOldSelectedPosition;

    private final List<ScreenCellInfo> mOldGroup = new ArrayList<ScreenCellInfo>();

    private final List<ScreenCellInfo> mNewGroup = new ArrayList<ScreenCellInfo>();

    private ProgressDialog mProgressDialog;

    public RestoreHistoryHelper(Context context, ILayoutStrategy strategy) {
        mContext = context;
        mStrategy = strategy;
        mHelper = new MainMenuLoadContext(mContext, strategy);
    }

    public void setOldSelectedPosition(int position) {
        mOldSelectedPosition = position;
    }

    public int getOldSelectedPosition() {
        return mOldSelectedPosition;
    }

    public void showPrepareDialog() {
        // Created lazily and reused, so calling showApplyDialog after showPrepareDialog retitles
        // the same dialog instead of opening a second one.
        if (mProgressDialog == null) {
            mProgressDialog = new ProgressDialog(mContext);
        }
        mProgressDialog.setTitle(R.string.smart_arrange_restore_history_label);
        mProgressDialog.setMessage(R.string.restore_history_prepare_progress_text);
        mProgressDialog.show();
    }

    public void showApplyDialog() {
        if (mProgressDialog == null) {
            mProgressDialog = new ProgressDialog(mContext);
        }
        mProgressDialog.setTitle(R.string.smart_arrange_restore_history_label);
        mProgressDialog.setMessage(R.string.restore_history_apply_label);
        mProgressDialog.show();
    }

    public void dismissProgressDialog() {
        // Does nothing if neither show method has run yet.
        if (mProgressDialog != null) mProgressDialog.dismiss();
    }

    public void restore(List<ScreenCellInfo> screens) {
        // Clearing both groups makes a repeated restore replace the previous results instead of
        // appending to them.
        mOldGroup.clear();
        mNewGroup.clear();

        mOldGroup.addAll(screens);

        loadNewGroup();
    }

    public List<ScreenCellInfo> getOldGroup() {
        // Returns a new list so callers can change it without altering the stored group, though
        // the elements themselves are shared.
        List<ScreenCellInfo> list = new ArrayList<ScreenCellInfo>(mOldGroup);
        return list;
    }

    public List<ScreenCellInfo> getNewGroup() {
        List<ScreenCellInfo> list = new ArrayList<ScreenCellInfo>(mNewGroup);
        return list;
    }

    public void write(final Handler handler, final Runnable callback) {
        // Built from mNewGroup on the calling thread, before the posted task runs.
        final List<ScreenCellInfo> screenList = ScreenCellInfo.newList(mNewGroup);
        LauncherModel.post(new Runnable() {
            @Override
            public void run() {
                LauncherModel model = LauncherModel.getInstance(true);
                model.writeScreenList(screenList, mStrategy);

                // Both handler and callback must be non-null for any notification. Otherwise the
                // write still happens, silently.
                if (handler != null && callback != null) {
                    handler.post(callback);
                }
            }
        });
    }

    private void loadNewGroup() {
        List<ScreenCellInfo> dstList = new ArrayList<ScreenCellInfo>();
        HistoryTableDao dao = new HistoryTableDao(mContext, mStrategy);
        List<HistoryTableDao.HistoryScreenEntity> screenList = dao.queryHistory();
        for (HistoryTableDao.HistoryScreenEntity iter : screenList) {
            ScreenCellInfo item = iter.createScreen();
            dstList.add(item);
        }
        // The history screens are loaded into the helper, and the result is read back from its
        // mMainMenuScreenList field after checkAllApps.
        mHelper.setLoadList(dstList);
        mHelper.checkAllApps();
        mNewGroup.clear();
        mNewGroup.addAll(mHelper.mMainMenuScreenList);

        ScreenCellInfo.dispatchList(mNewGroup, mStrategy, ScreenCellInfo.DISPATCH_PARAM_FORCE_WRITE);
    }

    public static boolean hasHistory(Context context, ILayoutStrategy strategy) {
        HistoryTableDao dao = new HistoryTableDao(context, strategy);
        // True when the history table holds at least one row for this strategy.
        return dao.size() > 0;
    }

    public static boolean hasHistory(Context context) {
        // Uses the globally configured layout strategy.
        ILayoutStrategy strategy = Setting.getLayoutStrategy();
        return hasHistory(context, strategy);
    }
}
