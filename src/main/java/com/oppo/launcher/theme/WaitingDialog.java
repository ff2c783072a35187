/*
 * Shows a centered "please wait" message as a system-alert overlay window added straight to the
 * WindowManager, with no Dialog involved. show inflates the layout when needed, sets the message
 * text and adds the view. dismiss removes the view and forgets it. Both swallow every exception,
 * so a failure shows nothing and reports nothing to the caller.
 */
package com.oppo.launcher.theme;

import android.content.Context;
import android.graphics.PixelFormat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.WindowManager.LayoutParams;
import android.widget.TextView;

import com.nearme.launcher.R;

public class WaitingDialog {
    private Context mContext;
    /**
     * Null after construction and after dismiss; show inflates a new view when it is null.
     */
    private View mWaitView = null;
    public WaitingDialog(Context context){
        mContext = context;
    }

    private void showDialog() {
        final LayoutParams param = new LayoutParams();
        // A system-alert window can appear above other apps without an owning activity.
        param.type = LayoutParams.TYPE_SYSTEM_ALERT;
        param.format = PixelFormat.RGBA_8888;
        param.alpha = 1.0f;
        param.gravity = Gravity.CENTER;
        param.x = 0;
        param.y = 0;
        param.width = LayoutParams.WRAP_CONTENT;
        param.height = LayoutParams.WRAP_CONTENT;
        // Taken from the application context so the overlay is not tied to the lifetime of the
        // caller's activity.
        final WindowManager mWindowManager = (WindowManager) mContext.getApplicationContext().getSystemService(
                Context.WINDOW_SERVICE);
        mWindowManager.addView(mWaitView, param);
    }

    public void show() {
        show(R.string.theme_apply);
    }

    public void show(int txtResId) {
        try {
            // An existing view is reused, and only its message text is replaced.
            if (mWaitView == null) {
                LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                mWaitView = inflater.inflate(R.layout.msg_navigation_loading, null);
            }
            TextView msgContent = (TextView) mWaitView.findViewById(R.id.msg_content);
            msgContent.setText(txtResId);
            showDialog();

        } catch (Exception e) {

        }
    }
    public void dismiss() {
        try {
            if (mWaitView != null) {
                final WindowManager mWindowManager = (WindowManager) mContext.getApplicationContext()
                    .getSystemService(Context.WINDOW_SERVICE);
                mWindowManager.removeView(mWaitView);
                // Clearing the field makes the next show inflate a fresh view.
                mWaitView = null;

            }
        } catch (Exception e) {

        }
    }

}
