package com.nearme.launcher.themeservice;

/**
 * The theme store's task (the platform AsyncTask) under the name the launcher's theme service
 * uses.
 */
public abstract class CustomAsyncTask<Params, Progress, Result>
        extends com.nearme.themespace.services.CustomAsyncTask<Params, Progress, Result> {
}
