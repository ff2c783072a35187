/*
 * Runs a four-digit PIN keypad shown in a grid. It supplies the twelve key cells, adds each tap to
 * a pending entry, and lights one of four indicator images per digit entered. When the entry
 * reaches four characters, mType decides what happens. Mode 0 checks it against the stored
 * password, mode 1 takes a first new entry, and mode 2 confirms that entry by repeat and saves it
 * through Setting. Mode changes and dismissals go to the HideAppsListener, so setKeyboardListener
 * and setPasswordViews must be called before the first click. Delayed handler messages reset the
 * entry after a mismatch or start the slide between stages.
 */
package com.nearme.launcher.hideapps;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.util.TypedValue;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nearme.launcher.R;
import com.oppo.launcher.settings.Setting;

public class PasswordAdapter extends BaseAdapter implements AdapterView.OnItemClickListener {

    /**
     * Message codes handled by mHandler; posting them with a delay lets the fourth indicator show
     * before the entry resets.
     */
    private static final int COMPLETE_FIRST_INPUT = 0;
    private static final int ERROR_SECOND_INPUT = 1;
    private static final int ERROR_PASSWORD_INPUT = 2;

    /**
     * Both the required password length and the number of indicator views; onItemClick acts only
     * when the entry length equals it exactly.
     */
    private static final int sPasswordNum = 4;

    private static final String CLEAR = "clear";
    private static final String DELETE = "delete";

    private LayoutInflater mInflater;
    private HideAppsListener mListener;
    private ImageView[] mPasswordViews = new ImageView[sPasswordNum];
    private Drawable mDrawable;
    /**
     * Fallback only; the constructor replaces it with the display's real width.
     */
    private int mWindowWidth = 1080;
    /**
     * Row-by-row key order of a 3x4 keypad; the two word entries must equal CLEAR and DELETE,
     * because getView and disposePassword compare against those constants.
     */
    private String[] mNums = {"1", "2", "3", "4", "5", "6", "7", "8", "9",
            "clear", "0", "delete"};

    /**
     * Holds the stored password in mode 0, or the first new entry while mode 2 waits for the
     * repeat.
     */
    private String mPassword = "";
    /**
     * Characters typed so far in the current attempt.
     */
    private String mPasswordTemp = "";
    // 0: enter existing password, 1: first input of a new one, 2: repeat of the new one
    private int mType = 1;
    private Context mContext;

    /**
     * Built without a Looper argument, so it posts to the looper of the thread that constructs the
     * adapter.
     */
    private Handler mHandler = new Handler() {

        public void handleMessage(Message msg) {
            switch (msg.what) {
            case COMPLETE_FIRST_INPUT:
                doTranslateXAnim();
                break;
            case ERROR_PASSWORD_INPUT:
                clear();
                mListener.onTypeChanged(mType, true);
                break;
            // A repeat that does not match drops back to mode 1, so the user chooses a new
            // password from the start.
            case ERROR_SECOND_INPUT:
                clear();
                mType = 1;
                mListener.onTypeChanged(mType, true);
                break;
            }
        }
    };

    public PasswordAdapter(Context context) {
        mInflater = LayoutInflater.from(context);
        mContext = context.getApplicationContext();
        // One drawable, with square bounds of password_pic_width, is shared by all four
        // indicators.
        mDrawable = context.getResources().getDrawable(R.drawable.pic_password);
        int b = context.getResources().getDimensionPixelSize(
                R.dimen.password_pic_width);
        mDrawable.setBounds(0, 0, b, b);
        mWindowWidth = getWindowWidth(context);
        initPassword(context);
    }

    private int getWindowWidth(Context context) {
        WindowManager wm = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        Point size = new Point();
        // getRealSize includes system decoration areas; the width sets where the indicator row
        // starts sliding in.
        display.getRealSize(size);
        return size.x;
    }

    private void initPassword(Context context) {
        mPassword = Setting.getPassword(context);
        // A null or empty stored password means none is set, so the keypad starts in new-password
        // mode 1; otherwise it starts in verify mode 0.
        if (mPassword == null || mPassword.isEmpty()) {
            mType = 1;
        } else {
            mType = 0;
        }
    }

    public int getCount() {
        return mNums.length;
    }

    /**
     * Items carry no data or ids; labels come from mNums in getView, and clicks are resolved by
     * position.
     */
    public Object getItem(int position) {
        return null;
    }

    public long getItemId(int position) {
        return 0;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        // Only a TextView is reused, because the item_keyboard root is cast to TextView below.
        if (convertView == null || !(convertView instanceof TextView)) {
            convertView = mInflater.inflate(R.layout.item_keyboard, parent,
                    false);
        }
        TextView textView = (TextView) convertView;
        // Single-character entries are digits. "clear" and "delete" are longer, so they get the
        // word text size and a localized label.
        if (mNums[position].length() < 2) {
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext
                    .getResources()
                    .getDimensionPixelSize(R.dimen.keyboard_num_textsize));
            textView.setText(mNums[position]);
        } else {
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext
                    .getResources().getDimensionPixelSize(
                            R.dimen.keyboard_word_textsize));
            if (CLEAR.equals(mNums[position])) {
                textView.setText(R.string.clear);
            } else {
                textView.setText(R.string.delete);
            }
        }
        return convertView;
    }

    private void disposePassword(int postion) {
        if (CLEAR.equals(mNums[postion])) {
            mPasswordTemp = "";
        } else if (DELETE.equals(mNums[postion])) {
            int length = mPasswordTemp.length();
            // On an empty entry the length is forced to 1, so substring(0, 0) yields "" instead of
            // throwing on substring(0, -1). Example: "12" becomes "1".
            if (mPasswordTemp.length() < 1) {
                length = 1;
            }
            mPasswordTemp = mPasswordTemp.substring(0, length-1);
        } else {
            mPasswordTemp += mNums[postion];
        }
    }

    /**
     * Saves the first entry for comparison, fills all indicators, then 10 ms later slides the row;
     * the slide-in start clears the entry for the repeat.
     */
    private void completeFirstInput() {
        mPassword = mPasswordTemp;
        mType = 2;
        mListener.onTypeChanged(mType, false);
        refreshPassWordViews(sPasswordNum);
        mHandler.sendEmptyMessageDelayed(COMPLETE_FIRST_INPUT, 10);
    }

    /**
     * A match persists the password and dismisses; a mismatch resets to mode 1 after 100 ms.
     */
    private void completeSecondInput() {
        if (mPassword.equals(mPasswordTemp)) {
            Setting.setPassword(mContext, mPassword);
            mListener.dismissAppsDialog();
            refreshPassWordViews(sPasswordNum);
        } else {
            mHandler.sendEmptyMessageDelayed(ERROR_SECOND_INPUT, 100);
        }
    }

    /**
     * If the password is right and the listener reports isFromSetting, the row slides and mode 1
     * starts a new password. Otherwise a right password dismisses the dialog.
     */
    private void inputPassword() {
        if (mPassword.equals(mPasswordTemp)) {
            if (mListener.isFromSetting()) {
                doTranslateXAnim();
                mType = 1;
                mListener.onTypeChanged(mType, false);
            } else {
                mListener.dismissAppsDialog();
                refreshPassWordViews(sPasswordNum);
            }
        } else {
            mHandler.sendEmptyMessageDelayed(ERROR_PASSWORD_INPUT, 100);
        }
    }

    /**
     * Each tap updates the entry and redraws the indicators; the mode is acted on only when
     * exactly four characters are present.
     */
    public void onItemClick(AdapterView<?> parent, View view, int postion,
            long id) {
        disposePassword(postion);
        refreshPassWordViews(mPasswordTemp.length());
        if (mPasswordTemp.length() == sPasswordNum) {
            switch (mType) {
            case 0:
                inputPassword();
                break;
            case 1:
                completeFirstInput();
                break;
            case 2:
                completeSecondInput();
                break;
            }
        }
    }

    /**
     * Moves the indicators' common parent. It slides left by the last indicator's right edge, then
     * enters from mWindowWidth minus the first indicator's left. Example: a width of 1080 and a
     * left of 200 give a start translation of 880.
     */
    public void doTranslateXAnim() {
        View parent = (View) mPasswordViews[0].getParent();
        if (parent == null) {
            clear();
        }
        float outstartPosition = mPasswordViews[sPasswordNum - 1].getRight();
        float instartPosition = mWindowWidth - mPasswordViews[0].getLeft();
        AnimatorSet set = new AnimatorSet();
        ObjectAnimator leftout = ObjectAnimator.ofFloat(parent, "translationX",
                new float[] { 0.0f, -outstartPosition });
        leftout.setDuration(250);
        ObjectAnimator rightin = ObjectAnimator.ofFloat(parent, "translationX",
                new float[] { instartPosition, 0f });
        rightin.setDuration(250);

        rightin.addListener(new Animator.AnimatorListener() {

            @Override
            public void onAnimationStart(Animator arg0) {
                // Clearing as the row re-enters makes it appear empty for the next stage.
                clear();
            }

            @Override
            public void onAnimationRepeat(Animator arg0) {
            }

            @Override
            public void onAnimationEnd(Animator arg0) {
            }

            @Override
            public void onAnimationCancel(Animator arg0) {
            }
        });

        // Runs the slide-out then the slide-in in sequence, 250 ms each.
        set.play(leftout).before(rightin);
        set.start();
    }

    /**
     * Fills the first length indicators and empties the rest; any length of 4 or more fills all,
     * and 0 empties all.
     */
    private void refreshPassWordViews(int length) {
        for (int i = 0; i < sPasswordNum; i++) {
            if (i < length) {
                mPasswordViews[i].setImageDrawable(mDrawable);
            } else {
                mPasswordViews[i].setImageDrawable(null);
            }
        }
    }

    public void setKeyboardListener(HideAppsListener listener) {
        this.mListener = listener;
        // Reports the starting mode at once, so the listener can show verify or create from the
        // first frame.
        listener.onTypeChanged(mType, false);
    }

    /**
     * Order matters: index 0 must be the leftmost and index 3 the rightmost, because
     * doTranslateXAnim measures the slide from those two.
     */
    public void setPasswordViews(ImageView first, ImageView second,
            ImageView three, ImageView four) {
        mPasswordViews[0] = first;
        mPasswordViews[1] = second;
        mPasswordViews[2] = three;
        mPasswordViews[3] = four;
    }

    public void clear() {
        mPasswordTemp = "";
        refreshPassWordViews(0);
    }
}
