package com.nearme.themespace.activities;

import android.content.Intent;
import android.widget.ListView;

import com.nearme.themespace.R;
import com.nearme.themespace.ui.PersonalityView;
import com.nearme.themespace.ui.TabView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 1: the store's start screen opens the home screen with its three pages. */
@RunWith(RobolectricTestRunner.class)
public class StoreStartTest {
    @Before
    public void setUp() {
        StoreScreens.init();
    }

    @After
    public void tearDown() {
        StoreScreens.closeAll();
    }

    @Test
    public void startOpensHomeWithOnlineLocalAndPersonalityPages() {
        ThemeActivity start = StoreScreens.open(ThemeActivity.class, new Intent());
        Intent next = shadowOf(start).getNextStartedActivity();
        assertEquals(ThemeMainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(start.isFinishing());

        ThemeMainActivity home = StoreScreens.open(ThemeMainActivity.class, next);
        StoreScreens.idleUntil(() -> home.mOnlineSlidingAdpater.getItemCount() > 0);
        TabView tabs = (TabView) home.findViewById(R.id.tab_view);
        assertNotNull(tabs);
        assertEquals(3, home.mPageContainer.size());
        assertTrue(home.mPageContainer.get(2) instanceof PersonalityView);
        assertEquals(5, home.mOnlineSlidingAdpater.getItemCount());
        ListView online = home.mOnlineView.getListView();
        assertEquals(1, online.getHeaderViewsCount());
        assertNotNull(home.mPersonalityView.findViewById(R.id.wallpaper_item));
    }
}
