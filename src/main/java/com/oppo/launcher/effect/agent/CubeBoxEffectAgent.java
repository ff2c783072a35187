/*
 * Gives the pages of a PagedView a cube-like turn about the Y axis while scrolling, and can fade
 * neighbouring pages. The angle grows linearly with how far the scroll position is past a page's
 * left edge. Both entry points pick a path from the looping setting. Without looping, rotation and
 * alpha go straight onto each visible child view. With looping, they are stored in each PageInfo's
 * mRotateY and mAlpha, and the page is then invalidated. restoreParameters resets every page's
 * alpha, scale and rotation.
 */
package com.oppo.launcher.effect.agent;

import android.view.View;

import com.oppo.launcher.PagedView;
import com.oppo.launcher.effect.EffectAgent;

import java.util.ArrayList;

public class CubeBoxEffectAgent extends EffectAgent
{
	private static final String TAG = "CubeBoxEffectAgent";
	
    private static final boolean DEBUG = false;

    private static final float MAX_ROTATION = 90f;

	/**
	 * Main menu and workspace share the same cube logic, so this and applyWorkspaceEffect differ
	 * only by their override.
	 */
	@Override
	public void applyMainMenuEffect(int screenCenter) {
		if (mPagedView.isLoopingEnabled()) 
		{
			applyLoopCubeBoxEffect(screenCenter);
		}
		else
		{
			applyCubeBoxEffect(screenCenter);
		}
	}

	@Override
	public void applyWorkspaceEffect(int screenCenter) {
		if (mPagedView.isLoopingEnabled()) 
		{
			applyLoopCubeBoxEffect(screenCenter);
		}
		else
		{
			applyCubeBoxEffect(screenCenter);
		}
	}
	
	/**
     *非Looping模式下启动CUBEBOX效果函数：
     * 直接对可见页面View的旋转角度和透明度进行修改。
     *
     * @param screenCenter the current screen center
     */
    public void applyCubeBoxEffect(int screenCenter) {
    	// If the view is currently switching the state we do not run any animation.
        if (mPagedView.isSwitchingState()) return;

        // Fills a two-slot inclusive range, so the loop below uses <= to include the right page.
        mPagedView.getVisiblePages(mTempVisiblePagesRange);//获取当前可见的页面索引
        final int leftScreen = mTempVisiblePagesRange[0];
        final int rightScreen = mTempVisiblePagesRange[1];

        //遍历所有可见页面
        for (int i = leftScreen; i <= rightScreen; i++) {
            View layout = mPagedView.getChildAt(i);
            if (layout != null) {
            	float scrollProgress = mPagedView.getScrollProgress(screenCenter, layout, i);
                int pageWidth = layout.getWidth();
                int pageHeight = layout.getHeight();

                //计算当前页面左右两侧的位置
                final int pageDistance = pageWidth;
                final int pageLeft = i * pageDistance;
                final int pageRight = pageLeft + pageDistance;

                //计算当前View的旋转角度degrees。注意，此处为线性关系，非正余弦关系。
                final int currentScroll = mPagedView.getScrollX();
                // The int difference times a float constant gives float math, so small offsets are
                // not truncated; e.g. width 1080, page 1 (left 1080), scrollX 1620 gives (540 *
                // 90) / 1080 = 45 degrees.
                float degrees = ((currentScroll - pageLeft) * MAX_ROTATION) / pageDistance;

                //设置View的旋转角度
                if((-MAX_ROTATION < degrees) && (degrees < MAX_ROTATION)) {
                    layout.setRotationY(degrees);
                }
                //如果使能了透明度变化
                if (mPagedView.getFadeInAdjacentScreens()) {
                    // A scrollProgress of ±0.25 gives alpha 0.75; a progress magnitude above 1
                    // would give a negative alpha.
                    float alpha = 1.0f - Math.abs(scrollProgress);
                    layout.setAlpha(alpha);
                }
                layout.invalidate();
            }
        }
    }

    /**
     *Looping模式下启动CUBEBOX效果函数：
     * 设置每页PageInfo的rotateY, alpha等属性。
     *
     * @param screenCenter the current screen center
     */
    public void applyLoopCubeBoxEffect(int screenCenter) {
    	//如果正在切换页面状态或处于SpringLoaded状态则返回
        if (mPagedView.isSwitchingState() || mPagedView.isSpringLoaded()) return;

        ArrayList<PagedView.PageInfo> screenPageInfo = mPagedView.getVisiblePages();//获取当前可见的页面信息
        for (PagedView.PageInfo pageInfo : screenPageInfo) {
            int i = pageInfo.mIndex;
            View layout = mPagedView.getChildAt(i);
            if (layout != null) {
            	float scrollProgress = mPagedView.getScrollProgress(pageInfo);
                int width = layout.getWidth();
                int height = layout.getHeight();

                //计算当前页面左右两侧的位置
                final int pageLeft = pageInfo.mLowerBound;
                final int pageRight = pageInfo.mLowerBound + width;

                //计算当前View的旋转角度degrees。注意，此处为线性关系，非正余弦关系。
                final int currentScroll = mPagedView.getScrollX();
                float degrees = ((currentScroll - pageLeft) * MAX_ROTATION) / width;

                //设置View的旋转角度
                if((-MAX_ROTATION < degrees) && (degrees < MAX_ROTATION)) {
                	pageInfo.mRotateY = degrees;
                }
                //如果使能了透明度变化
                if (mPagedView.getFadeInAdjacentScreens()) {
                    float alpha = 1.0f - Math.abs(scrollProgress);
                    pageInfo.mAlpha = alpha;
                }
                // Only the PageInfo values change here, so invalidating asks for a redraw that
                // uses them.
                layout.invalidate();
            }
        }
    }

	@Override
	protected void backUpParameters() {
		super.backUpParameters();
	}

	@Override
	protected void restoreParameters() {
		super.restoreParameters();
		
		//恢复PagedView中各项的动画参数
		dispatchRestoreTransformation();
	}
	
	//直接设置PagedView中各项
	private void dispatchRestoreTransformation()
	{
		// If mPagedView is null, count stays 0 and no page is touched.
		int count = 0;
		PagedView view = mPagedView;
		if (view != null) {
			count = view.getChildCount();
        }
        for (int i = 0; i < count; i++) 
        {
            View page = view.getPageAt(i);
            restoreChildViewTransformation(page);
        }
	}
	private void restoreChildViewTransformation(View view)
	{
		if (view != null)
		{
			view.setAlpha(1);
        	view.setScaleX(1);
        	view.setScaleY(1);
        	view.setRotationY(0);
        	// Translation X is reset only when looping is off.
        	if (!mPagedView.isLoopingEnabled()) {
            	view.setTranslationX(0);
			}
        }
	}
}
