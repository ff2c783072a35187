package com.oppo.launcher;

import android.appwidget.AppWidgetHostView;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.nearme.launcher.R;
import com.nearme.onekeyclean.OneKeyCleanWidget;
import com.nearme.weatherclock.clock.NearMeWeatherClockWidget;
import com.oppo.aidl.AidlService;
import com.oppo.launcher.effect.agent.CubeBoxEffectAgent;
import com.oppo.launcher.effect.agent.StackEffectAgent;
import com.oppo.launcher.settings.Setting;
import com.oppo.switchpro.Switchpro;
import com.oppo.widget.OppoSearchActivity;
import com.oppo.widget.OppoSearchWidgetProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The toggle bar of the home screen: its tabs list their items, and choosing a wallpaper, a widget,
 * an effect or a live weather does what the item says.
 */
@RunWith(RobolectricTestRunner.class)
public class ToggleBarTest {
    private Launcher mLauncher;
    private ToggleBar mBar;

    /** A long press on an empty place of the first page opens the bar at its widgets. */
    @Before
    public void setUp() throws Exception {
        widgetService();
        mLauncher = HomeTestSupport.launch().get();
        HomeTestSupport.openToggleBar(mLauncher);
        settle();
        assertTrue(mLauncher.isToggleVisible());
        assertEquals(Launcher.Tog_title.WIDGET, mLauncher.mToggle_State);
        mBar = (ToggleBar) mLauncher.findViewById(R.id.toggle);
    }

    /** The system's widget service: it lists the app's widget receivers and lets the launcher bind them. */
    private static void widgetService() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        AppWidgetManager manager = AppWidgetManager.getInstance(context);
        for (ResolveInfo ri : context.getPackageManager().queryBroadcastReceivers(
                new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE), PackageManager.GET_META_DATA)) {
            shadowOf(manager).addInstalledProvider(new OppoAppWidgetProviderInfo(context, ri));
        }
        shadowOf(manager).setAllowedToBindAppWidgets(true);
    }

    private void clickTab(int id) throws Exception {
        mLauncher.findViewById(id).performClick();
        settle();
    }

    /** Lets the selectors' loaders and the main looper finish. */
    private static void settle() throws Exception {
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private List<PreviewImage> previews() {
        List<PreviewImage> out = new ArrayList<PreviewImage>();
        collect(mBar, out);
        return out;
    }

    private static void collect(View v, List<PreviewImage> out) {
        if (v instanceof PreviewImage) {
            out.add((PreviewImage) v);
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }

    private PreviewItem item(int position) {
        return (PreviewItem) mBar.getAdapter().getItem(position);
    }

    /** Each tab lists its items, each with a picture; the lab leads to private pages and live weather. */
    @Test
    public void everyTabListsItsItemsWithPreviews() throws Exception {
        int[] tabs = {R.id.tog_title_0, R.id.tog_title_1, R.id.tog_title_2, R.id.tog_title_3, R.id.tog_title_olab};
        for (int tab : tabs) {
            clickTab(tab);
            List<PreviewImage> previews = previews();
            assertFalse("tab " + tab, previews.isEmpty());
            for (PreviewImage p : previews) {
                assertNotNull(p.getDrawable());
            }
        }
        assertEquals(Launcher.Tog_title.OLAB, mLauncher.mToggle_State);
        previews().get(1).performClick();
        settle();
        assertEquals(Launcher.Tog_title.LIVEWEATHER, mLauncher.mToggle_State);
        assertTrue(mBar.getAdapter() instanceof LiveWeatherPreviewAdapter);
        assertFalse(previews().isEmpty());
        clickTab(R.id.tog_title_olab);
        previews().get(0).performClick();
        settle();
        assertEquals(Launcher.Tog_title.PRIVATE, mLauncher.mToggle_State);
        assertFalse(previews().isEmpty());
    }

    /** A wallpaper of the list becomes the wallpaper and is the only one marked as in use. */
    @Test
    public void choosingAWallpaperSetsIt() throws Exception {
        clickTab(R.id.tog_title_1);
        assertTrue(item(0).mMoreAction != null);
        previews().get(1).performClick();
        settle();
        previews().get(2).performClick();
        settle();
        android.app.WallpaperManager wm = android.app.WallpaperManager.getInstance(mLauncher);
        assertTrue(wm.hasResourceWallpaper(mLauncher.getResources().getIdentifier(
                "inlay_wallpaper_2", "drawable", mLauncher.getPackageName())));
        assertEquals("1", PreviewUtils.getUsingWallpaper(mLauncher));
        assertTrue(item(2).getInUsing());
        assertFalse(item(1).getInUsing());
    }

    /**
     * The app's four widgets are listed; a tap puts the search widget on the page, a tap on
     * its search box opens the search, and the delete zone removes it.
     */
    @Test
    public void choosingAWidgetAddsItAndTheDeleteZoneRemovesIt() throws Exception {
        List<String> widgets = new ArrayList<String>();
        for (int i = 0; i < mBar.getAdapter().getCount(); i++) {
            PendingAddWidgetInfo info = item(i) instanceof WidgetPreviewItem
                    ? ((WidgetPreviewItem) item(i)).mWidgetInfo : null;
            widgets.add(info == null ? null : info.componentName.getClassName());
        }
        String search = OppoSearchWidgetProvider.class.getName();
        assertTrue(widgets.containsAll(Arrays.asList(search, OneKeyCleanWidget.class.getName(),
                Switchpro.class.getName(), NearMeWeatherClockWidget.class.getName())));
        previews().get(widgets.indexOf(search)).performClick();
        settle();
        assertEquals(1, countWidgetViews(mLauncher.getWorkspace()));

        View widget = ((CellLayout) mLauncher.getWorkspace().getChildAt(0)).getChildAt(0, 0);
        View box = widget.findViewById(com.oppo.widget.R.id.search_plate);
        int[] at = HomeTestSupport.center(box);
        HomeTestSupport.touch(mLauncher, HomeTestSupport.press(mLauncher, box), MotionEvent.ACTION_UP, at[0], at[1]);
        HomeTestSupport.idle();
        assertEquals(OppoSearchActivity.class.getName(),
                shadowOf(mLauncher).getNextStartedActivity().getComponent().getClassName());

        at = HomeTestSupport.center(widget);
        long down = HomeTestSupport.press(mLauncher, widget);
        widget.performLongClick();
        HomeTestSupport.idle();
        int[] to = HomeTestSupport.center(mLauncher.findViewById(R.id.delete_zone));
        HomeTestSupport.touch(mLauncher, down, MotionEvent.ACTION_MOVE, at[0], (at[1] + to[1]) / 2);
        HomeTestSupport.touch(mLauncher, down, MotionEvent.ACTION_MOVE, to[0], to[1]);
        HomeTestSupport.touch(mLauncher, down, MotionEvent.ACTION_UP, to[0], to[1]);
        HomeTestSupport.idle();
        assertEquals(0, countWidgetViews(mLauncher.getWorkspace()));
    }

    private static int countWidgetViews(View v) {
        if (v instanceof AppWidgetHostView) {
            return 1;
        }
        int n = 0;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                n += countWidgetViews(((ViewGroup) v).getChildAt(i));
            }
        }
        return n;
    }

    /** The widget list fills in on the main thread, where the bar reads it, with the shortcut entry first. */
    @Test
    public void theWidgetListFillsInOnTheMainThread() throws Exception {
        // As on the maker's own phones: no native widgets (their labels are not in this build).
        Utilities.mIsOppoPhone = true;
        try {
            WidgetPreviewAdapter adapter = new WidgetPreviewAdapter(mLauncher);
            // Wait, without running the main thread, until the loader hands it something.
            for (int i = 0; i < 250 && shadowOf(Looper.getMainLooper()).isIdle(); i++) {
                Thread.sleep(20);
            }
            assertEquals(0, adapter.getCount());
            settle();
            assertTrue(adapter.getCount() > 0);
            assertTrue(((WidgetPreviewItem) adapter.getItem(0)).mSystemShortCut);
        } finally {
            Utilities.mIsOppoPhone = false;
        }
    }

    /** Taps the effect of the agent class in the bar's effect tab. */
    private void chooseEffect(Class<?> agent) throws Exception {
        for (int i = 0; i < mBar.getAdapter().getCount(); i++) {
            if (agent.getName().equals(((EffectPreviewItem) item(i)).mEffectClassName)) {
                previews().get(i).performClick();
            }
        }
        settle();
    }

    private static void drawAt(Workspace workspace, int scrollX) {
        workspace.scrollTo(scrollX, 0);
        workspace.draw(new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(
                Math.max(1, workspace.getWidth()), Math.max(1, workspace.getHeight()),
                android.graphics.Bitmap.Config.ARGB_8888)));
    }

    /** The effect chosen in the bar is saved and turns the pages as they scroll, looping or not. */
    @Test
    public void chosenEffectIsSavedAndRunsWhenPagesTurn() throws Exception {
        clickTab(R.id.tog_title_2);
        chooseEffect(StackEffectAgent.class);
        assertEquals(StackEffectAgent.class.getName(), Setting.getWorkSpaceEffectClassName());
        assertEquals(StackEffectAgent.class.getName(),
                Setting.getLauncherSettingPreferences(mLauncher).getString(Setting.DESK_EFFECT_KEY, null));

        Workspace workspace = mLauncher.getWorkspace();
        assertTrue(workspace.getChildCount() > 1);
        View first = workspace.getChildAt(0);
        int width = first.getWidth();
        drawAt(workspace, width / 2);
        // The page that leaves stays under the next one, smaller and fainter.
        assertTrue(first.getScaleX() < 1f);
        assertTrue(first.getAlpha() < 1f);

        // Looping: left of the first page the last one comes in, and the effects turn it too.
        Setting.setLoopSlideSwitch(mLauncher, true);
        View last = workspace.getChildAt(workspace.getChildCount() - 1);
        drawAt(workspace, -width / 4);
        assertEquals(workspace.getScrollX(), last.getX(), 1f);
        assertTrue(last.getAlpha() < 1f);
        chooseEffect(CubeBoxEffectAgent.class);
        drawAt(workspace, -width / 2);
        assertEquals(-width, last.getX(), 1f);
        assertEquals(45f, last.getRotationY(), 1f);
        assertEquals(-45f, first.getRotationY(), 1f);
    }

    /** Choosing a live weather keeps it and tells the weather wallpaper its type. */
    @Test
    public void choosingALiveWeatherSendsItsIntent() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        ModelTestSupport.installLiveWeather(Setting.LIVE_WEATHER_COMPONET_SNOW, "Snow");
        // The system's wallpaper service names the picture wallpaper in use.
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindServiceForIntent(
                new Intent(AidlService.class.getName()), new ComponentName("android", "WallpaperService"),
                new AidlService.Stub() {
                    public String getCurrentImageWallpaperName() {
                        return "picture";
                    }

                    public void setWallpaper(String packageName, String className) {
                    }
                });

        clickTab(R.id.tog_title_olab);
        previews().get(1).performClick();
        settle();
        int snow = -1;
        for (int i = 0; i < mBar.getAdapter().getCount(); i++) {
            if (Setting.LIVE_WEATHER_COMPONET_SNOW.equals(((LiveWeatherPreviewItem) item(i)).mLiveWeatherType)) {
                snow = i;
            }
        }
        previews().get(snow).performClick();
        for (int i = 0; i < 10; i++) {
            settle();
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(400));
        }
        assertEquals(Setting.LIVE_WEATHER_COMPONET_SNOW, Setting.getWeatherTypeStr());
        assertEquals(Setting.LIVE_WEATHER_COMPONET_SNOW, context.getSharedPreferences(
                Setting.LIVEWEATHER_PREFERENCE_NAME, 0).getString(Setting.LIVEWEATHER_TYPE, null));
        boolean sent = false;
        for (Intent intent : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents()) {
            if ("com.oppo.free.weather.freeweatherwallpaperservice".equals(intent.getAction())) {
                sent = Setting.LIVE_WEATHER_COMPONET_SNOW.equals(intent.getStringExtra("weatherType"));
            }
        }
        assertTrue(sent);
    }

    /** A live weather whose receiver runs in a process of its own is listed with the others. */
    @Test
    public void aLiveWeatherRunningInItsOwnProcessIsListed() throws Exception {
        ModelTestSupport.installLiveWeather(Setting.LIVE_WEATHER_COMPONET_SNOW, "Snow", "com.oppo.liveweather.newsnow:remote");
        clickTab(R.id.tog_title_olab);
        previews().get(1).performClick();
        settle();
        boolean listed = false;
        for (int i = 0; i < mBar.getAdapter().getCount(); i++) {
            listed |= Setting.LIVE_WEATHER_COMPONET_SNOW.equals(((LiveWeatherPreviewItem) item(i)).mLiveWeatherType);
        }
        assertTrue(listed);
    }
}
