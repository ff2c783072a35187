/*
 * Settings screen with two stored switches (auto-clean and shortcut-forbid), a whitelist entry and
 * a hidden-apps entry. Each switch is reloaded from Setting on every onResume and written straight
 * back from its listener. Opening the whitelist activity or the hidden-apps dialog first captures
 * the screen and blurs it on a worker thread to show behind them. Two flags coordinate this.
 * m_bWhiteListShow must still be true when the blurred result reaches the UI thread, or the result
 * is discarded. mNeedHideBlur decides whether onResume removes a visible blur.
 */
package com.nearme.launcher.settings;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.nearme.commonlib.image.ImageBlur;
import com.nearme.commonlib.image.ImageUtils;
import com.nearme.commonlib.image.ScreenShot;
import com.nearme.commonlib.statics.BaseStaticsActivity;
import com.nearme.commonlib.statics.StatisticsEvent;
import com.nearme.commonlib.statics.StatisticsProxy;
import com.nearme.launcher.R;
import com.nearme.launcher.common.Views;
import com.nearme.launcher.hideapps.HideAppsDialog;
import com.nearme.launcher.widget.BlurImageView;
import com.nearme.launcher.widget.SlideSwitcher;
import com.nearme.launcher.widget.SlideSwitcher.IStateChangedListener;
import com.oppo.launcher.settings.Setting;

public class LittleToolsActivity extends BaseStaticsActivity implements OnClickListener {
    
    private SettingSwitcherItem m_itemAutoClean;
    
    private SettingSwitcherItem m_itemShortCutForbid;
    
    /**
     * m_bmpBlurResult is written by the blur thread and read or recycled on the UI thread.
     * m_threadBlur lets showBlurBg tell whether a blur job is still running.
     */
    private BlurImageView m_imgBlurBg = null;
    private Bitmap m_bmpBlurResult = null;
    private Thread m_threadBlur = null;
    private HideAppsDialog mDialog;
    
    /**
     * True while a caller wants the blur shown. onResume and hideBlurBg clear it, and the
     * UI-thread callback checks it before showing or recycling the result.
     */
    private boolean m_bWhiteListShow = false;
    
    /**
     * Set to false for the dialog case, so that onResume does not strip the blur that sits behind
     * the dialog.
     */
    private boolean mNeedHideBlur = true;
    
    @Override
    public void onCreate (Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_little_tools);
        findViewById(R.id.little_tools_tv_title).setOnClickListener(this);
        findViewById(R.id.onekeyclean_item_whitelist).setOnClickListener(this);
        
        // One dialog instance is created here and shown again on each tap of the hidden-apps row.
        mDialog = new HideAppsDialog(this, "from_setting");
        initAutoClean();
        initShortCutForbid();
        
        m_imgBlurBg = (BlurImageView) findViewById(R.id.little_tools_bg_blur);
    }
    
    @Override
    protected void onResume() {
        super.onResume();
        // The blur is removed when the screen comes back, for example from the whitelist activity,
        // but only if mNeedHideBlur allows it.
        if(m_imgBlurBg.getVisibility() == View.VISIBLE && mNeedHideBlur) {
            hideBlurBg();
        }

        // Switch positions are reloaded from stored settings on each resume, so changes made
        // elsewhere show up here.
        m_itemAutoClean.setSwitcherOn(Setting.isAutoCleanSwitchOn(this));
        m_itemShortCutForbid.setSwitcherOn(Setting.isShortCutForbidSwitchOn(this));
        // Clearing the flag means a blur job that finishes after this point recycles its result
        // instead of showing it.
        m_bWhiteListShow = false;
        
        initHideappsSetting();
    }
    
    @Override
    protected void onDestroy() {
        // The bitmap is recycled here so its pixel memory is released when the screen is
        // destroyed.
        if(m_bmpBlurResult != null) {
            m_bmpBlurResult.recycle();
            m_bmpBlurResult = null;
            
            System.gc();
        }
        
        mDialog = null;
        super.onDestroy();
    }

    /**
     * Public so that other code can refresh the hidden-apps row. Its title, subtitle and
     * visibility depend on whether a password is stored and on two guide flags.
     */
    public void initHideappsSetting() {
        final SettingItem item = (SettingItem) findViewById(R.id.hide_apps_setting);
        final String password = Setting.getPassword(this);
        final View lineView = Views.findViewById(this, R.id.hide_apps_setting_divide_line);
        item.setOnClickListener(this);
        // A non-empty stored password switches the row to the change-password title and always
        // shows it together with its divider.
        if (password != null && !password.isEmpty()) {
            item.setTitle(R.string.hideapps_change_password);
            item.setSubTitle(R.string.hideapps_setting_hint);
            item.setVisibility(View.VISIBLE);
            lineView.setVisibility(View.VISIBLE);
        } else {
            item.setTitle(R.string.hideapps_title);
            item.setSubTitle(R.string.hideapps_setting_hint);
            // With no password, the row and divider are hidden unless both the guide and welcome
            // flags are true. When both are true, their visibility is left as it was.
            if (!Setting.getHideappsGuideFlag(this)
                    || !Setting.getHideappsWelcomeFlag(this)) {
                item.setVisibility(View.GONE);
                lineView.setVisibility(View.GONE);
            }
        }
    }
    
    private void initAutoClean() {
        m_itemAutoClean = (SettingSwitcherItem) findViewById(R.id.onekeyclean_item_autoclean);
        // Each toggle writes to Setting immediately, with no separate save step.
        m_itemAutoClean.setSwitcherListener(new IStateChangedListener() {
            @Override
            public void onStateChanged(SlideSwitcher switcherView,boolean bOn) {
                Setting.setAutoCleanSwitch(LittleToolsActivity.this,bOn);
            }
        });
    }
    
    private void initShortCutForbid() {
        m_itemShortCutForbid = (SettingSwitcherItem) findViewById(R.id.shortcut_item_forbidcreate);
        m_itemShortCutForbid.setSwitcherListener(new IStateChangedListener() {
            @Override
            public void onStateChanged(SlideSwitcher switcherView,boolean bOn) {
                Setting.setShortCutForbidSwitch(LittleToolsActivity.this,bOn);
            }
        });
    }
    
    private void showBlurBg() {
        // Only one blur job runs at a time. A tap while the thread is alive starts nothing new and
        // relies on that job's result.
        if(m_threadBlur == null || !m_threadBlur.isAlive()) {
            // The screenshot is taken on the UI thread before the new activity or dialog covers
            // the screen, so it captures the current content.
            final Bitmap bitmapShot = ScreenShot.takeScreenShot(this, true);
            m_threadBlur = new Thread() {
                @Override
                public void run() {
                    super.run();
                    Looper.prepare();
                    Bitmap bitmapZoomedShot = ImageUtils.zoomBitmap(bitmapShot, 480, 1280);
                    
                    if(m_bmpBlurResult != null) {
                        m_bmpBlurResult.recycle();
                        m_bmpBlurResult = null;
                        
                        System.gc();
                    }
                    
                    // If zooming yields no bitmap, a bundled backup image is blurred instead, so
                    // there is always something to show.
                    if(bitmapZoomedShot == null) {
                        bitmapZoomedShot = BitmapFactory.decodeResource(getResources(), R.drawable.blur_bg_backup);
                    }
                    
                    m_bmpBlurResult = ImageBlur.blurImage(bitmapZoomedShot,12);
                    // The result is handed to the UI thread because views may only be changed
                    // there.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // If the flag was cleared in the meantime, for example by onResume or
                            // hideBlurBg, the fresh result is recycled instead of shown.
                            if(m_bWhiteListShow) {
                                m_imgBlurBg.setBlurImageBitmap(m_bmpBlurResult);
                                m_imgBlurBg.setVisibility(View.VISIBLE);
                                
                                Animation anim = AnimationUtils.loadAnimation(LittleToolsActivity.this, R.anim.blur_bg_fade_in);
                                // A fixed 60 ms overrides whatever duration the animation resource
                                // declares.
                                anim.setDuration(60);
                                m_imgBlurBg.startAnimation(anim);
                            } else {
                                if(m_bmpBlurResult != null) {
                                    m_bmpBlurResult.recycle();
                                    m_bmpBlurResult = null;
                                    
                                    System.gc();
                                }
                            }
                        }
                    });
                }
            };
            m_threadBlur.start();
        }
    }
    
    /**
     * Public so that other code can remove the blur. Clearing m_bWhiteListShow also makes any job
     * still running discard its result.
     */
    public void hideBlurBg() {
        m_bWhiteListShow = false;
        
        // The bitmap is detached from the view before the view is hidden.
        m_imgBlurBg.setBlurImageBitmap(null);
        m_imgBlurBg.setVisibility(View.GONE); 
    }

    @Override
    public void onClick(View view) {
        
        switch(view.getId()) {
        case R.id.onekeyclean_item_whitelist:
            // mNeedHideBlur is true for the whitelist, so the blur is removed by onResume when the
            // user returns from that activity.
            mNeedHideBlur = true;
            m_bWhiteListShow = true;
            showBlurBg();
            
            StatisticsProxy.onEvent(LittleToolsActivity.this, StatisticsEvent.LAUNCHER_SETTINGS_TOOLS_WHITE_LIST);
            Intent in = new Intent(LittleToolsActivity.this,OnekeyWhiteListActivity.class);
            // FLAG_ACTIVITY_SINGLE_TOP reuses the whitelist activity if it is already on top
            // instead of stacking a second instance.
            in.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(in);
            break;
        case R.id.hide_apps_setting:
            // Any exception raised while starting the blur or showing the dialog is caught and
            // ignored.
            try {
                // The dialog appears over this activity, so mNeedHideBlur is false to keep the
                // blur behind it if onResume runs.
                mNeedHideBlur = false;
                m_bWhiteListShow = true;
                showBlurBg();
                mDialog.setLittleToolsActivity(this);
                mDialog.show();
            } catch (Exception e) {
            }
            break;
            
        case R.id.little_tools_tv_title:
            finish();
            break;

        default:
            break;
        }
        
    }

}
