/*
 * Shows toasts through a Context stored by setApplicationContext, which must be called before
 * either showToast. Plain messages reuse one shared Toast, so a new message replaces the text of
 * the one on screen; the praise toast is built fresh with a custom layout each time.
 */
package com.nearme.themespace.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.widget.TextView;
import android.widget.Toast;

import com.nearme.themespace.R;

/**
 * Toast工具类
 * 
 */
@SuppressLint("ShowToast")
public class ToastUtil {
    private static Context mContext;
    private static Toast mToast = null;

    public static void setApplicationContext(Context ctx) {
        mContext = ctx;
    }

    public static void showToast(String message) {
        if (null == mToast) {
            mToast = Toast.makeText(mContext, "", Toast.LENGTH_SHORT);
        }
        mToast.setText(message);
        mToast.show();
    }

    // 加赞提示
    public static void showToast(boolean isAddPariseBottom) {
        final Toast praiseToastDlg = Toast.makeText(mContext, R.string.add_praise,
                Toast.LENGTH_SHORT);
        LayoutInflater inflater = LayoutInflater.from(mContext);
        TextView text = (TextView) inflater.inflate(R.layout.praise_toast_layout, null);
        praiseToastDlg.setView(text);

        // The negative horizontal margin shifts it left; the vertical margin is 0 when
        // isAddPariseBottom is true and slightly negative otherwise.
        praiseToastDlg.setMargin(-0.39F,
                isAddPariseBottom ? 0.0F : -0.015F);
        praiseToastDlg.show();
    }
}
