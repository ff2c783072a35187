/*
 * Runs one page-data job off the UI thread: doInBackground passes this task and the single
 * AsyncTaskPageData to that data's background callback, then returns the same data for
 * onPostExecute to hand to its post-execute callback. page and dataType identify the job, and the
 * stored priority is applied only when syncThreadPriority is called from the running thread.
 */
package com.oppo.launcher;

import android.os.AsyncTask;
import android.os.Process;

class AppsCustomizeAsyncTask extends AsyncTask<AsyncTaskPageData, Void, AsyncTaskPageData> {
    AppsCustomizeAsyncTask(int p, AsyncTaskPageData.Type ty) {
        page = p;
        threadPriority = Process.THREAD_PRIORITY_DEFAULT;
        dataType = ty;
    }

    @Override
    protected AsyncTaskPageData doInBackground(AsyncTaskPageData... params) {
        if (params.length != 1) return null;
        params[0].doInBackgroundCallback.run(this, params[0]);
        return params[0];
    }

    @Override
    protected void onPostExecute(AsyncTaskPageData result) {
        result.postExecuteCallback.run(this, result);
    }

	void setThreadPriority(int p) {
        threadPriority = p;
    }

	void syncThreadPriority() {
        Process.setThreadPriority(threadPriority);
    }

	int threadPriority;

    int page;
    AsyncTaskPageData.Type dataType;
}
