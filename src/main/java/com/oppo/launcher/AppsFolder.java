/*
 * Shows an all-apps folder as a panel above the menu and keeps its icons in step with the folder's
 * AppsFolderInfo. The panel holds a FolderScroller that wraps a PagedViewCellLayout grid. bind
 * fills the grid and registers the panel as the info's listener, so later onAdd and onRemove calls
 * turn model changes into view changes. openFolder and closeFolderImpl animate the panel to and
 * from the folder icon's preview area. Long-press drags use mEmptyCell, a reorder alarm and onDrop
 * to move icons. A batch-add edit mode loads candidate apps on a background thread, lets the user
 * toggle selections and commits or discards them, writing positions through LauncherModel.
 */
package com.oppo.launcher;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.util.Log;
import android.view.ActionMode;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.ScaleAnimation;
import android.view.inputmethod.EditorInfo;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nearme.commonlib.statics.StatisticsProxy;
import com.nearme.launcher.R;
import com.nearme.launcher.common.ToastEx;
import com.nearme.launcher.utils.ScreenAdaptation;
import com.nearme.launcher.utils.Utils;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

/**
 * Folder panel bound to one AppsFolderInfo (mInfo); implementing the info's listener interface is
 * what routes onAdd/onRemove from the model into this view.
 */
public class AppsFolder extends BaseFolder 
implements AppsFolderInfo.AppsFolderListener {
    
    public static final String TAG = "AppsFolder";
    
    /**
     * All three debug flags are compile-time false; DEBUG_NORMAL and DEBUG_DRAG are ANDed with
     * DEBUG_ENABLE, so turning either on also needs the master flag.
     */
    static final boolean DEBUG_ENABLE = false;  
    static final boolean DEBUG_NORMAL  = false && DEBUG_ENABLE; 
    static final boolean DEBUG_DRAG = false && DEBUG_ENABLE;
    
    /**
     * Message that fills the grid with batch-add candidates; handleClickAddCancel and
     * onCloseComplete remove it so a pending message cannot add icons once edit mode has ended.
     */
    private static final int MSG_ADDITEM_FOLDER = 8001;
    
    /**
     * Makes a failed drag restore the item only once: onDragOver sets it true, and restoreDragInfo
     * or onDropCompleted clear it after calling dropOriginal on the folder icon.
     */
    protected boolean mAlreadyRestoreDragInfo  = true;

    protected PagedViewCellLayout mContent;
    /**
     * Item currently dragged out of this folder; set in onLongClick and cleared when the drop
     * completes. onRemove ignores this item because onLongClick already removed its view.
     */
    protected ApplicationInfo mCurrentDragInfo;
    private FrameLayout mFolderHeader;
    protected AppsFolderIcon mFolderIcon;
    protected AppsFolderInfo mInfo;

    private LinearLayout mFolderTail;
    /**
     * Add button inflated once in onFinishInflate and re-parented into the DragLayer each time the
     * folder finishes opening.
     */
    public View mFolderEditIcon;
    private TextView mFolderEditTitle;
    /**
     * Number of icons selected in edit mode; handleClickAdd starts it at the folder's child count
     * and onClick moves it up or down by one per toggle. It feeds the hint text and the scroll
     * target.
     */
    private int mHasChoosedItem = 0;
    /**
     * Candidate apps shown after the folder's own children in edit mode; filled by
     * LoadAllAppThread. savaChangedItem moves newly selected apps out of it and deselected
     * children into it.
     */
    private ArrayList<ApplicationInfo> mTempAddFolderItem = new ArrayList<ApplicationInfo>();
    /**
     * Load counter: handleClickAdd increments it before starting a LoadAllAppThread, which
     * captures the value; results are posted only if the value still matches, so a superseded load
     * is dropped.
     */
    private int mLoadGeneration = 0;
    AlphaComparator mAlphaComparator = new AlphaComparator();
    PositionComparator mPositionComparator = new PositionComparator();
    /**
     * Apps whose selection now differs from their state on entering edit mode, mapped to the new
     * state; toggling back removes the entry, so savaChangedItem sees only net changes.
     */
    private HashMap<ApplicationInfo, Boolean> mSelectedStateChanged = new HashMap<ApplicationInfo, Boolean>(12);

    /**
     * Denominator of the batch-add hint: candidate count plus chosen count, set in onAddTempItem.
     */
    private int mTotalItemSize = 0;
    private Drawable mNewInstallPrefix;
    private int mFolderTailHeight;
    
    private int mFoldScrollPaddingTop;
    private int mFoldScrollPaddingLeft;
    private int mFoldScrollPaddingRight;
    private int mFoldScrollPaddingBottom;
    
    class AlphaComparator implements Comparator <ApplicationInfo> {
        private final Collator sCollator = Collator.getInstance();  
        public final int compare(ApplicationInfo a, ApplicationInfo b) {
            return sCollator.compare(stripStart(a.title.toString()), stripStart(b.title.toString()));
        }
        
    }
    /**
     * Orders items by reading-order index cellY * columns + cellX; with 4 columns, (1,2) gives 9
     * and (3,1) gives 7, so (3,1) sorts first.
     */
    class PositionComparator implements Comparator <ApplicationInfo> {
        public final int compare(ApplicationInfo a, ApplicationInfo b) {
            return a.cellY * mContent.mCellCountX + a.cellX -
            	(b.cellY * mContent.mCellCountX + b.cellX);
        }
    }
    /**
     * Returning false from onCreateActionMode stops the text-selection action mode from starting,
     * so the name field shows no copy/paste bar.
     */
    public ActionMode.Callback mActionModeCallback = new ActionMode.Callback() {
        public boolean onCreateActionMode(ActionMode mode, Menu menu) {
            return false;
        }

        public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
            return false;
        }

        public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
            return false;
        }

        public void onDestroyActionMode(ActionMode mode) {
        }
    };
    
    /**
     * Fired by mReorderAlarm 150 ms after the drag target cell changes in onDragOver; shifts icons
     * so the gap in mEmptyCell moves to mTargetCell.
     */
    public OnAlarmListener mReorderAlarmListener = new OnAlarmListener() {
    	 public void onAlarm(Alarm alarm) {
             realTimeReorder(mEmptyCell, mTargetCell);
         }
     };

    /**
     * sDefaultFolderName is static, so the default group name is read from resources once and
     * shared by every folder panel; the dimensions are cached for onMeasure and adjustFolderTail.
     */
    public AppsFolder(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (sDefaultFolderName == null) {
            sDefaultFolderName = getResources().getString(R.string.group_name);
        }
        
        mFolderTailHeight = getResources().getDimensionPixelSize(R.dimen.folder_tail_height);
        mFoldScrollPaddingLeft = getResources().getDimensionPixelSize(R.dimen.folder_scroll_paddleft);
        mFoldScrollPaddingRight = getResources().getDimensionPixelSize(R.dimen.folder_scroll_paddright);
        mFoldScrollPaddingBottom = getResources().getDimensionPixelSize(R.dimen.folder_scroll_paddbottom);
        mNewInstallPrefix = Utilities.getNewInstallPrefix(context);
    }
    
    @Override
    protected void onFinishInflate() {
        // Views must be looked up here, after inflation, because every other method dereferences
        // these fields without null checks.
        super.onFinishInflate();
        mFolderHeader = (FrameLayout)findViewById(R.id.folder_header);
        mFolderTail = (LinearLayout)findViewById(R.id.folder_add_tail);
        // OK and Cancel in the batch-add tail run the commit or discard path and then log a
        // statistics event.
        findViewById(R.id.fold_add_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handleClickAddOk();
                StatisticsProxy.onEvent(getContext(), "20007");
            }
        });

        findViewById(R.id.fold_add_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handleClickAddCancel();
                StatisticsProxy.onEvent(getContext(), "20008");
            }
        });
        
        mFolderScoll = (FolderScroller)findViewById(R.id.folder_scroll);
        mContent = (PagedViewCellLayout) mFolderScoll.getFolderContent();
        // Horizontal padding only; the vertical space comes from the header height added in
        // onMeasure.
        int padLeft = getResources().getDimensionPixelSize(R.dimen.folder_content_padding_left);
        int padRight = getResources().getDimensionPixelSize(R.dimen.folder_content_padding_right);
        mContent.setPadding(padLeft, 0, padRight, 0);

        mFolderName = (FolderEditText)findViewById(R.id.folder_name);
        mFolderName.setEditStateListener(this);
        // measure(0, 0) passes UNSPECIFIED specs, giving the header's natural height.
        // mFolderNameHeight then offsets drag coordinates in onDragOver and is added to the panel
        // height in onMeasure and centerAboutIcon.
        mFolderHeader.measure(0, 0);
        mFolderNameHeight = mFolderHeader.getMeasuredHeight();
        mFolderName.setCustomSelectionActionModeCallback(mActionModeCallback);
        mFolderName.setInputType(mFolderName.getInputType()
                | EditorInfo.TYPE_TEXT_FLAG_NO_SUGGESTIONS
                | EditorInfo.TYPE_TEXT_FLAG_CAP_WORDS);
        mFolderName.setVisibility(View.VISIBLE);

        mFolderEditTitle = (TextView)findViewById(R.id.folder_shower);
        // The edit title stays hidden until the batch-add handler shows the selection hint in
        // place of the name.
        mFolderEditTitle.setVisibility(View.INVISIBLE);
        mFolderEditIcon = mInflater.inflate(R.layout.folder_add_icon, null);
    }

    /**
     * Only acts in edit mode on icons tagged with an ApplicationInfo. Example: a child that starts
     * selected is clicked once, so it is stored as false and the count drops by one; a second
     * click returns it to its initial state, removes the map entry and raises the count again.
     */
    public void onClick(View v) {
        Object tag = v.getTag();
        if (tag instanceof ApplicationInfo) {
            ApplicationInfo item = (ApplicationInfo) tag;
            if (m_bEditMode) {
                AppsFolderItemView view = (AppsFolderItemView) v;
                view.updateClickState();
                if (view.getIsStateChanged()) {
                    mSelectedStateChanged.put(item, view.getTmpChoosed());
                } else {
                    if (mSelectedStateChanged.containsKey(item)) {
                        mSelectedStateChanged.remove(item);
                    }
                }

                if (view.getTmpChoosed()) {
                    mHasChoosedItem++;
                } else {
                    mHasChoosedItem--;
                }
                setBatchAddHint();
            }
        }
    }
 
    /**
     * Dragging needs tidy-up mode, so a long press outside it starts tidy-up first, unless smart
     * grouping is running, in which case the press is consumed with no drag. The event is always
     * consumed once the tag is an ApplicationInfo.
     */
    @Override
    public boolean onLongClick(View v) {
        if (m_bEditMode) {
            return false;
        }
        Object tag = v.getTag();
        if (tag instanceof ApplicationInfo) {
            ApplicationInfo item = (ApplicationInfo) tag;

            if (!v.isInTouchMode()) {
                return false;
            }
            
            if (!DragLayer.sTidyUping) {
            	if (LauncherApplication.isSmartGroupRunning()) {
            		return true;
            	}
            	mLauncher.getMainMenu().startTidyUp();
            }

            mLauncher.getMainMenu().beginDragShared(v, this);
            // Index 1 of getCompoundDrawables is the top drawable, the icon image above the label.
            mIconDrawable = ((TextView) v).getCompoundDrawables()[1];
            // mCurrentDragInfo is assigned before mInfo.remove so that onRemove, which returns
            // early for the dragged item, does not look for a view this method is already
            // removing.
            mCurrentDragInfo = item;
            // The dragged item's own cell becomes the gap that realTimeReorder moves and onDrop
            // later fills.
            mEmptyCell[0] = item.cellX;
            mEmptyCell[1] = item.cellY;
            mCurrentDragView = v;
            mFolderScoll.setBackgroundResource(R.drawable.folder_open_frame);
            mFolderEditIcon.setVisibility(View.INVISIBLE);
            mContent.removeView(mCurrentDragView); // 将view移除，只是view
            mInfo.remove(mCurrentDragInfo); // 移除数据
            mDragInProgress = true; // 正在拖动
            mItemAddedBackToSelfViaIcon = false; // 并不是通过icon的方式
        }
        return true;
    }
    
    public void setFolderIcon(AppsFolderIcon icon) {
        mFolderIcon = icon;
    }
    
    public AppsFolderInfo getInfo() {
        return mInfo;
    }
    
    public BaseFolderIcon getFolderIcon() {
    	return mFolderIcon;
    }

    /**
     * The grid is first sized for every child so stored positions fit, then shrunk to the number
     * actually placed. Children that createAndAddApps could not place are removed from the info
     * only after the loop over mChildren finishes. The listener is registered last, after the
     * views exist.
     */
    void bind(AppsFolderInfo info) {
    	mInfo = info;
        ArrayList<ApplicationInfo> children = info.mChildren;
        ArrayList<ApplicationInfo> addIgnored = new ArrayList<ApplicationInfo>();
        
        setupContentForNumItems(children.size());
        
        int count = 0;
        for (ApplicationInfo child : children) {
            if (!createAndAddApps(child)) {
                addIgnored.add(child);
            } else {
                count++;
            }
        }
        setupContentForNumItems(count);
        
        for (ApplicationInfo item : addIgnored) {
            mInfo.remove(item);
        }
        
        // The reading-order cache must be rebuilt because the grid was just repopulated.
        mItemsInvalidated = true;
        updateTextViewFocus();
        mInfo.addListener(this);

        if (!sDefaultFolderName.contentEquals(mInfo.title)) {
            mFolderName.setText(mInfo.title);
        } else {
            mFolderName.setText(sDefaultFolderName);
        }
    }

    /**
     * Inflated without a parent; most methods act only once the panel is attached to a DragLayer.
     */
    public static AppsFolder fromXml(Context context) {
        return (AppsFolder) LayoutInflater.from(context).inflate(R.layout.apps_user_folder, null);
    }
    
    /**
     * mState is 0 when closed, 1 while an open or close animation runs and 2 when fully open; this
     * resets it to 0 only when attached to a DragLayer.
     */
    @Override
    public void positionAndSizeAsIcon() {
	if (getParent() instanceof DragLayer) {
            this.mState = 0;
        }
    }

    /**
     * Opening scales the panel from the preview width up to full size around a pivot chosen so the
     * panel's top-left starts on the preview's top-left. Local point 0 maps to f(1 - s), so f =
     * (preview - panel) / (1 - s). Example: panel 600 wide at x 60, preview at x 300 with width
     * 120: s = 0.2, fx = 240 / 0.8 = 300, and 300 * 0.8 + 60 = 300.
     */
    public void openFolder(boolean animate) {
        positionAndSizeAsIcon();
	if (getParent() instanceof DragLayer) {
            setVisibility(View.VISIBLE);
	    if (animate) {
	        int[] loc = new int[2];
	        getLocationOnScreen(loc);
        	int width = getWidth();
                if (width == 0) {
		    // Not laid out yet: measure and assume the folder is centered on screen
		    int[] size = Utils.getScreenSize(getContext());
		    int W = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
		    int H = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
		    measure(W, H);
		    width = getMeasuredWidth();
	            int height = getMeasuredHeight();
		    loc[0] = (size[0] - width) / 2;
		    loc[1] = (size[1] - height) / 2;
		}
	        int[] locPre = new int[2];
	        mFolderIcon.getLocationOnScreen(locPre);
	        int[] offset = mFolderIcon.getPreviewOffset();
		locPre[0] += offset[0];
		locPre[1] += offset[1];
		int iWidth = mFolderIcon.getWidth();
		// Preview area width: the icon width minus the preview offset on both sides.
		int cWidth = iWidth - offset[0] * 2;
                // The same width ratio scales both axes.
                float scale = (float) cWidth / width;
                float fx = (locPre[0] - loc[0]) / (1 - scale);
                float fy = (locPre[1] - loc[1]) / (1 - scale);
                
                // The header stays hidden while the panel grows and is shown again when the
                // animation ends.
                mFolderHeader.setVisibility(View.INVISIBLE);
	        Animation scaleAim = new ScaleAnimation(scale, 1.0f, scale, 1.0f, 
        						Animation.ABSOLUTE, fx, Animation.ABSOLUTE, fy);
	        scaleAim.setDuration(300L);
	        scaleAim.setInterpolator(new AccelerateInterpolator());
	        scaleAim.setAnimationListener(new Animation.AnimationListener() {
	            @Override
	            public void onAnimationStart(Animation animation) {
	                // Hides the folder icon as the panel starts to grow so the icon and the panel
	                // are not both visible.
	                mState = 1;
                        mFolderIcon.setVisibility(View.INVISIBLE);
	                if (AppsFolder.this.m_listenerFolder != null) {
	                    AppsFolder.this.m_listenerFolder.onFolderOpenStart();
	                }
	            }
	            @Override
	            public void onAnimationRepeat(Animation animation) {
	            }
	            @Override
	            public void onAnimationEnd(Animation animation) {
	                // The end steps run only if the panel is still attached, so a close during the
	                // animation does not add the edit icon or restart tidy-up.
	                if (AppsFolder.this.getParent() != null) {
                            mState = 2;
                            mFolderHeader.setVisibility(View.VISIBLE);
                            mFolderHeader.clearFocus();
                            addFolderEditIcon();
	                    mLauncher.getMainMenu().setInTransition(false);
                            startTidyuping();
	                    if (AppsFolder.this.m_listenerFolder != null) {
	                        AppsFolder.this.m_listenerFolder.onFolderOpenEnd();
	                    }
	                }
	            }
	        });
	        
	        if (m_vewParent != null) {
	        	// The menu page behind scales up by 1 / scale and fades out around a pivot from
	        	// computeParentAnimPivot, giving the effect of zooming into the icon. It is set
	        	// invisible before the animation starts, so it remains hidden when the animation
	        	// ends.
	        	float[] point = computeParentAnimPivot(locPre, cWidth, cWidth);
                
                AnimationSet removeAni = new AnimationSet(true);
	            
	            ScaleAnimation scaleAni = new ScaleAnimation(1.0f, 1 / scale, 1.0f, 1 / scale, 
	            		Animation.ABSOLUTE, point[0], Animation.ABSOLUTE, point[1]);
	            removeAni.addAnimation(scaleAni);
	            
	            AlphaAnimation alphaAni = new AlphaAnimation(1.0f, 0f);
                removeAni.addAnimation(alphaAni);
                
                removeAni.setDuration(300L);
                removeAni.setInterpolator(new AccelerateInterpolator());
	            m_vewParent.setVisibility(View.INVISIBLE);
	            m_vewParent.startAnimation(removeAni);
	        }
	        startAnimation(scaleAim);
	    } else { // 不适用动画	    	
                // Without animation the panel jumps straight to the open state and runs the same
                // end-of-open steps, apart from adding the edit icon.
                mState = 2;
                mLauncher.getMainMenu().setInTransition(false);
                startTidyuping();
                if (m_vewParent != null) {
                    m_vewParent.setVisibility(View.INVISIBLE);
                }
                if (m_listenerFolder != null) {
                    this.m_listenerFolder.onFolderOpenEnd();
                }
            }
        }        
        return;
    }

    /**
     * The add button goes at the bottom centre of the DragLayer. It is detached from any earlier
     * parent first, because addView throws if the child already has a parent.
     */
    private void addFolderEditIcon() {
        DragLayer.LayoutParams lp = new DragLayer.LayoutParams(DragLayer.LayoutParams.WRAP_CONTENT,
                DragLayer.LayoutParams.WRAP_CONTENT);
        lp.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
        lp.bottomMargin = getResources().getDimensionPixelSize(R.dimen.folder_addicon_bmargin);
        DragLayer parent = (DragLayer) getParent();
        if (parent != null) {
            if (mFolderEditIcon.getParent() != null) {
                ((ViewGroup)mFolderEditIcon.getParent()).removeView(mFolderEditIcon);
            }
            parent.addView(mFolderEditIcon, lp);
            ScreenAdaptation.getInstance(mLauncher).setMarginBottom(mFolderEditIcon, lp);
        }
    }

    public void startTidyuping() {
    	// Acts only while the global tidy-up flag is set.
    	if (DragLayer.sTidyUping) {
            mContent.allChildrenInitMiddlexy();
    	}
    }

    /**
     * Does nothing; closeFolderImpl calls it when the close animation starts.
     */
    public void endTidyuping() {
        return;
    }

    public void setFocusOnFirstChild() {
    // Focuses the icon in cell (0,0), if any.
    View firstChild = mContent.getChildAt(0, 0);
        if (firstChild != null) {
            firstChild.requestFocus();
        }
    }

    /**
     * Only acts when attached to a DragLayer. In edit mode the batch add is cancelled first, which
     * rebuilds the grid from the real children, and the close is posted to run on a later pass of
     * the message loop.
     */
    public void closeFolder(final boolean bWithAni) { 
        if (getParent() instanceof DragLayer) {
            if (m_bEditMode) {
                handleClickAddCancel();
                postDelayed(new Runnable() {

                    @Override
                    public void run() { // 确保执行
                        closeFolderImpl(bWithAni);
                    }

                }, 1);
            } else {
                closeFolderImpl(bWithAni);
            }
        }
    }

    /**
     * Reverse of the open animation: the same scale and pivot formula shrinks the panel from 1 to
     * the preview size while fading it to 0.3. setFillAfter keeps the shrunken frame on screen
     * until onCloseComplete detaches the panel.
     */
    private void closeFolderImpl(boolean bWithAni) {
        // The add button lives in the DragLayer, not in this panel, so it has to be removed
        // separately.
        removeFolderEditIcon();
        if (bWithAni) {
            int[] loc = new int[2];
            getLocationOnScreen(loc);
            int ww = getWidth();

            int[] locPre = new int[2];
            mFolderIcon.getLocationOnScreen(locPre);
            int[] offset = mFolderIcon.getPreviewOffset();
            locPre[0] += offset[0];
            locPre[1] += offset[1];
            int iWidth = mFolderIcon.getWidth();
            int cWidth = iWidth - offset[0] * 2;
            float scale = (float) cWidth / ww;
            float fx = (locPre[0] - loc[0]) / (1 - scale);
            float fy = (locPre[1] - loc[1]) / (1 - scale);
            
            AnimationSet animationSet = new AnimationSet(true);
            ScaleAnimation scaleAni = new ScaleAnimation(1.0f, scale, 1.0f, scale, 
	            		Animation.ABSOLUTE, fx, Animation.ABSOLUTE, fy);
            animationSet.addAnimation(scaleAni);
            AlphaAnimation alphaAni = new AlphaAnimation(1.0f, 0.3f);
            animationSet.addAnimation(alphaAni);
            animationSet.setDuration(300L);
            animationSet.setFillAfter(true);
            animationSet.setInterpolator(new DecelerateInterpolator());
            
            animationSet.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    mState = 1;
                    mFolderHeader.setVisibility(View.INVISIBLE);
                    endTidyuping();
                    if (AppsFolder.this.m_listenerFolder != null) {
                        AppsFolder.this.m_listenerFolder.onFolderCloseStart();
                    }
                }
                @Override
                public void onAnimationRepeat(Animation animation) {
                }
                @Override
                public void onAnimationEnd(Animation animation) {
                    // Detaching and notifying close-end are posted to the message loop; the state
                    // reset and the icon's show animation below run first.
                    postDelayed(new Runnable() {

                        @Override
                        public void run() { 
                            AppsFolder.this.onCloseComplete();
                            if (AppsFolder.this.m_listenerFolder != null) {
                                AppsFolder.this.m_listenerFolder.onFolderCloseEnd();
                            }
                        }

                    }, 1);

                    mState = 0;
                    mFolderIcon.setVisibility(View.VISIBLE);
                    Animation in = AnimationUtils.loadAnimation(getContext(), R.anim.folder_icon_show);
                    mFolderIcon.startAnimation(in);
                }
            });

            if (m_vewParent != null) {
                // The menu page does the reverse of the open effect: it shrinks from 1 / scale
                // back to 1 while fading in, around the same pivot.
                float[] pt = computeParentAnimPivot(locPre, cWidth, cWidth);
            	
            	AnimationSet addAni = new AnimationSet(true);
	            ScaleAnimation scaleAni_parent = new ScaleAnimation(1 / scale, 1.0f, 1 / scale, 
	            		1.0f, Animation.ABSOLUTE, pt[0], Animation.ABSOLUTE, pt[1]);
	            addAni.addAnimation(scaleAni_parent);
	            AlphaAnimation alphaAni_parent = new AlphaAnimation(0.0f, 1.0f);
	            addAni.addAnimation(alphaAni_parent);
	            addAni.setDuration(300L);
	            addAni.setInterpolator(new DecelerateInterpolator());
            	
	            addAni.setAnimationListener(new Animation.AnimationListener() {
					
					public void onAnimationStart(Animation animation) {
					}
					
					public void onAnimationRepeat(Animation animation) {
					}
					
					public void onAnimationEnd(Animation animation) {
					}
				});
            	m_vewParent.setVisibility(View.VISIBLE);
            	m_vewParent.startAnimation(addAni);
            }
            startAnimation(animationSet); 
        } else {
        	// Without animation everything happens at once: state reset, detach, icon shown, and
        	// the page restored with any running animation cleared.
        	mState = 0;
        	onCloseComplete();
        	mFolderIcon.setVisibility(View.VISIBLE);
        	if (m_vewParent != null) {
        		m_vewParent.setVisibility(View.VISIBLE);
        		m_vewParent.clearAnimation();
        	}
        	if (m_listenerFolder != null) {
                m_listenerFolder.onFolderCloseEnd();
        	}
        }
    }

    private void removeFolderEditIcon() {
        DragLayer parent = (DragLayer) getParent();
        if (parent != null) {
            parent.removeView(mFolderEditIcon);
        }
    }

    /**
     * Removes all icons without requesting layout and rebinds from mInfo, which re-runs placement
     * and resizes the grid.
     */
    public void notifyDataSetChanged(){
    	mContent.removeAllViewsInLayout();
    	bind(mInfo);
    }
    
    /**
     * Writes the first vacant 1x1 cell into the item only on success; when the grid is full the
     * item's cell is left unchanged and false is returned.
     */
    protected boolean findAndSetEmptyCells(ApplicationInfo item) {
        int[] vacant = new int[2];
        boolean ret = false;
        if (mContent.findCellForSpan(vacant, 1, 1)) {
            item.cellX = vacant[0];
            item.cellY = vacant[1];
            ret = true;
        }
        return ret;
    }
    
    /**
     * Shifts icons one step toward the gap until the gap reaches the target; empty is updated in
     * place, so mEmptyCell keeps the gap for the next reorder and for onDrop. Forward example with
     * 4 columns, empty (1,0) and target (2,1): cells (2,0),(3,0),(0,1),(1,1),(2,1) each move into
     * the previous gap. Successive delays are 0, 30, 57, 81 ms because delay is an int and each
     * step grows by 0.9 times the last.
     */
    public void realTimeReorder(int[] empty, int[] target) {
    	int delay = 0;
        float delayAmount = 30;

        if (readingOrderGreaterThan(target, empty)) {
            // When the gap is in the last column the scan starts on the next row; the same-row
            // start would otherwise begin past the last column.
            boolean wrap = empty[0] >= mContent.getCellCountX() - 1;
            int startX;
            int startY = wrap ? empty[1] + 1 : empty[1];
            for (int y = startY; y <= target[1]; y++) {
                startX = y == empty[1] ? empty[0] + 1 : 0;
                int endX = y < target[1] ? mContent.getCellCountX() - 1 : target[0];
                for (int x = startX; x <= endX; x++) {
                    View v = mContent.getChildAt(x, y);
                    // Empty cells, and moves that animateChildToPosition refuses, leave the gap
                    // where it is.
                    if (v != null) {
                    	if (mContent.animateChildToPosition(v, empty[0], empty[1], 
                                230, delay)) {
                            empty[0] = x;
                            empty[1] = y;
                            delay += delayAmount;
                            delayAmount *= 0.9;
                        }
                    }
                }
            }
        } else {
            // Backward case, when the target comes before the gap in reading order: the scan runs
            // from just before the gap back to the target, and each icon moves one step forward. A
            // gap in column 0 starts the scan on the row above.
            boolean wrap = empty[0] == 0;
            int startX;
            int startY = wrap ? empty[1] - 1 : empty[1];
            for (int y = startY; y >= target[1]; y--) {
                startX = y == empty[1] ? empty[0] - 1 : mContent.getCellCountX() - 1;
                int endX = y > target[1] ?  0 : target[0];
                for (int x = startX; x >= endX; x--) {
                    View v = mContent.getChildAt(x, y);
                    if (v != null) {
                        if (mContent.animateChildToPosition(v, empty[0], empty[1],
                                230, delay)) {
                            empty[0] = x;
                            empty[1] = y;
                            delay += delayAmount;
                            delayAmount *= 0.9;
                        }
                    }
                }
            }
        }
    }
    
    public void onDragOver(DropTarget.DragObject d) {
        // Re-armed on every move so a drop that fails afterwards restores the item once.
        mAlreadyRestoreDragInfo = true;

	// The grid starts below the header, so the header height is subtracted; the scroller's scroll
	// offsets are then added to get content coordinates.
	d.y -= mFolderNameHeight;
        float[] r = getDragViewVisualCenter(d.x, d.y, d.xOffset, d.yOffset, d.dragView, null);

        r[0] += mFolderScoll.getScrollX();
        r[1] += mFolderScoll.getScrollY();
        checkFolderScrollDirection((int)r[0], (int)r[1]);

        mTargetCell = mContent.findNearestArea((int) r[0], (int) r[1], 1, 1, mTargetCell);
		
        // The reorder alarm restarts only when the nearest cell changes, so the pointer must stay
        // over one cell for 150 ms before icons shift; moving to a new cell cancels the pending
        // reorder.
        if (mTargetCell[0] != mPreviousTargetCell[0] 
                            || mTargetCell[1] != mPreviousTargetCell[1]) {
            mReorderAlarm.cancelAlarm();
            mReorderAlarm.setOnAlarmListener(mReorderAlarmListener);
            mReorderAlarm.setAlarm(150L);
            mPreviousTargetCell[0] = mTargetCell[0];
            mPreviousTargetCell[1] = mTargetCell[1];
        }		
    }

    /**
     * The bands are half a content cell tall at the top and bottom of the scroller's visible
     * rectangle; nothing happens when the scroller has no visible area.
     */
    public void checkFolderScrollDirection(int x, int y) {
        Rect r = new Rect();
        if (mFolderScoll.getLocalVisibleRect(r)) { 
            mTopRect.set(r.left, r.top, r.right, r.top + mFolderScoll.getContentCellHeight() / 2);
            mBottomRect.set(r.left, r.bottom - mFolderScoll.getContentCellHeight() / 2, r.right, r.bottom);
			// 1 = scroll up, 2 = scroll down, 0 = stop
			if (mTopRect.contains(x, y)) {
			    mFolderScoll.checkFolderScrollDirection(1);
			} else if (mBottomRect.contains(x, y)) {
			    mFolderScoll.checkFolderScrollDirection(2);
			} else {
			    mFolderScoll.checkFolderScrollDirection(0);
			}
        }
    }
    
    /**
     * Runs after a drag leaves the folder: closes it, clears the drag state, and sets
     * mRearrangeOnClose so onCloseComplete re-packs the grid.
     */
    public void completeDragExit() {
        super.completeDragExit();
        mLauncher.closeAppsFolder(true);
        mCurrentDragInfo = null;
        mCurrentDragView = null;
        mSuppressOnAdd = false;
        mRearrangeOnClose = true;
    }

    public void onDropCompleted(final View target, DropTarget.DragObject d,
    		boolean isFlingToDelete, boolean success) {
        // On failure, an item dragged out of this folder goes back through the folder icon's
        // dropOriginal, re-inserting the icon into its page if it had been removed. If the exit
        // alarm is still pending, deletion of the now-empty folder is suppressed.
        if (!success) {
            if (mDragInProgress) { // 正在拖动
                if (mAlreadyRestoreDragInfo) {
                    if (mFolderIcon.getParent() == null) {
                        reAddeFolderIcon();
                    }
                    mFolderIcon.dropOriginal(d);
                    mAlreadyRestoreDragInfo = false; // finish restore
                }
                if (mOnExitAlarm.alarmPending()) {
                    mSuppressFolderDeletion = true;
                }
            }
            d.deferDragViewCleanupPostAnimation = false;
        } else {
            // If we are dropping onto a different folder that came from the same drag, the
            // system wouldn't know to delay our cleanup of the source folder. To fix, we
            // clean up the source folder ourselves. 
            if ((target == mLauncher.getMainMenu() || target instanceof AppsFolder)
                    && mDeleteFolderOnDropCompleted && !mItemAddedBackToSelfViaIcon) {
                replaceFolderWithFinalItem();
            }
        }

        // A drop elsewhere while the exit alarm is pending finishes the exit right away instead of
        // waiting for the alarm.
        if (target != this) { // 如果放在了别的目标，那么取消
            if (mOnExitAlarm.alarmPending()) {
                mOnExitAlarm.cancelAlarm();
                completeDragExit(); // 结束拖动
            }
        }

        // Per-drag state is reset whatever the outcome, and the drag frame background and add
        // button return to normal.
        mFolderScoll.setBackgroundDrawable(null);
        mFolderEditIcon.setVisibility(View.VISIBLE);
        mDeleteFolderOnDropCompleted = false;
        mDragInProgress = false;
        mItemAddedBackToSelfViaIcon = false;
        mCurrentDragInfo = null;
        mCurrentDragView = null;
        mSuppressOnAdd = false;
    }

    /**
     * Same one-time restore as the failure path in onDropCompleted; both share
     * mAlreadyRestoreDragInfo, so only the first of them restores.
     */
    public void restoreDragInfo(DropTarget.DragObject d) {
        if (mAlreadyRestoreDragInfo) {
            if (mFolderIcon.getParent() == null) {
                reAddeFolderIcon();
            }
            mFolderIcon.dropOriginal(d);
            mAlreadyRestoreDragInfo = false;
        }
    }
    
    /**
     * Updates position in database for all items in the folder. // 更新数据库中项目的位置信息
     */
    public void updateItemLocationsInDatabase() {
        // Writes each view's tag cell under the folder's id and screen, in reading order from the
        // cached list.
        ArrayList<View> list = getItemsInReadingOrder();
        for (View v: list) {
            ItemInfo item = (ItemInfo) v.getTag();
            LauncherModel.moveItemInDatabase(mLauncher, item, mInfo.mId, mInfo.screenId,
                    item.cellX, item.cellY);
        }
    }
     
    /**
     * Rows are count divided by mMaxCountX rounded up, minimum 1; with 4 columns, 9 items give 3
     * rows, 8 give 2 and 0 give 1. The list is captured before the grid changes because
     * arrangeChildren removes every view before re-adding them.
     */
    public void setupContentDimensions(int count) {
        ArrayList<View> list = getItemsInReadingOrder();
               
        int countX = mMaxCountX;
        // Update grid size
        int row = count % mMaxCountX != 0 ? count / mMaxCountX + 1
				: count > 0 ? count / mMaxCountX : 1;

        int countY = row;
        mContent.setGridSize(countX, countY); // 设置网格数量
        arrangeChildren(list);
    }
    
    /**
     * Centres the panel on the folder icon, then clamps it inside the current page; a panel larger
     * than the page is centred on the page instead. The pivot moves by the clamp offset, so
     * scaling still appears to come from the icon. Example: width 600, icon centre x 100, page 0
     * to 720: centeredLeft -200, left 0, pivotX 300 - 200 = 100.
     */
    public void centerAboutIcon() { 
        PagedViewCellLayout currentPage = mLauncher.getMainMenu().getCurrentDropLayout();
        if (currentPage == null) {
            return;
        }
        DragLayer.LayoutParams lp = (DragLayer.LayoutParams) getLayoutParams();
        
        int width = getPaddingLeft() + getPaddingRight() + mFolderScoll.getDesiredWidth();
        int height = getPaddingTop() + getPaddingBottom() + mFolderScoll.getDesiredHeight()
        		 + mFolderNameHeight;
        DragLayer dragLayout = (DragLayer) mLauncher.findViewById(R.id.drag_layer);
        dragLayout.getDescendantRectRelativeToSelf(mFolderIcon, mTempRect);

        int centerX = mTempRect.centerX();
        int centerY = mTempRect.centerY();
        int centeredLeft = centerX - width / 2;
        int centeredTop = centerY - height / 2;

        Rect bounds = new Rect();
        dragLayout.getDescendantRectRelativeToSelf(currentPage, bounds);
        int left = Math.min(Math.max(bounds.left, centeredLeft), (bounds.left
        		+ bounds.width() - width));
        int top = Math.min(Math.max(bounds.top, centeredTop), (bounds.top
        		+ bounds.height() - height));
        if (width >= bounds.width()) {
            left = bounds.left + (bounds.width() - width)/2;
        }
        if (height >= bounds.height()) {
            top = bounds.top + (bounds.height() - height)/2;
        }
        
        int folderPivotX = width / 2 + (centeredLeft - left);
        int folderPivotY = height / 2 + (centeredTop - top);
        setPivotX(folderPivotX);
        setPivotY(folderPivotY);
        // The icon's pivot sits at the same fraction of its own size as the panel pivot does of
        // the panel.
        int folderIconPivotX = (int) (mFolderIcon.getMeasuredWidth() * (1.0f * folderPivotX / width));
        int folderIconPivotY = (int) (mFolderIcon.getMeasuredHeight() * (1.0f * folderPivotY / height));
        mFolderIcon.setPivotX(folderIconPivotX);
        mFolderIcon.setPivotY(folderIconPivotY);
        
        // In mode 1 the position is applied to the DragLayer layout params at once; otherwise it
        // is stored in mNewSize for later use.
        if (mMode == 1) {
        	lp.width = width;
            lp.height = height;
            lp.x = left;
            lp.y = top;
        } else {
        	mNewSize.set(left, top, left + width, top + height);
        }
    }

    /**
     * Ignores the parent's specs: the size is the padding plus the scroller's desired size plus
     * the header height, plus the tail height when the tail is visible. setContentCellDimension
     * runs first so the desired sizes are current, and the header is measured to the scroller's
     * width.
     */
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        mFolderScoll.setContentCellDimension();
        int width = getPaddingLeft() + getPaddingRight() + mFolderScoll.getDesiredWidth();
        int height = getPaddingTop() + getPaddingBottom() + mFolderScoll.getDesiredHeight()
                +mFolderNameHeight;
        int scrollW = MeasureSpec.makeMeasureSpec(mFolderScoll.getDesiredWidth(),
                MeasureSpec.EXACTLY);
        int scrollH = MeasureSpec.makeMeasureSpec(mFolderScoll.getDesiredHeight(),
                MeasureSpec.EXACTLY);
        mFolderScoll.measure(scrollW, scrollH);
        mFolderHeader.measure(scrollW, MeasureSpec.makeMeasureSpec(mFolderNameHeight,
                MeasureSpec.EXACTLY));
        if (mFolderTail.getVisibility() == View.VISIBLE) {
        	int tailHeightSpec = MeasureSpec.makeMeasureSpec(mFolderTailHeight
                    , MeasureSpec.EXACTLY);
        	mFolderTail.measure(scrollW, tailHeightSpec);
        	height += mFolderTail.getMeasuredHeight();
        }
        
        setMeasuredDimension(width, height);
    }
    
    /**
     * Compacts the icons: removes all of them and re-adds each in list order into the next vacant
     * cell. Changed positions are written to the database only outside edit mode; in edit mode the
     * OK handler commits them. A null list means the current reading order.
     */
    public void arrangeChildren(ArrayList<View> list) {
        int[] vacant = new int[2];

		if (list == null) {
		    list = getItemsInReadingOrder();
		}
        mContent.removeAllViews();

        for (View v : list) {
	        mContent.getVacantCell(vacant, 1, 1);
            BaseCellLayout.LayoutParams lp = (BaseCellLayout.LayoutParams) v.getLayoutParams();
            lp.cellX = vacant[0];
            lp.cellY = vacant[1];
			ItemInfo info = (ItemInfo) v.getTag();
            if (info.cellX != vacant[0] || info.cellY != vacant[1]) {
                info.cellX = vacant[0];
                info.cellY = vacant[1];
				if (!m_bEditMode) { 
				    LauncherModel.addOrMoveItemInTableAllApps(mLauncher, info,
				            mInfo.mId, mInfo.screenId, info.cellX, info.cellY); 
				}
			}
            boolean insert = false;
            // Index -1 appends the view, since insert is always false here.
            mContent.addViewToCellLayout(v, insert ? 0 : -1, info.mId, lp, true);
        }        
        mItemsInvalidated = true;
    }

    public int getItemCount() {
        return mContent.getChildCount();
    }

    public View getItemAt(int index) {
        return mContent.getChildAt(index);
    }

    @Override
    public void onCloseComplete() {
        // Only acts when attached to a DragLayer: detaches, stops being a drop target, and hands
        // focus back to the folder icon.
        if (getParent() instanceof DragLayer) {
            DragLayer dragLayout = (DragLayer) getParent();
            if (dragLayout != null) {
                dragLayout.removeView(this);
            }
            mDragController.removeDropTarget(this);
            clearFocus();
            mFolderIcon.requestFocus();

            // Pending batch-add work and any scrolling are cancelled, and the scroll is reset to
            // the top for the next open.
            mHandler.removeMessages(MSG_ADDITEM_FOLDER);
            mFolderScoll.cancelSmoothScroll();
            mFolderScoll.cancelDragScroll();
            mFolderScoll.smoothScrollTo(0, 0);
            // Closing while still in edit mode commits the selection changes and re-sizes the
            // grid.
            if (m_bEditMode) {
                mFolderName.setEditable(true);
                m_bEditMode = false;
                savaChangedItem();
                setupContentForNumItems(getItemCount());
            }
            mTempAddFolderItem.clear();
            adjustFolderTail(false);
            mFolderName.setVisibility(View.VISIBLE);
            mFolderEditTitle.setVisibility(View.INVISIBLE);
            if (mRearrangeOnClose) {
                setupContentForNumItems(getItemCount());
                mRearrangeOnClose = false;
            }
            // An empty folder is replaced right away, unless a drag from it is running (then the
            // drop does it) or deletion was suppressed by a failed drop.
            if (getItemCount() < 1) {
                if (!mDragInProgress && !mSuppressFolderDeletion) {
                    replaceFolderWithFinalItem();
                } else if (mDragInProgress) { // 正在拖动
                    mDeleteFolderOnDropCompleted = true;
                }
            }
            if (getChildCount() == 0) {
            	final int index = mLauncher.getMainMenu().getScreenByPagedId(mInfo.screenId);
            	// The page index is range-checked against the main menu's child count before use.
            	if (index >= 0 && index < mLauncher.getMainMenu().getChildCount()) {
            		MainMenuPage page = (MainMenuPage) getChildAt(index);
            		if (page != null) {
            			page.updateDatabases();
            			page.arrangeChildren();
            		}
            	}
            }
            // Suppression lasts for one close only.
            mSuppressFolderDeletion = false;
        }
    }
    
    /**
     * Removes the folder from its menu page and deletes its record through LauncherModel, then has
     * the page rewrite positions and re-pack; it stops with a log if the page cannot be found. The
     * page position and pageId come from the same getScreenOfAllApps call.
     */
    public void replaceFolderWithFinalItem() {
        ArrayList<ItemInfo> deleteItems = new ArrayList<ItemInfo>();
        int position = mLauncher.getModel().getScreenOfAllApps(mInfo.screenId);
        MainMenuPage cellLayout = (MainMenuPage) mLauncher.getCellLayout(
                mInfo.container, position);
        if (null == cellLayout) {
            Log.e(TAG, "replaceFolderWithFinalItem -- null == cellLayout");
            return;
        }

        LauncherModel model = mLauncher.getModel();
        int pageId = model.getScreenOfAllApps(mInfo.screenId);
        mLauncher.getMainMenu().removeItem(pageId, mInfo);
        cellLayout.removeView(mFolderIcon);
        deleteItems.add(mInfo);

        LauncherModel.deleteAppsDataInner(mLauncher, deleteItems);

        cellLayout.updateDatabases();
        cellLayout.arrangeChildren();
    }

    /**
     * An item dragged from this folder returns to the gap in mEmptyCell at child index cellY *
     * columns + cellX, so (1,2) with 4 columns becomes index 9. The view stays hidden while the
     * drag view animates into place and is shown by the runnable; if the drag view never drew, it
     * is shown at once.
     */
    public void onDrop(DropTarget.DragObject d) {
        ApplicationInfo item = (ApplicationInfo) d.dragInfo;
        item.spanX = 1;
        item.spanY = 1;

        if (item == mCurrentDragInfo) {
            BaseCellLayout.LayoutParams lp = (BaseCellLayout.LayoutParams) mCurrentDragView.getLayoutParams();
            lp.cellX = mEmptyCell[0]; // 之前被刷新过了
            lp.cellY = mEmptyCell[1];
            int cellCount = lp.cellY * mContent.getCellCountX() + lp.cellX;
            final Runnable setViewVisibleRunnable = new Runnable() {
                @Override
                public void run() {
                    if (mCurrentDragView != null) {
                        mCurrentDragView.setVisibility(View.VISIBLE);
                    }
                }
            };
            mContent.addViewToCellLayout(mCurrentDragView, cellCount, item.mId, lp, true);
            
            mCurrentDragView.setVisibility(View.INVISIBLE);
            if (d.dragView.hasDrawn()) {
                mLauncher.getDragLayer().animateViewIntoPosition(d.dragView,
                		mCurrentDragView, setViewVisibleRunnable);
            } else {
                d.deferDragViewCleanupPostAnimation = false;
                mCurrentDragView.setVisibility(View.VISIBLE);
            }
            mItemsInvalidated = true;
            setupContentDimensions(getItemCount()); // 设置一共数量
            // Set before mInfo.add so the resulting onAdd call does not create a second view for
            // the item re-added here.
            mSuppressOnAdd = true;
            mContent.updateDatabases();
        }
        // Items from outside reach the grid through onAdd once the info notifies its listener.
        mInfo.add(item);   
    }

    public void onAdd(ApplicationInfo item) {
        mItemsInvalidated = true;
        // If the item was dropped onto this open folder, we have done the work associated
        // with adding the item to the folder, as indicated by mSuppressOnAdd being flagged
        if (!mSuppressOnAdd) {
            // If no cell is free, the grid grows by one slot and the search is repeated.
            if (!findAndSetEmptyCells(item)) {
                // The current layout is full, can we expand it?
                setupContentForNumItems(getItemCount() + 1);
                findAndSetEmptyCells(item);
            }
            createAndAddApps(item);
        }
    }
    
    /**
     * Unlike onAdd, the item keeps its stored cell: the grid grows by one and later icons shift
     * along to make room.
     */
    public void onAddOriginal(ApplicationInfo item) {
        mItemsInvalidated = true;
        // If the item was dropped onto this open folder, we have done the work associated
        // with adding the item to the folder, as indicated by mSuppressOnAdd being flagged
        if (!mSuppressOnAdd) {
            setupContentForNumItems(getItemCount() + 1);
            createAndAddAppsOriginal(item);
        }
    }
    
    /**
     * Inserts the icon at reading-order index cellY * columns + cellX. When that index is no
     * larger than the child count, all icons are rebuilt in order with the new one at that index
     * and renumbered. Example: 4 columns, 6 children, insert at (1,1), which is index 5: the old
     * child at 5 moves to index 6, cell (2,1). A larger index adds the icon directly. Always
     * returns true.
     */
    protected boolean createAndAddAppsOriginal(ApplicationInfo shortcut) {
        PagedViewIcon icon = (PagedViewIcon) mInflater.inflate(R.layout.folder_application,
                AppsFolder.this, false);
        icon.applyFromApplicationInfo(shortcut, true, null);
        icon.setLauncher(mLauncher);
        icon.setOnLongClickListener(this);

        icon.setDarkEffectListener(mLauncher.getDarkEffectListener());
        icon.setTag(shortcut);
        icon.setVisibility(View.VISIBLE);
        BaseCellLayout.LayoutParams lp = new BaseCellLayout.LayoutParams(shortcut.cellX, shortcut.cellY, 1, 1);
        
        icon.setOnKeyListener(new FolderKeyEventListener());
        int cellCount = shortcut.cellY * mContent.getCellCountX() + shortcut.cellX;
        ArrayList<View> itemView = new ArrayList<View>();
        // Insert the new icon at its index and re-lay out all icons in order
        if (mContent.getChildCount() >= cellCount) {
	        	
	        	for (int i = 0; i < cellCount; i++) {
	        		itemView.add(mContent.getChildAt(i));
	        	}
	        	itemView.add(icon);
	        	for (int i = cellCount; i < mContent.getChildCount(); i++) {
	        		itemView.add(mContent.getChildAt(i));
        		}
	        	
	        	mContent.removeAllViews();
        }
        if (itemView.size() > 0) {
        	for (int i = 0; i < itemView.size(); i++) {
        		View tmp = itemView.get(i);
        		ApplicationInfo info = (ApplicationInfo) tmp.getTag();
        		info.cellX = i % mContent.getCellCountX();
        		info.cellY = i / mContent.getCellCountX();
        		lp = new BaseCellLayout.LayoutParams(info.cellX, info.cellY, 1, 1);
        		mContent.addViewToCellLayout(tmp, i, shortcut.mId, lp, true);
        	}
        } else {
        	mContent.addViewToCellLayout(icon, cellCount, shortcut.mId, lp, true);
        }
        return true;
    }

    /**
     * Keeps the item's stored cell when it is inside the grid and free, otherwise takes the first
     * vacant cell. Returns false, leaving the new icon unused, when neither is possible; bind
     * relies on this to drop children that do not fit.
     */
    protected boolean createAndAddApps(ApplicationInfo shortcut) {
        boolean done = false;
        PagedViewIcon icon = (PagedViewIcon) mInflater.inflate(R.layout.folder_application,
                AppsFolder.this, false);
        icon.applyFromApplicationInfo(shortcut, true, null);
        icon.setLauncher(mLauncher);
        icon.setOnLongClickListener(this);

        icon.setDarkEffectListener(mLauncher.getDarkEffectListener());
        icon.setTag(shortcut);
        icon.setVisibility(View.VISIBLE);
        if (mContent.getChildAt(shortcut.cellX, shortcut.cellY) == null
                        && shortcut.cellX >= 0 && shortcut.cellY >= 0
                        && shortcut.cellX < mContent.getCellCountX()
                        && shortcut.cellY < mContent.getCellCountY() || findAndSetEmptyCells(shortcut)) {
            BaseCellLayout.LayoutParams lp = new BaseCellLayout.LayoutParams(shortcut.cellX, shortcut.cellY, 1, 1);
            
            boolean insert = false;
            icon.setOnKeyListener(new FolderKeyEventListener());
            mContent.addViewToCellLayout(icon, insert ? 0 : -1, shortcut.mId, lp, true);
            done = true;
        }
        return done;
    }

    /**
     * While an animation runs (state 1), re-packing is left to onCloseComplete through
     * mRearrangeOnClose; otherwise the grid shrinks now.
     */
    public void onRemove(ApplicationInfo item) {
        mItemsInvalidated = true;
        // If this item is being dragged from this open folder, we have already handled
        // the work associated with removing the item, so we don't have to do anything here.
        if (item == mCurrentDragInfo) return;
        View v = getViewForInfo(item);
        if (v == null) {
            Log.d(TAG, "onRemove -- getViewForInfo = null, return ");
            return;
        }
        mContent.removeView(v);
        if (mState == 1) {
            mRearrangeOnClose = true;
        } else {
            setupContentForNumItems(getItemCount());
        }
        // A closed folder that becomes empty is removed. If external apps are unavailable and the
        // model still reports apps for this folder, only the icon is removed and the database is
        // left as it is.
        if (!mInfo.opened && getItemCount() < 1) {
        	if (!LauncherModel.isExternalAppAvailable() && mLauncher.getModel().isFolderHasApp(mInfo.mId)) {
        		replaceFolderWithFinalItemNotUpdateDataBase();
        	} else {
        		replaceFolderWithFinalItem();
        	}
        }
    }
    
    /**
     * Removes the folder icon from its page and the menu without deleting the folder record or
     * re-packing the page.
     */
    public void replaceFolderWithFinalItemNotUpdateDataBase() { // 被移除
		int position = mLauncher.getModel().getScreenOfAllApps(mInfo.screenId);
      	PagedViewCellLayout cellLayout = (PagedViewCellLayout) mLauncher.getCellLayout(
              mInfo.container, position);
      	if (null == cellLayout) {
          	Log.e(TAG, "replaceFolderWithFinalItemNotUpdateDataBase -- null == cellLayout");
          	return;
        }

      	LauncherModel model = mLauncher.getModel();
      	int pageId = model.getScreenOfAllApps(mInfo.screenId);
       	mLauncher.getMainMenu().removeItem(pageId, mInfo);
      	cellLayout.removeView(mFolderIcon);
	}
	
	/**
	 * Scans every cell and matches the tag by reference, not by equals.
	 */
	public View getViewForInfo(ApplicationInfo item) {
	    for (int j = 0; j < mContent.getCellCountY(); j++) {
                for (int i = 0; i < mContent.getCellCountX(); i++) {
                    View v = mContent.getChildAt(i, j);
                    if (v != null) {
                        if (v.getTag() == item) {
                            return v;
                        }
                    }
                }
            }
            return null;
	} 

    /**
     * Returns the cached list field itself and rebuilds it only when mItemsInvalidated is set; any
     * code that changes the grid must set that flag, or callers get a stale order. The dragged
     * item is skipped unless asked for.
     */
    public ArrayList<View> getItemsInReadingOrder(boolean includeCurrentlyDraggingView) {
        if (mItemsInvalidated) {
            mItemsInReadingOrder.clear();
            for (int j = 0; j < mContent.getCellCountY(); j++) {
                for (int i = 0; i < mContent.getCellCountX(); i++) {
                    View v = mContent.getChildAt(i, j);
                    if (v != null) {
                        ApplicationInfo info = (ApplicationInfo) v.getTag();
                        if (info != mCurrentDragInfo || includeCurrentlyDraggingView) {
                            mItemsInReadingOrder.add(v);
                        }
                    }
                }
            }
            mItemsInvalidated = false;
        }
        return mItemsInReadingOrder;
    }

    /**
     * Rejects apps whose screenId differs from the folder's and returns false without touching the
     * grid.
     */
    public boolean updateAppInfo(ApplicationInfo app) {
        if (app.screenId != mInfo.screenId) {
            Log.e(TAG, "updateAppInfo app.screenId != mInfo.screenId, return false");
            return false;
        }
        return mContent.updateAppInfo(app, true);
    }

    public boolean removeAppInfo(ApplicationInfo app) {
        if (app.screenId != mInfo.screenId) {
            Log.e(TAG, "removeAppInfoapp.screenId != mInfo.screenId, return false");
            return false;
        }
        return mInfo.removeAppInfo(app);
    }

    public int getPageId() {
        return mInfo.screenId;
    }

    /**
     * Sizes the grid for the chosen count plus all candidates and places each candidate in the
     * first free cell (cell -1 forces the search) with click handling on. Example: 5 selected
     * children and 20 candidates give a total of 25. Returns false if edit mode ends partway, and
     * does nothing when mSuppressOnAdd is set.
     */
    public boolean onAddTempItem() {
        boolean result = false;
        if (!mSuppressOnAdd) {
            mTotalItemSize = mTempAddFolderItem.size() + mHasChoosedItem;
            setupContentForNumItems(mTempAddFolderItem.size() + mHasChoosedItem);
            for (ApplicationInfo item : mTempAddFolderItem) {
                if (m_bEditMode) {
                    item.cellX = -1;
                    item.cellY = -1;
                    createAndAddApps(item, true);
                } else {
                    return false;
                }
            }
            result = true;
        }
        return result;
    }
    
    /**
     * Every grid child must be a PagedViewIcon because of the cast.
     */
    private void setFoldClickInThis(boolean b) {
        for (int i = 0; i < mContent.getChildCount(); i++) {
            PagedViewIcon view = (PagedViewIcon) mContent.getChildAt(i);
            view.setInEditorMode(b);
            view.setOnClickListener(this);
        }
    }

    public void onClickAddIcon() {
        // Ignored while smart grouping runs.
        if (LauncherApplication.isSmartGroupRunning()) {
            return;
        }
        handleClickAdd();
        StatisticsProxy.onEvent(getContext(), "20005");
    }

    /**
     * Refuses with a toast until all apps have loaded. It enters edit mode, locks the name, ends
     * tidy-up and marks the first N grid children as chosen, where N is the child count, so the
     * children are assumed to occupy the first N child indices.
     */
    private void handleClickAdd() {
        if (!mLauncher.getModel().getAllAppsIsLoaded()) {
            ToastEx.showToast(getContext(), R.string.wait_when_loading);
        } else {
            mFolderName.doneEdit();
            mFolderName.setEditable(false);
            m_bEditMode = true;
            mSelectedStateChanged.clear();
            mTempAddFolderItem.clear();
            dismissEditingName();

            if (mLauncher.isTidyUping()) {
                mLauncher.getMainMenu().endTidyUp(true, false);
            }
            mHasChoosedItem = mInfo.mChildren.size();
            for (int i = 0; i < mHasChoosedItem; i++) {
                AppsFolderItemView view = (AppsFolderItemView) mContent.getChildAt(i);
                if (view != null) {
                    view.setChoosed(true);
                }
            }

            // Candidates load on a background thread; the handler message adds them once they
            // arrive.
            if (mTempAddFolderItem == null || mTempAddFolderItem.size() == 0) {
                mLoadGeneration++;
                new LoadAllAppThread().start();
            } else {
                mHandler.sendEmptyMessage(MSG_ADDITEM_FOLDER);
            }
        }
    }

    /**
     * Discards the batch add: leaves edit mode, drops any pending message, hides the tail and
     * rebuilds the grid from the real children only, which also clears the pending selection
     * changes.
     */
    public void handleClickAddCancel() {
        mFolderName.setEditable(true);
        m_bEditMode = false;
        mHandler.removeMessages(MSG_ADDITEM_FOLDER);
        adjustFolderTail(false);

        cleanTemItemToAdd();
        mFolderScoll.cancelSmoothScroll();
        mFolderScoll.smoothScrollTo(0, 0);
        mFolderName.setVisibility(View.VISIBLE);
        requestFocus();
        mFolderEditTitle.setVisibility(View.INVISIBLE);
        mFolderEditIcon.setVisibility(View.VISIBLE);
    }

    /**
     * Commits the selection. If the folder ends up empty it closes with animation; m_bEditMode is
     * still true at that moment, so closeFolder runs the cancel path first and defers the close.
     */
    private void handleClickAddOk() {
        adjustFolderTail(false);
        savaChangedItem();
        mFolderScoll.cancelSmoothScroll();
        mFolderScoll.smoothScrollTo(0, 0);
        mFolderName.setVisibility(View.VISIBLE);
        mFolderEditIcon.setVisibility(View.VISIBLE);
        requestFocus();
        mFolderEditTitle.setVisibility(View.INVISIBLE);
        if (getItemCount() < 1) {
            boolean animate = true;
            closeFolder(animate);
            getInfo().opened = false;
            ((Launcher)getContext()).hideBlurBg(false);
        }
        mFolderName.setEditable(true);
        m_bEditMode = false;
    }

    /**
     * A true entry means the app was newly selected and is added to the folder; false means a
     * child was deselected and goes back to the candidate pool. Both lists go to the main menu's
     * adjustForBatchAdd, and the grid is then re-packed to its item count.
     */
    private void savaChangedItem() {
        boolean bRelayout = false;
        ArrayList<ApplicationInfo> tempAddToDB = new ArrayList<ApplicationInfo>();
        ArrayList<ApplicationInfo> tempDelToDB = new ArrayList<ApplicationInfo>();
        for (ApplicationInfo app : mSelectedStateChanged.keySet()) {
            bRelayout = true;
            if (mSelectedStateChanged.get(app)) {
                tempAddToDB.add(app);
                mTempAddFolderItem.remove(app);
            } else {
                tempDelToDB.add(app);
                mTempAddFolderItem.add(app);
            }
        }
        mLauncher.getMainMenu().adjustForBatchAdd(this, tempDelToDB, tempAddToDB);
        if (bRelayout) {
            mItemsInvalidated = true;
            mInfo.itemsChanged();
        }
        setupContentDimensions(getItemCount());
    }
    
    /**
     * Rebuilds the grid from the real children, resizes it with the same ceil-division row rule as
     * setupContentDimensions, and scrolls back to the top.
     */
    public void rearrangeFolderContent() {
        cleanTemItemToAdd();
        int itemCount = getItemCount();
        int countX = mContent.getCellCountX();
        int countY = mContent.getCellCountY();
        
        countX = mMaxCountX;
        // Update grid size
        int row = itemCount % mMaxCountX != 0 ? itemCount / mMaxCountX + 1 : 
        	itemCount > 0 ? itemCount / mMaxCountX : 1;
        countY = row;
        mContent.setGridSize(countX, countY);
        mFolderScoll.smoothScrollTo(0, 0);
    }

    /**
     * Sorts mInfo.mChildren in place by stored position and re-adds each child into the first free
     * cell (cell -1 forces the search), so the order is kept but gaps close. The candidates' views
     * are not re-added, which removes them from the grid.
     */
    private void cleanTemItemToAdd() {
        mContent.removeAllViewsInLayout();
        ArrayList<ApplicationInfo> childrens = mInfo.mChildren;
        Collections.sort(childrens, mPositionComparator);
        for (ApplicationInfo child : childrens) {
            child.cellX = -1;
            child.cellY = -1;
            createAndAddApps(child, false);
        }
        setupContentForNumItems(childrens.size()); // childrens.size() 加入的数量

        mSelectedStateChanged.clear();
    }
    
    /**
     * Builds "hint (chosen / total)", for example "<hint> (7 / 25)", with both parts at the
     * open-name text size and the count part in a fixed colour.
     */
    protected void setBatchAddHint() {
        String txt = mHasChoosedItem + " / " + mTotalItemSize;
        String hint = getResources().getString(R.string.folder_batchadd_hint);
        int hintLen = hint.length();
        txt = hint + " (" + txt + ")";
        SpannableString spanString = new SpannableString(txt);
        spanString.setSpan(new AbsoluteSizeSpan(
                getResources().getDimensionPixelOffset(R.dimen.folder_open_name_size)), 0, hintLen, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
        spanString.setSpan(new AbsoluteSizeSpan(
                getResources().getDimensionPixelOffset(R.dimen.folder_open_name_size)), hintLen, txt.length(), SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
        spanString.setSpan(new ForegroundColorSpan(Color.parseColor("#b0b0b0")), hintLen, txt.length(), SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
        mFolderEditTitle.setText(spanString); // 设置 标题
    }
    
    /**
     * Collects candidates off the UI thread from a cloned main-menu cell list, so the outer list
     * can change while it iterates. It stops early if edit mode ends, sorts the candidates by
     * title and posts them to the handler.
     */
    private class LoadAllAppThread extends Thread {
        /**
         * Captured when the thread object is built on the UI thread, right after handleClickAdd
         * increments the counter.
         */
        private final int mGeneration = mLoadGeneration;

        public void run() {
            @SuppressWarnings("unchecked")
            ArrayList<ScreenCellInfo> screenCellInfo = (ArrayList<ScreenCellInfo>) mLauncher.getMainMenu()
            		.getMainMenuCellInfo().clone();
            final List<ApplicationInfo> temp = new ArrayList<ApplicationInfo>();

            for (final ScreenCellInfo mainMenuPage : screenCellInfo) {
                for (final ItemInfo itemInfo : mainMenuPage.getCellInfoList()) {
                    if (!m_bEditMode) {
                        return;
                    }

                    // -102: items placed in the all-apps list
                    if (itemInfo instanceof ApplicationInfo
                            && itemInfo.container == LauncherSettings.AllApps.CONTAINER_MAINMENU) {
                        // Candidates are new ApplicationInfo objects built from the menu's items,
                        // so the folder's grid holds separate objects from the main menu's.
                        temp.add(new ApplicationInfo((ApplicationInfo) itemInfo));
                    }
                }
            }

            Collections.sort(temp, mAlphaComparator);

            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    // Stale results, from an older load or after leaving edit mode, are dropped on
                    // the UI thread.
                    if (m_bEditMode && mGeneration == mLoadGeneration) {
                        mTempAddFolderItem.addAll(temp);
                        mHandler.sendEmptyMessage(MSG_ADDITEM_FOLDER);
                    }
                }
            });
        }
    };
    
    /**
     * Created on the thread that builds the panel, so the posted runnables and messages run on
     * that thread.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
            case MSG_ADDITEM_FOLDER: {
                if (m_bEditMode) {
                    // Click selection is turned on for every existing icon before candidates are
                    // added. If adding fails, edit mode is undone and the hint is never shown.
                    setFoldClickInThis(true);
                    adjustFolderTail(true);
                    if (!onAddTempItem()) {
                        mFolderName.setEditable(true);
                        m_bEditMode = false;
                        setFoldClickInThis(false);
                        break;
                    }
                    setBatchAddHint();                    
                    mFolderEditTitle.setVisibility(View.VISIBLE);
                    mFolderName.setVisibility(View.INVISIBLE);
                    mFolderEditIcon.setVisibility(View.INVISIBLE);
                    // Scrolls to where the first candidate starts, at index mHasChoosedItem; the
                    // duration scales with its row, capped at FolderScroller.MAX_SHOW_LINE. With 4
                    // columns and 9 chosen, row is 3.
                    int row = mHasChoosedItem / mContent.getCellCountX() + 1;
                    if (row > FolderScroller.MAX_SHOW_LINE) {
                        row = FolderScroller.MAX_SHOW_LINE;
                    }
                    mFolderScoll.smoothScroll(mContent.getPositionYForIndex(mHasChoosedItem),
                    		SCROLL_ANIMATION_DURATION * row); // 间距(view)*row的时间,
                }
                break;
            }
            default:
                break;
            }
        }
    };
    
    /**
     * Same placement rule as the one-argument createAndAddApps; with bListener true the icon is in
     * editor mode and receives clicks for selection.
     */
    protected boolean createAndAddApps(ApplicationInfo shortcut, boolean bListener) {
        boolean done = false;
        PagedViewIcon icon = (PagedViewIcon) mInflater.inflate(R.layout.folder_application,
                AppsFolder.this, false);
        icon.applyFromApplicationInfo(shortcut, true, null);
        icon.setLauncher(mLauncher);
        if (bListener) {
            icon.setInEditorMode(true);
            icon.setOnClickListener(this);
        } else {
            icon.setInEditorMode(false);
        }
        icon.setOnLongClickListener(this);

        icon.setDarkEffectListener(mLauncher.getDarkEffectListener());
        icon.setTag(shortcut);
        icon.setVisibility(View.VISIBLE);
        if (mContent.getChildAt(shortcut.cellX, shortcut.cellY) == null
                        && shortcut.cellX >= 0 && shortcut.cellY >= 0
                        && shortcut.cellX < mContent.getCellCountX()
                        && shortcut.cellY < mContent.getCellCountY() || findAndSetEmptyCells(shortcut)) {
            BaseCellLayout.LayoutParams lp = new BaseCellLayout.LayoutParams(shortcut.cellX, shortcut.cellY, 1, 1);

            boolean insert = false;
            icon.setOnKeyListener(new FolderKeyEventListener());
            mContent.addViewToCellLayout(icon, insert ? 0 : -1, shortcut.mId, lp, true);
            done = true;
        }
        return done;
    }
    
    /**
     * Removes the folder icon from its page only, with no menu bookkeeping and no database write.
     */
    public void replaceFolderWithoutSaved() {
        int position = mLauncher.getModel().getScreenOfAllApps(mInfo.screenId);
        PagedViewCellLayout cellLayout = (PagedViewCellLayout) mLauncher.getCellLayout(
                mInfo.container, position);
        if (null == cellLayout) {
            Log.e(TAG, "replaceFolderWithFinalItem -- null == cellLayout");
            return;
        }
        
        cellLayout.removeView(mFolderIcon);
    }
    
    /**
     * Drops a single leading U+00A0 non-breaking space; null or empty input is returned unchanged.
     */
    public String stripStart(String str) {
        if (TextUtils.isEmpty(str)) {
            return str;
        }
        if (str.charAt(0) == '\u00A0') {
            return str.substring(1);
        }
        return str;
    }
    
    /**
     * With the tail shown, the scroller's bottom padding matches its top padding; hiding uses
     * GONE, so onMeasure leaves the tail height out.
     */
    private void adjustFolderTail(boolean show) {
        if (show) {
            mFolderTail.setVisibility(View.VISIBLE);
            mFolderScoll.setPadding(0, mFoldScrollPaddingTop, 0, mFoldScrollPaddingTop);
        } else {
            mFolderTail.setVisibility(View.GONE);
            mFolderScoll.setPadding(0, mFoldScrollPaddingTop, 0, 0);
        }
    }

    /**
     * Removes the icon from its page while keeping the folder record, so reAddeFolderIcon can put
     * it back.
     */
    public void tempRemoveFolderIcon() {
        int screen = mLauncher.getModel().getScreenOfAllApps(mInfo.screenId);
    	MainMenuPage cellLayout = (MainMenuPage) mLauncher.getCellLayout(mInfo.container, screen);
    	if (null != cellLayout) {
    		cellLayout.removeView(mFolderIcon);
    	}
    }
    
    /**
     * Re-inserts the icon at the folder's stored cell on its page and re-packs that page; it is a
     * no-op if the page cannot be found.
     */
    public void reAddeFolderIcon() {
        int screen = mLauncher.getModel().getScreenOfAllApps(mInfo.screenId);
    	MainMenuPage cellLayout = (MainMenuPage) mLauncher.getCellLayout(mInfo.container, screen);
    	if (null != cellLayout) {
            cellLayout.insertInScreen(mFolderIcon, LauncherSettings.AllApps.CONTAINER_MAINMENU,
                    mInfo.cellX, mInfo.cellY, 1, 1, true);
            cellLayout.arrangeChildren();
    	}
    }
    
    public void checkRebind(){
    	mContent.checkRebind();
    }

    @Override
    public void startEditFolderName() {
        super.startEditFolderName();
    }

    /**
     * An empty name restores the current title in the field instead of saving it. The title is
     * written through LauncherModel only outside edit mode.
     */
    @Override
    public void doneEditFolderName(String str) {
        super.doneEditFolderName(str);
        if (TextUtils.isEmpty(str)) {
            mFolderName.setText(mInfo.title);
        } else {
            mInfo.setTitle(str);
        }
        requestFocus();
        if (!m_bEditMode) {
            ArrayList<ItemInfo> items = new ArrayList<ItemInfo>();
            items.add(mInfo);
            LauncherModel.updateAppsDataInner(mLauncher, items);
        }
    }

}
