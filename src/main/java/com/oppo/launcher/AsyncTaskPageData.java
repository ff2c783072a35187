package com.oppo.launcher;

/**
 * The work of one AppsCustomizeAsyncTask: what runs in the background and what runs after it.
 */
public class AsyncTaskPageData {
    public enum Type {
        LoadWidgetPreviewData, LoadHolographicIconsData
    }

    AsyncTaskCallback doInBackgroundCallback;
    AsyncTaskCallback postExecuteCallback;
}
