package com.nearme.themespace.net;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The task that every server request runs in: onPreExecute on the caller's thread,
 * doInBackground on a shared pool, so that requests do not wait for each other, and
 * onPostExecute with its result on the main thread.
 */
public abstract class ClientAsyncTask<Params, Progress, Result> {
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    protected void onPreExecute() {
    }

    protected abstract Result doInBackground(Params... params);

    protected void onPostExecute(Result result) {
    }

    public final ClientAsyncTask<Params, Progress, Result> execute(final Params... params) {
        onPreExecute();
        EXECUTOR.execute(new Runnable() {
            public void run() {
                final Result result = doInBackground(params);
                MAIN.post(new Runnable() {
                    public void run() {
                        onPostExecute(result);
                    }
                });
            }
        });
        return this;
    }
}
