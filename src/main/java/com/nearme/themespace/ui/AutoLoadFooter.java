/*
 * Provides a list footer that shows a loading row with a spinner, a network-unavailable message,
 * or an end-of-list label, together with a list scroll listener. In non-local mode the listener
 * reports reaching the last item, passing the first screen and header visibility to optional
 * callbacks. In both modes it pauses image loading in the adapter while the list moves.
 */
package com.nearme.themespace.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Adapter;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.nearme.themespace.R;
import com.nearme.themespace.adapter.ILoadImageAdapter;
import com.nearme.themespace.adapter.OnlineSlidingAdapter;

public class AutoLoadFooter extends LinearLayout {
	private TextView mContentView;
	private ProgressBar mProgressBar;
	private TextView mOverStateView;
	private	Context mContext;
	
	public AutoLoadFooter(Context context) {
		super(context);
		mContext = context;
		LayoutInflater inflater = LayoutInflater.from(context);
		inflater.inflate(R.layout.auto_load_foot_layout, this);
		mContentView = (TextView) findViewById(R.id.foot_content);
		mProgressBar = (ProgressBar) findViewById(R.id.foot_progress);
		mOverStateView = (TextView) findViewById(R.id.over_state);
	}
	
	/**
	 * Changes only the text and spinner, not visibility of the text or the end label, so it does
	 * not undo setOverState.
	 */
	public void setNetState(boolean isNetUseable) {
		if (!isNetUseable ) {
			mContentView.setText(mContext.getString(R.string.net_unuseable));
			mProgressBar.setVisibility(View.GONE);
		} else {
			mContentView.setText(mContext.getString(R.string.load_next));
			mProgressBar.setVisibility(View.VISIBLE);
		}
	}
	
	/**
	 * Leaves only the end-of-list label visible.
	 */
	public void setOverState() {
		mOverStateView.setVisibility(View.VISIBLE);
		mContentView.setVisibility(View.GONE);
		mProgressBar.setVisibility(View.GONE);
	}
	
	public static class AutoLoadScrollListener implements AbsListView.OnScrollListener {
        private OnlineSlidingAdapter.OnScrollToEndListener mListener;
        private ListContentView.OnScrollToScopeListener mSrollToScopeListener;
        private ListContentView.OnHeaderVisibleChangedListener mHeaderVisibleChangedListener;
        private Adapter mAdapter;
        /**
         * True only through the two-argument constructor, which also leaves every callback null.
         */
        private boolean mIsLocal = false;
        
		public AutoLoadScrollListener(Adapter adapter, 
				OnlineSlidingAdapter.OnScrollToEndListener listener,
                ListContentView.OnScrollToScopeListener scopeListener) {
			mAdapter = adapter;
			mListener = listener;
			mSrollToScopeListener = scopeListener;
		}
		
		public AutoLoadScrollListener(Adapter adapter, 
				OnlineSlidingAdapter.OnScrollToEndListener listener,
                ListContentView.OnScrollToScopeListener scopeListener,
                ListContentView.OnHeaderVisibleChangedListener headerVisibleChangedListener) {
			mAdapter = adapter;
			mListener = listener;
			mSrollToScopeListener = scopeListener;
			mHeaderVisibleChangedListener = headerVisibleChangedListener;
		}
		
		public AutoLoadScrollListener(Adapter adapter, boolean isLocal) {
			mAdapter = adapter;
			mIsLocal = isLocal;
		}

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem,
                int visibleItemCount, int totalItemCount) {
        	if (!mIsLocal) {
	            // Fires on every scroll event while the last item is visible, not once. Example:
	            // first 10 + visible 5 == total 15 fires; an empty list (0+0==0) fires too.
	            if (firstVisibleItem + visibleItemCount == totalItemCount) {
	                if (mListener != null) {
	                    mListener.onScrollToEnd();
	                }
	            }
	
	            // 当滑到第二屏的时候通知frgment(isInScope == true)
	            if (firstVisibleItem > visibleItemCount
	                    && mSrollToScopeListener != null) {
	                // Example: with 10 items visible, first index 11 reports true and first index
	                // 10 reports false; a report is sent on each scroll event.
	                mSrollToScopeListener.onScrollToScope(true);
	            } else if (mSrollToScopeListener != null) {
	                mSrollToScopeListener.onScrollToScope(false);
	            }
	            // Position 0 is treated as the header, so it counts as hidden once the first
	            // visible position is 1 or more.
	            if (firstVisibleItem >= 1) {
	                if (mHeaderVisibleChangedListener != null) {
	                    mHeaderVisibleChangedListener.onHeaderVisibleChanged(false);
	                }
	            } else {
	                if (mHeaderVisibleChangedListener != null) {
	                    mHeaderVisibleChangedListener.onHeaderVisibleChanged(true);
	                }
	            }
        	}
        }
        
        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
                // The adapter must implement ILoadImageAdapter or this cast throws. Idle resumes
                // loading and notifies the scope listener, while touch scrolling and flinging both
                // pause loading.
                if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
                    ((ILoadImageAdapter) mAdapter).setLoadStoped(false);
                    if (mSrollToScopeListener != null) {
                        mSrollToScopeListener.onScrollIdle();
                    }
                } else {
                    ((ILoadImageAdapter) mAdapter).setLoadStoped(true);
                }
            }

        
    }
}
