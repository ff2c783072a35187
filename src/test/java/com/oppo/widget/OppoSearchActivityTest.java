/*
 * Tests the search activity by starting the local servers, typing a query, and polling until the
 * suggestion list's adapter has rows. It checks the rows both as the adapter's HashMap items and
 * as rendered row views. It then sends the IME search action and checks that the started VIEW
 * intent carries the query encoded into the URL.
 */
package com.oppo.widget;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ListView;
import android.widget.TextView;

import com.oppo.widget.ui.QueryTextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Typing in the search box shows suggestions; enter opens the search (the widget opens it: ToggleBarTest). */
@RunWith(RobolectricTestRunner.class)
public class OppoSearchActivityTest {

    @Test
    public void typingShowsSuggestionsFromTheServiceAndEnterOpensTheSearchUrl() throws Exception {
        stubs.StubServers.startAll();
        OppoSearchActivity search = Robolectric.buildActivity(OppoSearchActivity.class).setup().get();
        QueryTextView query = (QueryTextView) search.findViewById(R.id.search_src_text);
        ListView list = (ListView) search.findViewById(R.id.suggestions);

        query.setText("weather t");
        // Polls for up to 250 × 20 ms, about 5 s, sleeping before each idle; the count assertion
        // that follows serves as the timeout check.
        for (int i = 0; i < 250 && list.getAdapter().getCount() == 0; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(2, list.getAdapter().getCount());
        // Adapter items are HashMaps; the key is spelled as the code spells it.
        assertEquals("weather today",
                ((HashMap<?, ?>) list.getAdapter().getItem(0)).get("suggetionItemContent"));
        View row = list.getAdapter().getView(1, null, list);
        assertEquals("weather tomorrow", ((TextView) row.findViewById(R.id.suggetion_item_txt)).getText().toString());

        // The ampersand must come out as %26 so that it stays inside the word parameter instead of
        // splitting the query.
        query.setText("a&b");
        query.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Intent browse = shadowOf(search).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browse.getAction());
        assertEquals("http://m.baidu.com/s?from=YOUR_BAIDU_FROM_ID&word=a%26b", browse.getDataString());
    }
}
