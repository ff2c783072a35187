package com.nearme.launcher;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
