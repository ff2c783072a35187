/*
 * Shows a paged list of topics for the topic type given in the intent. Pages of 10 come from the
 * server and are appended to productsTopic, which the inner adapter reads directly. onCreate shows
 * the spinner, starts the first request, and switches to the no-network view when there is no
 * connection. Reaching the end of the list asks for the next page at the current list size, and
 * mIsRequestingList prevents overlapping requests. Tapping a row opens TopicActivity for the item
 * whose position is stored in the row's tag.
 */
package com.nearme.themespace.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;

import com.nearme.themespace.Constants;
import com.nearme.themespace.R;
import com.nearme.themespace.ThemeApp;
import com.nearme.themespace.adapter.OnlineSlidingAdapter.OnScrollToEndListener;
import com.nearme.themespace.net.HttpRequestHelper;
import com.nearme.themespace.net.ServerClient.ExcuteFinish;
import com.nearme.themespace.protocol.response.ProductDetailResponseProtocol.PublishProductItem;
import com.nearme.themespace.protocol.response.ProductListResponseProtocol.ProductListResponse;
import com.nearme.themespace.ui.AutoLoadFooter;
import com.nearme.themespace.ui.AutoLoadFooter.AutoLoadScrollListener;
import com.nearme.themespace.ui.StateView;
import com.nearme.themespace.util.ImageDownloader;
import com.nearme.themespace.util.NetworkHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class TopicListActivity extends BaseActivity {
	/**
	 * Items fetched so far, in server order; shared by the adapter, the row click listener
	 * (indexed by tag position) and the paging offset.
	 */
	final List<PublishProductItem> productsTopic = new ArrayList<PublishProductItem>();
	MyListAdapter adapter;
	protected int mThemeTotalCount;
	private AutoLoadFooter mThemeFootView;
	private ListView mListView;
	private ProgressBar mProgressBar;
	private StateView mNetUnusableView;
	protected OnScrollToEndListener mScrollToEndListener;
	int mTotalCount;
	/**
	 * True from the start of a page request until either callback runs, so the scroll-end listener
	 * cannot issue a second request for the same offset.
	 */
	private boolean mIsRequestingList = false;
	Button backBtn;
	private int extId;
	private ImageDownloader mAsyncLoader;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_topiclist);
		mAsyncLoader = new ImageDownloader(this);
		initView();
		initData();
		startLoadData();
		if (!NetworkHelper.hasNetworkConnection(this)) {
			setIsNetUsable(false);
		}
	}

	private void initData() {
		// Defaults to 1 when the intent carries no "topicType"; the same value is passed on to
		// TopicActivity when a row is clicked.
		extId = getIntent().getIntExtra("topicType", 1);
		// First page: offset 0, 10 items.
		getTopicList(0, 10, extId);
		setScrollToEndListener();
	}

	private void initView() {
		mNetUnusableView = (StateView) findViewById(R.id.no_net_view);
		mProgressBar = (ProgressBar) findViewById(R.id.progress_view);
		mListView = (ListView) findViewById(R.id.mylistview);
		mThemeFootView = new AutoLoadFooter(this);
		mListView.addFooterView(mThemeFootView);
		backBtn = (Button) findViewById(R.id.back_arrow);
		backBtn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				TopicListActivity.this.onBackPressed();
			}
		});
		adapter = new MyListAdapter(this);
		mListView.setAdapter(adapter);
	}

	private OnClickListener listener = new OnClickListener() {
		@Override
		public void onClick(View v) {
			// The tag holds the row's position, rewritten in getView on every bind, so a recycled
			// row maps to the item it currently shows.
			PublishProductItem topic = productsTopic.get((Integer) v.getTag());
			Intent in = new Intent(TopicListActivity.this, TopicActivity.class);
			in.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			in.putExtra("topicId", (int) topic.getId());
			in.putExtra("type", 2);
			in.putExtra("name", topic.getName());
			in.putExtra("topicType", extId);
			in.putExtra("isFirstTime", false);
			startActivity(in);
		}
	};

	/**
	 * Synchronized on the activity; the busy flag is raised before the request is sent and cleared
	 * in both callbacks.
	 */
	private synchronized void getTopicList(
			final int startIndex, final int request_size, int extId) {
		mIsRequestingList = true;
		HttpRequestHelper helper = new HttpRequestHelper(this);
		helper.getTopicList(startIndex, request_size, extId, new ExcuteFinish() {

			@Override
			public void onFailed() {
				// Without a network the no-network view that onCreate shows stays up.
				if (NetworkHelper.hasNetworkConnection(TopicListActivity.this)) {
					loadDataFinished();
				}
				// Cleared on failure as well, so a later scroll to the end can retry the same
				// offset.
				mIsRequestingList = false;
			}

			@Override
			public void finish(Object result) {
				loadDataFinished();
				ProductListResponse response = (ProductListResponse) result;
				if (response != null) {
					List<PublishProductItem> lists = response.getProductList();
					productsTopic.addAll(lists);
					mThemeTotalCount = response.getTotal();
					// Example: pages of 10, 10 and 5 give a size of 25, which meets a total of 25,
					// so the footer is removed and no loading row remains.
					if (productsTopic.size() >= mThemeTotalCount) {
						mListView.removeFooterView(mThemeFootView);
					}
					if (adapter != null) {
						adapter.notifyDataSetChanged();
					}
				}
				// Cleared last, so the next end-of-list request starts from the size that includes
				// this page.
				mIsRequestingList = false;
			}
		});
	}

	/**
	 * Hides both the list and the no-network view so only the spinner shows until a callback calls
	 * loadDataFinished.
	 */
	public void startLoadData() {
		mProgressBar.setVisibility(View.VISIBLE);
		mNetUnusableView.setVisibility(View.GONE);
		mListView.setVisibility(View.GONE);
	}

	public void loadDataFinished() {
		mProgressBar.setVisibility(View.GONE);
		mNetUnusableView.setVisibility(View.GONE);
		mListView.setVisibility(View.VISIBLE);
	}

	public void setIsNetUsable(boolean isNetUsable) {
		// On true the list's visibility is left as it is.
		if (isNetUsable) {
			mProgressBar.setVisibility(View.VISIBLE);
			mNetUnusableView.setVisibility(View.GONE);
		} else {
			mListView.setVisibility(View.GONE);
			mProgressBar.setVisibility(View.GONE);
			mNetUnusableView.setVisibility(View.VISIBLE);
		}
	}
	
	private void setScrollToEndListener() {
		mListView.setOnScrollListener(new AutoLoadScrollListener(adapter, new OnScrollToEndListener() {
			@Override
			public void onScrollToEnd() {
				if(!mIsRequestingList) {
					// The offset is the number already loaded; with 20 items the next request asks
					// for items from index 20.
					getTopicList(productsTopic.size(), 10, extId);
				}
			}
		}, null));
	}

	/**
	 * Adapter over productsTopic; each row is inflated from normal_header and shows one thumbnail.
	 */
	class MyListAdapter extends BaseAdapter {
		PublishProductItem topic;
		Context context;
		private LayoutInflater mInflater;

		public void setOnScrollToEndListener(
				OnScrollToEndListener mScrollToEndListener) {
			TopicListActivity.this.mScrollToEndListener = mScrollToEndListener;
		}

		public MyListAdapter(Context context) {
			mInflater = LayoutInflater.from(context);
			this.context = context;
		}

		public int getCount() {
			return productsTopic.size();
		}

		@Override
		public Map getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int arg0) {
			// Returns the id of the item most recently bound in getView, whatever arg0 is.
			return topic.getId();
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			if (convertView == null) {
				convertView = mInflater.inflate(R.layout.normal_header, null);
				// The click listener is attached only when a row is inflated; recycled rows keep
				// it.
				convertView.setOnClickListener(listener);
			}
			// A holder is created on every call and not stored on the view, so the ImageView
			// lookup runs on each bind.
			holder = new ViewHolder();
			holder.im = (ImageView) convertView.findViewById(R.id.left);
			topic = productsTopic.get(position);
			convertView.setTag(Integer.valueOf(position));
			// The URL is ThemeApp.FsUrl followed by the item's first picture path; the cache path
			// is keyed by item id and picture index 0.
			String url = ThemeApp.FsUrl+topic.getPicUrl(0);
			String cachePath = Constants.getThumbCachePath(topic.getId(), 0);
			
			mAsyncLoader.loadBitmap(url,
					cachePath, Constants.AD_ICON_WIDTH, Constants.AD_ICON_HEIGHT, holder.im);
			
			// Binding the last row also fires mScrollToEndListener when one is set, separate from
			// the list's scroll listener.
			if (position == getCount() - 1) {
				if (mScrollToEndListener != null) {
					mScrollToEndListener.onScrollToEnd();
				}
			}

			return convertView;
		}

		class ViewHolder {
			ImageView im;
		}
	}

	@Override
	protected void onDestroy() {
		mAsyncLoader.clearAll();
		super.onDestroy();
	}
	
}
