/*
 * Drives the hideapps_folder layout. It loads the installed apps, orders them hidden-first, and
 * feeds them to a HideappsDialogAdapter. The add icon switches to add mode, where the user toggles
 * apps. Confirm applies the toggles through sortList, which flips visibility, requests a rebind
 * and sets mIschanged; cancel only leaves add mode. The adapter calls back to resize the grid and
 * refresh the title, and the dialog reads getChangedFlag when it closes.
 */
package com.nearme.launcher.hideapps;

import android.content.res.Resources;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.nearme.launcher.AppInstance;
import com.nearme.launcher.R;
import com.oppo.launcher.ApplicationInfo;
import com.oppo.launcher.Launcher;
import com.oppo.launcher.LauncherApplication;

import java.util.ArrayList;

public class HideappsFolder implements OnClickListener,HideappsDialogAdapter.HideappsFolderListener{
	private Launcher mLauncher;
	private GridView mGridView;
	private TextView mTitle;
	private ImageView mAdd;
	private Button mBtnConfirm;
	private Button mBtnCancel;
	private View mTwoButtonView;

	private ArrayList<ApplicationInfo> mContents = new ArrayList<ApplicationInfo>();
	private HideappsDialogAdapter mAdapter;
	private View mRootView;
	/**
	 * This flag becomes true once any app's visibility is flipped and stays true for the life of
	 * this folder.
	 */
	private boolean mIschanged;

	public HideappsFolder(View view, Launcher launcher) {
		mIschanged = false;
		mLauncher = launcher;
		mRootView = view;
		mTitle = (TextView) mRootView.findViewById(R.id.folder_shower);
		mTitle.setText(R.string.hideapps_title);
		mBtnConfirm = (Button) mRootView.findViewById(R.id.fold_add_ok);
		mBtnCancel = (Button) mRootView.findViewById(R.id.fold_add_cancel);
		mGridView = (GridView) mRootView.findViewById(R.id.fold_grid);
		mGridView.setFocusable(true);
		mGridView.requestFocus();
		mAdd = (ImageView) mRootView.findViewById(R.id.folder_add);
		mTwoButtonView = mRootView.findViewById(R.id.folder_add_tail);

		mBtnConfirm.setOnClickListener(this);
		mBtnCancel.setOnClickListener(this);
		mAdd.setOnClickListener(this);

		initData();
	}

	/**
	 * mAdapter is still null during the first sortList call, so that call only orders the list
	 * without changing any visibility.
	 */
	private void initData() {

		mContents.clear();
		mLauncher.getIconCache().getInstalledAppList(mContents);
        sortList();
		mAdapter = new HideappsDialogAdapter(mLauncher);
		mAdapter.setListAndListenter(mContents, this);
		mAdapter.setAddMode(false);
		mGridView.setAdapter(mAdapter);
		mGridView.setOnItemClickListener(mAdapter);
		mAdapter.notifyDataSetChanged();
	}
	
	/**
	 * Flags are indexed by each app's position in mContents before the rewrite, found through
	 * indexOf. For example, with [H1, N1, N2] and flags [false, true, false], N1 becomes hidden
	 * and the result is [H1, N1, N2]. Apps whose visibility is neither normal nor hidden are left
	 * out of the rebuilt list.
	 */
	private void sortList() {
		ArrayList<Boolean> flagList = null;
		if (mAdapter != null) {
			flagList = mAdapter.getFlagList();
		}
		ArrayList<ApplicationInfo> mNomalList = new ArrayList<ApplicationInfo>();
		ArrayList<ApplicationInfo> mHideList = new ArrayList<ApplicationInfo>();
		for (ApplicationInfo info : mContents) {
			boolean flag = false;
			if (flagList != null) {
				flag = flagList.get(mContents.indexOf(info));
			}
			int visibility = info.mInstance.getVisibility();
			if (visibility == AppInstance.VISIBILITY_NORMAL) {
				if (flag) {
					mIschanged = true;
					info.mInstance.setVisibility(AppInstance.VISIBILITY_HIDE);
					info.mInstance.setRequestRebind(true);
					mHideList.add(info);
				} else {
					mNomalList.add(info);
				}
			} else if (visibility == AppInstance.VISIBILITY_HIDE) {
				if (flag) {
					mIschanged = true;
					info.mInstance.setVisibility(AppInstance.VISIBILITY_NORMAL);
					info.mInstance.setRequestRebind(true);
					mNomalList.add(info);
				} else {
					mHideList.add(info);
				}
			}
		}

		mContents.clear();
		mContents.addAll(mHideList);
		mContents.addAll(mNomalList);
	}

	@Override
	public void onClick(View v) {
		Log.e("hideapps_debug", "onClick");
		switch (v.getId()) {
		case R.id.fold_add_ok:
			// sortList runs before changeState, so leaving add mode counts the hidden prefix of
			// the reordered list.
			sortList();
			changeState(View.VISIBLE, View.GONE, false);
			break;
		case R.id.fold_add_cancel:
			changeState(View.VISIBLE, View.GONE, false);
			break;
		case R.id.folder_add:
			changeState(View.GONE, View.VISIBLE, true);
			break;
		default:
			break;
		}
	}
	
	/**
	 * setAddMode updates the count and grid size before getTitle reads the count.
	 */
	private void changeState(int addVisibility, int twoButtonVisibility, boolean isAddMode) {
		mAdd.setVisibility(addVisibility);
		mTwoButtonView.setVisibility(twoButtonVisibility);
		mAdapter.setAddMode(isAddMode);
		mTitle.setText(getTitle());
		mAdapter.notifyDataSetChanged();
	}
	
	private String getTitle() {
		Resources res = mLauncher.getResources();
		String title;
		// In add mode the title reads as the batch-add hint followed by the hidden/total count,
		// for example "hint (2/20)".
		if (mAdapter != null && mAdapter.getAddMode()) {
			String title1 = mAdapter.getChooseNumText();
			String hint = res.getString(R.string.folder_batchadd_hint);
			int hintLen = hint.length();
			title = hint + " (" + title1 + ")";
			SpannableString spanString = new SpannableString(title);
			spanString.setSpan(
					new AbsoluteSizeSpan(res
							.getDimensionPixelOffset(R.dimen.folder_open_name_size)),
					0, hintLen, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			spanString.setSpan(
					new AbsoluteSizeSpan(res
							.getDimensionPixelOffset(R.dimen.folder_open_name_size)),
					hintLen, title.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			spanString.setSpan(new ForegroundColorSpan(Color.parseColor("#b0b0b0")), hintLen,
					title.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		} else {
			title = res.getString(R.string.hideapps_title);
		}
		return title;
	}

	@Override
	public void onGridSizeChanged(int count) {
		int newHeight = ViewGroup.LayoutParams.WRAP_CONTENT;
		int columnNum = mGridView.getNumColumns();
		Log.e("hideapps_debug", "count = " + count + "columnNum = " + columnNum);
		// The grid gets a fixed height only above 3 × sFolderRows items; for example, with 4 rows
		// that means more than 12 items. Otherwise it wraps its content.
		if (count > LauncherApplication.sFolderRows * 3) {
			if(3 == LauncherApplication.sFolderRows){
				newHeight = mLauncher.getResources().getDimensionPixelSize(R.dimen.white_list_content_height_small);
			}else{
				newHeight = mLauncher.getResources().getDimensionPixelSize(R.dimen.white_list_content_height);
			}
		}
		ViewGroup.LayoutParams lyp = mGridView.getLayoutParams();
		lyp.height = newHeight;
		mGridView.setLayoutParams(lyp);
		mGridView.invalidate();
	}
	
	/**
	 * HideAppsDialog.dismiss reads this flag to decide whether to request a launcher model update.
	 */
	public boolean getChangedFlag() {
		return mIschanged;
	}

	@Override
	public void onTextTitleChanged() {
		mTitle.setText(getTitle());
	}
}
