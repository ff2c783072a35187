package com.oppo.launcher.weatherIcon;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.ViewGroup;

import com.oppo.launcher.BubbleTextView;
import com.oppo.launcher.CellLayout;
import com.oppo.launcher.FastBitmapDrawable;
import com.oppo.launcher.Launcher;
import com.oppo.launcher.LiveWeatherPreviewItem;
import com.oppo.launcher.ModelTestSupport;
import com.oppo.launcher.settings.Setting;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The icons of the home screen show the live weather that is chosen: snow piles up on them,
 * thunder flashes, and no weather takes it off; the weather chosen is there again at the next start.
 */
@RunWith(RobolectricTestRunner.class)
public class WeatherIconTest {

    private static void choose(Launcher launcher, String type) {
        // An item built with only the type set; handleOnClick applies it as a tap on the item
        // would.
        LiveWeatherPreviewItem item = new LiveWeatherPreviewItem("", null, type);
        item.setLauncher(launcher);
        item.handleOnClick();
    }

    private static ActivityController<Launcher> start() throws Exception {
        ActivityController<Launcher> controller = Robolectric.buildActivity(Launcher.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME)).setup();
        ModelTestSupport.settle();
        return controller;
    }

    @Test
    public void iconsAnimateByTheChosenWeather() throws Exception {
        // Settings: an app that the default layout puts on the first page at (3, 2).
        ModelTestSupport.install("com.android.settings", "com.android.settings.Settings", "Settings", true);
        ActivityController<Launcher> controller = start();
        Launcher launcher = controller.get();
        // An icon of the home screen, 48 px high.
        BubbleTextView icon = new BubbleTextView(launcher);
        // The icon's picture is a 48 x 48 top drawable.
        icon.setCompoundDrawablesWithIntrinsicBounds(null,
                new FastBitmapDrawable(Bitmap.createBitmap(48, 48, Bitmap.Config.ARGB_8888)), null, null);
        ((ViewGroup) launcher.getWorkspace().getChildAt(0)).addView(icon);

        choose(launcher, Setting.LIVE_WEATHER_COMPONET_SNOW);
        assertTrue(icon.getDrawInfo() instanceof SnowIconDrawInfo);
        assertTrue(icon.getDrawInfo().isAnimating());
        // Two seconds of looper time let the snow pile settle.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // 48 px / config_IconSnowHeight (8): the pile has stopped at 6 px.
        assertFalse(icon.getDrawInfo().isAnimating());

        choose(launcher, Setting.LIVE_WEATHER_COMPONET_THUNDERSHOWER);
        ThunderIconDrawInfo thunder = (ThunderIconDrawInfo) icon.getDrawInfo();
        assertTrue(thunder.isFlashing());
        // Flashing lasts FLASH_FRAMES frames of FRAME_DELAY ms each; 10 ms more ends it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(
                ThunderIconDrawInfo.FLASH_FRAMES * WeatherIconController.FRAME_DELAY + 10));
        assertFalse(thunder.isFlashing());

        choose(launcher, Setting.LIVE_WEATHER_COMPONET_NONE);
        assertNull(icon.getDrawInfo());

        // The weather chosen is kept: a launcher started in a new process shows it on its icons.
        choose(launcher, Setting.LIVE_WEATHER_COMPONET_SNOW);
        // The in-memory type is reset to none after the old launcher is gone, so the new one can
        // show snow only by reading the saved choice.
        controller.pause().stop().destroy();
        Setting.setWeatherTypeStr(Setting.LIVE_WEATHER_COMPONET_NONE);
        Launcher again = start().get();
        BubbleTextView settings = (BubbleTextView) ((CellLayout) again.getWorkspace().getChildAt(0)).getChildAt(3, 2);
        assertTrue(settings.getDrawInfo() instanceof SnowIconDrawInfo);
    }
}
