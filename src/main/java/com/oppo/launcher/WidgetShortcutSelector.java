/*
 * Builds a grid adapter of icon-and-label shortcuts, one per installed app widget provider with an
 * icon. Providers from packages in widget_display come first, Play Store providers met while
 * searching are dropped, and the rest follow. Loading runs in the constructor and again on reset,
 * filling SelectorAdapter and mHashMapInfo. A click adds the tagged widget to the current
 * workspace screen, and long clicks go to the launcher itself.
 */
package com.oppo.launcher;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProviderInfo;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.nearme.launcher.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class WidgetShortcutSelector {

    private static final boolean DEBUG = false;
    private static final String TAG = "WidgetShortcutSelector";
    private static final String VENDING = "com.android.vending";
    private Launcher mLauncher;
    private int mTextColor;
    private float mTextSize;
    private SelectorAdapter mCommonAdapter;
    
    /**
     * Keyed by provider class name, so a same-named class from another package overwrites the
     * earlier entry; reset does not clear it, and reloading overwrites entries by key.
     */
    public HashMap<String,OppoPendingAddWidgetInfo> mHashMapInfo = new HashMap<String,OppoPendingAddWidgetInfo>();

    public WidgetShortcutSelector(Launcher launcher) {
        mLauncher = launcher;
        mTextColor = mLauncher.getResources().getColor(R.color.widget_icon_text_color);
        // Stored in pixels to match the COMPLEX_UNIT_PX unit used when the size is applied to the
        // label.
        mTextSize = mLauncher.getResources().getDimensionPixelOffset(R.dimen.widget_icon_text_size);
        mCommonAdapter = new SelectorAdapter();
        loadAllAppWidget();
    }

    public BaseAdapter getAdapter() {
        return mCommonAdapter;
    }
    
    public void reset(){
        mCommonAdapter.clear();
        loadAllAppWidget();
    }

    private void addWidgetInfo(OppoPendingAddWidgetInfo widgetInfo) {
       mCommonAdapter.add(widgetInfo);
       // Notifies on every add, so the grid refreshes once per widget while loading.
       mCommonAdapter.notifyDataSetChanged();
    }

    /**
     * load all app widget
     */
    private void loadAllAppWidget() {
        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(mLauncher
                .getApplicationContext());
        List<AppWidgetProviderInfo> appProviders = Utilities.getAllAppWidgetsProviders(
                mLauncher.getApplicationContext(), appWidgetManager);
        int appProviderSize = appProviders.size();
        AppWidgetProviderInfo provider;
        String packageNameString;
        List<AppWidgetProviderInfo> providers = new ArrayList<AppWidgetProviderInfo>();
        String[] extras = mLauncher.getResources().getStringArray(R.array.widget_display);
        for (int i = 0; i < extras.length; i++) {
            for (int j = 0; j < appProviderSize; j++) {
                // appProviderSize is decremented along with each removal, keeping the bound equal
                // to the list size.
                if (appProviders.size() > j) {
                    provider = appProviders.get(j);
                    packageNameString = provider.provider.getPackageName();
                    if (packageNameString.equals(extras[i])) {
                        providers.add(provider);
                        // Removing the match keeps addAll below from adding it again.
                        appProviders.remove(j);
                        appProviderSize--;
                        break;
                    } else if(VENDING.equals(packageNameString)){//just for Vending
                        appProviders.remove(j);
                        appProviderSize--;
                    }
                }
            }
        }
        providers.addAll(appProviders);
        String[] oppoWidget = mLauncher.getResources().getStringArray(R.array.oppo_widget);
        for (int i = 0, providerSize = providers.size(); i < providerSize; i++) {
            provider = providers.get(i);
            OppoPendingAddWidgetInfo widgetInfo = new OppoPendingAddWidgetInfo(provider);
            
            String className = provider.provider.getClassName();
            widgetInfo.title = provider.label;
            int icon = provider.icon;
            // Providers without an icon get neither a shortcut nor a map entry.
            if (icon != 0) {
                widgetInfo.icon = icon;
                boolean styleType = false;
                for (int j = 0; j < oppoWidget.length; j++) {
                    if (oppoWidget[j].equals(provider.provider.getPackageName())) {
                        styleType = false;
                        break;
                    }
                }
                
                // The flag is later passed to createIconBitmap when the shortcut icon is drawn.
                widgetInfo.isPhoneStyle = styleType;
                widgetInfo.minWidth = provider.minWidth;
                widgetInfo.minHeight = provider.minHeight;
                widgetInfo.componentName = provider.provider;
                widgetInfo.itemType = LauncherSettings.Favorites.ITEM_TYPE_APPWIDGET;
                widgetInfo.container = LauncherSettings.Favorites.CONTAINER_DESKTOP;
                int[] spanXY = mLauncher.getSpanForWidget(widgetInfo, null);
                widgetInfo.spanX = spanXY[0];
                widgetInfo.spanY = spanXY[1];
                addWidgetInfo(widgetInfo);
                mHashMapInfo.put(className, widgetInfo);
            }
        }
    }

    /**
     * List-backed adapter whose items are the widget infos themselves and whose item ids are their
     * positions.
     */
    private class SelectorAdapter extends BaseAdapter {
        private ArrayList<OppoPendingAddWidgetInfo> mWidgetInfoList;
        public SelectorAdapter() {
            mWidgetInfoList = new ArrayList<OppoPendingAddWidgetInfo>();
        }

        public void add(OppoPendingAddWidgetInfo info) {
            mWidgetInfoList.add(info);
        }

        public void clear() {
            mWidgetInfoList.clear();
        }

        @Override
        public int getCount() {
            return mWidgetInfoList.size();
        }

        @Override
        public Object getItem(int position) {
            return mWidgetInfoList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            OppoPendingAddWidgetInfo item = mWidgetInfoList.get(position);

            // The view is built when none is recycled or the recycled one shows another item;
            // the tag, listeners and day digits are refreshed.
            if (convertView == null || convertView.getTag() != item) {
                // The icon is loaded by resource id from the provider's package; a null drawable
                // falls back to the model's fallback icon.
                Drawable icon = mLauncher.getPackageManager().getDrawable(item.componentName.getPackageName(),
                            item.icon, null);
                Bitmap bitmapIcon;
                if(icon == null){
                    bitmapIcon = mLauncher.getModel().getFallbackIcon();
                }else {
                    bitmapIcon = Utilities.createIconBitmap(icon, mLauncher, item.isPhoneStyle,-1);
                }

                convertView = createWidgetShortcut(parent, bitmapIcon, item.title);
            }
            // For this calendar package, the current day is split into digits; for example, day 27
            // gives recordDayFirst 2 and recordDaySecond 7.
            if ("com.oppo.widget.newcalendar".equals(item.componentName.getPackageName())) {
                int day = mLauncher.getDateDay();
                item.recordDayFirst = day / 10;
                item.recordDaySecond = day % 10;
            }
            convertView.setOnClickListener(mOnClickListener);
            convertView.setOnLongClickListener(mLauncher);
            convertView.setHapticFeedbackEnabled(false);
            // The tag marks which item the view shows, for the reuse check above, and it carries
            // the info the click listener reads.
            convertView.setTag(item);
            return convertView;
        }
    }

    private View.OnClickListener mOnClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // Views without widget info as their tag are ignored; otherwise the widget goes to the
            // desktop container on the current screen, with the last two arguments null.
            Object tag = v.getTag();
            if (tag instanceof OppoPendingAddWidgetInfo) {
                OppoPendingAddWidgetInfo wi = (OppoPendingAddWidgetInfo) tag;

                PendingAddWidgetInfo info = wi;
                mLauncher.addAppWidgetFromDrop(info, LauncherSettings.Favorites.CONTAINER_DESKTOP,
                        mLauncher.getCurrentWorkspaceScreen(), null, null);
            }
        }
    };

    /**
     * Returns null when there is no launcher. Otherwise it inflates widget_shortcut as a
     * BubbleTextView, with the bitmap as the top compound drawable. The label is passed through
     * getStandardString with a paint in the selector's text color and size.
     */
    private View createWidgetShortcut(ViewGroup parent, Bitmap icon, CharSequence label) {
        if (mLauncher == null) {
            return null;
        }
        BubbleTextView favorite = (BubbleTextView) LayoutInflater.from(mLauncher).inflate(
                R.layout.widget_shortcut, parent, false);
        ImageView mImage = new ImageView(mLauncher);
        if (icon != null) {
            favorite.setCompoundDrawablesWithIntrinsicBounds(null,
                    new FastBitmapDrawable(icon), null, null);
        }

        mImage.setImageBitmap(icon);

        if (label != null) {
            Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
            p.setColor(mTextColor);
            p.setTextSize(mTextSize);
            String labelStr = label.toString();
            labelStr = mLauncher.getStandardString(91, labelStr, p);
            favorite.setText(labelStr);
            favorite.setTextSize(TypedValue.COMPLEX_UNIT_PX, mTextSize);
            favorite.setTextColor(mTextColor);
            favorite.setShadowLayer(0.1f, 0, 0, mTextColor);
        }
        favorite.setDarkEffectListener(mLauncher.getDarkEffectListener());
        return favorite;
    }
}
