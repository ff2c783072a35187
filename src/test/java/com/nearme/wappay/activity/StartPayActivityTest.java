/*
 * Tests the recharge flow: setUp calls InsideRecharge, builds StartPayActivity from the intent it
 * started, and takes the WebView's "nearmepay" JavaScript interface, so each test can call it as
 * the loaded page would. startPlugin passes an encoded order to startByPayType and builds the
 * plugin activity it starts, after the app for that plugin has been installed. Outcomes are read
 * from the cashier's result intent and from static state in SessionManager and Constants. That
 * state outlives a test, which is why setUp resets onlyRecharge.
 */
package com.nearme.wappay.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.telephony.TelephonyManager;
import android.webkit.WebView;

import com.nearme.wappay.InsideRecharge;
import com.nearme.wappay.InsideRechargeExtraInfo;
import com.nearme.wappay.InsideRechargeRequestModel;
import com.nearme.wappay.Product;
import com.nearme.wappay.client.SessionManager;
import com.nearme.wappay.util.Constants;
import com.nearme.wappay.util.GetResource;
import com.nearme.wappay.util.SystemInfoHelpeUtil;
import com.yeepay.android.plugin.YeepayPlugin;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.net.URLEncoder;

import static com.nearme.wappay.activity.BasePayActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The recharge page (web cashier) and the plugin pay screens it starts, against the stand-ins. */
@RunWith(RobolectricTestRunner.class)
public class StartPayActivityTest {
    /**
     * Activity that starts the recharge for result.
     */
    private Activity host;
    /**
     * The recharge activity built from the intent that host started.
     */
    private StartPayActivity cashier;
    /**
     * The JavaScript bridge object that the page calls; the tests call it directly.
     */
    private StartPayActivity.JSInterface page;

    @Before
    public void setUp() throws Exception {
        stubs.StubServers.startAll();
        BasePayActivityTest.onWifi();
        host = Robolectric.buildActivity(Activity.class).setup().get();
        // Static flag; reset so that a value set elsewhere does not change which recharge flow
        // runs.
        SessionManager.onlyRecharge = false;
        InsideRechargeRequestModel model = new InsideRechargeRequestModel(host, new Product("SO1", "Blue", "Blue", "1.5"),
                new InsideRechargeExtraInfo("", "token-1", "", "1", "coin", "1.5"));
        new InsideRecharge(host).recharge(model, true);
        ShadowActivity.IntentForResult started = shadowOf(host).getNextStartedActivityForResult();
        // The recharge is started with request code 3.
        assertEquals(3, started.requestCode);
        cashier = Robolectric.buildActivity(StartPayActivity.class, started.intent).setup().get();
        WebView web = cashier.findViewById(GetResource.getIdResource(cashier, "show_pay_wv"));
        // The page must come from the server named by the nearme.pay.server system property, with
        // the order passed as the param query.
        assertTrue(shadowOf(web).getLastLoadedUrl().startsWith(System.getProperty("nearme.pay.server") + "/insidepay/PayOrder?param="));
        // Fetched under the name "nearmepay", the name the page uses to reach it.
        page = (StartPayActivity.JSInterface) shadowOf(web).getJavascriptInterface("nearmepay");
    }

    /** Recharge: a page answer that claims 8888 but is not signed by the server returns a failure. */
    @Test
    public void unsignedPaidAnswerOfThePageEndsAsFailure() throws Exception {
        // Claims code 8888 but carries an empty sign, so the answer must be checked against the
        // server's signature and rejected.
        page.closedWapApp("{\"errCode\":\"8888\",\"errMsg\":\"paid\",\"sign\":\"\",\"sign2\":\"x\"}");
        waitFor(cashier::isFinishing);
        JSONObject result = new JSONObject(shadowOf(cashier).getResultIntent().getStringExtra("InsideRechargeResult"));
        assertEquals("fail", result.getString("pay_result"));
        assertEquals("8001", result.getString("pay_status"));
        // No pay result is stored, since the answer did not pass the check.
        assertNull(SessionManager.payResult);
    }

    /** Tenpay: the page starts the plugin screen with the order; the Tenpay app's answer is unpaid. */
    @Test
    public void tenpayPluginEndsUnpaid() throws Exception {
        // The plugin screen looks for the Tenpay app, so it must appear installed first.
        install("com.tenpay.android.service");
        Activity plugin = startPlugin("TenpayPlugin", "{\"resultCode\":\"tok\",\"resultMsg\":\"bargainor\"}",
                TenPayPluginActivity.class);
        // Choosing Tenpay records 6 as the pay type in SessionManager.
        assertEquals(6, SessionManager.pay_type);
        waitFor(plugin::isFinishing);
        assertNull(SessionManager.payResult);
        // The static isPayFinished flag is set even though the payment did not succeed.
        assertTrue(Constants.isPayFinished);
    }

    /** Tenpay: another app installed while the downloaded Tenpay app installs shows no install error. */
    @Test
    public void anotherAppInstalledMeanwhileShowsNoError() {
        // Built without an intent, because only its package receiver is exercised.
        BasePluginActivity plugin = Robolectric.buildActivity(BasePluginActivity.class).setup().get();
        PackageInfo tenpay = new PackageInfo();
        tenpay.applicationInfo = new ApplicationInfo();
        tenpay.packageName = tenpay.applicationInfo.packageName = "com.tenpay.android.service";
        String apk = plugin.getFilesDir() + "/TenpayService.apk";
        // Registers archive info for the downloaded APK path in the activity's files dir, so the
        // receiver can read which package the file holds.
        shadowOf(plugin.getPackageManager()).setPackageArchiveInfo(apk, tenpay);
        // The added package is a different app from the one the APK holds.
        plugin.new PackageReceiver(apk).onReceive(plugin,
                new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.example.notes")));
        // Dialog id 8 is the one asserted never to be shown for this case.
        assertNull(shadowOf(plugin).getDialogById(8));
    }

    /** Alipay: the Alipay app's answer does not pass the Alipay check, so no result is queried. */
    @Test
    public void alipayPluginEndsUnpaid() throws Exception {
        install("com.alipay.android.app");
        // Alipay's order is given in key="value" pairs joined by &, not as JSON.
        Activity plugin = startPlugin("AlipayPlugin", "partner=\"p\"&out_trade_no=\"SO1\"", AlipayPluginActivity.class);
        waitFor(plugin::isFinishing);
        assertNull(SessionManager.payResult);
        assertTrue(Constants.isPayFinished);
    }

    /** Yeepay: the plugin screen is started with the order; its answer, left or with a wrong hmac, is unpaid. */
    @Test
    public void yeepayPluginEndsUnpaid() throws Exception {
        install("com.yeepay.android.service");
        Activity plugin = startPlugin("YeepayPlugin", "{\"customerNumber\":\"c\",\"requestId\":\"SO9\",\"amount\":\"1.5\","
                + "\"productName\":\"Blue\",\"productDesc\":\"Blue\",\"support\":\"\",\"time\":\"t\",\"hmac\":\"h\"}",
                YeePayActivity.class);
        ShadowActivity.IntentForResult yeepay = shadowOf(plugin).getNextStartedActivityForResult();
        // The amount "1.5" from the order is passed on formatted as "1.50".
        assertEquals("1.50", yeepay.intent.getStringExtra("amount"));
        Activity left = Robolectric.buildActivity(YeepayPlugin.class, yeepay.intent).setup().get();
        // Feeds whatever result the Yeepay screen holds when left back into the plugin activity.
        shadowOf(plugin).receiveResult(yeepay.intent, shadowOf(left).getResultCode(), shadowOf(left).getResultIntent());
        assertTrue(plugin.isFinishing());

        Activity again = startPlugin("YeepayPlugin", "{\"customerNumber\":\"c\",\"requestId\":\"SO9\",\"amount\":\"1.5\","
                + "\"productName\":\"Blue\",\"productDesc\":\"Blue\",\"support\":\"\",\"time\":\"t\",\"hmac\":\"h\"}",
                YeePayActivity.class);
        Intent answer = new Intent().putExtra("returnCode", "0").putExtra("customerNumber", "c")
                .putExtra("requestId", "SO9").putExtra("amount", "1.50").putExtra("appId", "a").putExtra("time", "t")
                .putExtra("hmac", "0123456789abcdef0123456789abcdef");
        shadowOf(again).receiveResult(shadowOf(again).getNextStartedActivityForResult().intent, Activity.RESULT_OK, answer);
        assertTrue(again.isFinishing());
        assertNull(SessionManager.payResult);
    }

    /** A SIM that shows no line number still gives the operator's name. */
    @Test
    public void operatorIsNamedWithoutALineNumber() {
        TelephonyManager phone = (TelephonyManager) cashier.getSystemService(Context.TELEPHONY_SERVICE);
        // No line number on the SIM; the operator's name must still be returned.
        shadowOf(phone).setLine1Number(null);
        shadowOf(phone).setNetworkOperatorName("Carrier");
        assertEquals("Carrier", SystemInfoHelpeUtil.getOperators(cashier));
    }

    private void install(String packageName) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        // Registers the package with the application's package manager, so the plugin screens see
        // that app as installed.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    private Activity startPlugin(String type, String param, Class<? extends Activity> expected) throws Exception {
        // URL-encodes the order in UTF-8, as the page would, before passing it with the request id
        // "SO9".
        page.startByPayType(type, URLEncoder.encode(param, "UTF-8"), "SO9");
        // Plugin screens are started without a request code, so they are read with
        // getNextStartedActivity.
        Intent intent = shadowOf(cashier).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        // The request id passed to startByPayType is kept in SessionManager.
        assertEquals("SO9", SessionManager.system_request_id);
        return Robolectric.buildActivity(expected, intent).setup().get();
    }
}
