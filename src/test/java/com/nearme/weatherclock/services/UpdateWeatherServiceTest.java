package com.nearme.weatherclock.services;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.os.SystemClock;

import com.nearme.weatherclock.db.AttentCityDataHelper;
import com.nearme.weatherclock.db.CityDataHelper;
import com.nearme.weatherclock.models.WeatherInfo;
import com.nearme.weatherclock.utils.OppoUtils;
import com.nearme.weatherclock.weather.utils.WeatherDataHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;


import stubs.weather.WeatherServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** UpdateWeatherService fetches each followed city's feed, parses it, stores it and reports. */
@RunWith(RobolectricTestRunner.class)
public class UpdateWeatherServiceTest {
    /**
     * Robolectric gives each test a fresh application, so followed cities and stored weather start
     * empty in every test.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void servers() {
        // Robolectric's framework clock (DateUtils.isToday) starts at 1970: set it to the real time
        SystemClock.setCurrentTimeMillis(System.currentTimeMillis());
        stubs.StubServers.startAll();
    }

    @After
    public void serverBack() {
        // Turns the failure switch off after every test, even one that threw, so a failing server
        // can't leak into the next test.
        WeatherServer.setFailing(false);
    }

    /**
     * Returns the row id of the followed city, which update() then passes as city_id.
     */
    private long follow(String name) {
        return new AttentCityDataHelper(context).insertAttentCity(new CityDataHelper(context).getValidCityId(name), false);
    }

    /** Starts the service as its action would and waits for the completion broadcast. */
    private Intent update(long cityId, boolean all) throws InterruptedException {
        // A one-slot array, because the anonymous receiver can only write through an effectively
        // final local.
        final Intent[] done = new Intent[1];
        context.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                done[0] = intent;
            }
        }, new IntentFilter("com.nearme.weatherclock.action.updatecomplete"));
        Intent start = new Intent("com.nearme.weatherclock.download_weatherinfo")
                .putExtra("city_id", cityId).putExtra("update_all", all);
        // No flags, start id 1, as the system would pass for a first start.
        Robolectric.buildService(UpdateWeatherService.class, start).create().startCommand(0, 1);
        // Polls for up to 500 × 20 ms, about 10 s. Sleeping lets other threads progress, and
        // idling the main looper delivers the completion broadcast. On timeout it returns null,
        // and the caller then fails.
        for (int i = 0; i < 500 && done[0] == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return done[0];
    }

    @Test
    public void chinaAndWorldCitiesAreFetchedParsedAndStored() throws Exception {
        long beijing = follow("北京");
        long tokyo = follow("东京");

        Intent done = update(beijing, true);

        // Success is 1 and failure -1. The default of 0 means a missing extra fails both tests.
        assertEquals(1L, done.getLongExtra("update_success", 0));
        assertTrue(OppoUtils.getUpdateTime(context) > 0);
        AttentCityDataHelper cities = new AttentCityDataHelper(context);
        WeatherDataHelper weather = new WeatherDataHelper(context);
        assertEquals(7, cities.getOneAttentCityWeatherInfoList((int) beijing).size());
        assertEquals(7, cities.getOneAttentCityWeatherInfoList((int) tokyo).size());
        // today is the second day of each feed, and the forecast runs from it
        assertEquals(6, weather.getOneAttentCityWeatherInfoList((int) beijing).size());
        WeatherInfo china = weather.getCurrentCityWeather(beijing);
        WeatherInfo world = weather.getCurrentCityWeather(tokyo);
        // The China feed gives Chinese words (range U+4E00 to U+9FA5) and the world feed gives
        // English ones.
        assertTrue(china.getDayWeather().matches("[\\u4e00-\\u9fa5]+"));
        assertTrue(world.getDayWeather().matches("[A-Za-z ]+"));
        assertTrue(china.getDayWeatherId() >= 1 && world.getDayWeatherId() >= 1);
        assertTrue(china.getNightTemp() < china.getDayTemp());
    }

    @Test
    public void aFailingServerReportsTheFailureAndStoresNothing() throws Exception {
        long beijing = follow("北京");
        WeatherServer.setFailing(true);

        Intent done = update(beijing, false);

        assertNotNull(done);
        assertEquals(-1L, done.getLongExtra("update_success", 0));
        // With nothing stored, the list comes back null rather than empty.
        assertNull(new AttentCityDataHelper(context).getOneAttentCityWeatherInfoList((int) beijing));
    }
}
