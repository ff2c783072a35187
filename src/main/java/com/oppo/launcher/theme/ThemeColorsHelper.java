/*
 * Loads theme text colors from a colors XML inside the launcher theme archive into a static
 * name-to-value map, then applies them to TextViews. getThemeColorsHelper hands out one eagerly
 * created instance. InitColors must run first to fill the map. setViewTextColor then looks up a
 * color by one of the public key constants and sets it on the view.
 */
package com.oppo.launcher.theme;

import android.widget.TextView;

import com.oppo.launcher.Utilities;

import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class ThemeColorsHelper {
    public static final String oppo_launcher_mainmenu_default_text_color = "oppo_launcher_mainmenu_default_text_color";
    public static final String oppo_launcher_folder_group_text_color = "oppo_launcher_folder_group_text_color";
    public static final String oppo_launcher_folder_group_title_color = "oppo_launcher_folder_group_title_color";

    /**
     * Static, so every caller of the singleton reads the same map; clearMap and InitColors empty
     * it for all of them.
     */
    private static Map<String, String> mColors = new HashMap<String, String>();
    private static final String TAG = "ThemeColorsHelper";
    private static final String COLOR_PATH = "assets/colors.xml";
    private static ThemeColorsHelper mHelper = new ThemeColorsHelper();
    private static final boolean DEBUG = true;

    private ThemeColorsHelper() {
    }

    public static ThemeColorsHelper  getThemeColorsHelper() {
        return mHelper;
    }

    public void InitColors() {
        clearMap();
        // Any exception, such as an unopenable archive or a parse failure, is swallowed, leaving
        // the map empty or only partly filled.
        try {
            ZipFile target = new ZipFile(ThirdPartOppoThemeUtil.getZipLauncherPath());
            ZipEntry entry = target.getEntry(COLOR_PATH);
            InputStream streamEntry = target.getInputStream(entry);
            XmlParsel.colorXmlParser(streamEntry, mColors);
        } catch (Exception ex) {
        }
    }

    public void setViewTextColor(TextView view, String tag) {
        // Colors apply only when Utilities.mIsOppoPhone is false; otherwise the view keeps its
        // current color.
        if (!Utilities.mIsOppoPhone) {
            String color = mColors.get(tag);
            if (color == null || "".equals(color)) {
                return;
            }
            // Long.decode accepts values above the int range, such as 0xFFFF0000; intValue keeps
            // the low 32 bits, giving -65536, the signed ARGB int TextView expects.
            view.setTextColor(Long.decode(color).intValue());
        }
    }

    public void clearMap() {
        mColors.clear();
    }
}
