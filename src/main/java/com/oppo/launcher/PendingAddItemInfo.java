/*
 * An ItemInfo subclass that adds a single public ComponentName field.
 */
package com.oppo.launcher;

import android.content.ComponentName;

public class PendingAddItemInfo extends ItemInfo {
    public ComponentName componentName;
}
