/*
 * Load context whose main menu comes from screens supplied through setLoadList instead of the
 * database. The rest of checkAllApps then runs on those screen objects as the base class does.
 */
package com.nearme.launcher;

import android.content.Context;

import com.nearme.launcher.settings.layout.ILayoutStrategy;
import com.oppo.launcher.ScreenCellInfo;

import java.util.ArrayList;
import java.util.List;

public class MainMenuLoadContext extends LoadContext {

    private final List<ScreenCellInfo> mList = new ArrayList<ScreenCellInfo>();

    public MainMenuLoadContext(Context context, ILayoutStrategy strategy) {
        super(context, strategy);
    }

    @Override
    protected void onLoadMainMenuScreen(List<ScreenCellInfo> dstList) {
        dstList.clear();
        dstList.addAll(mList);
    }

    /**
     * Appends to the stored list, so repeated calls add up. It must run before checkAllApps to
     * take effect.
     */
    public void setLoadList(List<ScreenCellInfo> list) {
        mList.addAll(list);
    }
}
