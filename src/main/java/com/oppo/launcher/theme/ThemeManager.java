/*
 * Keeps one shared instance that holds the app matchers loaded when it is built, plus a list of
 * per-app icon entries read from the themeConfig.xml asset of the context's own package.
 * getThemeManager makes the instance on first use, and themeParser must then be called to fill
 * appIconInfoList. The pull parser walks the document once: each item inside an app_icon section
 * becomes an AppIconInfo, a wallpaper section is consumed by a nested loop on the same parser, and
 * the other named sections are matched but ignored. Errors while reading or parsing are dropped,
 * and any entries added before the error stay in the list.
 */
package com.oppo.launcher.theme;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.util.Log;
import android.util.Xml;

import com.nearme.launcher.common.ApplicationMatcher;
import com.nearme.launcher.sort.match.SystemAppSortHelper;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Map;

import org.xmlpull.v1.XmlPullParser;

public class ThemeManager {
    static final String TAG = "ThemeManager";
    private Context mcontext;

    /**
     * A view of the values of loadMatchers, set once in the constructor.
     */
    public Collection<ApplicationMatcher> applicationsMatcher = null;
    PullThemeParser parser;
    /**
     * Filled by parse; nothing here clears it, so each themeParser call appends the entries again.
     */
    public ArrayList<AppIconInfo> appIconInfoList = new ArrayList<AppIconInfo>();
    public Map<String, ApplicationMatcher> loadMatchers = null;

    private ThemeManager(Context context) {
        mcontext = context;
        loadMatchers = SystemAppSortHelper.loadMatchers(context);
        applicationsMatcher = loadMatchers.values();
    }

    /**
     * If the package lookup fails, res stays null and opening the asset fails into the silent
     * catch below.
     */
    public void themeParser() {
        Resources res = null;
        try {
            PackageManager pm = mcontext.getPackageManager();
            res = pm.getResourcesForApplication(mcontext.getPackageName());
        } catch (PackageManager.NameNotFoundException e) {
            Log.e(TAG, "package is not exists");
        } catch (Exception e) {
            Log.e(TAG, "package is not exists");
        }

        try {
            InputStream inputStream = res.getAssets().open("themeConfig.xml");
            parser = new PullThemeParser();
            parser.parse(inputStream);
            inputStream.close();
        } catch (Exception e) {
        }
    }

    public class PullThemeParser {
        public void parse(InputStream is) throws Exception {
            // True between the start and end tags of app_icon, so only items inside that section
            // become icon entries.
            boolean appIconParser = false;
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(is, "UTF-8");
            int eventType = parser.getEventType();
            while (eventType != XmlPullParser.END_DOCUMENT) {
                switch (eventType) {
                case XmlPullParser.START_TAG:
                    if (parser.getName().equals("app_icon")) {
                        appIconParser = true;
                    } else if (appIconParser && parser.getName().equals("item")) {
                        AppIconInfo appIconInfo = new AppIconInfo();
                        String packageName = parser.getAttributeValue(null, "package");
                        String mainActivity = parser.getAttributeValue(null, "activity");
                        // Steps onto the item's text, so <item package="p" activity="a">x</item>
                        // gives package p, activity a and icon name x; the loop's next() below
                        // then reaches the item's end tag.
                        parser.next();
                        String valueStr = parser.getText();
                        appIconInfo.mPackageName = packageName;
                        appIconInfo.mMainActivity = mainActivity;
                        appIconInfo.mIconName = valueStr;
                        appIconInfoList.add(appIconInfo);
                    } else if (parser.getName().equals("wallpaper")) {
                        // On success this returns positioned on the wallpaper end tag, so the
                        // next() below resumes after the section.
                        wallpaperParser(parser);
                    } else if (parser.getName().equals("icon_bg")) {
                    } else if (parser.getName().equals("icon_shade")) {
                    } else if (parser.getName().equals("dockbar")) {
                    } else if (parser.getName().equals("navigation")) {
                    } else if (parser.getName().equals("folder")) {
                    }
                    break;
                case XmlPullParser.END_TAG:
                    if (parser.getName().equals("app_icon")) {
                        appIconParser = false;
                    }
                    break;
                }
                eventType = parser.next();
            }
        }

        /**
         * Starts at the current event and advances until an end tag named wallpaper; items inside
         * are stepped over, and any exception just ends the loop.
         */
        public void wallpaperParser(XmlPullParser parser) {
            try {
                boolean wallpaperParserEnd = false;
                int eventType = parser.getEventType();
                while (!wallpaperParserEnd) {
                    switch (eventType) {
                    case XmlPullParser.START_TAG:
                        if (parser.getName().equals("item")) {
                            parser.next();
                        }
                        break;
                    case XmlPullParser.END_TAG:
                        if (parser.getName().equals("wallpaper")) {
                            wallpaperParserEnd = true;
                        }
                        break;
                    }
                    eventType = parser.next();
                }
            } catch (Exception e) {
            }
        }
    }

    /**
     * The context of the first call is kept; the arguments of later calls are ignored.
     */
    public static ThemeManager getThemeManager(Context context) {
        if (mThemeManager == null) {
            mThemeManager = new ThemeManager(context);
        }
        return mThemeManager;
    }

    private static ThemeManager mThemeManager = null;

    public class AppIconInfo {
        public String mPackageName;
        public String mMainActivity;
        public String mIconName;
    }
}
