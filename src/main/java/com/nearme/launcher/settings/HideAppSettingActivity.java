/*
 * Lists the apps that IconCache.getSystemAppInstance returns in a grid so the user can mark which
 * to hide, and applies the choices only on confirm. onCreate sorts the apps, wraps each one in
 * AppInstanceWrap and fills the adapter. Each wrapper holds a pending visibility apart from the
 * AppInstance's own. Tapping a cell flips that pending value and rebinds only that cell. Confirm
 * runs doApply, which writes back just the changed entries, marks them for rebind and, if any
 * changed, sends one update request to the LauncherModel's package update handler. Cancel closes
 * without writing anything.
 */
package com.nearme.launcher.settings;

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

import com.nearme.launcher.AppInstance;
import com.nearme.launcher.R;
import com.nearme.launcher.common.Views;
import com.nearme.themespace.activities.BaseActivity;
import com.oppo.launcher.IconCache;
import com.oppo.launcher.LauncherApplication;
import com.oppo.launcher.LauncherModel;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

public class HideAppSettingActivity extends BaseActivity {
    /**
     * Keeps the visibility seen at creation next to an editable copy, so edits stay local until
     * doApply. isChanged compares the two, so toggling an item twice counts as unchanged.
     */
    private static final class AppInstanceWrap {
        private final AppInstance mInstance;
        private final int mInitialVisibility;
        private int mVisibility;
        
        public AppInstanceWrap(final AppInstance instance) {
            mInstance = instance;
            mInitialVisibility = instance.mVisibility;
            mVisibility = instance.mVisibility;
        }
        
        public boolean isChanged() {
            return mInitialVisibility != mVisibility;
        }
        
        /**
         * VISIBILITY_NORMAL becomes VISIBILITY_HIDE, and any other value becomes NORMAL. Example:
         * starting from HIDE, one tap gives NORMAL and isChanged is true; a second tap gives HIDE
         * and isChanged is false.
         */
        public void changeVisibile() {
            if (mVisibility == AppInstance.VISIBILITY_NORMAL) {
                mVisibility = AppInstance.VISIBILITY_HIDE;
            } else {
                mVisibility = AppInstance.VISIBILITY_NORMAL;
            }
        }
    }
    private GridView mGridView;
    private IconCache mIconCache;
    private LayoutInflater mInflater;
    /**
     * This is a fallback cell width in pixels. onCreate replaces it with the
     * folder_content_item_width dimension.
     */
    private int mContentItemWidth = 100;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_onekey_whitelist);
        
        mInflater = LayoutInflater.from(this);
        mContentItemWidth = getResources().getDimensionPixelSize(
                R.dimen.folder_content_item_width);
        
        ((TextView) Views.findViewById(this, R.id.title)).setText(R.string.hide_app_acitivity_title);
        Views.setViewClickListener(this, R.id.btn_whitelist_confirm, mPositiveListener);
        Views.setViewClickListener(this, R.id.btn_whitelist_cancel, mNegativeListener);
        
        
        // Without an IconCache there is no source of apps, so the screen closes. The return skips
        // the rest of setup and leaves mAdapter null, which is why onDestroy and doApply check it.
        mIconCache = IconCache.getInstance();
        if(mIconCache == null) {
            this.finish();
            return;
        }
        
        // With three folder rows the content area gets the smaller fixed height. The cast assumes
        // the content view sits in a LinearLayout.
        if(LauncherApplication.sFolderRows == 3){
            View layout = findViewById(R.id.onekey_whitelist_llayout_content);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) layout.getLayoutParams();
            params.height = getResources().getDimensionPixelSize(
                    R.dimen.white_list_content_height_small);
            layout.setLayoutParams(params);
        }
        final List<AppInstance> list = new ArrayList<AppInstance>();
        mIconCache.getSystemAppInstance(list);
        sortInstanceList(list);
        mAdapter = new GridItemAdapter();
        for (final AppInstance iter : list) {
            mAdapter.mInstanceList.add(new AppInstanceWrap(iter));
        }
        // Only the temporary list is cleared. The AppInstance objects stay reachable through their
        // wrappers in the adapter.
        list.clear();
        mGridView = (GridView) Views.findViewById(this,
                R.id.appgridview);
        mGridView.setOnItemClickListener(mGridItemClickListener);
        mGridView.setAdapter(mAdapter);
    }
    
    @Override
    protected void onDestroy() {
        if (mAdapter != null) {
            mAdapter.mInstanceList.clear();
        }
        super.onDestroy();
    }
    
    private final AdapterView.OnItemClickListener mGridItemClickListener = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position,
                long id) {
            // The position indexes the adapter's own list directly, because cells are produced in
            // that list's order.
            AppInstanceWrap item = mAdapter.mInstanceList.get(position);
            item.changeVisibile();
            // Rebinding just the tapped view updates its check mark at once, without notifying the
            // adapter to rebuild every cell.
            bind(view, item);
        }

    };
    
    private final View.OnClickListener mPositiveListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            doApply();
            finish();
        }
    };
    
    private final View.OnClickListener mNegativeListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            finish();
        }
    };
    
    private class GridItemAdapter extends BaseAdapter {
        private final List<AppInstanceWrap> mInstanceList = new ArrayList<AppInstanceWrap>();

        public GridItemAdapter() {
        }

        @Override
        public int getCount() {
            return mInstanceList.size();
        }

        @Override
        public Object getItem(int position) {
            return mInstanceList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A new cell is inflated on every call and convertView is ignored. Each cell's height
            // is the grid height split by sFolderRows; for example, 600 px over 3 rows gives 200
            // px cells.
            View view = mInflater.inflate(R.layout.item, null);
            AbsListView.LayoutParams params = new AbsListView.LayoutParams(mContentItemWidth, parent
                    .getHeight() / LauncherApplication.sFolderRows);
            view.setLayoutParams(params);
            final AppInstanceWrap data = mInstanceList.get(position);
            bind(view, data);
            return view;
        }
    }
    
    private GridItemAdapter mAdapter;
    private void doApply() {
        if (mAdapter != null) {
            boolean hasChanged = false;
            // Only wrappers whose pending visibility differs from the initial one are written, so
            // untouched apps are never rebound.
            for (final AppInstanceWrap iter: mAdapter.mInstanceList) {
                if (iter.isChanged()) {
                    hasChanged = true;
                    iter.mInstance.setVisibility(iter.mVisibility);
                    iter.mInstance.setRequestRebind(true);
                }
            }
            // A single update request covers all changed apps. If nothing changed, the model is
            // not touched at all.
            if (hasChanged) {
                LauncherModel model = LauncherModel.getInstance(true);
                model.mPackageUpdateHandler.requestUpdate();
            }
        }
    }
    
    private void bind(View view, final AppInstanceWrap data) {

        TextView titleTextView = (TextView) Views.findViewById(view,
                R.id.text_item);
        titleTextView.setText(data.mInstance.mTitle);

        ImageView checkView = (ImageView) Views.findViewById(view,
                R.id.selected_bg);
        // Any visibility other than NORMAL shows the selected background, so a marked cell is one
        // that will be hidden.
        if (data.mVisibility != AppInstance.VISIBILITY_NORMAL) {
            checkView.setBackgroundResource(R.drawable.folder_selected_bg);
        } else {
            checkView.setBackgroundDrawable(null);
        }

        ImageView iconView = (ImageView) Views.findViewById(view,
                R.id.image_item);
        iconView.setImageBitmap(data.mInstance.getThemeBitmap());
    }
    
  //先按可见性(不可见在前),再按名字排序
    private void sortInstanceList(List<AppInstance> list) {
        // A Collator for the Chinese locale orders titles by that locale's collation rules rather
        // than by raw character codes.
        final Collator collator = Collator.getInstance(Locale.CHINA);
        Collections.sort(list, new Comparator<AppInstance>(){

            @Override
            public int compare(AppInstance lhs, AppInstance rhs) {
                int result = 1;
                // Example: a hidden lhs (0) against a visible rhs (1) gives -1, so the hidden app
                // comes first. When both have the same visibility, the titles decide the order.
                final int v1 = lhs.isVisible() ? 1: 0;
                final int v2 = rhs.isVisible() ? 1: 0;
                if (v1 != v2) {
                    result = v1 < v2 ? -1 : 1;
                } else {
                    result = collator.compare(lhs.mTitle, rhs.mTitle);
                }
                return result;
            }});
    }
}
