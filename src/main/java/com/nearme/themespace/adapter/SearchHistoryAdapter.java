/*
 * Shows saved search keywords from a database cursor, one row per keyword with a delete button.
 * newView inflates the row and stores its holder under tag_3. bindView fills in the keyword and
 * puts it on the delete button under tag_4. onClick reads that tag, deletes the keyword through
 * SearchHistoryDao and may notify an optional empty-history listener.
 */
package com.nearme.themespace.adapter;

import android.content.Context;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CursorAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nearme.themespace.R;
import com.nearme.themespace.db.SearchHistoryDao;
import com.nearme.themespace.util.LogUtils;

public class SearchHistoryAdapter extends CursorAdapter
    implements View.OnClickListener{
    
    private Context mContext;
    private Cursor mCursor;
    private OnSearchHistoryEmptyListener mOnSearchHistoryEmptyListener;

    // auto-requery is on, so the list follows data changes
    public SearchHistoryAdapter(Context context, Cursor c) {
        super(context, c, true);
        this.mContext = context;
        this.mCursor = c;
    }

    @Override
    public int getCount() {
        // The constructor cursor serves only as a null check; the count comes from the adapter's
        // current cursor.
        return mCursor != null ? getCursor().getCount() : 0;
    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {
        View convertView = LayoutInflater.from(context).inflate(R.layout.search_history_item, null, false);
        ViewHolder holder = new ViewHolder();
        holder.keyWordsView = (TextView) convertView.findViewById(R.id.search_history_key_words);
        holder.deleteBtn = (ImageView) convertView.findViewById(R.id.delete_btn);
        convertView.setTag(R.id.tag_3, holder);
        // Touching a row moves focus to it; returning false lets the touch go on to normal click
        // handling.
        convertView.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                convertView.requestFocus();
                return false;
            }

        });
        return convertView;
    }

    @Override
    public Object getItem(int position) {
        String keyWords = "";
        // Positions past the end return an empty string; reading a row moves the shared cursor's
        // position as a side effect.
        if (position < mCursor.getCount()) {
            mCursor.moveToPosition(position);
            keyWords = mCursor.getString(mCursor.getColumnIndex("key_words"));
        }
        return keyWords;
    }

    @Override
    public void bindView(View view, Context context, Cursor cursor) {
        ViewHolder holder = (ViewHolder) view.getTag(R.id.tag_3);
        String keyWords = cursor.getString(cursor.getColumnIndex("key_words"));
        holder.keyWordsView.setText(keyWords);
        // The keyword rides on the delete button, so the one shared click listener knows which
        // entry to remove.
        holder.deleteBtn.setTag(R.id.tag_4, keyWords);
        holder.deleteBtn.setOnClickListener(this);
    }
    
    public void clear() {
        // Closes the cursor passed to the constructor.
        mCursor.close();
    }
    
    public void setOnSearchHistoryEmptyListener(OnSearchHistoryEmptyListener onSearchHistoryEmptyListener) {
        mOnSearchHistoryEmptyListener = onSearchHistoryEmptyListener;
    }
    
    public interface OnSearchHistoryEmptyListener {
        public void onSearchHistoryEmpty();
    }
    
    public static class ViewHolder {
        public TextView keyWordsView;
        public ImageView deleteBtn;
    }

    @Override
    public void onClick(View v) {
        String keyWords = (String) v.getTag(R.id.tag_4);
        if (keyWords != null) {
            SearchHistoryDao.deleteSearchHistory(mContext, keyWords);
            LogUtils.logE("------SearchHistoryAdapter----", "cursor count :" + mCursor.getCount());
            // The listener is called only when a listener is set and the cursor reports exactly
            // one row right after the delete.
            if (mCursor.getCount() == 1) {
                if (mOnSearchHistoryEmptyListener != null) {
                    mOnSearchHistoryEmptyListener.onSearchHistoryEmpty();
                }
            }
        }
    }
}
