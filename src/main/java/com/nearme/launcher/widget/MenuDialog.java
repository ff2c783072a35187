/*
 * A launcher menu dialog that inflates a two-row layout and fills each row with three equal-width
 * MenuButton entries. Each tap is routed to a matching Launcher action. Each listener dismisses
 * the dialog, then calls the Launcher, then reports a numeric event through StatisticsProxy. Setup
 * happens entirely in the constructor: the panel is stretched to the screen width and the window
 * is pushed to the bottom. Releasing the menu key closes the dialog again.
 */
package com.nearme.launcher.widget;

import android.app.Dialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.nearme.commonlib.statics.StatisticsProxy;
import com.nearme.launcher.R;
import com.nearme.launcher.common.Views;
import com.oppo.launcher.Launcher;

public class MenuDialog extends Dialog {
    public static final String TAG = MenuDialog.class.getSimpleName();

    /**
     * Serves both as the dialog's context and as the target of every menu action; it also supplies
     * the label color list.
     */
    private final Launcher mLauncher;

    /**
     * All six listeners keep the same order: dismiss, run the action, log the event. Only the
     * action and the event number differ.
     */
    private final View.OnClickListener mThemeListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            MenuDialog.this.dismiss();
            mLauncher.menuThemeClick();

            StatisticsProxy.onEvent(getContext(), 100100);
        }
    };

    private final View.OnClickListener mWallpaperListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            MenuDialog.this.dismiss();
            mLauncher.menuWallpaperClick();

            StatisticsProxy.onEvent(getContext(), 100101);
        }
    };

    private final View.OnClickListener mWidgetListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            MenuDialog.this.dismiss();
            mLauncher.menuWidgetClick();

            StatisticsProxy.onEvent(getContext(), 30001);
        }
    };

    private final View.OnClickListener mScreenListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            MenuDialog.this.dismiss();
            mLauncher.menuScreenManageClick();

            StatisticsProxy.onEvent(getContext(), 30002);
        }
    };

    private final View.OnClickListener mSettingListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            MenuDialog.this.dismiss();
            mLauncher.menuLauncherSettingClick();

            StatisticsProxy.onEvent(getContext(), 30003);
        }
    };

    private final View.OnClickListener mSystemSettingListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            MenuDialog.this.dismiss();
            mLauncher.menuSystemSettingClick();

            StatisticsProxy.onEvent(getContext(), 30004);
        }
    };

    /**
     * The style resource sets the window's look, and initialize builds the content, so the dialog
     * can be shown right after construction.
     */
    public MenuDialog(Launcher context) {
        super(context, R.style.MenuDialog);
        mLauncher = context;
        initialize(mLauncher);
    }

    /**
     * A menu key release closes the dialog and is consumed without reaching the superclass. Any
     * other key goes to the default handling, and its result is returned.
     */
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        boolean ret = false;

        switch (keyCode) {
            case KeyEvent.KEYCODE_MENU:
                dismiss();
                ret = true;
                break;
        }

        ret = ret || super.onKeyUp(keyCode, event);
        return ret;
    }

    private void initialize(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        int width = metrics.widthPixels;
        int height = metrics.heightPixels;

        setContentView(R.layout.menu_dialog_view);

        // the menu must have no blank and must be display on bottom
        View bottomView = Views.findViewById(this, R.id.setting_menu);
        // Only the width is replaced and the layout's height is kept, so on a display 1080 pixels
        // wide the panel becomes 1080 pixels wide.
        ViewGroup.LayoutParams clp = bottomView.getLayoutParams();
        clp.width = width;

        LinearLayout line0 = Views.findViewById(this, R.id.Line0);
        LinearLayout line1 = Views.findViewById(this, R.id.Line1);
        fillFirstLine(line0);
        fillSecondLine(line1);

        // place the dialog window at the bottom of the screen
        Window window = getWindow();
        WindowManager.LayoutParams param = window.getAttributes();
        param.x = 0;
        param.y = height;
        window.setAttributes(param);
    }

    /**
     * Call order is left-to-right order on screen: widget, theme, wallpaper here, then screen
     * management, launcher settings, system settings in the second row.
     */
    private void fillFirstLine(LinearLayout line) {
        addLineChild(line, R.drawable.selector_setting_widget_btn, R.string.tog_title_widget, mWidgetListener);
        addLineChild(line, R.drawable.selector_setting_theme_btn, R.string.tog_title_theme, mThemeListener);
        addLineChild(line, R.drawable.selector_setting_wallpaper_btn, R.string.tog_title_wallpapar, mWallpaperListener);
    }

    private void fillSecondLine(LinearLayout line) {
        addLineChild(line, R.drawable.selector_setting_screen_btn, R.string.screen_manage, mScreenListener);
        addLineChild(line, R.drawable.selector_setting_launcher_btn, R.string.launcher_settings, mSettingListener);
        addLineChild(line, R.drawable.selector_setting_system_btn, R.string.menu_settings, mSystemSettingListener);
    }

    /**
     * Each call appends one button. Width 0 with weight 1 splits the row evenly, so three buttons
     * each get a third. The icon goes in as the image's background, so its selector follows the
     * pressed and enabled states that MenuButton passes down.
     */
    private void addLineChild(LinearLayout line, int resid, int restext, View.OnClickListener listener) {
        MenuButton button = new MenuButton(getContext());
        button.setOnClickListener(listener);
        button.getIconImageView().setBackgroundResource(resid);
        button.getIconTextView().setText(restext);
        button.getIconTextView().setTextColor(mLauncher.getResources().getColorStateList(R.color
                .setting_menu_text_color));
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.FILL_PARENT);
        lp.weight = 1;
        line.addView(button, lp);
    }
}
