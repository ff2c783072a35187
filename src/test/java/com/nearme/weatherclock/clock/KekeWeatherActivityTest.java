/*
 * Tests KekeWeatherActivity in its two modes, chosen by the flag extra: weather shows the followed
 * city's forecast, and city opens the picker. Setup follows one city, makes it current and stores
 * a three-day forecast starting today, with day/night temperatures of 20/10, 21/11 and 22/12. open
 * builds the activity for that city's id and drains the main looper. The last test also puts the
 * widget layout in a host inside the launcher activity and runs the service the picker starts,
 * then waits for the widget's city text to change.
 */
package com.nearme.weatherclock.clock;

import android.app.Activity;
import android.appwidget.AppWidgetHostView;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nearme.weatherclock.R;
import com.nearme.weatherclock.db.AttentCityDataHelper;
import com.nearme.weatherclock.db.CityDataHelper;
import com.nearme.weatherclock.update.BaseWeatherHandler.DayWeather;
import com.nearme.weatherclock.update.UpdateWeatherDataHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The weather detail with its forecast, and the city picker that changes the widget's city. */
@RunWith(RobolectricTestRunner.class)
public class KekeWeatherActivityTest {
    private Activity launcher;
    /**
     * Row id that insertAttentCity returns for the followed city; open passes it as the cityId
     * extra.
     */
    private long city;

    @Before
    public void followShanghai() {
        // Robolectric's framework clock (DateUtils.isToday) starts at 1970: set it to the real time
        SystemClock.setCurrentTimeMillis(System.currentTimeMillis());
        launcher = Robolectric.buildActivity(Activity.class).setup().get();
        Context context = launcher.getApplicationContext();
        AttentCityDataHelper cities = new AttentCityDataHelper(context);
        // getValidCityId looks the name up in the city table. The followed-city row id returned
        // here is what the tests pass around.
        city = cities.insertAttentCity(new CityDataHelper(context).getValidCityId("上海"), false);
        cities.setCurrentAttentCityId(city);
        List<DayWeather> days = new ArrayList<DayWeather>();
        for (int i = 0; i < 3; i++) {
            DayWeather day = new DayWeather();
            // Dates run from today forward in yyyy-MM-dd form. The framework clock was moved to
            // real time above, so the first entry counts as today.
            day.date = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date(System.currentTimeMillis() + i * 86400000L));
            day.current_weather = day.day_weather = day.night_weather = "小雨";
            // i = 0 gives 20 / 10 and i = 2 gives 22 / 12. These are the values read from the
            // first and third forecast rows below.
            day.day_temp = String.valueOf(20 + i);
            day.night_temp = String.valueOf(10 + i);
            days.add(day);
        }
        new UpdateWeatherDataHelper(context).insertDataToDatabase(city, days);
    }

    private KekeWeatherActivity open(String flag) {
        Intent intent = new Intent(launcher, KekeWeatherActivity.class).putExtra("flag", flag).putExtra("cityId", city);
        KekeWeatherActivity activity = Robolectric.buildActivity(KekeWeatherActivity.class, intent).setup().get();
        // Lets work posted to the main looper while the activity was being set up finish before
        // the test reads views.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /**
     * Expects each row to be a RelativeLayout whose child at the given index is a TextView; any
     * other layout throws ClassCastException.
     */
    private static String text(View row, int child) {
        return ((TextView) ((RelativeLayout) row).getChildAt(child)).getText().toString();
    }

    @Test
    public void weatherShowsTheCityAndTheForecastFromToday() {
        // the weather icon floats forever: frames run only when the test moves the clock
        ShadowChoreographer.setPaused(true);
        KekeWeatherActivity weather = open("weather");

        assertEquals("上海", text(weather.findViewById(R.id.city_ll), 0));
        // tv1 is today's row, so its first label ends with Today; tv3 is two days ahead.
        assertTrue(text(weather.findViewById(R.id.tv1), 0).endsWith("Today"));
        assertEquals("20 / 10 °", text(weather.findViewById(R.id.tv1), 2));
        assertEquals("22 / 12 °", text(weather.findViewById(R.id.tv3), 2));
        assertEquals("小雨", ((TextView) weather.findViewById(R.id.text_weather)).getText().toString());
    }

    @Test
    public void weatherShowsOneIcon() {
        ShadowChoreographer.setPaused(true);
        KekeWeatherActivity weather = open("weather");

        // Exactly one child in weather_view means the weather icon was added only once.
        assertEquals(1, ((ViewGroup) weather.findViewById(R.id.weather_view)).getChildCount());
    }

    @Test
    public void locatingWithoutNetworkKeepsTheFollowedCity() {
        KekeWeatherActivity picker = open("city");
        // The active network is cleared before the click, so the first default row's city1 button
        // runs with no connection.
        shadowOf(picker.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        ListView defaults = (ListView) picker.findViewById(R.id.city_default_list);
        defaults.getAdapter().getView(0, null, defaults).findViewById(R.id.city1).performClick();

        assertTrue(picker.isFinishing());
        // The followed city still maps to a city id above zero, so locating without a network left
        // it unchanged.
        assertTrue(new AttentCityDataHelper(picker).getCityIdByAttentCityId(city) > 0);
    }

    @Test
    public void choosingASearchedCityMakesItTheWidgetsCity() throws Exception {
        // The widget is placed in the launcher before the picker opens, so the later update has a
        // widget whose city text can change.
        FrameLayout workspace = new FrameLayout(launcher);
        FrameLayout page = new FrameLayout(launcher);
        AppWidgetHostView host = new AppWidgetHostView(launcher);
        host.addView(LayoutInflater.from(launcher).inflate(R.layout.appwidget, host, false));
        page.addView(host);
        workspace.addView(page);
        launcher.setContentView(workspace);
        KekeWeatherActivity picker = open("city");
        assertEquals("上海", ((TextView) picker.findViewById(R.id.big_city)).getText().toString());
        ListView defaults = (ListView) picker.findViewById(R.id.city_default_list);
        // The picker lists two default rows before any search text is typed.
        assertEquals(2, defaults.getAdapter().getCount());

        ((EditText) picker.findViewById(R.id.city_name)).setText("hangz");
        ListView found = (ListView) picker.findViewById(R.id.city_list);
        // Typing into city_name shows the search list, and the partial text hangz must match
        // exactly one city.
        assertEquals(View.VISIBLE, found.getVisibility());
        assertEquals(1, found.getAdapter().getCount());
        // Cleared so that the next started service read below is the one this click starts.
        shadowOf(picker.getApplication()).clearStartedServices();
        found.getAdapter().getView(0, null, found).performClick();

        assertTrue(picker.isFinishing());
        Intent locate = shadowOf(picker.getApplication()).getNextStartedService();
        assertEquals("杭州", locate.getStringExtra("cityName"));
        ResolveInfo service = picker.getPackageManager().resolveService(locate, 0);
        // Resolves the intent's target through the package manager and runs that service, as
        // Android would, instead of naming the class.
        Robolectric.buildService(Class.forName(service.serviceInfo.name).asSubclass(android.app.Service.class), locate)
                .create().startCommand(0, 1);
        TextView shown = (TextView) host.findViewById(R.id.city);
        // Polls up to 250 times at 20 ms each, about five seconds, idling the main looper each
        // time until the widget shows the new city.
        for (int i = 0; i < 250 && !"杭州".equals(shown.getText().toString()); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("杭州", shown.getText().toString());
    }
}
