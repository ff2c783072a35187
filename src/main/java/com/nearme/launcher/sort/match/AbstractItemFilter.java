/*
 * Collects applications into named buckets plus an "other" list, then flattens them. Buckets are
 * emitted in mNameList order, with the other list last. Each bucket and the other list is sorted
 * by compare. Subclasses fill mNameList and decide in checkAndAdd where each application goes;
 * getList is meant to be called after all additions.
 */
package com.nearme.launcher.sort.match;

import android.content.Context;

import com.oppo.launcher.ApplicationInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class AbstractItemFilter implements Comparator<ApplicationInfo> {
    public static final String TAG = AbstractItemFilter.class.getSimpleName();

    /**
     * 获取上下文句柄.
     */
    protected final Context mContext;

    /**
     * 为每一个类型都创建list.
     */
    protected final Map<String, List<ApplicationInfo>> mApplicationMap = new HashMap<String, List<ApplicationInfo>>();

    /**
     * 记录顺序列表.
     */
    protected final List<String> mNameList = new ArrayList<String>();

    /**
     * 其他应用程序信息表.
     */
    protected final List<ApplicationInfo> mOtherList = new ArrayList<ApplicationInfo>();

    public AbstractItemFilter(Context context) {
        mContext = context;
    }

    /**
     * 清除所有列表.
     */
    public void clear() {
        // mNameList is kept, so the filter can be reused with the same name order.
        mApplicationMap.clear();
        mOtherList.clear();
    }

    /**
     * 以name分类，添加到map中.
     */
    protected final void addNameApplication(final String name, final ApplicationInfo application) {
        // A null name or application is ignored. A name's bucket list is created on first use.
        if ((name != null) && (application != null)) {
            List<ApplicationInfo> list = mApplicationMap.get(name);
            if (list == null) {
                list = new ArrayList<ApplicationInfo>();
                mApplicationMap.put(name, list);
            }
            list.add(application);
        }
    }

    /**
     * 依照nameList的顺序生成最终list.
     * 顺序已经依照需求排好.
     */
    public List<ApplicationInfo> getList() {
        final List<ApplicationInfo> list = new ArrayList<ApplicationInfo>();

        // Names without a bucket are skipped. A bucket whose name is not in mNameList is never
        // emitted.
        for (String name : mNameList) {
            List<ApplicationInfo> itemList = mApplicationMap.get(name);
            if (itemList != null) {
                // Sorting is done in place, so the stored buckets stay sorted after this call.
                Collections.sort(itemList, this);
                list.addAll(itemList);
            }
        }

        // 对其他应用进行排序.
        Collections.sort(mOtherList, this);
        list.addAll(mOtherList);

        // 返回最终序列.
        return list;
    }

    /**
     * Default order delegates to ApplicationInfo.DEFAULT_COMPARATOR; subclasses may override it.
     */
    @Override
    public int compare(ApplicationInfo lhs, ApplicationInfo rhs) {
        return ApplicationInfo.DEFAULT_COMPARATOR.compare(lhs, rhs);
    }

    /**
     * 检查filter，如果对应就加入list中.
     *
     * @param item 要判断、匹配的应用程序.
     * @return 是否已成功加入.
     */
    public abstract boolean checkAndAdd(ApplicationInfo item);
}
