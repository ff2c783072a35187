/*
 * Shows a query box with a live list of search suggestions and opens the chosen query in a browser
 * as a search URL. Each text change posts a GetSuggestionTask to a background HandlerThread. The
 * task asks BaiduSearchClient for suggestions and posts the list back through mHandler to the main
 * thread, where SuggestionAdapter shows it. A shared atomic counter gives each task an ID, so only
 * the newest text is looked up. The editor action, the search button and a tap on a row all escape
 * the text with encodeStr and then call goToBrowser.
 */
package com.oppo.widget;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.TextView.OnEditorActionListener;

import com.oppo.widget.ui.QueryTextView;
import com.oppo.widget.util.BaiduSearchClient;
import com.oppo.widget.util.Config;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public class OppoSearchActivity extends Activity
{
    public static final String TAG = "OppoSearchActivity";

    /**
     * Created while the activity is built on the main thread, so it is bound to the main looper;
     * suggestion results are posted through it so the adapter is only touched there.
     */
    protected final Handler mHandler = new Handler();
    // 收到此广播时关闭界面
    private String ACTIVITY_BACK = "com.oppo.intent.action.ACTIVITY_BACK";

    // 匹配到关键词显示
    private ListView mSuggestionListView;
    /**
     * Its rows are replaced only by GetSuggestionTask results posted to the main thread.
     */
    private SuggestionAdapter mSuggestionAdapter;
    // 外部输入关键词
    private QueryTextView mQueryTxtView;
    // 搜索按钮
    private Button mGoSearchBtn;

    // 获取建议关键词的客户端
    private BaiduSearchClient mBaiduSearchClient;

    // 加载建议关键词的线程
    private HandlerThread mSuggestionHandlerThread;
    // 加载建议关键词线程的句柄
    private Handler mSuggestionHandler;

    // 搜索任务ID自增加，只执行最新的任务
    private static final AtomicInteger sTaskIdGenerator = new AtomicInteger(0);

    /**
     * 匹配到关键词的点击事件
     */
    private final AdapterView.OnItemClickListener mListItemClickListener = new AdapterView.OnItemClickListener()
    {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id)
        {
            // Positions at or past the adapter count are ignored, so getItem never gets an index
            // outside its list.
            if (position < mSuggestionAdapter.getCount())
            {
                @SuppressWarnings("unchecked")
                HashMap<String, Object> itemHashMap = (HashMap<String, Object>) mSuggestionAdapter.getItem(position);
                // Reads the same "suggetionItemContent" key that getView shows, so the search uses
                // exactly the visible row text.
                String searchContent = (String) itemHashMap.get("suggetionItemContent");
                searchContent = encodeStr(searchContent);
                goToBrowser(searchContent);
                mQueryTxtView.hideInputMethod();
            }
        }
    };

    /**
     * 收到广播时关闭界面
     */
    private BroadcastReceiver mBroadCastReceiver = new BroadcastReceiver()
    {

        @Override
        public void onReceive(Context context, Intent intent)
        {
            // Any broadcast matching the filter built in onCreate closes the screen; the intent's
            // contents are not read.
            finish();
        }
    };

    /**
     * 输入时的监听
     */
    private final TextWatcher mTextWatcher = new TextWatcher()
    {

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count)
        {
            // A null CharSequence becomes an empty string, so a task is still scheduled and the
            // empty query still reaches the client.
            String search = "";
            if (s != null)
            {
                search = s.toString();
            }
            // Every keystroke schedules a task; older ones are skipped in GetSuggestionTask.run by
            // their ID.
            scheduleTask(search);
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after)
        {
        }

        @Override
        public void afterTextChanged(Editable s)
        {
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.oppo_search_activity);
        mSuggestionListView = (ListView) findViewById(R.id.suggestions);
        mSuggestionListView.setDivider(getResources().getDrawable(R.drawable.oppo_divider_horizontal_dark_opaque));
        // The divider height is in pixels.
        mSuggestionListView.setDividerHeight(4);
        mQueryTxtView = (QueryTextView) findViewById(R.id.search_src_text);
        // The watcher is attached before mSuggestionHandler is created at the end of this method;
        // any change fired in between is dropped by the null check in scheduleTask.
        mQueryTxtView.addTextChangedListener(mTextWatcher);
        mQueryTxtView.setOnEditorActionListener(new OnEditorActionListener()
        {

            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event)
            {

                String searchContent = mQueryTxtView.getText().toString();
                searchContent = encodeStr(searchContent);
                mQueryTxtView.hideInputMethod();
                goToBrowser(searchContent);
                // Returning false leaves the action unconsumed, so the view's default handling for
                // it still runs.
                return false;
            }
        });
        mGoSearchBtn = (Button) findViewById(R.id.search_go_btn);
        mGoSearchBtn.setOnClickListener(new SearchButtonOnClickListener());
        // Created before any task can run; onDestroy destroys it and sets the field to null.
        mBaiduSearchClient = new BaiduSearchClient(getApplicationContext(), new Config());

        // 注册广播
        IntentFilter filter = new IntentFilter();
        filter.addAction(ACTIVITY_BACK);
        // Paired with unregisterReceiver in onDestroy, so the two must move together.
        registerReceiver(mBroadCastReceiver, filter);

        // 初始化列表
        mSuggestionAdapter = new SuggestionAdapter();
        mSuggestionListView.setAdapter(mSuggestionAdapter);
        mSuggestionListView.setOnItemClickListener(mListItemClickListener);

        mSuggestionHandlerThread = new HandlerThread("Suggestion Load Task");
        // The thread must be started before getLooper, which otherwise returns null; its looper
        // then runs the tasks one at a time in posting order.
        mSuggestionHandlerThread.start();
        mSuggestionHandler = new Handler(mSuggestionHandlerThread.getLooper());
    }

    @Override
    protected void onResume()
    {
        // Portrait is requested only when another orientation is set, and before super.onResume.
        if (getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
        {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        super.onResume();
    }

    @Override
    public void onDestroy()
    {
        // 解除广播
        unregisterReceiver(mBroadCastReceiver);

        // Nulling the handler first makes scheduleTask ignore later text changes; quit then drops
        // tasks still waiting in the queue.
        mSuggestionHandler = null;
        mSuggestionHandlerThread.quit();
        // A running GetSuggestionTask copies this field into a local before checking it, so a task
        // that read it before the null below keeps the same client.
        mBaiduSearchClient.destroy();
        mBaiduSearchClient = null;
        super.onDestroy();
    }

    private void scheduleTask(String search)
    {
        // No handler means onCreate has not finished or onDestroy has run, and the text is then
        // dropped.
        if (mSuggestionHandler != null)
        {
            mSuggestionHandler.post(new GetSuggestionTask(search));
        }
    }

    public void goToBrowser(String searchContent)
    {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addCategory(Intent.CATEGORY_BROWSABLE);
        // The already escaped text is trimmed and appended as the word parameter; for example "
        // a&b " comes from encodeStr as " a%26b " and is sent as "a%26b".
        Uri content_url = Uri.parse("http://m.baidu.com/s?from=YOUR_BAIDU_FROM_ID&word=" + searchContent.trim());
        intent.setData(content_url);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try
        {
            startActivity(intent);
        } catch (ActivityNotFoundException e)
        {
            // If no app can view the URL, the exception is only logged and the screen stays open.
            e.printStackTrace();
        }
    }

    /**
     * 自己定义浏览器URL时，编码字符串并做转换
     */
    private String encodeStr(String str)
    {
        // Null is returned unchanged.
        if (str == null)
        {
            return str;
        }

        // Four reserved characters become percent escapes; no escape contains any of the four, so
        // the order of the steps does not change the result, e.g. "c++ a=b" becomes "c%2B%2B
        // a%3Db".
        if (str.indexOf("#") != -1)
        {
            str = str.replace("#", "%23");
        }

        if (str.indexOf("&") != -1)
        {
            str = str.replace("&", "%26");
        }

        if (str.indexOf("=") != -1)
        {
            str = str.replace("=", "%3D");
        }

        if (str.indexOf("+") != -1)
        {
            str = str.replace("+", "%2B");
        }

        return str;
    }

    private class SearchButtonOnClickListener implements OnClickListener
    {

        @Override
        public void onClick(View v)
        {
            String searchContent = mQueryTxtView.getText().toString();
            searchContent = encodeStr(searchContent);
            Log.i(TAG, "string=" + searchContent);
            mQueryTxtView.hideInputMethod();
            goToBrowser(searchContent);
        }
    }

    private class SuggestionAdapter extends BaseAdapter
    {
        /**
         * Owned by the adapter; setSuggestionList copies into it rather than keeping the caller's
         * list.
         */
        private final List<HashMap<String, Object>> mSuggestionList = new ArrayList<HashMap<String, Object>>();

        public void setSuggestionList(List<HashMap<String, Object>> list)
        {
            // A null list leaves the adapter empty; notifyDataSetChanged then redraws the list
            // view.
            mSuggestionList.clear();
            if (list != null)
            {
                mSuggestionList.addAll(list);
            }
            notifyDataSetChanged();
        }

        @Override
        public int getCount()
        {
            return mSuggestionList.size();
        }

        @Override
        public Object getItem(int position)
        {
            return mSuggestionList.get(position);
        }

        @Override
        public long getItemId(int position)
        {
            // Row IDs are just positions, so they do not follow a row across list replacements.
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent)
        {

            // Each call inflates a new row and does not reuse convertView.
            LayoutInflater mlayoutinflater = LayoutInflater.from(OppoSearchActivity.this);
            View view = mlayoutinflater.inflate(R.layout.suggetion_list_item_view, null);
            TextView mTextView = (TextView) view.findViewById(R.id.suggetion_item_txt);
            ImageView mImageBtn = (ImageView) view.findViewById(R.id.suggetion_item_btn);
            final String text = (String) mSuggestionList.get(position).get("suggetionItemContent");
            mTextView.setText(text);
            mImageBtn.setOnClickListener(new OnClickListener()
            {

                @Override
                public void onClick(View v)
                {
                    // The arrow fills the box with the suggestion instead of searching; this
                    // setText fires mTextWatcher, so suggestions for the new text are loaded.
                    mQueryTxtView.setText(text);
                    // 配置光标
                    mQueryTxtView.setSelection(text.length());
                }
            });
            return view;
        }

    }

    private final class GetSuggestionTask implements Runnable
    {
        // 搜索的任务ID
        private final int mId;
        // 搜索的关键词
        private final String mSearchText;

        public GetSuggestionTask(String text)
        {
            // The ID is taken when the task is built on the main thread, so the newest text always
            // holds the highest ID.
            mId = sTaskIdGenerator.incrementAndGet();
            mSearchText = text;
        }

        @Override
        public void run()
        {
            // Example: typing "a" then "b" builds tasks 1 and 2; when task 1 runs the counter
            // reads 2, so it returns without a query and only task 2 asks the client. The counter
            // is static, so all instances share it.
            if (mId == sTaskIdGenerator.get())
            {
                final List<HashMap<String, Object>> list = new ArrayList<HashMap<String, Object>>();
                // Read once into a local so the null check and the calls below see the same client
                // even if onDestroy nulls the field.
                final BaiduSearchClient client = mBaiduSearchClient;
                if (mSearchText != null && client != null)
                {
                    // setSuggetionUri is called before getSuggestions on the same client; tasks
                    // run one at a time on the single handler thread, so two queries never
                    // interleave between these calls.
                    client.setSuggetionUri(mSearchText);
                    List<HashMap<String, Object>> resultList = client.getSuggestions();
                    if (resultList != null)
                    {
                        list.addAll(resultList);
                    }
                }
                // An empty list is posted too when nothing was found, which clears the old rows.
                mHandler.post(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        if (mSuggestionAdapter != null)
                        {
                            mSuggestionAdapter.setSuggestionList(list);
                        }
                    }
                });
            }
        }
    }
}
