/*
 * Drives theme screens under Robolectric through the StoreScreens helpers: open starts an activity
 * from an intent, idleUntil waits on a condition, and onlineItems counts the loaded list entries.
 * setUp calls StoreScreens.init before each test and tearDown calls closeAll after it. Two tests
 * point HttpRequestHelper.BASE_URL, a static read by every request, at a port with no listener,
 * and restore it in finally so later tests reach the server again. The local-theme test seeds a
 * theme file and a LocalThemeDao row, then follows the use button's service intent into
 * ThemeApplyService and checks the Settings value that the service writes.
 */
package com.nearme.themespace.activities;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;

import com.nearme.themespace.Constants;
import com.nearme.themespace.R;
import com.nearme.themespace.db.LocalThemeDao;
import com.nearme.themespace.model.LocalProductInfo;
import com.nearme.themespace.net.HttpRequestHelper;
import com.nearme.themespace.ui.LabelView;
import com.nearme.themespace.ui.SeriatimGallery;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.ServerSocket;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;

import static com.nearme.themespace.activities.StoreScreens.detail;
import static com.nearme.themespace.activities.StoreScreens.idleUntil;
import static com.nearme.themespace.activities.StoreScreens.onlineItems;
import static com.nearme.themespace.activities.StoreScreens.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Theme detail with its gallery, labels and similar items, the full preview, and the theme lists. */
@RunWith(RobolectricTestRunner.class)
public class ThemeScreensTest {

    @org.junit.After
    public void tearDown() {
        // JUnit runs this after every test, failed ones included, so screens opened by one test
        // are closed before the next one starts.
        StoreScreens.closeAll();
    }

    @Before
    public void setUp() {
        StoreScreens.init();
    }

    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    public void detailShowsLabelsAndPreviewsThatOpenFullScreen() {
        // Opens the detail for product 1002; the labels, previews and picture checked below are
        // those that the server returns for that id.
        ThemeDetailActivity detail = open(ThemeDetailActivity.class,
                detail(1002, 0, "Ink Garden", "com.nearme.theme.inkgarden"));
        View content = detail.findViewById(R.id.content_view);
        // Labels and previews are read only after the content view is visible, so the assertions
        // below never run against an unfilled screen.
        idleUntil(() -> content.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, content.getVisibility());
        // The label grid sits inside the LabelView, so it is looked up from that view and not from
        // the activity.
        GridView labels = (GridView) ((LabelView) detail.findViewById(R.id.label_view)).findViewById(R.id.label_grid_view);
        // Checks the first three label entries in their adapter order.
        assertEquals(Arrays.asList("ink", "flower", "garden"), Arrays.asList(
                labels.getAdapter().getItem(0), labels.getAdapter().getItem(1), labels.getAdapter().getItem(2)));
        SeriatimGallery previews = (SeriatimGallery) detail.findViewById(R.id.preview_gallery);
        assertTrue(previews.getCount() > 0);
        // the downloaded picture shows, in the colour that the server drew it (real pixels: native graphics)
        android.widget.ImageView first = (android.widget.ImageView) previews.findViewById(R.id.preview_item);
        // The image loads later, so this waits until the drawable is a bitmap whose top-left pixel
        // has the expected colour; a placeholder or not-yet-decoded image fails the condition.
        idleUntil(() -> first.getDrawable() instanceof android.graphics.drawable.BitmapDrawable
                && ((android.graphics.drawable.BitmapDrawable) first.getDrawable()).getBitmap().getPixel(0, 0) == 0xff4f7fc5);
        assertEquals(0xff4f7fc5, ((android.graphics.drawable.BitmapDrawable) first.getDrawable()).getBitmap().getPixel(0, 0));

        // Clicking preview position 0 starts the full preview for a result, and the intent is
        // taken from the shadow activity instead of from a running screen.
        previews.performItemClick(null, 0, 0);
        Intent full = org.robolectric.Shadows.shadowOf(detail).getNextStartedActivityForResult().intent;
        ArrayList<String> urls = full.getStringArrayListExtra(FullPicturePreviewActivity.PIC_URLS);
        // The full preview is opened with that same intent, and its gallery must hold one page per
        // URL passed in PIC_URLS.
        FullPicturePreviewActivity preview = open(FullPicturePreviewActivity.class, full);
        assertEquals(urls.size(), ((SeriatimGallery) preview.findViewById(R.id.oppo_sliding_container)).getCount());
    }

    @Test
    public void listScreensShowTheCatalogue() {
        // Each list screen must show at least one online item; screens that need input get it as
        // extras: a label word, a topic id with type and name, a prefecture id or a master id.
        check(DownloadRankingActivity.class, new Intent());
        check(FreshRankingActivity.class, new Intent());
        check(LabelActivity.class, new Intent().putExtra(LabelActivity.LABEL_KEY_WORD, "garden"));
        check(HotLabelActivity.class, new Intent().putExtra(LabelActivity.LABEL_KEY_WORD, "sky"));
        check(TopicActivity.class, new Intent().putExtra("topicId", 11).putExtra("type", 2).putExtra("name", "Calm Colours"));
        check(PrefectureActivity.class, new Intent().putExtra(PrefectureActivity.PREFECTURE_ID, 12));
        check(DiscountAreaActivity.class, new Intent());
        // The master id is put as a long (1002L), because an extra put as an int would not be read
        // back by getLongExtra.
        check(RecommendActivity.class, new Intent().putExtra(RecommendActivity.RECOMMEND_MASTERID, 1002L));
    }

    /** A first page that cannot load ends the loading: the prefecture shows its empty state. */
    @Test
    public void prefectureThatCannotLoadShowsItsEmptyState() throws Exception {
        String base = HttpRequestHelper.BASE_URL;
        // With this base every request is refused, because closedServer frees its port before
        // returning.
        HttpRequestHelper.BASE_URL = closedServer();
        try {
            Activity prefecture = open(PrefectureActivity.class, new Intent().putExtra(PrefectureActivity.PREFECTURE_ID, 12));
            View state = prefecture.findViewById(R.id.no_net_view);
            // A failed first page shows the no-network view, and the progress view must be gone as
            // well.
            idleUntil(() -> state.getVisibility() == View.VISIBLE);
            assertEquals(View.VISIBLE, state.getVisibility());
            assertEquals(View.GONE, prefecture.findViewById(R.id.progress_view).getVisibility());
        } finally {
            HttpRequestHelper.BASE_URL = base;
        }
    }

    /** A topic whose first page cannot load stops loading and shows its list again. */
    @Test
    public void topicThatCannotLoadStopsLoading() throws Exception {
        String base = HttpRequestHelper.BASE_URL;
        HttpRequestHelper.BASE_URL = closedServer();
        try {
            Activity topic = open(TopicActivity.class, new Intent().putExtra("topicId", 11).putExtra("type", 2).putExtra("name", "Calm Colours"));
            View progress = topic.findViewById(R.id.progress_view);
            // Waits for the progress view to go, then checks that the grid is visible again rather
            // than left hidden.
            idleUntil(() -> progress.getVisibility() == View.GONE);
            assertEquals(View.GONE, progress.getVisibility());
            assertEquals(View.VISIBLE, topic.findViewById(R.id.oppo_gridview).getVisibility());
        } finally {
            HttpRequestHelper.BASE_URL = base;
        }
    }

    private static String closedServer() throws IOException {
        try (ServerSocket closed = new ServerSocket(0)) {
            return "http://127.0.0.1:" + closed.getLocalPort() + "/theme/";
        }
    }

    /**
     * The assertion message is the screen's simple class name, so a failure names the screen that
     * stayed empty.
     */
    private static void check(Class<? extends Activity> screen, Intent intent) {
        Activity activity = open(screen, intent);
        idleUntil(() -> onlineItems(activity) > 0);
        assertTrue(screen.getSimpleName(), onlineItems(activity) > 0);
    }

    /**
     * A theme file on the device without a key (one that did not come through the store's download, which
     * needs the key) is read plainly: the use button sends it to the launcher's theme service, which applies it.
     */
    @Test
    public void localThemeIsAppliedThroughTheLauncherThemeService() throws Exception {
        android.app.Application app = RuntimeEnvironment.getApplication();
        // The theme file is copied from the bytes served for id 1001; REPLACE_EXISTING lets a file
        // left over from an earlier run be overwritten.
        File file = new File(Constants.getThemeDir(), "1001_Blue Sky.theme");
        try (InputStream in = new URL(stubs.theme.ThemeServer.base() + "file/1001").openStream()) {
            Files.copy(in, file.toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
        }
        // The row marks the file as downloaded (downloadStatus 1) and points localThemePath at it,
        // which the apply intent later carries as its path.
        LocalProductInfo local = new LocalProductInfo();
        local.masterId = 1001;
        local.name = "Blue Sky";
        local.packageName = "com.nearme.theme.bluesky";
        local.localThemePath = file.getPath();
        local.downloadStatus = 1;
        LocalThemeDao.add(app, local);
        ThemeDetailActivity detail = open(ThemeDetailActivity.class, detail(1001, 0, "Blue Sky", local.packageName));
        View use = detail.findViewById(R.id.online_detail_progress_view).findViewById(R.id.use);
        // isShown is true only when the use button and all of its parents are visible, so the
        // click does not happen before the button is offered.
        idleUntil(use::isShown);
        use.performClick();

        // The click starts a service, not an activity; its action and path extra carry the theme
        // file.
        Intent apply = org.robolectric.Shadows.shadowOf(app).getNextStartedService();
        assertEquals("com.oppo.thirdpartThemeChanged", apply.getAction());
        assertEquals(file.getPath(), apply.getStringExtra("path"));
        // Resolving the intent through the package manager checks that the manifest routes this
        // action to ThemeApplyService.
        String service = app.getPackageManager().resolveService(apply, 0).serviceInfo.name;
        assertEquals(com.nearme.launcher.themeservice.ThemeApplyService.class.getName(), service);
        // Robolectric only records started services, so the service is built and given the same
        // intent by hand.
        Robolectric.buildService(com.nearme.launcher.themeservice.ThemeApplyService.class, apply).create()
                .startCommand(0, 1);
        String key = com.oppo.launcher.theme.ThemeUtil.KEY_UUID;
        // Waits until the Settings key is set, then checks that it holds the theme's package name.
        idleUntil(() -> android.provider.Settings.System.getString(app.getContentResolver(), key) != null);
        assertEquals(local.packageName, android.provider.Settings.System.getString(app.getContentResolver(), key));
        // The copied file is deleted, and the delete must succeed, so a file that has gone missing
        // by now also fails the test.
        assertTrue(file.delete());
    }
}
