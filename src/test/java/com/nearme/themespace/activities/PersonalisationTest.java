package com.nearme.themespace.activities;

import android.app.Activity;
import android.content.Intent;

import com.nearme.themespace.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;


import static com.nearme.themespace.activities.StoreScreens.detail;
import static com.nearme.themespace.activities.StoreScreens.idleUntil;
import static com.nearme.themespace.activities.StoreScreens.onlineItems;
import static com.nearme.themespace.activities.StoreScreens.open;
import static org.junit.Assert.assertTrue;

/** Jobs 3 and 4: wallpaper category lists, lock screens, fonts, live weather and dynamic wallpapers with their details. */
@RunWith(RobolectricTestRunner.class)
public class PersonalisationTest {

    @org.junit.After
    public void tearDown() {
        StoreScreens.closeAll();
    }

    @Before
    public void setUp() {
        StoreScreens.init();
    }

    @Test
    public void onlineListsAndDetailsComeFromTheServer() {
        check(WallpaperListActivity.class, new Intent().putExtra(WallpaperListActivity.WALLPAPER_TYPE, 6));
        check(LockActivity.class, new Intent());
        check(FontActivity.class, new Intent());
        check(LiveWeatherActivity.class, new Intent());
        check(DynamicWallpaperActivity.class, new Intent());
        for (Intent detail : Arrays.asList(detail(3001, 2, "Glass Ring", "com.nearme.lock.glassring"),
                detail(5001, 4, "Round Hand", "com.monotype.android.font.roundhand"),
                detail(4001, 3, "Rain Drops", "com.nearme.weather.raindrops"),
                detail(6001, 6, "Starry Flow", "com.nearme.live.starryflow"))) {
            Class<? extends Activity> screen = new Class[] {LockDetailActivity.class, FontDetailActivity.class,
                    LiveWeatherDetailActivity.class, DynamicDetailActivity.class}[Arrays.asList(2, 4, 3, 6)
                    .indexOf(((com.nearme.themespace.model.ProductDetilsInfo) detail
                            .getParcelableExtra(DetailAbstractActivity.PRODUCT_INFO)).type)];
            Activity activity = open(screen, detail);
            idleUntil(() -> activity.findViewById(R.id.content_view).isShown());
            assertTrue(screen.getSimpleName(), activity.findViewById(R.id.content_view).isShown());
        }
    }

    private static void check(Class<? extends Activity> screen, Intent intent) {
        Activity activity = open(screen, intent);
        idleUntil(() -> onlineItems(activity) > 0);
        assertTrue(screen.getSimpleName(), onlineItems(activity) > 0);
    }
}
