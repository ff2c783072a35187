/*
 * Lists hot search words, each with a rank badge, and forwards taps to a registered listener. The
 * adapter keeps the caller's list itself rather than a copy. getView stores the view holder and
 * the 1-based rank under two separate tag keys on each row. onClick reads the rank back, turns it
 * into a list index and passes the word and the rank to the listener; with no listener set, a tap
 * does nothing.
 */
package com.nearme.themespace.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.nearme.themespace.R;

import java.util.List;

public class HotSearchWordsAdpater extends BaseAdapter implements
View.OnClickListener {

    private List<String> mHotSearchWordsList;
    private Context mContext;
    private LayoutInflater mInflater;
    private OnHotSearchWordsItemClickedListener mListener;

    public HotSearchWordsAdpater(Context c,
            List<String> hotSearchWordsList) {
        mContext = c;
        mHotSearchWordsList = hotSearchWordsList;
        mInflater = LayoutInflater.from(mContext);
    }

    @Override
    public int getCount() {
        return mHotSearchWordsList != null ? mHotSearchWordsList.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return (mHotSearchWordsList != null && position < mHotSearchWordsList
                .size()) ? mHotSearchWordsList.get(position) : null;

    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.hot_search_words_list_item,
                    null);
        }
        ViewHolder viewHolder = (ViewHolder) convertView
                .getTag(R.id.tag_first);
        if (viewHolder == null) {
            viewHolder = new ViewHolder();
            viewHolder.mOrderView = (TextView) convertView
                    .findViewById(R.id.order_image_view_text);
            viewHolder.mWordTextView = (TextView) convertView
                    .findViewById(R.id.search_words_view);
            viewHolder.mOrderTotalView = (FrameLayout) convertView
                    .findViewById(R.id.order_image_view);
            convertView.setTag(R.id.tag_first, viewHolder);
        }

        // Positions 0 to 2, the top three ranks, get the orange badge; all others get green.
        if (position < 3) {
            viewHolder.mOrderTotalView.setBackgroundResource(R.drawable.ranking_orange);
        } else {
            viewHolder.mOrderTotalView.setBackgroundResource(R.drawable.ranking_green);
        }
        // The displayed rank is 1-based: position 0 shows "1".
        String orderStr = "" + (position + 1);
        viewHolder.mOrderView.setText(orderStr);
        viewHolder.mWordTextView.setText(mHotSearchWordsList.get(position));

        // Stores the 1-based rank; onClick subtracts 1 to get back to the list index.
        convertView.setTag(R.id.tag_second, position + 1);
        convertView.setOnClickListener(this);
        return convertView;
    }

    public void setOnHotSearchWordsItemClickedListener(
            OnHotSearchWordsItemClickedListener listener) {
        mListener = listener;
    }

    /**
     * Receives the tapped word and its 1-based rank, not the adapter position.
     */
    public interface OnHotSearchWordsItemClickedListener {
        void onHotSearchWordsItemClicked(String keyWords, int position);
    }

    public static class ViewHolder {
        public TextView mWordTextView;
        public TextView mOrderView;
        public FrameLayout mOrderTotalView;
    }

    @Override
    public void onClick(View v) {
        // For example, a tap on the first row reads 1, looks up index 0 and reports the word with
        // position 1.
        int position = (Integer) v.getTag(R.id.tag_second);
        String keyWords = mHotSearchWordsList.get(position -1);
        if (keyWords != null) {
            if (mListener != null) {
                mListener.onHotSearchWordsItemClicked(keyWords, position);
            }
        }
    }
}
