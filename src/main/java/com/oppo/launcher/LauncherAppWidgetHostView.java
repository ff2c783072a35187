package com.oppo.launcher;

import android.appwidget.AppWidgetHostView;
import android.appwidget.AppWidgetProviderInfo;
import android.content.Context;
import android.graphics.Canvas;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RemoteViews;

import java.lang.reflect.Method;

/**
 * Hosts an app widget on a page. A widget of this app itself is inflated here directly from its
 * layout (its views are live, in this process) and hears the launcher's commands (onCommand: page
 * shown, hidden, widget deleted ...); other widgets show their RemoteViews.
 */
public class LauncherAppWidgetHostView extends AppWidgetHostView {
    /** Set while the page preview draws the pages into its thumbnails. */
    public static boolean mDraw2DViewFlag = false;
    /** Set while the preview draws the current page: widget views redraw fully. */
    public static boolean mReDrawFlag = false;

    private View mLocalView;

    public LauncherAppWidgetHostView(Context context) {
        super(context);
    }

    @Override
    public void setAppWidget(int appWidgetId, AppWidgetProviderInfo info) {
        super.setAppWidget(appWidgetId, info);
        // A local view is inflated at most once per host view: only for providers in this app's
        // own package that name a layout. A later setAppWidget keeps the view inflated first.
        if (info != null && info.provider != null && mLocalView == null
                && getContext().getPackageName().equals(info.provider.getPackageName())
                && info.initialLayout != 0) {
            // Clears whatever super.setAppWidget added, so the inflated layout is the only child.
            removeAllViews();
            mLocalView = LayoutInflater.from(getContext()).inflate(info.initialLayout, this, false);
            addView(mLocalView);
        }
    }

    /**
     * A widget of this app draws itself; the RemoteViews its provider sends are for other hosts.
     */
    @Override
    public void updateAppWidget(RemoteViews remoteViews) {
        // Once a local view exists, incoming RemoteViews are dropped. Applying them would replace
        // the live view.
        if (mLocalView == null) {
            super.updateAppWidget(remoteViews);
        }
    }

    /**
     * Sends a launcher command to the widget's view (if it takes commands, onCommand).
     */
    public Object command(int command, int[] pages, Object data) {
        // Without a local view, the command goes to the first child, the view built from
        // RemoteViews.
        View target = mLocalView != null ? mLocalView : (getChildCount() > 0 ? getChildAt(0) : null);
        if (target == null) {
            return null;
        }
        try {
            // Found by reflection, so a widget view needs no shared type. Only a public method
            // taking exactly (int, int[], Object) matches.
            Method onCommand = target.getClass().getMethod("onCommand", int.class, int[].class, Object.class);
            return onCommand.invoke(target, command, pages, data);
        } catch (NoSuchMethodException e) {
            // A view without onCommand ignores the command and the result is null.
            return null;
        } catch (Exception e) {
            // A failure inside onCommand, or a method that cannot be called, is rethrown with the
            // command number rather than swallowed.
            throw new IllegalStateException("onCommand " + command + " failed", e);
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Only while the preview draws the current page; other thumbnails keep whatever the
        // children last drew.
        if (mDraw2DViewFlag && mReDrawFlag) {
            // The thumbnail of the current page takes the widget's newest content.
            for (int i = 0; i < getChildCount(); i++) {
                getChildAt(i).invalidate();
            }
        }
        super.dispatchDraw(canvas);
    }
}
