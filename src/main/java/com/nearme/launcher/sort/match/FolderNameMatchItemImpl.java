/*
 * Match rule for folders whose title equals one of a fixed list of names, ignoring case; the names
 * are copied in at construction.
 */
package com.nearme.launcher.sort.match;

import com.oppo.launcher.ItemInfo;

import java.util.ArrayList;
import java.util.List;

public class FolderNameMatchItemImpl extends BaseMatchItem {

    public static final String TAG = FolderNameMatchItemImpl.class.getSimpleName();
    /**
     * Holds its own copy of the names, so later changes to the caller's list do not affect
     * matching; it stays empty when given a null list.
     */
    private final List<String> mNameList = new ArrayList<String>();

    public FolderNameMatchItemImpl(int priority, List<String> nameList) {
        super(priority);
        if (nameList != null) {
            this.mNameList.addAll(nameList);
        }
    }

    public FolderNameMatchItemImpl(List<String> nameList) {
        if (nameList != null) {
            this.mNameList.addAll(nameList);
        }
    }

    public boolean match(ItemInfo info) {
        boolean result = false;
        // Non-folders are rejected before the title is read.
        if (!isAppsFolder(info)) {
            return false;
        }
        String title = info.getTitleString();
        result |= matchNameList(title);
        return result;
    }

    private boolean matchNameList(String name) {
        boolean result = false;
        if (name != null) {
            for (String iterName : mNameList) {
                // With an empty name list or a null title the loop finds nothing and the result is
                // false; for example, a folder titled "tools" matches the entry "Tools".
                if (iterName.equalsIgnoreCase(name)) {
                    result = true;
                    break;
                }
            }
        }
        return result;
    }

}
