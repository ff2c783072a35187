/*
 * Shows wallpaper categories as image tiles sized for two columns and opens the matching list
 * screen when a tile is tapped. getView builds a fresh ImageView for each position, sets a
 * background drawable picked from the category type, and tags the tile with its category item.
 * onClick reads that item back, records the tap with two analytics services under the category
 * name, and starts an activity chosen by the category type. The context must be an Activity,
 * because onClick casts it to start activities.
 */
package com.nearme.themespace.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.nearme.themespace.R;
import com.nearme.themespace.ThemeApp;
import com.nearme.themespace.activities.DynamicOnlineListActivity;
import com.nearme.themespace.activities.LiveWeatherOnlineActivity;
import com.nearme.themespace.activities.WallpaperListActivity;
import com.nearme.themespace.model.WallpaperCategoryItem;
import com.nearme.themespace.util.Displaymanager;
import com.oppo.statistics.NearMeStatistics;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

public class WallpaperCategoryAdapter extends BaseAdapter implements View.OnClickListener {
    private Context mContext;
    private List<WallpaperCategoryItem> mCategoryList;
    /**
     * Background drawables indexed by category type through getResIdByType; the last two entries
     * are reached by types 16 and 17.
     */
    private int[] mResIdArray = { R.drawable.wallpaper_category_beauty, R.drawable.wallpaper_category_animal,
        R.drawable.wallpaper_category_animation, R.drawable.wallpaper_category_love,
        R.drawable.wallpaper_category_festovel, R.drawable.wallpaper_category_scenery,
        R.drawable.wallpaper_category_logo, R.drawable.wallpaper_category_orignal,
        R.drawable.wallpaper_category_sport, R.drawable.wallpaper_category_car,
        R.drawable.wallpaper_category_movie, R.drawable.wallpaper_category_star,
        R.drawable.wallpaper_category_abstract, R.drawable.wallpaper_category_other,
        R.drawable.wallpaper_category_dynamic, R.drawable.wallpaper_category_live_weather };

    public WallpaperCategoryAdapter(Context context, List<WallpaperCategoryItem> list) {
        mContext = context;
        mCategoryList = list;
    }

    public int getCount() {
        return mCategoryList.size();
    }

    public Object getItem(int position) {
        return mCategoryList.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    /**
     * convertView is ignored, so every call creates and returns a new ImageView.
     */
    public View getView(int position, View convertView, ViewGroup parent) {
        WallpaperCategoryItem categoryItem = mCategoryList.get(position);
        ImageView categoryView = new ImageView(mContext);
        int resId = getResIdByType(categoryItem.getCategoryType());
        // A negative id means the type has no drawable, and the tile is left without a background.
        if (resId >= 0) {
            categoryView.setBackgroundResource(resId);
        }
        // Two tiles per row with three 12dp gaps across the screen width; for example, at a width
        // of 720 with 12dp equal to 18px, each tile is (720 - 54) / 2 = 333 wide.
        int width = (ThemeApp.WIDTH - Displaymanager.dpTpPx(12) * 3) / 2;
        int height = (int) (ThemeApp.HEIGHT * 0.146f);
        AbsListView.LayoutParams params = new AbsListView.LayoutParams(width, height);
        categoryView.setLayoutParams(params);
        categoryView.setTag(categoryItem);
        categoryView.setOnClickListener(this);
        return categoryView;
    }
    
    // Types from 12 on sit one slot lower in the resource array.
    private int getResIdByType(int type) {
        // Types up to 11 use index type - 1 and types 12 to 17 use index type - 2, so type 16 maps
        // to the dynamic drawable at 14 and type 17 to live weather at 15; anything above 17
        // returns -1.
        return type > (mResIdArray.length + 1) ? -1 : 
            type < 12 ? mResIdArray[type - 1] : mResIdArray[type - 2];
    }

    public void onClick(View v) {
        WallpaperCategoryItem item = (WallpaperCategoryItem) v.getTag();
        // The same event name and category name are sent to both analytics services before the
        // screen opens.
        MobclickAgent.onEvent(mContext, "wallpaper_type_click", item.getCategoryName());
        NearMeStatistics.onEvent(mContext, "wallpaper_type_click", item.getCategoryName());
        // Types 16 and 17 open their own online list screens; every other type opens the wallpaper
        // list with the type and name as extras.
        if (item.getCategoryType() == 16) {
            Intent intent = new Intent(mContext, DynamicOnlineListActivity.class);
            ((Activity) mContext).startActivity(intent);
        } else if (item.getCategoryType() == 17) {
            Intent intent = new Intent(mContext, LiveWeatherOnlineActivity.class);
            ((Activity) mContext).startActivity(intent);
        } else {
            Intent intent = new Intent(mContext, WallpaperListActivity.class);
            intent.putExtra(WallpaperListActivity.WALLPAPER_TYPE, item.getCategoryType());
            intent.putExtra(WallpaperListActivity.WALLPAPER_CATEGORY_NAME, item.getCategoryName());
            ((Activity) mContext).startActivity(intent);
        }
    }

}
