/*
 * Runs the auto-locate service, hands the location request it starts to the location service as
 * Android would, and listens for the deal_location broadcast's result. LocationService.setCity
 * sets the name the location service reports, and unset clears it after each test. A known name
 * gives result 1, a local city that is followed and made current, and a weather download. An
 * unknown name gives -1, no local city and no further service.
 */
package com.nearme.weatherclock.services;

import android.app.Application;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ResolveInfo;
import android.os.Looper;

import com.nearme.location.LocationService;
import com.nearme.weatherclock.db.AttentCityDataHelper;
import com.nearme.weatherclock.weather.utils.WeatherDataHelper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** AutoGetLocationService asks the location service, maps the name to an area and updates it. */
@RunWith(RobolectricTestRunner.class)
public class AutoGetLocationServiceTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void unset() {
        // The setting is static, so it is cleared here or it would carry into the next test.
        LocationService.setCity(null);
    }

    /** Runs the service that the intent's action names, as Android would. */
    private void start(Intent intent) throws Exception {
        ResolveInfo info = app.getPackageManager().resolveService(intent, 0);
        Robolectric.buildService(Class.forName(info.serviceInfo.name).asSubclass(Service.class), intent)
                .create().startCommand(0, 1);
    }

    /** Locates with the stand-in set to the given name; returns the deal_location result. */
    private int locate(String located) throws Exception {
        LocationService.setCity(located);
        // MIN_VALUE marks that no broadcast has arrived yet; the loop below polls until it
        // changes. 99 marks a broadcast that lacks the result extra.
        final int[] result = {Integer.MIN_VALUE};
        app.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                result[0] = intent.getIntExtra("result", 99);
            }
        }, new IntentFilter("com.nearme.weatherclock.action.deal_location"));
        // The location request is started asynchronously, so the loop polls for it for up to about
        // five seconds.
        start(new Intent("com.nearme.weatherclock.auto_getlocalcity"));
        Intent ask = null;
        for (int i = 0; i < 250 && ask == null; i++) {
            Thread.sleep(20);
            ask = shadowOf(app).getNextStartedService();
        }
        // The auto-locate service must ask for a location with this action; starting that intent
        // runs the location service that answers.
        assertEquals("com.nearme.location_serivce_baidu", ask.getAction());
        start(ask);
        // The main looper is idled here as well, because a receiver registered without a handler
        // runs on the main thread.
        for (int i = 0; i < 250 && result[0] == Integer.MIN_VALUE; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return result[0];
    }

    @Test
    public void theLocatedNameIsMappedToItsAreaMadeCurrentAndUpdated() throws Exception {
        // 1 means success. The longer located name must end up stored under the shorter name
        // checked below.
        assertEquals(1, locate("香港特别行政区"));

        AttentCityDataHelper cities = new AttentCityDataHelper(app);
        long local = cities.getLocalId();
        WeatherDataHelper weather = new WeatherDataHelper(app);
        assertEquals("香港", weather.getCurrentAttentCityName(local, app));
        assertEquals(local, weather.getCurrentCityId(app));
        Intent update = null;
        // The download request is polled for separately, because it may still be pending when the
        // result arrives.
        for (int i = 0; i < 250 && update == null; i++) {
            Thread.sleep(20);
            update = shadowOf(app).getNextStartedService();
        }
        assertEquals("com.nearme.weatherclock.download_weatherinfo", update.getAction());
        assertEquals(local, update.getLongExtra("city_id", -1));
    }

    @Test
    public void aNameOutsideTheDatabaseFailsAndFollowsNothing() throws Exception {
        assertEquals(-1, locate("Atlantis"));

        // With the lookup failed, getLocalId is -1.
        assertEquals(-1, new AttentCityDataHelper(app).getLocalId());
        // No download follows a failed lookup.
        assertNull(shadowOf(app).getNextStartedService());
    }
}
