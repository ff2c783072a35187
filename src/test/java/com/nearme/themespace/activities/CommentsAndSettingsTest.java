/*
 * Opens the theme store's comment and settings screens through StoreScreens, which starts the
 * servers the app talks to, while tearDown closes every screen opened. The comment tests run the
 * main looper until the list fills from the comment server. One test instead points the base URL
 * at a closed local port and waits for the load-failure toast, then sends a comment. The settings
 * test checks which entries a ROM with RomVersion 0 hides, that the feedback entry starts the
 * feedback activity, and that clearing the cache leaves the screen up.
 */
package com.nearme.themespace.activities;

import android.app.Application;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.nearme.themespace.R;
import com.nearme.themespace.db.LocalThemeDao;
import com.nearme.themespace.model.CommentInfo;
import com.nearme.themespace.model.LocalProductInfo;
import com.nearme.themespace.net.HttpRequestHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.net.ServerSocket;

import static com.nearme.themespace.activities.StoreScreens.detail;
import static com.nearme.themespace.activities.StoreScreens.idleUntil;
import static com.nearme.themespace.activities.StoreScreens.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The comments of a theme, and the settings screen with its list animation switch and feedback entry. */
@RunWith(RobolectricTestRunner.class)
public class CommentsAndSettingsTest {

    @org.junit.After
    public void tearDown() {
        StoreScreens.closeAll();
    }

    @Test
    public void commentsOfAThemeAreListed() {
        StoreScreens.init();
        CommentActivity comments = open(CommentActivity.class, detail(1002, 0, "Ink Garden", "com.nearme.theme.inkgarden"));
        ListView list = (ListView) comments.findViewById(R.id.comment_list);
        // The list loads after the screen opens, so the test waits until at least two rows exist
        // besides the footers.
        idleUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() - list.getFooterViewsCount() >= 2);
        // Exactly two comments, counting neither footers nor headers.
        assertEquals(2, list.getAdapter().getCount() - list.getFooterViewsCount() - list.getHeaderViewsCount());
        assertEquals(comments.getString(R.string.comment_count, 2),
                ((TextView) comments.findViewById(R.id.comment_count)).getText().toString());
    }

    /** A comment sent on a theme whose comments could not load shows in the list. */
    @Test
    public void commentSentWhenTheListCouldNotLoadIsShown() throws Exception {
        StoreScreens.init();
        LocalProductInfo local = new LocalProductInfo();
        local.masterId = 1002;
        local.name = "Ink Garden";
        local.packageName = "com.nearme.theme.inkgarden";
        local.downloadStatus = 1;
        Application app = RuntimeEnvironment.getApplication();
        // The comment is sent on a theme with a local record and a signed-in account, and both are
        // set up before the screen opens.
        LocalThemeDao.add(app, local);
        StoreScreens.signIn();
        String base = HttpRequestHelper.BASE_URL;
        int port;
        // Binds a free port and closes it at once, so connections to it are refused and the
        // comment list request fails.
        try (ServerSocket closed = new ServerSocket(0)) {
            port = closed.getLocalPort();
        }
        CommentActivity comments;
        // Only the list load may fail: BASE_URL is restored in finally once the failure toast is
        // seen, so the later submit goes to the working server.
        HttpRequestHelper.BASE_URL = "http://127.0.0.1:" + port + "/theme/";
        try {
            comments = open(CommentActivity.class, detail(1002, 0, "Ink Garden", local.packageName));
            String failed = comments.getString(R.string.get_comment_list_failed);
            // String.valueOf turns a missing toast into "null", so the condition stays false
            // instead of throwing until the toast arrives.
            idleUntil(() -> failed.equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
            assertEquals(failed, String.valueOf(ShadowToast.getTextOfLatestToast()));
        } finally {
            HttpRequestHelper.BASE_URL = base;
        }
        ((EditText) comments.findViewById(R.id.input)).setText("Soft colours");
        comments.findViewById(R.id.submit).performClick();
        ListView list = (ListView) comments.findViewById(R.id.comment_list);
        idleUntil(() -> list.getAdapter() != null);
        assertNotNull(list.getAdapter());
        // The sent comment becomes the first item of the list that the failed load left without an
        // adapter.
        assertEquals("Soft colours", ((CommentInfo) list.getAdapter().getItem(0)).getContent());
    }

    @Test
    public void settingsOpenFeedbackAndHideWhatThisRomLacks() {
        StoreScreens.init();
        Settings settings = open(Settings.class, new Intent());
        // A third-party ROM (RomVersion 0) has no list animation switch and no upgrade entry.
        assertEquals(android.view.View.GONE, settings.findViewById(R.id.background_on_off).getVisibility());
        assertEquals(android.view.View.GONE, settings.findViewById(R.id.btn_check_upgrade).getVisibility());

        settings.findViewById(R.id.btn_reflect).performClick();
        Intent feedback = shadowOf(settings).getNextStartedActivity();
        assertEquals("com.nearme.feedback.activity.FeedbackActivity", feedback.getComponent().getClassName());
        settings.findViewById(R.id.btn_clear_cache).performClick();
        // Clearing the cache must leave the screen in place, so the version text is still shown
        // afterwards.
        assertTrue(settings.findViewById(R.id.version_text).isShown());
    }
}
