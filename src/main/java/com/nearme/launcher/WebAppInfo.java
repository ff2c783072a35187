/*
 * Represents a web app entry in the all-apps list, tied to its WebAppInstance by the web app id.
 * That id is read from and written to the pId column. CREATOR rebuilds an entry from a row, then
 * createFrom() and updateDataHashCode() run in that order. setInstance() or setWebApp() attaches
 * the matching instance and title, and makeShortcut() turns the entry into a WebAppShortInfo for
 * the workspace.
 */
package com.nearme.launcher;

import android.content.ContentValues;

import com.nearme.launcher.common.CursorObj;
import com.nearme.launcher.common.Preconditions;
import com.nearme.launcher.common.ToStringHelper;
import com.nearme.launcher.utils.AllAppsTableDao;
import com.oppo.launcher.ApplicationInfo;
import com.oppo.launcher.ShortcutInfo;

/**
 * WebApp在应用列表中的图标信息
 */
public class WebAppInfo extends ApplicationInfo {

    public static final String TAG = WebAppInfo.class.getSimpleName();
    
    public WebAppInstance mWebApp;
    /**
     * Key linking this entry to WebAppInstance.mAppId; it is final, so the link never changes
     * after construction.
     */
    public final long mWebAppId;
    
    public static final AllAppsTableDao.IAllAppsCreator<WebAppInfo> CREATOR
        = new AllAppsTableDao.IAllAppsCreator<WebAppInfo>() {

        @Override
        public WebAppInfo create(AllAppsTableDao dao, CursorObj cursor, boolean isPlain) {
            final int itemType = cursor.getInt("itemType");
            Preconditions.checkState(itemType==WebAppInstance.TYPE_VALUE);
            final long webAppId = cursor.getLong("pId");
            WebAppInfo info = new WebAppInfo(webAppId);
            info.createFrom(dao, cursor, isPlain);
            // The data hash is computed only after createFrom() has filled all fields, so it
            // reflects the loaded row.
            info.updateDataHashCode();
            return info;
        }
    };
    
    public WebAppInfo(long webAppId) {
        // Every web app entry shares the same component, so only mWebAppId distinguishes entries.
        super(WebAppInstance.COMPONENT);
        mWebAppId = webAppId;
        mItemType = WebAppInstance.TYPE_VALUE;
    }
    
    public WebAppInfo(WebAppInfo rhs) {
        super(rhs);
        mWebAppId = rhs.mWebAppId;
        mItemType = WebAppInstance.TYPE_VALUE;
    }
    
    public void setWebApp(WebAppInstance webApp) {
        // Rejects an instance whose app id differs, so the title copied next always belongs to
        // this entry's web app.
        Preconditions.checkArgument(webApp.mAppId==mWebAppId);
        mWebApp = webApp;
        title = mWebApp.mTitle;
    }

    @Override
    public ShortcutInfo makeShortcut() {
        WebAppShortInfo info = new WebAppShortInfo(mWebAppId);
        // The shortcut shares this entry's instance when one is attached; otherwise it carries
        // only the id.
        if(mInstance!=null) {
            info.setInstance(mInstance);
        }
        return info;
    }
    
    @Override
    public ApplicationInfo deepCopy() {
        return new WebAppInfo(this);
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        // Folds the 64-bit id into 32 bits; for id 5 the high half is 0, so this adds 5 to result
        // * 31.
        result = result * 31 + (int) (mWebAppId ^ (mWebAppId >>> 32));
        return result;
    }

    @Override
    public String toString() {
        ToStringHelper helper = new ToStringHelper(TAG);
        helper.add("webAppId", mWebAppId);
        helper.add("title", title);
        return helper.toString();
    }

    @Override
    public boolean doMatchInstance(AppInstance instance) {
        boolean result = false;
        if(instance instanceof WebAppInstance) {
            WebAppInstance web = (WebAppInstance) instance;
            // Matching is by app id alone, not by title or icon.
            if(web.mAppId==mWebAppId)
                result = true;
        }
        return result;
    }
    
    @Override
    public void setInstance(AppInstance instance) {
        super.setInstance(instance);
        Preconditions.checkState(instance instanceof WebAppInstance);
        mWebApp = (WebAppInstance) instance;
    }

    @Override
    public void wrapValues(ContentValues values) {
        super.wrapValues(values);
        // Persists the id under pId, the column CREATOR reads back.
        values.put("pId", mWebAppId);
    }
    
}
