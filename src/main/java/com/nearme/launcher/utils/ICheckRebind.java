/*
 * Single-callback contract asking an implementer to check whether it must rebind.
 */
package com.nearme.launcher.utils;

public interface ICheckRebind {
    public void checkRebind();
}
