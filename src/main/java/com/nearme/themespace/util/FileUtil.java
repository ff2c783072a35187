package com.nearme.themespace.util;

import android.os.Environment;
import android.os.StatFs;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 文件操作工具
 */
public class FileUtil {

    /**
     * Copies one file, creating the target's folder; false when the source is missing or a write
     * fails.
     */
    public static boolean copyFile(String from, String to) {
        File src = new File(from);
        if (!src.isFile()) {
            return false;
        }
        try {
            // writeFile closes this stream, on success and on failure.
            return writeFile(new FileInputStream(src), new File(to));
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Copies a folder with its subfolders into another folder; false when the source is not a
     * folder or any copy fails.
     */
    public static boolean copyDirectory(String from, String to) {
        File src = new File(from);
        // listFiles returns null for a path that is not a readable folder; the check below covers
        // both cases.
        File[] files = src.listFiles();
        if (!src.isDirectory() || files == null) {
            return false;
        }
        // Created before the loop, so an empty source folder still yields an empty target folder.
        new File(to).mkdirs();
        for (File file : files) {
            String target = new File(to, file.getName()).getPath();
            // Stops at the first failure; files copied before it stay in the target.
            boolean ok = file.isDirectory() ? copyDirectory(file.getPath(), target) : copyFile(file.getPath(), target);
            if (!ok) {
                return false;
            }
        }
        return true;
    }

    /**
     * Deletes a file or a folder with everything in it.
     */
    public static void deleteDirectory(String path) {
        if (path == null) {
            return;
        }
        deleteFile(new File(path));
    }

    /**
     * Deletes a product's cache folder: its thumbnail, previews and the pictures fetched over
     * http, which sit in its "http" subfolder.
     */
    public static void deleteDirectoryWithCache(String path) {
        deleteDirectory(path);
    }

    /**
     * Children go first because File.delete fails on a folder that is not empty. A failed delete
     * is silent, so a folder with an undeletable file is left behind.
     */
    private static void deleteFile(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteFile(child);
            }
        }
        file.delete();
    }

    /**
     * True when the external storage has room for a file of this size.
     */
    public static boolean remainingSpace(long size) {
        try {
            StatFs stat = new StatFs(Environment.getExternalStorageDirectory().getPath());
            // Any failure, such as storage that is missing or not readable, counts as no room.
            return stat.getAvailableBytes() >= size;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Writes the stream to the path, replacing the file, and closes the stream.
     */
    public static boolean saveInputStream(InputStream is, String path) {
        return writeFile(is, new File(path));
    }

    /**
     * As saveInputStream, reading and writing through buffers, for large pictures read from
     * another app's content uri.
     */
    public static boolean saveInputStreamInbar(InputStream is, String path) {
        if (is == null) {
            return false;
        }
        return writeFile(new BufferedInputStream(is), new File(path));
    }

    /**
     * Writes the stream to the file, making its folder first, and closes the stream. A failed
     * write leaves no partial file.
     */
    public static boolean writeFile(InputStream is, File file) {
        if (is == null) {
            return false;
        }
        OutputStream out = null;
        boolean ok = false;
        try {
            // A bare file name has no parent, so it is written in the current directory without
            // making a folder.
            File parent = file.getParentFile();
            if (parent != null && !parent.exists()) {
                parent.mkdirs();
            }
            // Opening truncates any existing file, so it is replaced rather than appended to.
            out = new BufferedOutputStream(new FileOutputStream(file));
            byte[] buffer = new byte[8192];
            int read;
            while ((read = is.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            ok = true;
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                is.close();
                if (out != null) {
                    out.close();
                }
            } catch (IOException e) {
                ok = false;
            }
            // Covers both a failed read or write and a failed close, so a file that may be
            // incomplete is removed.
            if (!ok) {
                file.delete();
            }
        }
        return ok;
    }
}
