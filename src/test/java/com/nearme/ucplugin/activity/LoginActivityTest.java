package com.nearme.ucplugin.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.nearme.themespace.util.AccountUtility;
import com.nearme.themespace.util.UCPlugin;
import com.nearme.ucplugin.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

import stubs.account.UserCenterServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Signing in and out through the store's account helpers, against the user-centre stand-in. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    private LoginActivity login;

    @Before
    public void setUp() {
        stubs.StubServers.startAll();
        // as on a phone without the user-centre app: its sign-in action has no activity
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        AccountUtility.startLoginDialog(host);
        Intent started = shadowOf(host).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), started.getComponent().getClassName());
        // Built from the intent actually started, so it gets the same extras.
        login = Robolectric.buildActivity(LoginActivity.class, started).setup().get();
    }

    /** Jobs 3 and 5: a held user signs in, the store reads the name and token; logging out clears them. */
    @Test
    public void goodLoginStoresTheUserAndLogoutClearsIt() throws Exception {
        signIn("tester01", "secret123");
        // A successful login finishes the screen. Waiting for that covers the request running on
        // another thread.
        waitFor(login::isFinishing);
        assertTrue(AccountUtility.isLogin(login));
        // The uid is the token the server issued for that name.
        assertEquals(UserCenterServer.tokenOf("tester01"), AccountUtility.getUid(login));
        assertEquals("tester01", AccountUtility.getUserName(login));

        UCPlugin.logout(login);
        assertFalse(AccountUtility.isLogin(login));
        // After logout the uid reads "-1".
        assertEquals("-1", AccountUtility.getUid(login));
    }

    /** A wrong password and an unknown name are refused with the server's reason. */
    @Test
    public void refusedLoginShowsTheReason() throws Exception {
        signIn("tester01", "wrong123");
        // Each wait ends when the toast with the server's reason for refusing appears.
        waitFor(() -> login.getString(R.string.uc_signup_password_wrong).equals(ShadowToast.getTextOfLatestToast()));
        signIn("nobody", "secret123");
        waitFor(() -> login.getString(R.string.uc_signup_username_wrong).equals(ShadowToast.getTextOfLatestToast()));
        // A refused login leaves the screen open.
        assertFalse(login.isFinishing());
        assertFalse(AccountUtility.isLogin(login));
    }

    /** An empty name or password is told before any request. */
    @Test
    public void emptyFieldShowsTheMessage() {
        signIn("", "secret123");
        // Empty fields are checked at once, so no wait is needed before reading the toast.
        assertEquals(login.getString(R.string.uc_signup_username_null), ShadowToast.getTextOfLatestToast());
        signIn("tester01", "");
        assertEquals(login.getString(R.string.uc_signup_password_null), ShadowToast.getTextOfLatestToast());
    }

    private void signIn(String name, String password) {
        ((EditText) login.findViewById(R.id.account)).setText(name);
        ((EditText) login.findViewById(R.id.pwd)).setText(password);
        login.findViewById(R.id.btn_login).performClick();
    }

    /** Lets the main looper run until done holds (the requests run on other threads). */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Up to 500 rounds of 20 ms, about 10 seconds.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("timed out", done.getAsBoolean());
    }
}
