/*
 * Supplies detail-page preview images to a gallery, taking the item width from a dimension
 * resource unless setItemWidth changes it. Both constructors copy the given addresses into the
 * adapter's own list, so later changes to the caller's list are not seen until addImageUrls
 * replaces the contents and notifies the gallery. One constructor takes a master id; the other
 * takes a package name for dynamic wallpapers. getView builds a cache path for each address, and
 * clean empties the list and clears the loader.
 */
package com.nearme.themespace.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;

import com.nearme.themespace.Constants;
import com.nearme.themespace.R;
import com.nearme.themespace.ThemeApp;
import com.nearme.themespace.util.ImageDownloader;

import java.util.ArrayList;
import java.util.List;

public class GalleryAdapter extends BaseAdapter {
    private LayoutInflater mInflater;
    /**
     * Always this ArrayList instance: it is only cleared and refilled, never reassigned, and
     * getImageUrls relies on that.
     */
    private List<String> mImageUrls = new ArrayList<String>();
    private Context mContext;
    private int mType;
    private ImageDownloader mAsyLoader;
    private long mMasterId = -1;
    private boolean mIsLocal = false;
    private int mItemWidth;
    private String mPackageName;

    public GalleryAdapter(Context c, long masterid, List<String> imageUrls,
            int type) {
        mContext = c;
        // addAll throws a NullPointerException on a null list, so imageUrls must not be null.
        mImageUrls.addAll(imageUrls);
        mType = type;
        mMasterId = masterid;
        mInflater = LayoutInflater.from(mContext);
        mAsyLoader = new ImageDownloader(mContext,
                R.drawable.default_preview_bg, 5);
        mAsyLoader.setIsAnim(false);
        mItemWidth = mContext.getResources().getDimensionPixelOffset(
                R.dimen.detail_preview_width);
    }

    
    /**
     * Built by package name for dynamic wallpapers; master id keeps its default of -1.
     */
    public GalleryAdapter(Context c, String packageName, List<String> imageUrls,
            int type) {
        mContext = c;
        mImageUrls.addAll(imageUrls);
        mPackageName = packageName;
        mType = type;
        mInflater = LayoutInflater.from(mContext);
        mAsyLoader = new ImageDownloader(mContext,
                R.drawable.default_preview_bg, 5);
        mAsyLoader.setIsAnim(false);
        mItemWidth = mContext.getResources().getDimensionPixelOffset(
                R.dimen.detail_preview_width);
    }


    /**
     * The width is applied only when a holder is first created in getView, so recycled items keep
     * the width they were built with.
     */
    public void setItemWidth(int w) {
        mItemWidth = w;
    }

    public int getCount() {
        return mImageUrls != null ? mImageUrls.size() : 0;
    }

    public Object getItem(int location) {
        return (mImageUrls != null && location < mImageUrls.size()) ? mImageUrls
                .get(location) : null;
    }

    /**
     * Returns null for a position past the end, and also if the lookup throws.
     */
    private String getUrl(int pos) {
        String url = null;
        try {
            url = pos >= mImageUrls.size() ? null : mImageUrls.get(pos);
        } catch (Exception e) {
        }
        return url;
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parentView) {
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.preview_item_layout, null);
        }

        ViewHolder viewHolder = (ViewHolder) convertView.getTag();
        if (viewHolder == null) {
            viewHolder = new ViewHolder();
            viewHolder.imageView = (ImageView) convertView
                    .findViewById(R.id.preview_item);
            viewHolder.imageView.setLayoutParams(new Gallery.LayoutParams(
                    mItemWidth, Gallery.LayoutParams.FILL_PARENT));
            convertView.setTag(viewHolder);
        }
        String key = getUrl(position);
        // The path is chosen in order: the HTTP HD cache by type and master id, replaced for type
        // 6 by the dynamic wallpaper cache path, then by the address itself when it is non-null
        // and does not start with "http", so a local path always wins.
        String uri = Constants.getHTTPHdCachePath(mType, mMasterId, key);
        // type 6: dynamic wallpaper
        if(mType == 6) {
            uri = Constants.getDynamicWallpaperHttpPreviewCachePath(mPackageName, key);
        }
        
        if(key != null && !key.startsWith("http")) {
            uri = key;
        }
        
        // The image is requested at full screen size even though the item is displayed at
        // mItemWidth.
        mAsyLoader.loadBitmap(key, uri, ThemeApp.WIDTH, ThemeApp.HEIGHT,
                viewHolder.imageView);
        return convertView;
    }

    /**
     * Replaces the list rather than appending, then notifies the gallery to refresh.
     */
    public void addImageUrls(List<String> urls) {
        mImageUrls.clear();
        mImageUrls.addAll(urls);
        notifyDataSetChanged();
    }

    public long getMasterId() {
        return mMasterId;
    }

    public ArrayList<String> getImageUrls() {
        // The cast holds because mImageUrls is always the ArrayList created at field
        // initialization; callers get that same list, not a copy.
        return (ArrayList<String>) mImageUrls;
    }

    public int getType() {
        return mType;
    }

    public void setIsLocal(boolean isLocal) {
        mIsLocal = isLocal;
    }

    /**
     * After clean, getCount returns 0 until addImageUrls refills the list.
     */
    public void clean() {
        mImageUrls.clear();
        mAsyLoader.clearAll();
    }

    private class ViewHolder {
        public ImageView imageView;
    }

}
