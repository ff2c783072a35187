/*
 * Adapts the installed-app list for the hidden-apps grid. In normal mode it shows only the hidden
 * apps; in add mode it shows every app with a selection mark. HideappsFolder supplies the list
 * with hidden apps first. mCount limits how many cells the grid shows, mFlagList holds one toggle
 * per app, and mHideCount tracks how many apps would end up hidden. Clicks toggle flags in add
 * mode or launch the app otherwise, and the folder is told to resize the grid or refresh its
 * title.
 */
package com.nearme.launcher.hideapps;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nearme.launcher.AppInstance;
import com.nearme.launcher.R;
import com.oppo.launcher.ApplicationInfo;
import com.oppo.launcher.Launcher;
import com.oppo.launcher.LauncherApplication;

import java.util.ArrayList;

public class HideappsDialogAdapter extends BaseAdapter implements OnItemClickListener {

	private LayoutInflater mInflater;
	private ArrayList<ApplicationInfo> mList;
	/**
	 * One entry per mList item; true means the app's visibility is to be flipped when the user
	 * confirms.
	 */
	private ArrayList<Boolean> mFlagList;
	private Context mContext;
	private HideappsFolderListener mListener;
	/**
	 * The number of grid cells: the length of the hidden prefix in normal mode, or the whole list
	 * size in add mode.
	 */
	private int mCount;
	private boolean mIsAddMode = false;
	/**
	 * Add mode does not reset this count, so it starts from the hidden count of the last
	 * normal-mode initCount. With 3 hidden apps, add mode starts at 3.
	 */
	private int mHideCount = 0;

	public interface HideappsFolderListener {
		public void onGridSizeChanged(int size);
		public void onTextTitleChanged();
	}

	public HideappsDialogAdapter(Context context) {
		mContext = context.getApplicationContext();
		mInflater = LayoutInflater.from(mContext);
	}
	
	public String getChooseNumText(){
		return mHideCount+"/"+mCount;
	}
	
	/**
	 * The count is computed before the listener resizes the grid. Flags are cleared only on
	 * entering add mode, so on leaving they stay readable by sortList.
	 */
	public void setAddMode(boolean mode) {
		mIsAddMode = mode;
		initCount();
		if (mListener != null) {
			mListener.onGridSizeChanged(mCount);
		}
		if (mode) {
			setFlagList();
		} 
	}
	
	public boolean getAddMode() {
		return mIsAddMode;
	}
	
	public void setListAndListenter(ArrayList<ApplicationInfo> list,
			HideappsFolderListener listener) {
		mList = list;
		if (mList == null) {
			mList = new ArrayList<ApplicationInfo>();
		}
		mListener = listener;
		mFlagList = new ArrayList<Boolean>();
	}

	public void setFlagList() {
		if (mFlagList != null) {
			mFlagList.clear();
		} else {
			mFlagList = new ArrayList<Boolean>();
		}
		for (int i = 0; i < mList.size(); i++) {
				mFlagList.add(false);
		}
	}

	public ArrayList<Boolean> getFlagList() {
		return mFlagList;
	}
	
	/**
	 * indexOf returns the first visible app's position, which equals the number of hidden apps
	 * before it. For example, [hidden, hidden, visible, …] gives mCount = 2. If no app is visible,
	 * the whole list counts as hidden.
	 */
	private void initCount() {
		if (!mIsAddMode) {
			// Hidden apps come first, so the first visible app marks the hidden count
			for (ApplicationInfo app : mList) {
				if (app.mInstance.getVisibility() == AppInstance.VISIBILITY_NORMAL) {
					mCount = mList.indexOf(app);
					mHideCount = mCount;
					return;
				}
			}
			mCount = mList.size();
			mHideCount = mCount;
		} else {
			mCount = mList.size();
		}
	}
	
	@Override
	public int getCount() {
		return mCount;
	}

	@Override
	public Object getItem(int position) {
		return mList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Log.e("hideapps_debug", "position = " + position);
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.item, parent, false);
		}
		setItemParams(convertView,parent);
		ImageView imgIcon = (ImageView) convertView
				.findViewById(R.id.image_item);
		ImageView imgSelectedFlag = (ImageView) convertView.findViewById(R.id.selected_bg);
		TextView tvTitle = (TextView) convertView.findViewById(R.id.text_item);
		ApplicationInfo info = mList.get(position);
		imgIcon.setImageBitmap(info.getIcon());
		tvTitle.setText(info.getTitleString());
		// The mark is drawn when the flag equals "originally visible", so it means "will be
		// hidden". A visible app is marked once toggled, and a hidden app is marked until toggled.
		if (mIsAddMode) {
			boolean changed = mFlagList.get(position);
			boolean original = false;
			if (info.mInstance.getVisibility() == AppInstance.VISIBILITY_NORMAL){
				original = true;
			}
			if (changed == original){
				imgSelectedFlag.setBackgroundResource(R.drawable.folder_selected_bg);
			}else{
				imgSelectedFlag.setBackgroundDrawable(null);
			}
		} else {
			imgSelectedFlag.setBackgroundDrawable(null);
		}
		return convertView;
	}
	
	/**
	 * The cell height is the content height minus the grid's vertical padding, divided by
	 * sFolderRows. For example, 600 px with 20 px of padding at top and bottom over 4 rows gives
	 * 140 px.
	 */
	private void setItemParams(View view,View parent){
		
		int gridHeight = 0;
		if(3 == LauncherApplication.sFolderRows){
			gridHeight = mContext.getResources().getDimensionPixelSize(R.dimen.white_list_content_height_small);
		}else{
			gridHeight = mContext.getResources().getDimensionPixelSize(R.dimen.white_list_content_height);
		}

		gridHeight -= (parent.getPaddingTop()+parent.getPaddingBottom());
		
		ViewGroup.LayoutParams params = view.getLayoutParams();
		params.height = gridHeight/LauncherApplication.sFolderRows;
		view.setLayoutParams(params);
		
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		if (mIsAddMode) {
			Boolean flag = mFlagList.get(position);
			mFlagList.set(position, !flag);
			boolean isHide = false;
			if (mList.get(position).mInstance.getVisibility() == AppInstance.VISIBILITY_HIDE) {
				isHide = true;
			}
			// The old flag equals isHide when the app moves into the hidden state: a visible app
			// toggled on, or a hidden app toggled back off. Both add one; every other toggle
			// subtracts one.
			if (flag == isHide) {
				mHideCount ++;
			} else {
				mHideCount --;
			}
			mListener.onTextTitleChanged();
			notifyDataSetChanged();
		} else {
			// The app is started through the launcher activity when one exists, otherwise through
			// the application context.
			if(Launcher.getLauncher() != null){
				Launcher.getLauncher().startActivity(mList.get(position).intent);
			}else{
				mContext.startActivity(mList.get(position).intent);
			}
		}
	}
	
}
