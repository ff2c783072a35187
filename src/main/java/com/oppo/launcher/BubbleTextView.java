/*
 * A launcher icon view that shows a shortcut's title above its icon and can paint a rounded bubble
 * behind the first text line. It dims the icon while pressed, sends taps to the launcher, and
 * moves itself across the dock bar through a moving helper. It also keeps live weather drawing
 * info on the icon drawable. applyFromShortcutInfo sets the tag and top drawable, and
 * setCompoundDrawables captures that drawable in mDrawableTop and wraps it for theme callbacks.
 * The weather methods read and write draw info on the same drawable, and onLayout posts a refresh
 * that remaps it to the current weather type. Attaching recreates the top bitmap and detaching
 * recycles it.
 */
package com.oppo.launcher;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.text.Layout;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.SoundEffectConstants;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.Animation;

import com.nearme.launcher.R;
import com.nearme.launcher.appwidget.theme.IActionCallback;
import com.nearme.launcher.appwidget.theme.IThemeDrawableCallback;
import com.nearme.launcher.appwidget.theme.ThemeDrawableCallbackWrapper;
import com.oppo.launcher.animation.DockItemInOutAnimation;
import com.oppo.launcher.settings.Setting;
import com.oppo.launcher.weatherIcon.SnowIconDrawInfo;
import com.oppo.launcher.weatherIcon.ThunderIconDrawInfo;
import com.oppo.launcher.weatherIcon.WeatherIcon;
import com.oppo.launcher.weatherIcon.WeatherIconController;
import com.oppo.launcher.weatherIcon.WeatherIconDrawInfo;

/**
 * TextView that can draw a bubble behind the text.
 */
@SuppressWarnings("deprecation")
public class BubbleTextView extends BaseTextView implements DarkEffect, DockBar.CallBacks, DockItemInOutAnimation.DockItemInOutAnimationListener,
                                                           Animation.AnimationListener, WeatherIcon, IThemeDrawableCallback, IActionCallback {
    /**
     * Index into the left, top, right, bottom array from getCompoundDrawables, so 1 picks the top
     * icon drawable.
     */
    protected static final int TOP_DRAWABLE_ID = 1;

    /** Enables various debugging features. */
    static final boolean DEBUG_ENABLE = false;
    public static final String  TAG   = "BubbleTextView";

    /**
     * CORNER_RADIUS and PADDING_H are in dp; init multiplies them by display density, so at
     * density 2.0 the bubble gets a 16px radius and 8px side padding.
     */
    static final float CORNER_RADIUS    = 8.0f;
    static final float PADDING_H        = 4.0f;
    static final float PADDING_V        = 1.0f;

    static final float SHADOW_LARGE_RADIUS  = 4.0f;
    static final float SHADOW_SMALL_RADIUS  = 1.75f;
    static final float SHADOW_Y_OFFSET      = 2.0f;
    static final int   SHADOW_LARGE_COLOUR  = 0xDD000000;
    static final int   SHADOW_SMALL_COLOUR  = 0xCC000000;

    /**
     * Pixel values derived in init from the dp constants; draw uses them for the bubble shape.
     */
    private float      mCornerRadius;
    private float      mPaddingH;
    private Drawable   mBackground;
    /**
     * Set by layout when the bounds change and cleared by draw once the background bounds are
     * reset, so setBounds runs only after a size or position change.
     */
    private boolean    mBackgroundSizeChanged;
    private Paint      mPaint;
    /**
     * Starts at -1, outside the 0..255 alpha range, so the first onSetAlpha call always applies.
     */
    private int        mPrevAlpha = -1;
    private final RectF mRect = new RectF();
    /**
     * Read from styled attribute index 0; when true, draw paints the rounded bubble behind the
     * text.
     */
    private boolean mHaveShadow;

    protected DarkEffect.DarkEffectListener mDarkEffectListener;
    private IThemeDrawableCallback          mThemeDrawableCallback;
    private int                             mIconSnowHeight;
    /**
     * Bubble color's own alpha as a 0..1 fraction, used to scale the view alpha in onSetAlpha.
     */
    private float                           mBubbleColorAlpha;
    /**
     * Reused buffer for getGlobalVisibleRect in fillDrawInfo, so no new Rect is made on each
     * layout.
     */
    private Rect                            mGlobalVisibleRect = new Rect();
    /**
     * Remembered so checkRebind can rebuild the icon in the same dock or workspace form.
     */
    private boolean                         mInDockBar = false;
    /**
     * Assigned in setCompoundDrawables only when the new top drawable is a FastBitmapDrawable; the
     * dark effect, alpha and theme callbacks act on it.
     */
    protected FastBitmapDrawable            mDrawableTop;

    private CheckLongPressHelper            mLongPressHelper;

    /**
     * Created lazily on the first startMove and reused; isMoving reports false while it is null.
     */
    private DockBar.MovingHelper            mMovingHelper;

    float mXMove = 0f;
    float mYMove = 0f;

    /**
     * Set when an animation reaches its halfway point, so onAnimationEnd skips a second icon swap
     * and only resets the flag for the next animation.
     */
    private boolean mIsOnAnimationHalfDone = false;


    public BubbleTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        // Only index 0 of the styled attributes is read, and the TypedArray is recycled straight
        // away.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.BubbleTextView, defStyle, 0);
        mHaveShadow = a.getBoolean(0, false);
        a.recycle();

        // init runs after mHaveShadow is known, and it reads the background and resources the
        // superclass constructor has already set up.
        init(context);
    }

    public BubbleTextView(Context context) {
        this(context, null);
    }

    public BubbleTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void init(Context context) {
        // One long-press helper per view; onTouchEvent posts it on down and cancels it on up or
        // cancel.
        mLongPressHelper = new CheckLongPressHelper(this);

        // Keeps the background drawable so draw can paint it itself with scroll compensation, with
        // verifyDrawable and drawableStateChanged keeping it animated and stateful.
        mBackground = getBackground();

        Resources r = getContext().getResources();

        int bubbleColor = r.getColor(R.color.bubble_dark_background);
        mIconSnowHeight = r.getInteger(R.integer.config_IconSnowHeight);

        if (mHaveShadow) {
            mPaint = new Paint();
            mPaint.setColor(bubbleColor);
            
        } else {
            mPaint = new Paint();
            mPaint.setColor(bubbleColor);
        }


        // Example: a bubble color with alpha 0xCC gives 204/255 = 0.8, and onSetAlpha later
        // multiplies this by the view alpha.
        int alpha = Color.alpha(bubbleColor);
        mBubbleColorAlpha = (float)alpha/255;

        final float scale = r.getDisplayMetrics().density;
        mCornerRadius =   CORNER_RADIUS * scale;
        mPaddingH =       PADDING_H * scale;

        // Scaled touch slop for this device, in pixels.
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /**
     * Builds the icon from a shortcut. Dock-bar icons get an empty title. The icon comes from the
     * item's own instance when there is one, otherwise from its raw bitmap.
     * setCompoundDrawablesWithIntrinsicBounds goes through the setCompoundDrawables override
     * below, which recycles the old top bitmap and captures the new one.
     */
    public void applyFromShortcutInfo(ShortcutInfo info, IconCache iconCache, boolean bInDockBar) {
        // checkRebind passes null, so the shared cache instance is used then.
        if (iconCache == null) {
            iconCache = IconCache.getInstance();
        }

        // icon text
        setText(bInDockBar ? "" : info.getTitleString());

        FastBitmapDrawable iconDrawable = null;
        if (info != null && info.mInstance != null) {
            Context context = iconCache.mContext;
            iconDrawable = info.mInstance.createFastBitmap(context, bInDockBar);
        } else if (info != null && info.getIcon() != null) {
            iconDrawable = new FastBitmapDrawable(info.getIcon());
        }

        setCompoundDrawablesWithIntrinsicBounds(null, iconDrawable, null, null);
        setTag(info);
        
        // Stored after the drawables are set so a later checkRebind repeats the same dock choice.
        mInDockBar = bInDockBar;

        invalidate();
    }

    @Override
    public void layout(int l, int t, int r, int b) {
        // Any change of position or size marks the background for new bounds before the next draw.
        if (getLeft() != l || getRight() != r || getTop() != t || getBottom() != b) {
            mBackgroundSizeChanged = true;
        }
        super.layout(l, t, r, b);
    }

    @Override
    protected boolean verifyDrawable(Drawable who) {
        // Lets the background drawable's own invalidation requests redraw this view.
        return who == mBackground || super.verifyDrawable(who);
    }

    @Override
    protected void drawableStateChanged() {
        // Pushes pressed and focused states to the held background, since draw paints it outside
        // the normal background path.
        Drawable d = mBackground;
        if (d != null && d.isStateful()) {
            d.setState(getDrawableState());
        }
        super.drawableStateChanged();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A down outside the touch area is consumed and ignored, so no dark effect or long-press
        // check starts.
        if ((event.getAction() == MotionEvent.ACTION_DOWN)
            && !checkTouchArea(event)) {
            return true;
        }

        switch (event.getAction()) {
         case MotionEvent.ACTION_DOWN:
            if (mDarkEffectListener != null) {
            mDarkEffectListener.onSetDarkEffect(this);
            }
            // The press time is kept so ACTION_UP can tell a quick tap from a long hold.
            mLongPressHelper.postCheckForLongPress();
            mTouchTime = SystemClock.uptimeMillis();
            
            break;

        case MotionEvent.ACTION_UP:
            mLongPressHelper.cancelLongPress();
            long time = SystemClock.uptimeMillis() - mTouchTime;
            Workspace workspace = null;
            if (mLauncher != null) {
                workspace = mLauncher.getWorkspace();
            }
            // && binds tighter than ||, so this reads as (launcher present, inside the area, held
            // at most 500 ms) or the workspace is spring-loaded. Example: a 600 ms press inside
            // the area in normal mode takes the else branch and gets performClick and
            // clearDarkEffect. Since workspace is set only when mLauncher is non-null, the
            // spring-loaded case also has a launcher.
            if ((mLauncher != null) // mLauncher可能为空
                && checkTouchArea(event)
                && (time <= 500)
                || (workspace != null && workspace.isSpringLoaded())) {
                playSoundEffect(SoundEffectConstants.CLICK);
                mLauncher.onClick(this);
            } else {
                if (checkTouchArea(event)) {
                    performClick();
                }
                clearDarkEffect();
            }
            break;
        // A cancelled gesture restores the icon and drops any pending long-press.
        case MotionEvent.ACTION_CANCEL:
            clearDarkEffect();
            mLongPressHelper.cancelLongPress();
            break;
        }
        // Returns true for every action so the view keeps getting the rest of the gesture.
        return true;
    }

    @Override
    public void draw(Canvas canvas) {
        final Drawable background = mBackground;
        if (background != null) {
            final int scrollX = getScrollX();
            final int scrollY = getScrollY();

            if (mBackgroundSizeChanged) {
                background.setBounds(0, 0,  getRight() - getLeft(), getBottom() - getTop());
                mBackgroundSizeChanged = false;
            }

            // The OR is zero only when both scroll offsets are zero. Otherwise the canvas is
            // shifted by the scroll so the background stays fixed to the view's frame.
            if ((scrollX | scrollY) == 0) {
                background.draw(canvas);
            } else {
                canvas.translate(scrollX, scrollY);
                background.draw(canvas);
                canvas.translate(-scrollX, -scrollY);
            }
        }

        // draw the bubble behind the text
        if (mHaveShadow) {
            // The bubble covers only the first text line, widened by mPaddingH on each side.
            // Example: compound padding 10, line from 20 to 80, padding 8 gives left 22 and right
            // 98, unless the view's right edge is closer.
            Layout layout = getLayout();
            RectF r = mRect;
            int left = getCompoundPaddingLeft();
            int top = getExtendedPaddingTop();

            // get line bounds relative to the text
            r.set(left + layout.getLineLeft(0) - mPaddingH, layout.getLineTop(0) + top,
                    Math.min(left + layout.getLineRight(0) + mPaddingH, getScrollX() + getRight() - getLeft()),
                    layout.getLineBottom(0) + top);
            canvas.drawRoundRect(r, mCornerRadius, mCornerRadius, mPaint);
        }

        // Called after the bubble so the text and icon are drawn on top of it.
        super.draw(canvas); // draw text, etc.
    }


    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (mBackground != null) {
            // Registered on attach and cleared on detach so the background holds no callback to a
            // detached view.
            mBackground.setCallback(this);
        }

        // Rebuilds the top bitmap that onDetachedFromWindow recycled, so a reattached icon can
        // draw again.
        checkRecreateTopDrawable();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (mBackground != null) {
            mBackground.setCallback(null);
        }

        checkRecycleTopDrawable();

    }

    @Override
    protected boolean onSetAlpha(int alpha) {

        // The bubble paint gets the view alpha scaled by the bubble color's alpha. Example: 0.8 ×
        // 128 gives 102. The top icon gets the plain view alpha.
        if(mPrevAlpha != alpha){ // 避免多次调用，减少mPaint.setAlpha()次数
            mPrevAlpha = alpha;
            mPaint.setAlpha((int)(mBubbleColorAlpha * alpha));

            if(mDrawableTop != null)
                mDrawableTop.setAlpha(alpha);

            super.onSetAlpha(alpha);
        }
        // Returning true tells the view system this view applies alpha itself.
        return true;
    }
    


    @Override
    public void setCompoundDrawables(Drawable left, Drawable top,
                             Drawable right, Drawable bottom) {
        // The outgoing top bitmap is recycled before the new drawables replace it.
        checkRecycleTopDrawable();

        super.setCompoundDrawables(left, top, right, bottom);

        // 注意：只处理top Drawable
        Drawable[] drawables = getCompoundDrawables();

        // Cleared first so a top drawable that is not a FastBitmapDrawable leaves no theme
        // callback, and checkPerformClick then returns false.
        mThemeDrawableCallback = null;

        if( (drawables != null) && (drawables[TOP_DRAWABLE_ID] != null) && (drawables[TOP_DRAWABLE_ID] instanceof FastBitmapDrawable)) {
           mDrawableTop = (FastBitmapDrawable)drawables[TOP_DRAWABLE_ID];

           // recreate restores a bitmap that may have been recycled while it was detached or
           // swapped out.
           mDrawableTop.recreate();
           mThemeDrawableCallback = new ThemeDrawableCallbackWrapper(mDrawableTop);
        }

    }
    
    /**
     * dim the top icon while pressed
     */
    @Override
    public void setDarkEffect() {
    	if (mDrawableTop != null) {
    		mDrawableTop.setAlphaDark();
    		mDrawableTop.setColorFilterDark();
    	}
    }

    /**
     * restore the top icon's color filter and alpha
     */
    @Override
    public void clearDarkEffect() {
    	if (mDrawableTop != null) {
    		mDrawableTop.setColorFilter(null);
    		mDrawableTop.setAlphaDefault();
    	}
    }
    /**
     * add listener to this view
     */
    @Override
    public void setDarkEffectListener(DarkEffect.DarkEffectListener listener){
    	mDarkEffectListener = listener;
    }

    /**
     * reset the unsettle event after update unread num
     */
    public void updateShortcutUnreadNum(int unreadNum) {
        // The unread count is written onto the item's tag. The drawing cache is destroyed so a
        // cached image cannot show the old count.
        Object tag = getTag();
        if (tag != null && tag instanceof ItemInfo) {
            ItemInfo info = (ItemInfo)tag;
            info.unreadNum = unreadNum;
        }
        destroyDrawingCache();
        reInitUnsettleEventRect();
        invalidate();
    }
    
    /*
     * DOCK BAR: movement is driven by DockBar.MovingHelper via startMove()/endMove()
     */
    @Override
    public void startMove(int dx, int dy, boolean horizontal) {
        // mMovingHelper只创建一次
        if (mMovingHelper == null) {
            mMovingHelper = DockBar.MovingHelper.getInstance(this, super.getContext());
        }

        // The helper starts from the view's current left and top with the given delta;
        // computeScroll then steps it each frame.
        mMovingHelper.startMove(getLeft(), getTop(), dx, dy, horizontal);
        invalidate();
    }

    @Override
    public void endMove() {
        if (mMovingHelper != null) {
            mMovingHelper.endMove();
            // The parent's computeScroll and invalidate run only while the view still has a
            // parent.
            ViewGroup parent = (ViewGroup)getParent();
            if (parent != null) {
                parent.computeScroll();
                invalidate();
            }
        }
    }

    @Override
    public boolean isMoving() {
        return mMovingHelper != null ? mMovingHelper.isMoving() : false;
    }

    /**
     * 根据mMovingHelper计算出当前的偏移
     */
    @Override
    public void computeScroll() {
        // Does nothing unless a dock move is running. While the helper still returns true the
        // frame follows it. When it finishes, endMove runs and then the final position is applied
        // once more. invalidate keeps frames coming until then.
        if (!isMoving()) {
            return;
        }

        if (mMovingHelper.computeScrollOffset()) {
            updateFrame();

        } else {
            endMove();
            updateFrame();
        }
        invalidate();
    }

    /**
     * 更新Frame位置
     */
    private void updateFrame() {
        // The helper's current x and y are used as the new absolute left and top, and width and
        // height stay unchanged.
        int scrollX = mMovingHelper.getCurrX();
        int scrollY = mMovingHelper.getCurrY();
        int w = getWidth();
        int h = getHeight();

        int left = scrollX;
        int top = scrollY;
        int right = left + w;
        int bottom = top + h;
        layout(left, top, right, bottom);
    }


	@Override
	public void onAnimationHalfDone() {

		// Main-menu items swap their icon at the animation midpoint: the home bitmap while the
		// all-apps view is open, otherwise the all-apps bitmap.
		mIsOnAnimationHalfDone = true;

        ItemInfo itemInfo = (ItemInfo) getTag();

        if ( itemInfo != null && itemInfo.isMainMenu ){
            LauncherApplication app = (LauncherApplication) getContext().getApplicationContext();
            Launcher launcher = app.getLauncher();
            if ( launcher != null && launcher.isAllAppsCustomizeOpen() ){
                setCompoundDrawablesWithIntrinsicBounds(null, new FastBitmapDrawable(Utilities.getHomeBitmap(getContext())), null, null);
            }else{
            	setCompoundDrawablesWithIntrinsicBounds(null,new FastBitmapDrawable(Utilities.getAllAppsBitmap(getContext())), null, null);
           }
        }
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}

	@Override
	public void onAnimationEnd(Animation animation) {
        // If the halfway callback never fired, the same icon swap is done here at the end;
        // otherwise the flag is reset for the next animation.
        if ( ! mIsOnAnimationHalfDone ){
            ItemInfo itemInfo = (ItemInfo) getTag();

            if ( itemInfo != null && itemInfo.isMainMenu ){
                LauncherApplication app = (LauncherApplication) getContext().getApplicationContext();
                Launcher launcher = app.getLauncher();
                if ( launcher != null && launcher.isAllAppsCustomizeOpen() ){
                    setCompoundDrawablesWithIntrinsicBounds(null, new FastBitmapDrawable(Utilities.getHomeBitmap(getContext())), null, null);
                }else{
                	setCompoundDrawablesWithIntrinsicBounds(null,new FastBitmapDrawable(Utilities.getAllAppsBitmap(getContext())), null, null);
               }
            }
        }else{
            mIsOnAnimationHalfDone = false;
        }
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}
	
	
	
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        final BubbleTextView view = this;

        // Posted so it runs after layout finishes and getGlobalVisibleRect sees the final
        // position. Only icons that already carry weather draw info are refreshed. The info is
        // remapped to the current weather type and refilled with position data, and the controller
        // is told only when equals reports a change.
        post(new Runnable() {
            @Override
            public void run() {
                WeatherIconDrawInfo drawInfo = view.getDrawInfo();

                if (drawInfo != null) {
                    int type = Setting.getWeatherType();
                    WeatherIconDrawInfo newDrawInfo = mapWeatherIconDrawInfo(drawInfo, type);

                    fillDrawInfo(newDrawInfo);

                    if ( ! newDrawInfo.equals(drawInfo) ) {
                        WeatherIconController.getInstance().updateIcon(view, newDrawInfo);
                    }
                    
                }
            }
        });
    }

    @Override
    public FastBitmapDrawable getFastBitmapDrawable() {
        // Returns null when there is no top icon; the cast expects any top drawable to be a
        // FastBitmapDrawable.
        Drawable[] ds = getCompoundDrawables();
        Drawable d = ds[TOP_DRAWABLE_ID];
        return (FastBitmapDrawable)d;
    }

    @Override
    public void onDrawIcon(WeatherIconDrawInfo newInfo) {
        // New info is handed to the icon drawable. postInvalidate queues the redraw on the UI
        // thread, so this works from a non-UI caller.
        FastBitmapDrawable d = getFastBitmapDrawable();

        if (d != null) {
            if (newInfo != null) {
                d.updateWeatherIconDrawInfo(newInfo);
            }
        }
        postInvalidate();
    }

    @Override
    public void initDrawInfo(int type) {
        // Turns the icon's current draw info, or null, into one for the given weather type and
        // stores it back on the drawable.
        WeatherIconDrawInfo drawInfo = getDrawInfo();
        drawInfo = mapWeatherIconDrawInfo(drawInfo, type);

        setDrawInfo(drawInfo);
    }

    @Override
    public void removeDrawInfo() {
        // With the draw info cleared on the drawable, getDrawInfo returns null and the onLayout
        // refresh stops acting on this icon.
        setDrawInfo(null);
        postInvalidate();
    }

    @Override
    public WeatherIconDrawInfo getDrawInfo() {
        WeatherIconDrawInfo r = null;
        
        FastBitmapDrawable d = getFastBitmapDrawable();
        if (d != null) {
            r = d.getWeatherIconDrawInfo();
        }
        return r;
    }

    @Override
    public void setDrawInfo(WeatherIconDrawInfo drawInfo) {
        FastBitmapDrawable d = getFastBitmapDrawable();

        if (d != null) {
            d.setWeatherIconDrawInfo(drawInfo);
        }
    }

    /**
     * 返回图标高度，一般用于天气图标雪厚度检测
     */
    protected int getDrawInfoHeight() {
        // Returns 0 when there is no top drawable, no bitmap, or a recycled bitmap; callers take 0
        // as an unknown height and only log it.
        FastBitmapDrawable d = getFastBitmapDrawable();
        if (d == null) {
            return 0;
        }

        Bitmap bitmap = d.getBitmap();

        if (bitmap != null && !bitmap.isRecycled()) {
            return bitmap.getHeight();
        }

        return 0;
    }

    protected void fillDrawInfo(WeatherIconDrawInfo drawInfo) {
        // Tags that are not ItemInfo skip the position data, but the snow thickness below still
        // applies.
        Object o = getTag();
        ItemInfo itemInfo = null;

        if (o instanceof ItemInfo) {
            itemInfo = (ItemInfo) o;
        }

        if (itemInfo != null) {
            if (drawInfo != null) {
                Resources r = getContext().getResources();

                // Cell coordinates, screen rectangle, square icon size, paddings and the dock flag
                // let the weather drawing line up with this icon on screen.
                drawInfo.setCellXY(itemInfo.cellX, itemInfo.cellY);
                
                boolean isValid = getGlobalVisibleRect(mGlobalVisibleRect);
                // When the view is not visible on screen the call returns false and the cell
                // rectangle is left as it was.
                if ( isValid) {
                    drawInfo.setCellRect(mGlobalVisibleRect);
                    
                } else {
                    Log.w(TAG, "getGlobalVisibleRect false!!");
                }
                int width = Utilities.getIconWidth();
                drawInfo.setIconWH(width, width);

                drawInfo.setPaddingTop(r.getDimensionPixelSize(R.dimen.app_icon_padding_top));
                drawInfo.setDrawablePadding(r.getDimensionPixelSize(R.dimen.app_icon_drawablePadding));
                
                // -101: dock bar container
                if (LauncherSettings.Favorites.CONTAINER_HOTSEAT == itemInfo.container) {
                    drawInfo.setIsDockBar(true);
                }
            }
        }

        // Snow thickness is the bitmap height divided by the configured snow height with integer
        // division. Example: a 144px icon with a setting of 12 gives 12.
        if (drawInfo instanceof SnowIconDrawInfo) {
            int height = getDrawInfoHeight();
            if (height > 0) {
                ((SnowIconDrawInfo)drawInfo).setMaxThickness(height / mIconSnowHeight);
            } else {
                Log.e(TAG, "fillDrawInfo getDrawInfoHeight return 0!");
            }
        }
    }

    // sourceDrawInfo为null时新建并填充
    protected WeatherIconDrawInfo mapWeatherIconDrawInfo(WeatherIconDrawInfo sourceDrawInfo, int type) {
        // Each known type returns a new object. Whether sourceDrawInfo is null decides between a
        // fresh filled object and a copy, and copies are built from the drawable's current
        // getDrawInfo, not from the argument. An unknown type returns the argument unchanged.
        WeatherIconDrawInfo drawInfo = sourceDrawInfo;

        switch (type) {
        case Setting.LIVE_WEATHER_TYPE_DYNAMIC:
            if (drawInfo == null) {
                drawInfo = new WeatherIconDrawInfo(this);
                fillDrawInfo(drawInfo);

            } else {
                drawInfo = new WeatherIconDrawInfo(getDrawInfo());
            }
            break;

        case Setting.LIVE_WEATHER_TYPE_NONE:
            if (drawInfo == null) {
                drawInfo = new WeatherIconDrawInfo(this);
                fillDrawInfo(drawInfo);

            } else {
                drawInfo = new WeatherIconDrawInfo(getDrawInfo());
            }
            break;

        case Setting.LIVE_WEATHER_TYPE_DANDELION:
        case Setting.LIVE_WEATHER_TYPE_SUNNY:
        case Setting.LIVE_WEATHER_TYPE_RAIN:
        case Setting.LIVE_WEATHER_TYPE_FOG:
        case Setting.LIVE_WEATHER_TYPE_CLOUDY:
            if (drawInfo == null) {
                drawInfo = new WeatherIconDrawInfo(this);
                fillDrawInfo(drawInfo);

            } else {
                drawInfo = new WeatherIconDrawInfo(getDrawInfo());
            }
            break;

        case Setting.LIVE_WEATHER_TYPE_SNOW:
            if (drawInfo == null) {
                // Snow and thundershower types get their own draw info subclasses; every other
                // listed type uses the base class.
                drawInfo = new SnowIconDrawInfo(this);
                fillDrawInfo(drawInfo);

            } else {
                drawInfo = new SnowIconDrawInfo(getDrawInfo());

                // Copies skip fillDrawInfo, so the snow thickness is set here from the bitmap
                // height.
                int height = getDrawInfoHeight();
                if (height > 0) {
                    ((SnowIconDrawInfo)drawInfo).setMaxThickness(height / mIconSnowHeight);
                    
                } else {
                    Log.e(TAG, "mapWeatherIconDrawInfo getDrawInfoHeight return 0!");
                }
            }
            break;

        case Setting.LIVE_WEATHER_TYPE_THUNDERSHOWER:
            if (drawInfo == null) {
                drawInfo = new ThunderIconDrawInfo(this);
                fillDrawInfo(drawInfo);

            } else {
                drawInfo = new ThunderIconDrawInfo(getDrawInfo());
            }
            break;

        default:
            break;
        }
        return drawInfo;
    }
    


    /**
     * Attach, detach and drawable replacement call these two helpers so the top bitmap is recycled
     * and rebuilt in matching pairs.
     */
    private void checkRecreateTopDrawable() {
         FastBitmapDrawable fbd = getTopFastBitmapDrawableImpl();
         if (fbd !=null) {
             fbd.recreate();
         }
    }
    private void checkRecycleTopDrawable(){
         FastBitmapDrawable fbd = getTopFastBitmapDrawableImpl();
         if (fbd != null) {
             fbd.recycle();
         }
    }
    private FastBitmapDrawable getTopFastBitmapDrawableImpl() {
        FastBitmapDrawable fbd = null;
        Drawable[] ds = getCompoundDrawables();
        // The length check keeps index 1 in range, and instanceof also rejects a null slot.
        if (ds != null && ds.length >= 2 &&
                 ds[TOP_DRAWABLE_ID] instanceof FastBitmapDrawable) {
             fbd = (FastBitmapDrawable) ds[TOP_DRAWABLE_ID];
        }
        return fbd;
    }
    
    
    
    //** Add for Theme **//

	@Override
	public boolean checkPerformClick(View v) {
		// False when no FastBitmapDrawable top icon has been wrapped; otherwise the theme wrapper
		// decides.
		boolean r = false;
		if (mThemeDrawableCallback != null) {
			r = mThemeDrawableCallback.checkPerformClick(v);
		}
		return r;
	}

	@Override
	public void onActionResume() {
        // support theme
        if ( mDrawableTop instanceof IActionCallback ) {
            ((IActionCallback)mDrawableTop).onActionResume();
        }
	}

	@Override
	public void onActionPause() {
        if ( mDrawableTop instanceof IActionCallback ) {
            ((IActionCallback)mDrawableTop).onActionPause();
        }
	}

    @Override
    public void checkRebind() {
        // A pending rebind request rebuilds the icon from its tag, keeping dock state and using
        // the shared icon cache. The flag is then cleared so the rebuild happens once per request.
        ShortcutInfo info = getShortcutInfo();
        if (info != null && info.isRequestRebind()) {
            applyFromShortcutInfo(info, null, mInDockBar);
            info.setRequestRebind(false);
        }
    }

    public final ShortcutInfo getShortcutInfo() {
        // Returns null for a missing tag or any tag that is not a ShortcutInfo.
        Object o = getTag();
        if (o instanceof ShortcutInfo) {
            o = (ShortcutInfo) o;

        } else {
            o = null;
        }
        return (ShortcutInfo)o;
    }
}
