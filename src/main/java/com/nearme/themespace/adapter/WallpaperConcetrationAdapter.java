/*
 * Shows online wallpapers in groups of four per list row, one large image and three small ones,
 * under a day and month label. getCount turns the flat item list into row count, and getView reads
 * the four items for a row at indices position * 4 through position * 4 + 3, binding each through
 * initImageView. The date label comes from the show date of the row's first item, and the first
 * row is styled differently and labelled as today. Images load through one ImageDownloader, which
 * setLoadStoped pauses or resumes and clear empties. Tapping an image opens the wallpaper detail
 * screen for the product in its tag.
 */
package com.nearme.themespace.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nearme.themespace.Constants;
import com.nearme.themespace.R;
import com.nearme.themespace.ThemeApp;
import com.nearme.themespace.activities.WallpaperDetailActivity;
import com.nearme.themespace.model.ProductDetilsInfo;
import com.nearme.themespace.protocol.response.ProductDetailResponseProtocol.PublishProductItem;
import com.nearme.themespace.util.ImageDownloader;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class WallpaperConcetrationAdapter extends BaseAdapter implements View.OnClickListener, ILoadImageAdapter {

    private Context mContext;
    private List<PublishProductItem> mWallpaperItemList;
    private LayoutInflater mInflater;
    private ImageDownloader mImageDownloader;
    /**
     * The pattern yields "month-day", which getView splits into month at index 0 and day at index
     * 1.
     */
    private SimpleDateFormat mDateFormat = new SimpleDateFormat("MM-dd");

    /**
     * Items per row, matching the one large and three small image views in the row layout.
     */
    private final int ITEM_COUNT = 4;

    public WallpaperConcetrationAdapter(Context context, List<PublishProductItem> list) {
        mContext = context;
        mWallpaperItemList = list;
        mInflater = LayoutInflater.from(mContext);
        mImageDownloader = new ImageDownloader(mContext, R.drawable.default__wallpaper_bg);
    }

    @Override
    public int getCount() {
        if (mWallpaperItemList == null) {
            return 0;
        }
        // Integer division drops a trailing partial group, so 10 items give 2 rows and items 8 and
        // 9 are not shown.
        return mWallpaperItemList.size() / ITEM_COUNT;
    }

    /**
     * Raw item count, unlike getCount, which counts rows of four.
     */
    public int getItemCount() {
        if (mWallpaperItemList == null) {
            return 0;
        }
        return mWallpaperItemList.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        View convertView = view;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.wallpaper_item_layout, null);
        }
        // The holder is created once per inflated view and kept as its tag, so recycled rows skip
        // the findViewById lookups.
        ViewHoder viewHolder = (ViewHoder) convertView.getTag();
        if (viewHolder == null) {
            viewHolder = new ViewHoder();
            viewHolder.arrowView = (ImageView) convertView.findViewById(R.id.wallpaper_arrow);
            viewHolder.dayView = (TextView) convertView.findViewById(R.id.date_day);
            viewHolder.monthView = (TextView) convertView.findViewById(R.id.date_month);
            viewHolder.bigImageView = (ImageView) convertView.findViewById(R.id.first_wallpaper);
            viewHolder.secondSmallImageView = (ImageView) convertView.findViewById(R.id.second_small_wallpaper);
            viewHolder.thirdSmallImageView = (ImageView) convertView.findViewById(R.id.third_small_wallpaper);
            viewHolder.forthSmallImageView = (ImageView) convertView.findViewById(R.id.forth_small_wallpaper);
            convertView.setTag(viewHolder);
        }
        // Both branches set the arrow, color and size, so a recycled row never keeps the first
        // row's styling.
        if (position == 0) {
            viewHolder.arrowView.setBackgroundResource(R.drawable.wallpaper_arrow_black);
            viewHolder.dayView.setTextColor(mContext.getResources().getColor(R.color.wallpaper_first_text_color));
            viewHolder.dayView.setTextSize(18);
        } else {
            viewHolder.arrowView.setBackgroundResource(R.drawable.wallpaper_arrow_grey);
            viewHolder.dayView.setTextColor(mContext.getResources().getColor(R.color.wallpaper_other_text_color));
            viewHolder.dayView.setTextSize(23);
        }
        PublishProductItem firstItem = mWallpaperItemList.get(position * ITEM_COUNT);
        initImageView(viewHolder.bigImageView, firstItem);
        PublishProductItem item = mWallpaperItemList.get(position * ITEM_COUNT + 1);
        initImageView(viewHolder.secondSmallImageView, item);

        item = mWallpaperItemList.get(position * ITEM_COUNT + 2);
        initImageView(viewHolder.thirdSmallImageView, item);

        item = mWallpaperItemList.get(position * ITEM_COUNT + 3);
        initImageView(viewHolder.forthSmallImageView, item);

        // Formats the show date of the row's first item, so one date labels all four images.
        String[] dateArr = mDateFormat.format(new Date(firstItem.getShowDate())).split("-");
        if (position == 0) {
            // The first row shows the today string in place of the day number, while still showing
            // the month.
            viewHolder.dayView.setText(R.string.today);
        } else {
            viewHolder.dayView.setText(dateArr[1]);
        }
        viewHolder.monthView.setText(dateArr[0] + mContext.getResources().getString(R.string.month));
        return convertView;
    }

    private void initImageView(ImageView imageView, PublishProductItem item) {
        imageView.setOnClickListener(this);
        imageView.setTag(item);
        // The full image URL is the server prefix joined with the item's first picture URL, and
        // the cache path comes from the master id, type 1 and that URL.
        String url = ThemeApp.FsUrl + item.getPicUrl(0);
        String path = Constants.getThumbHttpCachePath(item.getMasterId(),
                1, url);
        mImageDownloader.loadBitmap(url, path,
                Constants.WALLPAPER_WIDTH, Constants.WALLPAPER_HEIGHT, imageView);
    }

    private class ViewHoder {
        public ImageView arrowView;
        public ImageView bigImageView;
        public ImageView secondSmallImageView;
        public ImageView thirdSmallImageView;
        public ImageView forthSmallImageView;
        public TextView dayView;
        public TextView monthView;
    }

    /**
     * Passes the flag to the downloader; on resume the list is refreshed so the rows bind again
     * and request their images.
     */
    @Override
    public void setLoadStoped(boolean isStoped) {
        mImageDownloader.setLoadStoped(isStoped);
        if (isStoped == false) {
            notifyDataSetChanged();
        }
    }

    @Override
    public void onClick(View v) {
        // The tag was set in initImageView, so only the four image views lead here.
        PublishProductItem item = (PublishProductItem) v.getTag();
        Intent intent = new Intent();
        intent.setClass(mContext, WallpaperDetailActivity.class);
        intent.putExtra("is_from_online", true);
        // The clicked item is converted to a ProductDetilsInfo and marked as coming from online
        // before the detail screen opens.
        ProductDetilsInfo productItem = ProductDetilsInfo.getProductDetilsInfo(item);
        productItem.sourceCode = "1006";
        intent.putExtra("product_info", productItem);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        ((Activity) mContext).startActivity(intent);
    }
    
    public void clear() {
        mImageDownloader.clearAll();
    }

}
