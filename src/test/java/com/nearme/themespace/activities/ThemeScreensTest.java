package com.nearme.themespace.activities;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;

import com.nearme.themespace.R;
import com.nearme.themespace.ui.LabelView;
import com.nearme.themespace.ui.SeriatimGallery;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;

import static com.nearme.themespace.activities.StoreScreens.detail;
import static com.nearme.themespace.activities.StoreScreens.idleUntil;
import static com.nearme.themespace.activities.StoreScreens.onlineItems;
import static com.nearme.themespace.activities.StoreScreens.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Job 2: theme detail with its gallery, labels and similar items, the full preview, and the theme lists. */
@RunWith(RobolectricTestRunner.class)
public class ThemeScreensTest {

    @org.junit.After
    public void tearDown() {
        StoreScreens.closeAll();
    }

    @Before
    public void setUp() {
        StoreScreens.init();
    }

    @Test
    public void detailShowsLabelsAndPreviewsThatOpenFullScreen() {
        ThemeDetailActivity detail = open(ThemeDetailActivity.class,
                detail(1002, 0, "Ink Garden", "com.nearme.theme.inkgarden"));
        View content = detail.findViewById(R.id.content_view);
        idleUntil(() -> content.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, content.getVisibility());
        GridView labels = (GridView) ((LabelView) detail.findViewById(R.id.label_view)).findViewById(R.id.label_grid_view);
        assertEquals(Arrays.asList("ink", "flower", "garden"), Arrays.asList(
                labels.getAdapter().getItem(0), labels.getAdapter().getItem(1), labels.getAdapter().getItem(2)));
        SeriatimGallery previews = (SeriatimGallery) detail.findViewById(R.id.preview_gallery);
        assertTrue(previews.getCount() > 0);

        previews.performItemClick(null, 0, 0);
        Intent full = org.robolectric.Shadows.shadowOf(detail).getNextStartedActivityForResult().intent;
        ArrayList<String> urls = full.getStringArrayListExtra(FullPicturePreviewActivity.PIC_URLS);
        FullPicturePreviewActivity preview = open(FullPicturePreviewActivity.class, full);
        assertEquals(urls.size(), ((SeriatimGallery) preview.findViewById(R.id.oppo_sliding_container)).getCount());
    }

    @Test
    public void listScreensShowTheCatalogue() {
        check(DownloadRankingActivity.class, new Intent());
        check(FreshRankingActivity.class, new Intent());
        check(LabelActivity.class, new Intent().putExtra(LabelActivity.LABEL_KEY_WORD, "garden"));
        check(HotLabelActivity.class, new Intent().putExtra(LabelActivity.LABEL_KEY_WORD, "sky"));
        check(TopicActivity.class, new Intent().putExtra("topicId", 11).putExtra("type", 2).putExtra("name", "Calm Colours"));
        check(PrefectureActivity.class, new Intent().putExtra(PrefectureActivity.PREFECTURE_ID, 12));
        check(DiscountAreaActivity.class, new Intent());
        check(RecommendActivity.class, new Intent().putExtra(RecommendActivity.RECOMMEND_MASTERID, 1002L));
    }

    private static void check(Class<? extends Activity> screen, Intent intent) {
        Activity activity = open(screen, intent);
        idleUntil(() -> onlineItems(activity) > 0);
        assertTrue(screen.getSimpleName(), onlineItems(activity) > 0);
    }
}
