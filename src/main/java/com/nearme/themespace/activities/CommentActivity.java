/*
 * Shows the comment list for a product passed in the launching intent and lets the user post a
 * comment. onCreate reads the product and type, builds the views and requests the first page.
 * Later pages load as the list scrolls to its footer, using the loaded count as the offset, and an
 * AtomicBoolean keeps at most one list request in flight. A submitted comment passes local checks
 * and a regex filter before it is sent. On success it is inserted, or replaces the user's earlier
 * entry, at the top of mCommentList, below any pinned comment; on leaving, the result intent tells
 * the caller whether a comment was newly added.
 */
package com.nearme.themespace.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.nearme.themespace.R;
import com.nearme.themespace.adapter.CommentAdapter;
import com.nearme.themespace.db.LocalThemeDao;
import com.nearme.themespace.model.CommentInfo;
import com.nearme.themespace.model.ProductInfo;
import com.nearme.themespace.net.HttpRequestHelper;
import com.nearme.themespace.net.ServerClient;
import com.nearme.themespace.protocol.CommentProtocol;
import com.nearme.themespace.ui.AutoLoadFooter;
import com.nearme.themespace.util.AccountUtility;
import com.nearme.themespace.util.NetworkHelper;
import com.nearme.themespace.util.PhoneParamsUtils;
import com.nearme.themespace.util.SystemInfoHelper;
import com.nearme.themespace.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CommentActivity extends BaseActivity implements View.OnClickListener {

	/**
	 * Intent extra key whose int value selects the detail activity that setFinishResult targets.
	 */
	public static final String TYPE = "type";
	/**
	 * Result extra key carrying mIsAddComment back to the caller.
	 */
	public static final String IS_ADD_COMMENT = "is_add_comment";
	
	private ProductInfo mProductInfo;
	private CommentAdapter mCommentAdapter;
	private ListView mCommentListView;
	private EditText mCommentEditText;
	private Button mSendBtn;
	private TextView mCommentCountView;
	private AutoLoadFooter mLoadMoreFootView;
	private String mCommentContent;
	private final String AnnonymousName = "匿名用户";
	/**
	 * Set while a list request is pending, so onCreate and repeated onScroll callbacks cannot
	 * start overlapping page requests.
	 */
	private final AtomicBoolean mIsRequestingCommentList = new AtomicBoolean(
			false);
	private List<CommentInfo> mCommentList = new ArrayList<CommentInfo>();
	/**
	 * Starting above the empty list's size of zero makes the scroll listener's first check (1 > 0)
	 * request a page instead of dropping the footer; the first server response replaces it with
	 * the real total.
	 */
	private int mTotalCommentCount = 1;// 一开始默认加一条

	private String mUserName;
	private int mType;
	private boolean mIsAddComment = false;
	// 评论内容过滤规则
	private final String REG = "[0-9]{5,}|[a-zA-z]{10,}|[`~!@#$%^&*()+=|{}':;',\\[\\].<>/?~\uff01@#\uffe5%\u2026\u2026&*\uff08\uff09\u2014\u2014+|{}\u3010\u3011\u2018\uff1b\uff1a\u201d\u201c\u2019\u3002\uff0c\u3001\uff1f\u2460\u2461\u2462\u2463\u2464\u2465\u2466\u2467\u2468\u2160\u2161\u2162\u2163\u2164\u2165\u2166\u2167\u2168\u2169\u2488\u2489\u248a\u248b\u248c\u248d\u248e\u248f\u2490\u2491\u3220\u3221\u3222\u3223\u3224\u3225\u3226\u3227\u3228\u2474\u2475\u2476\u2477\u2478\u2479\u247a\u247b\u247c\u247d\u3007\u4e00\u4e8c\u4e09\u56db\u4e94\u516d\u4e03\u516b\u4e5d\u96f6\u58f9\u8d30\u53c1\u8086\u4f0d\u9646\u67d2\u6252\u7396]{7,}|^[0-9`~!@#$%^&*()+=|{}':;',\\[\\].<>/?~\uff01@#\uffe5%\u2026\u2026&*\uff08\uff09\u2014\u2014+|{}\u3010\u3011\u2018\uff1b\uff1a\u201d\u201c\u2019\u3002\uff0c\u3001\uff1f\u2460\u2461\u2462\u2463\u2464\u2465\u2466\u2467\u2468\u2160\u2161\u2162\u2163\u2164\u2165\u2166\u2167\u2168\u2169\u2488\u2489\u248a\u248b\u248c\u248d\u248e\u248f\u2490\u2491\u3220\u3221\u3222\u3223\u3224\u3225\u3226\u3227\u3228\u2474\u2475\u2476\u2477\u2478\u2479\u247a\u247b\u247c\u247d\u3007\u4e00\u4e8c\u4e09\u56db\u4e94\u516d\u4e03\u516b\u4e5d\u96f6\u58f9\u8d30\u53c1\u8086\u4f0d\u9646\u67d2\u6252\u7396]*$";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_comment);

		Intent intent = getIntent();
		if (intent != null) {
			mProductInfo = (ProductInfo) intent
					.getParcelableExtra("product_info");
			mType = intent.getIntExtra(TYPE, 0);
		}

		// Without a product there is nothing to show or comment on, so the activity closes before
		// any view is touched.
		if (null == mProductInfo) {
			finish();
			return;
		}

		initViews();

		getCommentList();
	}

	private void initViews() {
		mCommentListView = (ListView) findViewById(R.id.comment_list);
		mCommentCountView = (TextView) findViewById(R.id.comment_count);
		mCommentEditText = (EditText) findViewById(R.id.input);
		mLoadMoreFootView = new AutoLoadFooter(this);
		
		mCommentListView.addFooterView(mLoadMoreFootView);
		mCommentListView.setOnScrollListener(new AbsListView.OnScrollListener() {

			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) {
				// True when the last row, which is the footer, is visible. For example, with 30
				// comments loaded and a total of 45, the next request asks for offset 30.
				if (firstVisibleItem + visibleItemCount == totalItemCount) {
					// Once every comment the server reports is loaded, the loading footer is
					// removed instead of requesting again.
					if (mTotalCommentCount > mCommentList.size()) {
						getCommentList();
					} else {
						mCommentListView.removeFooterView(mLoadMoreFootView);
					}
				}
			}
		});

		mCommentEditText.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				String content = s.toString();
				// The send button is enabled only while the field is non-empty, so clearing the
				// field after a send disables it again.
				if ("".equals(content)) {
					mSendBtn.setEnabled(false);
				} else {
					mSendBtn.setEnabled(true);
				}
			}
		});

		mCommentCountView.setText(getResources().getString(
				R.string.comment_count, 0));
		mSendBtn = (Button) findViewById(R.id.submit);
		mSendBtn.setEnabled(false);
		
		ImageButton backBtn = (ImageButton) findViewById(R.id.comment_back_btn);
		mSendBtn.setOnClickListener(this);
		backBtn.setOnClickListener(this);
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// The result is set before super handles the back key, so the caller receives it when
			// the activity finishes.
			setFinishResult();
		}
		return super.onKeyUp(keyCode, event);
	}

	/**
	 * 得到评论
	 */
	private void getCommentList() {
		// A request already in flight makes this call a no-op, and its callback clears the flag on
		// success, failure or a null result.
		if (mIsRequestingCommentList.get()) {
			return;
		}

		if (NetworkHelper.hasNetworkConnection(this)) {
			mIsRequestingCommentList.set(true);
			// Without a connection no request is made; the footer only switches to its no-network
			// state.
			mLoadMoreFootView.setNetState(true);
			HttpRequestHelper helper = new HttpRequestHelper(this);
			helper.getCommentList(mProductInfo.getMasterId(),
					mCommentList.size(), 30, new ServerClient.ExcuteFinish() {

						@Override
						public void finish(Object result) {
							CommentProtocol.CommentList commentList = (CommentProtocol.CommentList) result;
							if (commentList == null) {
								mIsRequestingCommentList.set(false);
								return;
							}

							// The server total replaces the local count, including the initial
							// placeholder of 1.
							mTotalCommentCount = commentList.getTotal();
							mCommentCountView.setText(getResources()
									.getString(R.string.comment_count,
											mTotalCommentCount));
							mCommentList
									.addAll(tranlateCommentItemListToCommentInfoList(commentList
											.getCommentList()));

							// The adapter is created with mCommentList itself, so later changes to
							// that list need only notifyDataSetChanged.
							if (mCommentAdapter == null) {
								mCommentAdapter = new CommentAdapter(
										CommentActivity.this, mCommentList);
								mCommentListView.setAdapter(mCommentAdapter);
							} else {
								mCommentAdapter.notifyDataSetChanged();
							}
							// 去掉加载中的那一个footview
							if (commentList.getCommentList() == null
									|| commentList.getCommentList().size() < 1
									|| commentList.getCommentList().size() >= mTotalCommentCount) {
								mCommentListView
										.removeFooterView(mLoadMoreFootView);
							}
							mIsRequestingCommentList.set(false);
						}

						@Override
						public void onFailed() {
							mIsRequestingCommentList.set(false);
							ToastUtil
									.showToast(getString(R.string.get_comment_list_failed));
						}
					});
		} else {
			mLoadMoreFootView.setNetState(false);
		}

	}

	/**
	 * 将commentItem列表转化为CommentInfo列表
	 */
	private List<CommentInfo> tranlateCommentItemListToCommentInfoList(
			List<CommentProtocol.CommentItem> commentItemList) {
		List<CommentInfo> commentInfoList = new ArrayList<CommentInfo>();
		// A null item list yields an empty list, so addAll in the caller adds nothing.
		if (commentItemList == null) {
			return commentInfoList;
		}
		for (CommentProtocol.CommentItem commentItem : commentItemList) {
			CommentInfo commentInfo = new CommentInfo();
			commentInfo.setUserName(commentItem.getUserNickName());
			commentInfo.setCreateTime(commentItem.getCreateTime());
			commentInfo.setContent(commentItem.getWord());
			commentInfo.setImei(commentItem.getImei());
			commentInfo.setReplyContent(commentItem.getReply());
			commentInfo.setMobleName(commentItem.getMobileName());
			// Only an order index of 1 marks a comment as pinned; hasTop relies on pinned comments
			// being first in the list.
			commentInfo.setTop(commentItem.getOrderIndex() == 1 ? true : false);
			commentInfoList.add(commentInfo);
		}
		return commentInfoList;
	}

	/**
	 * 发表评论
	 */
	private void sendComment(long dataId, String content, String uid,
			String userName, String systemVersion) {
		HttpRequestHelper helper = new HttpRequestHelper(this);
		helper.addComment(dataId, content, uid, userName, systemVersion,
				new ServerClient.ExcuteFinish() {

					@Override
					public void finish(Object result) {
						CommentProtocol.CommentResponse response = (CommentProtocol.CommentResponse) result;
						// 各种情况响应
						if (response.getGradeNum() == -1) {
							ToastUtil.showToast(getResources().getString(
									R.string.user_fobiden));
						} else if (response.getGradeNum() == -2) {
							ToastUtil
									.showToast(getResources()
											.getString(
													R.string.comment_content_fobiden));
						} else if (response.getGradeNum() == -3) {
							ToastUtil.showToast(getResources().getString(
									R.string.comment_content_null));
						} else {
							response.getAvgGrade();
							// 如果有联网的账号模块，使用联网的账号,设置用户名
							if (AccountUtility.checkApkExist(
									CommentActivity.this,
									"com.oppo.usercenter")) {
								mUserName = getSharedPreferences("user_info",
										Context.MODE_PRIVATE).getString(
										"user_name", mUserName);
							}
							// 没有联网的账号模块，使用本地的账号
							else {
								mUserName = AccountUtility
										.getUserName(CommentActivity.this);
							}

							// 发表成功，刷新当前列表
							addCommentToUI(mCommentContent);
							ToastUtil.showToast(getString(R.string.send_comment_success));
						}
					}

					@Override
					public void onFailed() {
						ToastUtil
								.showToast(getString(R.string.send_comment_failed));
					}
				});
	}

	/**
	 * Builds a local entry stamped with the current time, this device's IMEI and mUserName, and
	 * inserts it at index. It also adds one to the total and records whether the entry counts as
	 * newly added for the result intent.
	 */
	private void addComment(String content, int index, boolean isNewAdded) {
		CommentInfo comment = new CommentInfo();
		comment.setContent(content);
		comment.setCreateTime(System.currentTimeMillis());
		comment.setUserName(mUserName);
		comment.setImei(SystemInfoHelper.getImei(this));
		comment.setTop(false);
		mCommentList.add(index, comment);
		
		mTotalCommentCount++;
		mCommentCountView.setText(getResources().getString(
				R.string.comment_count, mTotalCommentCount));
		mIsAddComment = isNewAdded;
	}
	
	private void addCommentToUI(String content) {
		boolean isExist = false;
		// An entry is the user's own when its IMEI equals this device's, or when its name equals a
		// non-anonymous mUserName.
		int size = mCommentList.size();
		for (int i = 0; i < size; i++) {
			boolean differName = true;
			if (!AnnonymousName.equals(mUserName)
					&& (mUserName != null)
					&& (mCommentList.get(i).getUserName() != null)
					&& mUserName.equals(mCommentList.get(i).getUserName())) {
				differName = false;
			}

			if (mCommentList.get(i).getImei()
					.equals(SystemInfoHelper.getImei(this))
					|| !differName) {
				isExist = true;

				// Replacing the first own entry removes it and lowers the total, and addComment
				// raises it again, so the count stays the same and the comment is not marked as
				// newly added.
				mCommentList.remove(i);
				mTotalCommentCount--;
				mCommentAdapter.notifyDataSetChanged();
				
				// Index 1 keeps a pinned comment at position 0 above the user's comment.
				if (hasTop()) {
					addComment(content, 1, false);
				} else {
					addComment(content, 0, false);
				}
				
				mCommentAdapter.notifyDataSetChanged();
				break;
			}
		}
		// No own entry was found, so the comment is added as new and the total grows by one.
		if (!isExist) {
			if (hasTop()) {
				addComment(content, 1, true);
			} else {
				addComment(content, 0, true);
			}
		}
		// The adapter is still null when no page has loaded yet, so it is created here.
		if (mCommentAdapter == null) {
			mCommentAdapter = new CommentAdapter(CommentActivity.this, mCommentList);
			mCommentListView.setAdapter(mCommentAdapter);
		} else {
			mCommentAdapter.notifyDataSetChanged();
		}
	}
	
	/**
	 * 判断list中是否有置顶的评论
	 */
	private boolean hasTop() {
		// Only the first entry is checked, because pinned comments are expected at the head of the
		// list.
		if (mCommentList.size() > 0 && mCommentList.get(0).isTop()) {
			return true;
		}
		return false;
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.submit) {
			doSubmitAction();
		}
		else if (v.getId() == R.id.comment_back_btn) {
			setFinishResult();
			finish();
		}
	}

	private void setFinishResult() {
		Intent intent = null;
		// Type 0 targets the theme detail screen, 1 the wallpaper, 2 the lock, 3 the live weather
		// and 6 the dynamic detail screen.
		switch (mType) {
			case 0:
				intent = new Intent(this, ThemeDetailActivity.class);
				break;
				
			case 1:
				intent = new Intent(this, WallpaperDetailActivity.class);
				break;
				
			case 2:
				intent = new Intent(this, LockDetailActivity.class);
				break;
				
			case 3:
				intent = new Intent(this, LiveWeatherDetailActivity.class);
				break;
			
			case 4:
				Intent intent2 = new Intent(this, FontDetailActivity.class);
				
			case 6:
				intent = new Intent(this, DynamicDetailActivity.class);
			default:
				break;
		}
		
		intent.putExtra(IS_ADD_COMMENT, mIsAddComment);
		// Result code 1, with the flag telling the caller whether a comment was newly added.
		setResult(1, intent);
	}
	
	private void doSubmitAction() {
		// Comments are refused unless the product is present in the local theme store.
		if (!LocalThemeDao.isLocalTheme(getApplicationContext(),
				mProductInfo.masterId)) {
			ToastUtil.showToast(getString(R.string.refuse_comment));
		} else if (NetworkHelper.hasNetworkConnection(this)) {
			String uid = "";
			// Each submit starts from the anonymous name and an empty uid, and both are replaced
			// only if the user is logged in.
			mUserName = AnnonymousName;

			PhoneParamsUtils.hideSoftKeyBoard(CommentActivity.this,
					mCommentEditText);
			// Only the trimmed text is validated, while the untrimmed text is what gets sent.
			String content = mCommentEditText.getText().toString().trim();
			if ("".equals(content)) {
				ToastUtil.showToast(getString(R.string.please_input_content));
			} else if (checkTextWithReg(content, REG)) {
				// 输入内容为非法内容不允许发表
				ToastUtil
						.showToast(getApplicationContext()
								.getString(
										R.string.comment_content_format_error));
			} else {
				if (AccountUtility.isLogin(CommentActivity.this)) {
					mUserName = AccountUtility
							.getUserName(CommentActivity.this);
					uid = AccountUtility.getUid(CommentActivity.this);
				}
				// The text is read again before the field is cleared, because clearing it also
				// disables the send button through the text watcher.
				mCommentContent = mCommentEditText.getText().toString();
				// 把当前输入的内容置空
				mCommentEditText.setText("");
				mCommentEditText.clearFocus();

				// 发表评论
				sendComment(mProductInfo.getMasterId(), mCommentContent, uid,
						mUserName, PhoneParamsUtils.getVersionName(this));

			}
		} else {
			ToastUtil.showToast(getString(R.string.net_unuseable));
		}
	}
	
	/**
	 * 根据正则表达式检测文本
	 */
	public boolean checkTextWithReg(String text, String reg) {
		// Null or blank text counts as not matching; doSubmitAction has already rejected empty
		// input by this point.
		if (null == text || text.trim().equals("")) {
			return false;
		}
		Pattern pattern = getPattern(reg);
		Matcher match = pattern.matcher(text);
		return match.find();
	}

	private Pattern getPattern(String reg) {
		// A new Pattern is compiled on every call, with nothing cached.
		return Pattern.compile(reg);
	}
}
