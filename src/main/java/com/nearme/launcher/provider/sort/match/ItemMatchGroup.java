/*
 * Collects applications into one candidate folder. checkAndAdd puts each item in the bucket of the
 * first filter that matches it. The first call to sort, flush or a reader other than size merges
 * the buckets into mList and closes the group to new items. The merged list is then tested against
 * the range two to mMaxSize to decide whether it becomes a folder, and surplus items can be moved
 * out.
 */
package com.nearme.launcher.provider.sort.match;

import android.content.Context;
import android.content.res.Resources;

import com.nearme.launcher.provider.sort.match.filter.AbstractEntityFilter;
import com.nearme.launcher.utils.Utils;
import com.oppo.launcher.ApplicationInfo;
import com.oppo.launcher.AppsFolderInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xml.sax.Attributes;

public class ItemMatchGroup {
    public static final String TAG = ItemMatchGroup.class.getSimpleName();

    public static final int NONE_ORDER = -1;

    private final List<AbstractEntityFilter> mFilterList = new ArrayList<AbstractEntityFilter>();
    private final Map<AbstractEntityFilter, List<ApplicationInfo>> mFilterMap = new HashMap<AbstractEntityFilter, List<ApplicationInfo>>();
    private boolean mFlushed = false;

    private final List<ApplicationInfo> mList = new ArrayList<ApplicationInfo>();

    
    /**
     * This is the upper bound on items for the group to count as a folder; Integer.MAX_VALUE sets
     * no practical limit.
     */
    private final int mMaxSize;
    private final String mDirName;
    private int mMatchGroupOrder = NONE_ORDER;

    public ItemMatchGroup() {
        mMaxSize = Integer.MAX_VALUE;
        mDirName = "";
    }

    public ItemMatchGroup(Context c, Attributes atts) {
        mMaxSize = Utils.parseInt(atts.getValue("maxSize"), Integer.MAX_VALUE);
        // A non-empty title is a string resource name, not the folder text itself.
        final String value = atts.getValue("title");
        if (value != null && value.length() > 0) {
            mDirName = parseTitleString(c, value);
        } else {
            mDirName = "";
        }

        final String orderStr = atts.getValue("order");
        int order = NONE_ORDER;
        if (orderStr != null && orderStr.length() > 0) {
            order = Utils.parseInt(orderStr, order);
        }

        // Negative orders other than NONE_ORDER are folded into it, so order=-5 becomes -1 while
        // order=3 stays 3.
        if (order < 0 && order != NONE_ORDER) {
            order = NONE_ORDER;
        }
        mMatchGroupOrder = order;
    }

    public void addEntityFileter(AbstractEntityFilter filter) {
        if (filter != null) {
            mFilterList.add(filter);
        }
    }

    private final String parseTitleString(Context c, String value) {
        final Resources res = c.getResources();
        // getIdentifier returns 0 for an unknown name, which becomes an IllegalStateException
        // during construction.
        final int id = res.getIdentifier(value, "string", c.getPackageName());
        if (id == 0) {
            throw new IllegalStateException("Uknown resource name");
        }
        return res.getText(id).toString();
    }

    /**
     * This does not flush, so before the first flush it reports 0 even when items were accepted.
     */
    public final int size() {
        return mList.size();
    }

    public final int getMatchGroupOrder() {
        return mMatchGroupOrder;
    }

    public boolean isMatchGroupOrdered() {
        return getMatchGroupOrder() != NONE_ORDER;
    }

    /**
     * With mMaxSize 4, one item gives false, three give true and five give false.
     */
    public boolean canGenerateFolder() {
        requestFlush();

        final int count = mList.size();
        return 1 < count && count <= mMaxSize;
    }

    /**
     * Moves the items that keep this group from forming a folder into outList: all of them when
     * there are fewer than two, otherwise those past mMaxSize. With a cap of 4 and six items,
     * positions 4 and 5 move. Clearing the subList view removes them from mList as well.
     */
    public void removeNonStandardItems(List<ApplicationInfo> outList) {
        requestFlush();
        final int count = mList.size();
        if (count < 2) {
            // too few items for a folder, move them all to the out list
            outList.addAll(mList);
            mList.clear();
        } else if (mMaxSize < count) {
            final List<ApplicationInfo> tempList = mList.subList(mMaxSize, count);

            outList.addAll(tempList);
            tempList.clear();
        }
    }

    public AppsFolderInfo getBaseFoldEntity() {
        requestFlush();
        AppsFolderInfo info = null;
        if (mList.size() == 0) {
            //nothing to show ,just return null
            info = null;
        } else {
            info = new AppsFolderInfo();
            info.setTitle(mDirName);
            info.mChildren.clear();
            info.mChildren.addAll(mList);
        }

        return info;
    }

    /**
     * Returns the internal list itself, so changes made by callers affect this group.
     */
    public List<ApplicationInfo> getEntityList() {
        requestFlush();
        return mList;
    }

    /**
     * Only the first matching filter claims the item. The method returns false when no filter
     * matches or when the group has already flushed.
     */
    public boolean checkAndAdd(ApplicationInfo info) {

        boolean ret = false;
        if (! mFlushed) {
            final AbstractEntityFilter filter = findMatchFilter(info);
            if (filter != null) {
                List<ApplicationInfo> list = mFilterMap.get(filter);
                if (list == null) {
                    list = new ArrayList<ApplicationInfo>();
                    mFilterMap.put(filter, list);
                }
                list.add(info);
                ret = true;
            }
        }
        return ret;
    }

    protected final AbstractEntityFilter findMatchFilter(ApplicationInfo info) {
        for (AbstractEntityFilter curFilter : mFilterList) {
            if (curFilter.match(info)) {
                return curFilter;
            }
        }
        return null;
    }

    public void reset() {
        mList.clear();
        mFilterMap.clear();
        mFlushed = false;
    }

    public void sort() {
        requestFlush();
    }

    private void requestFlush() {
        if (!mFlushed) {

            flush();
        }
    }

    /**
     * Buckets are appended in filter-list order, each sorted first, so items of an earlier filter
     * always come before those of a later one, whatever the comparator says. The filter list is
     * emptied afterwards.
     */
    public void flush() {
        // collect the items in the order of their filters
        for (AbstractEntityFilter iter : mFilterList) {
            List<ApplicationInfo> list = mFilterMap.get(iter);

            // sort each list
            if (list != null && !list.isEmpty()) {
                Collections.sort(list, ApplicationInfo.DEFAULT_COMPARATOR);
                mList.addAll(list);
            }

        }

        mFilterList.clear();

        mFlushed = true;
    }

}
