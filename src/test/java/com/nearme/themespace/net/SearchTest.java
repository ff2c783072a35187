/*
 * Walks search from hot words through the suggestions shown while typing to results, then the
 * history kept in the database. Network answers come from the stub servers through
 * HttpRequestHelperTest.call; suggestions are then cached with SearchPreviewCacheDao, and history
 * rows are added, deleted and read back from SearchHistoryDao's cursor.
 */
package com.nearme.themespace.net;

import android.content.Context;
import android.database.Cursor;

import com.nearme.themespace.db.SearchHistoryDao;
import com.nearme.themespace.db.SearchPreviewCacheDao;
import com.nearme.themespace.protocol.response.SearchResponseProtocol.SearchResponse;
import com.nearme.themespace.protocol.response.SearchResponseProtocol.SearchSuggestResponse;
import com.nearme.themespace.protocol.response.SearchResponseProtocol.WordsListResponse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stubs.StubServers;

import static com.nearme.themespace.net.HttpRequestHelperTest.call;
import static com.nearme.themespace.net.HttpRequestHelperTest.names;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Hot words, suggestions while typing, results, and the history kept in the database. */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {

    @Test
    public void hotWordsSuggestionsResultsAndHistory() throws Exception {
        StubServers.startAll();
        Context context = RuntimeEnvironment.getApplication();
        HttpRequestHelper helper = new HttpRequestHelper(context);

        // getSearchNotice takes only the callback, so a method reference serves as the request.
        WordsListResponse hot = (WordsListResponse) call(helper::getSearchNotice);
        assertEquals(Arrays.asList("sky", "garden", "night", "cat"), hot.getWordsList());
        assertEquals("sky", hot.getTag(0));

        // Suggestions for gar mix product names with a plain word.
        SearchSuggestResponse typed = (SearchSuggestResponse) call(cb -> helper.getSearchPreview("gar", cb));
        assertEquals(Arrays.asList("Ink Garden", "Sky Garden", "garden"), typed.getKeywordList());
        // Caching under the typed prefix and reading it back must give the same list in the same
        // order.
        SearchPreviewCacheDao.addSearchPreviewCache(context, "gar", typed.getKeywordList());
        assertEquals(typed.getKeywordList(), SearchPreviewCacheDao.getPreviewFromCache(context, "gar"));

        SearchResponse found = (SearchResponse) call(cb -> helper.getSearchResult("garden", 0, 10, 0, cb));
        assertEquals(Arrays.asList("Ink Garden", "Sky Garden"), names(found.getProductList().getProductList()));
        // A word that matches nothing still answers: an empty product list plus three
        // recommendations.
        SearchResponse nothing = (SearchResponse) call(cb -> helper.getSearchResult("zebra", 0, 10, 0, cb));
        assertEquals(0, nothing.getProductList().getProductCount());
        assertEquals(3, nothing.getRecommendList().getProductCount());

        // garden is added twice but shows once, and the list reads garden then zebra.
        SearchHistoryDao.addSearchHistory(context, "garden", 1000);
        SearchHistoryDao.addSearchHistory(context, "zebra", 2000);
        SearchHistoryDao.addSearchHistory(context, "garden", 3000);
        assertEquals(Arrays.asList("garden", "zebra"), history(context));
        SearchHistoryDao.deleteSearchHistory(context, "zebra");
        assertEquals(Arrays.asList("garden"), history(context));
        SearchHistoryDao.deleteAllSearchHistory(context);
        assertTrue(history(context).isEmpty());
    }

    private static List<String> history(Context context) {
        List<String> words = new ArrayList<String>();
        // try-with-resources closes the cursor even if reading a row throws.
        try (Cursor c = SearchHistoryDao.getSearchHistoryList(context)) {
            while (c.moveToNext()) {
                // Takes the key_words column of each row, in cursor order.
                words.add(c.getString(c.getColumnIndex("key_words")));
            }
        }
        return words;
    }
}
