/*
 * Drives the sign-up screens with Robolectric: the phone-number step opened from the sign-in
 * screen, its terms page, the code step and the password step. Each activity is built from the
 * intent the previous step started. The code step is the exception: it gets a hand-made intent
 * holding a RegCheckMobileResult, so no server reply is needed to reach it. Local checks are read
 * from the latest toast straight after a click. Steps that send a request to the stub server are
 * polled with LoginActivityTest.waitFor until a failure toast or dialog appears.
 */
package com.nearme.ucplugin.activity;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.EditText;

import com.nearme.ucplugin.R;
import com.nearme.ucplugin.model.RegCheckMobileResult;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import static com.nearme.ucplugin.activity.LoginActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The registration screens, reached from the sign-in screen, against the user-centre stand-in. */
@RunWith(RobolectricTestRunner.class)
public class RegisterActivitiesTest {

    @Before
    public void setUp() {
        // Starts the stub servers that the screens' requests reach; both tests expect those
        // requests to be refused.
        stubs.StubServers.startAll();
    }

    /**
     * The phone step checks the terms box and the number, and shows the terms page; the stand-in cannot read the
     * encrypted request, refuses it, and the screen says the request failed without moving on.
     */
    @Test
    public void phoneStep() throws Exception {
        // Built without an intent, unlike the sign-in screen in LoginActivityTest, because the
        // register button is all this test needs from it.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.btn_register).performClick();
        RegGetVerifyCodeActivity phone = Robolectric.buildActivity(RegGetVerifyCodeActivity.class,
                shadowOf(login).getNextStartedActivity()).setup().get();

        ((EditText) phone.findViewById(R.id.phone_number)).setText("13800000000");
        // This first click comes while the terms box is still unticked. The number is valid, so
        // the refusal can only come from the box check.
        phone.findViewById(R.id.btn_getCode).performClick();
        assertEquals(phone.getString(R.string.uc_read_items_first), ShadowToast.getTextOfLatestToast());
        // Clicking reg_readme ticks the terms box, so the later clicks get past that check and
        // reach the number check.
        phone.findViewById(R.id.reg_readme).performClick();
        ((EditText) phone.findViewById(R.id.phone_number)).setText("138");
        // Three digits fail the number check before any request is made, so the toast is already
        // set when performClick returns.
        phone.findViewById(R.id.btn_getCode).performClick();
        assertEquals(phone.getString(R.string.uc_signup_phone_num_invalid), ShadowToast.getTextOfLatestToast());
        ((EditText) phone.findViewById(R.id.phone_number)).setText("13800000000");
        phone.findViewById(R.id.btn_getCode).performClick();
        // The request runs off the main thread; waitFor idles the main looper until the failure
        // toast appears.
        waitFor(() -> phone.getString(R.string.uc_error_failed).equals(ShadowToast.getTextOfLatestToast()));
        // Null shows that the failed request did not start the code step.
        assertNull(shadowOf(phone).getNextStartedActivity());

        phone.findViewById(R.id.terms).performClick();
        RegPrivacyActivity terms = Robolectric.buildActivity(RegPrivacyActivity.class,
                shadowOf(phone).getNextStartedActivity()).setup().get();
        WebView web = terms.findViewById(R.id.wv_web);
        // Only the prefix is checked: the base URL held in a system property followed by the
        // register document path, so the rest of the URL may vary.
        assertTrue(shadowOf(web).getLastLoadedUrl().startsWith(System.getProperty("nearme.uc.web") + "document/130/register_"));
    }

    /** The code step compares the texted code, the password step checks the password and sends the registration. */
    @Test
    public void codeAndPasswordSteps() throws Exception {
        // Stands in for the phone step's reply: the texted code 4321, a verify code v1 and a
        // deadline of 30, passed as the reginfo extra.
        RegCheckMobileResult sent = new RegCheckMobileResult();
        sent.setSmsCode("4321");
        sent.setVerifyCode("v1");
        sent.setDeadline(30);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RegSendVerifyCodeActivity.class)
                .putExtra("reginfo", sent).putExtra("phoneNum", "13800000000");
        RegSendVerifyCodeActivity code = Robolectric.buildActivity(RegSendVerifyCodeActivity.class, intent).setup().get();
        ((EditText) code.findViewById(R.id.verify_code)).setText("1111");
        // 1111 differs from the stored 4321, so the code step refuses it locally, with no request.
        code.findViewById(R.id.btn_submit).performClick();
        assertEquals(code.getString(R.string.uc_verify_code_error), ShadowToast.getTextOfLatestToast());
        ((EditText) code.findViewById(R.id.verify_code)).setText("4321");
        code.findViewById(R.id.btn_submit).performClick();
        // The matching code moves on at once, and the started intent must carry the phone number
        // forward.
        Intent next = shadowOf(code).getNextStartedActivity();
        assertEquals("13800000000", next.getStringExtra("phoneNum"));

        RegSendPasswordActivity password = Robolectric.buildActivity(RegSendPasswordActivity.class, next).setup().get();
        ((EditText) password.findViewById(R.id.password)).setText("abc");
        // abc fails the local password check. abc12345 passes it, and the registration request is
        // sent.
        password.findViewById(R.id.btn_submit).performClick();
        assertEquals(password.getString(R.string.uc_signup_password_invalid), ShadowToast.getTextOfLatestToast());
        ((EditText) password.findViewById(R.id.password)).setText("abc12345");
        password.findViewById(R.id.btn_submit).performClick();
        String failed = password.getString(R.string.uc_register_failed);
        // A refused registration shows an alert dialog rather than a toast. The dialog only exists
        // once the reply has come back, so the check tests for null before reading its message.
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && failed.equals(String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage())));
    }
}
