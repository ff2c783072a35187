/*
 * Filters preinstalled applications by type name into a fixed order chosen by layout density: the
 * loose list or the longer intensive list. An application whose type name is in the active list
 * goes into that name's bucket if it is a system application or the name is the theme entry. Other
 * system applications go to the other list, placed after all named ones. Non-system applications
 * that do not match are rejected, so another filter can take them.
 */
package com.nearme.launcher.sort.match;

import android.content.Context;

import com.nearme.launcher.provider.INameApps;
import com.nearme.launcher.settings.layout.ILayoutStrategy;
import com.nearme.launcher.settings.layout.ILayoutStrategyValue;
import com.nearme.launcher.utils.Utils;
import com.oppo.launcher.ApplicationInfo;

import java.util.Arrays;

/**
 * 系统预制应用的Filter.
 * 按名称列表的顺序排列.
 */
public class SystemAppItemFilter extends AbstractItemFilter implements INameApps {
    public static final String TAG = SystemAppItemFilter.class.getSimpleName();
    /**
     * 稀疏布局的名称顺序.
     */
    public static final String[] NAME_ARRAY_LOOSE = new String[] {
            "calendar", "clock",
            "weather", "webbrowser",
            "filemanager", "calculator",
            "email", "oppotheme",
            "music", "video",
            "gallery", "camera",
            "dial", "mms",
            "people", "settings"
    };

    public static final String[] NAME_ARRAY_INTENSIVE = new String[] {
            "calendar", "clock",
            "weather", "webbrowser",
            "browserDownloads", "compass",
            "soundrecorder", "onekeylock",
            "filemanager", "calculator",
            "email", "oppotheme",
            "music", "video",
            "gallery", "camera",
            "dial", "mms",
            "people", "settings"
    };
    
    /**
     * 是否是稀疏模式.
     */
    private final boolean mIsLoose;

    public SystemAppItemFilter(Context context, ILayoutStrategy strategy) {
        // Any layout type other than loose selects the intensive name list.
        this(context, strategy.getType() == ILayoutStrategyValue.LAYOUT_TYPE_LOOSE);
    }

    public SystemAppItemFilter(Context context, boolean isLoose) {
        super(context);

        // 获取是否为稀疏模式.
        mIsLoose = isLoose;

        // 初始化列表.
        if (mIsLoose) {
            mNameList.addAll(Arrays.asList(NAME_ARRAY_LOOSE));
        } else {
            mNameList.addAll(Arrays.asList(NAME_ARRAY_INTENSIVE));
        }
    }

    @Override
    public boolean checkAndAdd(ApplicationInfo item) {
        boolean ret = true;

        // Example: under the loose layout, a system app with type "compass" misses the name list
        // and lands in mOtherList. A non-system app with the same type is rejected.
        if ((item == null) || !nameCheckAndAdd(item.mTypeName, item)) {
            if ((item != null) && item.isSystemApplication()) {
                // 未按名称匹配的系统应用，加入到其他列表中.
                mOtherList.add(item);
            } else {
                ret = false;
            }
        }

        return ret;
    }

    /**
     * 检查name是否在name array中，如果在，并且item为系统应用，就加入name map中.
     */
    public boolean nameCheckAndAdd(String name, ApplicationInfo info) {
        boolean ret = false;

        // name是有效的参数.
        if (!Utils.isNullOrEmpty(name)) {
            // The do-while(false) lets each check break out and return false.
            do {
                if (!mNameList.contains(name)) {
                    // 不是当前要用的类型.
                    break;
                }

                if (!("oppotheme".equals(name)) && !(info.isSystemApplication())) {
                    // 除去主题管理外，其他都需要系统应用.
                    break;
                }

                addNameApplication(name, info);
                ret = true;
            } while (false);
        }

        return ret;
    }
}
