/*
 * Saves an input stream to disk through a temporary ".tmp" file and checks whether a non-empty
 * file exists. saveFile copies the stream to path plus ".tmp", closes both streams, and then
 * either moves the temp file onto the final path with renameFile or deletes it. A file therefore
 * appears at path only when the copy finished and reached the expected length.
 */
package com.nearme.themespace.util;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

public class FileCache {
    
    public FileCache() {
    }
    
    public static boolean isInFileCache(String path) {
        File file = new File(path);
        // A zero-byte file counts as absent, the same as a missing one.
        return file.exists() && (0 != file.length());
    }
    
    public static boolean saveFile(String path, InputStream is, long length) {
        boolean result = false;
        if (null == is) {
            return false;
        }

        // Writing to a side file keeps an interrupted copy from ever showing up under path.
        String tempPath = path + ".tmp";

        FileOutputStream out = null;
        long currentLength = 0;
        try {
            out = new FileOutputStream(tempPath);
            byte[] buffer = new byte[4096];
            int read = 0;
            while (-1 != (read = is.read(buffer))) {
                currentLength += read;
                out.write(buffer, 0, read);
            }
            // A zero length or an incomplete read counts as failure
            if (0 != length && currentLength >= length) {
                // The check is ">=", so extra bytes still succeed: with length 10000, a stream
                // that yields 10240 bytes returns true.
                result = true;
            }
        } catch (Exception e) {
            result = false;
        } finally {
            try {
                if (is != null) {
                    is.close();
                }
                if (out != null) {
                    out.close();
                }    
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Runs in finally after both streams are closed, so an exception during the copy still
            // leads to the temp file being deleted.
            if (result) {
                renameFile(tempPath, path);
            } else {
                File tempfile = new File(tempPath);
                if (tempfile.exists())
                    tempfile.delete();
            }
        }
        return result;
    }

    public static void renameFile(String srcFileName, String doalName) {
        File srcFile = new File(srcFileName);
        if (srcFile.exists()) {
            File doalFile = new File(doalName);
            // The existing target is removed first so the rename can take its place.
            if (doalFile.exists()) {
                doalFile.delete();
            }
            srcFile.renameTo(doalFile);
        }

    }

}
