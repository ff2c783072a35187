/*
 * Walks a priced theme through the buy button on its detail screen, with an account signed in. The
 * test waits for the button to show, clicks it, and waits for the pay screen to be started for a
 * result. It then hands back a pay result with code 1003. Afterwards the theme must have no local
 * record, no service may have been started, and the button must still show the price in coins.
 */
package com.nearme.themespace.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;

import com.nearme.themespace.R;
import com.nearme.themespace.db.LocalThemeDao;
import com.nearme.themespace.model.ProductDetilsInfo;
import com.nearme.wappay.NearMePayResult;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import static com.nearme.themespace.activities.StoreScreens.detail;
import static com.nearme.themespace.activities.StoreScreens.idleUntil;
import static com.nearme.themespace.activities.StoreScreens.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** Buying asks the purchase status, opens the pay flow, and an unpaid answer leaves the item unbought. */
@RunWith(RobolectricTestRunner.class)
public class PaidItemTest {

    @org.junit.After
    public void tearDown() {
        StoreScreens.closeAll();
    }

    @Test
    public void unpaidAnswerLeavesTheThemeUnbought() {
        StoreScreens.init();
        Context app = RuntimeEnvironment.getApplication();
        StoreScreens.signIn();

        Intent intent = detail(1004, 0, "Autumn Leaves", "com.nearme.theme.autumn");
        ((ProductDetilsInfo) intent.getParcelableExtra(DetailAbstractActivity.PRODUCT_INFO)).price = 3;
        ThemeDetailActivity detail = open(ThemeDetailActivity.class, intent);
        View buy = detail.findViewById(R.id.online_detail_progress_view).findViewById(R.id.use);
        idleUntil(() -> buy.isShown());
        buy.performClick();
        ShadowActivity shadow = shadowOf(detail);
        ShadowActivity.IntentForResult[] pay = new ShadowActivity.IntentForResult[1];
        // The assignment inside the lambda stores the found intent in the one-element array,
        // because a lambda cannot assign a local variable.
        idleUntil(() -> (pay[0] = shadow.peekNextStartedActivityForResult()) != null);
        assertNotNull(pay[0]);
        assertEquals(2, pay[0].requestCode);

        NearMePayResult unpaid = new NearMePayResult();
        unpaid.setPay_resultCode("1003");
        // Delivers the result to the detail screen under the PayResult extra, as the started pay
        // screen would.
        shadow.receiveResult(pay[0].intent, Activity.RESULT_OK, new Intent().putExtra("PayResult", unpaid));
        // A condition that never holds makes idleUntil run all 40 rounds, so any work the result
        // starts has had its time before the checks.
        idleUntil(() -> false);
        assertNull(LocalThemeDao.getLocalProductInfo(app, "com.nearme.theme.autumn"));
        // No service may have been started for the unbought theme.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedService());
        assertEquals("3.0" + app.getString(R.string.coin), ((Button) buy).getText().toString());
    }
}
