/*
 * Draws one page card of the preview: a background drawable, a uniformly scaled snapshot of its
 * CellLayout for solid cards, and delete, home and add icons on top. The icon drawables, sizes and
 * offsets are pushed in through setters before layout. onLayout turns them into draw and hit
 * rectangles, and dispatchDraw paints them unless the parent PreviewView is animating. Touch
 * handling records which icon was pressed on ACTION_DOWN, and on ACTION_UP it hands the action to
 * the parent PreviewView through deletePage, changeDefaultPage or changeCardAttr. The parent must
 * be a PreviewView and the tag a PreviewCardInfo for these paths to work.
 */
package com.oppo.launcher;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.nearme.launcher.R;
import com.nearme.launcher.common.ToastEx;
import com.oppo.launcher.PreviewView.CardType;

public class PreviewCard extends View {

    private final static String TAG = "PreviewCard";
    protected Launcher mLauncher;
    private CellLayout mCellLayout = null;
    /**
     * Cleared while an icon is held, so callers of allowLongPress do not treat the press as a long
     * press. It is restored on release or cancel.
     */
    protected boolean mAllowLongPress = true;
    private CardType mType = CardType.SOLID;

    // cell layout:
    private boolean mDrawHome = false;
    private boolean mPressedHomeIcon = false; // whether the cell layout's home
                                              // icon is been pressed.
    private boolean mIsDefaultPage = false;

    private Drawable mHomeIcon_press = null;
    private Drawable mHomeIcon = null;
    private Drawable mCurHomeIcon = null;
    private Rect mHomeIconRect = new Rect();

    private boolean mPressedDelIcon = false;
    private Drawable mDelIcon = null;
    private Drawable mDelIcon_press = null;
    private Rect mDelIconRect = new Rect();

    // add page resource
    private boolean mDrawAdd = false;
    private boolean mPressedAddIcon = false;
    private Drawable mAddIcon = null;
    private Drawable mAddIcon_press = null;
    private Rect mAddIconRect = new Rect();

    // view information
    private int mDel_icon_offset = -1;
    /**
     * Icon sizes and offsets stay -1 until they are set. onLayout uses them only for icons whose
     * drawable is non-null.
     */
    private int mDel_icon_width = -1;
    private int mDel_icon_height = -1;

    private int mHome_icon_offset = -1;
    private int mHome_icon_width = -1;
    private int mHome_icon_height = -1;

    private int mAdd_icon_width = -1;
    private int mAdd_icon_height = -1;

    // card background
    private float mBackgroundAlpha = 1.0f;
    private float mBackgroundAlphaBack = mBackgroundAlpha;
    private Rect mBackgroundRect = new Rect();
    private Drawable mNormalBackground = null;

    public PreviewCard(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public PreviewCard(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public void setLauncher(Launcher launcher) {
        mLauncher = launcher;
    }

    public void setCardType(CardType type) {
        mType = type;
    }

    public boolean isVirtual() {
        return CardType.VIRTUAL.equals(mType);
    }

    public void setCellLayout(CellLayout cell) {
        mCellLayout = cell;
    }

    public CellLayout getCellLayout() {
        return mCellLayout;
    }

    public float getBackgroundAlpha() {
        return mBackgroundAlpha;
    }

    public void setBackgroundAlpha(float alpha) {
        mBackgroundAlpha = alpha;
        invalidate();
    }

    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // The background always fills the whole card at its new size.
        mBackgroundRect.set(0, 0, w, h);
    }

    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // The delete icon sits against the right edge, mDel_icon_offset from the top. A 200 px
        // wide card with a 40x40 icon and offset 8 gets the rect (160, 8, 200, 48).
        if (mDelIcon != null) {
            int delX = getWidth() - mDel_icon_width;
            int delY = mDel_icon_offset;
            mDelIconRect.set(delX, delY, delX + mDel_icon_width, delY + mDel_icon_height);
        }

        if (mAddIcon != null) {
            // The add icon is centered. A 200x300 card with a 60x60 icon gets (70, 120, 130, 180).
            mAddIconRect.set((getWidth() - mAdd_icon_width) / 2, (getHeight() - mAdd_icon_height) / 2,
                    (getWidth() + mAdd_icon_width) / 2, (getHeight() + mAdd_icon_height) / 2);
        }

        if (mHomeIcon != null) {
            // The home icon is centered horizontally and sits mHome_icon_offset above the bottom.
            // Height 300, icon height 30 and offset 10 give top 260 and bottom 290.
            int homeY = getHeight() - mHome_icon_height - mHome_icon_offset;
            mHomeIconRect.set((getWidth() - mHome_icon_width) / 2, homeY, (getWidth() + mHome_icon_width) / 2,
                    getHeight() - mHome_icon_offset);
        }

        super.onLayout(changed, left, top, right, bottom);
    }

    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        // A virtual card gets a background only while it shows the add icon.
        if (!CardType.VIRTUAL.equals(mType) || getDrawAdd()) {
            Drawable drawable = mNormalBackground;
            if (mBackgroundAlpha > 0.0f && drawable != null) {
                // Alpha 0..1 maps to 0..255, so 0.5 gives 127 after truncation. At 0 the
                // background is skipped.
                drawable.setAlpha((int) (mBackgroundAlpha * 0xFF));
                drawable.setBounds(mBackgroundRect);
                drawable.draw(canvas);
            }
        }

        if (CardType.SOLID.equals(mType) && mCellLayout != null) {
            CellLayout localCellLayout = mCellLayout;
            // The cell layout is forced fully opaque and its own background hidden, so only its
            // content is painted onto the card.
            localCellLayout.setAlpha(1.0f);
            localCellLayout.setBackgroundAlpha(0.0f);
            int width = localCellLayout.getWidth();
            int height = localCellLayout.getHeight();
            float viewW = this.getMeasuredWidth();
            float viewH = this.getMeasuredHeight();
            // Both axes use the smaller ratio so the page keeps its aspect. A 180x300 card over a
            // 720x1000 layout gives min(0.25, 0.3) = 0.25, which leaves space below the snapshot.
            float scalex = Math.min(viewW / width, viewH / height);
            float scaley = Math.min(viewW / width, viewH / height);
            // save and restore keep the scale from affecting the icons drawn afterwards.
            canvas.save();
            canvas.scale(scalex, scaley);
            localCellLayout.draw(canvas);
            canvas.restore();
        }

        // The icons are hidden while the parent animates.
        if (getDrawHome() && !isParentAnimating()) {
            drawDelIcon(canvas);
            drawHomeIcon(canvas);
        }

        if (getDrawAdd() && !isParentAnimating()) {
            drawAddIcon(canvas);
        }
    }

    // delete icon:
    private void drawDelIcon(Canvas canvas) {
        // The default page never shows a delete icon.
        if (!mIsDefaultPage) {
            if (mPressedDelIcon) {
                if ((mDelIcon_press != null) && (mDelIconRect != null)) {
                    mDelIcon_press.setBounds(mDelIconRect);
                    mDelIcon_press.draw(canvas);
                }
            } else {
                if ((mDelIcon != null) && (mDelIconRect != null)) {
                    mDelIcon.setBounds(mDelIconRect);
                    mDelIcon.draw(canvas);
                }
            }
        }
    }

    public boolean getDrawHome() {
        return mDrawHome;
    }

    public void setDrawHome(boolean drawdel) {
        mDrawHome = drawdel;
    }

    private boolean checkDelPressed(int x, int y) {
        // Bounds are inclusive on all four sides, so a touch exactly on the right or bottom edge
        // still counts.
        return (x >= mDelIconRect.left && x <= mDelIconRect.right && y >= mDelIconRect.top && y <= mDelIconRect.bottom);
    }

    private void drawAddIcon(Canvas canvas) {
        if (mPressedAddIcon) {
            if ((mAddIcon_press != null) && (mAddIconRect != null)) {
                mAddIcon_press.setBounds(mAddIconRect);
                mAddIcon_press.draw(canvas);
            }
        } else {
            if ((mAddIcon != null) && (mAddIconRect != null)) {
                mAddIcon.setBounds(mAddIconRect);
                mAddIcon.draw(canvas);
            }
        }
    }

    public boolean getDrawAdd() {
        return mDrawAdd;
    }

    public void setDrawAdd(boolean drawadd) {
        mDrawAdd = drawadd;
    }

    public void setIsDefaultPage(boolean isdefault) {
        mIsDefaultPage = isdefault;
        // The tag must be a PreviewCardInfo. The flag is mirrored there so the info stays in step
        // with the card.
        PreviewCardInfo info = (PreviewCardInfo) getTag();
        info.setIsDefaultPage(isdefault);
    }

    public boolean getIsDefaultPage() {
        return mIsDefaultPage;
    }

    private boolean checkAddPressed(int x, int y) {
        return (x >= mAddIconRect.left && x <= mAddIconRect.right && y >= mAddIconRect.top && y <= mAddIconRect.bottom);
    }

    // home icon:
    private void drawHomeIcon(Canvas canvas) {
        // On the default page the current-home drawable is shown, whatever the press state.
        if (mIsDefaultPage) {
            if ((mCurHomeIcon != null) && (mHomeIconRect != null)) {
                mCurHomeIcon.setBounds(mHomeIconRect);
                mCurHomeIcon.draw(canvas);
            }
        } else {
            if (mPressedHomeIcon) {
                if ((mHomeIcon_press != null) && (mHomeIconRect != null)) {
                    mHomeIcon_press.setBounds(mHomeIconRect);
                    mHomeIcon_press.draw(canvas);
                }
            } else {
                if ((mHomeIcon != null) && (mHomeIconRect != null)) {
                    mHomeIcon.setBounds(mHomeIconRect);
                    mHomeIcon.draw(canvas);
                }
            }
        }
    }

    private boolean checkHomePressed(int x, int y) {
        // The home hit area spans the full card width across the home icon's rows, not just the
        // icon itself.
        return (x >= 0 && x <= this.getWidth() && y >= mHomeIconRect.top && y <= mHomeIconRect.bottom);
    }

    public void setHomeIcon(Drawable delicon) {
        mHomeIcon = delicon;
    }

    public void setHomeIconPressed(Drawable deliconpressed) {
        mHomeIcon_press = deliconpressed;
    }

    public void setCurHomeIcon(Drawable homeicon) {
        mCurHomeIcon = homeicon;
    }

    public void setAddIcon(Drawable addicon) {
        mAddIcon = addicon;
    }

    public void setAddIconPressed(Drawable addiconPressed) {
        mAddIcon_press = addiconPressed;
    }

    public void setDelIcon(Drawable delicon) {
        mDelIcon = delicon;
    }

    public void setDelIconPressed(Drawable deliconpressed) {
        mDelIcon_press = deliconpressed;
    }

    public void setDelIconOffset(int offset) {
        mDel_icon_offset = offset;
    }

    public void setDelIconWidth(int width) {
        mDel_icon_width = width;
    }

    public void setDelIconHeight(int height) {
        mDel_icon_height = height;
    }

    public void setHomeIconOffset(int offset) {
        mHome_icon_offset = offset;
    }

    public void setHomeIconWidth(int width) {
        mHome_icon_width = width;
    }

    public void setHomeIconHeight(int height) {
        mHome_icon_height = height;
    }

    public void setAddIconWidth(int width) {
        mAdd_icon_width = width;
    }

    public void setAddIconHeight(int height) {
        mAdd_icon_height = height;
    }

    public void setNormalBackground(Drawable Background) {
        mNormalBackground = Background;
    }

    // touch event: click the delete, home or add page icon.
    public boolean onTouchEvent(MotionEvent event) {
        int x = (int) event.getX();
        int y = (int) event.getY();
        int action = event.getAction();
        boolean ret = false;
        // While the parent animates, every event is refused. Returning false on ACTION_DOWN also
        // means no later events of that gesture reach this view.
        if (isParentAnimating()) {
            Log.e(TAG, "onTouchEvent --  return!");
            return ret;
        }
        switch (action) {
        case MotionEvent.ACTION_DOWN: {
            // The delete and home icons respond only on a non-default page that shows them. A
            // press on either is consumed here and is never passed to View's own handling.
            if (!getIsDefaultPage() && getDrawHome()) {
                if (checkDelPressed(x, y)) {
                    mPressedDelIcon = true;
                    invalidate(mDelIconRect);
                    mAllowLongPress = false;
                    return true;
                } else if (checkHomePressed(x, y)) {
                    mPressedHomeIcon = true;
                    invalidate(mHomeIconRect);
                    mAllowLongPress = false;
                    return true;
                } else {
                    mPressedDelIcon = false;
                    mAllowLongPress = true;
                }
            }

            // When the add icon is shown, a press anywhere on the card counts as pressing it, not
            // only a press inside mAddIconRect.
            if (getDrawAdd()) {
                mPressedAddIcon = true;
                invalidate(mAddIconRect);
                mAllowLongPress = false;
                return true;
            }
            break;
        }
        case MotionEvent.ACTION_UP: {
            // Actions fire on release from the flags set at ACTION_DOWN, regardless of where the
            // finger is lifted.
            if (getDrawAdd()) {
                if (mPressedAddIcon) {
                    addCard();
                }
                mPressedAddIcon = false;
                invalidate(mAddIconRect);
                mAllowLongPress = true;
            }

            if (!getIsDefaultPage() && getDrawHome()) {
                if (mPressedDelIcon) {
                    PreviewView parent = (PreviewView) getParent();
                    parent.deletePage(this);
                } else if (mPressedHomeIcon) {
                    // The parent makes this card the default page, then a toast confirms it.
                    changeDefaultPage();
                    ToastEx.showToast(getContext(), R.string.set_default_page,
                            0);
                }
                mPressedDelIcon = false;
                invalidate(mDelIconRect);
                mPressedHomeIcon = false;
                invalidate(mHomeIconRect);
                mAllowLongPress = true;
            }
            break;
        }
        // Cancel drops every pressed flag without running any action.
        case MotionEvent.ACTION_CANCEL: {
            if (getDrawHome()) {
                mPressedDelIcon = false;
                invalidate(mDelIconRect);
                mPressedHomeIcon = false;
                invalidate(mHomeIconRect);
            }
            if (getDrawAdd()) {
                mPressedAddIcon = false;
                invalidate(mAddIconRect);
            }
            mAllowLongPress = true;
            break;
        }
        default:
            break;
        }

        // Unconsumed events, including every ACTION_UP and ACTION_CANCEL, go on to View's own
        // handling, whose result is returned.
        ret = super.onTouchEvent(event);

        return ret;
    }

    // Whether we want to allow long-press
    public boolean allowLongPress() {
        return mAllowLongPress;
    }

    /**
     * Hands the add action to the parent PreviewView. Nothing happens while the card is detached.
     */
    private void addCard() {
        PreviewView parent = (PreviewView) getParent();
        if (parent != null) {
            parent.changeCardAttr(this);
        }
    }

    private void changeDefaultPage() {
        PreviewView parent = (PreviewView) getParent();
        if (parent != null) {
            parent.changeDefaultPage(this);
        }
    }

    /**
     * A detached card counts as not animating.
     */
    private boolean isParentAnimating() {
        PreviewView parent = (PreviewView) getParent();
        return parent == null ? false : parent.isAnimating();
    }

}
