/*
 * Lets the user filter the launcher's full app list by typed text and launch a match. Each edit to
 * the search field posts a message to SearchHandler. On the main thread, the handler clears the
 * adapter and collects every titled app whose lowercased title contains the lowercased query. It
 * then sorts the matches by collated title and switches between the result list and the
 * empty-results text. Tapping a row stamps the row's screen bounds onto that app's intent and
 * launches it through startActivityForPassword and startActivitySafely. The soft keyboard is
 * requested on window focus or when a hard keyboard is hidden, and dismissed on pause.
 */
package com.oppo.launcher;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.nearme.commonlib.statics.BaseStaticsActivity;
import com.nearme.launcher.R;
import com.nearme.launcher.common.ToastEx;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Comparator;

public class LauncherSearchActivity extends BaseStaticsActivity implements
		AdapterView.OnItemClickListener {

	static final boolean DEBUG = false;
	private static final String TAG = "LauncherSearchActivity";
	private static final int REQUEST_CHECK_PASSWORD = 1000;

	/**
	 * Uses the default locale's collation, so results are ordered as the user's language sorts
	 * words, not by raw character codes.
	 */
	private static final Collator sCollator = Collator.getInstance();
	private static final Comparator<ApplicationInfo> APP_NAME_COMPARATOR = new Comparator<ApplicationInfo>() {
		public final int compare(ApplicationInfo a, ApplicationInfo b) {
			return sCollator.compare(a.title, b.title);
		}
	};

	private EditTextPreIme mEditText;
	private ListView mSearchListView;
	private TextView noSearchResults;
	private Button cancleButton;
	private AppsAdapter mAdapter;
	private SearchHandler mHandler;

	/**
	 * Read by onActivityResult when a REQUEST_CHECK_PASSWORD result comes back OK;
	 * startActivityForPassword resets both to null before launching directly.
	 */
	private Intent mIntentForPassword = null;
	private Object mTagForPassword = null;

	/**
	 * Posted through mHandler rather than called inline, so the keyboard request runs on a later
	 * pass of the message loop, after the current callback returns.
	 */
	private Runnable mShowInputMethodTask = new Runnable() {
		public void run() {
			showSoftKeyboard(mEditText);
		}
	};

	@Override
	public void onCreate(Bundle icicle) {
		super.onCreate(icicle);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// The result list starts invisible and only becomes visible once a query finds at least
		// one match.
		setContentView(R.layout.launcher_search_activity);

		cancleButton = (Button) findViewById(R.id.search_cancel);
		cancleButton.setOnClickListener(mOnClickListener);

		mSearchListView = (ListView) findViewById(R.id.search_results);
		mSearchListView.setOnItemClickListener(this);
		mSearchListView.setVisibility(View.INVISIBLE);

		noSearchResults = (TextView) this.findViewById(R.id.no_search_results);
		noSearchResults.setOnClickListener(mOnClickListener);

		// The adapter wraps an initially empty list that SearchHandler.query clears and refills on
		// every search.
		mAdapter = new AppsAdapter(this, new ArrayList<ApplicationInfo>());
		mSearchListView.setAdapter(mAdapter);

		// Created on the UI thread, so its messages, and therefore query, run on the main thread
		// and may touch views directly.
		mHandler = new SearchHandler((LauncherApplication) getApplication());

		mEditText = (EditTextPreIme) this.findViewById(R.id.search_text);
		mEditText.setBackgroundResource(R.drawable.oppo_textfield_search);
		mEditText.setTextColor(0xFF000000);
		mEditText.addTextChangedListener(mTextWatcher);
	}

	protected void showSoftKeyboard(EditTextPreIme edit) {
		if (edit == null)
			return;
		InputMethodManager inputMethodManager = (InputMethodManager) this
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		if (inputMethodManager != null) {
			inputMethodManager.showSoftInput(edit, 0);
		}
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		if (hasFocus) {
			mHandler.postDelayed(mShowInputMethodTask, 0);
		}
	}

	/**
	 * Shared by the cancel button and the empty-results text, so tapping either closes the search;
	 * the fade animation is set right after finish so it applies to this exit.
	 */
	View.OnClickListener mOnClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			finish();
			overridePendingTransition(R.anim.search_fade_in,
					R.anim.search_fade_out);
		}
	};

	public AppsAdapter getAdapter() {
		return mAdapter;
	}

	@Override
	public void onItemClick(AdapterView parent, View v, int position, long id) {

		ApplicationInfo app = (ApplicationInfo) parent
				.getItemAtPosition(position);
		final int[] pos = new int[2];
		v.getLocationOnScreen(pos);
		app.intent
				.setSourceBounds(new Rect(pos[0], pos[1], pos[0] + v.getWidth(),
						pos[1] + v.getHeight()));
		this.startActivityForPassword(app.intent, app);
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		// Re-requests the soft keyboard when a hardware keyboard is put away, since typing must
		// then go through the on-screen keyboard.
		if(newConfig.hardKeyboardHidden == Configuration.HARDKEYBOARDHIDDEN_YES) {
			mHandler.postDelayed(mShowInputMethodTask, 0);
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Dismisses the keyboard so it does not stay up over whatever screen comes next.
		hidSoftKeyboard(mEditText);
	}

	private void hidSoftKeyboard(EditTextPreIme edit) {
		if (edit == null)
			return;
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		if (imm != null) {
		    imm.hideSoftInputFromWindow(edit.getWindowToken(), 0);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
        if (mEditText != null) {
            mEditText.removeTextChangedListener(mTextWatcher);
        }
		// After this the handler is gone, so nothing may post searches or keyboard tasks through
		// mHandler.
		mHandler = null;
	}

	private String mSearch = null;

	TextWatcher mTextWatcher = new TextWatcher() {

		public void afterTextChanged(Editable s) {
			// An empty field blanks the message, hides the list and shows the cleared text view,
			// but leaves the adapter's contents as they were. A non-empty field starts a new
			// search.
			mSearch = mEditText.getText().toString();
			if (mSearch != null) {
				if (mSearch.length() == 0) {
					noSearchResults.setText("");
					mSearchListView.setVisibility(View.INVISIBLE);
					noSearchResults.setVisibility(View.VISIBLE);
				} else {
					// Raises the flag the query loop checks; handleMessage lowers it again before
					// running the new search.
					mHandler.stop(true);
					Message msg = new Message();
					msg.what = 0;
					Bundle msgData = new Bundle();
					msgData.putString("Title", mSearch);
					msg.setData(msgData);
					mHandler.sendMessage(msg);
				}
			}
		}

		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
		}

		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
		}
	};

	/**
	 * Runs searches for the text watcher; the stoped flag is the only state it shares with callers
	 * and is tested on each loop pass in query.
	 */
	private class SearchHandler extends Handler {
		LauncherApplication mApp;
		boolean stoped;

		SearchHandler(LauncherApplication launcherApp) {
			mApp = launcherApp;
		}

		public void stop(boolean stop) {
			stoped = stop;
		}

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				// Cleared here so the query being started is not cut short by a stop raised for
				// it.
				stoped = false;
				String query = msg.getData().getString("Title");
				query(query);
				break;
			}
		}

		/**
		 * Matches by plain substring. Query "Ca" becomes "ca": "Camera" and "Calculator" are
		 * added, "Clock" is not, and sorting then gives Calculator before Camera.
		 */
		private void query(String toQuery) {
			// Clearing comes before the empty-query check, so an empty query leaves an empty list
			// with the no-results text hidden.
			mAdapter.clear();
			noSearchResults.setVisibility(View.INVISIBLE);
			if (toQuery == null || toQuery.equals("") || toQuery.length() == 0) {
				return;
			}
			String toQueryStr = toQuery.toLowerCase();

			ArrayList<ApplicationInfo> original = mApp.getModel()
					.getAllAppsList().data;

			int dataCount = original.size();
			int charCount = toQueryStr.length();
			for (int i = 0; i < dataCount && !stoped; i++) {
				ApplicationInfo appInfo = original.get(i);

				// Apps without a title are skipped
				if (appInfo.title == null) {
					Log.d(TAG, "query -----> appInfo.title = " + appInfo.title);
					continue;
				}

				String appInfoTitle = appInfo.title.toString().toLowerCase();
				int appInfoTitleLen = appInfoTitle.length();

				if (appInfoTitle.equals("") || appInfoTitle == null
						|| appInfoTitleLen == 0)
					continue;

				// A title shorter than the query cannot contain it, so the contains test is
				// skipped.
				if (appInfoTitleLen < charCount)
					continue;
				if (appInfoTitle.contains(toQueryStr)) {
					mAdapter.add(appInfo);
				}
			}

			int resultNum = mAdapter.getCount();
			// The window title uses the count both to pick the plural form and as a format
			// argument, followed by the query as typed (not lowercased).
			setTitle(
					getResources().getQuantityString(
							R.plurals.search_results_title, resultNum,
							Integer.valueOf(resultNum), toQuery));

			if (resultNum == 0) {
				noSearchResults.setText(R.string.no_matching_item);
				mSearchListView.setVisibility(View.INVISIBLE);
				noSearchResults.setVisibility(View.VISIBLE);
			} else {
				// Sorting happens once after all matches are added, not per insertion.
				mAdapter.sort(APP_NAME_COMPARATOR);
				mSearchListView.setVisibility(View.VISIBLE);
			}
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only results for REQUEST_CHECK_PASSWORD are handled; an OK result relaunches the stored
		// intent and tag, and any other result is just logged.
		if (requestCode == REQUEST_CHECK_PASSWORD) {
			if (resultCode == Activity.RESULT_OK) {
				  startActivitySafely(mIntentForPassword, mTagForPassword);
			} else {
			    Log.d(TAG, "onActivityResult ---> password is error");
			}
		}
	}

	/**
	 * Refuses intents without an explicit component, logging and returning without launching;
	 * otherwise it clears the stored pending launch and starts the intent directly.
	 */
	void startActivityForPassword(Intent intent, Object tag) {

		if (null == intent) {
			Log.e(TAG, "startActivityForPassword --- null == intent, error ");
			return;
		}

		final ComponentName component = intent.getComponent();
		if (null == component) {
			Log.e(TAG, "startActivityForPassword --- null == component, error ");
			return;
		}
		mIntentForPassword = null;
		mTagForPassword = null;
        startActivitySafely(intent, tag);
	}

	void startActivitySafely(Intent intent, Object tag) {
		// FLAG_ACTIVITY_NEW_TASK makes the app open in its own task rather than on top of this
		// search screen.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		try {
			startActivity(intent);
		} catch (ActivityNotFoundException e) {
			ToastEx.showToast(this, R.string.activity_not_found,
					Toast.LENGTH_SHORT);
			Log.e(TAG, "Unable to launch. tag=" + tag + " intent=" + intent, e);
		} catch (SecurityException e) {
			ToastEx.showToast(this, R.string.activity_not_found,
					Toast.LENGTH_SHORT);
			Log.w(TAG,
					"Launcher does not have the permission to launch "
							+ intent
							+ ". Make sure to create a MAIN intent-filter for the corresponding activity "
							+ "or use the exported attribute for this activity."
							+ "tag=" + tag + " intent=" + intent, e);
		}
	}

	/**
	 * Passes resource id 0 to ArrayAdapter because getView inflates its own row layout instead of
	 * relying on the default view creation.
	 */
	public class AppsAdapter extends ArrayAdapter<ApplicationInfo> {
		private final LayoutInflater mInflater;
		private static final String TAG = "Launcher.AppsAdapter";
		private static final boolean DEBUG = false;

		public AppsAdapter(Context context, ArrayList<ApplicationInfo> apps) {
			super(context, 0, apps);
			mInflater = LayoutInflater.from(context);
		}

		/**
		 * Reuses convertView, which must be the TextView this method inflated. The icon is fetched
		 * from the icon cache only when the item has none, falling back to the default icon. The
		 * result is stored back on the item so later binds skip the lookup.
		 */
		public View getView(int position, View convertView, ViewGroup parent) {
			final ApplicationInfo info = getItem(position);

			TextView app_info;
			if (convertView != null) {
				app_info = (TextView) convertView;
			} else {
				app_info = (TextView) mInflater.inflate(
						R.layout.application_of_search, parent, false);
			}

			if (null == info.iconBitmap) {
				info.iconBitmap = ((LauncherApplication) getApplication())
						.getIconCache().getIcon(info.intent);
				if (null == info.iconBitmap) {
					info.iconBitmap = ((LauncherApplication) getApplication())
							.getIconCache().getDefaultIcon();
				}
			}
			// DENSITY_NONE keeps the bitmap from being rescaled for screen density when drawn.
			info.iconBitmap.setDensity(Bitmap.DENSITY_NONE);
			app_info.setCompoundDrawablesWithIntrinsicBounds(
					Utilities.createIconThumbnail(info.iconBitmap,
							LauncherSearchActivity.this), null, null, null);
			app_info.setText(info.title);
			return app_info;
		}
	}
}
