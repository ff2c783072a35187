/*
 * Drives the pay flow end to end under Robolectric: a host activity calls PayUtils.pay or
 * NearMePay.pay, startPay takes the intent that call queued and builds BasePayActivity from it,
 * and the tests read the result intent that the pay screen finishes with. Requests run on other
 * threads, so waitFor and waitForDialog idle the main looper until a condition holds. PayServer's
 * paid flag is static and outlives a test, so tearDown resets it. onWifi and waitFor are
 * package-private statics that StartPayActivityTest reuses.
 */
package com.nearme.wappay.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.nearme.themespace.model.ProductDetilsInfo;
import com.nearme.themespace.pay.Key;
import com.nearme.themespace.pay.PayUtils;
import com.nearme.themespace.protocol.response.GetPurchaseStatusResponseProtocol.PurchaseStatusResponse;
import com.nearme.wappay.GoodsInfo;
import com.nearme.wappay.NearMePay;
import com.nearme.wappay.NearMePayResult;
import com.nearme.wappay.PayExtraInfo;
import com.nearme.wappay.PayRequestModel;
import com.nearme.wappay.PayResultChecker;
import com.nearme.wappay.base.UrlMap;
import com.nearme.wappay.client.ServerClient;
import com.nearme.wappay.client.SessionManager;
import com.nearme.wappay.task.BaseTask;
import com.nearme.wappay.util.GetResource;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import stubs.pay.PayServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The pay screen that NearMePay starts, against the pay stand-in. */
@RunWith(RobolectricTestRunner.class)
public class BasePayActivityTest {
    /**
     * Plain activity that starts the pay screen for result; a fresh one is built for each test.
     */
    private Activity host;

    @Before
    public void setUp() {
        // Starts the servers in stubs.StubServers before any request is made, since the flows
        // reach them over HTTP.
        stubs.StubServers.startAll();
        // Reports a connected Wi-Fi network, so the pay code sees the device as online.
        onWifi();
        host = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() {
        // Only the tests that need paid set it to true, and setUp does not clear it, so without
        // this reset a later test would see a paid server.
        PayServer.setPaid(false);
    }

    /** Buying from the store starts the pay screen; the stand-in's answer comes back unpaid. */
    @Test
    public void buyFromTheStoreReturnsUnpaid() throws Exception {
        ProductDetilsInfo product = new ProductDetilsInfo();
        product.name = "Blue";
        PurchaseStatusResponse status = PurchaseStatusResponse.newBuilder().setOrderNum("T1")
                .setCallback("http://notify.example/").setPurchaseCost(150).build();
        // Queues a pay-screen intent on host; startPay consumes it.
        PayUtils.pay(host, product, "token-1", status);

        BasePayActivity pay = startPay();
        waitFor(pay::isFinishing);
        NearMePayResult result = result(pay);
        assertEquals("5004", result.getPay_resultCode());
        assertEquals("T1", result.getGoods_order());
        // The purchase cost of 150 comes back as the price "1.5", a hundredth of the cost.
        assertEquals("1.5", result.getGoods_price());
        assertFalse(PayResultChecker.isPayOK(result, Key.NearME_PUBLIC_KEY));
    }

    /** A server that says paid, after the reconfirm dialog, still gives a result whose signature fails. */
    @Test
    public void paidAnswerWithoutTheServersSignatureIsNotPaid() throws Exception {
        PayServer.setPaid(true);
        pay("1.5", true);
        BasePayActivity pay = startPay();
        Dialog confirm = waitForDialog(pay, "dialog_reconfirm_sure_bn");
        assertEquals("Balance: 100.00",
                ((TextView) confirm.findViewById(id(pay, "dialog_reconfirm_account_balance_tv"))).getText().toString());
        // Tapping the confirm button sends the pay request; the result only arrives after that
        // request returns.
        confirm.findViewById(id(pay, "dialog_reconfirm_sure_bn")).performClick();

        waitFor(pay::isFinishing);
        NearMePayResult result = result(pay);
        assertEquals("1001", result.getPay_resultCode());
        assertFalse(PayResultChecker.isPayOK(result, Key.NearME_PUBLIC_KEY));
    }

    /** A balance below the price ends with 5002, or, when recharging is allowed, opens the recharge page. */
    @Test
    public void lowBalanceRechargesOnlyWhenAllowed() throws Exception {
        PayServer.setPaid(true);
        // needRecharge false: with a low balance the screen must finish at once with 5002 instead
        // of offering a recharge.
        pay("150", false);
        BasePayActivity pay = startPay();
        waitFor(pay::isFinishing);
        assertEquals("5002", result(pay).getPay_resultCode());

        pay("150", true);
        pay = startPay();
        waitForDialog(pay, "dialog_reconfirm_sure_bn").findViewById(id(pay, "dialog_reconfirm_sure_bn")).performClick();
        // Effectively final copy of pay, which is reassigned above, so the lambda can capture it.
        BasePayActivity paying = pay;
        waitFor(() -> shadowOf(paying).peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult recharge = shadowOf(pay).getNextStartedActivityForResult();
        // Request code 3 marks the recharge start, unlike the 2 that startPay expects for the pay
        // screen.
        assertEquals(3, recharge.requestCode);
        assertEquals(StartPayActivity.class.getName(), recharge.intent.getComponent().getClassName());
    }

    /** A price that is not a positive amount is refused with 5001 before any request. */
    @Test
    public void badPriceIsRefused() throws Exception {
        pay("-2", true);
        BasePayActivity pay = startPay();
        // Checked without waitFor: the refusal happens synchronously while the activity is being
        // set up.
        assertTrue(pay.isFinishing());
        assertEquals("5001", result(pay).getPay_resultCode());
    }

    /** A pay server that cannot be reached gives the listener one failure, 7001, on the main thread. */
    @Test
    public void unreachableServerFailsOnceOnTheMainThread() throws Exception {
        // Binds an ephemeral loopback port and closes it at once, leaving a port where nothing
        // should be listening.
        ServerSocket closed = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
        closed.close();
        // put returns the previous URL at key 12, and the finally block restores it so later tests
        // reach the real endpoint again.
        String url = UrlMap.URLS.put(12, "http://127.0.0.1:" + closed.getLocalPort() + "/getYeePayUpgrade");
        // Thread-safe list, because the callback may add from another thread while the test thread
        // reads.
        List<String> failures = new CopyOnWriteArrayList<>();
        try {
            SessionManager.getYeePayUpgrade(host, new BaseTask() {
                @Override
                public void clientDidFailWithError(ServerClient client, int op, int code, String text) {
                    // Records the code together with the thread it was delivered on, so one
                    // assertion checks both.
                    failures.add(code + (Looper.myLooper() == Looper.getMainLooper() ? " main" : " worker"));
                }
            });
            waitFor(() -> failures.contains("7001 main"));
        } finally {
            UrlMap.URLS.put(12, url);
        }
        // Exact list equality also proves the failure was reported only once.
        assertEquals(Arrays.asList("7001 main"), failures);
    }

    private void pay(String price, boolean needRecharge) {
        PayRequestModel model = new PayRequestModel(host, new GoodsInfo("T2", "Blue", "Blue", price, 1),
                new PayExtraInfo("token-2", "", "theme"));
        // The last flag decides whether a low balance may open the recharge page.
        new NearMePay(host).pay(model, true, true, needRecharge);
    }

    private BasePayActivity startPay() {
        // Each call consumes one queued intent, so it must follow exactly one pay call.
        ShadowActivity.IntentForResult started = shadowOf(host).getNextStartedActivityForResult();
        assertEquals(2, started.requestCode);
        return Robolectric.buildActivity(BasePayActivity.class, started.intent).setup().get();
    }

    private static NearMePayResult result(Activity pay) {
        // Checks RESULT_OK before the result is read from the "PayResult" extra.
        assertEquals(Activity.RESULT_OK, shadowOf(pay).getResultCode());
        return shadowOf(pay).getResultIntent().getParcelableExtra("PayResult");
    }

    private static Dialog waitForDialog(Activity activity, String viewName) throws InterruptedException {
        // Requiring the named view means only the dialog that holds it counts, not any other
        // dialog that is showing.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(id(activity, viewName)) != null);
        return ShadowDialog.getLatestDialog();
    }

    private static int id(Context context, String name) {
        // View ids are looked up by name at runtime through GetResource.
        return GetResource.getIdResource(context, name);
    }

    static void onWifi() {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(manager).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
    }

    /** Lets the main looper run until done holds (the requests run on other threads). */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Makes at most 500 tries of 20 ms each, about 10 seconds, and idles the main looper each
        // time so posted callbacks run.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Checks once more after the loop, so a condition that never held fails with "timed out".
        assertTrue("timed out", done.getAsBoolean());
    }
}
