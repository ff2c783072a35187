package com.nearme.themespace.activities;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.nearme.themespace.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.nearme.themespace.activities.StoreScreens.detail;
import static com.nearme.themespace.activities.StoreScreens.idleUntil;
import static com.nearme.themespace.activities.StoreScreens.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 9: the comments of a theme, and the settings screen with its list animation switch and feedback entry. */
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
        idleUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() - list.getFooterViewsCount() >= 2);
        assertEquals(2, list.getAdapter().getCount() - list.getFooterViewsCount() - list.getHeaderViewsCount());
        assertEquals(comments.getString(R.string.comment_count, 2),
                ((TextView) comments.findViewById(R.id.comment_count)).getText().toString());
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
        assertTrue(settings.findViewById(R.id.version_text).isShown());
    }
}
