/*
 * Arranges applications for one layout group. Each item is offered first to the nested
 * ItemMatchGroups in order, then to this group's own filters. Calling sort builds mEntityList once
 * by walking the children in the order addChild received them, so filter buckets and folder
 * entities interleave as configured. reset clears the collected items and the nested groups so
 * another pass can begin.
 */
package com.nearme.launcher.provider.sort.match;

import com.nearme.launcher.provider.sort.match.filter.AbstractEntityFilter;
import com.nearme.launcher.settings.layout.ILayoutStrategy;
import com.oppo.launcher.ApplicationInfo;
import com.oppo.launcher.AppsFolderInfo;
import com.oppo.launcher.ItemInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A group of filters and item match groups used together with a layout strategy.
 */
public class MatchGroup {
    public static final String TAG = MatchGroup.class.getSimpleName();

    /**
     * Holds filters and item match groups in insertion order. flush walks this list, while the two
     * typed lists are used for matching.
     */
    private final List<Object> mChildren = new ArrayList<Object>();

    private final List<AbstractEntityFilter> mFilterList = new ArrayList<AbstractEntityFilter>();
    /**
     * Holds the items claimed by each of this group's own filters, in arrival order until flushed.
     */
    private final Map<AbstractEntityFilter, List<ApplicationInfo>> mFilterMap = new HashMap<AbstractEntityFilter, List<ApplicationInfo>>();

    private final List<ItemMatchGroup> mItemMatchList = new ArrayList<ItemMatchGroup>();
    private boolean mFlushed = false;

    protected final ILayoutStrategy mStrategy;
    /**
     * Filled only by flush, with plain applications and with folder entities that come from item
     * match groups.
     */
    private final List<ItemInfo> mEntityList = new ArrayList<ItemInfo>();

    public MatchGroup(ILayoutStrategy strategy) {
        mStrategy = strategy;
    }

    @Override
    public String toString() {
        String info = "ItemMatchGroup:" + mItemMatchList.size();
        info += ",FilterList:" + mFilterList.get(0).toString();
        return "MatchGroup[" + info + "]";
    }

    /**
     * Resets each nested group before dropping it from mItemMatchList and clears the buckets, so
     * items must be added again before the next sort.
     */
    public void reset() {
        mEntityList.clear();
        for (ItemMatchGroup itemMatchGroup : mItemMatchList) {
            itemMatchGroup.reset();
        }

        mFilterMap.clear();
        mItemMatchList.clear();

        mFlushed = false;
    }

    /**
     * Returns false when neither a nested group nor a filter takes the item. A nested group that
     * has already flushed, for instance through canGenerateFolder, rejects items, which then fall
     * through to the filters here.
     */
    public boolean checkAndAdd(ApplicationInfo info) {
        boolean ret;

        if (checkAddToItemMatchGroup(info)) {
            ret = true;
        } else {
            ret = checkAddToFilterMap(info);
        }

        return ret;
    }

    /**
     * The check flushes every nested group it reaches, which closes them to further items.
     */
    public boolean hasNonStandardItemMatchGroup() {
        for (ItemMatchGroup itemMatch : mItemMatchList) {
            if (!itemMatch.canGenerateFolder()) {
                return true;
            }
        }
        return false;
    }

    public void removeNotStandardItemMatchGroup(List<ApplicationInfo> outList) {

        for (ItemMatchGroup itemMatch : mItemMatchList) {
            itemMatch.removeNonStandardItems(outList);
        }
    }

    /**
     * The order in which children are added decides the order of the flushed entity list.
     * 
     * @param object
     *            can be instance of AbstractEntityFilter or ItemMatchGroup, others are ignored
     */
    public void addChild(Object object) {
        if (object instanceof AbstractEntityFilter) {
            final AbstractEntityFilter filter = (AbstractEntityFilter) object;
            mChildren.add(filter);
            mFilterList.add(filter);
        } else if (object instanceof ItemMatchGroup) {
            final ItemMatchGroup itemMatchGroup = (ItemMatchGroup) object;
            mChildren.add(itemMatchGroup);
            mItemMatchList.add(itemMatchGroup);
        }

    }

    private boolean checkAddToItemMatchGroup(ApplicationInfo info) {
        boolean ret = false;
        for (ItemMatchGroup iter : mItemMatchList) {
            if (iter.checkAndAdd(info)) {
                ret = true;
                break;
            }
        }
        return ret;
    }

    private boolean checkAddToFilterMap(ApplicationInfo info) {
        boolean ret = false;
        final AbstractEntityFilter key = findEntityFilter(info);
        if (key != null) {
            List<ApplicationInfo> list = mFilterMap.get(key);
            if (list == null) {
                list = new ArrayList<ApplicationInfo>();
                mFilterMap.put(key, list);
            }
            list.add(info);

            ret = true;
        }
        return ret;
    }

    protected final AbstractEntityFilter findEntityFilter(ApplicationInfo info) {
        for (AbstractEntityFilter iter : mFilterList) {
            if (iter.match(info)) {
                return iter;
            }
        }
        return null;
    }

    public void sort() {
        requestFlush();
    }

    /**
     * mFlushed is set here, so a second sort reuses mEntityList and does not rebuild it.
     */
    private void requestFlush() {

        if (!mFlushed) {
            flush();
            mFlushed = true;
        }
    }

    private void flush() {
        mEntityList.clear();
        // collect the entities in the order the children were added

        for (Object child : mChildren) {
            if (child instanceof AbstractEntityFilter) {
                AbstractEntityFilter filter = (AbstractEntityFilter) child;
                // A filter that claimed no item has no bucket and adds nothing.
                List<ApplicationInfo> list = mFilterMap.get(filter);

                // sort each list
                if (list != null) {

                    Collections.sort(list, ApplicationInfo.DEFAULT_COMPARATOR);

                    mEntityList.addAll(list);
                }

            } else if (child instanceof ItemMatchGroup) {

                ItemMatchGroup item = (ItemMatchGroup) child;
                // Fetching the folder flushes the nested group; a group holding three items adds
                // one folder entity, not three applications.
                final AppsFolderInfo foldItem = item.getBaseFoldEntity();
                // null means nothing to show
                if (foldItem != null) {
                    mEntityList.add(foldItem);
                }
            }
        }
        // Subclasses receive the live mEntityList, so any changes they make to it persist.
        onFlushComplete(mEntityList);
    }

    protected void onFlushComplete(List<ItemInfo> outList) {

    }

    /**
     * This does not trigger a flush; the list stays empty until sort runs.
     */
    public List<ItemInfo> getEntityList() {
        return mEntityList;
    }
}
