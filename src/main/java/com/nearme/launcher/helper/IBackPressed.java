/*
 * Contract for objects that handle a back press and return a boolean.
 */
package com.nearme.launcher.helper;

public interface IBackPressed {
    public boolean onBackPressed();
}
