/*
 * Runs a password dialog that leads either to a password change or to the hidden-apps grid,
 * depending on mFrom. Each show() calls reset(), which picks the settings or launcher flow. Each
 * flow may first show a welcome or guide layout, gated by Setting flags, before the password
 * panel. The PasswordAdapter is registered with this dialog as its keyboard listener, so its
 * callbacks come back here. onTypeChanged rewrites the title and hints. dismissAppsDialog posts a
 * delayed message that either closes the dialog with a toast or swaps in the folder layout and
 * builds a HideappsFolder, whose changed flag dismiss() reads.
 */
package com.nearme.launcher.hideapps;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.nearme.launcher.R;
import com.nearme.launcher.common.ToastEx;
import com.nearme.launcher.settings.LittleToolsActivity;
import com.oppo.launcher.Launcher;
import com.oppo.launcher.LauncherModel;
import com.oppo.launcher.settings.Setting;

public class HideAppsDialog extends Dialog implements HideAppsListener{
	
	/**
	 * mFrom selects the settings flow only when it equals this value; any other value, including
	 * the null from the one-argument constructor, selects the launcher flow.
	 */
	public static final String FROM_SETTING="from_setting";
	private Context mContext;
	private String mFrom;
	private TextView mTitleTextView;
	private TextView mHintTextView;
	private TextView mErrorHintTextView;
	private PasswordAdapter mAdapter;
	private LittleToolsActivity mLittleToolsActivity;
	
	private HideappsFolder mFolder;
	
	/**
	 * The message content is ignored; it only arrives 500 ms after dismissAppsDialog. In settings
	 * mode it closes the dialog and toasts success, otherwise it replaces the password panel with
	 * the hidden-apps folder.
	 */
	private Handler mHandler=new Handler(){
		public void handleMessage(Message msg){
			if(isFromSetting()){
				dismiss();
				ToastEx.showToast(mContext, R.string.password_change_ok, Toast.LENGTH_SHORT);
			}else{
				setContentView(R.layout.hideapps_folder);
				initHideappsFolder(); 
			}
		}
	};
	
	/**
	 * This must run after the hideapps_folder layout is set, because hideapps_root is looked up in
	 * it. mFolder is kept so dismiss() can ask whether any visibility changed.
	 */
	private void initHideappsFolder(){
		View view = findViewById(R.id.hideapps_root);
		mFolder = new HideappsFolder(view, Launcher.getLauncher());
	}

	public HideAppsDialog(Context context,String from){
		super(context,R.style.HideappsDialog);
		setCanceledOnTouchOutside(true);
		mContext=context;
		mFrom = from;
	}
	
	public void setLittleToolsActivity(LittleToolsActivity littleToolsActivity){
		mLittleToolsActivity=littleToolsActivity;
	}
	
	@Override
	public void onContentChanged() {
		super.onContentChanged();
	}

	public HideAppsDialog(Context context) {
		this(context,null);
	}
	
	/**
	 * The welcome flag is cleared only when its button is tapped, so closing the welcome screen
	 * any other way shows it again on the next show().
	 */
	private void fromLauncher(final Context context){
		if(Setting.getHideappsWelcomeFlag(context)){
			setContentView(R.layout.hideapps_welcome);
			View button=findViewById(R.id.btn_goto_set);
			button.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					showPasswordPanel(context);
					Setting.setHideappsWelcomeFlag(context, false);
				}
			});
		}else{
			showPasswordPanel(context);
		}
	}
	
	private void fromSetting(final Context context){
		// The guide appears only while both flags are set. Its button clears only the guide flag
		// and closes the dialog without reaching the password panel.
		if(Setting.getHideappsWelcomeFlag(context) && Setting.getHideappsGuideFlag(context)){
			setContentView(R.layout.hideapps_guide);
			View button=findViewById(R.id.know);
			button.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					Setting.setHideappsGuideFlag(context, false);
					HideAppsDialog.this.dismiss();
				}
			});
		}else{
			showPasswordPanel(context);
		}
	}
	
	/**
	 * Order matters: the layout must be set before initView and initAdapter look up ids inside it.
	 */
	private void showPasswordPanel(Context context){
		setContentView(R.layout.hideapps_password_panel);
		initView();
		initAdapter(context);
	}

	private void initView(){
		mTitleTextView=(TextView)findViewById(R.id.title);
		mHintTextView=(TextView)findViewById(R.id.hint);
		mErrorHintTextView=(TextView)findViewById(R.id.error_hint);
	}
	
	/**
	 * The error text and icon are set or cleared together, so an error from an earlier step does
	 * not linger once the step succeeds.
	 */
	private void changeViewHint(int titleTextResId,int hintResId,int errorResId,boolean isError){
		mTitleTextView.setText(titleTextResId);
		mHintTextView.setText(hintResId);
		if(isError){
			mErrorHintTextView.setText(errorResId);
			mErrorHintTextView.setCompoundDrawables(getErrorDrawable(),null, null, null);
		}else{
			mErrorHintTextView.setText(null);
			mErrorHintTextView.setCompoundDrawables(null, null, null, null);
		}
	}
	
	private void initAdapter(Context context){
		GridView gridView=(GridView)findViewById(R.id.keyboard);
		mAdapter=new PasswordAdapter(context);
		gridView.setAdapter(mAdapter);
		gridView.setOnItemClickListener(mAdapter);
		mAdapter.setKeyboardListener(this);
		ImageView Passwordview1=(ImageView)findViewById(R.id.password_01);
		ImageView Passwordview2=(ImageView)findViewById(R.id.password_02);
		ImageView Passwordview3=(ImageView)findViewById(R.id.password_03);
		ImageView Passwordview4=(ImageView)findViewById(R.id.password_04);
		// The adapter receives the four indicator views in order, from first to fourth digit.
		mAdapter.setPasswordViews(Passwordview1, Passwordview2, Passwordview3, Passwordview4);
	}
	
	/**
	 * type selects the step. 0 uses the current-password texts in settings mode, 1 the
	 * new-password texts, and 2 the success texts, which never show an error. Any other value
	 * leaves the texts unchanged.
	 */
	private void changeTitleAndHint(int type,boolean isError){
		switch(type){
			case 0:
				if(isFromSetting()){
					changeViewHint(R.string.password_change_title, R.string.password_title_print_current, R.string.password_change_hint_current_error, isError);
				}else{
					changeViewHint(R.string.password_title_print, R.string.password_hint, R.string.password_load_hint_error, isError);
				}
				break;
			case 1:
				if(isFromSetting()){
					changeViewHint(R.string.password_change_title, R.string.password_title_print_new, R.string.password_change_hint_error, isError);
				}else{
					changeViewHint(R.string.password_title, R.string.password_hint, R.string.password_set_hint_error, isError);
				}
				break;
			case 2:
				if(isFromSetting()){
					changeViewHint(R.string.password_change_title, R.string.password_title_ok_new, 0, false);
				}else{
					changeViewHint(R.string.password_title, R.string.password_hint_ok, 0, false);
				}
				break;
		}
	}
	
	private Drawable getErrorDrawable(){
		Resources resources=mContext.getResources();
		int width=resources.getDimensionPixelSize(R.dimen.error_hint_pic_width);
		// Explicit bounds are needed because setCompoundDrawables draws with the drawable's own
		// bounds; here that is a width-by-width square.
		Drawable drawable=resources.getDrawable(R.drawable.error_hint);
		drawable.setBounds(0, 0, width, width);
		return drawable;
	}
	
	@Override
	public void onTypeChanged(int type, boolean isError) {
		changeTitleAndHint(type, isError);
	}
	
	@Override
	public void dismissAppsDialog(){
		// The no-out animation is set before the delayed message, so the later dismiss or layout
		// swap uses it. show() and dismiss() restore hideappsDialogAnim.
		getWindow().setWindowAnimations(R.style.hideappsDialogAnimNoOut);
		mHandler.sendEmptyMessageDelayed(0, 500);
	}

	@Override
	public void show() {
		// reset() rebuilds the content on every show. The clear() below therefore acts on
		// whichever adapter is current after reset, which is a new one whenever the password panel
		// was just built.
		reset();
		getWindow().setWindowAnimations(R.style.hideappsDialogAnim);
		if(mAdapter != null){
			mAdapter.clear();
		}
		super.show();
	}

	@Override
	public void onBackPressed() { 
		super.onBackPressed();
	}

	@Override
	public void dismiss() {
		// The settings path also needs the activity reference; without it, the launcher path runs
		// and does nothing if no launcher instance exists.
		if(FROM_SETTING.equals(mFrom) && mLittleToolsActivity != null){
			mLittleToolsActivity.hideBlurBg();
  	 		mLittleToolsActivity.initHideappsSetting();
		}else{
			Launcher launcher=Launcher.getLauncher();
			if(launcher!=null){
				launcher.hideBlurBg(false);
				launcher.doAnimForHideAppDialog(false);
			}
		}
		getWindow().setWindowAnimations(R.style.hideappsDialogAnim);
		// Refresh the launcher model only when the hidden apps were changed
		if (mFolder != null && mFolder.getChangedFlag()) {
			LauncherModel.getInstance(true).mPackageUpdateHandler.requestUpdate();
		}
		// Clearing the folder keeps a later dismiss from reading a stale changed flag and
		// requesting another refresh.
		mFolder=null;
		super.dismiss();
	}

	@Override
	public void setContentView(int layoutResID) {
		super.setContentView(layoutResID);
		// Only layouts that contain top_space get the close-on-tap spacers; bottom_space is wired
		// only when top_space is found.
		View topview = getWindow().getDecorView().findViewById(R.id.top_space);
		View bottomview = getWindow().getDecorView().findViewById(R.id.bottom_space);

		if(topview != null){
			View.OnClickListener listener = new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					HideAppsDialog.this.dismiss();
				}
			};
			topview.setOnClickListener(listener);
			bottomview.setOnClickListener(listener);
		}
	}

	@Override
	public boolean isFromSetting() {
		return FROM_SETTING.equals(mFrom);
	}
	
	/**
	 * The context stored at construction drives both flows.
	 */
	public void reset(){
		if(isFromSetting()){
			fromSetting(mContext);
		}else{
			fromLauncher(mContext);
		}
	}

}
