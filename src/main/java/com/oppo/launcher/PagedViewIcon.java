/*
 * A launcher icon view that shows an application's icon bitmap above its title and handles touches
 * in two modes chosen by the shared DragLayer.sTidyUping flag. Outside tidy-up, a press darkens
 * the icon through the dark-effect listener and schedules a long-press check, and a quick release
 * inside the touch area is passed to the main menu as a click. During tidy-up, draw wobbles the
 * canvas through a small cyclic rotation table around a random pivot picked by initTransValue,
 * onDraw adds an uninstall badge in the top-left corner, and a release after pressing that badge
 * posts an uninstall request to the launcher. applyFromApplicationInfo must run before
 * initTransValue, which reads the drawable it creates.
 */
package com.oppo.launcher;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.DynamicDrawableSpan;
import android.text.style.ImageSpan;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.SoundEffectConstants;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.Transformation;

import com.nearme.launcher.R;

public class PagedViewIcon extends BaseTextView implements DarkEffect, IShakeInterface{
    
    @SuppressWarnings("unused")
    private static final boolean DEBUG = false;
    private static final boolean DEBUG_DEL = false;
    private static final boolean DEBUG_EVENT = false;
    
    private static final String TAG = "PagedViewIcon";

    /**
     * Reused across draws and created lazily by convertCanvas; its matrix is overwritten, not
     * accumulated, on each call because the rotate methods use setRotate.
     */
    private Transformation mTransformation;
    /**
     * Pivot of the wobble rotation in view coordinates, picked at random inside the icon bounds by
     * initTransValue.
     */
    private float mMiddleX = 0.0f;
    private float mMiddleY = 0.0f;
    /**
     * Selects which rotation table getTransformation steps through: ROTATE_ONLY or
     * ROTATE_TRANSLATE.
     */
    private int mTransType = ROTATE_TRANSLATE;
    /**
     * Step counter into the eight-entry rotation tables; initTransValue seeds it with 0 to 9, and
     * each step wraps it back into 0 to 7.
     */
    private int mNum;
    
    FastBitmapDrawable mDrawableTop;
    
    private CheckLongPressHelper mLongPressHelper;

    private  int mDelIconLeftPadding;
    private  int mDelIconTopPadding;

    /**
     * Set when a tidy-up ACTION_DOWN lands in the uninstall hit area, read on ACTION_UP, and reset
     * on both up and cancel.
     */
    private boolean mPressedDelIcon = false;

    /**
     * While true, draw skips the wobble transform even during tidy-up.
     */
    private boolean mFreezing = false;

    private Paint mPaint = new Paint();

    protected ApplicationInfo mApplicationInfo;

    public ApplicationInfo getApplicationInfo() {
        return mApplicationInfo;
    }
    
    DarkEffect.DarkEffectListener mDarkEffectListener;

    private boolean mIsInEditorMode = false;
    
    private Drawable mNewInstallPrefix;

    public PagedViewIcon(Context context) {
        this(context, null);
    }

    public PagedViewIcon(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PagedViewIcon(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();

        final int cellWidth = Launcher.getCellWidth();
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.PagedViewIcon,
                defStyle, 0);
        int delIconLeftPadding = this.getResources().getInteger(R.integer.config_uninstall_app_leftpadding);
        // Left padding of the uninstall badge as a percentage of the cell width, e.g. a 200 px
        // cell and a config value of 10 give 200 * 10 / 100 = 20 px; integer division truncates
        // any fraction.
        mDelIconLeftPadding = cellWidth * delIconLeftPadding / 100;
        mDelIconTopPadding = a.getDimensionPixelSize(3, 0);
        a.recycle();

        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        setFocusable(false);
        mNewInstallPrefix = Utilities.getNewInstallPrefix(context);

        mPaint.setFilterBitmap(true);
    }

    private void init() {
        mLongPressHelper = new CheckLongPressHelper(this);
    }
    
    public void applyFromApplicationInfo(ApplicationInfo info, boolean scaleUp,
            HolographicOutlineHelper holoOutlineHelper) {
        mApplicationInfo = info;
        
        // The bitmap is wrapped so that the dark effect can later change its alpha and color
        // filter.
        mDrawableTop = new FastBitmapDrawable(info.iconBitmap);
        
        setCompoundDrawablesWithIntrinsicBounds(null, mDrawableTop, null, null);
        
        if (info != null && info.mIsNew == 1) {
            // The leading space is a placeholder character that the ImageSpan below replaces with
            // the new-install badge, so a title "Mail" is shown as the badge followed by "Mail".
            SpannableString sp = new SpannableString(" " + info.title);
            sp.setSpan(new ImageSpan(mNewInstallPrefix, DynamicDrawableSpan.ALIGN_BASELINE),
                    0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            setText(sp);
        } else {
            setText(info.title);
        }
        // The tag carries the info so that code handling this view, such as the main menu click,
        // can get back to it.
        setTag(info);
        
    }
    
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawDelIcon(canvas);
    }

    @Override
    public void setFreezing(boolean freezing) {
        mFreezing = freezing;
    }

    @Override
    public void initTransValue() {
        Rect compoundRect = new Rect();
        mDrawableTop.copyBounds(compoundRect);
        
        int compoundPaddingLeft = getCompoundPaddingLeft();
        int compoundPaddingRight = getCompoundPaddingRight();

        int right = getRight();
        int left = getLeft();
        int hspace = right - left - compoundPaddingRight - compoundPaddingLeft;
        
        int canvasleft, canvastop;
        // The pivot area starts at the left compound padding plus half the leftover width and at
        // the top padding; a random fraction of the icon bounds' width and height is then added to
        // each.
        canvasleft =  compoundPaddingLeft + (hspace - compoundRect.height()) / 2;
        canvastop = getPaddingTop();
        
        mMiddleX = (float) (canvasleft + compoundRect.width() * Math.random());
        mMiddleY = (float) (canvastop + compoundRect.height() * Math.random());
        
        // About one in five icons only rotate while the rest rotate and shift, so neighbouring
        // icons wobble differently.
        if (Math.random() < (float) 0.2){
            mTransType = ROTATE_ONLY;
        } else {
            mTransType = ROTATE_TRANSLATE;
        }
        // A random starting step from 0 to 9 puts icons out of phase; values 8 and 9 wrap to 0 on
        // the first step.
        mNum = (int) (Math.random() * 10);
    }

    /**
     * Advances one step and writes a rotation about the pivot, cycling through -1, -2, -1, 0, 1,
     * 2, 1, 0 degrees; setRotate replaces the matrix, so the angles do not add up across calls.
     */
    public void RotateAroundOnePoint(Transformation outTransformation, float middlex, float middley){
        mNum++;
        // Wrap check: for example, 7 becomes 8 and resets to 0, so the modulo tests below always
        // see 0 to 7.
        if (mNum >= 8) {
            mNum = 0;
        }
        if (mNum % 8 == 0) {
            outTransformation.getMatrix().setRotate(-1, middlex, middley);
        } else if (mNum % 8 == 1) {
            outTransformation.getMatrix().setRotate(-2, middlex, middley);
        } else if (mNum % 8 == 2) {
            outTransformation.getMatrix().setRotate(-1, middlex, middley);
        } else if (mNum % 8 == 3) {
            outTransformation.getMatrix().setRotate(0, middlex, middley);
        } else if (mNum % 8 == 4) {
            outTransformation.getMatrix().setRotate(1, middlex, middley);
        } else if (mNum % 8 == 5) {
            outTransformation.getMatrix().setRotate(2, middlex, middley);
        } else if (mNum % 8 == 6) {
            outTransformation.getMatrix().setRotate(1, middlex, middley);
        } else if (mNum % 8 == 7) {
            outTransformation.getMatrix().setRotate(0, middlex, middley);
        }
    }

    /**
     * Same eight-step cycle with angles of -1, -2.5, -1.5, 0, 1, 2, 1, 0 degrees, each combined
     * through preTranslate with a small offset that applies before the rotation; the last step
     * sets only a zero rotation, which is the identity.
     */
    public void RotateTransformation(Transformation outTransformation, float middlex, float middley){
        mNum++;
        if (mNum >= 8) {
            mNum = 0;
        }
        if (mNum % 8 == 0) {
            outTransformation.getMatrix().setRotate(-1, middlex, middley);
            outTransformation.getMatrix().preTranslate(-1, 1);
        } else if (mNum % 8 == 1) {
            outTransformation.getMatrix().setRotate((float) - 2.5, middlex, middley);
            outTransformation.getMatrix().preTranslate((float) - 1.5, (float) 1.5);
        } else if (mNum % 8 == 2) {
            outTransformation.getMatrix().setRotate((float) - 1.5, middlex, middley);
            outTransformation.getMatrix().preTranslate(-1, 1);
        } else if (mNum % 8 == 3) {
            outTransformation.getMatrix().setRotate(0, middlex, middley);
            outTransformation.getMatrix().preTranslate(-1, 1);
        } else if (mNum % 8 == 4) {
            outTransformation.getMatrix().setRotate(1, middlex, middley);
            outTransformation.getMatrix().preTranslate(-1, 1);
        } else if (mNum % 8 == 5) {
            outTransformation.getMatrix().setRotate(2, middlex, middley);
            outTransformation.getMatrix().preTranslate((float) -0.5, (float) 0.5);
        } else if (mNum % 8 == 6) {
            outTransformation.getMatrix().setRotate(1, middlex, middley);
            outTransformation.getMatrix().preTranslate(0, 0);
        } else if (mNum % 8 == 7) {
            outTransformation.getMatrix().setRotate(0, middlex, middley);
        }   
    }
    
    /**
     * Called once per transformed draw, so each draw advances the chosen table by one step.
     */
    public void getTransformation(Transformation outTransformation, float middlex, float middley){
        if (mTransType == ROTATE_ONLY){
            RotateAroundOnePoint(outTransformation, middlex, middley);
        } else {
            RotateTransformation(outTransformation, middlex, middley);
        }
        
    }
    
    @Override
    public void draw(Canvas canvas) {
        // Save and restore keep the wobble matrix from leaking into whatever the parent draws
        // after this view.
        canvas.save();
        if (DragLayer.sTidyUping && !mFreezing) {
            convertCanvas(canvas);
        }
        super.draw(canvas);
        canvas.restore();
    }

    @Override
    public void convertCanvas(Canvas canvas){
        int scrollX = getScrollX();
        int scrollY = getScrollY();
        
        if(mTransformation == null){ 
            mTransformation = new Transformation();
        }
        getTransformation(mTransformation, mMiddleX, mMiddleY);
        
        // The matrix is applied in a frame shifted by the scroll offset, so the pivot is measured
        // from the visible top-left; translating back afterwards restores content coordinates for
        // super.draw.
        canvas.translate(scrollX, scrollY);
        canvas.concat(mTransformation.getMatrix());
        
        canvas.translate(-scrollX, -scrollY);
    }
    
    @Override
    public void clearDarkEffect() {
        if (mDrawableTop != null) {
            mDrawableTop.setColorFilter(null);
            mDrawableTop.setAlphaDefault();
        }
    }

    @Override
    public void setDarkEffect() {
        if (mDrawableTop != null) {
            mDrawableTop.setAlphaDark();
            mDrawableTop.setColorFilterDark();
        }
    }

    @Override
    public void setDarkEffectListener(DarkEffectListener listener) {
        mDarkEffectListener = listener;
    }
    
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // In editor mode, all touch handling is left to the base class.
        if (mIsInEditorMode) {
            return super.onTouchEvent(ev);
        }
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            // A press outside the touch area is consumed without darkening the icon or starting
            // long-press detection.
            if (!checkTouchArea(ev)) {
                return true;
            }
        }
        if (!DragLayer.sTidyUping) {
            return handEventWhenNotTidyUp(ev);
        } else {
            return handEventWhenTidyUp(ev);
        }
    }
    
    protected boolean uninstallEnable() {
        return (mApplicationInfo != null
                && mApplicationInfo.uninstallable);
    }
    

    /**
     * Hit test for the uninstall badge in view coordinates; the box runs from 0 to the padding
     * plus 1.5 times the badge size, so it is larger than the drawn badge. For example, a padding
     * of 10 and a width of 40 give right = 10 + 40 * 3 / 2 = 70.
     */
    private boolean checkUninstallPressed(int x, int y) {
        boolean result = false;
        if (uninstallEnable()) {
            final int left = 0;
            final int right = mDelIconLeftPadding + Utilities.getUnistallBitmapWidth(getContext()) * 3 / 2;
            final int top = 0;
            final int bottom = mDelIconTopPadding + Utilities.getUnistallBitmapHeight(getContext()) * 3 / 2;
            if (x <= right
                && x >= left
                && y <= bottom
                && y >= top) {
                result = true;
            }
        }
        return result;
    }
    
    /**
     * Always returns true so that the view keeps receiving the rest of the gesture; ACTION_MOVE is
     * ignored.
     */
    protected boolean handEventWhenNotTidyUp(MotionEvent ev) {
        boolean handled = true;
        
        int action = ev.getAction();
        long t;
        switch (action) {
            case MotionEvent.ACTION_UP:
                mLongPressHelper.cancelLongPress();
                // mTouchTime is stamped on ACTION_DOWN below, so this difference is the press
                // duration.
                t = SystemClock.uptimeMillis() - mTouchTime;
                // Treat a release within 500 ms as a click
                if (mLauncher != null && checkTouchArea(ev) && t <= 500L) {
                    MainMenu mainmenu = mLauncher.getMainMenu();
                    if (mainmenu != null) {
                        playSoundEffect(SoundEffectConstants.CLICK);
                        mainmenu.onClick(this);
                    }
                } else {
                    // A slow or outside release is not a click, so the darkening from ACTION_DOWN
                    // is undone here; the click path does not clear it in this method.
                    clearDarkEffect();
                }
                break;

            case MotionEvent.ACTION_CANCEL:
                clearDarkEffect();
                mLongPressHelper.cancelLongPress();
                break;

            case MotionEvent.ACTION_DOWN:
                // Darkening goes through the listener, which receives this view, rather than
                // through a direct call to setDarkEffect.
                if (mDarkEffectListener != null) {
                    mDarkEffectListener.onSetDarkEffect(this);
                }
                mLongPressHelper.postCheckForLongPress();
                mTouchTime = SystemClock.uptimeMillis();
                break;
        }
        return handled;
    }
    

    protected boolean handEventWhenTidyUp(MotionEvent ev) {
        boolean handled = true;
        
        int x = (int) ev.getX();
        int y = (int) ev.getY();
        int action = ev.getAction();
        
        switch (action) {
            case MotionEvent.ACTION_UP:
                if (mPressedDelIcon) {
                    // Posting runs the uninstall after the current touch event has finished
                    // dispatching, not inside it.
                    post(new Runnable() {
                        public void run() {
                            mLauncher.uninstallApplication(mApplicationInfo);
                        }
                    });
                }
                mLongPressHelper.cancelLongPress();
                clearDarkEffect();
                mPressedDelIcon = false;
                break;

            case MotionEvent.ACTION_CANCEL:
                clearDarkEffect();
                mLongPressHelper.cancelLongPress();
                mPressedDelIcon = false;
                break;

            case MotionEvent.ACTION_DOWN:
                // A press on the badge sets the flag and skips the darkening and long-press check
                // below; cancelLongPress here is the View method, separate from mLongPressHelper.
                if (checkUninstallPressed(x, y)) {
                    mPressedDelIcon = true;
                    cancelLongPress();
                    break;
                }
                if (mDarkEffectListener != null) {
                    mDarkEffectListener.onSetDarkEffect(this);
                }
                mLongPressHelper.postCheckForLongPress();
                mPressedDelIcon = false;
                break;

            case MotionEvent.ACTION_MOVE:
                break;
        }
        return handled;
    }
    
    /**
     * Drawn after super.onDraw so the badge sits above the icon and title; offsetting by the
     * scroll keeps it at the visible top-left, e.g. a padding of 20 and scrollX 0 give a badge
     * spanning x from 20 to 20 plus its width.
     */
    private void drawDelIcon(Canvas canvas) {
        int scrollX = getScrollX();
        int scrollY = getScrollY();
        final ApplicationInfo info = mApplicationInfo;
        if (info != null && info.uninstallable && DragLayer.sTidyUping) {
            Context context = getContext();
            Drawable delDrawable = Utilities.getUninstallDrawable(getContext());
            int w = Utilities.getUnistallBitmapWidth(context);
            int h = Utilities.getUnistallBitmapHeight(context);
            if (delDrawable != null) {
                int left = scrollX + mDelIconLeftPadding;
                int top = scrollY + mDelIconTopPadding;
                int right = left + w;
                int bottom = top + h;
                delDrawable.setBounds(left, top, right, bottom);
                delDrawable.draw(canvas);
            }

        }
    }
    @Override
    public boolean requestFocus(int direction, Rect previouslyFocusedRect) {
        // In non-touch mode, a FOCUS_DOWN request without a previous focus rectangle is refused;
        // every other request goes to the base class.
        if (isInTouchMode() || direction != View.FOCUS_DOWN || previouslyFocusedRect != null) {
            return super.requestFocus(direction, previouslyFocusedRect);
        } else {
            return false;
        }
    }
    
	public void setInEditorMode(boolean isEntering) {
		// While true, onTouchEvent hands every event straight to the base class.
		mIsInEditorMode = isEntering;
	}
	
	@Override
	public void checkRebind() {
	    super.checkRebind();
	    ApplicationInfo info = getApplicationInfo();
	    // The request flag is cleared after reapplying the info, so the view is rebuilt once per
	    // request.
	    if (info != null && info.isRequestRebind()) {
	        applyFromApplicationInfo(info, true, null);
	        info.setRequestRebind(false);
	    }
	}
}
