/*
 * Callback that receives an apps-customize async task and its page data.
 */
package com.oppo.launcher;

interface AsyncTaskCallback {
    void run(AppsCustomizeAsyncTask appsCustomizeAsyncTask, AsyncTaskPageData asyncTaskPageData);
}
