/*
 * Displays one personalised push recommendation, passed as an IndividuationItemInfo extra, in one
 * of two forms. When PushUtil.isForeground reports true, a box in the activity layout slides up;
 * otherwise an AlertDialog is built. Both paths first build the target Intent with
 * GetPushReceiver.getPushIntent, and the go or positive button starts it and finishes. Push type 0
 * shows a resource with icon, rating and download count, types 1, 2 and 4 show a description with
 * an optional image, and type 3 shows text whose only button closes. setDownloadImage reads a
 * cached bitmap and writes it into whichever image views the chosen path has prepared.
 */
package com.nearme.themespace.activities;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nearme.themespace.Constants;
import com.nearme.themespace.R;
import com.nearme.themespace.ThemeApp;
import com.nearme.themespace.model.IndividuationItemInfo;
import com.nearme.themespace.protocol.response.IndividuationPushResponseProtocol;
import com.nearme.themespace.receiver.GetPushReceiver;
import com.nearme.themespace.receiver.PushUtil;
import com.nearme.themespace.ui.MarketImageView;
import com.nearme.themespace.util.BitmapUtils;

/**
 * COLOROS个性化推荐定义了5个推荐类型，分别标识0~4
 */
public class PushActivity extends Activity {
	/**
	 * Extra key for the Parcelable IndividuationItemInfo; onCreate requires it, since a missing
	 * extra leaves info null and info.item throws.
	 */
	public static final String PUSH_ITEM = "push_item";
	ImageButton ibClose;
	RelativeLayout rlRoot;
	RelativeLayout rlBox;
	TextView tvTitle;
	Button btnGo;
	LinearLayout llActivity;
	MarketImageView ivActivity;
	TextView tvActivity;
	RelativeLayout rlApp;
	MarketImageView ivBoxIcon;
	TextView tvName;
	RatingBar rbRating;
	TextView tvCount;
	TextView tvContent;

	private Intent intent;

	/**
	 * Set once in onCreate; setDownloadImage also reads it to build the image cache key.
	 */
	private IndividuationPushResponseProtocol.IndividuationPushResponseItem item;
	private AlertDialog alertDialog;
	private ImageView ivIcon;
	private ImageView ivScreen;
	/**
	 * Set by createMyDialog when the target intent cannot be built; showDialog then finishes
	 * instead of showing anything.
	 */
	private boolean isFail = false;
	/**
	 * Taken from the item in onCreate and used by createMyDialog to pick the dialog layout.
	 */
	private int pushType;
	/**
	 * Dialog content views, inflated in onCreate before createMyDialog runs: view for type 0 and
	 * view1 for image-bearing types 1, 2 and 4.
	 */
	private View view;
	private View view1;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_personal_recommend);
		initViews();
		IndividuationItemInfo info = (IndividuationItemInfo) getIntent()
				.getParcelableExtra(PUSH_ITEM);
		item = info.item;
		pushType = item.getPushType();
		view = View.inflate(this, R.layout.personal_icon_dialog_layout, null);
		view1 = View.inflate(this, R.layout.personal_screenshot_dialog_layout,
				null);
		// 显示相应的推送消息内容
		if (PushUtil.isForeground(this)) {
			showBox(this, item);
		} else {
			// createMyDialog returns true only when it built a dialog; showDialog shows it only if
			// that is true and no failure was flagged.
			showDialog(createMyDialog(this, item));
		}
	}

	void initViews() {
		rlRoot = (RelativeLayout) findViewById(R.id.rl_root);
		// A touch anywhere on the root slides the box out and then finishes; returning false
		// leaves the event unconsumed.
		rlRoot.setOnTouchListener(new View.OnTouchListener() {
			public boolean onTouch(View v, MotionEvent event) {

				cancelBox();
				return false;
			}
		});

		rlBox = (RelativeLayout) findViewById(R.id.rl_box);
		// Consuming every touch inside the box keeps those touches from reaching the root's
		// listener, which would close it.
		rlBox.setOnTouchListener(new View.OnTouchListener() {
			public boolean onTouch(View v, MotionEvent event) {
				return true;
			}
		});
		// Stays hidden until showBox succeeds, so the dialog path never shows it.
		rlBox.setVisibility(View.GONE);

		tvTitle = (TextView) findViewById(R.id.tv_title);
		ibClose = (ImageButton) findViewById(R.id.ib_close);
		ibClose.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				cancelBox();
			}
		});
		btnGo = (Button) findViewById(R.id.btn_go);

		llActivity = (LinearLayout) findViewById(R.id.ll_activity);
		ivActivity = (MarketImageView) findViewById(R.id.iv_activity);
		tvActivity = (TextView) findViewById(R.id.tv_activity);

		rlApp = (RelativeLayout) findViewById(R.id.rl_app);
		ivBoxIcon = (MarketImageView) findViewById(R.id.iv_icon);
		tvName = (TextView) findViewById(R.id.tv_name);
		rbRating = (android.widget.RatingBar) findViewById(R.id.rb_rating);
		tvCount = (TextView) findViewById(R.id.tv_dcount);
		tvContent = (TextView) findViewById(R.id.tv_content);

	}

	void showBox(Context parentAvtivity,
			IndividuationPushResponseProtocol.IndividuationPushResponseItem obj) {
		if (obj == null)
			return;
		IndividuationPushResponseProtocol.IndividuationPushResponseItem productItem = obj;
		// Any failure building the intent returns before the box is made visible.
		try {
			intent = GetPushReceiver.getPushIntent(this, productItem);
		} catch (Exception e) {
			return;
		}

		rlBox.setVisibility(View.VISIBLE);

		String iconUrl = productItem.getIconUrl();
		tvTitle.setText(productItem.getTitleName());
		if (!TextUtils.isEmpty(productItem.getOkTip())) {
			btnGo.setText(productItem.getOkTip());
		} else {
			btnGo.setText(R.string.dialogBox_look);
		}
		switch (productItem.getPushType()) {
		case 0:
			llActivity.setVisibility(View.GONE);
			rlApp.setVisibility(View.VISIBLE);
			setDownloadImage(iconUrl);
			tvName.setText(productItem.getResourceName());
			// The rating is stored at ten times the star value; for example, 45 becomes 4.5 stars.
			rbRating.setRating(productItem.getRating() / 10f);
			tvCount.setText(getString(R.string.detail_download_count,
					productItem.getDownCount()));
			tvContent.setText(productItem.getShortDescription());
			btnGo.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					startActivity(intent);
					finish();
				}
			});
			break;
		case 1:
		case 2:
		case 4:
			llActivity.setVisibility(View.VISIBLE);
			rlApp.setVisibility(View.GONE);
			tvActivity.setText(productItem.getShortDescription());
			btnGo.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					startActivity(intent);
					finish();
				}
			});
			// A blank icon URL hides the image. A null URL would reach setDownloadImage in type 0,
			// which finishes the activity.
			if (iconUrl != null && !iconUrl.trim().equals("")) {
				// ivActivity is made visible before setDownloadImage, because that method only
				// fills image views that are currently visible.
				ivActivity.setVisibility(View.VISIBLE);
				setDownloadImage(iconUrl);

			} else {
				ivActivity.setVisibility(View.GONE);
			}
			break;
		case 3:
			llActivity.setVisibility(View.VISIBLE);
			rlApp.setVisibility(View.GONE);
			tvActivity.setText(productItem.getContent());
			ivActivity.setVisibility(View.GONE);
			// Type 3 labels the button with the cancel tip, and a click only finishes without
			// starting the intent.
			btnGo.setText(productItem.getCancelTip());
			btnGo.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					finish();
				}
			});
			break;
		default:
			break;
		}

		// The slide-in runs after all content is set for every type, including unknown ones.
		Animation ani = AnimationUtils.loadAnimation(this,
				R.anim.slide_bottom_in_slow);
		rlBox.startAnimation(ani);

	}

	void cancelBox() {
		Animation ani = AnimationUtils.loadAnimation(this,
				R.anim.slide_bottom_out);
		// finish is deferred to the end of the slide-out so the animation plays fully before the
		// activity closes.
		ani.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				finish();
			}
		});
		rlBox.startAnimation(ani);
	}

	/**
	 * desription: 显示对话框，创建失败时关闭页面 @param isOnlyText 对话框是否已创建
	 */
	private void showDialog(boolean isOnlyText) {

		// The failure flag is checked first, so a failed build finishes the activity and the
		// dialog is never shown.
		if (isFail) {
			finish();
		}
		if (!isFail && isOnlyText) {
			alertDialog.show();
		}
	}

	/**
	 * desription: 创建自己的对话框
	 */
	private boolean createMyDialog(Context parentAvtivity,
			IndividuationPushResponseProtocol.IndividuationPushResponseItem obj) {
		boolean result = false;
		IndividuationPushResponseProtocol.IndividuationPushResponseItem productItem = obj;
		String cancelTip = productItem == null ? "取消"
				: productItem.getCancelTip();
		// Both the negative button and cancelling the dialog, for example with back, finish the
		// activity.
		AlertDialog.Builder builder = new AlertDialog.Builder(parentAvtivity)
				.setTitle(productItem.getTitleName())
				.setNegativeButton(cancelTip,
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int which) {
								finish();// 关闭Activity
							}
						})
				.setOnCancelListener(new DialogInterface.OnCancelListener() {

					@Override
					public void onCancel(DialogInterface dialog) {
						finish();
					}
				});

		if (obj != null) {
			productItem = obj;
			// Any exception from building the intent marks the failure, which makes this method
			// return false.
			try {
				intent = GetPushReceiver.getPushIntent(this, productItem);
			} catch (NumberFormatException e) {
				isFail = true;
			} catch (Exception e) {
				isFail = true;
			}
		}
		if (isFail) {
			result = false;
		} else {
			String iconUrl = productItem.getIconUrl();
			TextView tv;
			// pushType was read from this same item in onCreate, so it matches productItem's type.
			switch (pushType) {
			case 0:
				result = true;
				// ivIcon is assigned before setDownloadImage, which checks it first when placing
				// the bitmap.
				ivIcon = (ImageView) view.findViewById(R.id.iv_noti_icon);
				setDownloadImage(iconUrl);
				TextView tvTitle = (TextView) view.findViewById(R.id.txt_title);
				tvTitle.setText(productItem.getResourceName());
				RatingBar ratingBar = (RatingBar) view
						.findViewById(R.id.rb_rating);
				ratingBar.setRating(((float) productItem.getRating()) / 10f);
				TextView tv_count = (TextView) view
						.findViewById(R.id.txt_dcount);
				tv_count.setText(getString(R.string.detail_download_count,
						productItem.getDownCount()));

				TextView tv_content = (TextView) view
						.findViewById(R.id.txt_content);
				tv_content.setText(productItem.getShortDescription());

				alertDialog = builder
						.setView(view)
						.setPositiveButton(productItem.getOkTip(),
								new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog,
											int which) {
										startActivity(intent);
										finish();
									}
								}).create();
				break;
			case 1:
			case 2:
			case 4:
				// A blank icon URL gives a plain message dialog without the screenshot view.
				if (iconUrl != null && !iconUrl.trim().equals("")) {
					result = true;
					// ivIcon stays null on this path, so setDownloadImage places the bitmap in
					// ivScreen.
					ivScreen = (ImageView) view1
							.findViewById(R.id.personal_iv);
					setDownloadImage(iconUrl);
					tv = (TextView) view1.findViewById(R.id.personal_tv);
					tv.setText(productItem.getShortDescription());
					alertDialog = builder
							.setView(view1)
							.setPositiveButton(productItem.getOkTip(),
									new DialogInterface.OnClickListener() {
										public void onClick(
												DialogInterface dialog,
												int which) {
											startActivity(intent);
											finish();
										}
									}).create();
				} else {
					result = true;
					alertDialog = builder
							.setMessage(productItem.getShortDescription())
							.setPositiveButton(productItem.getOkTip(),
									new DialogInterface.OnClickListener() {
										public void onClick(
												DialogInterface dialog,
												int which) {
											startActivity(intent);
											finish();
										}
									}).create();
				}
				break;
			case 3:
				result = true;
				// Type 3 gets no positive button, only the shared negative one, which finishes.
				alertDialog = builder.setMessage(productItem.getContent())
						.create();
				break;
			// An unknown type leaves result false and no dialog built.
			default:
				break;
			}
		}
		return result;
	}

	private void setDownloadImage(String url) {
		// Finishing on an empty URL returns before decoding.
		if (url.equals("")) {
			finish();
			return;
		}

		// The cache file name is a hash of the current item's icon URL, the same value every
		// caller passes in.
		String cachePath = Constants.getPushDirectory()
				+ PushUtil.hashKeyForDisk(item.getIconUrl());

		// The bitmap is decoded to fit the app's stored screen width and height.
		Bitmap bm = BitmapUtils.decodeFixedBitmap(cachePath, ThemeApp.WIDTH,
				ThemeApp.HEIGHT);
		if (bm != null) {
			// Only one of ivIcon and ivScreen is assigned on a given dialog path, and ivIcon wins
			// if both are set.
			if (ivIcon != null) {
				ivIcon.setImageBitmap(bm);
			} else if (ivScreen != null) {
				ivScreen.setImageBitmap(bm);
			}

			// The box image views come from initViews and receive the bitmap only when visible.
			if (ivActivity.getVisibility() == View.VISIBLE) {
				ivActivity.setImageBitmap(bm);
			}
			if (ivBoxIcon.getVisibility() == View.VISIBLE) {
				ivBoxIcon.setImageBitmap(bm);
			}

		} else {
			BitmapFactory.decodeResource(
					getResources(), R.drawable.ic_launcher_themespace_keke);
		}
	}
}
