/*
 * Reads theme metadata from a theme zip, decrypting it first when the zip carries a key entry, and
 * separately parses sound settings from a plain XML file. decryptTheme is the entry point. It
 * clears a scratch dec directory, then either parses the theme info entry directly (no key entry)
 * or decrypts the key entry with the fixed key. It checks the decrypted text against the device
 * IMEI and uses the remainder to decrypt the theme info entry before parsing it. Every theme path
 * ends in themeInfoParser through getThemeInfo(InputStream), which closes the stream and turns
 * parse failures into null. The scratch directory is shared across calls, and decryptTheme is
 * synchronized on the class so two decryptions never work in it at once.
 */
package com.nearme.themespace.util;

import android.content.Context;
import android.util.Xml;

import com.nearme.themespace.Constants;
import com.nearme.themespace.model.SoundInfo;
import com.nearme.themespace.model.ThemeInfo;
import com.oppo.base.security.NearMeDec;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class ThemeDecryptUtil {

    /**
     * Key handed to the native decryptor to turn the zip's key entry into plain text; the theme
     * info entry is decrypted with the server key instead.
     */
    private static String DES_KEY = "DES_KEY_PLACEHOLDER";
    
    /**
     * Walks the parser's events once and fills a ThemeInfo from known tags, skipping all others.
     * The object is created on START_DOCUMENT, the first event a pull parser reports, so it exists
     * before any tag is read. Most tag names match case-insensitively.
     */
    private static ThemeInfo themeInfoParser(InputStream parseStream)
            throws XmlPullParserException, IOException {
        XmlPullParser parserSerializer = Xml.newPullParser();
        parserSerializer.setInput(parseStream, "UTF-8");
        int eventType;
        ThemeInfo themeInfo = null;

        eventType = parserSerializer.getEventType();
        String tagName = null;
        while (eventType != XmlPullParser.END_DOCUMENT) {
            tagName = parserSerializer.getName();
            switch (eventType) {
            case XmlPullParser.START_DOCUMENT:
                themeInfo = new ThemeInfo();
                break;
            case XmlPullParser.START_TAG:
                if ("Summary".equalsIgnoreCase(tagName)) {
                    themeInfo.name = parserSerializer.nextText();
                } else if ("Author".equalsIgnoreCase(tagName)) {
                    themeInfo.author = parserSerializer.nextText();
                } else if ("EditorVersion".equalsIgnoreCase(tagName)) {
                    themeInfo.editorVersion = parserSerializer.nextText();
                } else if ("UUID".equalsIgnoreCase(tagName)) {
                    themeInfo.uuid = parserSerializer.nextText();
                } else if ("VersionCode".equalsIgnoreCase(tagName)) {
                    // A missing or non-numeric version, for example "1.2", stores 0 instead of
                    // failing the whole parse.
                    try {
                        themeInfo.versionCode = Integer.parseInt(parserSerializer.nextText());
                    } catch (Exception e) {
                        themeInfo.versionCode = 0;
                    }
                } else if ("PackageName".equalsIgnoreCase(tagName)) {
                    themeInfo.packageName = parserSerializer.nextText();
                } else if ("package".equals(tagName)) {
                    String packageName = parserSerializer.getAttributeValue(null, "name");
                    if (packageName != null) {
                        themeInfo.packageList.add(packageName);
                    }
                } else if ("Description".equalsIgnoreCase(tagName)) {
                    themeInfo.description = parserSerializer.nextText();
                }
                break;
            }

            // After nextText the parser sits on the element's END_TAG, so next() moves past the
            // element just read.
            eventType = parserSerializer.next();

        }
        // Closed here on success; getThemeInfo(InputStream) closes it again in its finally block,
        // which also covers the failure path.
        parseStream.close();
        return themeInfo;
    }

    /**
     * Fills a SoundInfo from the XML file at filePath, one setter per known tag, matched
     * case-insensitively. Any error is printed and whatever was filled so far is returned. If the
     * file can't be opened, the result is null. The stream is closed in finally.
     */
    public static SoundInfo soundInfoParser(String filePath) {
        SoundInfo soundInfo = null;
        FileInputStream parseStream = null;
        try {
            parseStream = new FileInputStream(new File(filePath));
            XmlPullParser parserSerializer = Xml.newPullParser();
            parserSerializer.setInput(parseStream, "UTF-8");
            int eventType;

            eventType = parserSerializer.getEventType();
            String tagName = null;
            while (eventType != XmlPullParser.END_DOCUMENT) {
                tagName = parserSerializer.getName();
                switch (eventType) {
                case XmlPullParser.START_DOCUMENT:
                    soundInfo = new SoundInfo();
                    break;
                case XmlPullParser.START_TAG:
                    if ("alarm_alert".equalsIgnoreCase(tagName)) {
                        soundInfo.setAlarmAlert(parserSerializer.nextText());
                    } else if ("notification_sound".equalsIgnoreCase(tagName)) {
                        soundInfo.setNotifycationSound(parserSerializer.nextText());
                    } else if ("oppo_sms_sound".equalsIgnoreCase(tagName)) {
                        // The unsuffixed SMS and ringtone tags feed the SIM 1 setters, the _sim2
                        // tags the SIM 2 setters.
                        soundInfo.setSmsSim1Sound(parserSerializer.nextText());
                    }else if ("oppo_sms_sim2_sound".equalsIgnoreCase(tagName)) {
                        soundInfo.setSmsSim2Sound(parserSerializer.nextText());
                    }else if ("ringtone".equalsIgnoreCase(tagName)) {
                        soundInfo.setRingtoneSim1Sound(parserSerializer.nextText());
                    }else if ("ringtone_sim2".equalsIgnoreCase(tagName)) {
                        soundInfo.setRingtoneSim2Sound(parserSerializer.nextText());
                    }

                    break;
                }

                eventType = parserSerializer.next();

            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (parseStream != null) {
                try {
                    parseStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return soundInfo;
    }

    /**
     * Copies the theme info entry (lowercase name first, then camel case) to decFilePath + ".tmp",
     * runs the native decryptor with serverKey into decFilePath, and parses the result only when
     * the decryptor returns 0. Returns null when neither entry exists or decryption fails. IO
     * errors propagate to decryptTheme, which maps them to null.
     */
    private static ThemeInfo getThemeInfo(ZipFile zipFile, String decFilePath, String serverKey) throws Exception {
        ThemeInfo themeInfo = null;
        ZipEntry themeEntry = zipFile.getEntry("themeinfo.xml");
        if (themeEntry == null) {
            themeEntry = zipFile.getEntry("themeInfo.xml");
            if (themeEntry == null) {
                return themeInfo;
            }
        }
        // With decFilePath ending in dec/tmp, the encrypted copy is dec/tmp.tmp and the plain XML
        // is dec/tmp; decryptTheme deletes the whole directory afterwards.
        String decMainPath = decFilePath + ".tmp";
        File decMainFile = new File(decMainPath);
        FileUtil.writeFile(zipFile.getInputStream(themeEntry), decMainFile);
        int decKeyRet = NearMeDec.NativeDecryptTheme(serverKey, decMainPath, decFilePath);
        if (decKeyRet == 0) {
            File themeinfoXml = new File(decFilePath);
            InputStream themeinfoStream = new FileInputStream(themeinfoXml);
            themeInfo = getThemeInfo(themeinfoStream);
        }
        return themeInfo;
    }
    
    /**
     * Unencrypted path: parses the theme info entry straight from the zip, trying the lowercase
     * name before the camel-case one; an IOException while opening it gives null.
     */
    private static ThemeInfo getThemeInfo(ZipFile zipFile) {
        ThemeInfo themeInfo = null;
        ZipEntry themeEntry = zipFile.getEntry("themeinfo.xml");
        if (themeEntry == null) {
            themeEntry = zipFile.getEntry("themeInfo.xml");
        }
        InputStream themeinfoStream = null;
        try {
            themeinfoStream = zipFile.getInputStream(themeEntry);
        } catch (IOException e) {
            return themeInfo;
        }
        themeInfo = getThemeInfo(themeinfoStream);
        return themeInfo;
    }
    
    /**
     * Shared tail of the zip paths: parses the stream, maps any exception to null, and closes the
     * stream in every case.
     */
    private static ThemeInfo getThemeInfo(InputStream stream) {
        ThemeInfo themeInfo = null;
        try {
            themeInfo = themeInfoParser(stream);
        } catch (Exception e) {
            return null;
        } finally {
            if (stream != null) {
                try {
                    stream.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return themeInfo;
    }
    
    /**
     * Reads the whole file as text in the platform default charset and joins the lines with their
     * line breaks removed, so a key split over several lines becomes one string.
     */
    private static String getContent(File file) throws Exception {
        FileInputStream fileInputStream = new FileInputStream(file);
        BufferedReader inBuff = new BufferedReader(new InputStreamReader(fileInputStream));
        StringBuffer sb = new StringBuffer();
        String readLine = null;
        while ((readLine = inBuff.readLine()) != null) {
            sb.append(readLine);
        }
        inBuff.close();
        return sb.toString();
    }
    
    /**
     * Returns the parsed ThemeInfo, or null in any of these cases: the key can't be decrypted, the
     * decrypted key lacks this device's IMEI, the theme info entry is missing or fails to decrypt
     * or parse, or any exception is thrown.
     */
    public synchronized static ThemeInfo decryptTheme(Context context, String uzipThemePath) {
        ThemeInfo themeInfo = null;
        InputStream keyStream = null;
        ZipFile zipFile = null;
        // Scratch directory under the theme dir. It is wiped before use and again in finally, so
        // no decrypted key or XML outlives the call.
        String decFilePath = Constants.getThemeDir() + "dec" + File.separator;
        //delete tmp dir
        FileUtil.deleteDirectory(decFilePath);
        Constants.getDir(decFilePath);
        try {
            zipFile = new ZipFile(uzipThemePath);
            ZipEntry keyEntry = zipFile.getEntry("key");
            if (keyEntry == null) {
                // No key entry means an unencrypted theme, parsed as is.
                themeInfo = getThemeInfo(zipFile);
            } else {
                keyStream = zipFile.getInputStream(keyEntry);
                // Scratch names: the encrypted key is dec/tmp.key.tmp and the decrypted key
                // dec/tmp.key; decKeyPath itself later holds the decrypted theme info.
                String decKeyPath = decFilePath + "tmp";
                String downKeyPath = decKeyPath + ".key.tmp";
                File decKeyFile = new File(downKeyPath);
                FileUtil.writeFile(keyStream, decKeyFile);
                keyStream.close();
                
                String keyPath = decKeyPath + ".key";
                int decKeyRet = NearMeDec.NativeDecryptTheme(DES_KEY, downKeyPath, keyPath);
                // A non-zero result from the native decryptor ends the call with null; finally
                // still deletes the scratch files and closes the zip.
                if (decKeyRet != 0) {
                    return null;
                }
                String content = getContent(new File(keyPath));
                String imei = SystemInfoHelper.getImei(context);
                // The server key is everything after the first imei.length() characters; with a
                // 15-digit IMEI and decrypted text of that IMEI followed by "abc", the server key
                // is "abc".
                if (content.contains(imei)) {
                    String serverKey = content.substring(imei.length(), content.length());
                    themeInfo = getThemeInfo(zipFile, decKeyPath, serverKey);
                }
            }
        } catch (Exception e) {
            return null;
        } finally {
            try {
                // Deletion runs first, so decrypted files are removed before the streams are
                // closed.
                FileUtil.deleteDirectory(decFilePath);
                if (keyStream != null) {
                    keyStream.close();
                }
                if (zipFile != null) {
                    zipFile.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        
        return themeInfo;
        
    }

}
