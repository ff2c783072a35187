/*
 * Drives a CursorAdapter whose rows become LocalProductInfo objects. It reads each row's master_id
 * and keeps the parsed info in an access-ordered cache of at most 50 entries, so rows that scroll
 * back into view are not parsed again. The constructor's type picks the placeholder drawable for a
 * thumbnail ImageDownloader that subclasses use. notifyDataSetChanged empties the cache before the
 * base refresh, so rows are parsed again from current cursor data. Resuming loading through
 * setLoadStoped(false) also triggers that refresh.
 */
package com.nearme.themespace.adapter;

import android.content.Context;
import android.database.Cursor;
import android.widget.CursorAdapter;

import com.nearme.themespace.R;
import com.nearme.themespace.db.LocalThemeDao;
import com.nearme.themespace.model.LocalProductInfo;
import com.nearme.themespace.util.ImageDownloader;

import java.util.LinkedHashMap;
import java.util.Map;

public abstract class AbstractCursorAdapter extends CursorAdapter implements ILoadImageAdapter {
    protected String mSourceCode;

    /**
     * Upper bound on cached infos. When a put makes the size 51, removeEldestEntry drops the entry
     * that was accessed least recently.
     */
    private static final int CACHE_SIZE = 50;

    protected Context mContext;

    private Cursor mCursor;

    protected ImageDownloader mAsyncLoader;

    protected final LinkedHashMap<Long, LocalProductInfo> mInfoItemCache;

    public AbstractCursorAdapter(Context context, Cursor c, int type, boolean autoRequery) {
        super(context, c, autoRequery);
        mContext = context;
        mCursor = c;

        // type 1 uses the wallpaper placeholder, 4 the font placeholder, and any other value the
        // generic placeholder.
        if (type == 1) {
            mAsyncLoader = new ImageDownloader(context, R.drawable.default__wallpaper_bg);
        } 
        else if(type == 4){
            mAsyncLoader = new ImageDownloader(context, R.drawable.font_default_bg);
        }
        else {
            mAsyncLoader = new ImageDownloader(context, R.drawable.default_other_bg);
        }
        
        mAsyncLoader.setIsThumb(true);


        // Access-ordered cache of recently used product infos, keyed by master id.
        mInfoItemCache = new LinkedHashMap<Long, LocalProductInfo>(10, 1.0f, true) {
            private static final long serialVersionUID = -8490170789411350500L;

            @Override
            protected boolean removeEldestEntry(Map.Entry eldest) {
                // The map was built with access order true, so each get moves its entry to the end
                // and "eldest" means least recently used, not first inserted.
                return size() > CACHE_SIZE;
            }
        };
    }

    /**
     * True only for an open cursor positioned on a row, neither before the first nor after the
     * last.
     */
    private boolean isCursorValid(Cursor cursor) {
        return !cursor.isClosed()
            && !cursor.isBeforeFirst()
            && !cursor.isAfterLast();
    }

    /**
     * Reads master_id from the current row before checking the cache. On a miss with a valid
     * cursor it parses the row through LocalThemeDao and caches the result. If parsing throws, the
     * exception is swallowed, nothing is cached and null is returned, so callers must handle a
     * null item.
     */
    protected LocalProductInfo getCachedMessageItem(Cursor c) {
        long masterId =  c.getLong(c.getColumnIndex("master_id"));
        // Check for the item in the cache first.
        LocalProductInfo item = mInfoItemCache.get(masterId);
        // Cache miss; read the item from the cursor and cache it.
        if ((item == null) && (c != null) && isCursorValid(c))
            try {     
                item = LocalThemeDao.getLocalProductInfo(c);
                mInfoItemCache.put(masterId, item);
            } catch (Exception ex) {
            }             
        return item;
    }

    @Override
    public void notifyDataSetChanged() {
        if (mInfoItemCache != null) {
            // Cached infos may describe rows whose data has changed, so they are dropped before
            // the views rebind.
            mInfoItemCache.clear();
        }
        
        super.notifyDataSetChanged();
    }

    /**
     * Releases the loader's images, empties the cache and closes the cursor given to the
     * constructor.
     */
    public void clear() {
        mAsyncLoader.clearAll();
        mInfoItemCache.clear();
        mCursor.close();
    }
    
    public void setSourceCode(String sourceCode){
        mSourceCode = sourceCode;
    }
    
    @Override
    public void setLoadStoped(boolean stoped){
        // Pauses or resumes thumbnail loading. On resume the refresh rebinds the visible rows so
        // they request their images again.
        mAsyncLoader.setLoadStoped(stoped);

        if (!stoped) {
            notifyDataSetChanged();
        }
    }
}
