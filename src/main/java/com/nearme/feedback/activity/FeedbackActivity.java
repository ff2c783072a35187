package com.nearme.feedback.activity;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.nearme.feedback.model.FeedbackModel;
import com.nearme.feedback.model.ReplyModel;
import com.nearme.feedback.net.NetworkManager;
import com.nearme.feedback.parser.JsonParser;
import com.nearme.feedback.provider.UrlProvider;
import com.nearme.feedback.util.NewReplyUtil;
import com.nearme.feedback.util.NotificationHelper;
import com.nearme.themespace.R;

import java.util.List;

import org.json.JSONObject;

/**
 * The feedback screen: the user's messages with the developers' replies, and a box to send a new
 * message. Opening it counts the replies as read.
 */
public class FeedbackActivity extends Activity implements View.OnClickListener {

    private LinearLayout mFeedbackView;
    private TextView mInfo;
    private EditText mContent;
    private View mSend;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.feedback_activity);
        // FeedbackHelper.openFeedback may ask for the brightness the caller's screen uses
        if (getIntent().getBooleanExtra("isOpen", false)) {
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            // bright runs from 0 to 255 and the window wants 0 to 1: 255, the default, gives 1,
            // and 128 gives about 0.5.
            lp.screenBrightness = getIntent().getIntExtra("bright", 255) / 255f;
            getWindow().setAttributes(lp);
        }
        mFeedbackView = (LinearLayout) findViewById(R.id.feedback_view);
        mInfo = (TextView) findViewById(R.id.tv_feedback_info);
        mContent = (EditText) findViewById(R.id.reply_content);
        mSend = findViewById(R.id.reply);
        mSend.setOnClickListener(this);
        // Clears the unread count and the notification before the list loads, so the next
        // notification counts only replies that came after this visit.
        NewReplyUtil.clear(this);
        new NotificationHelper(this).hideNotification();
        loadFeedback();
    }

    private void loadFeedback() {
        mInfo.setText(R.string.feedback_check);
        // The request runs off the main thread; the result is passed back to the UI thread, the
        // only thread that may touch the views.
        new Thread("FeedbackList") {
            @Override
            public void run() {
                String json = new NetworkManager(FeedbackActivity.this).SendAndWaitResponse(UrlProvider.getListUrl());
                // null when the request or the parse failed; showFeedback turns that into the
                // network error text.
                final List<FeedbackModel> list = JsonParser.getFeedbackList(json);
                runOnUiThread(new Runnable() {
                    public void run() {
                        showFeedback(list);
                    }
                });
            }
        }.start();
    }

    private void showFeedback(List<FeedbackModel> list) {
        if (list == null) {
            mInfo.setText(R.string.feedback_net_error);
            return;
        }
        mInfo.setText("");
        // Rebuilt on every load, so reloading after a send does not duplicate entries.
        mFeedbackView.removeAllViews();
        for (FeedbackModel model : list) {
            TextView content = new TextView(this);
            content.setText(model.content);
            mFeedbackView.addView(content);
            // A message without a reply gets "" from the parser and no reply line.
            if (!TextUtils.isEmpty(model.reply)) {
                TextView reply = new TextView(this);
                reply.setText(getString(R.string.develop_reply, model.reply));
                // Indents the reply 32 pixels under its message and leaves 16 pixels before the
                // next one.
                reply.setPadding(32, 0, 0, 16);
                mFeedbackView.addView(reply);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Text of only whitespace counts as empty.
        final String text = mContent.getText().toString().trim();
        if (text.length() == 0) {
            Toast.makeText(this, R.string.feedback_input_empty, Toast.LENGTH_SHORT).show();
            return;
        }
        // Disabled until the answer comes back, so one tap sends one message; both outcomes enable
        // it again.
        mSend.setEnabled(false);
        new Thread("FeedbackSend") {
            @Override
            public void run() {
                JSONObject json = new JSONObject();
                try {
                    json.put("content", text);
                    json.put("model", Build.MODEL);
                    json.put("version", getPackageManager().getPackageInfo(getPackageName(), 0).versionName);
                } catch (Exception e) {
                    // the version is left out
                }
                final ReplyModel result = JsonParser.getReplyModel(
                        new NetworkManager(FeedbackActivity.this).SendAndWaitResponse(UrlProvider.getSubmitUrl(), json.toString()));
                runOnUiThread(new Runnable() {
                    public void run() {
                        mSend.setEnabled(true);
                        // Only status "1" counts as sent; otherwise the text stays in the box so
                        // it can be sent again.
                        if (result != null && "1".equals(result.status)) {
                            mContent.setText("");
                            loadFeedback();
                        } else {
                            Toast.makeText(FeedbackActivity.this, R.string.feedback_net_error, Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }
        }.start();
    }
}
