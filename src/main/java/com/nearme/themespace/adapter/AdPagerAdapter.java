/*
 * Feeds a banner ViewPager with ad images that can be swiped endlessly. The page count is huge and
 * each page index maps onto the ad list by modulo. Each page is an ImageView whose bitmap is
 * fetched from the file server URL plus the ad's icon path, with a local cache path. Created views
 * are kept in a map by page index so destroyItem can remove the same view. A tap checks
 * connectivity first, then switches on the ad type: a product detail screen, a web page, a topic,
 * a category list or a label search.
 */
package com.nearme.themespace.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;

import com.nearme.themespace.Constants;
import com.nearme.themespace.R;
import com.nearme.themespace.ThemeApp;
import com.nearme.themespace.activities.DynamicDetailActivity;
import com.nearme.themespace.activities.DynamicWallpaperActivity;
import com.nearme.themespace.activities.FontActivity;
import com.nearme.themespace.activities.FontDetailActivity;
import com.nearme.themespace.activities.LabelActivity;
import com.nearme.themespace.activities.LockActivity;
import com.nearme.themespace.activities.LockDetailActivity;
import com.nearme.themespace.activities.PrefectureActivity;
import com.nearme.themespace.activities.ThemeDetailActivity;
import com.nearme.themespace.activities.WallpaperDetailActivity;
import com.nearme.themespace.activities.WebViewActivity;
import com.nearme.themespace.model.ProductDetilsInfo;
import com.nearme.themespace.protocol.response.AdResponseProtocol.AdItem;
import com.nearme.themespace.util.ImageDownloader;
import com.nearme.themespace.util.NetworkHelper;
import com.nearme.themespace.util.ToastUtil;
import com.oppo.statistics.NearMeStatistics;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AdPagerAdapter extends PagerAdapter {
    /**
     * Ad type codes compared against AdItem.getType() in doAdAction; AD_TYPE_HOT has no case
     * there.
     */
    private final int AD_TYPE_PRODUCT = 1;
    private final int AD_TYPE_TOPIC = 8;

    private final int AD_TYPE_SPREAD = 3;
    private final int AD_TYPE_HOT = 4;
    private final int AD_TYPE_LIST = 6;
    private final int AD_TYPE_LABEL = 7;

    /**
     * Resource type codes from AdItem.getResType(), mapped in doProductAction to a detail screen
     * and a numeric product type.
     */
    private final int AD_RES_TYPE_THEME = 1;
    private final int AD_RES_TYPE_LOCK = 2;
    private final int AD_RES_TYPE_WALLPAPER = 3;
    private final int AD_RES_TYPE_FONT = 5;
    private final int AD_RES_TYPE_DYNAMIC_WALLPAPER = 6;

    private Context mContext;
    private Map<Integer, ImageView> mAdItemViews;
    private List<AdItem> mAdItems;
    private ImageDownloader mImageDownloader;

    public AdPagerAdapter(Context context, List<AdItem> adItems) {
        mAdItemViews = new HashMap<Integer, ImageView>();
        mContext = context;
        mAdItems = adItems;
        mImageDownloader = new ImageDownloader(mContext);
    }

    @Override
    public int getCount() {
        // A near-infinite count lets the user keep swiping in either direction; instantiateItem
        // wraps the index back into the ad list.
        return Integer.MAX_VALUE;
    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        // instantiateItem returns the ImageView itself as the page key, so identity comparison is
        // enough.
        return arg0 == arg1;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        ImageView imageView = new ImageView(mContext);
        imageView.setScaleType(ScaleType.FIT_XY);
        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        imageView.setLayoutParams(lp);
        final int size = mAdItems.size();
        // With no ads, no view is added and null becomes the page object.
        if (size == 0) {
            return null;
        } else {
            // Wraps the page index into the list. For example, 3 ads and page 7 give ad 1.
            final int realPos = position % size;
            // The cache path is derived from the icon URL, so the same ad reuses its cached file
            // across pages.
            String path = Constants.getAdCachePath(mAdItems.get(realPos)
                    .getIconUrl());
            mImageDownloader.loadBitmap(ThemeApp.FsUrl
                            + mAdItems.get(realPos).getIconUrl(), path,
                    Constants.AD_ICON_WIDTH, Constants.AD_ICON_HEIGHT, imageView);
            final AdItem adItem = mAdItems.get(realPos);
            // The listener captures this page's ad and list index, so taps on repeated pages of
            // the same ad act alike.
            imageView.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    doAdAction(adItem, realPos);
                }
            });
            container.addView(imageView);

            // Keyed by pager position, not ad index, because several pages can show the same ad at
            // once.
            mAdItemViews.put(position, imageView);
        }
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        if (mAdItemViews != null && mAdItemViews.size() >= 1) {
            // Removes and forgets the view stored under this pager position.
            container.removeView(mAdItemViews.get(position));
            mAdItemViews.remove(position);
        }
    }

    private void doAdAction(AdItem adItem, int pos) {
        // With no connection only a toast is shown and no ad action runs.
        if (!NetworkHelper.hasNetworkConnection(mContext)) {
            ToastUtil.showToast(mContext
                    .getString(R.string.has_no_network));
        } else {
            // Types without a case here fall to default and do nothing.
            switch (adItem.getType()) {
                case AD_TYPE_SPREAD:
                    doSpreadAction(adItem);
                    break;
                case AD_TYPE_PRODUCT:
                    doProductAction(adItem, pos);
                    break;
                case AD_TYPE_TOPIC:
                    doTopicAction(adItem);
                    break;
                case AD_TYPE_LIST:
                    doListAction(adItem);
                    break;
                case AD_TYPE_LABEL:
                    doLabelAction(adItem);
                    break;
                default:
                    break;
            }
        }
    }

    private void doTopicAction(AdItem adItem) {
        Intent in = new Intent(mContext, PrefectureActivity.class);
        in.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The ad's extension is parsed as the integer id of the topic to open.
        in.putExtra("prefecture_id", Integer.parseInt(adItem.getExtension()));
        mContext.startActivity(in);
    }

    private void doProductAction(AdItem adItem, int pos) {
        Intent in = null;
        ProductDetilsInfo detailInfo = new ProductDetilsInfo();
        try {
            // The extension carries the product's master id. If it does not parse as a long, the
            // tap is ignored.
            long masterId = Long.parseLong(adItem.getExtension());
            detailInfo.masterId = masterId;
            detailInfo.name = "";
        } catch (Exception e) {
            return;
        }
        // Marks the launch source for the detail screen and records the ad's index in the list,
        // not the pager position.
        detailInfo.sourceCode = "3003";
        detailInfo.position = pos;
        // Maps resource type to the product type code and detail screen: theme 0, wallpaper 1,
        // lock 2, font 4, dynamic wallpaper 6.
        switch (adItem.getResType()) {
            case AD_RES_TYPE_THEME:
                detailInfo.type = 0;
                in = new Intent(mContext, ThemeDetailActivity.class);
                break;
            case AD_RES_TYPE_WALLPAPER:
                detailInfo.type = 1;
                in = new Intent(mContext, WallpaperDetailActivity.class);
                break;
            case AD_RES_TYPE_LOCK:
                detailInfo.type = 2;
                in = new Intent(mContext, LockDetailActivity.class);
                break;
            case AD_RES_TYPE_FONT:
                detailInfo.type = 4;
                in = new Intent(mContext, FontDetailActivity.class);
                break;
            case AD_RES_TYPE_DYNAMIC_WALLPAPER:
                detailInfo.type = 6;
                in = new Intent(mContext, DynamicDetailActivity.class);
                break;
            default:
                break;
        }
        // Unknown resource type: nothing to open.
        if (in == null) {
            return;
        }
        // NEW_TASK is required by the platform when starting an activity from a context that is
        // not an Activity.
        in.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        in.putExtra("product_info", detailInfo);
        in.putExtra("is_from_online", true);
        mContext.startActivity(in);

        // Logged only after a detail screen was launched; ignored or unknown ads are not counted.
        MobclickAgent.onEvent(mContext, "click_from_ad_product");
    }

    private void doSpreadAction(AdItem adItem) {
        // For this type the extension is a URL loaded in the in-app web view; the click goes to
        // both analytics services.
        Intent in = new Intent(mContext, WebViewActivity.class);
        in.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        in.putExtra("url", adItem.getExtension());
        mContext.startActivity(in);

        MobclickAgent.onEvent(mContext, "click_from_ad_web");
        NearMeStatistics.onEvent(mContext, "click_from_ad_web");
    }

    private void doListAction(AdItem adItem) {
        // Extension "1" opens fonts, "2" locks and "3" dynamic wallpapers; any other value, or
        // null, does nothing.
        if (adItem.getExtension() != null) {
            Intent in = null;
            if (adItem.getExtension().equals("1")) {
                in = new Intent(mContext, FontActivity.class);
            } else if (adItem.getExtension().equals("2")) {
                in = new Intent(mContext, LockActivity.class);
            } else if (adItem.getExtension().equals("3")) {
                in = new Intent(mContext, DynamicWallpaperActivity.class);
            } else {
                return;
            }
            in.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mContext.startActivity(in);
        }
    }

    private void doLabelAction(AdItem item) {
        Intent intent = new Intent(mContext, LabelActivity.class);
        // The extension is used as the label keyword, with master id 0 passed alongside it.
        intent.putExtra("label_key_word", item.getExtension());
        intent.putExtra("label_master_id", 0);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(intent);
    }

    /**
     * Releases the images held by this pager's downloader.
     */
    public void clean() {
        mImageDownloader.clearAll();
    }
}
