/*
 * A ViewPager that does not intercept a touch when the down point lands on a descendant
 * implementing ISlideInterface, so that view can handle its own swipe. hasSlideView walks the view
 * tree depth first. isInView tests the point against each candidate's screen bounds, shifted up by
 * the pager's own screen top, which is measured once and cached. All later events of a gesture go
 * through the normal ViewPager check.
 */
package com.nearme.themespace.ui;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class MyViewPager extends ViewPager {
    private List<View> mInvalidView;
    /**
     * The pager's screen y, cached on first use; -1 means it has not been measured yet.
     */
    private int mInitHeight = -1;

    public MyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) { // 当手指按下的时候
            //判断当前点击的区域里是否禁止ViewPager的滑动
            float x = event.getX();
            float y = event.getY();
            boolean isFocus = hasSlideView(this, x, y);
            if (!isFocus) {
                return super.onInterceptTouchEvent(event);
            } else {
                return false;//不拦截此事件
            }
        }


        return super.onInterceptTouchEvent(event);
    }

    private boolean hasSlideView(ViewGroup viewGroup, float x, float y) {
        int childCount = viewGroup.getChildCount();
        for (int i = 0; i < childCount; i++) {
            if (viewGroup.getChildAt(i) instanceof ViewGroup) {
                // A ViewGroup that implements ISlideInterface is tested as a whole, and its
                // children are not searched.
                if (viewGroup.getChildAt(i) instanceof ISlideInterface) {
                    boolean isInView = isInView(viewGroup.getChildAt(i), x, y);
                    if (isInView) {
                        return true;
                    }
                } else {
                    boolean hasSlideView = hasSlideView((ViewGroup) viewGroup.getChildAt(i), x, y);
                    if (hasSlideView) {
                        return true;
                    }
                }

            } else {
                if (viewGroup.getChildAt(i) instanceof ISlideInterface) {
                    boolean isInView = isInView(viewGroup.getChildAt(i), x, y);
                    if (isInView) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    private boolean isInView(View view, float x, float y) {

        int[] location = new int[2];
        view.getLocationOnScreen(location);

        if (mInitHeight == -1) {
            //记录ViewPager自身在屏幕上的初始纵坐标
            int[] temp = new int[2];
            getLocationOnScreen(temp);
            mInitHeight = temp[1];
        }
        // x is compared with the raw screen x, while y has the pager's top subtracted; with the
        // pager top at 200 and a child at screen y 500 of height 100, an event y strictly between
        // 300 and 400 matches.
        return x > location[0] && x < location[0] + view.getWidth() && y > (location[1] - mInitHeight) && y < location[1] + view.getHeight() - mInitHeight;
    }


    /**
     * Views are stored in a list created on first use; clean empties that list and releases it.
     */
    public void addInvalidView(View view) {
        if (mInvalidView == null) mInvalidView = new ArrayList<>();
        mInvalidView.add(view);

    }

    public void clean() {
        if (mInvalidView != null) {
            mInvalidView.clear();
            mInvalidView = null;
        }
    }

    /**
     * 自行处理滑动的View，按下时ViewPager不拦截
     */
    public interface ISlideInterface {

    }

}
