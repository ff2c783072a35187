/*
 * Timer task that, on each run, requests a fixed URL, parses the JSON response into a ReplyModel
 * and posts that model to the supplied handler as a message's obj.
 */
package com.nearme.feedback.net;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.nearme.feedback.model.ReplyModel;
import com.nearme.feedback.parser.JsonParser;
import com.nearme.feedback.provider.UrlProvider;

import java.util.TimerTask;

public class QueryTask extends TimerTask {
	private Context mContext;
	private Handler mHandler;
	/**
	 * Resolved once when the class loads, so every run queries the same URL.
	 */
	private final static String REQUEST_URL = UrlProvider.getRequestUrl();

	public QueryTask(Context context, Handler handler) {
	    this.mContext = context;
	    this.mHandler = handler;
    }
	
	@Override
    public void run() {
	    NetworkManager manager = new NetworkManager(mContext);
	    String json = manager.SendAndWaitResponse(REQUEST_URL);
	    ReplyModel model = JsonParser.getReplyModel(json);
	    // The message sets no what code, so receivers identify it only by obj.
	    Message m = new Message();
	    m.obj = model;
	    mHandler.sendMessage(m);
    }

}
