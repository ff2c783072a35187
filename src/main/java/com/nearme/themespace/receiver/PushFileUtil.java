/*
 * Keeps one push cache file in the push directory and offers static operations to write it whole,
 * read it back, create it empty, delete it and check whether it was last modified today. Every
 * method rebuilds the same path through getPushCacheFilePath, and failures show up only as a false
 * or null result or a printed stack trace.
 */
package com.nearme.themespace.receiver;

import com.nearme.themespace.Constants;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;

import org.apache.commons.codec.binary.Base64;

public class PushFileUtil {
    /**
     * Computed once at class load; the Base64 text of a fixed word is the file name.
     */
    public static final String PUSHFILE = new String(Base64.encodeBase64("PUSH".getBytes()));

    private static String getPushCacheFilePath() {
        // Plain concatenation, so the directory string must end with a separator.
        return Constants.getPushDirectory() + PUSHFILE;
    }

    /**
     * Overwrites the file and returns true; on any failure, including null data, it returns false
     * and deletes the partial file.
     */
    public static boolean writePushCacheFile(byte[] data) {
        boolean result = true;
        String filePath = getPushCacheFilePath();
        File descFile = new File(filePath);
        FileOutputStream fw = null;

        try {
            fw = new FileOutputStream(descFile);
            fw.write(data, 0, data.length);
            fw.flush();
        } catch (Exception e) {
            result = false;
            descFile.delete();
        } finally {
            try {
                if (fw != null) {
                    fw.close();
                }
            } catch (Exception ignored) {
            }

        }

        return result;
    }

    /**
     * Returns the whole file as an array, an empty array for an empty file, or null if the file is
     * missing or a read fails.
     */
    public static byte[] getPushCacheFile() {
        byte[] b = null;
        byte[] buffer = new byte[4096];
        String filePath = getPushCacheFilePath();
        FileInputStream fis = null;
        ByteArrayOutputStream bos = null;

        try {
            fis = new FileInputStream(filePath);
            bos = new ByteArrayOutputStream();
            int len = 0;

            // The first pass writes zero bytes because len starts at 0; later passes append the
            // previous read until read returns -1.
            while(len != -1) {
                bos.write(buffer, 0, len);
                len = fis.read(buffer);
            }

            b = bos.toByteArray();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (Exception ignored) {
        } finally {
            try {
                if (bos != null) {
                    bos.close();
                }

                if (fis != null) {
                    fis.close();
                }
            } catch (Exception ignored) {
            }

        }

        return b;
    }

    public static void deletePushCacheFile() {
        String filePath = getPushCacheFilePath();
        File file = new File(filePath);
        if (file.exists()) {
            file.delete();
        }

    }

    /**
     * An existing file is left untouched, so its modification day is not refreshed.
     */
    public static void createPushCacheFile() {
        String filePath = getPushCacheFilePath();
        File file = new File(filePath);

        try {
            file.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    /**
     * Formats the last-modified time and now as yyyyMMdd and compares them as integers, so only a
     * file modified on the current local day counts.
     */
    public static boolean isExistPushCacheFile() {
        String filePath = getPushCacheFilePath();
        File file = new File(filePath);
        if (!file.exists()) {
            return false;
        } else {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
            Long time = file.lastModified();
            Calendar cd = Calendar.getInstance();
            cd.setTimeInMillis(time);
            String fileDate = sdf.format(cd.getTime());
            cd.setTimeInMillis(System.currentTimeMillis());
            String currentSystemDate = sdf.format(cd.getTime());
            return Integer.parseInt(currentSystemDate) == Integer.parseInt(fileDate);
        }
    }

    public static void renameFile(String filePath, String destFilePath) {
        File file = new File(filePath);
        if (file.exists()) {
            file.renameTo(new File(destFilePath));
        }

    }
}
