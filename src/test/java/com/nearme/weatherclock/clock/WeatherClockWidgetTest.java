/*
 * Places the widget layout inside an AppWidgetHostView on a page of a launcher activity and checks
 * what it shows from the followed city and its stored weather. Setup resets the settings
 * singleton, moves the framework clock to real time and follows one city. It stores three days,
 * yesterday to tomorrow, with the same weather and 21 degrees. The first test saves an update time
 * before adding the widget, so the widget shows the data and starts no service. The second test
 * does not, so the widget starts a weather download and leaves the temperature empty.
 */
package com.nearme.weatherclock.clock;

import android.app.Activity;
import android.appwidget.AppWidgetHostView;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.nearme.weatherclock.R;
import com.nearme.weatherclock.db.AttentCityDataHelper;
import com.nearme.weatherclock.db.CityDataHelper;
import com.nearme.weatherclock.update.BaseWeatherHandler.DayWeather;
import com.nearme.weatherclock.update.UpdateWeatherDataHelper;
import com.nearme.weatherclock.utils.OppoUtils;
import com.nearme.weatherclock.utils.SharedPreferencesUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The weather clock widget on a home-screen page, fed by WeatherProvider. */
@RunWith(RobolectricTestRunner.class)
public class WeatherClockWidgetTest {
    private Activity launcher;
    /**
     * Row id of the followed city; the city-picker click and the update request must both carry
     * it.
     */
    private long city;

    @Before
    public void followShanghaiWithTodaysWeather() throws Exception {
        // the settings singleton outlives Robolectric's per-test application
        Field instance = SharedPreferencesUtils.class.getDeclaredField("mSharedPreferencesUtils");
        instance.setAccessible(true);
        // The field is static, so Field.set takes null as its target; null is also the value
        // written.
        instance.set(null, null);
        // Robolectric's framework clock (DateUtils.isToday) starts at 1970: set it to the real time
        SystemClock.setCurrentTimeMillis(System.currentTimeMillis());
        launcher = Robolectric.buildActivity(Activity.class).setup().get();
        Context context = launcher.getApplicationContext();
        AttentCityDataHelper cities = new AttentCityDataHelper(context);
        city = cities.insertAttentCity(new CityDataHelper(context).getValidCityId("上海"), false);
        cities.setCurrentAttentCityId(city);
        List<DayWeather> days = new ArrayList<DayWeather>();
        // i runs over -1, 0 and 1, so today's entry sits between yesterday's and tomorrow's rather
        // than first in the list.
        for (int i = -1; i <= 1; i++) {
            DayWeather day = new DayWeather();
            day.date = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date(System.currentTimeMillis() + i * 86400000L));
            day.current_weather = day.day_weather = day.night_weather = "晴";
            day.day_temp = day.night_temp = "21";
            days.add(day);
        }
        new UpdateWeatherDataHelper(context).insertDataToDatabase(city, days);
    }

    /** Puts the widget layout in a widget host on a page of a workspace, as the launcher does. */
    private NearMeClockWidgetHostView addWidget() {
        FrameLayout workspace = new FrameLayout(launcher);
        FrameLayout page = new FrameLayout(launcher);
        AppWidgetHostView host = new AppWidgetHostView(launcher);
        // inflate is given the host only for layout parameters (attach is false); the view is
        // attached by addView below.
        NearMeClockWidgetHostView widget = (NearMeClockWidgetHostView) LayoutInflater.from(launcher)
                .inflate(R.layout.appwidget, host, false);
        host.addView(widget);
        page.addView(host);
        workspace.addView(page);
        launcher.setContentView(workspace);
        // Drains main-looper work posted while the views were attached, before the caller reads
        // them.
        shadowOf(Looper.getMainLooper()).idle();
        return widget;
    }

    private String text(NearMeClockWidgetHostView widget, int id) {
        return ((TextView) widget.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTimeDateCityAndWeatherAndOpensWeatherAndCityPicker() {
        // Saving an update time first marks the stored weather as current; the second test shows
        // that without it an update starts.
        OppoUtils.saveUpdateTime(launcher);
        NearMeClockWidgetHostView widget = addWidget();

        assertEquals("上海", text(widget, R.id.city));
        assertEquals("晴", text(widget, R.id.main_weather_type));
        assertEquals("21℃", text(widget, R.id.centig_view));
        assertEquals(1, ((ViewGroup) widget.findViewById(R.id.weather_icon)).getChildCount());
        // The weekday is expected in the default locale, and the day-month line in Locale.US, e.g.
        // "5 Mar".
        assertEquals(new SimpleDateFormat("EEEE").format(new Date()), text(widget, R.id.weekday));
        assertEquals(new SimpleDateFormat("d MMM", Locale.US).format(new Date()), text(widget, R.id.calender));
        assertTrue(((ImageView) widget.findViewById(R.id.min_unit)).getDrawable() != null);
        ShadowActivity shadow = shadowOf(launcher);
        // No service was started, because the saved update time means no update is due.
        assertNull(shadowOf(launcher.getApplication()).getNextStartedService());

        widget.findViewById(R.id.weather_click).performClick();
        Intent weather = shadow.getNextStartedActivity();
        assertEquals(KekeWeatherActivity.class.getName(), weather.getComponent().getClassName());
        assertEquals("weather", weather.getStringExtra("flag"));
        // The shown temperature, 21, travels as an int extra; the default 0 would mean the extra
        // is missing.
        assertEquals(21, weather.getIntExtra("centig", 0));

        widget.findViewById(R.id.city_click).performClick();
        Intent picker = shadow.getNextStartedActivity();
        assertEquals("city", picker.getStringExtra("flag"));
        // The default of -1 makes a missing extra fail against the real row id.
        assertEquals(city, picker.getLongExtra("cityId", -1));
    }

    @Test
    public void weatherOlderThanTwelveHoursStartsAnUpdate() {
        NearMeClockWidgetHostView widget = addWidget();

        // No update time was saved, which this test counts as weather older than twelve hours.
        // Adding the widget therefore starts the download service for the followed city.
        Intent update = shadowOf(launcher.getApplication()).getNextStartedService();
        assertEquals("com.nearme.weatherclock.download_weatherinfo", update.getAction());
        assertEquals(city, update.getLongExtra("city_id", -1));
        // The temperature view is empty here, even though the stored weather holds 21.
        assertEquals("", text(widget, R.id.centig_view));
    }
}
