/*
 * Shows a full-width, untitled dialog that offers to apply one image as the lock-screen wallpaper,
 * the home wallpaper, or both. Each choice closes the dialog right away. Lock-screen work runs on
 * a new thread. It decodes the image through BitmapUtils with ThemeApp.WIDTH and HEIGHT, crops it
 * with cropBitmap according to mPercent, and then posts the setter call and a success toast
 * through the supplied Handler. Home-wallpaper work is handed to InstallWallpaper.applyWallpaper
 * with the same path and Handler.
 */
package com.nearme.themespace.ui;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nearme.themespace.R;
import com.nearme.themespace.ThemeApp;
import com.nearme.themespace.install.InstallWallpaper;
import com.nearme.themespace.util.BitmapUtils;
import com.nearme.themespace.util.ToastUtil;
import com.oppo.wallpapersetter.WallpaperSetter;

public class ApplyDialog extends Dialog implements View.OnClickListener {
	private Context mContext;
	private String mPicPath;
	/**
	 * Horizontal position of the crop window within the spare width: -1 gives the left edge, 0 the
	 * centre and 1 the right edge.
	 */
	private float mPercent;
	/**
	 * Every wallpaper set and toast is posted here, so work started on background threads runs on
	 * the thread that owns this Handler.
	 */
	private Handler mHandler;
	
	public ApplyDialog(Context context, String picPath, float percent, Handler handler) {
		super(context, R.style.base_dialog);
		mContext = context;
		mPicPath = picPath;
		mPercent = percent;
		mHandler = handler;
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.apply_dialog_layout);
		initViews();
	}
	
	/**
	 * Stretches the window to the display's full pixel width and anchors it at offset 0,0; show
	 * calls this before super.show.
	 */
	private void initDialog() {
		Window window = getWindow();
		DisplayMetrics metric = new DisplayMetrics();
		window.getWindowManager().getDefaultDisplay().getMetrics(metric);

		int width = metric.widthPixels;
		WindowManager.LayoutParams params = window.getAttributes();
		params.width = width;
		params.x = 0;
		params.y = 0;
		window.setAttributes(params);
		setCanceledOnTouchOutside(true);
	}
	
	/**
	 * 初始化容器下的单元控件
	 */
	private void initViews() {
		LinearLayout applyLock = (LinearLayout) findViewById(R.id.apply_lock);
		TextView applyWallpaper = (TextView) findViewById(R.id.apply_wallpaper);
		TextView applyAll = (TextView) findViewById(R.id.apply_all);
		Button cancelButton = (Button) findViewById(R.id.apply_dialog_cancel);
		applyLock.setOnClickListener(this);
		applyWallpaper.setOnClickListener(this);
		applyAll.setOnClickListener(this);
		cancelButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		int viewId = v.getId();
		if (viewId == R.id.apply_lock) {
			doApplyLockAction();
		} else if (viewId == R.id.apply_wallpaper) {
			doApplyWallpaperAction();
		} else if (viewId == R.id.apply_all) {
			doApplyAllAction();
		} else if (viewId == R.id.apply_dialog_cancel) {
			this.dismiss();
		}
	}
	
	private void doApplyLockAction() {
		Thread thread = new Thread(new Runnable() {
			@Override
			public void run() {
				// Gives this worker thread its own message queue, which Android requires before
				// code on the thread can create a Handler.
				Looper.prepare();
				applyLock();
				showSuccess();
			}
		});
		thread.start();
		// Runs as soon as the thread starts, so the dialog closes without waiting for the
		// wallpaper to be applied.
		dismiss();
	}
	
	private void showSuccess() {
		mHandler.post(new Runnable() {
			@Override
			public void run() {
				ToastUtil.showToast(mContext.getString(R.string.success));
			}
		});
		
	}

	/**
	 * Decodes and crops on the calling background thread, then posts the keyguard set and the
	 * recycle together, so the cropped bitmap is freed only after it has been set. An
	 * OutOfMemoryError during cropping only triggers System.gc, and nothing is set.
	 */
	@SuppressLint("NewApi")
	private void applyLock() {
		Bitmap bm = BitmapUtils.decodeFixedBitmap(mPicPath, ThemeApp.WIDTH, ThemeApp.HEIGHT);
		try {
			Bitmap resultBitmap = cropBitmap(bm);
			// Bitmap.createBitmap can return the source itself when the region covers the whole
			// bitmap, so recycling it then would free resultBitmap too.
			if (resultBitmap != bm) {
				BitmapUtils.recycleBitmap(bm);
			}
			mHandler.post(new Runnable() {
				@Override
				public void run() {
					WallpaperSetter.getWallpaperSetter(mContext).setKeyguardWallpaper(resultBitmap, false);
					BitmapUtils.recycleBitmap(resultBitmap);
				}
			});
		} catch(OutOfMemoryError error) {
			System.gc();
		}
	}
	
	/**
	 * Returns a region with the screen's WIDTH:HEIGHT ratio, starting at row 0 and placed
	 * horizontally by mPercent; null input gives null. Example with a 720x1280 screen, a 1440x1280
	 * bitmap and mPercent -0.5: the height is not above 1280, so width=720, height=1280, space=360
	 * and startX=180.
	 */
	public Bitmap cropBitmap(Bitmap bm) {
		Bitmap resultBitmap = null;
		int startX = 0;
		if (bm != null) {
			int width = 0;
			int height = 0;
			if (bm.getWidth() > ThemeApp.WIDTH) {
				int space = (bm.getWidth() - ThemeApp.WIDTH) / 2;
				if (mPercent < 0f) {
					startX = (int) (space * (1 + mPercent));
				} else if (mPercent >= 0f) {
					startX = (int) (space + space * mPercent);
				}
				if (bm.getHeight() > ThemeApp.HEIGHT) {
					width = ThemeApp.WIDTH;
					height = ThemeApp.HEIGHT;
				} else {
					float cent = (float) ThemeApp.WIDTH / ThemeApp.HEIGHT;
					width = (int) (bm.getHeight() * cent);
					height = bm.getHeight();
					space = (bm.getWidth() - width) / 2;
					if (mPercent < 0f) {
						startX = (int) (space * (1 + mPercent));
					} else if (mPercent >= 0f) {
						startX = (int) (space + space * mPercent);
					}
				}
			} else {
				// When the bitmap is no wider than the screen, the two scale ratios are compared.
				// Example: 600x1280 on 720x1280 gives centX≈0.83 < centY=1, so the full width is
				// kept and height=(int)(600/0.5625)=1066 rows from the top.
				float centX = (float) bm.getWidth() / ThemeApp.WIDTH;
				float centY = (float) bm.getHeight() / ThemeApp.HEIGHT;
				float cent = (float) ThemeApp.WIDTH / ThemeApp.HEIGHT;//宽高比
				if (centX > centY) {
					width = (int) (bm.getHeight() * cent);
					height = bm.getHeight();
					int space = (bm.getWidth() - width) / 2;
					if (mPercent < 0f) {
						startX = (int) (space * (1 + mPercent));
					} else if (mPercent >= 0f) {
						startX = (int) (space + space * mPercent);
					}
				} else {
					width = bm.getWidth();
					height = (int) (bm.getWidth() / cent);
				}
			}
			// For mPercent between -1 and 1, startX stays within 0..2*space, so the region fits
			// inside the bitmap.
			resultBitmap = Bitmap.createBitmap(bm, Math.abs(startX), 0, width, height);
		}

		return resultBitmap;
	}
	
	private void doApplyWallpaperAction() {
		InstallWallpaper.applyWallpaper(mContext, mPicPath, mHandler);
		dismiss();
	}
	
	/**
	 * Lock screen first and then home wallpaper, in sequence on one background thread, followed by
	 * a single success toast.
	 */
	private void doApplyAllAction() {
		Thread thread = new Thread(new Runnable() {
			@Override
			public void run() {
				applyLock();
				InstallWallpaper.applyWallpaper(mContext, mPicPath, mHandler);
				showSuccess();
			}
		});
		thread.start();
		dismiss();
	}
	
	/**
	 * Sizes the window before it is first displayed.
	 */
	@Override
	public void show() {
		initDialog();
		super.show();
	}
	
}
