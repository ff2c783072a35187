/*
 * Pairs an icon resource id with a component string. Both values are set through the constructor
 * and can be replaced later through the setters.
 */
package com.oppo.launcher.expdev;

public class SpecialAppInfo {

    /**
     * The initial -1 and null are replaced by the constructor's arguments as soon as an instance
     * is built.
     */
    private int mIconResId = -1;
    private String mComponent = null;

    public SpecialAppInfo(int IconResId, String Component) {
        setIconResId(IconResId);
        setComponent(Component);
    }

    public int getIconResId() {
        return mIconResId;
    }

    public void setIconResId(int mIconResId) {
        this.mIconResId = mIconResId;
    }

    public String getComponent() {
        return mComponent;
    }

    public void setComponent(String mComponent) {
        this.mComponent = mComponent;
    }
}
