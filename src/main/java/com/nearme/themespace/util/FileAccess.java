package com.nearme.themespace.util;

import java.io.IOException;
import java.io.RandomAccessFile;

/**
 * Writes a download into its file from a given position on, so that a paused download goes on
 * where it stopped. Each write opens and closes the file, so nothing stays open after the last.
 */
public class FileAccess {
    private final String mPath;
    private long mPos;

    /**
     * pos is the byte count already on disk, so a resumed download passes the size of its partial
     * file.
     */
    public FileAccess(String path, long pos) {
        mPath = path;
        mPos = pos;
    }

    /**
     * Writes len bytes at the current position and returns how many were written.
     */
    public synchronized int write(byte[] b, int start, int len) throws IOException {
        // Opening with "rw" creates the file if it is missing.
        RandomAccessFile file = new RandomAccessFile(mPath, "rw");
        try {
            file.seek(mPos);
            file.write(b, start, len);
        } finally {
            file.close();
        }
        // Advanced only after the write succeeds; a failed write throws first, so a retry writes
        // to the same spot. For example, position 1000 plus 500 bytes puts the next write at 1500.
        mPos += len;
        return len;
    }
}
