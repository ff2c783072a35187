/*
 * Base for item sorts, keeping the layout strategy given at construction for subclasses to use.
 */
package com.nearme.launcher.sort;

import com.nearme.launcher.settings.layout.ILayoutStrategy;

public abstract class BaseItemSort implements IItemSort {
    protected final ILayoutStrategy mStrategy;

    public BaseItemSort(final ILayoutStrategy strategy) {
        mStrategy = strategy;
    }
}
