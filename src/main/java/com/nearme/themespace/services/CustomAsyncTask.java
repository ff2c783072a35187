package com.nearme.themespace.services;

import android.os.AsyncTask;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * The platform AsyncTask, with an executor of its own that runs two downloads at a time; more
 * wait in its queue.
 */
public abstract class CustomAsyncTask<Params, Progress, Result> extends AsyncTask<Params, Progress, Result> {
    /**
     * One pool shared by every task; it is used only by tasks started with executeOnExecutor,
     * while execute() still goes to the platform's default executor.
     */
    public static final Executor DUAL_THREAD_EXECUTOR = Executors.newFixedThreadPool(2);
}
