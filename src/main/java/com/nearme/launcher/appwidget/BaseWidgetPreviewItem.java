/*
 * Base class for native widget entries in the widget picker. It holds a context and a component,
 * and its spans start at one cell by one. On click it checks that a launcher and a non-moving
 * workspace exist. It then stores the pending widget info on the workspace and calls handleImpl,
 * which by default asks the launcher to add this item. Subclasses supply that widget info through
 * setWidgetInfo.
 */
package com.nearme.launcher.appwidget;

import android.content.ComponentName;
import android.content.Context;

import com.oppo.launcher.Launcher;
import com.oppo.launcher.WidgetPreviewItem;
import com.oppo.launcher.Workspace;

/**
 * 控件的选择项的封装基类。
 */
public abstract class BaseWidgetPreviewItem extends WidgetPreviewItem {

    private final Context mContext;
    private final ComponentName mComponent;
    private int mSpanX;
    private int mSpanY;

    public BaseWidgetPreviewItem(Context context,
                                 ComponentName component) {
        mContext = context;
        mComponent = component;
        mInUsing = false;
        mIsCanLongClick = true;
        mMoreAction = null;

        // Both spans start at one cell; the getters below report these values.
        mSpanX = 1;
        mSpanY = 1;
    }

    public final Context getContext() {
        return mContext;
    }

    public final ComponentName getComponent() {
        return mComponent;
    }

    public int getSpanX() {
        return mSpanX;
    }

    public int getSpanY() {
        return mSpanY;
    }

    @Override
    public void initState() {
        super.initState();
        // Turns long click back off after the constructor enabled it, and hides the label.
        mIsCanLongClick = false;
        mIsNeedShowLabel = false;
    }

    @Override
    public void handleOnClick() {
        final Launcher launcher = mLauncher;

        if (launcher == null) {
            return;
        }

        final Workspace workspace = launcher.getWorkspace();

        // A click while pages are sliding is ignored, so nothing is added mid-scroll.
        if (workspace == null || workspace.isPageMoving()) {
            return;
        }

        // Set before handleImpl, so an overriding subclass runs with the workspace already holding
        // this item's widget info.
        workspace.setWidgetInfo(mWidgetInfo);

        handleImpl(launcher);
    }

    protected void handleImpl(Launcher launcher) {
        launcher.tryAddNativeWidgetToWorkspace(this, true);
    }
}
