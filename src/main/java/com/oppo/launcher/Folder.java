/*
 * Shows an open home-screen folder as a grid of shortcut views inside a scroller, keeps that grid
 * in step with a FolderInfo model and the launcher database, and animates opening and closing to
 * and from the folder icon. bind fills the CellLayout from the model and registers this view as a
 * listener, so onAdd and onRemove update views as the model changes. A long press starts dragging
 * an item out of the grid. onDragOver, realTimeReorder, onDrop and onDropCompleted then move the
 * vacant cell and save positions once the drag ends. A batch-add mode, entered through the add
 * icon, loads every app on a worker thread and shows the apps as toggleable items; the toggles are
 * applied on OK and thrown away on cancel or close. mState, m_bEditMode and the mCurrentDrag
 * fields are shared across all of these paths.
 */
package com.oppo.launcher;

import android.annotation.SuppressLint;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.text.InputType;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.ActionMode;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.Button;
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

public class Folder extends BaseFolder implements FolderInfo.FolderListener {
	public static final String TAG = "Folder";

	static final boolean DEBUG_NORMAL = false;
	static final boolean DEBUG_DRAG = false;
	static final boolean DEBUG_ENABLE = false;
	/**
	 * Fired by onDragOver 150 ms after the target cell stops changing. It shifts items so the
	 * vacancy moves from mEmptyCell toward mTargetCell, and realTimeReorder updates mEmptyCell in
	 * place as it goes.
	 */
	public OnAlarmListener mReorderAlarmListener = new OnAlarmListener() {
		public void onAlarm(Alarm alarm) {
			realTimeReorder(mEmptyCell, mTargetCell);
		}
	};
	protected CellLayout mContent;
	protected FolderInfo mInfo;
	/**
	 * Message id for the handler step that shows batch-add candidates once they are loaded.
	 */
	private final static int MSG_ADDITEM_FOLDER = 8001;
	private FolderIcon mFolderIcon;
	/**
	 * The item dragged out of this folder, from onLongClick until the drop or exit finishes.
	 * onRemove, onAdd, onDrop and getItemsInReadingOrder each treat this exact object specially.
	 */
	private ShortcutInfo mCurrentDragInfo;

	private int mFoldScrollPaddingTop;
	private int mFoldScrollPaddingBottom;
	private int mFoldScrollPaddingLeft;
	private int mFoldScrollPaddingRight;

	private TextView mFoldShower;
	public View mFolderAddIcon;

	private Button mFolderAddOk;
	private Button mFolderAddCancel;
	private FrameLayout mFolderHeader;
	private LinearLayout mFolderTail;
	private int mFolderTailHeight;
	/**
	 * Number of items currently ticked in batch-add mode. It starts at the folder's child count in
	 * handleClickAdd and moves by one per toggle in onClick.
	 */
	private int mHasChoosedItem = 0;
	/**
	 * Batch-add candidates that are not already in the folder. They are filled on the UI thread
	 * from LoadAllAppThread's result and sorted by title.
	 */
	private ArrayList<ShortcutInfo> mTempAddFolderItem = new ArrayList<ShortcutInfo>();
	/**
	 * Latest load thread. Its UI-thread callback compares against this field, so a result from an
	 * older thread is ignored.
	 */
	private LoadAllAppThread mLoadAllAppThread;

	AlphaComparator mAlphaComparator = new AlphaComparator();
	PositionComparator mPositionComparator = new PositionComparator();
	/**
	 * Net batch-add toggles: true means add the item to the folder, false means remove it.
	 * Toggling an item back to its starting state drops its entry, so savaChangedItem sees only
	 * real changes.
	 */
	private HashMap<ShortcutInfo, Boolean> mSelectedStateChanged = new HashMap<ShortcutInfo, Boolean>(
			12);
	/**
	 * Denominator of the batch-add hint: candidates plus items already chosen, set in
	 * onAddTempItem.
	 */
	private int mTotalItemSize = 0;

	// Suppresses the text selection action mode on the folder name
	public ActionMode.Callback mActionModeCallback = new ActionMode.Callback() {
		public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
			return false;
		}

		public boolean onCreateActionMode(ActionMode mode, Menu menu) {
			return false;
		}

		public void onDestroyActionMode(ActionMode mode) {
		}

		public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
			return false;
		}
	};

	public Folder(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Read once here; onMeasure adds this height only while the OK/Cancel tail is visible.
		mFolderTailHeight = getResources().getDimensionPixelSize(
				R.dimen.folder_tail_height);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();

		mFolderHeader = (FrameLayout) findViewById(R.id.folder_header);
		mFolderTail = (LinearLayout) findViewById(R.id.folder_add_tail);
		mFolderAddOk = (Button) findViewById(R.id.fold_add_ok);
		mFolderAddOk.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				handleClickAddOk();
				StatisticsProxy.onEvent(Folder.this.getContext(), "20007");
			}
		});
		mFolderAddCancel = (Button) findViewById(R.id.fold_add_cancel);
		mFolderAddCancel.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				handleClickAddCancel();
				StatisticsProxy.onEvent(Folder.this.getContext(), "20008");
			}
		});
		// mContent is the grid held by the scroller. Only horizontal padding is set on it, so
		// vertical spacing comes from the scroller.
		mFolderScoll = (FolderScroller) findViewById(R.id.folder_scroll);

		mContent = (CellLayout) mFolderScoll.getFolderContent();

		final int left, right;

		left = getResources().getDimensionPixelSize(
				R.dimen.folder_content_padding_left);
		right = getResources().getDimensionPixelSize(
				R.dimen.folder_content_padding_right);

		mContent.setPadding(left, 0, right, 0);

		mFolderName = (FolderEditText) findViewById(R.id.folder_name);
		mFolderName.setEditStateListener(this);

		// Measured unconstrained so mFolderNameHeight is known before the first layout; onMeasure
		// and centerAboutIcon add it to the scroller's desired height.
		mFolderHeader.measure(0, 0);
		mFolderNameHeight = mFolderHeader.getMeasuredHeight();
		mFolderName.setCustomSelectionActionModeCallback(mActionModeCallback);
		mFolderName.setSelectAllOnFocus(false);
		mFolderName.setInputType(mFolderName.getInputType()
				| InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS
				| InputType.TYPE_TEXT_FLAG_CAP_WORDS);
		mFolderName.setVisibility(VISIBLE);
		mFoldShower = (TextView) findViewById(R.id.folder_shower);
		mFoldShower.setVisibility(INVISIBLE);
		// Inflated without a parent. addFolderAddIcon attaches it to the DragLayer after the open
		// animation, and removeFolderAddIcon takes it off again.
		mFolderAddIcon = mInflater.inflate(R.layout.folder_add_icon, null);

	}

	@SuppressLint("HandlerLeak")
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case MSG_ADDITEM_FOLDER:
				if (m_bEditMode) {
					adjustFolderTail(true);
					if (onAddTempItem()) {
						setBatchAddHint();
						mFoldShower.setVisibility(VISIBLE);
						mFolderName.setVisibility(INVISIBLE);
						mFolderAddIcon.setVisibility(INVISIBLE);

						// The scroll lasts longer the more rows it travels, capped at
						// MAX_SHOW_LINE. Example: 9 chosen items in 4 columns gives line = 9/4 + 1
						// = 3, so the duration is three times SCROLL_ANIMATION_DURATION.
						int line = (mHasChoosedItem / mContent.getCellCountX()) + 1;
						if (line > FolderScroller.MAX_SHOW_LINE) {
							line = FolderScroller.MAX_SHOW_LINE;
						}
						mFolderScoll.smoothScroll(
								mContent.getPositionYForIndex(mHasChoosedItem),
								BaseFolder.SCROLL_ANIMATION_DURATION * line);
					} else {
						mFolderName.setEditable(true);
						m_bEditMode = false;
					}
				}
				break;
			}
		}
	};

	@Override
	public void onClick(View v) {
		Object tag = v.getTag();
		if (tag instanceof ShortcutInfo) {
			ShortcutInfo item = (ShortcutInfo) tag;
			if (m_bEditMode) {
				// In batch add mode a click toggles the item's selection
				FolderItemView view = (FolderItemView) v;
				// updateClickState flips the view's tick. The map records only a real change from
				// the starting state, and the counter feeds the "chosen / total" hint.
				view.updateClickState();
				if (view.getIsStateChanged()) {
					mSelectedStateChanged.put(item, view.getTmpChoosed());
				} else if (mSelectedStateChanged.containsKey(item)) {
					mSelectedStateChanged.remove(item);
				}
				if (view.getTmpChoosed()) {
					mHasChoosedItem++;
				} else {
					mHasChoosedItem--;
				}
				setBatchAddHint();
			} else {
				// Outside batch mode the view's screen rectangle becomes the intent's source
				// bounds before launch.
				int[] pos = new int[2];
				v.getLocationOnScreen(pos);
				item.intent.setSourceBounds(new Rect(pos[0], pos[1], pos[0]
						+ v.getWidth(), pos[1] + v.getHeight()));
				mLauncher.startActivitySafely(item.intent, item);
			}
		}
	}

	/**
	 * Starts dragging a shortcut out of the folder. It is refused while all-apps customize is
	 * open, in batch-add mode, or outside touch mode. The view is taken off the grid and its info
	 * out of the model at once, and mEmptyCell keeps the old cell for reordering and for a drop
	 * back into the folder. For tags that are not shortcuts it still returns true, consuming the
	 * long press.
	 */
	public boolean onLongClick(View v) {
		if (mLauncher.isAllAppsCustomizeOpen()) {
			return false;
		}
		if (m_bEditMode) {
			return false;
		}
		Object tag = v.getTag();

		if (tag instanceof ShortcutInfo) {
			ShortcutInfo item = (ShortcutInfo) tag;

			if (!v.isInTouchMode()) {
				return false;
			}

			mLauncher.fadeOutLiveWeather(0);

			mLauncher.getWorkspace().onDragStartedWithItem(v);
			mLauncher.getWorkspace().beginDragShared(v, this);

			// Index 1 of getCompoundDrawables is the top drawable, which is the icon set in
			// createAndAddShortcut.
			final Drawable icon = ((TextView) v).getCompoundDrawables()[1];

			mIconDrawable = icon;

			// Set before the model removal below, because onRemove ignores the item equal to
			// mCurrentDragInfo and so leaves the already detached view alone.
			mCurrentDragInfo = item;
			mEmptyCell[0] = item.cellX;
			mEmptyCell[1] = item.cellY;
			mCurrentDragView = v;

			mFolderScoll.setBackgroundResource(R.drawable.folder_open_frame);
			mFolderAddIcon.setVisibility(INVISIBLE);

			mContent.removeView(mCurrentDragView);
			mInfo.remove(mCurrentDragInfo);
			mDragInProgress = true;
			mItemAddedBackToSelfViaIcon = false;
		}

		return true;
	}

	public void setFolderIcon(FolderIcon icon) {
		mFolderIcon = icon;
	}

	@Override
	public FolderInfo getInfo() {
		return mInfo;
	}

	@Override
	public BaseFolderIcon getFolderIcon() {
		return mFolderIcon;
	}

	/**
	 * The grid is first sized for every child. Each child that is neither a title-and-intent
	 * duplicate of an earlier child nor without a free cell gets a view; the rest go to overflow.
	 * The grid then shrinks to the placed count, and overflow items are removed from the model and
	 * deleted from the database. Example: children A, B and A', where A' matches A, give two
	 * views, and A' is deleted.
	 */
	public void bind(FolderInfo info) {
		mInfo = info;
		ArrayList<ShortcutInfo> children = info.mChildren;
		ArrayList<ShortcutInfo> overflow = new ArrayList<ShortcutInfo>();
		ArrayList<ShortcutInfo> exists = new ArrayList<ShortcutInfo>();
		setupContentForNumItems(children.size());
		int count = 0;
		for (ShortcutInfo child : children) {
			// Duplicates and items that don't fit are removed afterwards
			if (!isExistsInFolder(exists, child) && createAndAddShortcut(child)) {
				exists.add(child);
				count++;
			} else {
				overflow.add(child);
			}
		}
		setupContentForNumItems(count);
		for (ShortcutInfo item : overflow) {
			mInfo.remove(item);
			LauncherModel.deleteItemFromDatabase(mLauncher, item);
		}
		mItemsInvalidated = true;
		updateTextViewFocus();
		mInfo.addListener(this);
		if (!sDefaultFolderName.contentEquals(mInfo.title)) {
			mFolderName.setText(mInfo.title);
		} else {
			mFolderName.setText(sDefaultFolderName);
		}
	}

	public boolean updateAppInfo(ApplicationInfo app) {
		return mContent.updateAppInfo(app, true);
	}

	/**
	 * Creates a new Folder, inflated from R.layout.user_folder.
	 * 
	 * @param context
	 *            The application's context.
	 * 
	 * @return A new Folder.
	 */
	public static Folder fromXml(Context context) {
		return (Folder) LayoutInflater.from(context).inflate(
				R.layout.user_folder, null);
	}

	/**
	 * When attached to a DragLayer, this only resets mState to 0, the closed state; openFolder
	 * calls it first.
	 */
	public void positionAndSizeAsIcon() {
		ViewParent parent = getParent();
		if (!(parent instanceof DragLayer))
			return;

		mState = 0;
	}

	/**
	 * Opens the folder, which must already be a child of a DragLayer. With animation, the folder
	 * grows from the icon preview's size to full size while m_vewParent zooms in and fades out.
	 * mState becomes 1 when the animation starts and 2 when it ends, and the add icon is attached
	 * only at the end. Without animation, mState goes straight to 2.
	 */
	public void openFolder(boolean animate) {
		positionAndSizeAsIcon();
		ViewParent parent = getParent();
		if (!(parent instanceof DragLayer))
			return;

		centerAboutIcon();
		if (animate) {
			int[] center = new int[2];
			getLocationOnScreen(center);
			int width = getWidth();
			// Before the first layout getWidth is 0, so the measured size and a position centred
			// on the screen are used instead.
			if (width == 0) {
				// Not laid out yet: assume the folder is centered on screen
				int[] sceen = Utils.getScreenSize(getContext());
				measure(0, 0);
				width = getMeasuredWidth();
				int height = getMeasuredHeight();
				center[0] = (sceen[0] - width) / 2;
				center[1] = (sceen[1] - height) / 2;
			}
			int[] icon = new int[2];
			mFolderIcon.getLocationOnScreen(icon);
			int[] preview = mFolderIcon.getPreviewOffset();
			icon[0] = icon[0] + preview[0];
			icon[1] = icon[1] + preview[1];
			int iconWidth = mFolderIcon.getWidth();
			int previewWidth = iconWidth - 2 * preview[0];
			// fromScale shrinks the folder to the preview's width. Scaling by s about pivot p maps
			// local 0 to p·(1−s), so p = offset/(1−s) puts the folder's top-left on the preview's
			// top-left. Example: icon width 120 and preview offset 20 give previewWidth 80; folder
			// width 400 gives s = 0.2; an offset of 40 gives pivot 50.
			final float fromScale = (float) previewWidth / width;
			final float pivotX = (icon[0] - center[0]) / (1 - fromScale);
			final float pivotY = (icon[1] - center[1]) / (1 - fromScale);
			mFolderHeader.setVisibility(INVISIBLE);
			Animation openFolder = new ScaleAnimation(fromScale, 1.0f,
					fromScale, 1.0f, Animation.ABSOLUTE, pivotX,
					Animation.ABSOLUTE, pivotY);
			openFolder.setDuration(300L);
			openFolder.setInterpolator(new AccelerateInterpolator());
			openFolder.setAnimationListener(new Animation.AnimationListener() {
				@Override
				public void onAnimationStart(Animation animation) {
					mState = 1;
					mFolderIcon.setVisibility(View.INVISIBLE);

					if (m_listenerFolder != null) {
						m_listenerFolder.onFolderOpenStart();
					}
				}

				@Override
				public void onAnimationEnd(Animation animation) {
					// If the folder was detached during the animation, the state returns to closed
					// and neither the header nor the add icon is restored.
					if (getParent() == null) {
						mState = 0;
						return;
					}
					mState = 2;
					mFolderHeader.setVisibility(VISIBLE);
					addFolderAddIcon();
					setFocusOnFirstChild();
					if (m_listenerFolder != null) {
						m_listenerFolder.onFolderOpenEnd();
					}

				}

				@Override
				public void onAnimationRepeat(Animation animation) {
				}
			});

			if (m_vewParent != null) {
				float[] pivots = computeParentAnimPivot(icon, previewWidth,
						previewWidth);
				AnimationSet set = new AnimationSet(true);
				// The parent scales to the inverse, 1/fromScale, so it appears to zoom toward the
				// viewer as the folder grows. Fill-after keeps it faded until closeFolderImpl
				// reverses it.
				Animation parentScale = new ScaleAnimation(1.0f, 1f / fromScale,
						1.0f, 1f / fromScale, Animation.ABSOLUTE, pivots[0],
						Animation.ABSOLUTE, pivots[1]);
				set.addAnimation(parentScale);
				Animation parentAlpha = new AlphaAnimation(1.0f, 0.0f);
				set.addAnimation(parentAlpha);
				set.setDuration(300L);
				set.setInterpolator(new AccelerateInterpolator());
				set.setFillAfter(true);
				m_vewParent.startAnimation(set);
			}
			startAnimation(openFolder);
		} else {
			mState = 2;
			setFocusOnFirstChild();
			if (m_listenerFolder != null) {
				m_listenerFolder.onFolderOpenEnd();
			}
		}
	}

	/**
	 * A view can have only one parent, so the add icon is detached from any earlier parent before
	 * it is added to this folder's DragLayer, bottom-centred with a resource margin.
	 */
	private void addFolderAddIcon() {
		DragLayer.LayoutParams lp = new DragLayer.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		lp.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
		lp.bottomMargin = getResources().getDimensionPixelSize(
				R.dimen.folder_addicon_bmargin);

		DragLayer grandparent = (DragLayer) getParent();
		if (grandparent != null) {
			if (mFolderAddIcon.getParent() != null) {
				((ViewGroup) mFolderAddIcon.getParent())
						.removeView(mFolderAddIcon);
			}
			grandparent.addView(mFolderAddIcon, lp);
			ScreenAdaptation.getInstance(mLauncher).setMarginBottom(
					mFolderAddIcon, lp);
		}
	}

	public void setFocusOnFirstChild() {
		View firstChild = mContent.getChildAt(0, 0);
		if (firstChild != null) {
			firstChild.requestFocus();
		}
	}

	/**
	 * Does nothing unless the folder is attached to a DragLayer. In batch-add mode the selection
	 * is first discarded through handleClickAddCancel, and the close itself runs in a runnable
	 * posted 1 ms later, after the cancel's view changes.
	 */
	public void closeFolder(final boolean animate) {
		ViewParent parent = getParent();
		if (parent instanceof DragLayer) {
			if (m_bEditMode) {
				handleClickAddCancel();
				postDelayed(new Runnable() {
							public void run() {
								closeFolderImpl(animate);
							}
						}, 1);
			} else {
				closeFolderImpl(animate);
			}
		}

	}

	/**
	 * Mirrors the open animation: the folder scales down to toScale about the same kind of pivot
	 * while fading to 0.3, and the parent's zoom and fade are reversed. onCloseComplete and the
	 * close-end callback are posted one step after the animation ends, while the icon is shown and
	 * replays its show animation at once. The non-animated path does the same teardown
	 * synchronously.
	 */
	private void closeFolderImpl(boolean animate) {
		removeFolderAddIcon();
		if (animate) {
			int[] center = new int[2];
			getLocationOnScreen(center);

			int width = getWidth();

			int[] icon = new int[2];
			mFolderIcon.getLocationOnScreen(icon);
			int[] preview = mFolderIcon.getPreviewOffset();
			icon[0] = icon[0] + preview[0];
			icon[1] = icon[1] + preview[1];
			int iconWidth = mFolderIcon.getWidth();
			int previewWidth = iconWidth - 2 * preview[0];
			final float toScale = (float) previewWidth / width;
			final float pivotX = (icon[0] - center[0]) / (1 - toScale);
			final float pivotY = (icon[1] - center[1]) / (1 - toScale);
			AnimationSet folderCloseAnim = new AnimationSet(true);
			Animation scale = new ScaleAnimation(1.0f, toScale, 1.0f, toScale,
					Animation.ABSOLUTE, pivotX, Animation.ABSOLUTE, pivotY);
			folderCloseAnim.addAnimation(scale);
			Animation alpha = new AlphaAnimation(1.0f, 0.3f);
			folderCloseAnim.addAnimation(alpha);

			folderCloseAnim.setDuration(300L);
			folderCloseAnim.setFillAfter(true);
			folderCloseAnim.setInterpolator(new DecelerateInterpolator());
			folderCloseAnim.setAnimationListener(new Animation.AnimationListener() {
				@Override
				public void onAnimationStart(Animation animation) {
					mState = 1;
					mFolderHeader.setVisibility(INVISIBLE);
					if (m_listenerFolder != null) {
						m_listenerFolder.onFolderCloseStart();
					}
				}

				@Override
				public void onAnimationEnd(Animation animation) {
					postDelayed(new Runnable() {
						@Override
						public void run() {
							onCloseComplete();
							if (m_listenerFolder != null) {
								m_listenerFolder.onFolderCloseEnd();
							}
						}
					}, 1);

					mState = 0;
					mFolderIcon.setVisibility(View.VISIBLE);
					Animation folderIconAddAnim = AnimationUtils.loadAnimation(
							getContext(), R.anim.folder_icon_show);
					mFolderIcon.startAnimation(folderIconAddAnim);
				}

				@Override
				public void onAnimationRepeat(Animation animation) {
				}
			});
			if (m_vewParent != null) {
				float[] pivots = computeParentAnimPivot(icon, previewWidth,
						previewWidth);
				AnimationSet set = new AnimationSet(true);
				// The parent starts at 1/toScale, where the open animation left it through
				// fill-after, returns to 1, and has its animation cleared at the end.
				Animation parentScale = new ScaleAnimation(1.0f / toScale, 1.0f,
						1.0f / toScale, 1.0f, Animation.ABSOLUTE, pivots[0],
						Animation.ABSOLUTE, pivots[1]);
				set.addAnimation(parentScale);
				Animation parentAlpha = new AlphaAnimation(0.0f, 1.0f);
				set.addAnimation(parentAlpha);
				set.setDuration(300L);
				set.setInterpolator(new DecelerateInterpolator());
				set.setAnimationListener(new Animation.AnimationListener() {
					@Override
					public void onAnimationStart(Animation animation) {
					}

					@Override
					public void onAnimationEnd(Animation animation) {
						m_vewParent.clearAnimation();
					}

					@Override
					public void onAnimationRepeat(Animation animation) {
					}
				});
				m_vewParent.startAnimation(set);
			}
			startAnimation(folderCloseAnim);
		} else {
			mState = 0;

			removeFolderAddIcon();
			onCloseComplete();
			mFolderIcon.setVisibility(View.VISIBLE);

			if (m_vewParent != null) {
				m_vewParent.clearAnimation();
			}

			mFolderIcon.setVisibility(View.VISIBLE);

			if (m_listenerFolder != null) {
				m_listenerFolder.onFolderCloseEnd();

			}
		}
	}

	private void removeFolderAddIcon() {
		DragLayer parent = (DragLayer) getParent();
		if (parent != null) {
			parent.removeView(mFolderAddIcon);
		}
	}

	/**
	 * Drops all item views without a layout pass and rebuilds them from the current model through
	 * bind.
	 */
	public void notifyDataSetChanged() {
		mContent.removeAllViewsInLayout();
		bind(mInfo);
	}

	/**
	 * Finds an empty cell for the item and stores it in the item's cellX and
	 * cellY.
	 * 
	 * @return true if an empty cell was found
	 */
	protected boolean findAndSetEmptyCells(ShortcutInfo item) {
		int[] emptyCell = new int[2];
		if (mContent.findCellForSpan(emptyCell, item.spanX, item.spanY)) {
			item.cellX = emptyCell[0];
			item.cellY = emptyCell[1];
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Builds one folder_shortcut view for the item, wired to this folder's click, long-click and
	 * key handlers. The item keeps its stored cell only if that cell is inside the grid and empty.
	 * Otherwise an empty cell is searched for and written back to cellX and cellY. When no cell is
	 * free it returns false and adds nothing, which bind treats as overflow. Items given cellX and
	 * cellY of -1 always go through the search.
	 */
	protected boolean createAndAddShortcut(ShortcutInfo item) {
		boolean result = false;
		final TextView textView = (TextView) mInflater.inflate(
				R.layout.folder_shortcut, this, false);
		textView.setCompoundDrawablesWithIntrinsicBounds(null,
				new FastBitmapDrawable(item.getIcon(mIconCache)), null, null);
		textView.setText(item.title);
		textView.setTag(item);
		textView.setOnClickListener(this);
		textView.setOnLongClickListener(this);

		if (textView instanceof BubbleTextView) {
			((BubbleTextView) textView)
					.setDarkEffectListener(mLauncher.getDarkEffectListener());
		}

		// Keep the item's cell if it is free and inside the grid, otherwise
		// look for an empty one
		if (mContent.getChildAt(item.cellX, item.cellY) != null
				|| item.cellX < 0
				|| item.cellY < 0
				|| item.cellX >= mContent.getCellCountX()
				|| item.cellY >= mContent.getCellCountY()) {

			if (!findAndSetEmptyCells(item)) {
				result = false;
			} else {
				result = true;
			}
		} else {
			result = true;
		}
		if (result) {
			BaseCellLayout.LayoutParams lp = new BaseCellLayout.LayoutParams(
					item.cellX, item.cellY, item.spanX, item.spanY);
			boolean insert = false;
			textView.setOnKeyListener(new FolderKeyEventListener());
			// insert is false, so the index passed is -1.
			mContent.addViewToCellLayout(textView, insert ? 0 : -1,
					item.mId, lp, true);
		}
		return result;
	}

	/**
	 * Walks the cells between empty and target in reading order and moves each item one slot back
	 * into the current vacancy, updating empty in place after every move. Each move starts later
	 * than the previous one, and the step between starts shrinks by 10%. Example, 4 columns, empty
	 * (3,0), target (1,1), first branch: wrap is true, so the walk starts at row 1. (0,1) moves to
	 * (3,0), then (1,1) moves to (0,1), leaving empty at (1,1), with delays 0 and 30 ms.
	 */
	public void realTimeReorder(int[] empty, int[] target) {
		int delay = 0;
		float delayAmount = 30;
		if (readingOrderGreaterThan(target, empty)) {
			boolean wrap = empty[0] >= mContent.getCellCountX() - 1;
			int startX;
			int startY = wrap ? empty[1] + 1 : empty[1];
			for (int y = startY; y <= target[1]; y++) {
				startX = y == empty[1] ? empty[0] + 1 : 0;
				int endX = y < target[1] ? mContent.getCellCountX() - 1
						: target[0];
				for (int x = startX; x <= endX; x++) {
					View v = mContent.getChildAt(x, y);
					if (mContent.animateChildToPosition(v, empty[0], empty[1],
							230, delay)) {
						empty[0] = x;
						empty[1] = y;
						delay += delayAmount;
						delayAmount *= 0.9;
					}
				}
			}
		} else {
			// The backward walk starts left of empty, or at the last column of the previous row
			// when empty is in column 0, and runs back to target in reverse reading order.
			boolean wrap = empty[0] == 0;
			int startX;
			int startY = wrap ? empty[1] - 1 : empty[1];
			for (int y = startY; y >= target[1]; y--) {
				startX = y == empty[1] ? empty[0] - 1 : mContent
						.getCellCountX() - 1;
				int endX = y > target[1] ? 0 : target[0];
				for (int x = startX; x >= endX; x--) {
					View v = mContent.getChildAt(x, y);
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

	/**
	 * Turns the drag point into content coordinates by removing the header height and adding the
	 * scroller's offsets, then finds the nearest 1×1 cell. A changed target cell only restarts the
	 * 150 ms alarm, so passing quickly over cells moves nothing. Note that d.y is changed on the
	 * shared drag object.
	 */
	public void onDragOver(DropTarget.DragObject d) {
		// Remove the folder header height
		d.y -= mFolderNameHeight;

		float[] r = getDragViewVisualCenter(d.x, d.y, d.xOffset, d.yOffset,
				d.dragView, null);
		r[0] += mFolderScoll.getScrollX();
		r[1] += mFolderScoll.getScrollY();
		checkFolderScrollDirection((int) r[0], (int) r[1]);
		mTargetCell = mContent.findNearestArea((int) r[0], (int) r[1], 1, 1,
				mTargetCell);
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
	 * Asks the scroller to auto-scroll when the point lies in a band half a cell high at the top
	 * (1) or bottom (2) of the visible area, and passes 0 otherwise. Example: visible area 0–600
	 * with cell height 200 gives a top band of 0–100 and a bottom band of 500–600.
	 */
	public void checkFolderScrollDirection(int x, int y) {

		Rect r = new Rect();
		if (mFolderScoll.getLocalVisibleRect(r)) {
			mTopRect.set(r.left, r.top, r.right, r.top
					+ mFolderScoll.getContentCellHeight() / 2);
			mBottomRect.set(r.left, r.bottom
					- mFolderScoll.getContentCellHeight() / 2, r.right,
					r.bottom);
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
	 * Closes the folder and clears drag state. It sets mRearrangeOnClose so onCloseComplete
	 * compacts the grid.
	 */
	@Override
	public void completeDragExit() {
		super.completeDragExit();
		mLauncher.closeFolder(true);
		mCurrentDragInfo = null;
		mCurrentDragView = null;
		mSuppressOnAdd = false;
		mRearrangeOnClose = true;
	}

	/**
	 * Runs on the source side when a drag out of this folder ends. On a successful drop onto a
	 * dock that swapped an item, the dock's displaced shortcut joins this folder. If the folder
	 * became empty during the drag and the item did not come back through the icon, the folder is
	 * replaced and the database update is skipped. On failure the item returns through the folder
	 * icon, which is re-added first if it had been removed. All drag flags are then reset and
	 * positions are saved once.
	 */
	@Override
	public void onDropCompleted(View target, DropTarget.DragObject d,
			boolean isFlingToDelete, boolean success) {
		boolean updateDatabases = true;
		boolean noAnimation = false;
		if (success) {
			if (target instanceof DockBar) {
				DockBar dock = (DockBar) target;
				if (dock.getChangeViewFlag() == true) {
					ItemInfo childInfo = dock.getSwitchInfo();
					if (childInfo instanceof ShortcutInfo) {
						childInfo.screenId = mInfo.screenId;
						childInfo.container = mInfo.mId;
						notifyDrop();
						mInfo.add((ShortcutInfo) childInfo);
						if (mFolderIcon.getParent() == null) {
							reAddeFolderIcon();
						}
					} else {
						return;
					}

				}
			}
			if (mDeleteFolderOnDropCompleted && !mItemAddedBackToSelfViaIcon) {
				replaceFolderWithFinalItem();
				updateDatabases = false;
			}
		} else {
			if (mFolderIcon.getParent() == null) {
				reAddeFolderIcon();
				noAnimation = true;
			}
			if (target != null && noAnimation == false) {
				mFolderIcon.onDrop(d);
			} else {
				mFolderIcon.dropNoAnimation(d);
			}

			// A pending exit alarm or a running animation suppresses folder deletion for the
			// coming close.
			if (mOnExitAlarm.alarmPending() || mState == 1) {
				mSuppressFolderDeletion = true;
			}
			d.deferDragViewCleanupPostAnimation = false;
		}

		if (target != this) {
			if (mOnExitAlarm.alarmPending()) {
				mOnExitAlarm.cancelAlarm();
				completeDragExit();
			}
		}

		mFolderScoll.setBackgroundDrawable(null);
		mFolderAddIcon.setVisibility(VISIBLE);

		mDeleteFolderOnDropCompleted = false;
		mDragInProgress = false;
		mItemAddedBackToSelfViaIcon = false;
		mCurrentDragInfo = null;
		mCurrentDragView = null;
		mSuppressOnAdd = false;

		// Reordering may have occured, and we need to save the new item
		// locations. We do this once at the end to prevent unnecessary
		// database operations.
		if (updateDatabases)
			updateItemLocationsInDatabase();
	}

	/**
	 * Writes each view's current cell, in reading order, under this folder's id and screen.
	 */
	public void updateItemLocationsInDatabase() {
		ArrayList<View> list = getItemsInReadingOrder();
		for (View v : list) {
			ItemInfo info = (ItemInfo) v.getTag();
			LauncherModel.moveItemInDatabase(mLauncher, info, mInfo.mId,
					mInfo.screenId, info.cellX, info.cellY);
		}
	}

	/**
	 * Sets the grid to mMaxCountX columns and just enough rows for count items, with at least one
	 * row, then re-packs the views. Example with 4 columns: 7 items give 2 rows, 8 give 2, and 0
	 * give 1. The view list is read before setGridSize so arrangeChildren can re-add the same
	 * views in the same order.
	 */
	public void setupContentDimensions(int count) {
		ArrayList<View> list = getItemsInReadingOrder();

		int countX = mMaxCountX;
		int countY = 1;
		if (count % mMaxCountX != 0) {
			countY = (count / mMaxCountX) + 1;
		} else {
			if (count > 0) {
				countY = count / mMaxCountX;
			}
		}

		mContent.setGridSize(countX, countY);
		arrangeChildren(list);
	}

	/**
	 * Centres the folder on its icon, clamped inside the current page's rectangle, or centred on
	 * the page along an axis where it does not fit. The pivot moves by the clamped amount so
	 * scaling still seems to start at the icon, and the icon gets the same relative pivot.
	 * Example: page 0–1080, folder width 900, icon centre 1000 gives centeredLeft 550, clamped to
	 * 180; pivotX = 450 + 370 = 820, and a 120 px icon gets pivot 109. Does nothing when the
	 * workspace has no current drop layout.
	 */
	public void centerAboutIcon() {
		CellLayout cl = mLauncher.getWorkspace().getCurrentDropLayout();
		if (cl != null) {
			DragLayer.LayoutParams lp = (DragLayer.LayoutParams) getLayoutParams();

			int width = getPaddingLeft()
					+ getPaddingRight()
					+ mFolderScoll.getDesiredWidth();
			int height = getPaddingTop() + getPaddingBottom()
					+ mFolderScoll.getDesiredHeight() + mFolderNameHeight;

			DragLayer parent = (DragLayer) mLauncher.findViewById(R.id.drag_layer);
			parent.getDescendantRectRelativeToSelf(mFolderIcon, mTempRect);
			int centerX = mTempRect.centerX();
			int centerY = mTempRect.centerY();
			int centeredLeft = centerX - width / 2;
			int centeredTop = centerY - height / 2;

			Rect r = new Rect();
			parent.getDescendantRectRelativeToSelf(cl, r);

			// Keep the folder inside the current page
			int left = Math.max(r.left, centeredLeft);
			int top = Math.max(r.top, centeredTop);
			left = Math.min(left, (r.left + r.width() - width));
			top = Math.min(top, r.top + r.height() - height);
			// Center the folder on the page if it doesn't fit
			if (width >= r.width()) {
				left = r.left + (r.width() - width) / 2;
			}

			if (height >= r.height()) {
				top = r.top + (r.height() - height) / 2;
			}
			// Set pivot
			int pivotX = width / 2 + (centeredLeft - left);
			int pivotY = height / 2 + (centeredTop - top);
			setPivotX(pivotX);
			setPivotY(pivotY);

			int pivotX_ = (int) (mFolderIcon.getMeasuredWidth() * (1.0f
					* pivotX / width));
			int pivotY_ = (int) (mFolderIcon.getMeasuredHeight() * (1.0f
					* pivotY / height));
			mFolderIcon.setPivotX(pivotX_);
			mFolderIcon.setPivotY(pivotY_);
			if (!(((ViewGroup) mFolderIcon.getParent()) instanceof DockBar)) {
				mFolderIcon.setPivotX(pivotX_);
				mFolderIcon.setPivotY(pivotY_);
			}

			// Mode 1 applies the frame to the layout params directly; any other mode stores it in
			// mNewSize.
			if (mMode == 1) {
				lp.width = width;
				lp.height = height;
				lp.x = left;
				lp.y = top;
			} else {
				mNewSize.set(left, top, left + width, top + height);
			}
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		mFolderScoll.setContentCellDimension();
		int width = getPaddingLeft() + getPaddingRight()
				+ mFolderScoll.getDesiredWidth();
		int height = getPaddingTop() + getPaddingBottom()
				+ mFolderScoll.getDesiredHeight() + mFolderNameHeight;

		int contentWidthSpec = MeasureSpec.makeMeasureSpec(
				mFolderScoll.getDesiredWidth(), MeasureSpec.EXACTLY);
		int contentHeightSpec = MeasureSpec.makeMeasureSpec(
				mFolderScoll.getDesiredHeight(), MeasureSpec.EXACTLY);

		mFolderScoll.measure(contentWidthSpec, contentHeightSpec);
		mFolderHeader.measure(contentWidthSpec,
				MeasureSpec.makeMeasureSpec(mFolderNameHeight,
						MeasureSpec.EXACTLY));
		if (mFolderTail.getVisibility() == View.VISIBLE) {
			int contentTailHeight = MeasureSpec.makeMeasureSpec(
					mFolderTailHeight, MeasureSpec.EXACTLY);
			mFolderTail.measure(contentWidthSpec, contentTailHeight);
			height += mFolderTail.getMeasuredHeight();
		}
		setMeasuredDimension(width, height);
	}

	/**
	 * Removes all views, then re-adds them in list order into the first vacant cells, which closes
	 * gaps. A null list means the current reading order. Changed cells are written to the item
	 * infos and, outside batch-add mode, to the database, so candidate items shown in batch mode
	 * get no database rows here. The list is walked after removeAllViews, so it must be captured
	 * beforehand.
	 */
	public void arrangeChildren(ArrayList<View> list) {
		int[] vacant = new int[2];
		if (list == null) {
			list = getItemsInReadingOrder();
		}
		mContent.removeAllViews();

		for (View v : list) {
			mContent.getVacantCell(vacant, 1, 1);
			BaseCellLayout.LayoutParams lp = (BaseCellLayout.LayoutParams) v
					.getLayoutParams();

			lp.cellX = vacant[0];
			lp.cellY = vacant[1];
			ItemInfo info = (ItemInfo) v.getTag();
			if (info.cellX != vacant[0] || info.cellY != vacant[1]) {
				info.cellX = vacant[0];
				info.cellY = vacant[1];
				// save cellX and cellY
				if (!m_bEditMode)
					LauncherModel.addOrMoveItemInDatabase(mLauncher, info,
							mInfo.mId, mInfo.screenId, info.cellX, info.cellY);
			}
			boolean insert = false;
			mContent.addViewToCellLayout(v, insert ? 0 : -1, info.mId,
					lp, true);
		}
		mItemsInvalidated = true;
	}

	public int getItemCount() {
		return mContent.getChildCount();
	}

	public View getItemAt(int index) {
		return mContent.getChildAt(index);
	}

	/**
	 * Teardown after the folder closes. It detaches the folder from the DragLayer and the drag
	 * controller, returns focus to the icon, stops pending batch-add work and scrolling, and
	 * applies any batch selection without sorting. If no items remain, the folder is replaced now,
	 * or later in onDropCompleted while a drag is in progress, unless deletion was suppressed. The
	 * suppress flag lasts for one close only.
	 */
	public void onCloseComplete() {
		DragLayer parent = (DragLayer) getParent();
		if (parent != null) {
			parent.removeView(this);
		}
		mDragController.removeDropTarget((DropTarget) this);
		clearFocus();
		mFolderIcon.requestFocus();

		mHandler.removeMessages(MSG_ADDITEM_FOLDER);
		mFolderScoll.cancelSmoothScroll();
		mFolderScoll.cancelDragScroll();
		mFolderScoll.smoothScrollTo(0, 0);
		if (m_bEditMode) {
			mFolderName.setEditable(true);
			m_bEditMode = false;
			savaChangedItem(true);
			setupContentForNumItems(getItemCount());
		}
		mTempAddFolderItem.clear();
		adjustFolderTail(false);
		mFolderName.setVisibility(VISIBLE);
		mFoldShower.setVisibility(INVISIBLE);

		if (mRearrangeOnClose) {
			setupContentForNumItems(getItemCount());
			mRearrangeOnClose = false;
		}
		if (getItemCount() < 1) {
			if (!mDragInProgress && !mSuppressFolderDeletion) {
				replaceFolderWithFinalItem();
			} else if (mDragInProgress) {
				mDeleteFolderOnDropCompleted = true;
			}
		}
		mSuppressFolderDeletion = false;

		// After 10 ms, if the folder then has a DragLayer parent with a launcher, that launcher's
		// commandCloseFolder is called.
		postDelayed(new Runnable() {
			@Override
			public void run() {
				DragLayer layer = (DragLayer) getParent();
				if (layer != null) {
					Launcher launcher = layer.getLauncher();
					if (launcher != null) {
						launcher.commandCloseFolder();
					}
				}
			}
		}, 10);
	}

	/**
	 * Removes the icon from its workspace page or from the dock, removes the folder from the
	 * launcher, and deletes its database row unless the launcher's customer-model state is set. If
	 * the workspace page cannot be found, it returns without any change.
	 */
	public void replaceFolderWithFinalItem() {
		if (mInfo.screenId != LauncherSettings.IWorkspaceScreens.HOTSEAT_SCREEN_ID) {
			int ScreenId = mLauncher.getModel().getScreen(mInfo.screenId);
			CellLayout parent = (CellLayout) mLauncher.getCellLayout(
					mInfo.container, ScreenId);
			if (parent == null) {
				return;
			}
			parent.removeView(mFolderIcon);
		} else // dock
		{
			DockBar dockbar = mLauncher.getDockBar();
			if (dockbar != null) {
				dockbar.removeView(mFolderIcon);
				dockbar.removeFolderInfo(mInfo);
			}
		}

		mLauncher.removeFolder(mInfo);

		if (!Launcher.getCustomerModelState(mLauncher)) {
			LauncherModel.deleteItemFromDatabase(mLauncher, mInfo);
		}

	}

	@Override
	public void onDrop(DropTarget.DragObject d) {
		// An app dragged in from all apps becomes a new 1×1 shortcut. When the dropped item is the
		// one dragged out of this folder, its view goes back to mEmptyCell, where reordering left
		// the vacancy, and the drag view animates onto it; mSuppressOnAdd then stops onAdd from
		// creating a second view. The item is added to the model in every case.
		ShortcutInfo item;
		if (d.dragInfo instanceof ApplicationInfo) {
			// Came from all apps -- make a copy
			item = ((ApplicationInfo) d.dragInfo).makeShortcut();
			item.spanX = 1;
			item.spanY = 1;
		} else {
			item = (ShortcutInfo) d.dragInfo;
		}
		if (item == mCurrentDragInfo) {
			ShortcutInfo si = (ShortcutInfo) mCurrentDragView.getTag();
			BaseCellLayout.LayoutParams lp = (BaseCellLayout.LayoutParams) mCurrentDragView
					.getLayoutParams();
			si.cellX = lp.cellX = mEmptyCell[0];
			si.cellY = lp.cellY = mEmptyCell[1];
			Runnable resetAlpha = new Runnable() {
				public void run() {
					if (mCurrentDragView != null) {
						mCurrentDragView.setVisibility(View.VISIBLE);
					}
				}
			};
			mContent.addViewToCellLayout(mCurrentDragView, -1, item.mId,
					lp, true);
			mCurrentDragView.setVisibility(View.INVISIBLE);
			// If the drag view never drew, there is nothing to animate, so the view is shown at
			// once and drag-view cleanup is not deferred.
			if (d.dragView.hasDrawn()) {
				mLauncher.getDragLayer().animateViewIntoPosition(d.dragView,
						mCurrentDragView, resetAlpha);
			} else {
				d.deferDragViewCleanupPostAnimation = false;
				mCurrentDragView.setVisibility(View.VISIBLE);
			}
			mItemsInvalidated = true;
			setupContentDimensions(getItemCount());
			mSuppressOnAdd = true;
		}
		mInfo.add(item);
	}

	/**
	 * Model callback for an added item. Unless suppressed by a drop, it finds a cell, growing the
	 * grid by one slot if the grid is full, and creates the view. If another child launches the
	 * same intent, that older item's view and model entry are removed, and its database row too
	 * outside customer mode; while an animation runs, re-packing waits until close. The new item's
	 * position is then saved. It returns early without saving when the duplicate check hits the
	 * dragged item or the old view is missing.
	 */
	public void onAdd(ShortcutInfo item) {
		mItemsInvalidated = true;
		if (!mSuppressOnAdd) {
			if (!findAndSetEmptyCells(item)) {
				setupContentForNumItems(getItemCount() + 1);
				findAndSetEmptyCells(item);
			}
			createAndAddShortcut(item);
			// Replace an older item that launches the same intent
			ShortcutInfo oldItem = isExistsInFolder(item);
			if (oldItem != null) {
				if (item == mCurrentDragInfo) {
					return;
				}
				View oldView = getViewForInfo(oldItem);
				if (oldView == null) {
					return;
				}
				mInfo.remove(oldItem);
				mContent.removeView(oldView);
				if (mState == 1) {
					mRearrangeOnClose = true;
				} else {
					setupContentForNumItems(getItemCount());
				}

				if (!Launcher.getCustomerModelState(mLauncher)) {
					LauncherModel
							.deleteItemFromDatabase(mLauncher, oldItem);
				}
			}

			LauncherModel.addOrMoveItemInDatabase(mLauncher, item, mInfo.mId,
					mInfo.screenId, item.cellX, item.cellY);
		}
	}

	@Override
	public void onRemove(ShortcutInfo item) {
		mItemsInvalidated = true;
		// If this item is being dragged from this open folder, we don't
		// actually want to remove it.
		if (item != mCurrentDragInfo) {

			View v = getViewForInfo(item);
			if (v != null) {
				mContent.removeView(v);

				if (mState == 1) {
					mRearrangeOnClose = true;
				} else {
					setupContentForNumItems(getItemCount());
				}

				if (getItemCount() < 1) {
					replaceFolderWithFinalItem();
				}
			}
		}
	}

	// This is used to get the view from an Item info, so we can use it to
	// animate an operation on it.
	public View getViewForInfo(ShortcutInfo item) {
		for (int j = 0; j < mContent.getCellCountY(); j++) {
			for (int i = 0; i < mContent.getCellCountX(); i++) {
				View v = mContent.getChildAt(i, j);
				if (v != null && v.getTag() == item) {
					return v;
				}
			}
		}
		return null;
	}

	@Override
	public ArrayList<View> getItemsInReadingOrder(boolean includeCurrentDragItem) {
		if (mItemsInvalidated) {
			mItemsInReadingOrder.clear();
			for (int j = 0; j < mContent.getCellCountY(); j++) {
				for (int i = 0; i < mContent.getCellCountX(); i++) {
					View v = mContent.getChildAt(i, j);
					if (v != null) {
						ShortcutInfo info = (ShortcutInfo) v.getTag();
						if ((info != mCurrentDragInfo) || includeCurrentDragItem) {
							mItemsInReadingOrder.add(v);
						}
					}
				}
			}
			mItemsInvalidated = false;
		}
		return mItemsInReadingOrder;
	}

	public boolean isOpenedOrAnimating() {
		// mState is 1 while an open or close animation runs and 2 once the folder is fully open.
		return mState == 2 || mState == 1;
	}

	@Override
	public boolean supportsFlingToDelete() {
		return true;
	}

	/**
	 * Sizes the grid for candidates plus chosen items and adds a view for each candidate whose
	 * intent is not already in the folder; matching candidates are dropped from the list. Example:
	 * 5 chosen plus 20 candidates gives a grid for 25 and a hint total of 25. Returns false while
	 * onAdd suppression is on, or if edit mode is off during the loop.
	 */
	public boolean onAddTempItem() {
		if (!mSuppressOnAdd) {
			mTotalItemSize = mTempAddFolderItem.size() + mHasChoosedItem;
			setupContentForNumItems(mTempAddFolderItem.size() + mHasChoosedItem);
			ArrayList<ShortcutInfo> delList = new ArrayList<ShortcutInfo>();
			for (ShortcutInfo info : mTempAddFolderItem) {

				if (m_bEditMode) {
					if (isExistsInFolder(info) == null) {
						createAndAddShortcut(info);
					} else {
						delList.add(info);
					}
				} else {
					return false;
				}
			}
			mTempAddFolderItem.removeAll(delList);
			return true;
		}
		return false;
	}

	/**
	 * Returns the first other child in the model whose intent matches by data string and
	 * component, or null. The item never matches itself.
	 */
	private ShortcutInfo isExistsInFolder(ShortcutInfo item) {
		ShortcutInfo info = null;
		Intent intent = item.intent;
		for (ShortcutInfo folderInfo : mInfo.mChildren) {
			if (equalIntent(folderInfo.intent, intent)) {
				// not compare pointer self.
				if (folderInfo != item) {
					info = folderInfo;
					break;
				}
			}
		}
		return info;
	}

	/**
	 * Used by bind: matches on title and intent against the given list rather than the model.
	 */
	private boolean isExistsInFolder(ArrayList<ShortcutInfo> list,
			ShortcutInfo item) {
		boolean isExist = false;
		for (ShortcutInfo folderInfo : list) {
			if (equalItemInfo(folderInfo, item)) {
				isExist = true;
				break;
			}
		}
		return isExist;
	}

	public void onClickAddIcon() {
		handleClickAdd();
		StatisticsProxy.onEvent(getContext(), "20005");
	}

	/**
	 * Enters batch-add mode only when the app list is loaded; otherwise it shows a wait toast.
	 * Name editing stops, every current child is ticked and counted, and the apps are loaded on
	 * LoadAllAppThread, whose result triggers the show message. The first mInfo.mChildren.size()
	 * grid children are cast to FolderItemView.
	 */
	private void handleClickAdd() {
		if (mLauncher.getModel().getAllAppsIsLoaded()) {
			mFolderName.doneEdit();
			mFolderName.setEditable(false);
			m_bEditMode = true;
			mSelectedStateChanged.clear();
			mTempAddFolderItem.clear();
			dismissEditingName();
			mHasChoosedItem = mInfo.mChildren.size();
			for (int i = 0; i < mHasChoosedItem; i++) {
				FolderItemView view = (FolderItemView) mContent.getChildAt(i);
				view.setChoosed(true);
			}
			if (mTempAddFolderItem == null || mTempAddFolderItem.size() == 0) {

				mLoadAllAppThread = new LoadAllAppThread();
				mLoadAllAppThread.start();
			} else {
				mHandler.sendEmptyMessage(MSG_ADDITEM_FOLDER);
			}
		} else {
			ToastEx.showToast(getContext(), R.string.wait_when_loading);
		}
	}

	/**
	 * Each app gets a fresh shortcut with cellX and cellY of -1, so createAndAddShortcut searches
	 * for a free cell. On the UI thread the result is ignored unless this thread is still
	 * mLoadAllAppThread and edit mode is still on, which discards a late result after cancel or a
	 * newer load. The remaining shortcuts are filtered for intent duplicates and sorted by title.
	 */
	private class LoadAllAppThread extends Thread {

		@Override
		public void run() {
			ArrayList<ApplicationInfo> tempInfo = mLauncher.getModel()
					.getAllAppsList().data;
			final ArrayList<ShortcutInfo> loaded = new ArrayList<ShortcutInfo>();
			for (ApplicationInfo temp : tempInfo) {
				// The thread stops early if batch add is cancelled. It builds its own list off
				// the UI thread and hands it to mTempAddFolderItem through mHandler.
				if (!m_bEditMode) {
					return;
				}
				ShortcutInfo info = new ApplicationInfo(temp).makeShortcut();
				info.container = mInfo.mId;
				info.screenId = mInfo.screenId;
				info.cellX = -1;
				info.cellY = -1;

				loaded.add(info);

			}
			mHandler.post(new Runnable() {
				public void run() {
					if (mLoadAllAppThread != LoadAllAppThread.this || !m_bEditMode) {
						return;
					}
					mLoadAllAppThread = null;
					for (ShortcutInfo info : loaded) {
						if (isExistsInFolder(info) == null) {
							mTempAddFolderItem.add(info);
						}
					}
					Collections.sort(mTempAddFolderItem, mAlphaComparator);
					mHandler.sendEmptyMessage(MSG_ADDITEM_FOLDER);
				}
			});
		}
	}

	/**
	 * Leaves batch-add mode without saving. Pending show messages are dropped, the tail is hidden,
	 * and the grid is rebuilt from the model, which also clears the toggle map.
	 */
	public void handleClickAddCancel() {
		mFolderName.setEditable(true);
		m_bEditMode = false;
		mHandler.removeMessages(MSG_ADDITEM_FOLDER);
		adjustFolderTail(false);
		cleanTemItemToAdd();
		mFolderScoll.cancelSmoothScroll();
		mFolderScoll.smoothScrollTo(0, 0);
		mFolderName.setVisibility(VISIBLE);
		mFoldShower.setVisibility(INVISIBLE);
		mFolderAddIcon.setVisibility(VISIBLE);
	}

	/**
	 * Applies the toggles through savaChangedItem, then leaves batch mode. If every item was
	 * unticked, the folder closes; closeFolder still sees edit mode on at that point and runs the
	 * cancel path, after the save has already cleared the toggles.
	 */
	private void handleClickAddOk() {
		adjustFolderTail(false);
		savaChangedItem(false);
		if (getItemCount() < 1) {
			closeFolder(true);
			getInfo().opened = false;
			((Launcher) getContext()).hideBlurBg(false);
		}
		mFolderScoll.cancelSmoothScroll();
		mFolderScoll.smoothScrollTo(0, 0);
		mFolderName.setVisibility(VISIBLE);
		mFoldShower.setVisibility(INVISIBLE);
		mFolderAddIcon.setVisibility(VISIBLE);
		mFolderName.setEditable(true);
		m_bEditMode = false;
	}

	/**
	 * true entries join mInfo.mChildren and are queued for database insertion on a worker thread.
	 * false entries leave the folder, return to the candidates and lose their database row outside
	 * customer mode. The grid is then rebuilt from the model. Candidates are re-sorted only when
	 * something was removed and noSort is false; onCloseComplete passes true because it clears the
	 * list right afterwards.
	 */
	private void savaChangedItem(boolean noSort) {
		boolean needSort = false;
		boolean needRefresh = false;
		boolean customerMode = Launcher.getCustomerModelState(mLauncher);
		 ArrayList<ItemInfo> tempAddToDB = new ArrayList<ItemInfo>();
		for (ShortcutInfo info : mSelectedStateChanged.keySet()) {
			needRefresh = true;
			if (mSelectedStateChanged.get(info)) {
				mInfo.mChildren.add(info);
				tempAddToDB.add(info);
				mTempAddFolderItem.remove(info);

			} else {
				needSort = true;
				mInfo.mChildren.remove(info);
				mTempAddFolderItem.add(info);
				if (!customerMode) {
					LauncherModel.deleteItemFromDatabase(mLauncher, info);
				}
			}
		}
		cleanTemItemToAdd();
		if (needRefresh) {
			mItemsInvalidated = true;
			mInfo.itemsChanged();
			setupContentDimensions(getItemCount());
			if (!customerMode && tempAddToDB.size() != 0) {
			UpdateWorkspaceDatabaseThread updateThread = new UpdateWorkspaceDatabaseThread(
					mLauncher,mInfo.mId,
					mInfo.screenId);
			updateThread.setInsertList(tempAddToDB);
			updateThread.start();
			}
		}
		if (needSort && !noSort) {
			Collections.sort(mTempAddFolderItem, mAlphaComparator);
		}

	}

	/**
	 * Rebuilds the grid from a copy of the model's children sorted by cell, resetting each cell to
	 * -1 so the items pack into the first free cells in that order; this also removes any
	 * candidate views. All pending toggles are forgotten.
	 */
	private void cleanTemItemToAdd() {
		mContent.removeAllViewsInLayout();
		ArrayList<ShortcutInfo> childrens = (ArrayList<ShortcutInfo>) mInfo.mChildren
				.clone();
		Collections.sort(childrens, mPositionComparator);
		for (ShortcutInfo child : childrens) {
			child.cellX = -1;
			child.cellY = -1;
			createAndAddShortcut(child);
		}
		setupContentForNumItems(childrens.size());
		mSelectedStateChanged.clear();

	}

	/**
	 * Shows "<hint> (chosen / total)" with both parts at the folder-name text size and the count
	 * part in grey. Example: 3 of 12 gives "<hint> (3 / 12)", grey from the space before "(".
	 */
	protected void setBatchAddHint() {
		String txt = mHasChoosedItem + " / " + mTotalItemSize;
		String hint = getResources().getString(R.string.folder_batchadd_hint);
		int hintLen = hint.length();
		txt = hint + " (" + txt + ")";
		SpannableString spanString = new SpannableString(txt);
		spanString
				.setSpan(
						new AbsoluteSizeSpan(getResources()
								.getDimensionPixelOffset(
										R.dimen.folder_open_name_size)), 0,
						hintLen, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		spanString
				.setSpan(
						new AbsoluteSizeSpan(getResources()
								.getDimensionPixelOffset(
										R.dimen.folder_open_name_size)),
						hintLen, txt.length(),
						Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		int absColor = Color.parseColor("#b0b0b0");

		spanString.setSpan(new ForegroundColorSpan(absColor), hintLen,
				txt.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		mFoldShower.setText(spanString);
	}

	/**
	 * Sorts by title with the default locale's Collator, ignoring a leading non-breaking space.
	 */
	class AlphaComparator implements Comparator<ShortcutInfo> {
		private final Collator sCollator = Collator.getInstance();

		public final int compare(ShortcutInfo a, ShortcutInfo b) {
			return sCollator.compare(stripStart(a.title.toString()),
					stripStart(b.title.toString()));
		}
	}

	/**
	 * Orders items by grid index cellY × columns + cellX. With 4 columns, (1,2) has index 9 and
	 * comes before (3,2), which has index 11.
	 */
	class PositionComparator implements Comparator<ShortcutInfo> {

		public final int compare(ShortcutInfo a, ShortcutInfo b) {
			return a.cellY * mContent.mCellCountX + a.cellX
					- (b.cellY * mContent.mCellCountX + b.cellX);
		}
	}

	// Drops a leading non-breaking space
	public String stripStart(String text) {
		if (!text.isEmpty() && text.charAt(0) == 0x00A0) {
			return text.substring(1);
		}
		return text;
	}

	/**
	 * In batch mode it shows the OK/Cancel tail and gives the scroller equal top and bottom
	 * padding. Otherwise it hides the tail with GONE, so onMeasure stops counting its height, and
	 * keeps only top padding.
	 */
	private void adjustFolderTail(boolean addItem) {
		if (addItem) {
			mFolderTail.setVisibility(VISIBLE);
			mFolderScoll.setPadding(0, mFoldScrollPaddingTop, 0,
					mFoldScrollPaddingTop);
		} else {
			mFolderTail.setVisibility(GONE);
			mFolderScoll.setPadding(0, mFoldScrollPaddingTop, 0, 0);
		}
	}

	/**
	 * Two items match when their titles are equal and equalIntent holds for their intents.
	 */
	private boolean equalItemInfo(ShortcutInfo itemA, ShortcutInfo itemB) {
		String titleA = itemA.title.toString();
		String titleB = itemB.title.toString();
		if ((titleA == null) || (titleA.equals(titleB))) {
			if (equalIntent(itemA.intent, itemB.intent)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Intents match when their data strings are equal or both null, and their components are equal
	 * or both null; action, extras and flags are not compared. A null intent on either side never
	 * matches.
	 */
	private boolean equalIntent(Intent intentA, Intent intentB) {
		if (intentA == null || intentB == null) {
			return false;
		}
		String aDataString, bDataString;
		boolean isDataEqual = false;
		boolean isComponentEqual = false;
		aDataString = intentA.getDataString();
		bDataString = intentB.getDataString();
		if (aDataString != bDataString) {
			if (aDataString != null) {
				if (aDataString.equals(bDataString)) {
					isDataEqual = true;
				}
			} else {
				if (bDataString.equals(aDataString)) {
					isDataEqual = true;
				}
			}
		} else {
			isDataEqual = true;
		}
		ComponentName aCmp, bCmp;
		aCmp = intentA.getComponent();
		bCmp = intentB.getComponent();
		if (aCmp != bCmp) {
			if (aCmp != null) {
				if (aCmp.equals(bCmp)) {
					isComponentEqual = true;
				}
			} else {
				if (bCmp.equals(aCmp)) {
					isComponentEqual = true;
				}
			}
		} else {
			isComponentEqual = true;
		}
		if (isDataEqual && isComponentEqual) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Takes the icon off the dock or its workspace page without changing the model;
	 * reAddeFolderIcon puts it back.
	 */
	public void tempRemoveFolderIcon() {
		int ScreenId = mLauncher.getModel().getScreen(mInfo.screenId);
		if (mInfo.container == LauncherSettings.Favorites.CONTAINER_HOTSEAT) // -101 is dockbar
		{
			DockBar dockbar = mLauncher.getDockBar();
			if (dockbar != null) {
				dockbar.removeView(mFolderIcon);
			}
		} else {
			CellLayout parent = (CellLayout) mLauncher.getCellLayout(
					mInfo.container, ScreenId);
			if (parent != null) {
				parent.removeView(mFolderIcon);
			}
		}
	}

	/**
	 * Puts the icon back at its stored position. In the dock it goes at index cellX; on a page it
	 * is added through addViewToCellLayout with an id computed from the folder's container, screen
	 * and cells, and with its existing layout params.
	 */
	public void reAddeFolderIcon() {
		int ScreenId = mLauncher.getModel().getScreen(mInfo.screenId);
		if (mInfo.container == LauncherSettings.Favorites.CONTAINER_HOTSEAT) // -101 is dockbar
		{
			DockBar dockbar = mLauncher.getDockBar();
			if (dockbar != null) {
				dockbar.addView(mFolderIcon, mInfo.cellX);
			}
		} else {
			CellLayout parent = (CellLayout) mLauncher.getCellLayout(
					mInfo.container, ScreenId);
			if (parent != null) {
				int id = LauncherModel.getCellLayoutChildIdFromScreenId(
						mInfo.container, mInfo.screenId, mInfo.cellX,
						mInfo.cellY, mInfo.spanX, mInfo.spanY);
				BaseCellLayout.LayoutParams lp = (BaseCellLayout.LayoutParams) mFolderIcon
						.getLayoutParams();
				parent.addViewToCellLayout(mFolderIcon, -1, id, lp, true, false);
			}
		}
	}

	public void checkRebind() {
		if (mContent != null) {
			mContent.checkRebind();
		}
	}

	/**
	 * Inserts the given items into the database under one container and screen on its own thread,
	 * then clears and drops the list. setInsertList must be called before start.
	 */
	private static class UpdateWorkspaceDatabaseThread extends Thread {
		private Context mContext = null;
		private long mContainer = -1;
		private int mScreenId = 0;
		private ArrayList<ItemInfo> mInsertItemInfoList = null;

		public UpdateWorkspaceDatabaseThread(Context context,long container, int screenId) {
			this.mContext = context;
			this.mContainer = container;
			this.mScreenId = screenId;
		}

		public void run() {
			insertItems();
		}

		public void setInsertList(ArrayList<ItemInfo> insertItemInfoList) {
			if (mInsertItemInfoList == null) {
				mInsertItemInfoList = insertItemInfoList;
			} else {
				synchronized (mInsertItemInfoList) {
					mInsertItemInfoList = insertItemInfoList;
				}
			}
		}

		private void insertItems() {
			if (mInsertItemInfoList != null) {
				synchronized (mInsertItemInfoList) {
					for (ItemInfo addInfo : mInsertItemInfoList) {
						LauncherModel.addItemToDatabase(mContext, addInfo,
								mContainer, mScreenId, addInfo.cellX,
								addInfo.cellY, false);
					}
					mInsertItemInfoList.clear();
					mInsertItemInfoList = null;
				}
			}
		}
	}


	@Override
	public void startEditFolderName() {
		super.startEditFolderName();
	}

	@Override
	public void doneEditFolderName(String txt) {
		super.doneEditFolderName(txt);
		if(TextUtils.isEmpty(txt)) {
			mFolderName.setText(mInfo.title);
		} else {
			mInfo.setTitle(txt);
		}
		LauncherModel.updateItemInDatabase(mLauncher, mInfo);
	}

}
