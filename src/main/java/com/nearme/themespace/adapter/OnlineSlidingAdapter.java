/*
 * Binds a list of online products into grid rows of two wallpaper cells, three theme-style cells
 * or two font cells, one method per layout overriding the base class. Each method inflates or
 * reuses the row view, keeps its cell layouts in a holder stored as the view tag, maps the row
 * position and cell index to a list index through the base class's getRealPos, hides cells past
 * the list end, and fills the rest. A filled cell gets a status mark from isUsing and a thumbnail
 * loaded through mAsyncLoader. Each filled cell also stores its product as its tag with this
 * adapter as click listener, so onClick reads the tag back to open the detail screen.
 */
package com.nearme.themespace.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nearme.themespace.Constants;
import com.nearme.themespace.R;
import com.nearme.themespace.ThemeApp;
import com.nearme.themespace.activities.DynamicDetailActivity;
import com.nearme.themespace.activities.FontDetailActivity;
import com.nearme.themespace.activities.LiveWeatherDetailActivity;
import com.nearme.themespace.activities.LockDetailActivity;
import com.nearme.themespace.activities.ThemeDetailActivity;
import com.nearme.themespace.activities.WallpaperDetailActivity;
import com.nearme.themespace.model.ProductDetilsInfo;
import com.nearme.themespace.protocol.response.ProductDetailResponseProtocol;
import com.nearme.themespace.services.all.FontService;
import com.nearme.themespace.services.all.LiveWeatherService;
import com.nearme.themespace.services.all.LockService;
import com.nearme.themespace.services.all.StatusCache;
import com.nearme.themespace.services.all.ThemeService;
import com.nearme.themespace.ui.MarkView;
import com.nearme.themespace.util.NetworkHelper;
import com.nearme.themespace.util.ToastUtil;

import java.util.List;

/**
 * Adapter over online products whose cells open a detail screen on click; it is itself the click
 * listener, so every filled cell in all three layouts shares one listener instance.
 */
public class OnlineSlidingAdapter extends AbstractSlidingAdapter
        implements View.OnClickListener {
    /**
     * When true, the first row of the theme-style layout shows rank marks instead of status marks;
     * only the four-argument constructor sets it.
     */
    private boolean mIsRanking = false;
    /**
     * Holds the caller's list by reference, not a copy, so changes the caller makes to it show on
     * the next bind.
     */
    private List<ProductDetailResponseProtocol.PublishProductItem> products;

    /**
     * Builds a non-ranking adapter; showType is passed to the base class unchanged.
     */
    public OnlineSlidingAdapter(Context context,
                          List<ProductDetailResponseProtocol.PublishProductItem> dataList, int showType) {
        super(context, showType);
        this.products = dataList;
    }

    /**
     * Same as the three-argument form but lets the caller turn on rank marks for the first row of
     * the theme-style layout.
     */
    public OnlineSlidingAdapter(Context context,
                                List<ProductDetailResponseProtocol.PublishProductItem> dataList,
                                int showType, boolean isRanking) {
        super(context, showType);
        this.products = dataList;
        mIsRanking = isRanking;
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero items instead of throwing.
        return products != null ? products.size() : 0;
    }

    public interface OnScrollToEndListener{
        void onScrollToEnd();
    }

    /**
     * Returns the product at a list index, or null when the lookup throws anything, such as an
     * index past the end or a null list, so callers test for null instead of catching.
     */
    private ProductDetailResponseProtocol.PublishProductItem getPublishProductItem(int pos) {
        try {
            return products.get(pos);
        } catch (Exception e) {
            return null;
        } catch (Throwable e) {
            return null;
        }
    }

    /**
     * Fills a row of two wallpaper cells. For cell index 0 and 1 the base class's getRealPos gives
     * the list index, cells past the list end are hidden, and each filled cell gets its tag, click
     * listener, status mark and thumbnail.
     */
    @Override
    protected View getWallpaperConverView(int position, View convertView,
            ViewGroup parent) {
        ImageView image = null;
        MarkView markView = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.grid_item_wallpaper, null, false);
        }

        // The holder rides on the view's tag, so a recycled row skips the findViewById lookups for
        // its two cell frames.
        ViewHolderWallpaper holder = (ViewHolderWallpaper) convertView.getTag();
        if (holder == null) {
            holder = new ViewHolderWallpaper();
            holder.items[0] = (FrameLayout) convertView.findViewById(R.id.item1);
            holder.items[1] = (FrameLayout) convertView.findViewById(R.id.item2);
            convertView.setTag(holder);
        }
        int size = products.size();

        for (int i = 0; i < 2; i++) {
            int pos = this.getRealPos(position, i);
            // Cells past the last product become INVISIBLE rather than GONE, so they keep their
            // space and the row keeps its column layout.
            if (pos >= size) {
                if (holder.items[i].getVisibility() == View.VISIBLE) {
                    holder.items[i].setVisibility(View.INVISIBLE);
                }
            }
            else {
                ProductDetailResponseProtocol.PublishProductItem product = getPublishProductItem(pos);
                // On a failed lookup the method returns at once, so cells after this one are left
                // as they were.
                if (product == null) {
                    return convertView;
                }

                // A recycled row may have had this cell hidden, so it is shown again before being
                // filled.
                if (View.INVISIBLE == holder.items[i].getVisibility()) {
                    holder.items[i].setVisibility(View.VISIBLE);
                }

                // Wallpaper picture paths are always prefixed with ThemeApp.FsUrl, without the
                // http check the other two layouts make.
                String smallUrl = ThemeApp.FsUrl + product.getPicUrl(0);
                // Each cell stores its product as tag for onClick and picks its own image and mark
                // views by cell index.
                switch (i) {
                    case 0:
                        holder.items[i].setTag(product);
                        holder.items[i].setOnClickListener(this);
                        image = (ImageView) holder.items[i].findViewById(R.id.image1);
                        markView = ((MarkView) holder.items[i].findViewById(R.id.mark_view1));
                        break;
                    case 1:
                        holder.items[i].setTag(product);
                        holder.items[i].setOnClickListener(this);
                        image = (ImageView) holder.items[i].findViewById(R.id.image2);
                        markView = ((MarkView) holder.items[i].findViewById(R.id.mark_view2));
                        break;
                    default:
                        break;
                }
                // Sets the status mark (upgrade, in use, downloaded, recommended or newest) before
                // the thumbnail load starts.
                isUsing(context, product, markView);
                
                long masterId = product.getMasterId();
                // The thumbnail cache file is keyed by master id, app type and URL, and loadBitmap
                // fills the chosen image view at the wallpaper thumbnail size.
                String cachePath = Constants.getThumbHttpCachePath(masterId, product.getAppType(), smallUrl);
                mAsyncLoader.loadBitmap(smallUrl, cachePath, Constants.WALLPAPER_WIDTH,
                        Constants.WALLPAPER_HEIGHT, image);
            }
        }
        return convertView;
    }

    /**
     * Fills a row of three cells with name, original and current price, mark and thumbnail, using
     * the same reuse, index mapping and hide-past-end steps as the wallpaper row.
     */
    @Override
    protected View getOtherConverView(int position, View convertView, ViewGroup parent) {
        TextView name = null;
        ImageView image = null;
        MarkView markView = null;
        TextView initPrice = null;
        TextView curPrice = null;

        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.grid_item_theme,
                    null, false);
        }

        ViewHolderTheme holder = (ViewHolderTheme) convertView.getTag();
        if (holder == null) {
            holder = new ViewHolderTheme();
            holder.items[0] = (LinearLayout) convertView.findViewById(R.id.item1);
            holder.items[1] = (LinearLayout) convertView.findViewById(R.id.item2);
            holder.items[2] = (LinearLayout) convertView.findViewById(R.id.item3);
            convertView.setTag(holder);
        }
        int size = products.size();
        int pos = 0;
        for (int i = 0; i < 3; i++) {
            pos = this.getRealPos(position, i);
            if (pos >= size) {
                if (holder.items[i].getVisibility() == View.VISIBLE) {
                    holder.items[i].setVisibility(View.INVISIBLE);
                }
            }
            else {
                ProductDetailResponseProtocol.PublishProductItem product = getPublishProductItem(pos);
                if (product == null) return convertView;

                if (View.INVISIBLE == holder.items[i].getVisibility()) {
                    holder.items[i].setVisibility(View.VISIBLE);
                }

                // URLs that start with http are used as given; any other path is prefixed with
                // ThemeApp.FsUrl, e.g. img/a.png becomes FsUrl followed by img/a.png.
                String smallUrl = product.getPicUrl(0);
                if (!smallUrl.startsWith("http")) {
                    smallUrl = ThemeApp.FsUrl + smallUrl;
                }
                switch (i) {
                    case 0:
                        holder.items[i].setTag(product);
                        name = (TextView) holder.items[i].findViewById(R.id.name1);
                        image = (ImageView) holder.items[i].findViewById(R.id.image1);
                        markView = ((MarkView) holder.items[i].findViewById(R.id.mark_view1));
                        initPrice = (TextView) holder.items[i].findViewById(R.id.init_price1);
                        curPrice = (TextView) holder.items[i].findViewById(R.id.cur_price1);
                        // The current-price view starts hidden and is shown again only inside an
                        // active promotion below, so a recycled cell does not keep an old
                        // promotion price.
                        curPrice.setVisibility(View.INVISIBLE);
                        holder.items[i].setOnClickListener(this);
                        break;
                    case 1:
                        holder.items[i].setTag(product);
                        name = (TextView) holder.items[i].findViewById(R.id.name2);
                        image = (ImageView) holder.items[i].findViewById(R.id.image2);
                        markView = ((MarkView) holder.items[i].findViewById(R.id.mark_view2));
                        initPrice = (TextView) holder.items[i].findViewById(R.id.init_price2);
                        curPrice = (TextView) holder.items[i].findViewById(R.id.cur_price2);
                        curPrice.setVisibility(View.INVISIBLE);
                        holder.items[i].setOnClickListener(this);
                        break;
                    case 2:
                        holder.items[i].setTag(product);
                        name = (TextView) holder.items[i].findViewById(R.id.name3);
                        image = (ImageView) holder.items[i].findViewById(R.id.image3);
                        markView = ((MarkView) holder.items[i].findViewById(R.id.mark_view3));
                        initPrice = (TextView) holder.items[i].findViewById(R.id.init_price3);
                        curPrice = (TextView) holder.items[i].findViewById(R.id.cur_price3);
                        curPrice.setVisibility(View.INVISIBLE);
                        holder.items[i].setOnClickListener(this);
                        break;
                    default:
                        break;
                }

                // A promotion applies only while the real current time lies strictly between start
                // and end. Inside it the original price is struck out and the new price shown,
                // e.g. price 5.0 with new price 0 shows 5.0 plus the coin text struck out, with
                // the free text beside it.
                if (product.getStartTime() < ThemeApp.getRealCurrentTime() &&
                    product.getEndTime() > ThemeApp.getRealCurrentTime()) {
                    initPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); // make the price line through

                    if (product.getNewPrice() == 0D) {
                        curPrice.setText(context.getText(R.string.free));
                    } else {
                        curPrice.setText(product.getNewPrice() + context.getString(R.string.coin));
                    }
                    curPrice.setVisibility(View.VISIBLE);
                } else {
                    // Setting the paint flags to 0 removes a strike-through left on a recycled
                    // cell; setFlags replaces every paint flag, not only the strike-through one.
                    initPrice.getPaint().setFlags(0);
                    curPrice.setVisibility(View.INVISIBLE);
                }

                name.setText(product.getName());
                // Positive prices show the number followed by the coin text, e.g. 3.0 gives 3.0
                // plus the coin string; zero or negative prices show the free text.
                if (product.getPrice() > 0D) {
                    initPrice.setText(product.getPrice() + context.getResources().getString(R.string.coin));
                } else {
                    initPrice.setText(R.string.free);
                }

                // In ranking mode the first row gives its three cells rank marks by cell index 0
                // to 2 instead of status marks; other rows, and non-ranking adapters, go through
                // isUsing.
                if (mIsRanking && position == 0) {
                    markView.setVisibility(View.VISIBLE);
                    markView.setRankingStatus(i);
                } else {
                    isUsing(context, product, markView);
                }
                long masterId = product.getMasterId();

                // Dynamic wallpaper thumbnails are cached by package name and URL; every other
                // type uses master id, app type and URL.
                String cachePath;
                // app type 6: dynamic wallpaper
                if (product.getAppType() == 6) {
                    cachePath = Constants.getDynamcWallpaperHttpThumbCachePath(product.getPackageName(), smallUrl);
                } else {
                    cachePath = Constants.getThumbHttpCachePath(masterId, product.getAppType(), smallUrl);
                }

                // Loads at the theme thumbnail size into the image view chosen by cell index.
                mAsyncLoader.loadBitmap(smallUrl, cachePath,
                        Constants.THEME_THUMB_WIDTH, Constants.THEME_THUMB_HEIGHT,
                        image);
            }
        }
        return convertView;
    }

    /**
     * Fills a row of two font cells; unlike the theme row it also resizes the thumbnail frame and
     * never shows rank marks.
     */
    @Override
    protected View getFontConvertView(int position, View convertView, ViewGroup parent) {
        TextView name = null;
        ImageView image = null;
        MarkView markView = null;
        TextView initPrice = null;
        TextView curPrice = null;
        FrameLayout mThumbView = null;

        // find View
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.grid_item_font, null);
        }
        // As in the other layouts, the holder on the tag keeps the two cell layouts so a recycled
        // row skips the lookups.
        ViewHolderFont holder = (ViewHolderFont)convertView.getTag();
        if (holder == null) {
            holder = new ViewHolderFont();
            holder.items[0] = (LinearLayout) convertView.findViewById(R.id.item1);
            holder.items[1] = (LinearLayout) convertView.findViewById(R.id.item2);
            convertView.setTag(holder);
        }
        
        int size = products.size();
        for (int i = 0; i < 2; i++) {
            int pos = this.getRealPos(position, i);
            if (pos >= size) {
                if (holder.items[i].getVisibility() == View.VISIBLE) {
                    holder.items[i].setVisibility(View.INVISIBLE);
                }
            } else {
                ProductDetailResponseProtocol.PublishProductItem product = getPublishProductItem(pos);
                if (product == null) return convertView;

                if (View.INVISIBLE == holder.items[i].getVisibility()) {
                    holder.items[i].setVisibility(View.VISIBLE);
                }
                
                String smallUrl = product.getPicUrl(0);
                // Same URL rule as the theme row: only paths not starting with http get the
                // ThemeApp.FsUrl prefix.
                if (!smallUrl.startsWith("http")) {
                    smallUrl = ThemeApp.FsUrl + smallUrl;
                }

                switch (i) {
                    case 0:
                        holder.items[i].setTag(product);
                        name = (TextView) holder.items[i].findViewById(R.id.name1);
                        image = (ImageView) holder.items[i].findViewById(R.id.image1);
                        markView = ((MarkView) holder.items[i].findViewById(R.id.mark_view1));
                        initPrice = (TextView) holder.items[i].findViewById(R.id.init_price1);
                        curPrice = (TextView) holder.items[i].findViewById(R.id.cur_price1);
                        mThumbView = (FrameLayout)holder.items[i].findViewById(R.id.font_thumb_1);
                        // Hidden by default and shown only in an active promotion below, so a
                        // recycled cell does not keep an old price.
                        curPrice.setVisibility(View.INVISIBLE);
                        holder.items[i].setOnClickListener(this);
                        break;
                    case 1:
                        holder.items[i].setTag(product);
                        name = (TextView) holder.items[i].findViewById(R.id.name2);
                        image = (ImageView) holder.items[i].findViewById(R.id.image2);
                        markView = ((MarkView) holder.items[i].findViewById(R.id.mark_view2));
                        initPrice = (TextView) holder.items[i].findViewById(R.id.init_price2);
                        curPrice = (TextView) holder.items[i].findViewById(R.id.cur_price2);
                        mThumbView = (FrameLayout)holder.items[i].findViewById(R.id.font_thumb_2);
                        curPrice.setVisibility(View.INVISIBLE);
                        holder.items[i].setOnClickListener(this);
                        break;
                    default:
                        break;
                }

                // Same promotion rule as the theme row: strike out the original price and show the
                // new one only while start is before now and end after it.
                if (product.getStartTime() < ThemeApp.getRealCurrentTime() &&
                    product.getEndTime() > ThemeApp.getRealCurrentTime()) {
                    initPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); // make the price line through

                    if (product.getNewPrice() == 0D) {
                        curPrice.setText(context.getText(R.string.free));
                    } else {
                        curPrice.setText(product.getNewPrice() + context.getString(R.string.coin));
                    }
                    curPrice.setVisibility(View.VISIBLE);
                } else {
                    initPrice.getPaint().setFlags(0);
                    curPrice.setVisibility(View.INVISIBLE);
                }

                // The thumbnail frame height follows ThemeApp.HEIGHT: 17.76 percent of it,
                // truncated by the int cast, e.g. 1920 gives 340; the width fills the cell.
                LinearLayout.LayoutParams imgParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,
                        (int) (ThemeApp.HEIGHT * 0.1776F));
                mThumbView.setLayoutParams(imgParams);
                
                name.setText(product.getName());
                if (product.getPrice() > 0D) {
                    initPrice.setText(product.getPrice() + context.getResources().getString(R.string.coin));
                } else {
                    initPrice.setText(R.string.free);
                }
                
                // Fonts have no ranking mode, so the mark always comes from isUsing.
                isUsing(context, product, markView);
                
                // Font thumbnails are cached by package name and URL and loaded at the font
                // thumbnail size.
                String cachePath = Constants.getFontHttpThumbCachePath(product.getPackageName(), smallUrl);
                mAsyncLoader.loadBitmap(smallUrl, cachePath,
                        Constants.FONT_THUMB_WIDTH, Constants.FONT_THUMB_HEIGHT, image);
            }
        }
        return convertView;
    }

    /**
     * Sets a cell's mark from the product's state, checking in order: upgrade available, currently
     * applied, downloaded, then the server tag. The switch handles the first two checks per app
     * type and builds the key for the downloaded lookup; the code after the switch handles the
     * rest.
     */
    public static void isUsing(Context context, ProductDetailResponseProtocol.PublishProductItem info, MarkView markView) {
        boolean isCurrentApply = false;
        boolean isUpdateApply = false;
        String key = "";
        int type = info.getAppType();
        // app types: 0 theme, 1 wallpaper, 2 lock, 3 live weather, 4 font, 6 dynamic wallpaper
        switch (type) {
            case 0:
                // An available upgrade wins over the in-use check; it shows the upgrade mark and
                // also skips the later downloaded and tag checks.
                if (StatusCache.isNeedUpgrade(type, info.getPackageName())) {
                    markView.setVisibility(View.VISIBLE);
                    markView.setUpgradableStatus();
                    isUpdateApply = true;
                } else if (info.getPackageName() != null
                        && info.getPackageName().contains(ThemeService.CurThemeUUID)) {
                    markView.setVisibility(View.VISIBLE);
                    markView.setUsingStatus();
                    isCurrentApply = true;
                } else {
                    // Only a theme that is neither upgradable nor applied gets a key, which is
                    // then looked up in the download cache.
                    key = info.getPackageName();
                }

                break;
            case 1:
                // Wallpapers get no upgrade or in-use check here; string concatenation turns a
                // null package name into the text null instead of throwing.
                key = key + info.getPackageName();
                break;
            case 2:
                if (StatusCache.isNeedUpgrade(type, info.getPackageName())) {
                    markView.setVisibility(View.VISIBLE);
                    markView.setUpgradableStatus();
                    isUpdateApply = true;
                } else if (LockService.CurLockPackageName != null && info.getPackageName() != null
                        && info.getPackageName().contains(LockService.CurLockPackageName)) {
                    markView.setVisibility(View.VISIBLE);
                    markView.setUsingStatus();
                    isCurrentApply = true;
                } else {
                    key = info.getPackageName();
                }

                break;
            case 3:
                // Live weather uses exact equality with the current package name and has no
                // upgrade check.
                if (info.getPackageName() != null
                        && info.getPackageName().equals(LiveWeatherService.CurLiveWeatherPackageName)) {
                    markView.setVisibility(View.VISIBLE);
                    markView.setUsingStatus();
                    isCurrentApply = true;
                } else {
                    key = key + info.getPackageName();
                }
                break;
            case 4:
                // Fonts set the key first, so the downloaded lookup below can still run when this
                // font is not the current one.
                key = key + info.getPackageName();
                if (info != null && info.getPackageName() != null) {
                    String curPackageName = FontService.getCurrentFontPackageName(context);
                    // With no current font package name, only an item whose package name contains
                    // system.default.font is marked in use; other items hide the mark, which the
                    // downloaded or tag checks below may show again.
                    if (curPackageName == null) {
                        // default font
                        if (info.getPackageName().contains("system.default.font")) {
                            markView.setVisibility(View.VISIBLE);
                            markView.setUsingStatus();
                            isCurrentApply = true;
                        } else {
                            markView.setVisibility(View.GONE);
                        }

                    } else {
                        // Otherwise a font is in use when its package name contains the current
                        // font package name; any other font hides the mark here.
                        if (info.getPackageName().contains(curPackageName)) {
                            isCurrentApply = true;
                            markView.setVisibility(View.VISIBLE);
                            markView.setUsingStatus();
                        } else {
                            markView.setVisibility(View.GONE);
                        }
                    }
                }
                break;
            case 6:
                // Dynamic wallpapers only get a key, with no upgrade or in-use check; types not
                // listed in the switch take none of these branches.
                key = "" + info.getPackageName();
        }
        
        // Any mark that did not take an upgrade branch is reset from the upgrade state, which
        // matters when the mark view is reused for another product.
        if (!isUpdateApply) {
            markView.setUnUpgradableStatus();
        }
        // Downloaded beats the server tag; tag 1 shows recommended, tag 2 newest, anything else
        // hides the mark. For example, a theme that is not applied and not downloaded, with tag 2,
        // shows newest.
        if (!isCurrentApply && !isUpdateApply) {
            if (StatusCache.isDownloaded(type, key)) {
                markView.setVisibility(View.VISIBLE);
                markView.setDownloadedStatus();
            } else if (info.getTag() == 1) {
                markView.setVisibility(View.VISIBLE);
                markView.setRecommendStatus();
            } else if (info.getTag() == 2) {
                markView.setVisibility(View.VISIBLE);
                markView.setNewestStatus();
            } else {
                markView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Opens the detail screen for the clicked cell's product, which the view-building methods
     * stored as the cell's tag.
     */
    @Override
    public void onClick(View v) {
        ProductDetailResponseProtocol.PublishProductItem info = (ProductDetailResponseProtocol.PublishProductItem) v.getTag();
        int type = info.getAppType();
        // Without a network connection only a toast is shown and no activity is started.
        if (NetworkHelper.hasNetworkConnection(context)) {
            Intent intent = new Intent();
            // Each app type picks its detail activity; the wallpaper branch adds no extra itself,
            // but the is_from_online extra set below covers every type.
            if (type == 0) {
                intent.setClass(context, ThemeDetailActivity.class);
                intent.putExtra("is_from_online", true);
            } else if (type == 2) {
                intent.setClass(context, LockDetailActivity.class);
                intent.putExtra("is_from_online", true);
            } else if (type == 3) {
                intent.setClass(context, LiveWeatherDetailActivity.class);
                intent.putExtra("is_from_online", true);
            } else if (type == 1) {
                intent.setClass(context, WallpaperDetailActivity.class);
            } else if (type == 4) {
                intent.setClass(context, FontDetailActivity.class);
                intent.putExtra("is_from_online", true);
            } else if (type == 6) {
                intent.setClass(context, DynamicDetailActivity.class);
                intent.putExtra("is_from_online", true);
            }
            // The product becomes a detail model carrying the base class's source code; the
            // keyword and stat type from the base class go along as extras.
            ProductDetilsInfo detailInfo = ProductDetilsInfo.getProductDetilsInfo(info);
            detailInfo.sourceCode = mSourceCode;
            intent.putExtra("product_info", detailInfo);
            intent.putExtra("is_from_online", true);
            intent.putExtra("keyword", mKeyword);
            intent.putExtra("stat_type", mStatType);
            // CLEAR_TOP clears activities above an existing instance of the target in the task
            // instead of stacking another copy. The context must be an Activity here, or the cast
            // on the next line throws ClassCastException.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            ((Activity) context).startActivity(intent);
        } else {
            ToastUtil.showToast(
                    context.getString(R.string.has_no_network));
        }
    }
}
