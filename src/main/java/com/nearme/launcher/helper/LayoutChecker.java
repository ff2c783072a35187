/*
 * Tracks which cells of a w-by-h grid are occupied, indexed as [x][y]. Rectangles are marked with
 * fill, cleared with reset, and tested with isAvailable. All rectangles are half-open, covering
 * fmX up to but not including toX. findAvilable builds on isAvailable to find the first free spot
 * for a given span.
 */
package com.nearme.launcher.helper;

import android.graphics.Point;

import com.oppo.launcher.ItemInfo;

import java.lang.reflect.Array;

public class LayoutChecker {

    private final boolean[][] mBuffer;
    private final int mW;
    private final int mH;

    /**
     * 检测(w, h)区域布局信息
     */
    public LayoutChecker(int w, int h) {
        mW = w;
        mH = h;
        // Passing dimensions {w, h} yields a boolean[w][h] with every cell false (free), which is
        // why every access is mBuffer[x][y].
        mBuffer = (boolean[][]) Array.newInstance(boolean.class, new int[] {
                w, h
        });
    }

    public void reset() {
        resetImpl(0, 0, mW, mH, false);
    }

    public void reset(boolean value) {
        resetImpl(0, 0, mW, mH, value);
    }

    /**
     * Clips instead of throwing. A negative start becomes 0, an end below the start gives an empty
     * range, and an end past the grid is cut to its size. For example, fill(-1, 0, 2, 1) on a 4x4
     * grid marks only x 0 and 1 in row 0.
     */
    private void resetImpl(int fmX, int fmY, int toX, int toY, boolean value) {
        int startX = Math.max(0, fmX);
        int startY = Math.max(0, fmY);
        int endX = Math.min(mW, Math.max(startX, toX));
        int endY = Math.min(mH, Math.max(startY, toY));
        for (int y = startY; y < endY; y++) {
            for (int x = startX; x < endX; x++) {
                mBuffer[x][y] = value;
            }
        }
    }

    /**
     * 查询指定区域是否可存放数据
     */
    public boolean isAvailable(int fmX, int fmY, int toX, int toY) {
        // Out-of-grid or empty rectangles return false. For example, a 2-wide item at x=3 on width
        // 4 gives toX=5 > 4, so false.
        if (fmX < 0 || fmX >= toX || toX > mW) return false;
        if (fmY < 0 || fmY >= toY || toY > mH) return false;

        for (int x = fmX; x < toX; x++) {
            for (int y = fmY; y < toY; y++) {
                if (mBuffer[x][y]) return false;
            }
        }
        return true;
    }

    public void fill(int fmX, int fmY, int toX, int toY) {
        resetImpl(fmX, fmY, toX, toY, true);
    }

    public void fill(ItemInfo item) {
        fill(item.cellX, item.cellY, (item.cellX + item.spanX), (item.cellY + item.spanY));
    }

    /**
     * @param dstPoint 存放返回的可用的位置坐标
     * @param spanX 需要保留的rect宽度
     * @param spanY 需要保留的rect高度
     * @return 是否存在可查询到的位置坐标
     */
    public boolean findAvilable(Point dstPoint, int spanX, int spanY) {
        // Scans row by row, left to right, so the match has the smallest y and then the smallest
        // x. A zero or negative span never matches.
        for (int y = 0; y < mH; y++) {
            for (int x = 0; x < mW; x++) {
                if (mBuffer[x][y]) continue;
                if (isAvailable(x, y, x + spanX, y + spanY)) {
                    dstPoint.x = x;
                    dstPoint.y = y;
                    return true;
                }
            }
        }
        return false;
    }
}
