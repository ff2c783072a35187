/*
 * Decides when the weather of followed cities should be refreshed and schedules the next check.
 * The constructor reads the settings from SharedPreferencesUtils into an AutoUpdateModel once, so
 * an instance does not see settings changed after it was built. doUpdateWeatherIfNeed checks the
 * switch, the daily window and the time since the last update before starting an update through
 * OppoUtils. launchUpdateWeatherServiceInDelayTime sets a one-shot alarm whose PendingIntent
 * starts the download service when updating is on and the alarm time falls inside the window, and
 * sends a broadcast otherwise. Both PendingIntents use request code 0 with FLAG_UPDATE_CURRENT.
 */
package com.nearme.weatherclock.update;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.nearme.weatherclock.db.AttentCityDataHelper;
import com.nearme.weatherclock.utils.OppoDateUtils;
import com.nearme.weatherclock.utils.OppoUtils;
import com.nearme.weatherclock.utils.SharedPreferencesUtils;

public class AutoUpdateWeatherLogic
{
    public final static String TAG = "AutoUpdateWeatherLogic";

    private Context mContext;
    private AutoUpdateModel mAutoUpdateModel;

    public AutoUpdateWeatherLogic(Context context)
    {
        this.mContext = context;
        // Must run after mContext is assigned, because the settings read needs the context.
        this.mAutoUpdateModel = getAutoUpdateSettingInfo();
    }

    /**
     * 是否开启或关闭自动更新
     * @return
     */
    public boolean isAutoUpdate()
    {
        return this.mAutoUpdateModel.isAutoUpdate();
    }

    /**
     * 获取更新间隔时间
     * 
     * @return
     */
    public long getUpdateGapTimeMillon()
    {
        int updateGap = this.mAutoUpdateModel.getUpdateGap();
        // -1 marks "no interval" when the stored gap is 0 or negative.
        long diff = -1;
        if (updateGap > 0)
        {
            // The 1000L literal forces long arithmetic; for a gap of 3 hours the result is 3 *
            // 1000 * 60 * 60 = 10,800,000 ms.
            diff = updateGap * 1000L * 60 * 60;
        }
        return diff;
    }

    /**
     * 注册PendingIntent,在delayTime毫秒后执行
     * 
     * @param delayTime
     */
    public void launchUpdateWeatherServiceInDelayTime(long delayTime)
    {
        PendingIntent pendingIntent = getAutoUpdatePendingIntent(delayTime);
        AlarmManager am = (AlarmManager) this.mContext.getSystemService(Context.ALARM_SERVICE);
        // AlarmManager.set is one-shot, so each firing needs a new call to keep checking; RTC uses
        // wall-clock time and does not wake a sleeping device.
        am.set(AlarmManager.RTC, System.currentTimeMillis() + delayTime, pendingIntent);
    }
    
    public void cancelRegistedPendingIntent()
    {
        // AlarmManager.cancel removes alarms whose PendingIntent matches the one passed; this call
        // rebuilds the service variant, so it matches alarms set with that variant and not the
        // broadcast one.
        AlarmManager am = (AlarmManager) this.mContext.getSystemService(Context.ALARM_SERVICE);
        PendingIntent pendingIntent = getAutoUpdatePendingIntent();
        am.cancel(pendingIntent);
    }

    /**
     * 如果满足自动更新的条件，就直接调用intentService进行自动更新,否则发送自动更新广播
     * 
     * @param delayTime 进行延时更新，没有延时的话为0，也就是不延时
     * @return
     */
    private PendingIntent getAutoUpdatePendingIntent(long delayTime)
    {
        PendingIntent pendingIntent = null;
        // The window is tested against the moment the alarm will fire, not the current time, so a
        // 2-hour delay at 21:30 checks 23:30.
        long nextCheckUpdateTime = System.currentTimeMillis() + delayTime;
    	boolean isInUpdateRange = isInUpdateTime(nextCheckUpdateTime);
        if (isAutoUpdate() && isInUpdateRange)
        {
            pendingIntent = getAutoUpdatePendingIntent();
        }
        else
        {
            // Used when updating is off or the fire time is outside the window, so the alarm sends
            // this action as a broadcast instead of starting the service.
            Intent autoUpdateIntent = new Intent("com.nearme.weatherclock.action_auto_update_receiver");
            pendingIntent = PendingIntent.getBroadcast(this.mContext, 0, autoUpdateIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        }
        return pendingIntent;
    }

    /**
     * 构建调用intentService更新全部关注城市天气的PendingIntent
     * 
     * @return
     */
    private PendingIntent getAutoUpdatePendingIntent()
    {
        Bundle bundle = new Bundle();
        bundle.putBoolean("update_all", true);
        // The first followed city's id is read each time the intent is built; with
        // FLAG_UPDATE_CURRENT these extras replace those of an existing matching PendingIntent.
        bundle.putLong("city_id", getFirstUpdateCityId());
        Intent weatherInfoIntent = new Intent("com.nearme.weatherclock.download_weatherinfo");
        weatherInfoIntent.putExtras(bundle);
        PendingIntent pendingIntent = PendingIntent.getService(this.mContext, 0, weatherInfoIntent,
                PendingIntent.FLAG_UPDATE_CURRENT);
        return pendingIntent;
    }

    /**
     * 判断是否在用户设定的可接受的更新时间内
     * 
     * @param updateMillion
     * @return 在可接受时间内返回true,否则返回false
     */
    private boolean isInUpdateTime(long updateMillion)
    {
        // The string comparisons below order times correctly only if this text has the same
        // zero-padded "HH:MM" form that formatAsHourTime produces.
        String currentTime = OppoDateUtils.getTimeString(mContext, updateMillion);
        int startHour = this.mAutoUpdateModel.getUpdateRangeStartHour();
        int startMinus = this.mAutoUpdateModel.getUpdateRangeStartMinus();
        int endHour = this.mAutoUpdateModel.getUpdateRangeEndHour();
        int endMinus = this.mAutoUpdateModel.getUpdateRangeEndMinus();
        boolean isEndTimeAfterStartTime = true;
        String startTimeString = "";
        String endTimeString = "";
        // Equal start and end times fall to the final else and are treated as a wrapping window;
        // for 08:00 to 08:00 no time is both before start and after end, so every time counts as
        // inside.
        if (startHour < endHour)
        {
            isEndTimeAfterStartTime = true;
        }
        else if (startHour > endHour)
        {
            isEndTimeAfterStartTime = false;
        }
        else if (startMinus < endMinus)
        {
            isEndTimeAfterStartTime = true;
        }
        else
        {
            isEndTimeAfterStartTime = false;
        }

        startTimeString = formatAsHourTime(startHour, startMinus);
        endTimeString = formatAsHourTime(endHour, endMinus);

        boolean isInUserDefineTime = false;
        if (isEndTimeAfterStartTime)
        {
            // Both ends are inclusive: with 08:00 to 20:00, "20:00" is inside and "20:01" is not.
            if (currentTime.compareTo(startTimeString) >= 0 && currentTime.compareTo(endTimeString) <= 0)
            {
                isInUserDefineTime = true;
            }
        }
        else
        {
            // A window that wraps past midnight, such as 22:00 to 06:00, excludes only times after
            // the end and before the start: "12:00" is outside, while "03:00" and "23:00" are
            // inside.
            if (currentTime.compareTo(startTimeString) < 0 && currentTime.compareTo(endTimeString) > 0)
            {
                isInUserDefineTime = false;
            }
            else
            {
                isInUserDefineTime = true;
            }
        }

        return isInUserDefineTime;
    }

    /**
     * 1、判断当前时间是否在用户设定的时间范围内
     * 2、判断上次更新时间与当前时间的时间间隔是否大于用户的设定值
     * 3、如果1和2都满足则直接调用IntentService更新天气
     */
    public void doUpdateWeatherIfNeed()
    {
        long currentTimeMillion = System.currentTimeMillis();
        // The window is checked against the current time here, unlike the alarm path, which checks
        // the future fire time.
        if (this.mAutoUpdateModel.isAutoUpdate() && isInUpdateTime(currentTimeMillion))
        {
            SharedPreferencesUtils shareUtils = SharedPreferencesUtils.getInstance(mContext);
            long lastUpdateTime = shareUtils.getLastUpdateTime();
            // Math.abs makes a last update time later than now, as after the clock is set back,
            // count by its distance too.
            long diff = Math.abs(currentTimeMillion - lastUpdateTime);
            // With a stored gap of 0 the threshold is 0, so every call inside the window starts an
            // update.
            if (diff >= this.mAutoUpdateModel.getUpdateGap() * 1000L * 60 * 60)
            {
                doAutoUpdateWeather();
            }
        }
    }

    /**
     * 如果满足自动更新的条件，就直接调用intentService进行自动更新
     */
    public void doAutoUpdateWeather()
    {
        AttentCityDataHelper attentHelper = new AttentCityDataHelper(this.mContext);
        // The update starts only when the helper's count is positive; otherwise nothing happens
        // and nothing is rescheduled here.
        int locationCityCount = attentHelper.getAttentCityCountWidthLocation(true);
        if (locationCityCount > 0)
        {
            long cityId = attentHelper.getFirstAttentCityId();
            OppoUtils.updateWeatherStart(this.mContext, cityId, true);
        }
    }
    
    /**
     * 从SharedPreference里获取用户设定的自动更新配置项
     * 
     * @return
     */
    private AutoUpdateModel getAutoUpdateSettingInfo()
    {
        AutoUpdateModel model = new AutoUpdateModel();
        SharedPreferencesUtils shareUtils = SharedPreferencesUtils.getInstance(mContext);
        int autoUpdateGap = shareUtils.getAutoUpdateGap();
        boolean isAutoUpdate = shareUtils.isAutoUpdateOn();
        model.setAutoUpdate(isAutoUpdate);
        model.setUpdateGap(autoUpdateGap);

        int rangeHourEnd = shareUtils.getAutoUpdateRangeEndHour();
        int rangeMinusEnd = shareUtils.getAutoUpdateRangeEndMinus();
        int rangeHourStart = shareUtils.getAutoUpdateRangeStartHour();
        int rangeMinusStart = shareUtils.getAutoUpdateRangeStartMinus();

        model.setUpdateRangeEndHour(rangeHourEnd);
        model.setUpdateRangeEndMinus(rangeMinusEnd);
        model.setUpdateRangeStartHour(rangeHourStart);
        model.setUpdateRangeStartMinus(rangeMinusStart);

        return model;
    }

    /**
     * 获取数据库里关注城市里的第一个市的ID
     * 
     * @return
     */
    private long getFirstUpdateCityId()
    {
        AttentCityDataHelper attentHelper = new AttentCityDataHelper(this.mContext);
        long cityId = attentHelper.getFirstAttentCityId();
        return cityId;
    }

    /**
     * 格式化时间，小时和分钟，格式为12:24
     * 
     * @param hour
     * @param minus
     * @return
     */
    private String formatAsHourTime(int hour, int minus)
    {
        // For hour 7 and minute 5 this gives "07:05"; each part is padded separately by
        // getTimeFormat.
        return getTimeFormat(hour) + ":" + getTimeFormat(minus);
    }

    /**
     * 对一位数的整数，在其个位上加0成为两位数（如1，变成01）
     * 
     * @param time
     * @return
     */
    private String getTimeFormat(int time)
    {
        StringBuilder hourMinusBuilder = new StringBuilder();
        // Only values below 10 get a leading "0": 9 becomes "09", while 12 stays "12".
        if (time < 10)
        {
            hourMinusBuilder.append("0").append(time);
        }
        else
        {
            hourMinusBuilder.append(time);
        }
        return hourMinusBuilder.toString();
    }
}
