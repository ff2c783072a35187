/*
 * Declares an empty public class with no fields or methods.
 */
package com.oppo.launcher.theme;

public class ThemeColorLoader {
}
