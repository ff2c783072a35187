/*
 * Lists search suggestions and colors the first case-insensitive match of the typed keyword in
 * each one. setDataList replaces the list and keyword together and refreshes the view. getView
 * reuses rows and keeps each row's text view as the row tag.
 */
package com.nearme.themespace.adapter;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.nearme.themespace.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class SearchPreviewAdapter extends BaseAdapter{
    private LayoutInflater mInflater;
    private List<String> mDataList;
    private Context mContext;
    private String mKeyWords;
    
    public SearchPreviewAdapter(Context context) {
        mDataList = new ArrayList<String>();
        mKeyWords = "";
        mContext = context;
        mInflater = LayoutInflater.from(context);
    }
    
    /**
     * A null list is ignored, keyword included; a null keyword keeps the previous keyword while
     * the list is still replaced.
     */
    public void setDataList(List<String> dataList, String keyWords) {
        if (dataList != null) {
            mDataList.clear();
            if (keyWords != null) {
                mKeyWords = keyWords;
            }
            mDataList.addAll(dataList);
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        return mDataList.size();
    }

    @Override
    public Object getItem(int position) {
        // Positions past the end return null instead of throwing.
        return position < mDataList.size() ? mDataList.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.search_preview_item_layout, null);
        }
        // The TextView itself is the row tag, so a recycled row skips findViewById.
        TextView textView = (TextView)convertView.getTag();
        if (textView == null) {
            textView = (TextView)convertView.findViewById(R.id.search_preview_item);
            convertView.setTag(textView);
        }
        String previewStr = mDataList.get(position);
        // Both sides are lowercased in the default locale and only the first match is colored. For
        // example, item Summer Theme with keyword the gives index 7, so characters 7 to 10 (The)
        // take the search_preview_green color.
        int startIndex = previewStr.toLowerCase(Locale.getDefault()).indexOf(mKeyWords.toLowerCase(Locale.getDefault()));
        if (startIndex != -1) {
            SpannableStringBuilder style = new SpannableStringBuilder(previewStr);
            style.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.search_preview_green)),
                    startIndex, startIndex+mKeyWords.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            textView.setText(style);
        } else {
            textView.setText(mDataList.get(position));
        }
        return convertView;
    }
    
    /**
     * Empties the list and calls notifyDataSetChanged so the list view drops its rows.
     */
    public void clear() {
        // Clears the stored suggestions; the keyword stays until the next setDataList call.
        mDataList.clear();
        notifyDataSetChanged();
    }

}
