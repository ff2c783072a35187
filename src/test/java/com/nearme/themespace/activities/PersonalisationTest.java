/*
 * Exercises the theme store's personalisation screens under Robolectric, using static StoreScreens
 * helpers to open activities, wait on conditions and count online items. List and detail tests
 * open each screen and wait for its content. Widget tests lay out a thumbnail row and a wallpaper
 * preview at screen size and check scroll limits, restored state and pan percent. Apply tests seed
 * a downloaded item in the local database, open its detail, press its use button and check the
 * system-facing result: wallpaper bitmap, font setting, lock setting, weather broadcast or
 * live-wallpaper chooser intent. The rest check the lock-exit broadcast target and the failure
 * toast for a bad picture.
 */
package com.nearme.themespace.activities;

import android.app.Activity;
import android.app.Application;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ServiceInfo;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.provider.Settings;
import android.graphics.Bitmap;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.util.Xml;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.nearme.themespace.Constants;
import com.nearme.themespace.R;
import com.nearme.themespace.ThemeApp;
import com.nearme.themespace.adapter.WallpaperClasifyAdapter;
import com.nearme.themespace.protocol.response.CategoryResponseProtocol.CategoryItem;
import com.nearme.themespace.ui.WallpaperImageView;
import com.nearme.themespace.ui.WallpaperSmallViews;
import com.nearme.themespace.unlock.LockUtil;
import com.nearme.themespace.util.Prefutil;
import com.nearme.themespace.db.LocalThemeDao;
import com.nearme.themespace.model.LocalProductInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;
import org.xmlpull.v1.XmlPullParser;

import java.io.File;
import java.io.InputStream;
import java.io.StringReader;
import java.lang.reflect.Proxy;
import java.net.URL;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Arrays;


import static com.nearme.themespace.activities.StoreScreens.detail;
import static com.nearme.themespace.activities.StoreScreens.idleUntil;
import static com.nearme.themespace.activities.StoreScreens.onlineItems;
import static com.nearme.themespace.activities.StoreScreens.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 3 and 4: wallpaper category lists, lock screens, fonts, live weather and dynamic wallpapers with their details. */
@RunWith(RobolectricTestRunner.class)
public class PersonalisationTest {

    @org.junit.After
    public void tearDown() {
        // Closes every screen opened through the helpers so no activity carries over into the next
        // test.
        StoreScreens.closeAll();
    }

    @Before
    public void setUp() {
        // Runs before each test, ahead of any screen being opened.
        StoreScreens.init();
    }

    @Test
    public void onlineListsAndDetailsComeFromTheServer() {
        // The wallpaper list needs its type extra, here 6; the other lists open with an empty
        // intent.
        check(WallpaperListActivity.class, new Intent().putExtra(WallpaperListActivity.WALLPAPER_TYPE, 6));
        check(LockActivity.class, new Intent());
        check(FontActivity.class, new Intent());
        check(LiveWeatherActivity.class, new Intent());
        check(DynamicWallpaperActivity.class, new Intent());
        // The wallpaper home loads its online page on the connectivity broadcast, which Android keeps sticky.
        RuntimeEnvironment.getApplication().sendStickyBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        check(WallpaperActivity.class, new Intent());
        // Each detail intent is built from id, type, name and package.
        for (Intent detail : Arrays.asList(detail(3001, 2, "Glass Ring", "com.nearme.lock.glassring"),
                detail(5001, 4, "Round Hand", "com.monotype.android.font.roundhand"),
                detail(4001, 3, "Rain Drops", "com.nearme.weather.raindrops"),
                detail(6001, 6, "Starry Flow", "com.nearme.live.starryflow"))) {
            // The product type carried in the intent's parcelable extra picks the screen by its
            // index in [2, 4, 3, 6]: type 2 opens lock detail, 4 font, 3 weather, 6 dynamic; a
            // type outside the list gives index -1 and throws.
            Class<? extends Activity> screen = new Class[] {LockDetailActivity.class, FontDetailActivity.class,
                    LiveWeatherDetailActivity.class, DynamicDetailActivity.class}[Arrays.asList(2, 4, 3, 6)
                    .indexOf(((com.nearme.themespace.model.ProductDetilsInfo) detail
                            .getParcelableExtra(DetailAbstractActivity.PRODUCT_INFO)).type)];
            Activity activity = open(screen, detail);
            // Waits for the content view to show, then asserts it with the class name as message
            // so a failing screen is named.
            idleUntil(() -> activity.findViewById(R.id.content_view).isShown());
            assertTrue(screen.getSimpleName(), activity.findViewById(R.id.content_view).isShown());
        }
    }

    @Test
    public void aReusedCategoryRowShowsItsOwnCategory() {
        Application app = RuntimeEnvironment.getApplication();
        WallpaperClasifyAdapter adapter = new WallpaperClasifyAdapter(app, Arrays.asList(
                CategoryItem.newBuilder().setName("Nature").build(), CategoryItem.newBuilder().setName("Cities").build()));
        // Position 1 is rendered into the row first built for position 0, so the reused row must
        // show its own name and the normal category colour.
        TextView row = (TextView) adapter.getView(1, adapter.getView(0, null, null), null);
        assertEquals("Cities", row.getText().toString());
        assertEquals(app.getResources().getColor(R.color.wallpaper_category_color_normal), row.getCurrentTextColor());
    }

    /** A thumbnail row laid out one screen wide. */
    private static WallpaperSmallViews thumbnailRow() {
        WallpaperSmallViews row = new WallpaperSmallViews(RuntimeEnvironment.getApplication(), null);
        // Width is exactly the screen width and height at most the screen height; layout at the
        // measured size gives scrolling real bounds.
        row.measure(View.MeasureSpec.makeMeasureSpec(ThemeApp.WIDTH, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(ThemeApp.HEIGHT, View.MeasureSpec.AT_MOST));
        row.layout(0, 0, row.getMeasuredWidth(), row.getMeasuredHeight());
        return row;
    }

    @Test
    public void aFlungThumbnailRowStopsAtItsLastThumbnail() {
        WallpaperSmallViews row = thumbnailRow();
        // A fast fling, ten seconds of looper time and one computeScroll; the scroll must then put
        // the right edge of child 3 at the row's right edge.
        row.fling(20000);
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        row.computeScroll();
        assertEquals(row.getWidth(), row.getChildAt(3).getRight() - row.getScrollX());
    }

    @Test
    public void aDraggedThumbnailRowStaysBetweenItsFirstAndLastThumbnail() {
        WallpaperSmallViews row = thumbnailRow();
        // Down at one screen width, then a move to minus two widths drags three widths left; the
        // scroll must stop with child 3 flush with the right edge.
        row.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, ThemeApp.WIDTH, 10, 0));
        row.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, -2 * ThemeApp.WIDTH, 10, 0));
        assertEquals(row.getWidth(), row.getChildAt(3).getRight() - row.getScrollX());
        // A move to three widths drags right past the start; the scroll must stop at 0.
        row.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 3 * ThemeApp.WIDTH, 10, 0));
        assertEquals(0, row.getScrollX());
    }

    /** A wallpaper preview showing a picture of the given width in screens, laid out full screen. */
    private static WallpaperImageView preview(float screens, SparseArray<Parcelable> state) throws Exception {
        File picture = new File(Constants.getWallpaperDir(), "preview.png");
        try (java.io.OutputStream out = new java.io.FileOutputStream(picture)) {
            // Picture is screens times the screen width wide and full screen high, so 2 gives a
            // picture twice the screen width.
            Bitmap.createBitmap((int) (ThemeApp.WIDTH * screens), ThemeApp.HEIGHT, Bitmap.Config.ARGB_8888)
                    .compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        WallpaperImageView view = new WallpaperImageView(RuntimeEnvironment.getApplication(), null);
        view.setId(R.id.wallpaper_image_view);
        view.setLocalPicPath(picture.getPath());
        // State is restored before measuring and layout, with the id set above so the saved entry
        // matches this view.
        view.restoreHierarchyState(state);
        view.measure(View.MeasureSpec.makeMeasureSpec(ThemeApp.WIDTH, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(ThemeApp.HEIGHT, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, ThemeApp.WIDTH, ThemeApp.HEIGHT);
        return view;
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aRecreatedWallpaperPreviewStillShowsThePictureCentred() throws Exception {
        SparseArray<Parcelable> state = new SparseArray<Parcelable>();
        // The first preview saves its state and a second one is built from it; for a picture two
        // screens wide, centring scrolls (2W - W) / 2 = W / 2.
        preview(2, state).saveHierarchyState(state);
        assertEquals(ThemeApp.WIDTH / 2, preview(2, state).getScrollX());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aFlungScreenWidePictureReportsNoPan() throws Exception {
        WallpaperImageView view = preview(1, new SparseArray<Parcelable>());
        // A picture exactly one screen wide leaves no room to pan; after a fling and 60 frames of
        // 16 ms, about one second, the percent must stay 0.
        view.fling(-5000);
        for (int frame = 0; frame < 60; frame++) {
            shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            view.computeScroll();
        }
        assertEquals(0f, view.getScrollPercent(), 0f);
    }

    private static void check(Class<? extends Activity> screen, Intent intent) {
        // Opens the screen and waits until it lists at least one online item.
        Activity activity = open(screen, intent);
        idleUntil(() -> onlineItems(activity) > 0);
        assertTrue(screen.getSimpleName(), onlineItems(activity) > 0);
    }

    /** A downloaded item, opened from the store, applied with its detail's use button; returns the detail. */
    private static Activity apply(Class<? extends Activity> screen, long id, int type, String name, String pkg,
            String path) {
        // Status 1 marks the local record as downloaded, so the detail offers its use button.
        LocalProductInfo local = new LocalProductInfo();
        local.masterId = id;
        local.type = type;
        local.name = name;
        local.packageName = pkg;
        local.localThemePath = path;
        local.downloadStatus = 1;
        LocalThemeDao.add(RuntimeEnvironment.getApplication(), local);
        Activity detail = open(screen, detail(id, type, name, pkg));
        // The use button sits inside the progress view; it is clicked only once shown.
        android.view.View use = detail.findViewById(R.id.online_detail_progress_view).findViewById(R.id.use);
        idleUntil(use::isShown);
        use.performClick();
        return detail;
    }

    /** An installed package with one component answering the action, as the package manager lists it. */
    private static ComponentName install(String pkg, String action, boolean receiver, Bundle metaData) {
        // The component class is the package name plus ".Main"; the action's intent filter lets
        // lookups by action find it.
        ComponentName name = new ComponentName(pkg, pkg + ".Main");
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = pkg;
        ShadowPackageManager pm = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        pm.installPackage(info);
        // True registers a broadcast receiver; false registers a service carrying the given
        // meta-data.
        if (receiver) {
            ActivityInfo component = new ActivityInfo();
            component.packageName = component.processName = pkg;
            component.name = name.getClassName();
            component.applicationInfo = info.applicationInfo;
            pm.addOrUpdateReceiver(component);
            pm.addIntentFilterForReceiver(name, new IntentFilter(action));
        } else {
            ServiceInfo component = new ServiceInfo();
            component.packageName = component.processName = pkg;
            component.name = name.getClassName();
            component.applicationInfo = info.applicationInfo;
            component.metaData = metaData;
            pm.addOrUpdateService(component);
            pm.addIntentFilterForService(name, new IntentFilter(action));
        }
        return name;
    }

    @Test
    public void wallpaperFontAndInstalledItemsApplyFromTheirDetails() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The file is named from the id and name, and its contents are fetched from the test
        // server's file path for id 2002.
        File picture = new File(Constants.getWallpaperDir(), "2002_Sleeping Cat.jpg");
        try (InputStream in = new URL(stubs.theme.ThemeServer.base() + "file/2002").openStream()) {
            Files.copy(in, picture.toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
        }
        apply(WallpaperDetailActivity.class, 2002, 1, "Sleeping Cat", "com.nearme.wallpaper.2002", picture.getPath());
        WallpaperManager wallpapers = WallpaperManager.getInstance(app);
        // Applying is not immediate, so the test waits until the system wallpaper holds a bitmap.
        idleUntil(() -> shadowOf(wallpapers).getBitmap(WallpaperManager.FLAG_SYSTEM) != null);
        assertNotNull(shadowOf(wallpapers).getBitmap(WallpaperManager.FLAG_SYSTEM));

        // The font service is another app, found by its action; its stand-in records the font applied.
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(new Intent("com.nearme.themespace.aidl.service"),
                new ComponentName("com.nearme.font", "stubs.font.FontService"),
                Robolectric.buildService(stubs.font.FontService.class).create().get().onBind(null));
        apply(FontDetailActivity.class, 5001, 4, "Round Hand", "com.monotype.android.font.roundhand", "font");
        // The typeface setting must end up holding the applied font's package name.
        idleUntil(() -> Settings.System.getString(app.getContentResolver(), "current_typeface") != null);
        assertEquals("com.monotype.android.font.roundhand", Settings.System.getString(app.getContentResolver(), "current_typeface"));

        // A lock screen's package describes itself in its android.service.apklock meta-data.
        Bundle lockData = new Bundle();
        lockData.putInt("android.service.apklock", 1);
        ComponentName lock = install("com.nearme.lock.glassring", "oppo.intent.action.keyguard", false, lockData);
        // One element carrying lockName "0", read as the lock package's description.
        XmlPullParser parser = Xml.newPullParser();
        parser.setInput(new StringReader("<apklock lockName=\"0\"/>"));
        AttributeSet attrs = Xml.asAttributeSet(parser);
        // Proxy acting as an XML resource parser: close does nothing, and every other call goes to
        // the pull parser's method with the same signature, or to its attribute view when the
        // parser lacks that method.
        XmlResourceParser lockXml = (XmlResourceParser) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[] {XmlResourceParser.class}, (proxy, method, args) -> {
                    if (method.getName().equals("close")) {
                        return null;
                    }
                    try {
                        return XmlPullParser.class.getMethod(method.getName(), method.getParameterTypes()).invoke(parser, args);
                    } catch (NoSuchMethodException e) {
                        return AttributeSet.class.getMethod(method.getName(), method.getParameterTypes()).invoke(attrs, args);
                    }
                });
        Resources own = app.getResources();
        // Resources for the lock package share the app's assets and return the proxy from getXml
        // for any id.
        ShadowPackageManager.resources.put(lock.getPackageName(),
                new Resources(own.getAssets(), own.getDisplayMetrics(), own.getConfiguration()) {
                    @Override
                    public XmlResourceParser getXml(int id) {
                        return lockXml;
                    }
                });
        apply(LockDetailActivity.class, 3001, 2, "Glass Ring", lock.getPackageName(), "lock.apk");
        // The lock setting must name the installed component's class, the package plus ".Main".
        assertEquals(lock.getClassName(), Settings.System.getString(app.getContentResolver(), "oppo_unlock_change_pkg"));

        // The weather item is a receiver answering the live-weather action.
        ComponentName weather = install("com.nearme.weather.raindrops", "android.appwidget.action.OPPO_LIVEWEATHER_NEW",
                true, null);
        apply(LiveWeatherDetailActivity.class, 4001, 3, "Rain Drops", weather.getPackageName(), "weather.apk");
        // The setting holds the flattened component, package slash class, and the last broadcast
        // sent must carry the weather package.
        assertEquals(weather.flattenToString(), Settings.System.getString(app.getContentResolver(), "set_wallpaper_for_weather"));
        Intent set = shadowOf(app).getBroadcastIntents().get(shadowOf(app).getBroadcastIntents().size() - 1);
        assertEquals("com.oppo.theme.setLiveWeather", set.getAction());
        assertEquals(weather.getPackageName(), set.getStringExtra("weather_type_package"));

        // The live wallpaper is a service answering the wallpaper-service action.
        ComponentName live = install("com.nearme.live.starryflow", "android.service.wallpaper.WallpaperService", false, null);
        Activity dynamic = apply(DynamicDetailActivity.class, 6001, 6, "Starry Flow", live.getPackageName(), "live.apk");
        // The detail must start the live-wallpaper change screen with the installed component as
        // its extra.
        Intent chooser = shadowOf(dynamic).getNextStartedActivity();
        assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, chooser.getAction());
        assertEquals(live, chooser.getParcelableExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT));
    }

    @Test
    public void switchingAwayFromAQigameLockTellsOnlyThatLockToClose() {
        Application app = RuntimeEnvironment.getApplication();
        Prefutil.setCurrentLockPackageName(app, "com.qigame.lock.sky");
        // Unbinding with that lock current sends an exit broadcast; the loop keeps the last one
        // with that action.
        LockUtil.unBindUnlockService(app);
        Intent exit = null;
        for (Intent sent : shadowOf(app).getBroadcastIntents()) {
            if ("com.qigame.lock.exit".equals(sent.getAction())) {
                exit = sent;
            }
        }
        // The exit broadcast must be limited to the current lock's package; if none was sent, exit
        // stays null and this line throws.
        assertEquals("com.qigame.lock.sky", exit.getPackage());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aWallpaperThatIsNoPictureIsReportedAsFailed() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File picture = new File(Constants.getWallpaperDir(), "2002_Sleeping Cat.jpg");
        // Same file name as a real download, but its bytes are plain text, so decoding fails.
        Files.write(picture.toPath(), "not a picture".getBytes("UTF-8"));
        apply(WallpaperDetailActivity.class, 2002, 1, "Sleeping Cat", "com.nearme.wallpaper.2002", picture.getPath());
        idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(app.getString(R.string.fail), ShadowToast.getTextOfLatestToast());
        // A failure toast must appear and the system wallpaper must stay unset.
        assertNull(shadowOf(WallpaperManager.getInstance(app)).getBitmap(WallpaperManager.FLAG_SYSTEM));
    }
}
