/*
 * Shows the stored weather for the user's current city and lets the user pick another city, over a
 * blurred copy of the wallpaper. onCreate loads the current city id and weather record from the
 * database helpers, inflates the panels, then reads the "flag" intent extra: "weather" fills the
 * forecast panel and plays the entry animations, and "city" shows the city card with a search
 * panel. Tapping the city row flips to the city card, and tapping the card flips back when a
 * weather record exists. Both flips swap panel contents once the custom rotation passes its
 * halfway point. Choosing a city replaces the attended city, starts a lookup for it and finishes
 * the activity. The flips, the digit animations and the forecast rows all share mCurrentCityId,
 * mCurrentWeatherInfo, mTempCentig and mList.
 */
package com.nearme.weatherclock.clock;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.CycleInterpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nearme.commonlib.image.ImageBlurHelper;
import com.nearme.commonlib.statics.BaseStaticsActivity;
import com.nearme.weatherclock.R;
import com.nearme.weatherclock.clock.utils.Utils;
import com.nearme.weatherclock.db.AttentCityDataHelper;
import com.nearme.weatherclock.db.CityDataHelper;
import com.nearme.weatherclock.models.City;
import com.nearme.weatherclock.models.WeatherInfo;
import com.nearme.weatherclock.utils.OppoUtils;
import com.nearme.weatherclock.weather.utils.WeatherDataHelper;
import com.nearme.weatherclock.weather.utils.WeatherUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class KekeWeatherActivity extends BaseStaticsActivity {

    /**
     * Root layout; the temperature panel is attached to it once in initViews and stays for the
     * activity's life.
     */
    RelativeLayout mParent;
    /**
     * Upper container that holds either the weather illustration or the city card, depending on
     * the mode and the last flip.
     */
    RelativeLayout mWeatherView;
    /**
     * Lower container that holds either the forecast panel or the search panel; its children are
     * swapped by the flips.
     */
    private RelativeLayout mMainView;
    View mCentigView;
    View mCityView;
    View mSearchView;
    View mForcastView;
    
    /**
     * Index 0 is the city row and indexes 1 to 5 are the forecast rows; both initWeatherView and
     * initForcastData rebuild this array.
     */
    View[] mList;
    /**
     * Two-image digit slots for startClockAnim: index 0 is the image that slides in and index 1 is
     * the image that stays visible.
     */
    View[] mSwitcherCentiUnit;
    View[] mSwitcherCentiDecade;
    
    /**
     * Mode read from the intent; showCurrentCityWeather also checks it, and only adds the
     * illustration to the screen in "weather" mode.
     */
    private String mFlag;
    private TextView mWeatherType;
    /**
     * Temperature picked by showCurrentCityWeather; startTempAnim splits it into tens and units
     * digits, and a negative value shows the minus sign.
     */
    private int mTempCentig;

    private EditText mSearchCity;
    private ListView mCityList;
    private ListView mDefCityList;
    CityDataHelper mCityDataHelper;
    AttentCityDataHelper mAttentCityHelper;
    /**
     * The search watcher swaps in a new list object, and MyListAdapter reads this field on every
     * call, so the adapter sees the swap after notifyDataSetChanged.
     */
    List<City> cityList;
    MyListAdapter adapter;
    MyGridAdapter adapterG;
    
    /**
     * Stays -1 until initData reads the stored current city id.
     */
    private long mCurrentCityId = -1;
    private WeatherInfo mCurrentWeatherInfo = null;

    private WeatherDataHelper mWeatherDBHelper;

    private SimpleDateFormat mDateFormat;
    private final SimpleDateFormat mWeekShortFormat = new SimpleDateFormat("EEE");
    
    /**
     * The last inflated illustration, kept so a later refresh or a flip back to weather can remove
     * it or attach it again.
     */
    private View mCurrentWeatherView;

    /**
     * Position of the main container, recorded when the search animation starts.
     */
    private int mMainViewX;
    private int mMainViewY;
    
    private boolean isSearchViewShow = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // When the blurred wallpaper bitmap is delivered, it becomes the root view's background.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.weather_activity);
        mParent = (RelativeLayout) findViewById(R.id.parent_view);
        mWeatherView = (RelativeLayout) findViewById(R.id.weather_view);
        mWeatherType = (TextView) findViewById(R.id.text_weather);
        mMainView = (RelativeLayout) findViewById(R.id.main_view);
        ImageBlurHelper.initCurrentBlurWallpaper(this,
                new ImageBlurHelper.IWallpaperBlurListener() {
                    @Override
                    public void onBlur(final Bitmap bitmap) {
                        BitmapDrawable bd = new BitmapDrawable(bitmap);
                        setBackgroundImpl(findViewById(R.id.parent_view), bd);  
                    }
                });
        // initData must run before any mode setup, because showCurrentCityWeather reads the city
        // id and the weather record it loads. initViews must also run first, because the mode
        // setup attaches the panels it inflates.
        initData();
        initViews();
        mFlag = getIntent().getStringExtra("flag");
        // Weather mode: initWeatherView attaches the forecast panel before initForcastData looks
        // up its rows. mTempCentig is set before either temperature animation reads it.
        if(mFlag.equals("weather")){
            initWeatherView();
            initForcastData();
            startTempAnim();
            showForecastAnim();
            startWeatherTypeAnim();
            startWeatherAnim();
        }else if(mFlag.equals("city")){
            initCityView();
            startWeatherTypeAnim();
        }
        // This broadcast is sent on every creation, whichever mode was chosen.
        sendBroadcast(new Intent("com.nearme.launcher.action.SHOW_WIDGET_ACTIVITY"));
    } 
    
    /**
     * Starts the digit animations and, 200 ms later, the forecast slide-in. The delay gives layout
     * time to set the rows' left and width values, which the slide-in offset reads.
     */
    void showForecastAnim(){
      startTempAnim();
      new Handler().postDelayed(new Runnable(){
      public void run() {
          startForecastAnim();
      }
      }, 200);
      
    }
    
    /**
     * Panels are inflated without being attached; only the temperature panel is added here. The
     * other panels are added by the mode setup or by the flips.
     */
    void initViews(){
      mCentigView = LayoutInflater.from(this).inflate(R.layout.centig_view, mParent, false);
      
      mCityView = LayoutInflater.from(this).inflate(R.layout.city_view, mWeatherView, false);
      
      mSearchView = LayoutInflater.from(this).inflate(R.layout.search_view, mParent, false);
      mForcastView = LayoutInflater.from(this).inflate(R.layout.forecast_view, mMainView, false);    

      mCityView.setOnClickListener(new View.OnClickListener() {
          
          @Override
          public void onClick(View v) {
              // Flipping back to weather needs a record to draw, so without one the tap does
              // nothing.
              if(mCurrentWeatherInfo != null){
                  startAnimChangeToWeather();
              }
          }
      });
      mParent.addView(mCentigView);
      
    }
    
    /**
     * The forecast panel must be attached first so that findViewById can find the five rows and
     * the city row inside it.
     */
    void initWeatherView(){
      mMainView.addView(mForcastView);
      RelativeLayout tv1 = (RelativeLayout) findViewById(R.id.tv1);
      RelativeLayout tv2 = (RelativeLayout) findViewById(R.id.tv2);
      RelativeLayout tv3 = (RelativeLayout) findViewById(R.id.tv3);
      RelativeLayout tv4 = (RelativeLayout) findViewById(R.id.tv4);
      RelativeLayout tv5 = (RelativeLayout) findViewById(R.id.tv5);
      
      RelativeLayout city = (RelativeLayout) findViewById(R.id.city_ll);
      city.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
              startAnimChangeToCity();
          }
      });
      
      mList = new View[]{city,tv1,tv2,tv3,tv4,tv5};
      
      // The digit slots must exist before the posted startTempAnim runnables fire.
      initTempView();
      showCurrentCityWeather();
    }

    
    /**
     * The digit ids belong to the temperature panel, which initViews already attached to the root,
     * so these lookups succeed in both modes.
     */
    void initTempView(){

        ImageView unitHide = (ImageView) findViewById(R.id.centig_unit_hide);
        ImageView unit = (ImageView) findViewById(R.id.centig_unit);
        mSwitcherCentiUnit = new  View[]{unitHide, unit};

        ImageView decadeHide = (ImageView) findViewById(R.id.centig_decade_hide);
        ImageView decade = (ImageView) findViewById(R.id.centig_decade);
        mSwitcherCentiDecade = new  View[]{decadeHide, decade};
    }
    
    /**
     * The city card and the search panel are attached before their widgets are looked up.
     * showCurrentCityWeather runs here only to set the weather text and mTempCentig, because in
     * "city" mode it attaches no illustration. initTempView then runs before startTempAnim.
     */
    void initCityView(){
        mWeatherView.addView(mCityView);
        mMainView.addView(mSearchView);
        
        TextView tv = (TextView) findViewById(R.id.big_city);
        showCurrentCityName(mCurrentCityId, tv);
        
        findSearchView();
        showCurrentCityWeather();
        initTempView();
        startTempAnim();
        
    }
    
    /**
     * The weather record may be null when nothing is stored; showCurrentCityWeather checks for
     * that.
     */
    void initData(){
        mCityDataHelper = new CityDataHelper(this);
        mAttentCityHelper = new AttentCityDataHelper(this);
        cityList = new ArrayList<City>();
        
        mWeatherDBHelper = new WeatherDataHelper(this);
        mCurrentCityId = mWeatherDBHelper.getCurrentCityId(this);
        mCurrentWeatherInfo = mWeatherDBHelper.getCurrentCityWeather(mCurrentCityId);
    }

    /**
     * The face bobs through one sine cycle every 3 s, between +5 and -5 px vertically, with no
     * end.
     */
    void startCloudyAnim(){
        RelativeLayout cloudLayout = (RelativeLayout) findViewById(R.id.cloud);
        ImageView face = (ImageView) findViewById(R.id.face);
        TranslateAnimation cloudAnim = new TranslateAnimation(0, 0, 0, 5);
        cloudAnim.setInterpolator(new CycleInterpolator(1));
        cloudAnim.setDuration(3000);
        cloudAnim.setRepeatCount(Animation.INFINITE);
        cloudAnim.setFillAfter(true);
        face.startAnimation(cloudAnim);
        
        ImageView im3 = (ImageView) findViewById(R.id.image3);
        ImageView im4 = (ImageView) findViewById(R.id.image4);
        ImageView im5 = (ImageView) findViewById(R.id.image5);
        ImageView im6 = (ImageView) findViewById(R.id.image6);
        View[] sunlight = new View[]{im3,im4,im5,im6};
        // Each ray first sweeps from its own start angle to 138°. For i = 0..3 the start is -65,
        // -20, 25 and 70°, and the duration is 3000, 2250, 1500 and 750 ms, so all four rays reach
        // 138° at different times.
        for (int i = 0; i < sunlight.length; i++) {
            final View v = sunlight[i];
            RotateAnimation animation = new RotateAnimation(-20 - (1-i)*45, 138, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            animation.setDuration((long) ((2000 - i*500) * 1.5));
            LinearInterpolator  interpolator = new LinearInterpolator();
            animation.setInterpolator(interpolator);
            animation.setFillAfter(true);
            animation.setAnimationListener(new Animation.AnimationListener() {
                
                @Override
                public void onAnimationStart(Animation arg0) {
                }
                
                @Override
                public void onAnimationRepeat(Animation arg0) {
                }
                
                @Override
                public void onAnimationEnd(Animation arg0) {
                    // After its first sweep, each ray loops from -65° to 138° every 3 s with no
                    // end.
                    RotateAnimation animation = new RotateAnimation(-65, 138, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                    animation.setDuration(3000);
                    LinearInterpolator  interpolator = new LinearInterpolator();
                    animation.setInterpolator(interpolator);
                    
                    animation.setAnimationListener(new Animation.AnimationListener() {
                        
                        @Override
                        public void onAnimationStart(Animation animation) {
                        }
                        
                        @Override
                        public void onAnimationEnd(Animation animation) {
                            ((RelativeLayout) findViewById(R.id.cloudy)).setVisibility(View.INVISIBLE);
                            ((ImageView) findViewById(R.id.cloundy)).setVisibility(View.VISIBLE);
                        }
                        
                        @Override
                        public void onAnimationRepeat(Animation animation) {
                        }
                    });
                    animation.setRepeatCount(Animation.INFINITE);
                    v.startAnimation(animation); 
                }
            });
            v.startAnimation(animation); 
            
        }
        
    }

    /**
     * Rolls a digit slot to num. The hidden image gets the bitmap for num and drops in from fully
     * above the slot (-(top + height) down to 0). At the same time the visible image slides down
     * by its own height. Both take 300 ms.
     */
    private void startClockAnim(final View[] switcher, final int num) {
        //first hide
        TranslateAnimation hideAnim = new TranslateAnimation(TranslateAnimation.ABSOLUTE, 0, TranslateAnimation.ABSOLUTE, 0, TranslateAnimation.ABSOLUTE, -switcher[0].getTop() -switcher[0].getHeight(), TranslateAnimation.ABSOLUTE, 0);
        // A zero tens digit hides the whole tens slot, so a temperature such as 7 shows only one
        // digit.
        if(switcher == mSwitcherCentiDecade && num == 0){
            ((RelativeLayout) (mSwitcherCentiDecade[0]).getParent()).setVisibility(View.GONE);
        }
        setBackgroundImpl(switcher[0], Utils.getHourBitmap(this, num));

        //then show
        TranslateAnimation showAnim = new TranslateAnimation(TranslateAnimation.ABSOLUTE, 0, TranslateAnimation.ABSOLUTE, 0, TranslateAnimation.ABSOLUTE, 0, TranslateAnimation.ABSOLUTE, switcher[1].getHeight());

        hideAnim.setDuration(300);
        showAnim.setDuration(300);        

        showAnim.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation arg0) {
            }
            
            @Override
            public void onAnimationRepeat(Animation arg0) {
            }
            @Override
            public void onAnimationEnd(Animation arg0) {
                if(switcher ==  mSwitcherCentiDecade && num == 0){
                    setBackgroundImpl(switcher[1],null);
                }
                setBackgroundImpl(switcher[1], Utils.getHourBitmap(KekeWeatherActivity.this, num));
                switcher[0].clearAnimation();
                switcher[1].clearAnimation();
                TranslateAnimation anim = new TranslateAnimation(0, 0, 0, 10);
                anim.setInterpolator(new CycleInterpolator(1));
                anim.setDuration(200);
                switcher[1].startAnimation(anim);
            }
        });
        switcher[0].startAnimation(hideAnim);
        switcher[1].startAnimation(showAnim);
    }

    /**
     * Rows slide in from just past the left edge (-(left + width)) while fading in. Start offsets
     * are 0, 100, …, 500 ms for the six rows, and the set's 800 ms duration applies to each child,
     * so the last row settles at 1300 ms.
     */
    void startForecastAnim(){
        int i=0;
        for (final View v : mList) {
            v.setVisibility(View.INVISIBLE);
            
            AnimationSet set = new AnimationSet(false);
            TranslateAnimation anim = new TranslateAnimation(TranslateAnimation.ABSOLUTE, -v.getLeft()-v.getWidth(), TranslateAnimation.ABSOLUTE, 0, TranslateAnimation.ABSOLUTE, 0, TranslateAnimation.ABSOLUTE, 0);
            anim.setStartOffset(i);
            set.setDuration(800);      

            anim.setAnimationListener(new Animation.AnimationListener() {
                
                @Override
                public void onAnimationStart(Animation arg0) {            
                }
                
                @Override
                public void onAnimationRepeat(Animation arg0) {
                }
                
                @Override
                public void onAnimationEnd(Animation arg0) {

                    // The row is made visible for good and its animation is dropped so it stays at
                    // its laid-out place.
                    v.setVisibility(View.VISIBLE);
                    v.clearAnimation();
                }
            });
            set.addAnimation(anim);
            AlphaAnimation alpha = new AlphaAnimation(0f, 1f);
            alpha.setStartOffset(i);
            set.addAnimation(alpha);
            v.startAnimation(set);
            
            i += 100;
        }
    }
    
    /**
     * Binds the search widgets inside the attached search panel. A flip to the city card calls
     * this again each time it attaches the panel, and each call creates new adapters.
     */
    private void findSearchView(){
        mSearchCity = (EditText) findViewById(R.id.city_name);
        mCityList = (ListView) findViewById(R.id.city_list);
        mDefCityList = (ListView) findViewById(R.id.city_default_list);
        mMainView.requestFocus();
        // Tapping the field starts the search layout change; startSearchAnim removes this
        // listener, so the change runs once per binding.
        mSearchCity.setOnClickListener(new View.OnClickListener() {
            
            @Override
            public void onClick(View v) {
                startSearchAnim();
            }
        });
        mSearchCity.addTextChangedListener(new TextWatcher() {
            
            @Override
            public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
            }
            
            @Override
            public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
            }
            
            @Override
            public void afterTextChanged(Editable arg0) {
                // Clearing first empties the result list when the field is blank, so the result
                // adapter then reports zero rows while the default grid is shown.
                cityList.clear();
                if(mSearchCity.getText().toString().equals("")){
                    mDefCityList.setVisibility(View.VISIBLE);
                    mCityList.setVisibility(View.GONE);
                }else{
                    mDefCityList.setVisibility(View.GONE);
                    mCityList.setVisibility(View.VISIBLE);
                    // Any other text replaces the list with the database's match for the typed
                    // name and shows the result list in place of the grid.
                    cityList = mCityDataHelper.getLikeCity(mSearchCity.getText().toString());
                }
                adapter.notifyDataSetChanged();
            }
        });
        // Both adapters are created before any text change can call notifyDataSetChanged on the
        // result adapter.
        adapter = new MyListAdapter(this);
        adapterG = new  MyGridAdapter(this);
        mCityList.setAdapter(adapter);
        mDefCityList.setAdapter(adapterG);
    }
    
    /**
     * Fills the forecast panel. It runs at weather-mode start and again after a flip back, when
     * the panel has just been attached again. The current weather is shown before the forecast
     * because showForcastWeather reads mTempCentig to decide on the minus sign.
     */
    void initForcastData(){
      RelativeLayout tv1 = (RelativeLayout) findViewById(R.id.tv1);
      RelativeLayout tv2 = (RelativeLayout) findViewById(R.id.tv2);
      RelativeLayout tv3 = (RelativeLayout) findViewById(R.id.tv3);
      RelativeLayout tv4 = (RelativeLayout) findViewById(R.id.tv4);
      RelativeLayout tv5 = (RelativeLayout) findViewById(R.id.tv5);
      
      RelativeLayout city = (RelativeLayout) findViewById(R.id.city_ll);
      city.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
              startAnimChangeToCity();
          }
      });
      
      mList = new View[]{city,tv1,tv2,tv3,tv4,tv5};

      // The city row's first child is the text view for the city name.
      showCurrentCityName(mCurrentCityId, (TextView) ((RelativeLayout)mList[0]).getChildAt(0));
      showCurrentCityWeather();
      showForcastWeather();
    }
    
    /**
     * The parameter shadows the field of the same name; the name shown comes from the
     * attended-city lookup for that id.
     */
    private void showCurrentCityName(long mCurrentCityId, TextView v) {
        String cityName = mWeatherDBHelper.getCurrentAttentCityName(mCurrentCityId, this);
        v.setText(cityName);
    }

    void showCurrentCityWeather(){
      
        // The date format is stored in a field for showForcastWeather, so this method must run
        // before that one.
        if(Locale.getDefault().getLanguage().equals("zh")){
            mDateFormat = new SimpleDateFormat("M月d日");
        }else{
            mDateFormat = new SimpleDateFormat("d MMM", Locale.US);
        }
      
        Calendar c = Calendar.getInstance();
        
        // With no weather record, or a weather id of -1 for the day or the night that the hour
        // shows, nothing is drawn and mTempCentig keeps its previous value, which is 0 on first
        // launch.
        if(mCurrentWeatherInfo!=null && (mCurrentWeatherInfo.getDayWeatherId()!=-1
                || mCurrentWeatherInfo.getNightWeatherId()!=-1)){
          // In weather mode, the previous illustration is removed before a new one is inflated, so
          // the container never holds two.
          if(mFlag.equals("weather") && mCurrentWeatherView != null){
              mWeatherView.removeView(mCurrentWeatherView);
          }
          // Day runs from 07:00 to 18:59 and uses the day id as an index into the small-icon
          // layout table. Night uses its own branch.
          if(c.get(Calendar.HOUR_OF_DAY)<19 && c.get(Calendar.HOUR_OF_DAY)>=7
                  && mCurrentWeatherInfo.getDayWeatherId()!=-1){
              RelativeLayout r = (RelativeLayout) LayoutInflater.from(this).inflate(OppoUtils.mSmallWeatherIcons[mCurrentWeatherInfo.getDayWeatherId()], mWeatherView, false);
              mCurrentWeatherView = r;
              if(mFlag.equals("weather")){
                  mWeatherView.addView(r);
              }
              mWeatherType.setText(mCurrentWeatherInfo.getDayWeather());
              mTempCentig = mCurrentWeatherInfo.getDayTemp();
          }else if(c.get(Calendar.HOUR_OF_DAY)>=19 || c.get(Calendar.HOUR_OF_DAY)<7){
              mWeatherType.setText(mCurrentWeatherInfo.getNightWeather());
              mTempCentig = mCurrentWeatherInfo.getNightTemp();
              // Night ids 1 and 2 have dedicated night layouts; any other valid id falls back to
              // the same icon table the day branch uses.
              if(mCurrentWeatherInfo.getNightWeatherId() == 1){
                  RelativeLayout r = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.sunny_night, mWeatherView, false);
                  mCurrentWeatherView = r;
                  if(mFlag.equals("weather")){
                      mWeatherView.addView(r);
                  }
              }else if(mCurrentWeatherInfo.getNightWeatherId() == 2){
                  RelativeLayout r = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.cloudy_night, mWeatherView, false);
                  mCurrentWeatherView = r;
                  if(mFlag.equals("weather")){
                      mWeatherView.addView(r);
                  }
              }else if(mCurrentWeatherInfo.getNightWeatherId()!=-1){
                  RelativeLayout r = (RelativeLayout) LayoutInflater.from(this).inflate(OppoUtils.mSmallWeatherIcons[mCurrentWeatherInfo.getNightWeatherId()], mWeatherView, false);
                  mCurrentWeatherView = r;
                  if(mFlag.equals("weather")){
                      mWeatherView.addView(r);
                  }
              }

              mWeatherType.setText(mCurrentWeatherInfo.getNightWeather());
          }
        }
    }

    /**
     * Each forecast row holds a date label at child 0, an icon at child 1 and "day / night °" at
     * child 2, for example "25 / 18 °".
     */
    private void showForcastWeather(){
        if(mTempCentig<0){
            findViewById(R.id.fu).setVisibility(View.VISIBLE);
        }else{
            findViewById(R.id.fu).setVisibility(View.GONE);
        }
        Calendar c = Calendar.getInstance();
        // The loop stops at the shorter of the stored list and the five forecast rows, so extra
        // records are ignored and missing ones leave rows unchanged.
        List<WeatherInfo> list = mWeatherDBHelper.getOneAttentCityWeatherInfoList((int) mCurrentCityId);
        if(list != null){
            Calendar temp = (Calendar) c.clone();
            for (int i=0; i < list.size() && i < mList.length-1; i++) {
                TextView tv = (TextView) ((RelativeLayout) mList[i+1]).getChildAt(0);
                ImageView iv = (ImageView) ((RelativeLayout) mList[i+1]).getChildAt(1);
                TextView tv2 = (TextView) ((RelativeLayout) mList[i+1]).getChildAt(2);
                // Row i shows today's date plus i days. The first row replaces its weekday with
                // "Today", or with the Chinese word for today in a Chinese locale, so it reads
                // "<date> Today".
                String weekdayString = mWeekShortFormat.format(temp.getTime());
                String date = mDateFormat.format(temp.getTime());
                if(i==0 && Locale.getDefault().getLanguage().equals("zh")){
                    weekdayString = "今天";
                }else if(i==0){
                    weekdayString = "Today";
                }
                iv.setImageResource(OppoUtils.mSmallWeatherBgs[list.get(i).getDayWeatherId()]);
                tv2.setText(list.get(i).getDayTemp()
                                + " / " + list.get(i).getNightTemp() + " °");
                tv.setText(date + " " + weekdayString);
                temp.add(Calendar.DATE, 1);
            }
        }
    }

    /**
     * Java division and remainder split the temperature, so 23 becomes 2 and 3. The tens digit
     * rolls at 200 ms and the units digit at 400 ms. Each runnable reads mTempCentig when it
     * fires, not when it is posted.
     */
    void startTempAnim(){
        new Handler().postDelayed(new Runnable(){
            public void run() {
                startClockAnim(mSwitcherCentiDecade, mTempCentig/10);
            }
            
        }, 200);
        new Handler().postDelayed(new Runnable(){
            public void run() {
                startClockAnim(mSwitcherCentiUnit, mTempCentig%10);
            }
            
        }, 400);
    }

    /**
     * Both containers turn about their own centres with the custom rotation. Once its interpolated
     * time reaches 0.5, each swaps back to the weather content: the stored illustration with a
     * fresh bob above, and the refilled forecast rows below.
     */
    void startAnimChangeToWeather()
    {
        float cX = mWeatherView.getWidth() / 2f;
        float cY =  mWeatherView.getHeight() / 2f;
        com.nearme.weatherclock.animation.RotateAnimation rotateAnim = new com.nearme.weatherclock.animation.RotateAnimation(cX, cY, false);
        rotateAnim.setInterpolatedTimeListener(new com.nearme.weatherclock.animation.RotateAnimation.InterpolatedTimeListener()
        {
            @Override
            public void interpolatedTime(float interpolatedTime)
            {
                if (interpolatedTime >= 0.5f)
                {
                    mWeatherView.removeAllViews();
                    if (mCurrentWeatherView != null) {
                        mWeatherView.addView(mCurrentWeatherView);
                    }
                    showCurrentCityWeather();
                    startNormalAnim();
                }
            }
        });

        mWeatherView.startAnimation(rotateAnim);
        
        cX = mMainView.getWidth() / 2;
        cY =  mMainView.getHeight() / 2;
        com.nearme.weatherclock.animation.RotateAnimation rotateAnim1 = new com.nearme.weatherclock.animation.RotateAnimation(cX, cY, false);
        rotateAnim1.setInterpolatedTimeListener(new com.nearme.weatherclock.animation.RotateAnimation.InterpolatedTimeListener()
        {
            @Override
            public void interpolatedTime(float interpolatedTime)
            {
                if (interpolatedTime >= 0.5f)
                {
                    mMainView.removeAllViews();
                    mMainView.addView(mForcastView);
                    initForcastData();
                    // The rows are forced visible because a slide-in run earlier may have left
                    // them invisible.
                    for (View view : mList) {
                        view.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
        mMainView.startAnimation(rotateAnim1);
        // The weather text and the temperature panel turn together with the two containers.
        startTurn();
        
    }

    /**
     * Mirrors startAnimChangeToWeather. Past the halfway point, the upper container shows the city
     * card with a refreshed name, and the lower one switches to the search panel.
     */
    void startAnimChangeToCity()
    {
        float cX = mWeatherView.getWidth() / 2f;
        float cY =  mWeatherView.getHeight() / 2f;
        com.nearme.weatherclock.animation.RotateAnimation rotateAnim = new com.nearme.weatherclock.animation.RotateAnimation(cX, cY, false);
        rotateAnim.setInterpolatedTimeListener(new com.nearme.weatherclock.animation.RotateAnimation.InterpolatedTimeListener()
        {
            @Override
            public void interpolatedTime(float interpolatedTime)
            {
                if (interpolatedTime >= 0.5f)
                {
                    mWeatherView.clearAnimation();
                    mWeatherView.removeAllViews();
                    mWeatherView.addView(mCityView);
                    TextView tv = (TextView) findViewById(R.id.big_city);
                    showCurrentCityName(mCurrentCityId, tv);                    
                }
            }
        });
        
        mWeatherView.startAnimation(rotateAnim);
        cX = mMainView.getWidth() / 2;
        cY =  mMainView.getHeight() / 2;
        com.nearme.weatherclock.animation.RotateAnimation rotateAnim1 = new com.nearme.weatherclock.animation.RotateAnimation(cX, cY, false);
        rotateAnim1.setInterpolatedTimeListener(new com.nearme.weatherclock.animation.RotateAnimation.InterpolatedTimeListener()
        {
            @Override
            public void interpolatedTime(float interpolatedTime)
            {
                // The parent check stops the search panel from being removed, attached and bound
                // again if the listener reports more than once past the halfway point.
                if (interpolatedTime >= 0.5f && mSearchView.getParent() != mMainView)
                {
                    mMainView.removeAllViews();
                    mMainView.addView(mSearchView);
                    findSearchView();
                }
            }
        });
        mMainView.startAnimation(rotateAnim1);
        startTurn();
    }

    /**
     * These two rotations use no listener, so they change only how the views are drawn and not
     * their content.
     */
    void startTurn(){
        //textview
        int cX = mWeatherType.getWidth() / 2;
        int cY =  mWeatherType.getHeight() / 2;
        com.nearme.weatherclock.animation.RotateAnimation rotateAnim = new com.nearme.weatherclock.animation.RotateAnimation(cX, cY, false);
        mWeatherType.startAnimation(rotateAnim);

        //centigView
        cX = mCentigView.getWidth() / 2;
        cY =  mCentigView.getHeight() / 2;
        com.nearme.weatherclock.animation.RotateAnimation rotateAnim1 = new com.nearme.weatherclock.animation.RotateAnimation(cX, cY, false);
        mCentigView.startAnimation(rotateAnim1);
    }

    /**
     * Hides the weather, the weather text and the temperature panel so the search panel can take
     * the space, and shows the default city grid.
     */
    void startSearchAnim(){
        mSearchCity.setOnClickListener(null);
        mWeatherView.clearAnimation();
        int toY = mWeatherView.getTop();
        mWeatherView.setVisibility(View.GONE);
        mWeatherType.setVisibility(View.GONE);
        mCentigView.setVisibility(View.GONE);
        
        mDefCityList.setVisibility(View.VISIBLE);
        mCityList.setVisibility(View.GONE );
 
        mMainViewX = mMainView.getLeft();
        mMainViewY = mMainView.getTop();
        // Both tops are read before the hidden views are laid out again. The panel starts offset
        // by the old gap and eases to zero over 500 ms; for example, with tops of 200 and 700 it
        // starts 500 px below where layout places it.
        TranslateAnimation anim = new TranslateAnimation(TranslateAnimation.ABSOLUTE, 0, TranslateAnimation.ABSOLUTE, 0, TranslateAnimation.ABSOLUTE, -toY+mMainViewY, TranslateAnimation.ABSOLUTE, 0);
        anim.setDuration(500);
        mMainView.startAnimation(anim);
    }

    /**
     * Entry motion: the weather container drops from 270 px above over 500 ms while the endless 10
     * px, 3 s bob starts at the same moment.
     */
    void startWeatherAnim(){
        TranslateAnimation anim = new TranslateAnimation(TranslateAnimation.ABSOLUTE, 0, TranslateAnimation.ABSOLUTE, 0, TranslateAnimation.ABSOLUTE, -270, TranslateAnimation.ABSOLUTE, 0);
        anim.setDuration(500);
        TranslateAnimation animation1 = new TranslateAnimation(0, 0, 0, 10);
        animation1.setInterpolator(new CycleInterpolator(1));
        animation1.setDuration(3000);
        animation1.setRepeatCount(Animation.INFINITE);
        animation1.setFillAfter(true);
        AnimationSet set = new AnimationSet(false);
        set.addAnimation(anim);
        set.addAnimation(animation1);
        mWeatherView.startAnimation(set);
    }

    /**
     * Only the endless bob runs here; starting it replaces whatever animation the container was
     * running.
     */
    void startNormalAnim(){
        TranslateAnimation animation1 = new TranslateAnimation(0, 0, 0, 10);
        animation1.setInterpolator(new CycleInterpolator(1));
        animation1.setDuration(3000);
        animation1.setRepeatCount(Animation.INFINITE);
        animation1.setFillAfter(true);
        mWeatherView.startAnimation(animation1);
    }

    
    /**
     * The text fades in over 500 ms and is then made visible, so it stays shown after the
     * animation ends.
     */
    void startWeatherTypeAnim(){
        AlphaAnimation anim = new AlphaAnimation(0f, 1f);
        anim.setDuration(500);
        anim.setAnimationListener(new Animation.AnimationListener() {
            
            @Override
            public void onAnimationStart(Animation animation) {
            }
            
            @Override
            public void onAnimationRepeat(Animation animation) {
            }
            
            @Override
            public void onAnimationEnd(Animation animation) {
                mWeatherType.setVisibility(View.VISIBLE);
            }
        });
        mWeatherType.startAnimation(anim);
    }

    /**
     * Shows the default city names from a string array as rows of four, with entry 0 standing for
     * locating the current city.
     */
    class MyGridAdapter extends BaseAdapter {
        private LayoutInflater mInflater;
        Context context;
        String[] defCityList;
        int mLineCount;
        
        public MyGridAdapter(Context context) {
            mInflater = LayoutInflater.from(context);
            this.context = context;
            defCityList = context.getResources().getStringArray(R.array.default_city_list);
            // four cities per row
            mLineCount = defCityList.length / 4;
        }

        @Override
        public int getCount() {
            return mLineCount;
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        class ViewHolder {
            TextView city_name1;
            TextView city_name2;
            TextView city_name3;
            TextView city_name4;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            if (convertView == null) {
                // Row views are reused through the holder, so the four text lookups happen only
                // when a row is first inflated.
                convertView = mInflater.inflate(R.layout.default_list_item, null);
                holder = new ViewHolder();
                holder.city_name1 = (TextView) convertView.findViewById(R.id.city1);
                holder.city_name2 = (TextView) convertView.findViewById(R.id.city2);
                holder.city_name3 = (TextView) convertView.findViewById(R.id.city3);
                holder.city_name4 = (TextView) convertView.findViewById(R.id.city4);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
                // Row p shows entries 4p to 4p+3. Each name is also stored as its view's tag, and
                // the click listener reads that tag.
                holder.city_name1.setText(defCityList[position*4]);
                holder.city_name2.setText(defCityList[position*4+1]);
                holder.city_name3.setText(defCityList[position*4+2]);
                holder.city_name4.setText(defCityList[position*4+3]);
                holder.city_name1.setTag(defCityList[position*4]);
                holder.city_name2.setTag(defCityList[position*4+1]);
                holder.city_name3.setTag(defCityList[position*4+2]);
                holder.city_name4.setTag(defCityList[position*4+3]);
                holder.city_name1.setOnClickListener(itemClickListener );
                holder.city_name2.setOnClickListener(itemClickListener );
                holder.city_name3.setOnClickListener(itemClickListener );
                holder.city_name4.setOnClickListener(itemClickListener );
            return convertView;
        }
        
        /**
         * One listener serves every cell. The current attended city is deleted before a new one is
         * chosen, except when locating is picked with no network, where the old city is kept.
         */
        View.OnClickListener itemClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!((TextView) v).getText().equals(defCityList[0])
                        || OppoUtils.isNetAvailable(KekeWeatherActivity.this)) {
                    mAttentCityHelper.deleteAttentCityWidthAttentCityId(mCurrentCityId);
                }
                // the first default entry stands for locating the current city
                if (((TextView) v).getText().equals(defCityList[0])) {
                    // Location lookup only starts with a network connection; the activity still
                    // finishes, and without one the old city is kept.
                    if (OppoUtils.isNetAvailable(KekeWeatherActivity.this)) {
                        WeatherUtils.startGetLocalCity(KekeWeatherActivity.this);
                    }
                } else {
                    // A named city is stored by the id that matches its name, and a lookup for
                    // that name starts at once.
                    mAttentCityHelper.insertAttentCity(mCityDataHelper
                            .getValidCityId(v.getTag().toString()), false);
                    WeatherUtils.startGetLocalCity(KekeWeatherActivity.this, v.getTag()
                            .toString());
                }
                finish();
            }
        };
    }
    
    /**
     * Lists cities found by the search field; tapping one makes it the attended city.
     */
    public class MyListAdapter extends BaseAdapter{
        private LayoutInflater mInflater;
        private Context context;
        public MyListAdapter(Context context){
            mInflater = LayoutInflater.from(context);
            this.context = context;
        }
        @Override
        public int getCount() {
            // Reads the field each time, so a list replaced by the text watcher is counted after
            // notifyDataSetChanged.
            return cityList.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            
            if(convertView == null){
                convertView = mInflater.inflate(R.layout.list_item, null);
                holder = new ViewHolder();
                holder.city = (TextView) convertView.findViewById(R.id.city_name);
                holder.province = (TextView) convertView.findViewById(R.id.province_name);
                holder.parent = (LinearLayout) convertView.findViewById(R.id.list_holder);
            }else{
                holder = (ViewHolder) convertView.getTag();
            }
            
            if(cityList != null ){
                final City city = cityList.get(position);
                // The row's tag holds the city code.
                holder.parent.setTag(new Integer(city.getCityCode()));
                holder.city.setText(city.getCityName());
                holder.province.setText("-" + city.getCityProvince());
                holder.parent.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mAttentCityHelper.deleteAttentCityWidthAttentCityId(mCurrentCityId);
                        mAttentCityHelper.insertAttentCity(city.getId(), false);
                        WeatherUtils.startGetLocalCity(KekeWeatherActivity.this, city.getCityName());
                        finish();
                    }
                });
                // The holder is stored on the row view so a recycled row can get it back from the
                // tag.
                convertView.setTag(holder);
            }
            return convertView;
        }
        
        class ViewHolder{
            TextView city;
            TextView province;
            LinearLayout parent;
        }
        
    }

    /**
     * Null views are ignored, and a null drawable clears the background. setBackground exists from
     * API 16 on; older systems use setBackgroundDrawable.
     */
    private void setBackgroundImpl(View view, Drawable drawable) {
      if (view != null) {
          if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) { // 16
              view.setBackground(drawable);
          } else {
              view.setBackgroundDrawable(drawable);
          }
      }
    }
}
