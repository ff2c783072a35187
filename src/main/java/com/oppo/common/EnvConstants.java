package com.oppo.common;

/**
 * Which server environment the SDKs (pay, user center, statistics, upgrade) talk to, and whether they log.
 * ENV: 0 release/production, 1 test/preview, 2 develop, 3 gamma/staging.
 */
public class EnvConstants {

    public static final int ENV = 0;

    public static final boolean DEBUG = false;
}
