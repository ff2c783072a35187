/*
 * Represents a web app shortcut placed on a launcher screen, keyed by the web app id stored in the
 * pId column. CREATOR restores the intent and id from a row, then createFrom() and
 * updateDataHashCode() run in that order. setInstance() or setWebApp() links the matching
 * WebAppInstance and copies its title. checkAvailable() marks a shortcut with no linked instance
 * for deletion.
 */
package com.nearme.launcher;

import android.content.ContentValues;
import android.content.Intent;

import com.nearme.launcher.common.CursorObj;
import com.nearme.launcher.common.Intents;
import com.nearme.launcher.common.Preconditions;
import com.nearme.launcher.common.ToStringHelper;
import com.nearme.launcher.utils.FavoriteTableDao;
import com.oppo.launcher.ShortcutInfo;

/**
 * Launcher屏幕上面的WebApp的状态
 */
public class WebAppShortInfo extends ShortcutInfo {

    public static final String TAG = WebAppShortInfo.class.getSimpleName();
    
    public WebAppInstance mWebApp;
    /**
     * Key matched against WebAppInstance.mAppId by doMatchInstance() and setWebApp().
     */
    public final long mWebAppId;
    
    public static final FavoriteTableDao.IFavoriteCreator<WebAppShortInfo> CREATOR
        = new FavoriteTableDao.IFavoriteCreator<WebAppShortInfo>() {

        @Override
        public WebAppShortInfo create(FavoriteTableDao dao, CursorObj cursor, boolean isPlain) {
            final int itemType = cursor.getInt("itemType");
            Preconditions.checkState(itemType==WebAppInstance.TYPE_VALUE);
            final String uri = cursor.getString("intent");
            final Intent intent = Intents.parseIntent(uri, 0);
            final long webAppId = cursor.getInt("pId");
            WebAppShortInfo info = new WebAppShortInfo(webAppId);
            // The stored intent is set before createFrom(), which then loads the other fields from
            // the row.
            info.intent = intent;
            info.createFrom(dao, cursor, isPlain);
            info.updateDataHashCode();
            return info;
        }
    };
    
    public WebAppShortInfo(long webAppId) {
        mItemType = WebAppInstance.TYPE_VALUE;
        mWebAppId = webAppId;
    }
    
    public void setWebApp(WebAppInstance webApp) {
        // Requires a non-null instance with the same app id before copying its title.
        Preconditions.checkArgument(webApp != null && webApp.mAppId == mWebAppId);
        mWebApp = webApp;
        title = mWebApp.mTitle;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        // Folds the 64-bit id into the base hash the same way as WebAppInfo; for id 3 this adds 3
        // to result * 31.
        result = result * 31 + (int) (mWebAppId ^ (mWebAppId >>> 32));
        return result;
    }
    
    @Override
    public String toString() {
        ToStringHelper helper = new ToStringHelper(TAG);
        helper.add("webAppId", mWebAppId);
        helper.add("title", title);
        helper.add("cellX", cellX);
        helper.add("cellY", cellY);
        return helper.toString();
    }

    @Override
    public boolean checkAvailable(LoadContext loadContext) {
        boolean valid = true;
        // With no linked instance, the web app no longer exists, so the shortcut is invalid and
        // flagged for removal from the database.
        if (mInstance == null) {
            setDeleteFromDatabase(true);
            valid = false;
        }
        return valid;
    }

    @Override
    public boolean doMatchInstance(AppInstance instance) {
        boolean result = false;
        // Both the item type (TYPE_VALUE) and the app id must match; an instance of another type
        // never matches.
        if(mItemType == instance.mType && instance instanceof WebAppInstance) {
            WebAppInstance web = (WebAppInstance) instance;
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
        // Persists the id under pId, which CREATOR reads back.
        values.put("pId", mWebAppId);
    }
    
}
