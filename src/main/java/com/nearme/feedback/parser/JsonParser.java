package com.nearme.feedback.parser;

import com.nearme.feedback.model.FeedbackModel;
import com.nearme.feedback.model.ReplyModel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Reads the feedback server's answers: {"status":"1","info":...} and, for the list,
 * {"list":[{"content":...,"reply":...}]}. A missing or broken answer gives null.
 */
public class JsonParser {

    public static ReplyModel getReplyModel(String json) {
        try {
            // Any failure to read the answer gives null, never a half-filled model.
            JSONObject obj = new JSONObject(json);
            ReplyModel model = new ReplyModel();
            model.status = obj.optString("status");
            model.info = obj.optString("info");
            return model;
        } catch (Exception e) {
            return null;
        }
    }

    public static List<FeedbackModel> getFeedbackList(String json) {
        try {
            // A missing "list" gives null, but an empty array gives an empty list, so callers can
            // tell "no messages" from an error.
            JSONArray array = new JSONObject(json).getJSONArray("list");
            List<FeedbackModel> list = new ArrayList<FeedbackModel>();
            for (int i = 0; i < array.length(); i++) {
                // One item that is not an object fails the whole list.
                JSONObject item = array.getJSONObject(i);
                FeedbackModel model = new FeedbackModel();
                model.content = item.optString("content");
                model.reply = item.optString("reply");
                list.add(model);
            }
            return list;
        } catch (Exception e) {
            return null;
        }
    }
}
