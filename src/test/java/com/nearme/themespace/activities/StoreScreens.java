package com.nearme.themespace.activities;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;

import com.nearme.themespace.ThemeApp;
import com.nearme.themespace.adapter.AbstractSlidingAdapter;
import com.nearme.themespace.adapter.WallpaperConcetrationAdapter;
import com.nearme.themespace.model.ProductDetilsInfo;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import stubs.StubServers;

import static org.robolectric.Shadows.shadowOf;

/** What the store's screen tests share: the stand-in servers, the store's start-up, waiting for answers. */
final class StoreScreens {
    /**
     * Only static helpers; never instantiated.
     */
    private StoreScreens() {
    }

    /** Starts the stand-in servers and does the store's start-up, as the launcher's Application does. */
    static void init() {
        StubServers.startAll();
        // Reset runs after the servers are up and before the app's start-up, so the start-up
        // already meets the reset state.
        stubs.theme.ThemeServer.reset();
        ThemeApp.init(RuntimeEnvironment.getApplication());
    }

    /** Signs a user in, as the account app does: the app installed, the account added with its token. */
    static void signIn() {
        Application app = RuntimeEnvironment.getApplication();
        PackageInfo accountApp = new PackageInfo();
        accountApp.packageName = "com.oppo.service.account";
        shadowOf(app.getPackageManager()).installPackage(accountApp);
        Account account = new Account("tester01", "com.oppo");
        AccountManager.get(app).addAccountExplicitly(account, null, null);
        AccountManager.get(app).setAuthToken(account, "10", "token-1");
    }

    /** Lets the main looper run until the condition holds or about 8 s have passed. */
    static void idleUntil(BooleanSupplier condition) {
        // 40 rounds of 200 ms of main-looper time is the 8 s. The real 20 ms sleep per round,
        // about 0.8 s in all, lets background threads deliver answers. When time runs out it
        // returns quietly, and the caller's assertion fails.
        for (int i = 0; i < 40 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // Restores the interrupt flag rather than swallowing it; the loop goes on.
                Thread.currentThread().interrupt();
            }
        }
    }

    /**
     * Static, so it spans tests in the same run; closeAll empties it.
     */
    private static final List<ActivityController<?>> OPEN = new ArrayList<ActivityController<?>>();

    static <T extends Activity> T open(Class<T> screen, Intent intent) {
        // Gives the intent the screen's own component, as an intent that launched it would carry.
        intent.setClassName(RuntimeEnvironment.getApplication(), screen.getName());
        // setup() takes the screen through create, start and resume until it is visible.
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
        OPEN.add(controller);
        return controller.get();
    }

    /** Closes the screens that a test opened, as leaving them does, so that none outlives its test. */
    static void closeAll() {
        for (ActivityController<?> controller : OPEN) {
            try {
                // The reverse of setup's lifecycle order.
                controller.pause().stop().destroy();
            } catch (RuntimeException e) {
                // a screen that finished itself is already gone
            }
        }
        OPEN.clear();
        // Runs what the destroys posted, so it cannot land in the next test.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The product of the stand-in's catalogue that a list row hands to a detail screen. */
    static Intent detail(long id, int type, String name, String packageName) {
        ProductDetilsInfo info = new ProductDetilsInfo();
        info.masterId = id;
        info.type = type;
        info.name = name;
        info.packageName = packageName;
        return new Intent().putExtra(DetailAbstractActivity.PRODUCT_INFO, info)
                .putExtra(DetailAbstractActivity.IS_FROM_ONLINE, true);
    }

    /** The online products that the screen's lists hold. */
    static int onlineItems(Activity screen) {
        return onlineItems(screen.getWindow().getDecorView());
    }

    /**
     * Walks the whole view tree. Every ListView whose adapter, once unwrapped, is one of the two
     * store adapters adds its item count; other adapters add nothing.
     */
    private static int onlineItems(View view) {
        int count = 0;
        if (view instanceof ListView) {
            Adapter adapter = ((ListView) view).getAdapter();
            if (adapter instanceof HeaderViewListAdapter) {
                // A list with header or footer views hands back a wrapper; the store adapter is
                // inside it.
                adapter = ((HeaderViewListAdapter) adapter).getWrappedAdapter();
            }
            if (adapter instanceof AbstractSlidingAdapter) {
                count += ((AbstractSlidingAdapter) adapter).getItemCount();
            } else if (adapter instanceof WallpaperConcetrationAdapter) {
                count += ((WallpaperConcetrationAdapter) adapter).getItemCount();
            }
        }
        // A ListView is also a ViewGroup, so its shown rows are searched too, and lists nested
        // inside rows add their own counts.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                count += onlineItems(((ViewGroup) view).getChildAt(i));
            }
        }
        return count;
    }
}
