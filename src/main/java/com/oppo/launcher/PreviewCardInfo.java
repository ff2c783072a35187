/*
 * Adds per-card state to ItemInfo: whether the card's page is empty, which is true until set, and
 * whether it is the default page, which PreviewCard.setIsDefaultPage keeps in step.
 */
package com.oppo.launcher;

public class PreviewCardInfo extends ItemInfo {
    static final boolean DEBUG = false;
    public static final String TAG = "PreviewCardInfo";
    private boolean mIsEmpty = true;
    private boolean mIsDefaultPage = false;

    public PreviewCardInfo() {
    }

    public PreviewCardInfo(ItemInfo itemInfo) {
        super(itemInfo);
    }

    public void setIsEmpty(boolean isEmpty) {
        mIsEmpty = isEmpty;
    }

    public boolean getIsEmpty() {
        return mIsEmpty;
    }

    public void setIsDefaultPage(boolean isdefault) {
        mIsDefaultPage = isdefault;
    }
    
    public boolean getIsDefaultPage() {
        return mIsDefaultPage;
    }
}
