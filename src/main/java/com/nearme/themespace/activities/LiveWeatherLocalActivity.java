/*
 * Shows installed items of type code 3 from a sorted database cursor in one list, and stops
 * LiveWeatherService when the page is destroyed.
 */
package com.nearme.themespace.activities;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;

import com.nearme.themespace.R;
import com.nearme.themespace.adapter.ThemeCursorAdapter;
import com.nearme.themespace.db.LocalThemeDao;
import com.nearme.themespace.services.all.LiveWeatherService;
import com.nearme.themespace.services.all.StatusCache;
import com.nearme.themespace.ui.ListContentView;
import com.nearme.themespace.ui.TopBarView;

public class LiveWeatherLocalActivity extends BaseActivity {

    private ListContentView mContentView;
    private ThemeCursorAdapter mLocalSlidingAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.abstract_single_online_activity_layuot);
        initView();
        StatusCache.initMessages(this,3);
    }

    private void initView() {
        TopBarView topBarView = (TopBarView) findViewById(R.id.fresh_activity_top_bar_view);
        topBarView.setTitle(R.string.local_live_weather);
        mContentView = (ListContentView) findViewById(R.id.fresh_activity_list);
        Cursor cursor = LocalThemeDao.getSortedCursor(this,3);
        // A null cursor puts the list in no-content state 2 and leaves mLocalSlidingAdapter null,
        // which onDestroy checks before clearing it.
        if(cursor == null){
            mContentView.setNoContentState(2);
        }else{
            mLocalSlidingAdapter = new ThemeCursorAdapter(this, cursor, 3);
            mContentView.getListView().setAdapter(mLocalSlidingAdapter);
            // The adapter is told loading is not stopped, and the list is marked finished at once,
            // since the cursor is already available.
            mLocalSlidingAdapter.setLoadStoped(false);
            mContentView.loadDataFinished();
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs after super.onDestroy, so the service is stopped whenever this page goes away, even
        // when no cursor was obtained.
        stopAllService();
        if(mLocalSlidingAdapter != null){
            mLocalSlidingAdapter.clear();
        }
    }

    private void stopAllService(){
        Intent intent = new Intent(LiveWeatherLocalActivity.this, LiveWeatherService.class);
        stopService(intent);
    }
}
