/*
 * Activity base class that reports each resume and pause to both the NearMe and Umeng analytics
 * services, after the framework callback, but only while StatisticsProxy.RELEASE is true.
 */
package com.nearme.commonlib.statics;

import android.app.Activity;

import com.oppo.statistics.NearMeStatistics;
import com.umeng.analytics.MobclickAgent;

public class BaseStaticsActivity extends Activity {

    @Override
    protected void onResume() {
        super.onResume();
        if (StatisticsProxy.RELEASE) {
            NearMeStatistics.onResume(this);
            MobclickAgent.onResume(this);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (StatisticsProxy.RELEASE) {
            NearMeStatistics.onPause(this);
            MobclickAgent.onPause(this);
        }
    }
}
