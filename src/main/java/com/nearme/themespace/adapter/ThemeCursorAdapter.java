/*
 * Shows downloaded local products from a cursor as a grid with three cells in each list row, and
 * turns a tap on a cell into either a detail screen or an apply or cancel action. getCount folds
 * the cursor's item count into rows. newView inflates a row and stores a holder for its three
 * cells. bindView then moves the cursor over that row's three item indices to fill each cell. Each
 * cell and its action button carry the same LocalProductInfo as their tag, which onClick reads
 * back to pick between doUse and startDetailActiviy. The in-use mark depends on static
 * current-selection values held by the theme, lock, live weather and dynamic wallpaper services.
 */
package com.nearme.themespace.adapter;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nearme.themespace.Constants;
import com.nearme.themespace.R;
import com.nearme.themespace.activities.DynamicDetailActivity;
import com.nearme.themespace.activities.LiveWeatherDetailActivity;
import com.nearme.themespace.activities.LockDetailActivity;
import com.nearme.themespace.activities.ThemeDetailActivity;
import com.nearme.themespace.db.LocalThemeDao;
import com.nearme.themespace.install.ApplyDynamicWallpaper;
import com.nearme.themespace.install.InstallLockScreen;
import com.nearme.themespace.install.InstallTheme;
import com.nearme.themespace.model.LocalProductInfo;
import com.nearme.themespace.services.all.DynamicWallpaperService;
import com.nearme.themespace.services.all.LiveWeatherService;
import com.nearme.themespace.services.all.LockService;
import com.nearme.themespace.services.all.ThemeService;
import com.nearme.themespace.ui.MarkView;
import com.nearme.themespace.ui.RinglikeProgressBar;
import com.nearme.themespace.util.CancelUtil;
import com.nearme.themespace.util.FreeWeatherUtils;
import com.nearme.themespace.util.PathUtil;

import java.io.File;

public class ThemeCursorAdapter extends AbstractCursorAdapter implements View.OnClickListener {
    /**
     * Number of products shown side by side in one list row; getCount, getRealPos and the bindView
     * loop all divide or multiply by it.
     */
    public static final int COLUM_NUM_THEME = 3;

    /**
     * Created on the thread that builds the adapter and handed to InstallLockScreen.applyLock when
     * a lock screen is applied.
     */
    private Handler mHandler = new Handler();

    /**
     * Holds the three cell layouts of one row, in column order; newView fills it and bindView
     * reads it back from the row's tag.
     */
    protected class ViewHolderTheme {
        public LinearLayout[] items = new LinearLayout[ThemeCursorAdapter.COLUM_NUM_THEME];
    }

    public ThemeCursorAdapter(Context context, Cursor cursor, int type) {
        super(context, cursor, type, true);
    }

    /**
     * Maps a row index and a column to a cursor position, for example row 2, column 1 gives 2 * 3
     * + 1 = 7.
     */
    protected int getRealPos(int originPos, int position) {
        return originPos * COLUM_NUM_THEME + position;
    }

    @Override
    public int getCount() {
        // Rows are the item count divided by three, rounded up, so 7 items give 2 full rows plus 1
        // partial row, 3 in all.
        int count = getCursor().getCount();
        int div = count / COLUM_NUM_THEME;
        return (count % COLUM_NUM_THEME == 0) ? (div) : (div + 1);
    }

    @Override
    public void bindView(View convertView, Context context, Cursor cursor) {
        // The holder was stored as the tag in newView, so every view passed here must come from
        // newView.
        ViewHolderTheme holder = (ViewHolderTheme) convertView.getTag();
        TextView name = null;
        ImageView image = null;
        MarkView markView = null;
        RinglikeProgressBar progress = null;
        TextView use = null;
        // The incoming cursor position is treated as the row index, not an item index; getRealPos
        // turns it into the item positions for each column.
        int originPos = cursor.getPosition();

        for (int i = 0; i < COLUM_NUM_THEME; i++) {
            int realPos = getRealPos(originPos, i);
            // Past the last item moveToPosition returns false; with 7 items, row 2 has only
            // position 6, so columns 1 and 2 are made INVISIBLE, which keeps their space in the
            // row.
            boolean ret = cursor.moveToPosition(realPos);
            if (ret == false) {
                holder.items[i].setVisibility(View.INVISIBLE);
                continue;
            }
            LocalProductInfo localProductInfo = getCachedMessageItem(cursor);
            // Records the item's absolute cursor position on the shared info object before it is
            // used as the tag.
            localProductInfo.position = realPos;

            holder.items[i].setVisibility(View.VISIBLE);
            // The same info object is later tagged on the use button, so onClick gets the same
            // product whichever of the two views is tapped.
            holder.items[i].setTag(localProductInfo); 
            holder.items[i].setOnClickListener(this);

            switch (i) {
            case 0:
                name = (TextView) holder.items[i].findViewById(R.id.name1);
                image = (ImageView) holder.items[i].findViewById(R.id.image1);
                progress = (RinglikeProgressBar) holder.items[i].findViewById(R.id.progressBar1);
                use = (TextView) holder.items[i].findViewById(R.id.use1);
                markView = (MarkView) holder.items[i].findViewById(R.id.mark_view1);
                break;
            case 1:
                name = (TextView) holder.items[i].findViewById(R.id.name2);
                image = (ImageView) holder.items[i].findViewById(R.id.image2);
                progress = (RinglikeProgressBar) holder.items[i].findViewById(R.id.progressBar2);
                use = (TextView) holder.items[i].findViewById(R.id.use2);
                markView = (MarkView) holder.items[i].findViewById(R.id.mark_view2);
                break;
            case 2:
                name = (TextView) holder.items[i].findViewById(R.id.name3);
                image = (ImageView) holder.items[i].findViewById(R.id.image3);
                progress = (RinglikeProgressBar) holder.items[i].findViewById(R.id.progressBar3);
                use = (TextView) holder.items[i].findViewById(R.id.use3);
                markView = (MarkView) holder.items[i].findViewById(R.id.mark_view3);
                break;
            }
            // Sets or clears the upgrade or in-use mark on every bind, so a recycled row never
            // keeps a mark from an earlier product.
            isUsing(localProductInfo, markView);
            // A finished download (status 1) or the built-in default theme path shows the use
            // button; anything else is treated as still downloading.
            if (1 == localProductInfo.downloadStatus
                    || PathUtil.DEFAULT_THEME_PATH.equals(localProductInfo.packegeUrl)) {
                progress.setVisibility(View.GONE);
                use.setVisibility(View.VISIBLE);
                use.setText(R.string.use_button_state_use);
            } else {
                // Percent is the downloaded share of the file, for example 512 of 2048 bytes gives
                // 0.25 * 100 = 25.
                int percent = (int) ((float) localProductInfo.currentSize / localProductInfo.fileSize * 100);
                progress.setProgress(percent);
                progress.setVisibility(View.VISIBLE);
                use.setText(R.string.cancel);
            }
            // The button's tag lets onClick tell, by the view being a TextView, that the use or
            // cancel action was tapped.
            use.setTag(localProductInfo);
            use.setOnClickListener(this);

            name.setText(localProductInfo.getName());
            loadBitmap(localProductInfo, image);
        }
    }

    /**
     * An upgradable product always shows the upgrade mark; otherwise the mark shows only when the
     * product's package name matches the one currently applied for its type.
     */
    private void isUsing(LocalProductInfo localProductInfo, MarkView markView) {
        boolean isCurrentApply = false;
        if (localProductInfo.isNeedUpdatev) {
            markView.setVisibility(View.VISIBLE);
            markView.setUpgradableStatus();
        } else {
            // Types 0, 2 and 3 compare trimmed names against static values that may be null, so
            // both sides are checked for null first.
            if (localProductInfo.type == 0) {
                if (ThemeService.CurThemeUUID != null 
                        && localProductInfo.packageName != null 
                        && localProductInfo.packageName.trim().equals(ThemeService.CurThemeUUID.trim())) {
                    markView
                            .setVisibility(View.VISIBLE);
                    markView.setUsingStatus();
                    isCurrentApply = true;
                } 
            } else if (localProductInfo.type == 2) {
                if (LockService.CurLockPackageName != null 
                        && localProductInfo.packageName != null 
                        && localProductInfo.packageName.trim().equals(LockService.CurLockPackageName.trim())) {
                    markView.setVisibility(View.VISIBLE);
                    markView.setUsingStatus();
                    isCurrentApply = true;
                }
            } else if (localProductInfo.type == 3) {
                if (LiveWeatherService.CurLiveWeatherPackageName != null 
                        && localProductInfo.packageName != null 
                        && localProductInfo.packageName.trim().equals(LiveWeatherService.CurLiveWeatherPackageName.trim())) {
                    markView.setVisibility(View.VISIBLE);
                    markView.setUsingStatus();
                    isCurrentApply = true;
                }
            } else if (localProductInfo.type == 6) {
                // For type 6 the current package name is asked from DynamicWallpaperService on
                // each bind and compared without trimming.
                if (localProductInfo.packageName != null 
                        && DynamicWallpaperService.getCurApplyDynamicWallpaperPackageName(mContext)
                                .equals(localProductInfo.packageName)) {
                    isCurrentApply = true;
                    markView.setVisibility(View.VISIBLE);
                    markView.setUsingStatus();
                }
            }

            // A product of any other type, or one that is not applied, ends up with its mark
            // hidden.
            if (!isCurrentApply) {
                markView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Picks the local thumbnail cache path, keyed by package name for type 6 and by master id and
     * type otherwise.
     */
    private void loadBitmap(LocalProductInfo localProductInfo, ImageView iv) {
        String filePath = localProductInfo.type == 6 ? 
                Constants.getDynamicWallpaperThumbCachePath(localProductInfo.packageName) : Constants.getThumbCachePath(
                localProductInfo.masterId, localProductInfo.type);
        File file = new File(filePath);
        // When no local thumbnail file exists and a remote thumbnail URL is known, the path
        // derived from that URL is used instead.
        if (!file.exists() && localProductInfo.thumbUrl != null) {
            filePath = localProductInfo.type == 6 ? 
                    Constants.getDynamcWallpaperHttpThumbCachePath(localProductInfo.packageName, localProductInfo.thumbUrl) : Constants
                    .getThumbHttpCachePath(localProductInfo.masterId, localProductInfo.type, localProductInfo.thumbUrl);
        }
        // The first argument is passed as null, so only the chosen file path and the fixed theme
        // thumbnail size go to the loader.
        mAsyncLoader.loadBitmap(null, filePath, Constants.THEME_THUMB_WIDTH, Constants.THEME_THUMB_HEIGHT,
                iv);
    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // Each row layout holds three cells with ids item1 to item3, matching the name1 to name3
        // and similar ids looked up in bindView.
        View theme = inflater.inflate(R.layout.grid_item_theme_local, null, false);
        ViewHolderTheme holder = new ViewHolderTheme();
        holder.items[0] = (LinearLayout) theme.findViewById(R.id.item1);
        // Cells start hidden, and bindView makes visible only the ones that have a product.
        holder.items[0].setVisibility(View.INVISIBLE);
        holder.items[1] = (LinearLayout) theme.findViewById(R.id.item2);
        holder.items[1].setVisibility(View.INVISIBLE);
        holder.items[2] = (LinearLayout) theme.findViewById(R.id.item3);
        holder.items[2].setVisibility(View.INVISIBLE);

        // bindView reads this holder back from the row's tag.
        theme.setTag(holder);
        return theme;
    }

    /**
     * Mirrors the bindView rule for the button: a finished or default theme is applied from its
     * local path, otherwise its download is cancelled.
     */
    private void doThemeAction(LocalProductInfo localProductInfo) {
        if (1 == localProductInfo.downloadStatus
                || PathUtil.DEFAULT_THEME_PATH.equals(localProductInfo.packegeUrl)) {
            InstallTheme.applyTheme(mContext, localProductInfo.localThemePath);
        } else {
            CancelUtil.cancelDownload(mContext, localProductInfo, 0);
        }
    }

    /**
     * The number passed to cancelDownload in this method and the next two equals the product type
     * handled (2, 3 and 6).
     */
    private void doLockAction(LocalProductInfo localProductInfo) {
        if (1 == localProductInfo.downloadStatus) {
            InstallLockScreen.applyLock(mContext, localProductInfo, mHandler);
        } else {
            CancelUtil.cancelDownload(mContext, localProductInfo, 2);
        }
    }

    private void doWeatherAction(LocalProductInfo localProductInfo) {
        if (1 == localProductInfo.downloadStatus) {
            FreeWeatherUtils.applyFreeWeather(mContext, localProductInfo.getMasterId());
        } else {
            CancelUtil.cancelDownload(mContext, localProductInfo, 3);
        }
    }
    
    private void doDynamicWallpaperAction(LocalProductInfo localProductInfo) {
        if (1 == localProductInfo.downloadStatus) {
            ApplyDynamicWallpaper.applyDynamicWallpaper(mContext, localProductInfo.packageName, localProductInfo.serviceName);
        } else {
            CancelUtil.cancelDownload(mContext, localProductInfo, 6);
        }
    }
    
    /**
     * Chooses the detail screen by product type and passes the product along as the "product_info"
     * extra.
     */
    private void startDetailActiviy(LocalProductInfo localProductInfo) {
        Intent intent = new Intent();
        // The adapter's source code is written onto the product before it is put in the intent, so
        // the detail screen receives it.
        localProductInfo.sourceCode = mSourceCode;
        if (localProductInfo.type == 0) {
            intent.setClass(mContext, ThemeDetailActivity.class);
        } else if (localProductInfo.type == 2) {
            intent.setClass(mContext, LockDetailActivity.class);
        } else if (localProductInfo.type == 3) {
            intent.setClass(mContext, LiveWeatherDetailActivity.class);
        }
        // Type 6 is handled on its own: it gets an action intent instead of a class only when
        // RomVersion is 1 and LocalThemeDao reports the package as local.
        if (localProductInfo.type == 6) {
            if (Constants.RomVersion == 1) {
                if (LocalThemeDao.isLocalTheme(mContext, localProductInfo.packageName)) {
                    intent.setAction("com.nearme.themespacelib.DYNAMICWALLPAPER_DETAIL");
                    String packageName = localProductInfo.packageName;
                    // Such package names are cut at the first '-', for example
                    // "com.android.wallpaper.x-2" becomes "com.android.wallpaper.x".
                    if (packageName.startsWith("com.android.wallpaper")) {
                        packageName = localProductInfo.packageName.split("-")[0]; 
                    }
                    
                    // A missing service name is looked up once from the package and stored through
                    // LocalThemeDao, so later taps reuse it.
                    if (localProductInfo.serviceName == null) {
                        localProductInfo.serviceName = ApplyDynamicWallpaper.getServiceName(mContext, packageName);
                        LocalThemeDao.updateServiceName(mContext, localProductInfo);
                    }
                    intent.putExtra("intent_data_package_name", packageName);
                    intent.putExtra("intent_data_service_name", localProductInfo.serviceName);
                    intent.putExtra("intent_data_wallpaper_name", localProductInfo.getName());
                } else {
                    intent.setClass(mContext, DynamicDetailActivity.class);
                    intent.putExtra("product_info", localProductInfo);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                }
            } else {
                intent.setClass(mContext, DynamicDetailActivity.class);
                intent.putExtra("product_info", localProductInfo);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            }
        } else {
            // Types 0, 2 and 3 reach here with their activity class already set above.
            intent.putExtra("product_info", localProductInfo);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        }
        mContext.startActivity(intent);
    }
    
    /**
     * Dispatches the use or cancel button by product type; any type other than 0, 2, 3 and 6 does
     * nothing.
     */
    private void doUse(LocalProductInfo localProductInfo) {
        switch (localProductInfo.type) {
        case 0:
            doThemeAction(localProductInfo);
            break;
        case 2:
            doLockAction(localProductInfo);
            break;
        case 3:
            doWeatherAction(localProductInfo);
            break;
        case 6:
            doDynamicWallpaperAction(localProductInfo);
            break;
        }
    }
    
    /**
     * Row cells are LinearLayouts, so only the use button takes the TextView branch; both branches
     * read the same product from the tag.
     */
    @Override
    public void onClick(View v) {
        LocalProductInfo localProductInfo = (LocalProductInfo) v.getTag();
        if (v instanceof TextView) {
            doUse(localProductInfo);
        } else {
            startDetailActiviy(localProductInfo);
        }
    }
}
