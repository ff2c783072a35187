/*
 * Supplies full-screen preview images to a gallery, one item per image address, each item as wide
 * as ThemeApp.WIDTH. getView picks a source for each address. For an http address it uses the HTTP
 * HD cache path, falling back to the stored HD preview when that cached file is missing and the
 * theme was found locally at construction. Any other address is loaded as a file path. clean calls
 * the loader's clearAll.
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
import com.nearme.themespace.db.LocalThemeDao;
import com.nearme.themespace.util.ImageDownloader;

import java.io.File;
import java.util.List;

public class FullGalleryAdpater extends BaseAdapter {
    private LayoutInflater mInflater;
    private List<String> mImageUrls;
    private Context mContext;
    private int mType;
    private ImageDownloader mAsyLoader;
    private long mMasterId = -1;
    /**
     * Computed once in the constructor from the master id, so a change in local install state
     * after construction is not seen.
     */
    private boolean mIsLocal = false;

    public FullGalleryAdpater(Context c, long masterid, List<String> imageUrls,
            int type) {
        mContext = c;
        mImageUrls = imageUrls;
        mType = type;
        mMasterId = masterid;
        mInflater = LayoutInflater.from(mContext);
        mAsyLoader = new ImageDownloader(mContext, R.drawable.default_preview_bg, 5);
        mIsLocal = LocalThemeDao.isLocalTheme(mContext, mMasterId);
    }

    public int getCount() {
        return mImageUrls != null ? mImageUrls.size() : 0;
    }

    public Object getItem(int location) {
        return (mImageUrls != null && location < mImageUrls.size()) ? mImageUrls
                .get(location) : null;
    }

    public long getItemId(int position) {
        return position;
    }

    /**
     * Returns null for a position past the end; a null list throws inside the try, and that also
     * yields null.
     */
    private String getUrl(int pos) {
        String url = null;
        try {
            url = pos >= mImageUrls.size() ? null : mImageUrls.get(pos);
        } catch (Exception e) {
        }
        return url;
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
            // Every preview is given the full screen width, so the gallery shows one image per
            // screen.
            viewHolder.imageView.setLayoutParams(new Gallery.LayoutParams(
                    ThemeApp.WIDTH, Gallery.LayoutParams.FILL_PARENT));
            convertView.setTag(viewHolder);
        }
        String key = getUrl(position);
        String uri = null;
        // A null or empty address falls to the final branch, which passes a null key and a null
        // path to the loader.
        if (null != key && !"".equals(key)) {
            if (null != key && key.startsWith("http")) {
                uri = Constants.getHTTPHdCachePath(mType, mMasterId, key);
                File file = new File(uri);
                // The fallback applies only when the cached remote file is absent and the theme is
                // local; the fallback path is passed as both arguments to the loader.
                if (!file.exists() && mIsLocal) {
                    // fall back to the local HD preview of an installed theme
                    uri = Constants.getHDCachePath(mMasterId, position, mType);
                    mAsyLoader.loadBitmap(uri, uri, ThemeApp.WIDTH,
                            ThemeApp.HEIGHT, viewHolder.imageView);
                } else {
                    mAsyLoader.loadBitmap(key, uri, ThemeApp.WIDTH,
                            ThemeApp.HEIGHT, viewHolder.imageView);
                }
            } else {
                // Addresses that do not start with "http" are treated as file paths and loaded
                // with no key.
                uri = key;
                mAsyLoader.loadBitmap(null, uri, ThemeApp.WIDTH,
                        ThemeApp.HEIGHT, viewHolder.imageView);
            }
        } else {
            mAsyLoader.loadBitmap(key, uri, ThemeApp.WIDTH, ThemeApp.HEIGHT,
                    viewHolder.imageView);
        }
        return convertView;
    }

    public void clean() {
        mAsyLoader.clearAll();
    }

    private class ViewHolder {
        public ImageView imageView;
    }

}
