/*
 * Shows local wallpapers in a two-column grid, where each list row stands for two consecutive
 * cursor rows. newView builds a row holding two cells, and bindView moves the cursor to each
 * cell's row, tags the cell with its LocalProductInfo, and sets the cell's progress ring and
 * thumbnail. Clicks read that tag back. A Button applies the wallpaper or cancels its download,
 * and any other view opens the detail screen. The cursor's own position is treated as the row
 * index, so a row's two cells sit at cursor rows 2·row and 2·row+1.
 */
package com.nearme.themespace.adapter;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.nearme.themespace.Constants;
import com.nearme.themespace.R;
import com.nearme.themespace.activities.WallpaperDetailActivity;
import com.nearme.themespace.install.InstallWallpaper;
import com.nearme.themespace.model.LocalProductInfo;
import com.nearme.themespace.ui.ApplyDialog;
import com.nearme.themespace.ui.RinglikeProgressBar;
import com.nearme.themespace.util.CancelUtil;

import java.io.File;

public class WallpaperCursorAdapter extends AbstractCursorAdapter implements View.OnClickListener {
	public static final int COLUM_NUM_WALLPAPER = 2;

	private Handler handler = new Handler();

	public WallpaperCursorAdapter(Context context, Cursor cursor, int reserveCount) {
		super(context, cursor, reserveCount, true);
	}

	/**
	 * Maps a grid row and a column to a cursor row, e.g. row 3, column 1 gives 3*2+1 = 7.
	 */
	protected int getRealPos(int pos, int i) {
		return pos * 2 + i;
	}

	@Override
	public int getCount() {
		Cursor cursor = getCursor();
		int count = cursor.getCount() / COLUM_NUM_WALLPAPER;
		if (cursor.getCount() % COLUM_NUM_WALLPAPER != 0)
			count++;
		return count;

	}

	public void bindView(View view, Context context, Cursor cursor) {
		ViewHolderWallpaper holder = (ViewHolderWallpaper) view.getTag();
		boolean ret = false;
		LocalProductInfo info = null;
		ImageView image = null;
		RinglikeProgressBar progressBar = null;
		int position = cursor.getPosition();
		for (int i = 0; i < COLUM_NUM_WALLPAPER; i++) {
			int pos = getRealPos(position, i);
			// moveToPosition returns false past the last row, which only happens for the second
			// cell of an odd-sized last row.
			ret = cursor.moveToPosition(pos);
			if (!ret) {
				// INVISIBLE rather than GONE keeps the empty cell's space, so the lone wallpaper
				// stays at half width.
				holder.items[i].setVisibility(View.INVISIBLE);
				continue;
			}
			// Every cell gets its own position, tag and listener on each bind, because recycled
			// rows still carry the previous wallpaper's tag.
			info = getCachedMessageItem(cursor);
			info.position = pos;

			holder.items[i].setVisibility(View.VISIBLE);

			holder.items[i].setTag(info);
			holder.items[i].setOnClickListener(this);

			// The two cells use different view ids, so the image and progress ring are looked up
			// per column.
			switch (i) {
			case 0:
				image = (ImageView) holder.items[i].findViewById(R.id.image1);
				progressBar = (RinglikeProgressBar) holder.items[i].findViewById(R.id.progressBar1);
				break;
			case 1:
				image = (ImageView) holder.items[i].findViewById(R.id.image2);
				progressBar = (RinglikeProgressBar) holder.items[i].findViewById(R.id.progressBar2);
				break;
			}

			// status 1: already downloaded
			if (info.downloadStatus == 1) {
				progressBar.setVisibility(View.GONE);

			} else {
				// Percent done is computed in float to avoid integer truncation, e.g. 512 of 2048
				// bytes gives 0.25*100 = 25.
				progressBar.setProgress((int) ((float) info.currentSize / info.fileSize * 100f));
				progressBar.setVisibility(View.VISIBLE);
			}

			loadBitmap(info, image);
		}

	}

	/**
	 * Picks the thumbnail file in order of preference. It uses the cached HTTP thumbnail if that
	 * file exists. Failing that, a name containing the literal checked below uses the system
	 * wallpaper path, and any other name uses the local wallpaper file itself. The URL is passed
	 * on as well, so the loader has both sources to work from.
	 */
	private void loadBitmap(LocalProductInfo info, ImageView image) {
		String thumbPath = null;
		if (info.thumbUrl != null) {
			thumbPath = Constants.getThumbHttpCachePath(info.masterId, 1, info.thumbUrl);
		}
		if (thumbPath == null || !new File(thumbPath).exists()) {
			if (info != null && info.getName() != null && info.getName().contains("系统壁纸")) {
				thumbPath = Constants.getSystemWallpaperPath(info.masterId, info.name);
			} else {
				thumbPath = info.localThemePath;
			}
		}

		mAsyncLoader.loadBitmap(info.thumbUrl, thumbPath, Constants.WALLPAPER_WIDTH,
				Constants.WALLPAPER_HEIGHT, image);
	}

	public View newView(Context context, Cursor cursor, ViewGroup parent) {
		LayoutInflater inflater = LayoutInflater.from(context);
		// Inflated without a parent because the list attaches the row itself.
		View view = inflater.inflate(R.layout.grid_item_wallpaper_local, null, false);
		ViewHolderWallpaper holder = new ViewHolderWallpaper();
		holder.items[0] = (LinearLayout) view.findViewById(R.id.item1);
		holder.items[1] = (LinearLayout) view.findViewById(R.id.item2);
		view.setTag(holder);
		return view;
	}

	private class ViewHolderWallpaper {
		public LinearLayout[] items = new LinearLayout[COLUM_NUM_WALLPAPER];
	}

	private void startDetailActivity(LocalProductInfo info) {
		Intent intent = new Intent();
		// The source code is set before the info is put into the Intent, so the detail screen
		// receives it.
		info.sourceCode = "1008";
		intent.setClass(mContext, WallpaperDetailActivity.class);
		intent.putExtra("product_info", info);
		// NEW_TASK lets mContext start the activity even if it is not an Activity, and CLEAR_TOP
		// reuses an existing detail screen in the task.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
		mContext.startActivity(intent);
	}

	private void doWallPaperAction(LocalProductInfo info) {
		// Status 1 means the file is on disk and can be applied. Any other status means the
		// download is still in progress, so the click cancels it.
		if (info.downloadStatus == 1) {
			if (Constants.RomVersion == 1) {
				ApplyDialog dialog = new ApplyDialog(mContext, info.localThemePath, 0f, new Handler());
				dialog.show();
			} else {
				InstallWallpaper.applyWallpaper(mContext, info.localThemePath, handler);
			}
		} else {
			CancelUtil.cancelDownload(mContext, info, 1);
		}
	}

	@Override
	public void onClick(View v) {
		// The tag holds the LocalProductInfo that bindView set on the clicked view.
		LocalProductInfo info = (LocalProductInfo) v.getTag();
		if (v instanceof Button) {
			doWallPaperAction(info);
		} else {
			startDetailActivity(info);
		}

	}
}
