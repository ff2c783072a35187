/*
 * Common base that keeps a static list of live activities and reports each pause and resume to the
 * Umeng and NearMe statistics agents.
 */
package com.nearme.themespace.activities;

import android.app.Activity;
import android.os.Bundle;

import com.oppo.statistics.NearMeStatistics;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * 用于统计叶子Activity页面浏览时长
 */
public class BaseActivity extends Activity {
	/**
	 * Shared by all subclasses: an activity joins in onCreate and leaves in onDestroy, so the list
	 * holds the ones created and not yet destroyed.
	 */
	public static List<Activity> listA = new ArrayList<Activity>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		listA.add(this);
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
		NearMeStatistics.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		NearMeStatistics.onResume(this);
	}

	@Override
	public void onLowMemory() {
		System.gc();
		super.onLowMemory();
	}

	@Override
	protected void onDestroy() {
		listA.remove(this);
		super.onDestroy();
	}
}
