/*
 * Static helpers for the weather clock app, with no state shared between calls. They log the
 * package version, start and stop background services by intent action, and keep the last update
 * time in the "data" preferences file. They also convert temperatures and decide whether a
 * followed city is in China. To build a weather URL, the followed city's id goes to a city code
 * through AttentCityDataHelper, then through the area content provider to an in-China flag, and
 * that flag picks the URL builder. Other helpers check the network, join and test strings, and
 * trim a forecast list to today onward. A view can be captured as a bitmap, saved as a JPEG at a
 * fixed path, and that path passed to the share intent.
 */
package com.nearme.weatherclock.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.text.format.DateUtils;
import android.util.Log;
import android.view.View;

import com.nearme.weatherclock.R;
import com.nearme.weatherclock.columns.CityColumns;
import com.nearme.weatherclock.constants.StringConstants;
import com.nearme.weatherclock.db.AttentCityDataHelper;
import com.nearme.weatherclock.models.WeatherInfo;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class OppoUtils {

	public static final String TAG = "OppoUtils";
	/**
	 * The path ends with a slash, so joining it with WEATHER_CACHE_NAME gives
	 * "/sdcard/weather/weather.jpg"; every save overwrites that same file.
	 */
	public static final String WEATHER_CACHE_PATH = "/sdcard/weather/";
	public static final String WEATHER_CACHE_NAME = "weather.jpg";
	
	
	/**
	 * These three values are returned by getLocalLanguageMode and getLocalConfiguration.
	 */
	public static final int LOCALE_MODE_SIMPLIFIED = 0;
	public static final int LOCALE_MODE_TRADITIONAL = 1;
	public static final int LOCALE_MODE_ENGLISH = 2;
	
	
	/**
	 * Indexed by weather code, with 33 entries (indices 0 to 32); index 0 holds -1 instead of a
	 * layout id.
	 */
	public static final int[] mSmallWeatherIcons =
	{
	    -1, R.layout.sunny, R.layout.cloudy
	    , R.layout.yin, R.layout.rain, R.layout.thunder
	    , R.layout.thunder, R.layout.rain, R.layout.rain
	    , R.layout.rain, R.layout.rain, R.layout.rain
	    , R.layout.rain, R.layout.rain, R.layout.snow
	    , R.layout.snow, R.layout.snow, R.layout.snow
	    , R.layout.snow, R.layout.tornado, R.layout.rain
	    , R.layout.sandy, R.layout.sandy, R.layout.sandy
	    , R.layout.sandy, R.layout.rain, R.layout.rain
	    , R.layout.rain, R.layout.rain, R.layout.rain
	    , R.layout.snow, R.layout.snow, R.layout.snow
	};
	
	/**
	 * Parallel to mSmallWeatherIcons: the same 33 entries in the same order, giving drawables
	 * instead of layouts, so one code indexes both arrays.
	 */
	public static final int[] mSmallWeatherBgs = 
	{
		-1, R.drawable.sunny, R.drawable.cloundy
		, R.drawable.yin, R.drawable.rain, R.drawable.thunder
		, R.drawable.thunder, R.drawable.rain, R.drawable.rain
		, R.drawable.rain, R.drawable.rain, R.drawable.rain
		, R.drawable.rain, R.drawable.rain, R.drawable.snow
		, R.drawable.snow, R.drawable.snow, R.drawable.snow
		, R.drawable.snow, R.drawable.tornado, R.drawable.rain
		, R.drawable.sandy, R.drawable.sandy, R.drawable.sandy
		, R.drawable.sandy, R.drawable.rain, R.drawable.rain
		, R.drawable.rain, R.drawable.rain, R.drawable.rain
		, R.drawable.snow, R.drawable.snow, R.drawable.snow
	};
	
	

	/**
	 * Logs nothing when getPackInfo returns null.
	 */
	public static void showVersionInformation(Context context, String tag) {
        PackageInfo pi = getPackInfo(context);
        if (pi != null) {
        	int versionCode = pi.versionCode;
        	String versionName = pi.versionName;
        	Log.i(tag, "versionCode: " + versionCode + ",  versionName: " + versionName);
        }
    }

    /**
     * Returns null when the package lookup fails; the GET_SIGNATURES flag fills in signatures, but
     * callers here read only the version fields.
     */
    public static PackageInfo getPackInfo(Context context) {
        PackageInfo packageInfo = null;
        try {
            packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
        } catch (PackageManager.NameNotFoundException e) {
            Log.i(TAG, "can't get the versionCode and versionName.");
        }
        return packageInfo;
    }
	
	/**
     * Start the weather updating service
     */
    public static void startAutoRefreshService(Context context){
        // An implicit intent carrying only the action; any exception from startService is printed
        // and swallowed, so the caller never sees a failure.
        Intent i = new Intent("com.nearme.weatherclock.auto_download_weatherinfor");
        try {
            context.startService(i);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stop the weather updating service
     */
    public static void stopAutoRefreshService(Context context){
        // Uses the same action as startAutoRefreshService, so stopService is aimed at the same
        // service.
        Intent i = new Intent("com.nearme.weatherclock.auto_download_weatherinfor");
        try {
            context.stopService(i);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    public static long getUpdateTime(Context context){
    	// Returns -1 until saveUpdateTime has stored a value under the same file and key.
    	SharedPreferences sp = context.getSharedPreferences("data", Context.MODE_WORLD_READABLE);
    	return sp.getLong("update_time", -1);
    }
    
    public static void saveUpdateTime(Context context){
    	SharedPreferences sp = context.getSharedPreferences("data", Context.MODE_WORLD_READABLE);
    	SharedPreferences.Editor edit = sp.edit();
    	long systime=System.currentTimeMillis();
    	edit.putLong("update_time", systime);
    	// commit writes synchronously; its boolean result is ignored.
    	edit.commit();
    }
    
    public static int transDataFromCelsiusToF(int cTempInteger){
    	// The 9.0 forces floating-point division, so 9/5 is not truncated to 1. For example, 25
    	// becomes 45.0 + 32 = 77, and -3 becomes -5.4 + 32 = 26.6, which rounds to 27.
    	return (int)Math.round(cTempInteger*9.0/5+32);
    }
    
    public static String getCityWeatherUrlWidthAttentCityId(Context context, long attentcityid){
    	
    	String weatherurl = null;
    	
    	// A negative id, or an id with no stored city code, leaves the result null.
    	if(attentcityid >= 0){
    		AttentCityDataHelper datahelper = new AttentCityDataHelper(context);
    		
    		String citycode = datahelper.getAttentCityCode(attentcityid);

    		if(citycode != null){
    			// The city's in-China flag picks between the China and world URL builders for the
    			// same city code.
    			boolean citychina = isCityChina(context, citycode);
    			if(citychina){
    				weatherurl = StringConstants.CHINA_CITY_URL(citycode);
    			}else{
    				weatherurl = StringConstants.WORLD_CITY_UTL(citycode);
    			}
    		}
    	}
    	
    	return weatherurl;
    }
    
    /**
     * 
     * @param context
     * @param citycode  city code 
     *  
     * @return true if  the city is in china or is not found.
     *         false if  the city is out of china.
     */
    public static boolean isCityChina(Context context, String citycode){
    	boolean isincity = false;
    	
    	// Starts at 1 and is overwritten only when a row matches; only the value 1 counts as in
    	// China, so a stored 0 gives false.
    	int isCity = 1;
    	
    	StringBuilder selection = new StringBuilder();  
    	selection.append("(city_code = ?)");
        
        // A null projection returns all columns, and the city code is passed as a bound selection
        // argument.
        Cursor cursor = context.getContentResolver().query(CityColumns.AREA_CONTENT_URI, null, selection.toString(), new String[]{citycode}, null);
        if (cursor != null && cursor.getCount() > 0) {
        	cursor.moveToFirst();
            
        	// Only the first matching row is read.
        	isCity = cursor.getInt(cursor.getColumnIndex("city_inchina"));
        }
        
        // The cursor is closed whether or not any row matched.
        if(cursor != null){
        	cursor.close();
        }
        
        if(isCity != 1){
        	isincity = false;
        }else{
        	isincity = true;
        }

    	return isincity;
    }
    
    /**
     * 
     * @param context
     * @param attentcityid  attent city id
     *  
     * @return true if  the city's url loaction is in china.
     *         false if  the city's url location is out of china.
     */
    public static boolean isAttentCityInChina(Context context, long attentcityid){
       	boolean isincity = false;     	
       	String citycode = null;

       	// Negative ids return false without touching the database; unlike isCityChina, a missing
       	// city code also gives false here.
       	if(attentcityid >= 0){
    		AttentCityDataHelper datahelper = new AttentCityDataHelper(context);
    		
    		citycode = datahelper.getAttentCityCode(attentcityid);

    		if(citycode != null){
    			isincity = isCityChina(context, citycode);
    		}else{
    			isincity = false;
    		}
    		
    	}else{
    		isincity = false;
    	}
    	
    	return isincity;
    }
    
    
    /**
     * 
     * @param context
     * @param cityId  current city id 
     *  
     * @return true if  the city is in china or is not found.
     *         false if  the city is out of china.
     */
    public static boolean isCityIdInChina(Context context, long cityId){
    	
    	int isCity = 1;
    	boolean isInChinaCity = false;
    	
    	StringBuilder selection = new StringBuilder();  
    	// The id is written into the selection text as a quoted literal, with no selection
    	// arguments, for example "(_id = '5')".
    	selection.append("(_id = '").append(cityId).append("')");
        
        Cursor cursor = context.getContentResolver().query(CityColumns.AREA_CONTENT_URI, null, selection.toString(), null, null);
        if (cursor != null && cursor.getCount() > 0) {
        	cursor.moveToFirst();
            
        	isCity = cursor.getInt(cursor.getColumnIndex("city_inchina"));
        }
        
        if(cursor != null){
        	cursor.close();
        }
        
        if(isCity != 1){
        	isInChinaCity = false;
        }else{
        	isInChinaCity = true;
        }

    	return isInChinaCity;	
    	
    }
    
    /**
     * @return LOCALE_MODE_SIMPLIFIED for every locale.
     */
	public static final int getLocalLanguageMode(Context context) {
		
		// Locale.equals compares language and country exactly, so zh_CN gives "zh", zh_TW gives
		// "tr", and any other locale, including zh_HK or a plain "zh", gives "en".
		String locale = "zh";
		
		Locale locale2 = context.getResources().getConfiguration().locale;
		
		if(Locale.SIMPLIFIED_CHINESE.equals(locale2)){
			locale = "zh";
		} else if(Locale.TRADITIONAL_CHINESE.equals(locale2)){
			locale = "tr";
		} else {
			locale = "en";
		}
		
		if(locale != null){
			if(locale.equals("zh")){
				return LOCALE_MODE_SIMPLIFIED;
			}else if(locale.equals("tr")){
				return LOCALE_MODE_SIMPLIFIED;
			}else{
				return LOCALE_MODE_SIMPLIFIED;
			}
		}
		
		return LOCALE_MODE_SIMPLIFIED;
	}
	
	/**
	 * Returns LOCALE_MODE_ENGLISH (2) in landscape and LOCALE_MODE_TRADITIONAL (1) for every other
	 * orientation value, including portrait and undefined.
	 */
	public static int getLocalConfiguration(Context context){
		
		int ori = context.getResources().getConfiguration().orientation;
		
		if(ori == Configuration.ORIENTATION_LANDSCAPE){
			return LOCALE_MODE_ENGLISH;
		}else{
			return LOCALE_MODE_TRADITIONAL;
		}
	}
    
	/**
	 * 
	 * @param context
	 * @return true if the star network is available.
	 *         false if the net work is not available.
	 */
    public static boolean isNetAvailable(Context context) {

		// Stays false when the service is missing, when no network is active, or when
		// getActiveNetworkInfo throws.
		boolean isNetAvailable = false;

		ConnectivityManager connectivity = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);

		if (connectivity != null) {
			NetworkInfo networkInfo = null;
			try {
				networkInfo = connectivity
						.getActiveNetworkInfo();
			} catch (Exception e) {
				e.printStackTrace();
				return isNetAvailable;
			}
			// The network must be both available and CONNECTED, so a network that is still
			// connecting gives false.
			if (networkInfo != null && networkInfo.isAvailable()) {
				isNetAvailable = (networkInfo.getState() == NetworkInfo.State.CONNECTED);
			}
		}

		return isNetAvailable;
	}
    
	
	/**
	 * True for null, "" or the literal "None"; a blank string such as " " is not treated as none.
	 * A null never reaches a method call, because "".equals(null) is false and the final check
	 * catches it.
	 */
	public static boolean isInfoNone(String infor){
		boolean none = false;
		if("" == infor || "".equals(infor) || "None" == infor || "None".equals(infor) || infor == null)
			none = true;			
		return none;
	}
	
	@SuppressLint("NewApi")
	public static boolean isStringEmpty(String infor){
		// trim removes whitespace first, so "  " counts as empty here, whereas isInfoNone does not
		// treat it as none.
		return (infor == null || infor.trim().isEmpty());
	}
	
	public static boolean getBooleanSetValue(Context context, String Key){
		return true;
	}
	
	
	/**
	 * Joins with no separator and skips any part isInfoNone rejects. For example, ("Sunny",
	 * "None") gives "Sunny" and (null, "") gives "".
	 */
	public static String putWordTogether(String wordone, String wordtwo){
		
		StringBuilder builder = new StringBuilder();
				
		if(!isInfoNone(wordone)){
			 builder.append(wordone);
		}
		
		if(!isInfoNone(wordtwo)){
			 builder.append(wordtwo);
		}
		
		
		return builder.toString();
	}
	
	public static String putWordTogether(String wordone, String wordtwo, String wordthree){	
		// Joins left to right, so ("A", null, "C") becomes "A" and then "AC".
		return putWordTogether(putWordTogether(wordone,wordtwo),wordthree);
	}
	
	
	/**
	 * A null or empty input gives a new empty list. Otherwise the result runs from the first entry
	 * dated today to the end: with dates [yesterday, today, tomorrow] it is [today, tomorrow]. If
	 * no entry is dated today, the input list itself is returned rather than a copy.
	 */
	public static List<WeatherInfo> getWeatherInfoFromToday(Context context, List<WeatherInfo> weatherinfolist){
		List<WeatherInfo> newWeatherInfoList = new ArrayList<WeatherInfo>();
		if(weatherinfolist != null && weatherinfolist.size() != 0){
			int size = weatherinfolist.size();
			int start = -1;
			for(int i = 0; i < size; i ++){
				long time = weatherinfolist.get(i).getDate();
				// DateUtils.isToday compares against the device's current date in the default time
				// zone.
				if(DateUtils.isToday(time)){
					start = i;
					break;
				}
			}
			
			if(start > -1 && start < size){
				for(int j = start; j < size; j ++){
					WeatherInfo info = weatherinfolist.get(j);
					newWeatherInfoList.add(info);
				}
			}else{
				newWeatherInfoList = weatherinfolist;
			}
		}
		return newWeatherInfoList;
	}

	
    /**
     * The download service receives the flag "update_all" and the id "city_id"; a failure to start
     * it is printed and swallowed.
     */
    public static void updateWeatherStart(Context context, long currentcityId, boolean updateall){
        Bundle b = new Bundle();
        b.putBoolean("update_all", updateall);
        b.putLong("city_id", currentcityId);
        Intent i = new Intent("com.nearme.weatherclock.download_weatherinfo");
        i.putExtras(b);
        try {
            context.startService(i);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    public static void startAutoGetLocalCity(Context context){
        final Intent intent = new Intent();
        intent.setAction("com.nearme.weatherclock.auto_getlocalcity");
        try {
            context.startService(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
	
	/**
	 * The location service receives the "auto" flag as a boolean extra; exceptions from
	 * startService are not caught here.
	 */
	public static void startGetLocationCity(Context context, boolean auto){
		final Intent intent = new Intent();
		intent.setAction("com.nearme.location_serivce_baidu");
		intent.putExtra("auto", auto);
		context.startService(intent);
	}
    
	/**
	 * FLAG_ACTIVITY_NEW_TASK lets the intent start an activity from a non-activity context;
	 * setFlags replaces any flags set before.
	 */
	public static Intent getIntent(String action){
		Intent intent = new Intent();
		intent.setAction(action);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		return intent;
	}
    
	/**
	 * Returns null for a null view.
	 */
	public static Bitmap getDrawingCacheOfView(View view){
		if(view == null)
			return null;
		
		view.setDrawingCacheEnabled(true);
		Bitmap bitmap = view.getDrawingCache();
		// The cache is copied before caching is turned off, because disabling the drawing cache
		// destroys the cached bitmap.
		bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight());
    	view.setDrawingCacheEnabled(false);
		return bitmap;
	}
	
	public static String saveBitmAsJpg(Bitmap bitmap){
		
		// mkdir creates only the last directory level.
		File path = new File(WEATHER_CACHE_PATH);
		if(!path.exists()){
			path.mkdir();
		}
		
		File file = new File(WEATHER_CACHE_PATH + WEATHER_CACHE_NAME);
		
		try {
			// createNewFile does nothing when the file already exists; the stream opened next
			// truncates it either way.
			file.createNewFile();
		} catch (IOException e) {
			e.printStackTrace();
		}
		
		FileOutputStream fOut = null;
		try {
			fOut = new FileOutputStream(file);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			// The same fixed path is returned in every case, including when the file could not be
			// opened.
			return WEATHER_CACHE_PATH + WEATHER_CACHE_NAME;
		}
		// The stream has been opened at this point.
		bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fOut);
		// Flushing and closing push the JPEG, written at quality 100, to disk.
		try {
			fOut.flush();
			fOut.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return WEATHER_CACHE_PATH + WEATHER_CACHE_NAME;
	}
	
	/**
	 * Puts the text in both EXTRA_TEXT and "sms_body" so messaging targets also receive it,
	 * attaches the image path as EXTRA_STREAM, and swallows failures from startActivity.
	 */
	public static void shareWeatherInfo(Context context, String text,String photoPath){   
		   String picQuality = "high";
		   Intent intent = new Intent(Intent.ACTION_SEND);       
		   intent.putExtra(Intent.EXTRA_TEXT, text); 
		   
		   Uri uri = Uri.parse("file:///" + photoPath);
		   intent.putExtra(Intent.EXTRA_STREAM, uri); 		   
		   intent.putExtra("sms_body", text);
		   intent.putExtra("picQuality", picQuality);
		   intent.setType("image/*");
		   try{
			   context.startActivity(intent); 
		   }catch(Exception e){
			   e.printStackTrace();
		   }   
	}
	
	
	public static void writeContentText(String content){
		// Reads the whole file, adding " \r\n " after each line, then rewrites it with the old
		// text, a CRLF and the new content. For example, an existing "a" plus the content "b"
		// becomes "a \r\n \r\nb". If the file cannot be created, the method returns early.
		File file = new File("mnt/sdcard/weather.txt");
		String  readStr = "";
		if(!file.exists()){
			try {
				file.createNewFile();
			} catch (IOException e1) {
				e1.printStackTrace();
				return;
			}
		}
		try {
			FileReader fileread = new FileReader(file);
			BufferedReader bufread = new BufferedReader(fileread);
			String read = null;	
			while((read = bufread.readLine()) != null){
				read = read + " \r\n ";
				readStr = readStr + read;
			}
			
			BufferedWriter writer = new BufferedWriter(new FileWriter(file));
			writer.write(readStr + "\r\n" + content);
			writer.close();
			
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
}
