/*
 * Installs widget packages for a theme by copying each file from the theme's widget directory into
 * /data/theme and inserting one row per file into the global theme widget provider. Each row
 * carries the copied path, the package name read from the archive when available, and the name and
 * owner read from assets/widget.xml. When no widget.xml is found, the owner defaults to a fixed
 * proxy digital clock widget. clearGlobalWidget removes the provider's widget rows and never
 * throws.
 */
package com.nearme.themespace.unlock.global;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;
import android.os.FileUtils;
import android.util.Xml;

import com.nearme.themespace.Constants;
import com.nearme.themespace.util.FileUtil;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import org.xmlpull.v1.XmlPullParser;

public class GlobalWidgetUtil {

    /**
     * Fields filled from widget.xml; a missing attribute leaves null in place of the empty
     * default.
     */
    public static class WidgetDetailInfo {
        public String nameString = "";
        public String belongtoString = "";
    }

    /**
     * 清除最后应用的全局小插件数据
     */
    public static void clearGlobalWidget(Context context) {
        try {
            ContentResolver contentResolver = context.getContentResolver();
            Uri uri = Uri.parse("content://com.oppo.globaltheme.provider/widget");
            contentResolver.delete(uri, null, null);
        } catch (Exception e) {
        } catch (Error err) {

        }
    }

    /**
     *  应用内建全局小插件
     */
    public static void applyWidget(Context context, long masterId) {
        try {
            String widgetDirPath = Constants.getWidgetDir(masterId);

            File path = new File(widgetDirPath);
            if (path != null && path.exists() && path.isDirectory()) {
                File[] fileList = path.listFiles();
                if (fileList != null) {
                    for (int i = 0; i < fileList.length; i++) {
                        File f = fileList[i];
                        applyWidget(context, masterId, f.getAbsolutePath());
                    }
                }
            }

        } catch (Exception e) {
        }
    }

    /**
     * 应用全局小插件
     */
    private static void applyWidget(Context context, long masterId, String widgetPathString) {
        try {
            File file = new File(widgetPathString);
            if (!file.exists()) {
                return;
            }
            // 设置所有用户可读可执行，仅所有者可写
            String path = "/data/theme/" + masterId + "_" + file.getName();
            FileUtil.copyFile(widgetPathString, path);
            FileUtils.setPermissions(path, 0755, -1, -1);
            ContentResolver contentResolver = context.getContentResolver();
            Uri uri = Uri.parse("content://com.oppo.globaltheme.provider/widget");
            ContentValues values = new ContentValues();
            values.put("widgetpluginpath", path);
            // The package name is read from the copy; when the archive cannot be parsed, the
            // widgetpackagename column is left out.
            String packageNameString = GlobalLockUtil.getPackageName(context, path);
            if (packageNameString != null) {
                values.put("widgetpackagename", packageNameString);
            }

            WidgetDetailInfo detailInfo = getWidgetDetailInfo(file);
            if (detailInfo != null) {
                values.put("widgetbelongsto", detailInfo.belongtoString);
                values.put("widgetname", detailInfo.nameString);
            } else {
                values.put("widgetbelongsto",
                        "com.oppo.globaltheme.proxydigitalclockwidget");
            }

            contentResolver.insert(uri, values);
        } catch (Exception e) {
        }
    }

    /**
     * Same scheme as the lock parser: the last start tag read supplies both fields, using the
     * namespace of its first attribute.
     */
    private static WidgetDetailInfo parseLockInfo(InputStream inputStream) throws Exception {
        XmlPullParser parser = Xml.newPullParser();
        WidgetDetailInfo info = null;
        int event = -1;
        parser.setInput(inputStream, "UTF-8");
        event = parser.getEventType();

        while (event != XmlPullParser.END_DOCUMENT) {
            switch (event) {
                case XmlPullParser.START_DOCUMENT:
                    info = new WidgetDetailInfo();
                    break;
                case XmlPullParser.START_TAG:
                    String namesSpace = parser.getAttributeNamespace(0);
                    info.nameString = parser.getAttributeValue(namesSpace, "widgtname");
                    info.belongtoString = parser.getAttributeValue(namesSpace, "belongsTo");
                    break;
                case XmlPullParser.END_TAG:
                    break;
                default:
                    break;
            }
            event = parser.next();
        }
        inputStream.close();
        return info;
    }

    /**
     * Unlike the lock version, errors opening the zip are caught here too, so the result is null
     * rather than an exception; failures while closing are only printed.
     */
    private static WidgetDetailInfo getWidgetDetailInfo(File zFile) {
        ZipFile zipFile = null;
        InputStream in = null;
        WidgetDetailInfo info = null;

        try {
            zipFile = new ZipFile(zFile);

            Enumeration<?> entries = zipFile.entries();
            while (entries.hasMoreElements()) {
                ZipEntry entry = (ZipEntry) entries.nextElement();
                if (entry.getName().contains("assets/widget.xml")) {
                    if (!entry.isDirectory()) {
                        in = zipFile.getInputStream(entry);
                        info = parseLockInfo(in);
                        break;
                    }
                }
            }
        } catch (Exception e) {
        } finally {
            try {
                if (in != null) {
                    in.close();
                }
                if (zipFile != null) {
                    zipFile.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }

        }

        return info;
    }
}
