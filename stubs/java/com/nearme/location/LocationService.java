/*
 * Stand-in for the outside location service (started by its action, com.nearme.location_serivce_baidu).
 * It locates nothing: it answers each start with the broadcast the weather clock waits for, naming
 * the city it is set to (setCity, or the system property stubs.location.city; none set: an empty
 * name, which the caller takes as "not located").
 */
package com.nearme.location;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class LocationService extends Service {
    private static volatile String sCity;

    /** The city the next answers name; null goes back to the system property. */
    public static void setCity(String city) {
        sCity = city;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        String city = sCity != null ? sCity : System.getProperty("stubs.location.city", "");
        Intent answer = new Intent("com.nearme.weatherclock.action.auto_get_location");
        answer.putExtra("cityname", city);
        sendBroadcast(answer);
        stopSelf(startId);
        return START_NOT_STICKY;
    }
}
