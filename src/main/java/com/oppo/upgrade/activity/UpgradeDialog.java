/*
 * Runs the in-app upgrade flow as an activity that shows one of three managed dialogs: an upgrade
 * prompt, a download progress view, or an MD5 failure notice with a retry. Tapping upgrade first
 * checks free space, then starts an OnlineUpgradeTask, which reports back through the
 * UpdateDownloadInfo callbacks; the first progress callback replaces the prompt with the progress
 * dialog. The static now_dialog records which dialog is current, so onResume and
 * onConfigurationChanged can rebuild or relabel it. The static pauseFlag decides whether the pause
 * button pauses or resumes. Several places call removeDialog before showDialog, because otherwise
 * the activity reuses its cached dialog for that id.
 */
package com.oppo.upgrade.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.oppo.upgrade.R;
import com.oppo.upgrade.task.OnlineUpgradeTask;
import com.oppo.upgrade.task.UploadStatisticsTask;
import com.oppo.upgrade.util.GetResource;
import com.oppo.upgrade.util.PrefUtil;
import com.oppo.upgrade.util.Util;

/**
 * 包含“升级”Dialog以及下载进度Dialog
 */
public class UpgradeDialog extends Activity implements OnlineUpgradeTask.UpdateDownloadInfo {
	private static final int DIALOG_UPGRADE = 1;// 升级提示框
	private static final int DIALOG_SUBMITING = 2;// 下载中提示框
	private static final int DIALOG_WRONGMD5 = 3;// md5校验失败提示框
	/**
	 * Static, so the pause state outlives this instance; false means the button's next tap pauses,
	 * and true means it resumes by starting a new task.
	 */
	private static boolean pauseFlag = false;// 是否暂停

	private ProgressBar pbBar;// 进度条
	private TextView tvHint;// 进度占的百分比（完成%）
	private TextView sizeView;// 显示升级文件的大小
	private TextView versionView;// 显示新版本的版本号
	private TextView tvNotice;// 显示下载状态信息（如下载中）
	private TextView tvTitle; // 标题
	private NotificationManager mNotificationMgr;// 通知管理器
	/**
	 * Holds the same 1, 2, 3 values as the dialog ids. It is static, so it carries over to a new
	 * instance, and it starts at 1, the upgrade prompt.
	 */
	private static int now_dialog = 1;

	/**
	 * Replaced by each startDownloadTask call, so the handlers always act on the latest task.
	 */
	OnlineUpgradeTask task;
	Dialog dialogSubmmiting;// 下载对话框
	TextView pauseButton, cancelButton;// 暂停按钮 ,取消按钮
	Context ctx;
	int upgradeFlag = -1;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ctx = this;
		mNotificationMgr = (NotificationManager) ctx.getSystemService(Context.NOTIFICATION_SERVICE);
		requestWindowFeature(Window.FEATURE_NO_TITLE);// 去除标题栏显示
		// Stores this activity's class in a static field of OnlineUpgradeTask before any task is
		// built.
		OnlineUpgradeTask.mainActivityClass = this.getClass();
		try {
			showDialog(DIALOG_UPGRADE);// 升级提示框，显示最新版本信息
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Built but not executed, so the handlers that read task.doingRequest have a non-null task
		// before the user starts a download.
		task = new OnlineUpgradeTask(getApplicationContext(), 0, this);
	}

	/**
	 * 强制升级的时候更改了语言，我们需要重新设置语言
	 */
	public void onConfigurationChanged(Configuration newConfig) {
		// Acts only while the progress dialog is current and its views exist; the labels are
		// reloaded from resources so they follow the new configuration's language.
		if (now_dialog == DIALOG_SUBMITING && dialogSubmmiting != null && pauseButton != null && cancelButton != null) {
			dialogSubmmiting.setTitle(getApplicationContext().getString(
					GetResource.getStringResource(getApplicationContext(), "upgrade_dialog_force_upgrade_title")));
			// A download_status of 1 gets the paused labels and clears notification 10011, as a
			// pause tap does; any other status gets the downloading labels.
			if (task.download_status == 1) {
				mNotificationMgr.cancel(10011);
				pauseButton.setText(GetResource.getStringResource(ctx, "upgrade_download_resume"));
				tvNotice.setText(GetResource.getStringResource(ctx, "upgrade_dialog_download_pause"));
				tvTitle.setText(GetResource.getStringResource(ctx, "upgrade_dialog_force_upgrade_title"));
			} else {
				pauseButton.setText(GetResource.getStringResource(ctx, "upgrade_download_pause"));
				tvNotice.setText(GetResource.getStringResource(ctx, "upgrade_dialog_download_ing"));
				tvTitle.setText(GetResource.getStringResource(ctx, "upgrade_dialog_force_upgrade_title"));
			}
			cancelButton.setText(GetResource.getStringResource(ctx, "upgrade_download_cancel"));
		}
		super.onConfigurationChanged(newConfig);
	}

	@Override
	public Dialog onCreateDialog(int id) {
		Util.debugMsg("createDilaog:" + id);
		// Read from the launching intent, with 0 when the extra is absent.
		upgradeFlag = getIntent().getIntExtra("upgradeFlag", 0);
		String msg = PrefUtil.getUpgradeComment(this);

		LayoutInflater factory = LayoutInflater.from(this);
		switch (id) {
		case DIALOG_UPGRADE:// 升级提示框
			// now_dialog is set when a dialog is built, not when it is shown, so showing a cached
			// dialog again leaves it unchanged.
			now_dialog = 1;
			final View viewUpgrade = factory.inflate(R.layout.upgrade_alert_dialog_upgrade, null);
			TextView tvMsg = (TextView) viewUpgrade.findViewById(R.id.upgrade_tv_hint);
			TextView tvName = (TextView) viewUpgrade.findViewById(R.id.upgrade_tv_appname);
			final TextView tvSize = (TextView)viewUpgrade.findViewById(R.id.upgrade_tv_size);
			final TextView tvVersion = (TextView)viewUpgrade.findViewById(R.id.upgrade_tv_version);
			TextView btnUpgrade = (TextView) viewUpgrade.findViewById(R.id.upgrade_btn_upgrade);
			TextView btnLater = (TextView) viewUpgrade.findViewById(R.id.upgrade_btn_later);
			tvName.setText(ctx.getApplicationInfo().loadLabel(getPackageManager()));
			String size;
			// Shows the patch size when Util reports a patch download, and the full APK size
			// otherwise.
			if(Util.isDownloadPatchFile(ctx)){
				size = Util.getSizeString(PrefUtil.getPatchFileSize(ctx));
			}else{
				size = Util.getSizeString(PrefUtil.getNewApkFileSize(ctx));
			}
			tvSize.setText(getString(R.string.upgrade_upgrade_size, size));
			tvVersion.setText(getString(R.string.upgrade_app_version, PrefUtil.getNewVersionName(ctx)));
			btnUpgrade.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					// 判断手机空间是否足够
					if (!Util.hasEnoughMusicSpace()) {
						// Without enough space, the toast is shown and the prompt is removed and
						// rebuilt instead of starting a download.
						Util.shortToast(ctx, GetResource.getStringResource(getApplicationContext(),
								"upgrade_no_enough_space"));
						removeDialog(DIALOG_UPGRADE);
						showDialog(DIALOG_UPGRADE);
					} else {
						try {
							// The download start and the statistics upload share one try, so a
							// throw from either one leaves the prompt open.
							startDownloadTask(0);
							UploadStatisticsTask stask = new UploadStatisticsTask(ctx);
							stask.execute();
							removeDialog(DIALOG_UPGRADE);
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				}

			});

			btnLater.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					// Both the later button and cancelling the dialog clear notifications 19191
					// and 10011 and end the activity.
					mNotificationMgr.cancel(19191);
					mNotificationMgr.cancel(10011);
					finish();
				}
			});

			tvMsg.setText(msg);
			Dialog dialog = getDialog(this, viewUpgrade);// 显示升级Dialog
			dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
				@Override
				public void onCancel(DialogInterface arg0) {
					mNotificationMgr.cancel(19191);
					mNotificationMgr.cancel(10011);
					finish();
				}
			});
			return dialog;
		case DIALOG_SUBMITING:// 下载进度Dialog
			now_dialog = 2;
			// Reset so that a freshly built progress dialog starts in the downloading state, with
			// its button offering pause.
			pauseFlag = false;
			final View viewSubmmit = factory.inflate(GetResource.getLayoutResource(ctx,
					"upgrade_alert_dialog_download_progress"), null);

			pbBar = (ProgressBar) viewSubmmit.findViewById(GetResource.getIdResource(ctx, "upgrade_pb_dailog"));
			tvHint = (TextView) viewSubmmit.findViewById(GetResource.getIdResource(ctx, "upgrade_tv_hint"));
			sizeView = (TextView) viewSubmmit.findViewById(R.id.size_view);
			versionView = (TextView) viewSubmmit.findViewById(R.id.version_view);

			// 显示已完成百分比
			tvHint.setText(PrefUtil.getDownloadProgress(ctx) + "%");
			// Together with the text set above from the saved progress, a rebuilt dialog shows,
			// for example, 37% before the next progress callback arrives.
			tvHint.setVisibility(View.VISIBLE);

			// 取得TextView控件（显示下载状态）
			tvNotice = (TextView) viewSubmmit.findViewById(GetResource.getIdResource(ctx, "upgrade_tv_notice"));
			tvNotice.setText(GetResource.getStringResource(ctx, "upgrade_dialog_download_ing"));

			tvTitle = (TextView) viewSubmmit.findViewById(GetResource.getIdResource(ctx, "upgrade_dialog_title"));
			tvTitle.setText(GetResource.getStringResource(ctx, "upgrade_dialog_force_upgrade_title"));
			
			String sizeStr;
			if(Util.isDownloadPatchFile(ctx)){
				sizeStr = Util.getSizeString(PrefUtil.getPatchFileSize(ctx));
			}else{
				sizeStr = Util.getSizeString(PrefUtil.getNewApkFileSize(ctx));
			}
			sizeView.setText(getString(GetResource.getStringResource(getApplicationContext(), "upgrade_upgrade_size"), sizeStr));

			// 暂停按钮
			pauseButton = (TextView) viewSubmmit.findViewById(GetResource.getIdResource(ctx, "upgrade_download_pause"));

			// 取消按钮
			cancelButton = (TextView) viewSubmmit.findViewById(GetResource
					.getIdResource(ctx, "upgrade_download_cancel"));
			
			versionView.setText(getString(GetResource.getStringResource(getApplicationContext(), "upgrade_app_version"), PrefUtil.getNewVersionName(ctx)));
			
			pauseButton.setOnClickListener(new View.OnClickListener() {

				public void onClick(View v) {
					// Taps are ignored while the task reports doingRequest. Pausing stops the
					// task, and resuming builds a new one through startDownloadTask, which
					// replaces the task field.
					if (!task.doingRequest) {
						if (pauseFlag == false) {
							mNotificationMgr.cancel(10011);
							task.stopDownload();
							pauseButton.setText(GetResource.getStringResource(ctx, "upgrade_download_resume"));
							tvNotice.setText(GetResource.getStringResource(ctx, "upgrade_dialog_download_pause"));
							tvTitle.setText(GetResource.getStringResource(ctx, "upgrade_dialog_force_upgrade_title"));
							pauseFlag = true;
						} else {
							pauseButton.setText(GetResource.getStringResource(ctx, "upgrade_download_pause"));
							tvNotice.setText(GetResource.getStringResource(ctx, "upgrade_dialog_download_ing"));
							tvTitle.setText(GetResource.getStringResource(ctx, "upgrade_dialog_force_upgrade_title"));
							pauseFlag = false;
							startDownloadTask(0);

						}
					}
				}
			});

			// 取消下载
			cancelButton.setOnClickListener(new View.OnClickListener() {

				public void onClick(View v) {
					// Cancel also does nothing while doingRequest is true; otherwise it stops the
					// download, clears both notifications and finishes.
					if (!task.doingRequest) {
						task.stopDownload();
						mNotificationMgr.cancel(19191);
						mNotificationMgr.cancel(10011);
						finish();
					}
				}
			});
			dialogSubmmiting = getDialog(this, viewSubmmit);
			// Unlike the prompt, the progress dialog stays open on outside touches, overriding the
			// true value set in getDialog.
			dialogSubmmiting.setCanceledOnTouchOutside(false);
			return dialogSubmmiting;
		case DIALOG_WRONGMD5: // md5校验失败
			now_dialog = 3;
			final View viewMd5 = factory.inflate(GetResource.getLayoutResource(ctx, "upgrade_alert_dialog_text"), null);
			TextView tvMd5Hint = (TextView) viewMd5.findViewById(GetResource.getIdResource(ctx, "upgrade_tv_hint"));
			tvMd5Hint.setText(GetResource.getStringResource(this, "upgrade_error_md5"));
			AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.bottom_dialog);
			builder
					.setPositiveButton(GetResource.getStringResource(this, "upgrade_retry"),
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog, int which) {
									// Retry starts a new download before the statistics upload;
									// only the upload and the dialog removals are inside the try.
									startDownloadTask(0);
									try {
										UploadStatisticsTask stask = new UploadStatisticsTask(ctx);
										stask.execute();
										removeDialog(DIALOG_UPGRADE);
										removeDialog(DIALOG_WRONGMD5);
									} catch (Exception e) {
										e.printStackTrace();
									}
								}
							})
					.setNegativeButton(GetResource.getStringResource(this, "upgrade_download_cancel"),
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog, int which) {
									mNotificationMgr.cancel(19191);
									mNotificationMgr.cancel(10011);
									finish();
								}
							});
			AlertDialog alertDialog = builder.create();
			alertDialog.setView(tvMd5Hint);
			alertDialog.setTitle(GetResource.getStringResource(this, "upgrade_fail"));
			// Gives the MD5 dialog the same full-width placement as getDialog, plus bottom gravity
			// and window animations.
			setDialogParams(alertDialog);
			return alertDialog;
		}
		// Unknown ids fall through to the Activity default.
		return super.onCreateDialog(id);
	}

	/**
	 * Builds a bottom_dialog-themed dialog as wide as the screen. The y offset is the screen
	 * height minus the window's current height value; for example, on a 1920-pixel screen a height
	 * value of 600 gives y = 1320.
	 */
	public static Dialog getDialog(final Activity ctx, final View view) {
		final Dialog dialog = new Dialog(ctx, R.style.bottom_dialog);
		dialog.setContentView(view);

		DisplayMetrics metric = new DisplayMetrics();
		ctx.getWindowManager().getDefaultDisplay().getMetrics(metric);
		int width = metric.widthPixels; // 屏幕宽度（像素）
		int height = metric.heightPixels;
		WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
		params.width = width;// 屏幕大小，宽高

		params.x = 0;// x,y是偏移量，和Gravity有关系：默认情况下，x，y表示Dialog的左上角位于屏幕的X，Y处
		params.y = height - params.height;
		dialog.getWindow().setAttributes(params);
		dialog.setCanceledOnTouchOutside(true);
		return dialog;
	}

	/**
	 * Applies the getDialog placement to an already built dialog, and also sets bottom gravity and
	 * the bottom_dialog window animations.
	 */
	@SuppressWarnings("deprecation")
	private void setDialogParams(Dialog mDialog) {
		DisplayMetrics metric = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metric);
		int width = metric.widthPixels; // 屏幕宽度（像素）
		int height = metric.heightPixels;
		WindowManager.LayoutParams params = mDialog.getWindow().getAttributes();
		params.width = width;// 屏幕大小，宽高
		params.x = 0;// x,y是偏移量，和Gravity有关系：默认情况下，x，y表示Dialog的左上角位于屏幕的X，Y处
		params.y = height - params.height;

		mDialog.getWindow().setAttributes(params);
		mDialog.setCanceledOnTouchOutside(true);
		mDialog.getWindow().setWindowAnimations(R.style.bottom_dialog);
		mDialog.getWindow().setGravity(Gravity.BOTTOM);

	}

	// 开始下载任务
	private void startDownloadTask(int force) {
		// force is passed to the task constructor; every caller here passes 0.
		task = new OnlineUpgradeTask(getApplicationContext(), force, this);
		task.execute();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onResume() {
		try {
			// Rebuilds the current prompt on each resume. While the progress dialog is current
			// (2), nothing is done, so the running download's dialog is kept.
			if (now_dialog == 1) {
				removeDialog(DIALOG_SUBMITING);
				removeDialog(DIALOG_UPGRADE);
				showDialog(DIALOG_UPGRADE);
			} else if (now_dialog == 3) {
				removeDialog(DIALOG_SUBMITING);
				removeDialog(DIALOG_WRONGMD5);
				showDialog(DIALOG_WRONGMD5);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		super.onResume();
	}

	// 更新进度条的状态，显示百分比
	public void updateDownloadProgress(final long progress) {
		// Posted with runOnUiThread, so the views are touched on the UI thread whichever thread
		// the task calls from. The first progress after a prompt or MD5 dialog shows the progress
		// dialog; building it assigns tvHint and pbBar before they are used below.
		this.runOnUiThread(new Runnable() {
			public void run() {
				if (now_dialog != 2) {
					removeDialog(DIALOG_UPGRADE);
					removeDialog(DIALOG_WRONGMD5);
					showDialog(DIALOG_SUBMITING);
				}
				if (tvHint != null) {
					tvHint.setVisibility(View.VISIBLE);
					// The long is shown as it is and cast to int for the bar; for example, 42
					// gives 42% and a bar position of 42.
					tvHint.setText(progress + "%");
				}
				if (pbBar != null) {
					pbBar.setProgress((int) progress);
				}
			}
		});
	}

	public void downloadFail() {
		this.runOnUiThread(new Runnable() {
			public void run() {
				// Setting pauseFlag means the next pause-button tap takes the resume branch and
				// starts a new task.
				pauseFlag = true;
				mNotificationMgr.cancel(10011);

				if (pauseButton != null) {
					pauseButton.setText(GetResource.getStringResource(ctx, "upgrade_download_resume"));
				}

				// tvTitle is assigned in the same dialog build as tvNotice, so this one null check
				// covers both.
				if (tvNotice != null) {
					tvNotice.setText(GetResource.getStringResource(ctx, "upgrade_dialog_download_fail"));
					tvTitle.setText(GetResource.getStringResource(ctx, "upgrade_dialog_force_upgrade_title_fail"));
				}
			}
		});
	}

	public void downloadSuccess() {
		// Only resets now_dialog, so the next onResume rebuilds the upgrade prompt; no UI is
		// touched here.
		now_dialog = 1;
	}

	public void wrongMD5() {
		this.runOnUiThread(new Runnable() {
			public void run() {
				// Removes both other dialogs before showing the MD5 notice; its own cached dialog
				// is reused if one exists.
				removeDialog(DIALOG_UPGRADE);
				removeDialog(DIALOG_SUBMITING);
				showDialog(DIALOG_WRONGMD5);
			}
		});

	}
}
