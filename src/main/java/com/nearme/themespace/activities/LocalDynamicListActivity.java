/*
 * Shows installed items of type code 6 from a sorted database cursor in one list, tags the adapter
 * with source code "1010", and stops DynamicWallpaperService when the page closes.
 */
package com.nearme.themespace.activities;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;

import com.nearme.themespace.R;
import com.nearme.themespace.adapter.ThemeCursorAdapter;
import com.nearme.themespace.db.LocalThemeDao;
import com.nearme.themespace.services.all.DynamicWallpaperService;
import com.nearme.themespace.services.all.StatusCache;
import com.nearme.themespace.ui.ListContentView;
import com.nearme.themespace.ui.TopBarView;

public class LocalDynamicListActivity extends BaseActivity{
    private ListContentView mContentView;
    private ThemeCursorAdapter mLocalSlidingAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Status messages are set up for type code 6 before the layout is set; the weather pages
        // use 3 instead.
        StatusCache.initMessages(this,6);
        setContentView(R.layout.abstract_single_online_activity_layuot);
        initView();
    }

    private void initView() {
        TopBarView topBarView = (TopBarView) findViewById(R.id.fresh_activity_top_bar_view);
        topBarView.setTitle(R.string.local_dynamic_walllpaper);
        mContentView = (ListContentView) findViewById(R.id.fresh_activity_list);
        Cursor cursor = LocalThemeDao.getSortedCursor(this,6);
        // The cursor query and the adapter both use type code 6. The list is marked finished right
        // away, since the cursor is already loaded.
        mLocalSlidingAdapter = new ThemeCursorAdapter(this, cursor, 6);
		mLocalSlidingAdapter.setSourceCode("1010");
        mContentView.getListView().setAdapter(mLocalSlidingAdapter);
        mLocalSlidingAdapter.setLoadStoped(false);
        mContentView.loadDataFinished();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        stopAllService();
        // Runs after the base teardown and after the service stop request.
        mLocalSlidingAdapter.clear();
    }

    private void stopAllService(){
        Intent intent = new Intent(LocalDynamicListActivity.this, DynamicWallpaperService.class);
        stopService(intent);
    }
}
