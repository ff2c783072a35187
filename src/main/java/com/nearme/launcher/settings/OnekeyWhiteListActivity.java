/*
 * Shows the installed apps as a grid and lets the user tick apps into a list of package names that
 * is stored in the launcher preferences. onCreate loads the apps from IconCache, the currently
 * stored list from CleanThemeDrawable and an ordering list from resources. It sorts the apps once,
 * then init wires the grid and the two buttons. Taps toggle a package in mWhiteList and redraw the
 * grid without resorting. Nothing is written until Confirm saves mWhiteList; Cancel finishes
 * without saving.
 */
package com.nearme.launcher.settings;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.nearme.commonlib.statics.BaseStaticsActivity;
import com.nearme.commonlib.statics.StatisticsEvent;
import com.nearme.commonlib.statics.StatisticsProxy;
import com.nearme.launcher.R;
import com.nearme.launcher.appwidget.theme.CleanThemeDrawable;
import com.nearme.launcher.common.ToastEx;
import com.oppo.launcher.ApplicationInfo;
import com.oppo.launcher.IconCache;
import com.oppo.launcher.LauncherApplication;
import com.oppo.launcher.settings.Setting;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;

public class OnekeyWhiteListActivity extends BaseStaticsActivity {
    /**
     * Package names currently ticked: it starts as the stored list, grid taps toggle it, the sort
     * reads it, and Confirm saves it.
     */
    private final List<String> mWhiteList = new ArrayList<String>();
    private final List<ApplicationInfo> mAppList = new ArrayList<ApplicationInfo>();
    private ImageAdapter mImageAdapter;

    /**
     * Pixel width of each grid cell; onCreate replaces the 100 default from resources before any
     * cell is built.
     */
    private int mContentItemWidth = 100;

    /**
     * Package names from R.array.special_list; a package's index here moves it earlier in the sort
     * (see getPackagePriority).
     */
    private List<String> mSpecialList;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_onekey_whitelist);
        Resources res = getResources();
        mContentItemWidth = res.getDimensionPixelSize(R.dimen.folder_content_item_width);
        IconCache iconCache = IconCache.getInstance();
        // Without the icon cache there is no app list to show, so the screen warns and closes
        // before any view is wired.
        if (iconCache != null) {
            mAppList.clear();
            iconCache.getInstalledAppList(mAppList);
        } else {
            ToastEx.showToast(this, R.string.warn_no_app, Toast.LENGTH_SHORT);
            finish();
            return;
        }
        // The stored list and mSpecialList must be loaded before sortApplist, because the
        // comparator reads both of them.
        initWhitelist();
        mSpecialList = new ArrayList<String>();
        // Fixed-size view of the resource array; this class only reads it, through indexOf.
        mSpecialList = Arrays.asList(res.getStringArray(R.array.special_list));
        sortApplist();
        init();

    }

    public void init() {
        GridView gridview = (GridView) findViewById(R.id.appgridview);
        mImageAdapter = new ImageAdapter(this.getApplicationContext());
        gridview.setAdapter(mImageAdapter);
        gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The tag is the package name set in ImageAdapter.getView, so a tap toggles a
                // package rather than a grid position.
                String packageName = (String) view.getTag();
                if (!mWhiteList.contains(packageName)) {
                    mWhiteList.add(packageName);

                } else {
                    mWhiteList.remove(packageName);
                }
                // The redraw only refreshes the overlays; mAppList is not resorted, so a newly
                // ticked app stays where it is.
                mImageAdapter.notifyDataSetChanged();
            }

        });

        // With three folder rows, the content area uses the smaller height dimension.
        if (3 == LauncherApplication.sFolderRows) {
            View mLllistContent = findViewById(R.id.onekey_whitelist_llayout_content);
            LinearLayout.LayoutParams lpCoFrameContent = (LinearLayout.LayoutParams) mLllistContent
                    .getLayoutParams();
            lpCoFrameContent.height = getResources().getDimensionPixelSize(
                    R.dimen.white_list_content_height_small);
            mLllistContent.setLayoutParams(lpCoFrameContent);
        }

        View.OnClickListener listener = new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.btn_whitelist_confirm:
                        StatisticsProxy.onEvent(OnekeyWhiteListActivity.this, StatisticsEvent.LAUNCHER_SETTINGS_TOOLS_WHITE_LIST_CONFIRM);
                        // The set is saved before finish, so it is already written when the screen
                        // closes.
                        savelist();
                        finish();
                        break;
                    case R.id.btn_whitelist_cancel:
                        StatisticsProxy.onEvent(OnekeyWhiteListActivity.this, StatisticsEvent.LAUNCHER_SETTINGS_TOOLS_WHITE_LIST_CANCEL);
                        finish();
                        break;
                    default:
                        break;
                }

            }

        };
        findViewById(R.id.btn_whitelist_confirm).setOnClickListener(listener);
        findViewById(R.id.btn_whitelist_cancel).setOnClickListener(listener);
    }

    private void savelist() {
        SharedPreferences pref = Setting.getLauncherSettingPreferences(OnekeyWhiteListActivity.this);
        SharedPreferences.Editor editor = pref.edit();
        // Stored as a string set, so any duplicate names from the initial list collapse to one
        // entry and the order is lost.
        editor.putStringSet("pref.key.clean.whitelst", new HashSet<>(mWhiteList));
        // commit writes synchronously, so the value is stored before finish runs.
        editor.commit();
    }

    private void initWhitelist() {
        mWhiteList.clear();
        List<String> list = CleanThemeDrawable.getWhiteProcessNameList(OnekeyWhiteListActivity.this);
        // A null list leaves the selection empty.
        if (list != null) {
            mWhiteList.addAll(list);
        }
    }

    private void sortApplist() {

        // Titles are compared with Chinese-locale collation rules.
        final Collator collator = Collator.getInstance(Locale.CHINA);
        Collections.sort(mAppList, new Comparator<ApplicationInfo>() {
            @Override
            public int compare(ApplicationInfo lhs, ApplicationInfo rhs) {

                // A lower priority sorts first; equal priorities fall back to comparing titles.
                int retf = getPackagePriority(lhs.getPackageName());
                int rets = getPackagePriority(rhs.getPackageName());
                int ret = 0;
                if (retf < rets) {
                    ret = -1;
                } else if (retf > rets) {
                    ret = 1;
                } else {
                    String titlef = lhs.getTitleString();
                    String titles = rhs.getTitleString();
                    ret = collator.compare(titlef, titles);
                }
                return ret;
            }
        });
    }

    /**
     * Returns 0 for an ordinary package, subtracts 100 if it is ticked, and subtracts its index in
     * mSpecialList if it is listed there; both can apply. For example, a ticked package at index 2
     * gives -102, which sorts ahead of a ticked one at index 0 (-100). That in turn sorts ahead of
     * any unticked package whose index is below 100. Index 0 subtracts nothing, so that package
     * ties with ordinary ones and is placed by title.
     */
    private int getPackagePriority(String pkg) {
        int ret = 0;

        if (mWhiteList.contains(pkg)) {
            ret -= 100;
        }

        int index = mSpecialList.indexOf(pkg);
        if (index >= 0) {
            ret -= index;
        }

        return ret;
    }

    private class ImageAdapter extends BaseAdapter {
        private final Context mContext;

        public ImageAdapter(Context c) {
            mContext = c;
        }

        @Override
        public int getCount() {
            return mAppList.size();
        }

        @Override
        public Object getItem(int position) {
            // Returns the position itself, not the ApplicationInfo; the click handler uses the
            // view tag instead.
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A fresh cell is inflated on every call; convertView is not reused.
            View viewItem = LayoutInflater.from(mContext).inflate(R.layout.item, null);
            AbsListView.LayoutParams lpItem = new AbsListView.LayoutParams(mContentItemWidth,
                    parent.getHeight() / LauncherApplication.sFolderRows);
            viewItem.setLayoutParams(lpItem);
            ImageView imgIcon = (ImageView) viewItem.findViewById(R.id.image_item);
            final ImageView imgSelectedFlag = (ImageView) viewItem.findViewById(R.id.selected_bg);
            TextView tvTitle = (TextView) viewItem.findViewById(R.id.text_item);

            final ApplicationInfo info = mAppList.get(position);
            final String strPackageName = info.componentName.getPackageName();
            viewItem.setTag(strPackageName);
            // The overlay background appears only on ticked packages.
            if (mWhiteList.contains(strPackageName)) {
                imgSelectedFlag.setBackgroundResource(R.drawable.folder_selected_bg);
            } else {
                imgSelectedFlag.setBackgroundDrawable(null);
            }
            imgIcon.setImageBitmap(info.getIcon());
            tvTitle.setText(info.getTitleString());
            return viewItem;
        }

    }

}
