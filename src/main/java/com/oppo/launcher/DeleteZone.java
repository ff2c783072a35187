/*
 * Removes a dragged launcher item when it is dropped on this zone or flung away. Drag enter and
 * exit swap the zone's animated image, tint the drag view and notify the registered CallBack. A
 * drop first runs the exit path through preOnDrop, then plays a sound and animates the drag view
 * into the zone before completeDrop deletes the item. A fling instead moves the drag view with a
 * per-frame listener, and when that animation ends it completes the drop and tells the drag
 * controller the deferred fling is over.
 */
package com.oppo.launcher;

import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;

import com.nearme.launcher.R;
import com.nearme.launcher.helper.StatisticsHelper;

/**
 * The delete zone that, when selected, will delete its item from the Launcher
 * items data.
 */
public class DeleteZone extends Zone {
    public static interface CallBack {  
        void onEnterDeleteZone();
        void onExitDeleteZone();
        void reset();
    }
    
    private CallBack mCallBack;
    
    public final String TAG = "DeleteZone";
    
    /**
     * Length of the fling-to-delete animation in ms; onFlingToDelete also uses it to work out how
     * far to skip ahead.
     */
    private static int FLING_DELETE_ANIMATION_DURATION = 350;
    /**
     * Per-frame velocity decay, scaled by screen density in
     * FlingAlongVectorAnimatorUpdateListener.
     */
    private static float FLING_TO_DELETE_FRICTION = 0.035f;

    // The rate at which the deletion animation is performed. The higher the value, the slower the animation.
    private static int DELETE_ANIMATION_DURATION = 250;
    
    /**
     * Values compared against mFlingDeleteMode to choose which fling listener onFlingToDelete
     * builds.
     */
    private static int MODE_FLING_DELETE_TO_TRASH = 0;
    private static int MODE_FLING_DELETE_ALONG_VECTOR = 1;
    
    protected boolean mActive;
    
    private MediaPlayer mMediaPlayer;
    
    private final int mFlingDeleteMode = MODE_FLING_DELETE_ALONG_VECTOR;
    
    /**
     * Constructor
     * @param context The application's context.
     * @param attrs The attributeSet.
     * @param defStyle The style to apply to this widget.
     */
    public DeleteZone(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Constructor.
     * @param context The application's context.
     * @param attrs The attributeSet.
     */
    public DeleteZone(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }
    
    /**
     * Registers the callback notified when a drag enters or exits the zone.
     * @param callBack
     */
    public void regisiterCallBack(CallBack callBack) {
    	mCallBack = callBack;
    }
    
    /**
     * Unregisters the callback.
     */
    public void unRegisiterCallBack() {
    	mCallBack = null;
    }

    /**
     * true if the zone can be seen and the tidy up is not running,
     *			otherwise false.
     */	
   public boolean canAcceptTheItem(Object dragInfo){
	  
	   // Also used by drag code outside this class; the zone takes nothing while a tidy-up runs or
	   // while it is hidden.
	   return !mLauncher.isTidyUping() && getVisibility() == View.VISIBLE;
	   
   }
   
    @Override
   public boolean isDropEnabled(DragObject dragObject) {
       // Only drags that start from a PreviewView are refused here; the other conditions are
       // checked later in acceptDrop.
       boolean acceptDrag = !(dragObject.dragSource instanceof PreviewView);

	   return acceptDrag;
   }
    
    @Override
    public boolean acceptDrop(DragObject dragObject) {
    	// The cast requires every drag info reaching this zone to be an ItemInfo; items flagged
    	// isMainMenu are never deleted from here.
    	if (mLauncher.isTidyUping()||((ItemInfo)dragObject.dragInfo).isMainMenu) return false;
        
        boolean acceptDrop = !(dragObject.dragSource instanceof PreviewView);
        
        return acceptDrop;
    }
    
    /**
     * Drags from the workspace, a folder or the dock bar count as the same kind of source when
     * completeDrop picks its deletion path.
     */
    private boolean isDragSourceWorkspaceOrFolder(DragObject d) {
        return (d.dragSource instanceof Workspace) || (d.dragSource instanceof Folder)||
            (d.dragSource instanceof DockBar);
    }

    private boolean isWorkspaceOrFolderApplication(DragObject d) {
        return isDragSourceWorkspaceOrFolder(d) && (d.dragInfo instanceof ShortcutInfo);
    }
    private boolean isWorkspaceOrFolderWidget(DragObject d) {
        return isDragSourceWorkspaceOrFolder(d) && (d.dragInfo instanceof LauncherAppWidgetInfo);
    }
    /**
     * Unlike the two checks above, folders are deletable only when dragged from the workspace or
     * dock bar, not from inside another folder.
     */
    private boolean isWorkspaceFolder(DragObject d) {
        return (d.dragSource instanceof Workspace || d.dragSource instanceof DockBar) && (d.dragInfo instanceof FolderInfo);
    }

    @Override
    public void onDragEnter(DragObject d) {
        super.onDragEnter(d);
        // A callback must be registered before any drag enters, since it is called here without a
        // null check.
        mCallBack.onEnterDeleteZone();
        d.dragView.updatePaint(true);
        
        mTransition.setLevel(1);
        
        // The drawable is cast to AnimationDrawable, so the resource must be a frame animation; it
        // is restarted on each enter.
        setImageResource(R.drawable.delete_zone);
        AnimationDrawable mAnimation = (AnimationDrawable) getDrawable();
        mAnimation.start();
    }
    
    @Override
    public void preOnDrop(DragObject d){
    	// Runs the exit path before onDrop so the drag view tint, the zone image and mTransition
    	// are back to the idle state when deletion starts.
    	onDragExit(d);
    }
    
    @Override
    public void onDragExit(DragObject d) {
        super.onDragExit(d);
        mCallBack.onExitDeleteZone();
        d.dragView.updatePaint(false);
        
        setImageResource(R.drawable.delete_zone_antitone);
        AnimationDrawable mAnimation = (AnimationDrawable) getDrawable();
        mAnimation.start();
        
        mTransition.setLevel(0);
    }
    
    private void animateToTrashAndCompleteDrop(final DragObject d) {
        final DragLayer dragLayer = mLauncher.getDragLayer();
        final Rect from = new Rect();
        dragLayer.getViewRectRelativeToSelf(d.dragView, from);
        final Rect to = new Rect();
        dragLayer.getViewRectRelativeToSelf(this, to);
        
        // The target rect starts at the zone's padded left edge, is as wide as the transition
        // drawable and keeps the zone's bottom.
        final int width = mTransition.getIntrinsicWidth();
        final int height = mTransition.getIntrinsicHeight();
        to.set(to.left + this.getPaddingLeft(), to.top + this.getPaddingTop(), to.left + this.getPaddingLeft() + width, to.bottom);
        
        // Moves the target up by half the extra height of the drag view so it lines up over the
        // drawable; with a 120 px drag view and an 80 px drawable, offsetY is -20.
        int offsetY = -(d.dragView.getMeasuredHeight() - height) / 2;
        to.offset(0, offsetY);
        
        Runnable onAnimationEndRunnable = new Runnable() {
            @Override
            public void run() {
                // Deletion waits for the animation so the drag view stays visible until it reaches
                // the zone.
                completeDrop(d);
            }
        };
        dragLayer.animateView(d.dragView, from, to, 0.1f, 1f, 1f, 0.1f, 0.1f,
                DELETE_ANIMATION_DURATION, new DecelerateInterpolator(2),
                new DecelerateInterpolator(1.5f), onAnimationEndRunnable,
                0, null);
    }
    
    private void completeDrop(DragObject d) {
        ItemInfo item = (ItemInfo) d.dragInfo;
        // Recorded for every item, even those whose source matches none of the branches below and
        // so are not removed.
        StatisticsHelper.statisticsShortcutsDelete(getContext(), item);
        if (isWorkspaceOrFolderApplication(d)) {
        	LauncherModel.deleteZoneDeleteItemAsync(item);  
            // The item is unbound only after the async delete has been queued.
            item.unbind();
       } else if (isWorkspaceFolder(d)) {
            FolderInfo folderInfo = (FolderInfo) item;
            // The folder is removed from the launcher first, then from the model, then unbound.
            mLauncher.removeFolder(folderInfo);
            LauncherModel.deleteZoneDeleteItemAsync(item);
            folderInfo.unbind();
        } else if (isWorkspaceOrFolderWidget(d)) {
            final LauncherAppWidgetInfo launcherAppWidgetInfo = (LauncherAppWidgetInfo) item;
            if (launcherAppWidgetInfo.hostView != null) {
                try {
                    // Any exception from the widget's host view is ignored so widget removal
                    // always goes on.
                    launcherAppWidgetInfo.hostView.command(2, null, null);
                } catch (Exception e) {
                }
            }
            mLauncher.removeAppWidget((LauncherAppWidgetInfo) item);
            // Only outside the customer model state is the widget row deleted from the database
            // and its app widget id released.
            if (!Launcher.getCustomerModelState(mLauncher)) {
                LauncherModel.deleteItemFromDatabase(mLauncher, item);
                final LauncherAppWidgetHost appWidgetHost = mLauncher.getAppWidgetHost();
                if (appWidgetHost != null) {
                	// deleteAppWidgetId runs on its own thread so releasing the id stays off the
                	// UI thread.
                	new Thread("deleteAppWidgetId") {
                    public void run() {
                        appWidgetHost.deleteAppWidgetId(launcherAppWidgetInfo.mAppWidgetId);
                    }
                }.start();
                }
            }
        }
    }

    @Override
    public void onDrop(DragObject d) {
		if (Utilities.mIsOppoPhone) {
		    try {
		        // Only when Utilities.mIsOppoPhone is set; any exception is swallowed so the drop
		        // still completes.
		        mLauncher.getWorkspace().sendCommandToCurrScreen(18, null);
		    } catch (Exception e) {
            }
		}
		
        // Plays the idle animation again because the zone is no longer highlighted once the item
        // is dropped.
        setImageResource(R.drawable.delete_zone_antitone);
        AnimationDrawable mAnimation = (AnimationDrawable) getDrawable();
        mAnimation.start();
		
    	// play the sound
    	this.playSoundEffect();
    	
        animateToTrashAndCompleteDrop(d);
    }

    @Override
    public void getLocationInDragLayer(int[] loc) {
        mLauncher.getDragLayer().getLocationInDragLayer(this, loc);
    }
    
    public void playSoundEffect() {
        if(mMediaPlayer == null){
        	// Created lazily once and reused by later drops; MediaPlayer.create can return null,
        	// so the start below is guarded.
        	mMediaPlayer = MediaPlayer.create(getContext(), R.raw.extended_effect_d);
        }
        
        if(mMediaPlayer != null){
        	mMediaPlayer.start();
        }
    }
    
    /**
     * Returns a rect in drag layer coordinates, iconWidth by iconHeight, at the zone's left
     * padding and centred vertically in the zone, then shifted up and left by half the size
     * difference so a viewWidth by viewHeight view placed at its corner would be centred on it.
     */
    Rect getIconRect(int viewWidth, int viewHeight, int iconWidth, int iconHeight) {
        DragLayer dragLayer = mLauncher.getDragLayer();
        Rect from = new Rect();
        dragLayer.getViewRectRelativeToSelf(this, from);
        int width = iconWidth;
        int height = iconHeight;
        
        int fromLeft = from.left + getPaddingLeft();
        int fromTop = from.top + (getMeasuredHeight() - height) / 2;
        from.set(fromLeft, fromTop, fromLeft + width, fromTop + height);
        int xOffset = -(viewWidth - width) / 2;
        int yOffset = -(viewHeight - height) / 2;
        from.offset(xOffset, yOffset);
        return from;
    }

    /**
     * Creates an animation from the current drag view along its vector to above the trashcan.
     */
    private ValueAnimator.AnimatorUpdateListener
            createFlingToTrashAnimatorListener(final DragLayer dragLayer,
            final DragObject d, final PointF vel, ViewConfiguration config) {

        // The zone's own width and height serve as the icon size, so the drag view ends centred on
        // the zone.
        Rect to = getIconRect(d.dragView.getMeasuredWidth(), d.dragView.getMeasuredHeight(),
                getWidth(), getHeight());
        Rect from = new Rect();
        dragLayer.getViewRectRelativeToSelf(d.dragView, from);

        // Calculate how far along the velocity vector we should put the intermediate point on
        // the bezier curve, depending on the xOffset of the destination
        final float velocity = Math.abs(vel.length());
        // vp is the fling speed as a fraction of half the maximum fling velocity, capped at 1;
        // with a maximum of 8000 and a speed of 2000, vp is 0.5.
        final float vp = Math.min(1f, velocity /
                (config.getScaledMaximumFlingVelocity() / 2f));
        // The control point climbs by vp times the distance to the top; with from.top 600 and vp
        // 0.5, offsetY is -300, and offsetX follows the fling's slope so the point lies on its
        // line.
        final int offsetY = (int) (-from.top * vp);
        final int offsetX = (int) (offsetY / (vel.y / vel.x));
        
        final float x1 = from.left;
        final float y1 = from.top;
        final float x2 = from.left + offsetX;
        final float y2 = from.top + offsetY;
        final float x3 = to.left;
        final float y3 = to.top;
        
        final TimeInterpolator scaleAlphaInterpolator = new TimeInterpolator() {
            @Override
            public float getInterpolation(float t) {
                // t to the eighth power keeps alpha near 1 for most of the flight; at t 0.5 it is
                // about 0.004.
                return t * t * t * t * t * t * t * t;
            }
        };
        
        return new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                DragView dragView = dragLayer.getAnimatedView();
                final float t = (Float) animation.getAnimatedValue();
                final float tp = scaleAlphaInterpolator.getInterpolation(t);
                final float finalAlpha = 0.5f;
                final float scale = dragView.getScaleX();
                // mX and mY offset the start and control points so a scaled drag view starts where
                // its visible edge was.
                final float mX = (1.0f - scale) * dragView.getMeasuredWidth() / 2f;
                final float mY = (1.0f - scale) * dragView.getMeasuredHeight() / 2f;
                // Quadratic Bezier from (x1, y1) through control (x2, y2) to (x3, y3): at t 0 it
                // sits at the adjusted start, at t 1 on the target corner.
                final float fX = (1.0f - t) * (1.0f - t) * (x1 - mX) +
                        2 * (1.0f - t) * t * (x2 - mX) + t * t * x3;
                final float fY = (1.0f - t) * (1.0f - t) * (y1 - mY) +
                        2 * (1.0f - t) * t * (y2 - mY) + t * t * y3;

                dragView.setTranslationX(fX);
                dragView.setTranslationY(fY);
                // Alpha fades from 1 at t 0 to finalAlpha 0.5 at t 1.
                dragView.setAlpha((1f - finalAlpha) * (1f - tp) + finalAlpha);
            }
        };
    }

    /**
     * Creates an animation from the current drag view along its vector.
     */
    private ValueAnimator.AnimatorUpdateListener createFlingAlongVectorAnimatorListener(
            DragLayer dragLayer, DragObject d, PointF vel, long startTime, int duration,
            ViewConfiguration config) {

        final Rect from = new Rect();
        dragLayer.getViewRectRelativeToSelf(d.dragView, from);
        final FlingAlongVectorAnimatorUpdateListener updateCb =
                new FlingAlongVectorAnimatorUpdateListener(dragLayer, vel, from, startTime,
                        FLING_TO_DELETE_FRICTION);
        return updateCb;
    }

    /**
     * Moves the drag view in a straight line at a velocity that decays each frame, fading it out
     * as the animation's value rises.
     */
    private static class FlingAlongVectorAnimatorUpdateListener
            implements ValueAnimator.AnimatorUpdateListener {
        private DragLayer mDragLayer;
        private PointF mVelocity;
        private Rect mFrom;
        private long mPrevTime;
        private float mFriction;
        
        private boolean mHasOffsetForScale;
        private final TimeInterpolator mAlphaInterpolator = new DecelerateInterpolator(0.75f);

        public FlingAlongVectorAnimatorUpdateListener(DragLayer dragLayer, PointF vel, Rect from,
                long startTime, float friction) {
            mDragLayer = dragLayer;
            // The caller's PointF is kept, not copied, so the friction below also scales the vel
            // passed into onFlingToDelete.
            mVelocity = vel;
            mFrom = from;
            mPrevTime = startTime;
            final float f = dragLayer.getResources().getDisplayMetrics().density;
            // With a density of 2 and friction 0.035, mFriction is 0.93, so speed drops by 7% on
            // each frame.
            mFriction = 1f - (f * friction);
        }

        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
            DragView dragView = mDragLayer.getAnimatedView();
            final float t = (Float) animation.getAnimatedValue();
            final long curTime = AnimationUtils.currentAnimationTimeMillis();
            
            // Done once on the first frame, shifting the start by half the growth from the drag
            // view's scale.
            if (!mHasOffsetForScale) {
                mHasOffsetForScale = true;
                float scale = dragView.getScaleX();
                float xOffset = ((scale - 1f) * dragView.getMeasuredWidth()) / 2f;
                float yOffset = ((scale - 1f) * dragView.getMeasuredHeight()) / 2f;
                mFrom.left += xOffset;
                mFrom.top += yOffset;
            }
            
            // Velocity is in pixels per second and elapsed time in ms; at 1000 px/s and 16 ms the
            // view moves 16 px.
            mFrom.left += (mVelocity.x * (curTime - mPrevTime) / 1000f);
            mFrom.top += (mVelocity.y * (curTime - mPrevTime) / 1000f);
            dragView.setTranslationX(mFrom.left);
            dragView.setTranslationY(mFrom.top);
            dragView.setAlpha(1f - mAlphaInterpolator.getInterpolation(t));
            mVelocity.x *= mFriction;
            mVelocity.y *= mFriction;
            // Stored so the next frame's step uses only the time since this one.
            mPrevTime = curTime;
        }
    }

    @Override
    public void onFlingToDelete(final DragObject d, int x, int y, PointF vel) {
        // Don't highlight the icon as it's animating
        d.dragView.setColor(0);

        ViewConfiguration config = ViewConfiguration.get(mLauncher);
        DragLayer dragLayer = mLauncher.getDragLayer();

        final int duration = FLING_DELETE_ANIMATION_DURATION;
        final long startTime = AnimationUtils.currentAnimationTimeMillis();
        TimeInterpolator tInterpolator = new TimeInterpolator() {
            private int mCount = -1;
            // The first call returns t unchanged; the second stores the time already passed since
            // startTime as a fraction of duration, capped at 0.5, and every later value is shifted
            // by it and clamped to 1. With 70 ms passed and a 350 ms duration, the offset is 0.2,
            // so t 0.5 yields 0.7.
            private float mOffset = 0f;

            @Override
            public float getInterpolation(float t) {
                if (mCount < 0) {
                    mCount++;
                } else if (mCount == 0) {
                    mOffset = Math.min(0.5f, (float) (AnimationUtils.currentAnimationTimeMillis() -
                            startTime) / duration);
                    mCount++;
                }
                return Math.min(1f, mOffset + t);
            }
        };
        
        ValueAnimator.AnimatorUpdateListener updateCb = null;
        // mFlingDeleteMode is final and set to MODE_FLING_DELETE_ALONG_VECTOR, so the along-vector
        // listener is the one built.
        if (mFlingDeleteMode == MODE_FLING_DELETE_TO_TRASH) {
            updateCb = createFlingToTrashAnimatorListener(dragLayer, d, vel, config);
        } else if (mFlingDeleteMode == MODE_FLING_DELETE_ALONG_VECTOR) {
            updateCb = createFlingAlongVectorAnimatorListener(dragLayer, d, vel, startTime,
                    duration, config);
        }

        Runnable onAnimationEndRunnable = new Runnable() {
            @Override
            public void run() {
                // The item is deleted before the drag controller ends the deferred fling.
                completeDrop(d);
                mLauncher.getDragController().onDeferredEndFling(d);
            }
        };
        
        dragLayer.animateView(d.dragView, updateCb, duration,
                tInterpolator, onAnimationEndRunnable,
                0, null);
    }

}
