/*
 * Static helpers that format timestamps, shift the device clock to fixed UTC offsets (mainly
 * UTC+8), and decide day or night and the push-notification windows. Offsets are float hours taken
 * from getSystemTimeZone, which reads only the raw offset, so daylight saving is not counted. A
 * shifted clock is the current epoch time plus the hour difference, later formatted in the device
 * zone so that it reads as wall time in the target zone. Hour checks parse the output of
 * getHourString as an integer, and the alarm helpers return delays in milliseconds from now to
 * fixed local clock times.
 */
package com.nearme.weatherclock.utils;

import android.content.Context;
import android.text.format.DateUtils;
import android.text.format.Time;

import com.nearme.weatherclock.R;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.TimeZone;

public class OppoDateUtils {
    public static final int ALARM_HOUR_TIME = 19;
    public static final int ALARM_MINUTE_TIME = 30;
    /**
     * UTC offset in hours treated as China's zone.
     */
    public static final int CHINA_TIME_ZONE = 8;
    /**
     * 90 minutes is 5,400,000 ms, the exclusive upper bound of the random push delay.
     */
    private static final long DELAYED_MIILIS = 1000 * 60 * 90;

    public static String getDateString(Context context,long millions){
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(millions);
        // Follows the user's system date-format setting, so the output differs between devices.
        DateFormat df = android.text.format.DateFormat.getDateFormat(context);
        return df.format(calendar.getTime());
    }
    
    public static String getMonthDayString(Context context,long millions){
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(millions);
        // No leading zeros: March 5 formats as "3-5".
        SimpleDateFormat df = new SimpleDateFormat("M-d");
        return df.format(calendar.getTime());
    }

    public static String getMonthOrDayString(Context context,long millions){
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(millions);
        SimpleDateFormat df = new SimpleDateFormat("M/d");
        return df.format(calendar.getTime());
    }

    public static String getWeekString(Context context, long millis){
        String[] abbrWeekLabels = context.getResources().getStringArray(R.array.abbr_week_labels);
        GregorianCalendar calendar = new GregorianCalendar();
        calendar.setTimeInMillis(millis);
        int dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK);
        // DAY_OF_WEEK runs from 1 (Sunday) to 7, so the array needs seven entries starting with
        // Sunday.
        return abbrWeekLabels[dayOfWeek - 1];
    }

    public static String getTimeString(Context context,long millions){
        String format;
        if(android.text.format.DateFormat.is24HourFormat(context)){
            format = context.getString(R.string.format_time_24);
        } else {
            format = context.getString(R.string.format_time_12);
        }
        String time = getDateStringWithFormat(millions,format);
        return time;
    }

    public static String getDateStringWithFormat(long million,String pattern){
        GregorianCalendar calendar = new GregorianCalendar();
        calendar.setTimeInMillis(million);
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(pattern);
        String date = simpleDateFormat.format(calendar.getTime());
        return date;
    }

    public static String getHourString(Context context,long datemillion){
        String format  = context.getString(R.string.format_hour_24);
        String time = getDateStringWithFormat(datemillion,format);
        return time;
    }

    /**
     * Returns local midnight of the parsed day, or 0 when parsing throws a ParseException.
     */
    public static long millsFromDataString(String dateStr) {
        long mills = 0;
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        try{
            Date date = format.parse(dateStr);
            mills = date.getTime();
        }catch (ParseException e){
            e.printStackTrace();
        }
        return mills;
  }

    /**
     * 判断当前的时间戳是否是中国的今天
     */
    public static boolean isTimeTodayInChina(long timeZoneMllion){
        float timeZoneDifferent = getSystemTimeZone() - CHINA_TIME_ZONE;
        // Example: with the device at UTC+9 the difference is 1, so one hour is added before
        // isToday compares the result with device-local today.
        return DateUtils.isToday(timeZoneMllion+((long)(timeZoneDifferent*DateUtils.HOUR_IN_MILLIS)));
    }

    public static boolean isTimeCurrentDayInChina(long chinaTimeMillon){
        float timeZoneDifferent = getSystemTimeZone() - CHINA_TIME_ZONE;
        // With the device at UTC+0 the difference is -8, so 8 hours are added to now. The
        // comparison uses MM-dd only, so the year is ignored.
        long chinaTimeNow = System.currentTimeMillis()-((long)(timeZoneDifferent*DateUtils.HOUR_IN_MILLIS));
        return getDateStringWithFormat(chinaTimeNow,"MM-dd").
                equals(getDateStringWithFormat(chinaTimeMillon,"MM-dd"));
    }

    /**
     * 返回指定时区是否是白天
     */
    public static boolean isNowDayTimeInZoneTime(Context context,String timeZone){
       // Float.valueOf throws NumberFormatException on non-numeric text. Example: "5.5" gives
       // -2.5, which moves the UTC+8 clock back 2.5 hours.
       float time_different = Float.valueOf(timeZone) - CHINA_TIME_ZONE;
       long timeMillion = getCurrentTimeMillisOfChina(context);
       timeMillion += ((long)(time_different*DateUtils.HOUR_IN_MILLIS));
       return  isTimeMillisDayTime(context,timeMillion);
    }

    /**
     * 返回指定时区是否是白天
     */
    public static boolean isNowDayTimeInZoneTime(Context context,float timeZone){
        float time_different = timeZone-CHINA_TIME_ZONE;
        long timeMillion = getCurrentTimeMillisOfChina(context);
        timeMillion += ((long)(time_different*DateUtils.HOUR_IN_MILLIS));
        return  isTimeMillisDayTime(context,timeMillion);
    }

    /**
     * 返回任意时间是否是白天
     */
    public static boolean isTimeMillisDayTime(Context context,long timeMillion){
        boolean isDay = true;
        String houre = OppoDateUtils.getHourString(context,timeMillion);
        int hourTime = Integer.valueOf(houre);
        // Day runs from 06:00 through 17:59; every other hour counts as night.
        if(hourTime >= 18 || hourTime < 6){
            //夜间
            isDay = false;
        }
        return isDay;
    }

    /**
     * 判断日期是否是当前日期
     * @param context 上下文
     * @param datemillin 当前日期的时间戳
     */
    public static boolean isCurrentDay(Context context,long datemillin,float timeZone){
       boolean isToday = false;
       // Non-positive timestamps are never today; otherwise the locale date strings of the
       // zone-shifted now and of datemillin are compared.
       if(datemillin <= 0){
           isToday = false;
       } else {
           float time_different = timeZone-CHINA_TIME_ZONE;
           long chinaDateMillion = getCurrentTimeMillisOfChina(context);
           long timeZoneMillin = chinaDateMillion + ((long)(time_different*DateUtils.HOUR_IN_MILLIS));
           String strNow = OppoDateUtils.getDateString(context, timeZoneMillin);
           String date = OppoDateUtils.getDateString(context, datemillin);
           if (strNow.equals(date)){
               isToday = true;
           }
       }
        return isToday;
    }

    public static long getCurrentTimeMillisOfChina(Context context){
        // The device clock shifted by (8 − local offset) hours.
        return getTimeMillonWithTimeZone(8);
    }

    public static float getSystemTimeZone(){
        TimeZone tz = Calendar.getInstance().getTimeZone();
        int off = tz.getRawOffset();
        off = off / 1000 / 60;
        int hour = Math.abs(off) / 60;
        float minutes = Math.abs(off) % 60;
        // Example: a raw offset of -12,600,000 ms is -210 minutes, which is 3 h 30 m, giving -3.5.
        return off < 0? -(hour+minutes/60): hour+minutes/60;
    }

    public static long getTimeMillonWithTimeZone(float timeZone){
        float localTimeZone = getSystemTimeZone();
        float timeZoneDiff = timeZone - localTimeZone;
        // 86400 * 1000 / 24 equals 3,600,000, one hour in ms; moving from UTC+0 to UTC+8 adds
        // 28,800,000.
        return System.currentTimeMillis() + (long)(timeZoneDiff * 86400 * 1000/24);
    }

   public static boolean isTodayInChina(Context context,long timeMillion){
       boolean z = false;
       // Negative input is false; otherwise year, month and day of both values are compared in the
       // device zone.
       if(timeMillion >= 0){
           long chinaNow = getCurrentTimeMillisOfChina(context);
           Time time = new Time();
           time.set(chinaNow);
           int chinaYear = time.year;
           int chinaMonth = time.month;
           int chinaDay = time.monthDay;
           time.set(timeMillion);
           if(chinaYear==time.year && chinaMonth==time.month && chinaDay==time.monthDay){
               z = true;
           }
       }
       return z;
   }

    /**
     * 当前的时间是否到了天气推送的时间点
     */
    public static boolean isWeatherPushTime(Context context){
        return isWeatherPushTimeDayTime(context) || isWeatherPushTimeNightTime(context);
    }

    /***
     * 0点到8点推送
     */
    public static boolean isWeatherPushTimeDayTime(Context context){
        long timeMillion = System.currentTimeMillis();
        boolean isDay = false;
        String houre = OppoDateUtils.getHourString(context,timeMillion);
        int hourTime = Integer.valueOf(houre);
        // Hours 0 through 8 inclusive, so the window lasts until 08:59.
        if(hourTime >= 0 && hourTime <= 8) {
            isDay = true;
        }
        return isDay;
    }

    /**
     * 晚间推送
     */
    public static boolean isWeatherPushTimeNightTime(Context context){
        long timeMillion = System.currentTimeMillis();
        boolean isNight = false;
        String houre = OppoDateUtils.getHourString(context,timeMillion);
        int hourTime = Integer.valueOf(houre);
        // Runs from 19:00 through 23:59.
        if(hourTime >= 19 && hourTime <=23){
            //晚间推送
            isNight = true ;
        }
        return isNight;
    }

    /**
     * The union of the morning and evening windows checked above.
     */
    public static boolean isTimeMillionInPushRange(Context context,long timemillion){
        String hour = OppoDateUtils.getHourString(context,timemillion);
        int hourTime = Integer.valueOf(hour);
        return (hourTime >= 19 && hourTime <= 23) || (hourTime >= 0 && hourTime <= 8) ;
    }

    /**
     * 返回当前到次日19:31左右的时间
     */
    public static long getNextDayAlarmTime(){
        Date date = new Date();
        date.setHours(23);
        date.setMinutes(59);
        date.setSeconds(59);
        // The Date keeps the current milliseconds, so this is the exact gap to 23:59:59 of the
        // same second fraction.
        long todayDelayTime = date.getTime() - System.currentTimeMillis();
        //再加19小时31分钟
        return todayDelayTime + (19*DateUtils.HOUR_IN_MILLIS + 30*DateUtils.MINUTE_IN_MILLIS + DateUtils.MINUTE_IN_MILLIS);
    }

    /**
     * 今日延迟推送的时间：
     * 返回当前时间到19：30的日期时间差
     */
    public static long getTodayAlarmTime(){
        Date date = new Date(System.currentTimeMillis());
        date.setHours(19);
        date.setMinutes(30);
        date.setSeconds(00);
        // This becomes negative once local time is past 19:30:00.
        return date.getTime()-System.currentTimeMillis();

    }

    /**
     * 随机返回推送延迟的时间，最多1.5小时
     */
    public static long getRandomDelayedMillis(){
        // Uniform over [0, 5,400,000) milliseconds.
        long delayedMillis = (long)(Math.random() * DELAYED_MIILIS);
        return delayedMillis;
    }
}
