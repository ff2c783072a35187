/*
 * Drives the launcher settings screen: a main panel of items and a desktop-layout panel that slide
 * over each other. onCreate wires each item to the shared onClick or to a switch listener.
 * onResume calls update to redraw the default-home switch, the effect subtitle and the layout
 * flags from stored settings, so every init step must have run before the first resume. Switch
 * changes write their setting at once. Effect and layout choices go through one lazily built
 * SingleChoiceDialog whose listeners branch on m_iDialogMode, and a layout change also moves the
 * stored desktop to the new grid.
 */
package com.nearme.launcher.settings;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Toast;

import com.nearme.commonlib.image.ImageBlurHelper;
import com.nearme.commonlib.statics.BaseStaticsActivity;
import com.nearme.commonlib.statics.StatisticsEvent;
import com.nearme.commonlib.statics.StatisticsProxy;
import com.nearme.feedback.activity.FeedbackActivity;
import com.nearme.launcher.R;
import com.nearme.launcher.common.ToastEx;
import com.nearme.launcher.common.Views;
import com.nearme.launcher.dialog.SingleChoiceDialog;
import com.nearme.launcher.helper.StatisticsHelper;
import com.nearme.launcher.settings.layout.ILayoutStrategy;
import com.nearme.launcher.settings.layout.ILayoutStrategyValue;
import com.nearme.launcher.settings.layout.LayoutChangeHelper;
import com.nearme.launcher.utils.NearmeLauncherUtil;
import com.nearme.launcher.utils.Utils;
import com.nearme.launcher.widget.SlideSwitcher;
import com.nearme.themespace.util.ThemeUtilities;
import com.oppo.launcher.Launcher;
import com.oppo.launcher.effect.agent.CubeBoxEffectAgent;
import com.oppo.launcher.effect.agent.LouverEffectAgent;
import com.oppo.launcher.effect.agent.NormalEffectAgent;
import com.oppo.launcher.effect.agent.RandomEffectAgent;
import com.oppo.launcher.effect.agent.RotationEffectAgent;
import com.oppo.launcher.effect.agent.SlantEffectAgent;
import com.oppo.launcher.effect.agent.StackEffectAgent;
import com.oppo.launcher.settings.Setting;

import java.util.HashMap;

public class SettingActivity extends BaseStaticsActivity implements ILayoutStrategyValue,
        android.view.View.OnClickListener {
    
    /**
     * Modes read by the shared dialog's listeners; with NONE, showSelectionDialog returns without
     * showing anything.
     */
    private static final int CHOOSE_DIALOG_MODE_NONE = 0;
    private static final int CHOOSE_DIALOG_MODE_EFFECT = 1;
    private static final int CHOOSE_DIALOG_MODE_LAYOUT = 2;
    private SettingSwitcherItem mLoopSwitcher;
    private Animation m_animLeftIn = null;
    private Animation m_animLeftOut = null;
    private Animation m_animRightIn = null;
    private Animation m_animRightOut = null;

    private View m_vewMain = null;
    private View m_vewLayout = null;

    private SettingSwitcherItem m_itemDefaultLauncher = null;
    private FlagImageView m_fimg4X4 = null;
    private FlagImageView m_fimg4X5 = null;

    private SettingItem m_itemReversalEffect = null;
    /**
     * Maps an effect class name to its display name; initReversalEffect fills it by pairing array
     * indexes.
     */
    private HashMap<String, String> m_mapEffects;
    /**
     * The order must match R.array.workspace_effect_items: one index gives a class, its display
     * name and its position in the effect dialog.
     */
    private final String[] m_strArrEffectClazz = {
            NormalEffectAgent.class.getName(), SlantEffectAgent.class.getName(),
            LouverEffectAgent.class.getName(), CubeBoxEffectAgent.class.getName(),
            RotationEffectAgent.class.getName(), StackEffectAgent.class.getName(),
            RandomEffectAgent.class.getName()
    };

    private SingleChoiceDialog m_dialogChoose;
    /**
     * showSelectionDialog sets this before showing the dialog. The dialog's listeners are built
     * only once and read it at click time to know which choice they are handling.
     */
    private int m_iDialogMode = CHOOSE_DIALOG_MODE_NONE;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting_impl);
        findViewById(R.id.setting_tv_layout_title).setOnClickListener(this);

        // Animations load first because showDesktopSetting uses them; the later init calls fill
        // the fields that update reads in onResume.
        initAnim();
        initDefLauncherSetting();
        initLockSetting();
        initDesktopSetting();
        initOneKeyCleanSetting();
        initCheckUpdate();
        initFeedback();
        initBBS();
        initAbout();
        initExit();
        initReversalEffect();
        initLayoutTypeSetting();
        initLoopSwitcher();
        initGaussianBlur();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads from storage each time the screen comes back, so changes made while it was
        // hidden show up, such as the default home picked in the system chooser.
        update();
        mLoopSwitcher.setSwitcherOn(Setting.isLoopSlideSwitchOn(this));
        StatisticsHelper.cleanDefaultLauncherFrom(this);
    }

    @Override
    public void onBackPressed() {
        // Back first closes the layout panel; it leaves the screen only from the main panel.
        if (m_vewLayout.getVisibility() == View.VISIBLE) {
            showDesktopSetting(false);
        } else {
            super.onBackPressed();
        }
    }

    private void initAnim() {
        m_animLeftIn = AnimationUtils.loadAnimation(this, R.anim.slide_in_left);
        m_animLeftOut = AnimationUtils.loadAnimation(this, R.anim.slide_out_left);
        m_animRightIn = AnimationUtils.loadAnimation(this, R.anim.slide_in_right);
        m_animRightOut = AnimationUtils.loadAnimation(this, R.anim.slide_out_right);
    }

    /**
     * 初始化系统默认桌面设置
     */
    private void initDefLauncherSetting() {
        m_itemDefaultLauncher = (SettingSwitcherItem) findViewById(R.id.setting_item_default_home);
        m_itemDefaultLauncher.setOnClickListener(this);
        m_itemDefaultLauncher.setSwitcherListener(new SlideSwitcher.IStateChangedListener() {

            @Override
            public void onStateChanged(SlideSwitcher switcher, boolean on) {
                // Turning the switch on closes this screen, runs deleteSet, sends a HOME intent
                // and shows the set_as_default toast. Turning it off clears this package's
                // preferred activities, so it no longer stays the preferred home.
                if (on) {
                    StatisticsProxy.onEvent(SettingActivity.this, 10003);
                    StatisticsHelper.setDefaultLauncherFrom(SettingActivity.this, "settings");
                    finish();
                    Intent intent = new Intent(Intent.ACTION_MAIN);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.addCategory(Intent.CATEGORY_HOME);
                    deleteSet(intent);
                    startActivity(intent);
                    ToastEx.showToast(SettingActivity.this, R.string.set_as_default,
                            Toast.LENGTH_LONG);
                } else {
                    StatisticsProxy.onEvent(SettingActivity.this, 10004);
                    PackageManager pm = getPackageManager();
                    pm.clearPackagePreferredActivities(getPackageName());
                }
            }
        });
    }

    /**
     * 初始化解锁设置
     */
    private void initLockSetting() {
        SettingItem itemLockSetting = (SettingItem) findViewById(R.id.setting_item_lock);
        itemLockSetting.setOnClickListener(this);
    }

    /**
     * 初始化桌面设置
     */
    private void initDesktopSetting() {
        SettingItem itemDesktopSetting = (SettingItem) findViewById(R.id.setting_item_desktop_settings);
        itemDesktopSetting.setOnClickListener(this);

        m_vewMain = findViewById(R.id.setting_rlayout_main);
        // These are the two panels that showDesktopSetting swaps.
        m_vewLayout = findViewById(R.id.setting_rlayout_layout);
    }

    /**
     * 初始化一键清理
     */
    private void initOneKeyCleanSetting() {
        SettingItem itemOneKeyClean = (SettingItem) findViewById(R.id.setting_item_onekeyclean);
        itemOneKeyClean.setOnClickListener(this);
    }

    /**
     * 初始化检查版本
     */
    private void initCheckUpdate() {
        SettingItem itemUpdate = (SettingItem) findViewById(R.id.setting_item_update);
        itemUpdate.setOnClickListener(this);
    }

    /**
     * 初始化反馈
     */
    private void initFeedback() {
        SettingItem itemFeedback = (SettingItem) findViewById(R.id.setting_item_feedback);
        itemFeedback.setOnClickListener(this);
    }

    /**
     * 初始化BBS
     */
    private void initBBS() {
        SettingItem itemBBS = (SettingItem) findViewById(R.id.setting_item_bbs);
        itemBBS.setOnClickListener(this);
    }

    /**
     * 初始化关于
     */
    private void initAbout() {
        SettingItem itemAbout = (SettingItem) findViewById(R.id.setting_item_about);
        itemAbout.setOnClickListener(this);
    }

    /**
     * 初始化退出桌面设置
     */
    private void initExit() {
        SettingItem itemExit = (SettingItem) findViewById(R.id.setting_item_exit);
        itemExit.setOnClickListener(this);
    }

    /**
     * 初始化逆转特效
     */
    private void initReversalEffect() {
        m_itemReversalEffect = (SettingItem) findViewById(R.id.setting_item_reversal_effect);
        m_itemReversalEffect.setOnClickListener(this);

        m_mapEffects = new HashMap<String, String>();

        String[] strArrEffects = getResources().getStringArray(
                R.array.workspace_effect_items);

        // The loop runs over the class array, so the resource array needs at least that many
        // entries or the loop throws.
        int iLen = m_strArrEffectClazz.length;
        for (int i = 0; i < iLen; i++) {
            m_mapEffects.put(m_strArrEffectClazz[i], strArrEffects[i]);
        }
    }

    /**
     * 初始化桌面布局设置
     */
    private void initLayoutTypeSetting() {
        View container = Views.findViewById(this, R.id.setting_llayout_layout);
        m_fimg4X4 = (FlagImageView) findViewById(R.id.setting_img_4x4);
        m_fimg4X5 = (FlagImageView) findViewById(R.id.setting_img_4x5);

        findViewById(R.id.setting_rlayout_4x4).setOnClickListener(this);

        findViewById(R.id.setting_rlayout_4x5).setOnClickListener(this);

        // The layout choice is offered only on screens that NearmeLauncherUtil reports as large
        // enough; otherwise the container is removed from the layout.
        if (NearmeLauncherUtil.isScreenLargeEnough(this)) {
            container.setVisibility(View.VISIBLE);
        } else {
            container.setVisibility(View.GONE);
        }
    }

    /**
     * 高斯模糊控制
     */
    private void initGaussianBlur() {
        SettingSwitcherItem gaussianBlurItem = (SettingSwitcherItem) findViewById(R.id.setting_item_gaussian_blur);
        // The switch starts from the current blur state, and each flip writes it straight through
        // ImageBlurHelper.
        gaussianBlurItem.setSwitcherOn(ImageBlurHelper.isBlurOn());
        gaussianBlurItem.setSwitcherListener(new SlideSwitcher.IStateChangedListener() {
            
            @Override
            public void onStateChanged(SlideSwitcher btnSlide, boolean bChecked) {
                ImageBlurHelper.setBlurOn(SettingActivity.this, bChecked);
            }
        });
    }
    
    private void update() {
        m_itemDefaultLauncher.setSwitcherOn(Utils.isDefLauncher(this));
        String strClassName = Setting.getWorkSpaceEffectClassName();
        // Looks up the display name for the stored workspace effect class.
        m_itemReversalEffect.setSubTitle(getString(R.string.current_effect_format,
                m_mapEffects.get(strClassName)));
        updateLayoutSetting(Setting.getLayoutStrategySetting(this));
    }

    /**
     * 删除偏好设置
     */
    private void deleteSet(Intent intent) {
        // Called just before the HOME intent is started. DONT_KILL_APP on both component changes
        // keeps this process running, and the switch handler relies on that to start the intent
        // and show its toast afterwards.
        PackageManager packageManager = getPackageManager();
        ComponentName name = new ComponentName(getPackageName(),
                DefaultActivity.class.getName());
        // 临时启用 DefaultActivity，解析一次 HOME intent 后再禁用
        packageManager.setComponentEnabledSetting(name,
                PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);
        // The result is discarded; only the resolution made while DefaultActivity is enabled
        // matters.
        packageManager.resolveActivity(intent, 0);
        packageManager.setComponentEnabledSetting(name,
                PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);
    }

    private void modifyLayoutSetting(int iType) {
        // The flags update first, so the panel shows the new choice before the migration runs.
        updateLayoutSetting(iType);
        // The old strategy is read before the new type is stored, because establishLayoutStrategy
        // then builds the strategy for the new type. A null old strategy skips the migration, and
        // only the setting is saved.
        ILayoutStrategy oldStrategy = Setting.getLayoutStrategy(false);
        Setting.setLayoutStrategySetting(this, iType);
        // The stored home screen, main menu and dock move to the new grid.
        if (oldStrategy != null) {
            new LayoutChangeHelper(this).changeLayoutStrategy(oldStrategy, Setting.establishLayoutStrategy(this));
        }
        // Intensive is the 4x5 grid; any other type counts as 4x4, both here and in
        // updateLayoutSetting.
        if (LAYOUT_TYPE_INTENSIVE == iType) {
            StatisticsProxy.onEvent(this, StatisticsEvent.LAUNCHER_SETTINGS_DESKTOP_LAYOUT_4X5);
        } else {
            StatisticsProxy.onEvent(this, StatisticsEvent.LAUNCHER_SETTINGS_DESKTOP_LAYOUT_4X4);
        }
    }

    private void updateLayoutSetting(int iType) {
        // Exactly one of the two flag images is shown; onClick uses that flag to ignore taps on
        // the current layout.
        if (LAYOUT_TYPE_INTENSIVE == iType) {
            m_fimg4X4.showFlag(false);
            m_fimg4X5.showFlag(true);
        } else {
            m_fimg4X4.showFlag(true);
            m_fimg4X5.showFlag(false);
        }
    }

    private void initLoopSwitcher() {
        mLoopSwitcher = (SettingSwitcherItem) findViewById(R.id.setting_loop_switcher);
        mLoopSwitcher.setSwitcherListener(new SlideSwitcher.IStateChangedListener() {
            
            @Override
            public void onStateChanged(SlideSwitcher btnSlide, boolean bChecked) {
                // Writes the setting immediately; onResume sets the switch back from this stored
                // value.
                Setting.setLoopSlideSwitch(SettingActivity.this, bChecked);
            }
        });
    }
    
    /**
     * 显示选择对话框
     */
    private void showSelectionDialog(int iDialogMode) {
        m_iDialogMode = iDialogMode;

        // The dialog and its two listeners are built once and reused for both modes. A later call
        // while it is still showing returns without changing its contents.
        if (m_dialogChoose == null) {
            m_dialogChoose = new SingleChoiceDialog(this);

            m_dialogChoose.setNegativeButtonClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v) {
                    // Only the layout mode logs a cancel event; cancelling the effect dialog
                    // records nothing here.
                    switch (m_iDialogMode) {
                        case CHOOSE_DIALOG_MODE_LAYOUT:
                            StatisticsProxy.onEvent(SettingActivity.this, StatisticsEvent.LAUNCHER_SETTINGS_DESKTOP_LAYOUT_CANCEL);
                            break;
                    }
                }
            });

            m_dialogChoose
                    .setListItemClickListener(new SingleChoiceDialog.OnListItemClickListener() {

                        @Override
                        public void onListItemClick(SingleChoiceDialog dialog, int iPosition) {
                            switch (m_iDialogMode) {
                                case CHOOSE_DIALOG_MODE_EFFECT: {
                                    // The chosen position indexes the class array, which shares
                                    // its order with the dialog's string array.
                                    String strClassName = m_strArrEffectClazz[iPosition];
                                    // The same class becomes both the main menu effect and the
                                    // workspace effect, each followed by its update call. The
                                    // subtitle is then re-read from the stored workspace value.
                                    Setting.setMainMenuEffectClassName(strClassName);
                                    Setting.updateSettingMainMenuEffectAgent(SettingActivity.this);
                                    Setting.setWorkspaceEffectClassName(strClassName);
                                    Setting.updateSettingWorkspaceEffectAgent(SettingActivity.this);

                                    String sClassName = Setting.getWorkSpaceEffectClassName();
                                    m_itemReversalEffect.setSubTitle(getString(
                                            R.string.current_effect_format,
                                            m_mapEffects.get(sClassName)));
                                    break;
                                }
                                case CHOOSE_DIALOG_MODE_LAYOUT: {
                                    // Position 0 is the loose entry and 1 the intensive one,
                                    // matching the two strings this mode sets below.
                                    int iValue = (0 == iPosition ? LAYOUT_TYPE_LOOSE : LAYOUT_TYPE_INTENSIVE);
                                    modifyLayoutSetting(iValue);
                                    break;
                                }
                            }
                        }
                    });
        } else {
            if (m_dialogChoose.isShowing()) {
                return;
            }
        }

        switch (m_iDialogMode) {
            case CHOOSE_DIALOG_MODE_EFFECT: {
                m_dialogChoose.setTitle(R.string.launcher_dock_bar_anim_icon_dialog_title);
                m_dialogChoose.setStringArray(R.array.workspace_effect_items);
                String strClassName = Setting.getWorkSpaceEffectClassName();
                // Checks the entry for the stored effect; if no class matches, no position is set
                // here.
                int iLen = m_strArrEffectClazz.length;
                for (int i = 0; i < iLen; i++) {
                    if (strClassName.equals(m_strArrEffectClazz[i])) {
                        m_dialogChoose.setCheckedItemPosition(i);
                        break;
                    }
                }
                break;
            }
            case CHOOSE_DIALOG_MODE_LAYOUT: {
                m_dialogChoose.setTitle(R.string.setting_layout_name);
                m_dialogChoose.setStringArray(new String[] {
                        getString(R.string.layout_type_name_loose),
                        getString(R.string.layout_type_name_intensive)
                });
                // Any type other than intensive checks the loose entry, matching
                // updateLayoutSetting.
                int iLayoutType = Setting.getLayoutStrategySetting(this);
                if (LAYOUT_TYPE_INTENSIVE == iLayoutType) {
                    m_dialogChoose.setCheckedItemPosition(1);
                } else {
                    m_dialogChoose.setCheckedItemPosition(0);
                }
                break;
            }
            // NONE and unknown modes leave the dialog hidden.
            default: {
                return;
            }
        }
        m_dialogChoose.show();
    }

    /**
     * Visibility changes at once and the animations play over the change. On show, the main panel
     * slides out to the left and the layout panel slides in from the right; on hide, the opposite
     * animations play.
     */
    private void showDesktopSetting(boolean bShow) {
        if (bShow) {
            m_vewMain.setVisibility(View.GONE);
            m_vewLayout.setVisibility(View.VISIBLE);
            m_vewMain.startAnimation(m_animLeftOut);
            m_vewLayout.startAnimation(m_animRightIn);
        } else {
            m_vewMain.setVisibility(View.VISIBLE);
            m_vewLayout.setVisibility(View.GONE);
            m_vewMain.startAnimation(m_animLeftIn);
            m_vewLayout.startAnimation(m_animRightOut);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.setting_item_desktop_settings:
                showDesktopSetting(true);
                break;

            case R.id.setting_item_lock: {
                // SINGLE_TOP stops a second copy from launching if that activity is already on
                // top.
                Intent intent = new Intent(this, SettingLockActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
                StatisticsProxy.onEvent(this, StatisticsEvent.LAUNCHER_SETTINGS_LOCK);

                break;
            }

            case R.id.setting_item_onekeyclean: {
                Intent intent = new Intent(this, LittleToolsActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
                StatisticsProxy.onEvent(this, StatisticsEvent.LAUNCHER_SETTINGS_TOOLS);
                break;
            }

            case R.id.setting_item_update: {
                // The update check is handed off to ThemeUtilities.
                ThemeUtilities.upgrade(SettingActivity.this, 1);
                StatisticsProxy.onEvent(this, StatisticsEvent.LAUNCHER_SETTINGS_CHECK_UPDATES);
                break;
            }

            case R.id.setting_item_feedback: {
                Intent intent = new Intent(this, FeedbackActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
                StatisticsProxy.onEvent(this, StatisticsEvent.LAUNCHER_SETTINGS_FEEDBACK);
                break;
            }

            case R.id.setting_item_bbs: {
                Intent intent = new Intent(this, WebViewActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                // WebViewActivity reads the page address from the "url" extra.
                intent.putExtra("url", "http://forum.example");
                startActivity(intent);
                break;
            }

            case R.id.setting_item_about: {
                Intent intent = new Intent(this, AboutActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
                break;
            }

            case R.id.setting_item_exit:
                // Exit clears this package's preferred home and sends a HOME intent. It then
                // finishes this screen and the running Launcher, if there is one. The process is
                // killed last, after the intent and the finish calls have been issued.
                StatisticsProxy.onEvent(this, StatisticsEvent.LAUNCHER_SETTINGS_QUIT);
                PackageManager pm = getPackageManager();
                pm.clearPackagePreferredActivities(getPackageName());
                Intent intent = new Intent(Intent.ACTION_MAIN);
                intent.addCategory(Intent.CATEGORY_HOME);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                finish();
                if (Launcher.getLauncher() != null) {
                    Launcher.getLauncher().finish();
                }
                android.os.Process.killProcess(android.os.Process.myPid());
                break;

            case R.id.setting_item_reversal_effect:
                showSelectionDialog(CHOOSE_DIALOG_MODE_EFFECT);
                StatisticsProxy.onEvent(this, StatisticsEvent.LAUNCHER_SETTINGS_EFFECT);
                break;

            case R.id.setting_rlayout_4x4:
                // Only a change away from the current layout runs modifyLayoutSetting, so tapping
                // the current layout does not repeat the migration.
                if (!m_fimg4X4.isShowFlag()) {
                    modifyLayoutSetting(LAYOUT_TYPE_LOOSE);
                }
                break;

            case R.id.setting_rlayout_4x5:
                if (!m_fimg4X5.isShowFlag()) {
                    modifyLayoutSetting(LAYOUT_TYPE_INTENSIVE);
                }
                break;
            case R.id.setting_tv_layout_title:
                // Tapping the layout panel's title closes it the way Back does; the case then
                // falls through to default, which does nothing.
                if (m_vewLayout.getVisibility() == View.VISIBLE) {
                    showDesktopSetting(false);
                }
            default:
                break;
        }
    }
}
