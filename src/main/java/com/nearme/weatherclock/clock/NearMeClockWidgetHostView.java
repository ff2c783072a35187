/*
 * Shows a home-screen clock with weather. Once attached, it finds its enclosing AppWidgetHostView,
 * registers a broadcast receiver, wires click handlers and starts a Handler loop that redraws the
 * clock digits, AM/PM mark, date, weekday and weather at each minute boundary. Broadcasts and host
 * commands go through checkUpdateWidget or startUpdate/stopUpdate, which keep the loop running
 * only while the screen is on and the widget's page is scrolled into view. Digit changes play as
 * staggered slide animations, and two flags make a new request wait until the running sequence
 * ends. Weather is read from local database helpers; when no city or no fresh data exists, a
 * location lookup or weather download is started instead.
 */
package com.nearme.weatherclock.clock;

import android.app.ActivityOptions;
import android.app.AlarmManager;
import android.appwidget.AppWidgetHostView;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Handler;
import android.os.PowerManager;
import android.text.format.DateFormat;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.CycleInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nearme.commonlib.statics.StatisticsProxy;
import com.nearme.weatherclock.R;
import com.nearme.weatherclock.clock.utils.FindApp;
import com.nearme.weatherclock.clock.utils.Utils;
import com.nearme.weatherclock.db.AttentCityDataHelper;
import com.nearme.weatherclock.db.CityDataHelper;
import com.nearme.weatherclock.models.City;
import com.nearme.weatherclock.models.WeatherInfo;
import com.nearme.weatherclock.utils.OppoUtils;
import com.nearme.weatherclock.utils.SharedPreferencesUtils;
import com.nearme.weatherclock.weather.utils.WeatherDataHelper;
import com.nearme.weatherclock.weather.utils.WeatherUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;

public class NearMeClockWidgetHostView extends LinearLayout
{
	public static final String TAG = "NearMeClockWidgetHostView";
	/**
	 * Half a day in milliseconds; showCurrentCityWeather draws cached weather only if the last
	 * update is newer than this, and otherwise starts a download.
	 */
	private final long INTERVAL_TIME = AlarmManager.INTERVAL_HALF_DAY;

	/**
	 * Two-digit hour patterns keep the text at five characters, for example "07:05", so resetTimes
	 * and doTimeSwitchImpl can read the digits at indexes 0, 1, 3 and 4.
	 */
	private final static SimpleDateFormat mFormat12 = new SimpleDateFormat(
			"hh:mm");
	private final static SimpleDateFormat mFormat24 = new SimpleDateFormat(
			"HH:mm");

	private LinearLayout mClockView;
	private RelativeLayout mWeatherView;
	private OnWidgetStateChangeListener mOnWidgetStateChangeListener;
	private Context mContext;
	private Intent mIntentClock;
	private TextView mTempView;
	private TextView weatherType;
	private int weatherId;
	private int centig;

	/**
	 * -1 means no city is known. loadCityWeatherInfo overwrites this on each weather refresh, and
	 * the city click handlers delete the attention entry with this id before inserting the new
	 * choice.
	 */
	private long mCurrentCityId = -1;

	private WeatherDataHelper mWeatherDBHelper;
	private WeatherInfo mCurrentWeatherInfo = null;
	private PowerManager mPowerManager;

	private final Handler mHandler = new Handler();
	/**
	 * While true, mUpdateRunnable reposts itself for the next minute boundary; stopUpdate clears
	 * it and removes any pending post.
	 */
	private volatile boolean mContinousUpdate = true;

	/**
	 * Scratch calendar shared by several refresh methods. Each caller sets it to the current time
	 * before reading it, so no value carries over between calls.
	 */
	private final GregorianCalendar mTime = new GregorianCalendar();

	private SimpleDateFormat mDateFormat;
	private final SimpleDateFormat mWeekShortFormat = new SimpleDateFormat(
			"EEEE");

	// digital animation
	private int mLastHourT = 0;
	/**
	 * Together with mLastHourT, these hold the digits currently on screen. doTimeSwitchImpl
	 * compares the new time with them to pick which digits to animate.
	 */
	private int mLastHourB = 0;
	private int mLastMinuT = 0;
	private int mLastMinuB = 0;
	/**
	 * mTimeSwitchRunning is true while a digit animation sequence is in flight. mRequestTimeSwitch
	 * records that a clock update arrived in the meantime, so at most one sequence runs at a time
	 * and a waiting request is replayed when the sequence finishes.
	 */
	private volatile boolean mTimeSwitchRunning = false;
	private volatile boolean mRequestTimeSwitch = false;

	List<City> cityList;
	private Intent mIntentCalendar;

	private View mHostView;

	private TextView mCalendarTxt;
	private TextView mWeekdayTxt;

	private final BroadcastReceiver mIntentReceiver = new BroadcastReceiver()
	{
		@Override
		public void onReceive(Context context, Intent intent)
		{
			final String action = intent.getAction();
			// Any broadcast with a non-empty action re-evaluates whether the minute loop should
			// run; the receiver does not tell the actions apart.
			if(action == null || action.length() == 0){
				return;
			}
			checkUpdateWidget();
		}
	};

	private final Runnable mUpdateRunnable = new Runnable()
	{

		@Override
		public void run()
		{
			// Redraws everything first. The next run is then scheduled only if the loop has not
			// been stopped in the meantime.
			updateWidget();

			if (mContinousUpdate)
				scheduleNextUpdate();
		}

	};

	// ui
	private TextView mCityTxt;
	CityDataHelper mCityDataHelper;
	AttentCityDataHelper mAttentCityHelper;
	private ImageView mClockTail;
	// time switch digits
	private ImageView mHideHourTen, mShowHourTen, mHideHourBit, mShowHourBit;
	private ImageView mHideMinuTen, mShowMinuTen, mHideMinuBit, mShowMinuBit;
	private ImageView mLocal;

	/**
	 * Installed as mOnWidgetStateChangeListener in onInitialize, so commands forwarded through
	 * onCommand arrive here. Codes 9 and 18 start the loop, codes 6, 7, 8, 10 and 11 stop it, and
	 * any other code re-checks page visibility and screen state. The result is always null.
	 */
	private final OnWidgetStateChangeListener mStateChangedListener = new OnWidgetStateChangeListener()
	{

		@Override
		public Object onCommand(int command, int[] args, Object object)
		{

			int type = HANDLE_TYPE_UDPATE_NONE;
			// host commands that resume or pause the periodic update
			switch (command)
			{

			case 9:
			case 18:
			{
				type = HANDLE_TYPE_UPDATE_START;
			}
			break;

			case 6:
			case 7:
			case 8:
			case 10:
			case 11:
			{
				type = HANDLE_TYPE_UDPATE_STOP;
			}
			break;
			default:
				break;

			}

			if (type == HANDLE_TYPE_UDPATE_NONE)
			{
				checkUpdateWidget();
			} else if (type == HANDLE_TYPE_UPDATE_START)
			{
				startUpdate();
			} else if (type == HANDLE_TYPE_UDPATE_STOP)
			{
				stopUpdate();
			}

			return null;
		}

	};

	/**
	 * Returns null when no listener is set, which is the case until onAttachedToWindow has run
	 * onInitialize.
	 */
	public Object onCommand(int id, int[] args, Object object)
	{
		Object result = null;
		if (mOnWidgetStateChangeListener != null)
		{
			result = mOnWidgetStateChangeListener
					.onCommand(id, args, object);
		}
		return result;

	}

	public void setOnWidgetStateChangeListener(
			OnWidgetStateChangeListener l)
	{
		mOnWidgetStateChangeListener = l;

	}

	public static interface OnWidgetStateChangeListener
	{
		public Object onCommand(int command, int[] args, Object object);
	}

	private static final int HANDLE_TYPE_UDPATE_NONE = -1;
	private static final int HANDLE_TYPE_UPDATE_START = 0;
	private static final int HANDLE_TYPE_UDPATE_STOP = 1;

	/**
	 * Only the weather database helper is built here. Views, the receiver and the update loop are
	 * set up in onAttachedToWindow.
	 */
	public NearMeClockWidgetHostView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		mContext = context;
		mWeatherDBHelper = new WeatherDataHelper(context);
	}

	/**
	 * Draws the four digits for the current time with no animation and syncs the mLast* values, so
	 * later switches animate only digits that actually change. It also clears both flags, so a
	 * sequence cut off by a detach cannot block new updates. Example: 09:41 in 24-hour mode sets
	 * the digits 0, 9, 4 and 1.
	 */
	private void resetTimes(){
		mTimeSwitchRunning = false;
		mRequestTimeSwitch = false;

    	mTime.setTimeInMillis(System.currentTimeMillis());
    	String text = null;
        if (DateFormat.is24HourFormat(mContext)) {
        	text = mFormat24.format(mTime.getTime());
        } else {
        	text = mFormat12.format(mTime.getTime());
        }
        // A shorter string leaves the digits and the mLast* values as they were.
        if(text.length() >= 5){
        	mLastHourT = charToNumber(text.charAt(0));
        	mLastHourB = charToNumber(text.charAt(1));
        	mLastMinuT = charToNumber(text.charAt(3));
        	mLastMinuB = charToNumber(text.charAt(4));
        	
        	setTimeUnit(mShowHourTen, mLastHourT);
        	setTimeUnit(mShowHourBit, mLastHourB);
        	setTimeUnit(mShowMinuTen, mLastMinuT);
        	setTimeUnit(mShowMinuBit, mLastMinuB);
        }
	}

	@Override
	protected void onAttachedToWindow()
	{
		super.onAttachedToWindow();
		onInitialize();
		// startUpdate in onInitialize only posts the first refresh. This call therefore sets the
		// digits and the mLast* values before the first updateWidget compares against them.
		resetTimes();
	}

	private void onInitialize()
	{
		// If this stays null, isScreenOn returns false and the loop is stopped on the next check.
		mPowerManager = (PowerManager) getContext().getSystemService(
				Context.POWER_SERVICE);
		// Null when no AppWidgetHostView is among the ancestors. currentScreen then returns false,
		// so broadcasts and unmatched commands stop the loop.
		this.mHostView = findAppWidgetHostView();

		// This registration pairs with unregisterIntentFilter in onDetachedFromWindow.
		registerIntentFilter();
		findIntents();
		// Views must be looked up before initData attaches click listeners to them.
		onInitViews();
		initData();
		this.setOnWidgetStateChangeListener(this.mStateChangedListener);
		startUpdate();
	}

	private void findIntents()
	{
		// Lookups are cached. A null result is retried on the next attach, and until then a clock
		// tap does nothing.
		if (mIntentClock == null)
		{
			mIntentClock = FindApp.findIntent(mContext, "clock");
		}

		if (mIntentCalendar == null)
		{
			mIntentCalendar = FindApp.findIntent(mContext, "calendar");
		}
	}

	private void initData()
	{
		mClockView.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				if (mIntentClock != null)
				{
					// Any exception from startActivity is swallowed, so a clock app that cannot be
					// launched does not crash the host.
					try
					{
						mContext.startActivity(mIntentClock);
					} catch (Exception e)
					{
					}
				}
			}
		});

		mCityDataHelper = new CityDataHelper(mContext);
		mAttentCityHelper = new AttentCityDataHelper(mContext);
		// Starts empty; MyListAdapter reads this list for its row count and content.
		cityList = new ArrayList<City>();

		findViewById(R.id.weather_click).setOnClickListener(listener);
		findViewById(R.id.city_click).setOnClickListener(listener);
	};

	/**
	 * Shared click handler. Weather taps log an event and open the weather details, and city taps
	 * open the city picker. The R.id.local case drops the current attention city and starts a new
	 * location lookup; initData registers only the first two ids.
	 */
	private OnClickListener listener = new OnClickListener()
	{

		@Override
		public void onClick(View v)
		{
			switch (v.getId())
			{
			case R.id.weather_click:
			{
				StatisticsProxy.onEvent(getContext(), 70003);
				openWeather();
				break;
			}

			case R.id.city_click:
			{
				openCityView();
				break;
			}

			case R.id.local:
			{
				StatisticsProxy.onEvent(getContext(), 70005);
				mAttentCityHelper.deleteAttentCityWidthAttentCityId(mCurrentCityId);
				WeatherUtils.startGetLocalCity(mContext);
				break;
			}
			}
		}
	};

	/**
	 * Lays out the default city names from a string array as rows of four. The row count uses
	 * integer division, so 10 names give 2 rows and the last two names are not shown. Row p shows
	 * entries 4p through 4p+3, and each name is also stored as its view's tag for the click
	 * handler.
	 */
	class MyGridAdapter extends BaseAdapter
	{

		private LayoutInflater mInflater;
		int mLineCount;
		String[] defCityList;
		Context context;

		public MyGridAdapter(Context context)
		{
			// Cache the LayoutInflate to avoid asking for a new one each time.
			mInflater = LayoutInflater.from(context);
			this.context = context;

			defCityList = context.getResources().getStringArray(
					R.array.default_city_list);
			mLineCount = defCityList.length / 4;
		}

		@Override
		public int getCount()
		{
			return mLineCount;
		}

		@Override
		public Object getItem(int position)
		{
			return null;
		}

		@Override
		public long getItemId(int position)
		{
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent)
		{
			ViewHolder holder;

			if (convertView == null)
			{
				convertView = mInflater.inflate(R.layout.default_list_item,
						null);

				holder = new ViewHolder();
				holder.city_name1 = (TextView) convertView
						.findViewById(R.id.city1);
				holder.city_name2 = (TextView) convertView
						.findViewById(R.id.city2);
				holder.city_name3 = (TextView) convertView
						.findViewById(R.id.city3);
				holder.city_name4 = (TextView) convertView
						.findViewById(R.id.city4);

				convertView.setTag(holder);
			} else
			{

				holder = (ViewHolder) convertView.getTag();
			}

			holder.city_name1.setText(defCityList[position * 4]);
			holder.city_name2.setText(defCityList[position * 4 + 1]);
			holder.city_name3.setText(defCityList[position * 4 + 2]);
			holder.city_name4.setText(defCityList[position * 4 + 3]);

			holder.city_name1.setTag(defCityList[position * 4]);
			holder.city_name2.setTag(defCityList[position * 4 + 1]);
			holder.city_name3.setTag(defCityList[position * 4 + 2]);
			holder.city_name4.setTag(defCityList[position * 4 + 3]);

			holder.city_name1.setOnClickListener(l);
			holder.city_name2.setOnClickListener(l);
			holder.city_name3.setOnClickListener(l);
			holder.city_name4.setOnClickListener(l);

			return convertView;
		}

		/**
		 * Replaces the current attention city with the id that getValidCityId finds for the tapped
		 * name, then starts a lookup for that name.
		 */
		OnClickListener l = new OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// 点击进行城市天气的选择
				mAttentCityHelper.deleteAttentCityWidthAttentCityId(mCurrentCityId);
				mAttentCityHelper.insertAttentCity(
						mCityDataHelper.getValidCityId(v.getTag().toString()), false);
				WeatherUtils.startGetLocalCity(mContext, v.getTag()
						.toString());

			}
		};

		class ViewHolder
		{
			TextView city_name1;
			TextView city_name2;
			TextView city_name3;
			TextView city_name4;
		}

	}

	/**
	 * Shows one row per cityList entry, with the province prefixed by a dash. A row tap replaces
	 * the current attention city with that city's id and starts a lookup by its name.
	 */
	public class MyListAdapter extends BaseAdapter
	{

		private LayoutInflater mInflater;
		private Context context;

		public MyListAdapter(Context context)
		{
			// Cache the LayoutInflate to avoid asking for a new one each time.
			mInflater = LayoutInflater.from(context);
			this.context = context;
		}

		@Override
		public int getCount()
		{
			return cityList.size();
		}

		@Override
		public Object getItem(int position)
		{
			return null;
		}

		@Override
		public long getItemId(int position)
		{
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent)
		{
			ViewHolder holder;

			if (convertView == null)
			{
				convertView = mInflater.inflate(R.layout.list_item, null);

				holder = new ViewHolder();
				holder.city = (TextView) convertView
						.findViewById(R.id.city_name);
				holder.province = (TextView) convertView
						.findViewById(R.id.province_name);
				holder.parent = (LinearLayout) convertView
						.findViewById(R.id.list_holder);
			} else
			{
				holder = (ViewHolder) convertView.getTag();
			}

			if (cityList != null)
			{

				final City city = cityList.get(position);
				// The tag holds the city code, while the click handler uses the captured city's id
				// and name.
				holder.parent.setTag(new Integer(city.getCityCode()));
				holder.city.setText(city.getCityName());
				holder.province.setText("-" + city.getCityProvince());

				holder.parent.setOnClickListener(new OnClickListener()
				{
					@Override
					public void onClick(View v)
					{
						// 点击进行城市天气的选择
						mAttentCityHelper
								.deleteAttentCityWidthAttentCityId(mCurrentCityId);
						mAttentCityHelper.insertAttentCity(city.getId(), false);
						WeatherUtils.startGetLocalCity(mContext,
								city.getCityName());
					}
				});
				convertView.setTag(holder);
			}
			return convertView;
		}

		class ViewHolder
		{
			TextView city;
			TextView province;
			LinearLayout parent;
		}
	}

	private void onInitViews()
	{
		mCalendarTxt = (TextView) findViewById(R.id.calender);
		mWeekdayTxt = (TextView) findViewById(R.id.weekday);
		mCityTxt = (TextView) findViewById(R.id.city);

		mClockView = (LinearLayout) findViewById(R.id.clock_view);
		mWeatherView = (RelativeLayout) findViewById(R.id.weather_icon);
		mTempView = (TextView) findViewById(R.id.centig_view);
		mLocal = (ImageView) findViewById(R.id.local);

		// Replaces the helper built in the constructor with a new one on each attach.
		mWeatherDBHelper = new WeatherDataHelper(mContext);

		weatherType = (TextView) findViewById(R.id.main_weather_type);
		// digital animation
		mHideMinuBit =  (ImageView) findViewById(R.id.min_unit_hide);
	    mShowMinuBit =  (ImageView) findViewById(R.id.min_unit);
	    mHideMinuTen =  (ImageView) findViewById(R.id.min_decade_hide);
	    mShowMinuTen =  (ImageView) findViewById(R.id.min_decade);	
	    mHideHourBit =  (ImageView) findViewById(R.id.hour_unit_hide);
	    mShowHourBit =  (ImageView) findViewById(R.id.hour_unit);
	    mHideHourTen =  (ImageView) findViewById(R.id.hour_decade_hide);
	    mShowHourTen =  (ImageView) findViewById(R.id.hour_decade);
	    
	    mClockTail = (ImageView) findViewById(R.id.img_clock_tail);
	    // All four digits show 0 until resetTimes, called right after onInitialize, draws the real
	    // time.
	    setTimeUnit(mShowHourTen, 0);
	    setTimeUnit(mShowHourBit, 0);
	    setTimeUnit(mShowMinuTen, 0);
	    setTimeUnit(mShowMinuBit, 0);
	    refreshClockTail();
	}

	@Override
	protected void onDetachedFromWindow()
	{
		// Clearing both flags keeps a half-finished sequence from blocking updates after the next
		// attach, when resetTimes clears them again.
		mTimeSwitchRunning = false;
		mRequestTimeSwitch = false;
		stopUpdate();
		unregisterIntentFilter();
		super.onDetachedFromWindow();
	}

	private void checkUpdateWidget()
	{
		// The loop runs only while the widget's page is showing and the screen is on. Because
		// startUpdate posts an immediate refresh, each check that passes also redraws once.
		boolean continuous = shouldUpdate();
		updateContinuousUpdate(continuous);
	}

	private void updateWidget()
	{
		// updateClock only records a request, so the digits may change after the other fields have
		// been redrawn, once a running sequence finishes.
		updateClock();
		refreshClockTail();
		updateCalender();
		updateWeekDay();
		updateWeather();
	}

	private void registerIntentFilter()
	{
		final IntentFilter filter = new IntentFilter();
		filter.addAction(Intent.ACTION_SCREEN_ON);
		filter.addAction(Intent.ACTION_SCREEN_OFF);
		filter.addAction(Intent.ACTION_TIME_CHANGED);
		filter.addAction(Intent.ACTION_TIMEZONE_CHANGED);
		filter.addAction(Intent.ACTION_DATE_CHANGED);
		// Besides the screen on/off and time/date system broadcasts, two app-specific actions also
		// trigger a re-check.
		filter.addAction("com.nearme.weatherclock.action.deal_location");
		filter.addAction("com.nearme.weatherclock.action.updatecomplete");
		
		if (mContext != null)
			mContext.registerReceiver(mIntentReceiver, filter);
	}

	private void unregisterIntentFilter()
	{
		if (mContext != null)
			mContext.unregisterReceiver(mIntentReceiver);
	}

	public void startUpdate()
	{
		mContinousUpdate = true;
		// Repeated calls can queue several immediate runs. The first run's scheduleNextUpdate
		// removes the other copies before posting one delayed run, so the loop settles back to a
		// single post.
		mHandler.post(mUpdateRunnable);
	}

	public void stopUpdate()
	{
		mContinousUpdate = false;
		mHandler.removeCallbacks(mUpdateRunnable);
	}

	private void scheduleNextUpdate()
	{
		long currentMs = System.currentTimeMillis();
		mTime.setTimeInMillis(currentMs);
		mTime.add(GregorianCalendar.MINUTE, 1);
		mTime.set(GregorianCalendar.SECOND, 0);
		mTime.set(GregorianCalendar.MILLISECOND, 0);

		// Example: at 10:15:42.300, mTime becomes 10:16:00.000 and diff is 17,700 ms. At exactly
		// 10:15:00.000, diff is a full 60,000 ms.
		long diff = mTime.getTimeInMillis() - currentMs;

		mHandler.removeCallbacks(mUpdateRunnable);
		mHandler.postDelayed(mUpdateRunnable, diff);
	}

	public void updateContinuousUpdate(boolean continousUpdate)
	{
		if (continousUpdate)
		{
			startUpdate();
		} else
		{
			stopUpdate();
		}
	}

	private void updateWeather()
	{
		loadCityWeatherInfo();
	}

	private void updateWeekDay()
	{
		mTime.setTimeInMillis(System.currentTimeMillis());
		// The "EEEE" pattern prints the full weekday name in the default locale at construction
		// time.
		mWeekdayTxt.setText(mWeekShortFormat.format(mTime.getTime()));
	}

	private void updateCalender()
	{
		mTime.setTimeInMillis(System.currentTimeMillis());
		// The format is rebuilt on every call, so a language change shows up on the next refresh.
		// The "zh" language gets a month-and-day pattern; any other language gets the day and
		// abbreviated month in US English, for example "5 Mar".
		if (Locale.getDefault().getLanguage().equals("zh"))
			mDateFormat = new SimpleDateFormat("M月d日");
		else
			mDateFormat = new SimpleDateFormat("d MMM", Locale.US);
		mCalendarTxt.setText(mDateFormat.format(mTime.getTime()));
	}

	private void updateClock()
	{
		// Only records a request. The digits change when doTimeSwitch finds no sequence running.
		requestUpdateClock();
	}

	/**
	 * Assumes the host view's parent is the page cell layout and its grandparent is the scrolling
	 * workspace. The page counts as current when the cell's left edge equals the workspace scroll
	 * offset: left 1080 with scrollX 1080 gives true, while any mid-scroll offset gives false.
	 */
	public boolean currentScreen()
	{
		boolean isCurrentScreen = false;

		if (mHostView != null)
		{
			ViewParent parent = mHostView.getParent();
			if (parent instanceof ViewGroup)
			{
				ViewGroup cellLayout = (ViewGroup) parent;
				parent = cellLayout.getParent();

				if (parent instanceof ViewGroup)
				{
					ViewGroup workspace = (ViewGroup) parent;

					int left = cellLayout.getLeft();
					int scrollX = workspace.getScrollX();

					if (left == scrollX)
					{
						isCurrentScreen = true;
					}

				}
			}
		}
		return isCurrentScreen;

	}

	/**
	 * The page index is the cell's left edge divided by the display width; left 2160 on a
	 * 1080-pixel display gives 2. It is -1 when the host view or either ancestor is missing.
	 */
	public int currentScreenIndex()
	{
		int iCurrentScreen = -1;

		if (mHostView != null)
		{
			ViewParent parent = mHostView.getParent();
			if (parent instanceof ViewGroup)
			{
				ViewGroup cellLayout = (ViewGroup) parent;
				parent = cellLayout.getParent();
				if (parent instanceof ViewGroup)
				{
					int left = cellLayout.getLeft();

					DisplayMetrics dm = new DisplayMetrics();
					WindowManager wm = (WindowManager) mContext
							.getSystemService(Context.WINDOW_SERVICE);
					wm.getDefaultDisplay().getMetrics(dm);

					int screenWidth = dm.widthPixels;
					iCurrentScreen = left / screenWidth;
				}
			}
		}

		return iCurrentScreen;
	}

	/**
	 * The page count is the workspace's right edge divided by the display width; right 5400 on a
	 * 1080-pixel display gives 5. It is -1 under the same missing-ancestor cases as
	 * currentScreenIndex.
	 */
	public int screenCount()
	{
		int iScreenCount = -1;

		if (mHostView != null)
		{
			ViewParent parent = mHostView.getParent();
			if (parent instanceof ViewGroup)
			{
				ViewGroup cellLayout = (ViewGroup) parent;
				parent = cellLayout.getParent();
				if (parent instanceof ViewGroup)
				{
					ViewGroup workspace = (ViewGroup) parent;

					DisplayMetrics dm = new DisplayMetrics();
					WindowManager wm = (WindowManager) mContext
							.getSystemService(Context.WINDOW_SERVICE);
					wm.getDefaultDisplay().getMetrics(dm);

					int screenWidth = dm.widthPixels;
					iScreenCount = workspace.getRight() / screenWidth;

				}
			}
		}

		return iScreenCount;
	}

	public boolean isScreenOn()
	{
		return mPowerManager != null && mPowerManager.isScreenOn();
	}

	public boolean shouldUpdate()
	{

		return currentScreen() && isScreenOn();
	}

	/**
	 * The walk starts at the parent, so this view itself is never returned.
	 */
	private View findAppWidgetHostView()
	{
		View appwidgetHostView = null;
		ViewParent parent = getParent();
		while (parent != null)
		{
			if (parent instanceof AppWidgetHostView)
			{
				appwidgetHostView = (View) parent;
				break;
			}
			parent = parent.getParent();
		}

		return appwidgetHostView;
	}

	/**
	 * load weather info from weather data represent the drawable to the icon
	 * and TextView to the text
	 * 
	 */
	private void loadCityWeatherInfo()
	{
		// 优先使用当前城市
		mCurrentCityId = mWeatherDBHelper.getCurrentCityId(mContext);
		// A negative current-city id falls back to the first attention city. An id of exactly -1
		// after that fallback means no city: with network access, a location lookup is started and
		// nothing is drawn.
		if (mCurrentCityId < 0) {
			mCurrentCityId = mWeatherDBHelper.getFirstAttentCityId();
		}
		if (mCurrentCityId == -1)
		{
			if (OppoUtils.isNetAvailable(mContext))
			{
				WeatherUtils.startGetLocalCity(mContext);
			}
		} else
		{

			showCurrentCityWeatherInfo(mCurrentCityId);
		}
	}

	private void showCurrentCityWeatherInfo(long cityId)
	{
		showCurrentCityName(cityId);
		showCurrentCityWeather(cityId);
	}

	private void showCurrentCityName(long cityId)
	{
		String currentAttentCityName = mWeatherDBHelper
				.getCurrentAttentCityName(cityId, mContext);
		mCityTxt.setText(currentAttentCityName);
	}

	/**
	 * Draws from the cached row only if one exists and the shared last-update time is within
	 * INTERVAL_TIME. Otherwise, when the network is available, it starts a download for this city
	 * without clearing the old icon.
	 */
	private void showCurrentCityWeather(long cityId)
	{
		mCurrentWeatherInfo = mWeatherDBHelper.getCurrentCityWeather(cityId);
		if (mCurrentWeatherInfo != null
				&& (System.currentTimeMillis()
						- SharedPreferencesUtils.getInstance(mContext)
								.getLastUpdateTime() < INTERVAL_TIME))
		{
			mWeatherView.removeAllViews();

			// When both ids are -1, the icon area stays emptied and the text fields keep their
			// previous values.
			if (mCurrentWeatherInfo.getDayWeatherId() != -1
					|| mCurrentWeatherInfo.getNightWeatherId() != -1)
			{
				mWeatherView.setBackgroundDrawable(null);
				int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
				// Hours 7 through 18 count as day, so 06:30 (hour 6) takes the night branch. In
				// daytime with no day id, neither branch runs and the icon area stays empty.
				if (hour < 19 && hour >= 7
						&& mCurrentWeatherInfo.getDayWeatherId() != -1)
				{
					// The day weather id indexes straight into the icon layout table.
					RelativeLayout r = (RelativeLayout) LayoutInflater.from(
							mContext).inflate(
							OppoUtils.mSmallWeatherIcons[mCurrentWeatherInfo
									.getDayWeatherId()], mWeatherView, false);
					mWeatherView.addView(r);
					// For id 2, the inflated layout's "cloudy" child is hidden and its "cloundy"
					// child shown.
					if (mCurrentWeatherInfo.getDayWeatherId() == 2)
					{
						findViewById(R.id.cloudy).setVisibility(View.GONE);
						findViewById(R.id.cloundy).setVisibility(View.VISIBLE);
					}
					weatherType.setText(mCurrentWeatherInfo.getDayWeather());
					centig = mCurrentWeatherInfo.getDayTemp();
					weatherId = mCurrentWeatherInfo.getDayWeatherId();
					mTempView.setText(centig + "℃");
				} else if (hour >= 19 || hour < 7)
				{
					weatherType.setText(mCurrentWeatherInfo.getNightWeather());
					centig = mCurrentWeatherInfo.getNightTemp();
					weatherId = mCurrentWeatherInfo.getNightWeatherId();
					mTempView.setText(centig + "℃");
					// Night ids 1 and 2 get dedicated night layouts, and any other valid id uses
					// the table entry.
					if (mCurrentWeatherInfo.getNightWeatherId() == 1)
					{
						mWeatherView.addView(LayoutInflater.from(mContext)
								.inflate(R.layout.sunny_night, mWeatherView,
										false));
					} else if (mCurrentWeatherInfo.getNightWeatherId() == 2)
					{
						mWeatherView.addView(LayoutInflater.from(mContext)
								.inflate(R.layout.cloudy_night, mWeatherView,
										false));
					} else if (mCurrentWeatherInfo.getNightWeatherId() != -1)
					{
						mWeatherView
								.addView(LayoutInflater
										.from(mContext)
										.inflate(
												OppoUtils.mSmallWeatherIcons[mCurrentWeatherInfo
														.getNightWeatherId()],
												mWeatherView, false));
					}

				}
			}
		} else if (OppoUtils.isNetAvailable(mContext))
		{
			WeatherUtils.updateWeatherStart(mContext, cityId, true);
		}
	}

	/**
	 * Does nothing until weather has been drawn once. It passes the temperature and weather id
	 * last shown, and on API 16 and above it scales the activity up from the weather view's
	 * bounds.
	 */
	private void openWeather()
	{
		if (mCurrentWeatherInfo != null)
		{

			Intent in = new Intent(mContext, KekeWeatherActivity.class);

			in.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			in.putExtra("flag", "weather");
			in.putExtra("centig", centig);
			in.putExtra("weatherId", weatherId);
			if (Build.VERSION.SDK_INT >= 16)
			{
				ActivityOptions opts = ActivityOptions.makeScaleUpAnimation(
						mWeatherView, 0, 0, mWeatherView.getMeasuredWidth(),
						mWeatherView.getMeasuredHeight());
				mContext.startActivity(in, opts.toBundle());
			} else
			{
				mContext.startActivity(in);
			}
		}
	}

	private void openCityView()
	{
		Intent in = new Intent(mContext, KekeWeatherActivity.class);

		in.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		// Both values are -1 when the widget has no workspace ancestors.
		in.putExtra("index", currentScreenIndex());
		in.putExtra("screenCount", screenCount());

		in.putExtra("flag", "city");
		in.putExtra("cityId", mCurrentCityId);
		if (Build.VERSION.SDK_INT >= 16)
		{
			ActivityOptions ops = ActivityOptions.makeScaleUpAnimation(
					mCityTxt, 0, 0, mCityTxt.getMeasuredWidth(),
					mCityTxt.getMeasuredHeight());
			mContext.startActivity(in, ops.toBundle());
		} else
		{
			mContext.startActivity(in);
		}
	}
	
	/**
	 * Maps '7' to 7. Any other character is returned as its char code, which setTimeUnit then
	 * clamps to 9.
	 */
	private static int charToNumber(int ch)
	{
		return '0' <= ch && ch <= '9' ? ch - '0' : ch;
	}
	
	/**
	 * The hide view, preset to the old digit, slides down by its own height while the show view,
	 * set to the new digit, slides in from above; both take 300 ms. When the slide-in ends, a 200
	 * ms single-cycle 10-pixel bounce plays, and only that bounce's end hands the callback to
	 * FinishAnimationListener.
	 */
	private void startTimeSwitchAnimation(final ImageView show, final ImageView hide, final int from, final int to, final Runnable callback){
		setTimeUnit(hide, from);
		setTimeUnit(show, to);
		
		final TranslateAnimation showAnim = new TranslateAnimation(Animation.RELATIVE_TO_SELF,
				0.0f, Animation.RELATIVE_TO_SELF,  0.0f, Animation.RELATIVE_TO_SELF,
				-1.0f, Animation.RELATIVE_TO_SELF,  0.0f);
		
		final TranslateAnimation hideAnim =new TranslateAnimation(Animation.RELATIVE_TO_SELF,  
				 0.0f, Animation.RELATIVE_TO_SELF,  0.0f,
				 Animation.RELATIVE_TO_SELF,  0.0f,
				 Animation.RELATIVE_TO_SELF,  1.0f);
		
        showAnim.setDuration(300);
        hideAnim.setDuration(300);
        
        showAnim.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation arg0) { }
			@Override
			public void onAnimationRepeat(Animation arg0) { }
			@Override
			public void onAnimationEnd(Animation arg0) {
				TranslateAnimation ani = new TranslateAnimation (0.0f, 0.0f, 0.0f, 10.0f);
                ani.setInterpolator (new CycleInterpolator(1.0f));
                ani.setDuration(200);
                if(callback != null){
                	ani.setAnimationListener(new FinishAnimationListener(callback));
                }
                show.startAnimation(ani);
			}
		});
        
        show.startAnimation(showAnim);
		hide.startAnimation(hideAnim);

	}
	
	/**
	 * Clamps to 0–9 before asking Utils for the digit drawable, so out-of-range values show as 0
	 * or 9.
	 */
	private void setTimeUnit(ImageView view, int number){
		if(number < 0){
			number = 0;
		}else if(number > 9){
			number = 9;
		}
		view.setImageDrawable(Utils.getHourBitmap(mContext, number));
	}
	
    private void refreshClockTail(){
    	if(DateFormat.is24HourFormat(mContext)){
    		mClockTail.setVisibility(View.INVISIBLE);
    	}else{
    		mTime.setTimeInMillis(System.currentTimeMillis());
    		// The hour comes from a fresh Calendar rather than mTime; before 12 it picks the AM
    		// image, so 12:30 shows PM.
    		final int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
    		int resId = R.drawable.ic_am;
    		final String language = Locale.getDefault().getLanguage();
    		// The "zh" language uses its own AM/PM images.
    		if ("zh".equals(language))
    		{
    			if(hour < 12){
    				resId = R.drawable.ic_am_zh;
    			}else{
    				resId = R.drawable.ic_pm_zh;
    			}
    		}
    		else
    		{
    			if(hour < 12){
    				resId = R.drawable.ic_am;
    			}else{
    				resId = R.drawable.ic_pm;
    			}
    		}
    		mClockTail.setImageResource(resId);
    		mClockTail.setVisibility(View.VISIBLE);
    	}
    }
    
    /**
     * One digit's switch, posted on mHandler after mDelay. doTimeSwitchImpl sets mCallback only on
     * the last switch of a sequence.
     */
    private class PendingTimeSwitch implements Runnable{
    	
    	private final ImageView mShowView, mHideView;
    	private final int mFrom, mTo;
    	private Runnable mCallback;
    	private long mDelay;
    	
    	public PendingTimeSwitch(ImageView show, ImageView hide, int from, int to){
    		mShowView = show;
    		mHideView = hide;
    		mFrom = from;
    		mTo = to;
    		mDelay = 0;
    	}

		@Override
		public void run() {
			startTimeSwitchAnimation(mShowView, mHideView, mFrom, mTo, mCallback);
		}
		
		public void start(){
			mHandler.postDelayed(this, mDelay);
		}
    }
    
    /**
     * Posts the callback instead of calling it, and removes any pending copy first, so repeated
     * ends leave just one queued run.
     */
    private class FinishAnimationListener implements Animation.AnimationListener{
    	
    	private final Runnable mCallback;
    	public FinishAnimationListener(Runnable callback){
    		mCallback = callback;
    	}

		@Override
		public void onAnimationStart(Animation animation) { }

		@Override
		public void onAnimationEnd(Animation animation) {
			if(mCallback != null){
				// make sure the callback runs in UI thread
				mHandler.removeCallbacks(mCallback);
				mHandler.post(mCallback);
			}
		}

		@Override
		public void onAnimationRepeat(Animation animation) { }
    }
       
    /**
     * Ends the current sequence and then replays any clock request that arrived while it ran.
     */
    private final Runnable mTimeSwitchFinishCallback = new Runnable() {
		
		@Override
		public void run() {
			mTimeSwitchRunning = false;
			doTimeSwitch();
		}
	};
	
    /**
     * Example: at 09:59 → 10:00 all four digits differ, so the switches start at 0, 500, 1000 and
     * 1500 ms, and only the minute-units switch carries the finish callback. The mLast* values
     * update before any animation runs.
     */
    private void doTimeSwitchImpl(){
    	mTime.setTimeInMillis(System.currentTimeMillis());
    	String text = null;
        if (DateFormat.is24HourFormat(mContext)) {
        	text = mFormat24.format(mTime.getTime());
        } else {
        	text = mFormat12.format(mTime.getTime());
        }
        // Returning here leaves mTimeSwitchRunning false, so later requests are not blocked.
        if(text.length() < 5){
        	return;
        }
        
        final int h1 = charToNumber(text.charAt(0));
        final int h2 = charToNumber(text.charAt(1));
        
        final int m1 = charToNumber(text.charAt(3));
        final int m2 = charToNumber(text.charAt(4));
        
        final long DELAY_STEP = 500;
        long delay = 0;
        
        PendingTimeSwitch last = null;
        List<PendingTimeSwitch> pendingSwitch = new ArrayList<PendingTimeSwitch>();
        
        if(mLastHourT != h1){
        	last = new PendingTimeSwitch(mShowHourTen, mHideHourTen, mLastHourT, h1);
        	last.mDelay = delay;
        	delay += DELAY_STEP;
        	pendingSwitch.add(last);
        	mLastHourT = h1;
        }
        
        if(mLastHourB != h2){
         	last = new PendingTimeSwitch(mShowHourBit, mHideHourBit, mLastHourB, h2);
        	last.mDelay = delay;
        	delay += DELAY_STEP;
        	pendingSwitch.add(last);
        	mLastHourB = h2;
        }
        
        if(mLastMinuT != m1){
        	last = new PendingTimeSwitch(mShowMinuTen, mHideMinuTen, mLastMinuT, m1);
        	last.mDelay = delay;
        	delay += DELAY_STEP;
        	pendingSwitch.add(last);
        	mLastMinuT = m1;
        }
        
        if(mLastMinuB != m2){
        	last = new PendingTimeSwitch(mShowMinuBit, mHideMinuBit, mLastMinuB, m2);
        	last.mDelay = delay;
        	delay += DELAY_STEP;
        	pendingSwitch.add(last);
        	mLastMinuB = m2;
        }
        
        // Only the last-scheduled switch signals the end, because it starts after all the earlier
        // ones.
        if(last != null){
        	last.mCallback = mTimeSwitchFinishCallback;
        }
        
        // When no digit changed, mTimeSwitchRunning stays false and nothing is posted.
        if(!pendingSwitch.isEmpty()){
        	mTimeSwitchRunning = true;
        	
        	for(PendingTimeSwitch pts : pendingSwitch)
        		pts.start();
        	
        	pendingSwitch.clear();
        }
    }
	
	private void requestUpdateClock(){
		// The flag lets a request made during a running sequence survive until
		// mTimeSwitchFinishCallback calls doTimeSwitch.
		mRequestTimeSwitch = true;
		doTimeSwitch();
	}
	
	private void doTimeSwitch(){
		// Consumes the request before starting, so one request produces at most one sequence.
		if(!mTimeSwitchRunning && mRequestTimeSwitch){
			mRequestTimeSwitch = false;
			doTimeSwitchImpl();
		}
	}
}
