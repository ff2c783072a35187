/*
 * Runs one feedback round trip. A message is typed and sent, then the test waits until the list
 * shows it and FeedbackServer has received it. A server reply then has to raise a notification and
 * a new-reply count, and opening feedback again clears both and shows the reply. The helpers open
 * the activity from the intent the host started, gather the list's text, and poll the main looper
 * until a condition holds.
 */
package com.nearme.feedback;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nearme.feedback.activity.FeedbackActivity;
import com.nearme.themespace.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.function.BooleanSupplier;

import stubs.feedback.FeedbackServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A message goes to the feedback stand-in, its reply is notified and then shown. */
@RunWith(RobolectricTestRunner.class)
public class FeedbackTest {

    @Test
    public void messageIsSentAndItsReplyNotifiedAndShown() throws Exception {
        stubs.StubServers.startAll();
        // Reset so that messages().get(0) is this test's message.
        FeedbackServer.reset();
        // A bare host: openFeedback only records a started intent, which open then builds into a
        // real FeedbackActivity.
        Activity settings = Robolectric.buildActivity(Activity.class).setup().get();
        FeedbackHelper.openFeedback(settings);
        FeedbackActivity screen = open(settings);
        ((EditText) screen.findViewById(R.id.reply_content)).setText("Icons blur");
        screen.findViewById(R.id.reply).performClick();
        // Sending finishes off the main thread, so the test polls instead of checking at once.
        waitFor(() -> shown(screen).contains("Icons blur"));
        assertEquals("Icons blur", FeedbackServer.messages().get(0).content);

        FeedbackServer.reply("Fixed in 2.0");
        Context app = settings.getApplicationContext();
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        FeedbackHelper.enableNotify(app);
        // The notification is checked only after the count reaches 1, so it has already been
        // posted.
        waitFor(() -> FeedbackHelper.getNewReplyCount(app) == 1);
        assertEquals("New reply to your feedback",
                shadowOf(shadowOf(nm).getAllNotifications().get(0)).getContentTitle().toString());

        FeedbackHelper.openFeedback(settings);
        // Opening feedback must remove the reply notification before the screen is even built.
        assertEquals(0, shadowOf(nm).size());
        FeedbackActivity again = open(settings);
        waitFor(() -> shown(again).contains("Reply: Fixed in 2.0"));
        assertEquals(0, FeedbackHelper.getNewReplyCount(app));
    }

    private static FeedbackActivity open(Activity from) {
        // getNextStartedActivity takes the intent off the queue, so each open needs its own
        // openFeedback before it.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(FeedbackActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(FeedbackActivity.class, intent).setup().get();
    }

    private static String shown(Activity screen) {
        LinearLayout list = screen.findViewById(R.id.feedback_view);
        StringBuilder text = new StringBuilder();
        // Each child of feedback_view is cast to TextView; any other kind of child fails the test.
        for (int i = 0; i < list.getChildCount(); i++) {
            text.append(((TextView) list.getChildAt(i)).getText()).append('\n');
        }
        return text.toString();
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Up to 1000 polls of 20 ms, about 20 seconds. Each poll runs the main looper's pending
        // work, and the sleep lets background threads move on.
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // The condition is checked once more, so success on the last poll still passes.
        assertTrue("timed out", done.getAsBoolean());
    }
}
