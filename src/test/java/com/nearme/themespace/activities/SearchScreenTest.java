/*
 * Runs one search screen through hot words, suggestions while typing, a search with results, one
 * with none, and one after that. At each step it waits on the main looper for the server's answer.
 * Results are counted with onlineItems, which walks the window's lists and sums the items in the
 * store's product adapters. The search history is read back through SearchHistoryDao.
 */
package com.nearme.themespace.activities;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.nearme.themespace.R;
import com.nearme.themespace.db.SearchHistoryDao;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.nearme.themespace.activities.StoreScreens.idleUntil;
import static com.nearme.themespace.activities.StoreScreens.onlineItems;
import static com.nearme.themespace.activities.StoreScreens.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Hot words, suggestions while typing, results, no result and the search history. */
@RunWith(RobolectricTestRunner.class)
public class SearchScreenTest {

    @org.junit.After
    public void tearDown() {
        StoreScreens.closeAll();
    }

    @Test
    public void hotWordsSuggestionsResultsAndHistory() {
        StoreScreens.init();
        SearchActivity search = open(SearchActivity.class, new Intent());
        ListView hot = (ListView) search.findViewById(R.id.hot_search_list);
        // Waits until the adapter holds rows beyond its headers, then expects exactly four hot
        // words.
        idleUntil(() -> hot.getAdapter() != null && hot.getAdapter().getCount() > hot.getHeaderViewsCount());
        assertEquals(4, hot.getAdapter().getCount() - hot.getHeaderViewsCount());

        EditText words = (EditText) search.findViewById(R.id.search_edit_view);
        // A partial word must bring up the preview list with suggestions before any search is
        // sent.
        words.setText("gar");
        ListView suggestions = (ListView) search.findViewById(R.id.search_preview_list);
        idleUntil(() -> suggestions.getVisibility() == View.VISIBLE && suggestions.getAdapter().getCount() > 0);
        assertTrue(suggestions.getAdapter().getCount() > 0);

        words.setText("garden");
        search.findViewById(R.id.search_btn).performClick();
        idleUntil(() -> onlineItems(search) > 0);
        assertEquals(2, onlineItems(search));
        // Try-with-resources closes the cursor; the first history row must hold the words just
        // searched.
        try (android.database.Cursor history = SearchHistoryDao.getSearchHistoryList(search)) {
            assertTrue(history.moveToFirst());
            assertEquals("garden", history.getString(history.getColumnIndex("key_words")));
        }

        // Nothing found: the empty bottle and recommendations show, and the next search still runs.
        words.setText("zzzz");
        search.findViewById(R.id.search_btn).performClick();
        View none = search.findViewById(R.id.no_search_result_view);
        idleUntil(() -> none.getVisibility() == View.VISIBLE);
        android.view.ViewGroup recommended = (android.view.ViewGroup) none.findViewById(R.id.recommend_to_you);
        assertTrue(recommended.getChildCount() > 0);
        words.setText("cat");
        search.findViewById(R.id.search_btn).performClick();
        idleUntil(() -> onlineItems(search) == 1);
        // The no-result view must go away once a later search finds something, instead of staying
        // over the results.
        assertEquals(View.GONE, none.getVisibility());
        assertEquals(1, onlineItems(search));
    }
}
