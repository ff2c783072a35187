/*
 * Base for selectors that own a PreviewAdapter and fill it through the overridable loadPreivew
 * hook. The constructor runs that hook, and reset runs it again after clearing. addPreivew batches
 * adapter refreshes.
 */
package com.oppo.launcher;

public class PreviewSelector {
    private static final boolean DEBUG = false;
    private static final String TAG = "PreviewSelector";
    protected Launcher mLauncher;

    protected PreviewAdapter mPreviewAdapter;

    protected int ONCE_FRESH_COUNT = 3;

    public PreviewSelector(Launcher launcher) {
        mLauncher = launcher;
        mPreviewAdapter = new PreviewAdapter(mLauncher);
        // This runs the subclass override before the subclass constructor body and field
        // initializers, so subclass fields still hold defaults here.
        loadPreivew();
    }

    public PreviewAdapter getAdapter() {
        return mPreviewAdapter;
    }

    public void reset(){
        mPreviewAdapter.clear();
        loadPreivew();
    }

    protected void addPreivew(PreviewItem preview) {
        addPreivew(preview, false);
    }

    protected void addPreivew(PreviewItem preview, boolean invalidate) {
        mPreviewAdapter.add(preview);
        boolean needReflesh = isNeedReflseh(mPreviewAdapter.getCount());
        if (invalidate || needReflesh) {
            mPreviewAdapter.notifyDataSetChanged();
        }
    }

    protected void loadPreivew() {
        
    }

    protected boolean isNeedReflseh(int count) {
        // With the default of 3, counts 3, 6 and 9 trigger a refresh; a value of 0 would throw
        // ArithmeticException.
        return count % ONCE_FRESH_COUNT == 0;
    }
}
