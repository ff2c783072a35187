/*
 * Gzips text in memory into a byte array.
 */
package com.oppo.statistics.util;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.zip.GZIPOutputStream;

public class GzipUtils {

    /** The UTF-8 text gzipped. */
    public static byte[] compress(String text) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        GZIPOutputStream gzip = new GZIPOutputStream(out);
        gzip.write(text.getBytes("UTF-8"));
        // Close writes the gzip trailer, so it must come before toByteArray or the data is
        // incomplete.
        gzip.close();
        return out.toByteArray();
    }
}
