/*
 * Drives the app search screen end to end. Three launchable apps are installed and the model is
 * loaded before the activity is built. The query field is then set three times, and after each the
 * main looper is idled so queued filtering work finishes before the views are checked. A matching
 * query fills the results list and a tap on a result starts that app, a query with no match shows
 * the no-match string, and an empty query hides the list and clears the message.
 */
package com.oppo.launcher;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.nearme.launcher.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The app search filters the installed apps as the user types and starts the one tapped.
 */
@RunWith(RobolectricTestRunner.class)
public class LauncherSearchActivityTest {

    @Test
    public void typingFiltersTheAppsAndTappingStartsOne() throws Exception {
        ModelTestSupport.install("com.example.mail", "com.example.mail.Inbox", "Mail", false);
        ModelTestSupport.install("com.example.maps", "com.example.maps.Main", "Maps", false);
        ModelTestSupport.install("com.example.clock", "com.example.clock.Main", "Clock", false);
        ModelTestSupport.load(new ModelTestSupport.Callbacks());
        LauncherSearchActivity activity = Robolectric.buildActivity(LauncherSearchActivity.class).setup().get();
        EditText text = (EditText) activity.findViewById(R.id.search_text);
        ListView results = (ListView) activity.findViewById(R.id.search_results);
        TextView none = (TextView) activity.findViewById(R.id.no_search_results);

        // The query is upper case while the labels are mixed case, so the match must ignore case
        // to find Mail and Maps; Clock has no "ma" in it and is left out, which gives the count of
        // 2.
        text.setText("MA");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, results.getVisibility());
        assertEquals(2, results.getAdapter().getCount());
        assertEquals("Mail", ((ApplicationInfo) results.getAdapter().getItem(0)).getTitleString());
        assertEquals("Maps", ((ApplicationInfo) results.getAdapter().getItem(1)).getTitleString());

        // Position 1 holds Maps, as the checks above show, so the recorded start must name Maps'
        // activity class.
        shadowOf(results).performItemClick(1);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.example.maps.Main", started.getComponent().getClassName());

        // "zz" occurs in none of the three labels, so the list has nothing to show and the message
        // takes its place.
        text.setText("zz");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, none.getVisibility());
        assertEquals(activity.getString(R.string.no_matching_item), none.getText().toString());

        // An empty query shows nothing: no list and no message.
        text.setText("");
        shadowOf(Looper.getMainLooper()).idle();
        // The list is expected to be INVISIBLE rather than GONE when the query is empty.
        assertEquals(View.INVISIBLE, results.getVisibility());
        assertEquals("", none.getText().toString());
    }
}
