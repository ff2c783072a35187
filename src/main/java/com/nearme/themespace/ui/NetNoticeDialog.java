/*
 * Asks the user about network use before ThemeMainActivity opens. Either button starts
 * ThemeMainActivity and finishes the hosting Activity, so the context passed in must be an
 * Activity. Confirm stores in the "is_need_net_notice_key" preferences whether to ask again (false
 * when the box is checked) and sets "is_background_open" to true. Back is swallowed and outside
 * touches are ignored, so only the buttons close the dialog. show sizes the window to the full
 * display width each time.
 */
package com.nearme.themespace.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.TextView;

import com.nearme.themespace.R;
import com.nearme.themespace.activities.ThemeMainActivity;

public class NetNoticeDialog extends Dialog {
    private Context mContext;
    private TextView mConfirmBtn;
    private TextView mCancleBtn;
    private CheckBox mCheckBox;

    public NetNoticeDialog(Context context) {
        super(context, R.style.base_dialog);
        mContext = context;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.net_notice_dialog_layout);

        setCanceledOnTouchOutside(false);

        initViews();

    }

    /**
     * The width is re-read from the display metrics on each show, and the window is placed at
     * offset 0,0.
     */
    private void initDialog() {
        Window window = getWindow();
        DisplayMetrics dm = new DisplayMetrics();
        window.getWindowManager().getDefaultDisplay().getMetrics(dm);
        int width = dm.widthPixels;
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = width;
        lp.x = 0;
        lp.y = 0;
        window.setAttributes(lp);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    private void initViews(){
        mConfirmBtn = (TextView) findViewById(R.id.confirm_btn);
        mCancleBtn = (TextView) findViewById(R.id.cancel_btn);
        mCheckBox = (CheckBox) findViewById(R.id.is_need_notice_again);
        mConfirmBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                SharedPreferences sp = mContext.getSharedPreferences("is_need_net_notice_key",
                        Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = sp.edit();

                if (mCheckBox.isChecked()) {
                    editor.putBoolean("is_need_net_notice", false);
                } else {
                    editor.putBoolean("is_need_net_notice", true);
                }

                editor.putBoolean("is_background_open", true);
                // commit writes synchronously, so both values are stored before the activity
                // switch and the finish.
                editor.commit();

                Intent intent = new Intent(mContext, ThemeMainActivity.class);
                mContext.startActivity(intent);

                ((Activity) mContext).finish();
            }
        });
        mCancleBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                Intent intent = new Intent(mContext, ThemeMainActivity.class);
                mContext.startActivity(intent);

                ((Activity) mContext).finish();
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning false without calling super keeps the back key from reaching the dialog's
        // cancel handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return false;
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void show() {
        initDialog();
        super.show();
    }

}
