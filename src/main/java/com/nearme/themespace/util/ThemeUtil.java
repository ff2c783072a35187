/*
 * Helpers for encrypted theme packages. addKeyFile writes a Base64-decoded key into a per-theme
 * cache directory and has Aapt add that directory to the theme file. isThemeFile reports whether a
 * zip holds both a theme info entry and a key entry.
 */
package com.nearme.themespace.util;

import com.nearme.aapt.Aapt;
import com.nearme.themespace.Constants;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import org.apache.commons.codec.binary.Base64;

public class ThemeUtil {
    /**
     * add key file to theme zip
     * 
     * @param srcFile path of theme file
     * @param data generated key
     * @return true for success
     */
    public static boolean addKeyFile(long uuid, String srcFile, String data) {
        boolean res = false;
        final String keyDir;
        // The key directory sits in this uuid's cache dir; any leftover from an earlier call is
        // deleted and recreated empty, so only the new key file gets added.
        String cacheDir = Constants.getCacheDir(uuid, 0);
        keyDir = cacheDir + "key";

        File keyDirFile = new File(keyDir);
        if (!keyDirFile.exists()) {
            keyDirFile.mkdirs();
        } else {
            FileUtil.deleteDirectory(keyDir);
            keyDirFile.mkdirs();
        }

        try {
            File keyFile = new File(keyDir, "key");
            FileOutputStream keyOutStream = new FileOutputStream(keyFile);
            // data is Base64 text; it is turned into UTF-8 bytes and decoded, so the file holds
            // the raw key bytes rather than the text.
            byte[] valueByte = ThemeUtilities.getUTF8Bytes(data);
            valueByte = Base64.decodeBase64(valueByte);
            keyOutStream.write(valueByte, 0, valueByte.length);
            keyOutStream.flush();
            keyOutStream.close();
            // A 0 result from Aapt.addKey is the only success signal; an exception or
            // OutOfMemoryError leaves res false, and the key directory is deleted in every case.
            int ret = Aapt.addKey(srcFile, keyDir);
            if (ret == 0) {
                res = true;
            }
        } catch (Exception e) {
        } catch (OutOfMemoryError e) {
            System.gc();
        } finally {
            FileUtil.deleteDirectory(keyDir);
        }
        return res;
    }

    /**
     * judge if file is theme
     * 
     * @param theme theme file path
     * @return 0 for encrypted theme, -1 otherwise
     */
    public static int isThemeFile(String theme) {
        // Returns 0 only when a theme info entry (either spelling) and a key entry both exist; a
        // theme without a key, a non-zip or an unreadable file gives -1.
        int res = -1;
        ZipFile zipFile = null;
        try {
            zipFile = new ZipFile(theme);
            ZipEntry mainZipEntry = zipFile.getEntry("themeInfo.xml");
            if (mainZipEntry == null) {
                mainZipEntry = zipFile.getEntry("themeinfo.xml");
            }
            if (mainZipEntry != null) {
                // 加密theme key文件判断
                ZipEntry keyZipEntry = zipFile.getEntry("key");
                if (keyZipEntry == null) {
                    return res;
                }
                return 0;
            }
        } catch (IOException e) {
        } finally {
            if (zipFile != null) {
                try {
                    zipFile.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return res;
    }

}
