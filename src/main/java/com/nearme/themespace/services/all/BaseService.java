/*
 * Provides the shared machinery for per-type status services. Each instance registers its own
 * package-to-status map in a static table keyed by its type, and runs every request on one
 * low-priority background thread. Requests arrive through start intents or `sendMessage` and are
 * queued to the handler. Each message goes first to the subclass hook `handleServiceMessage`, and
 * `NOTIFY_DATA_CHANGE` also fans out to the static listener lists. A static count of live
 * instances decides when the last destroyed service empties the shared table, and subclasses must
 * set their type before `onCreate` runs.
 */
package com.nearme.themespace.services.all;

import android.annotation.SuppressLint;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.Process;

import com.nearme.themespace.protocol.response.ProductDetailResponseProtocol;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;

public class BaseService extends Service {

    public final static int GET_CURRENT_APPLY = 0;
    public final static int UPDATE_STATUS = 1;
    public final static int GET_ALL_DOWNLOAD_STATUS = 1;
    public final static int GET_ONE_DOWNLOAD_STATUS = 2;
    public final static int DELETE_NOT_EXIST_FILES = 3;
    public final static int IMPORT_FILES = 4;
    public final static int NOTIFY_DATA_CHANGE = 5;
    public final static int NO_STATUS = -1;
    public final static int DOWNLOADED_STATUS = 0;

    /**
     * Static table shared by all subclasses, one package-to-status map per service type; a second
     * service with the same `mType` replaces the earlier entry.
     */
    @SuppressLint("UseSparseArrays")
    public static Map<Integer, Map<String, Integer>> allStatusMap = new HashMap<Integer, Map<String, Integer>>();

    protected Looper mServiceLooper;
    protected ServiceHandler mServiceHandler;
    protected Map<String, Integer> statusMap;
    protected int mType = 0;
    protected Context mContext;
    /**
     * Counts services that have run `onCreate` but not yet `onDestroy`, so only the last one to
     * stop clears the shared maps.
     */
    protected static AtomicInteger mRefCount = new AtomicInteger(0);

    public static List<StatusCache.OnDataChangedListener> dataChangedList = new ArrayList<StatusCache.OnDataChangedListener>();
    public static List<StatusCache.OnDataChangedListener> detailChangedList = new ArrayList<StatusCache.OnDataChangedListener>();
    public static List<StatusCache.OnPriceChangedListener> priceChangedList = new ArrayList<StatusCache.OnPriceChangedListener>();
    public static List<ProductDetailResponseProtocol.PublishProductItem> discountList = new ArrayList<ProductDetailResponseProtocol.PublishProductItem>();
    public static List<ProductDetailResponseProtocol.PublishProductItem> nearestProductItems = new ArrayList<ProductDetailResponseProtocol.PublishProductItem>();


    public BaseService() {
        statusMap = new HashMap<String, Integer>();

    }

    @Override
    public void onCreate() {
        super.onCreate();
        mContext = this.getApplicationContext();
        // All handler work runs serially on this one background thread, so subclass handlers never
        // run at the same time as each other.
        HandlerThread thread = new HandlerThread("", Process.THREAD_PRIORITY_LOWEST);
        thread.setDaemon(true);
        thread.start();
        mServiceLooper = thread.getLooper();
        mServiceHandler = new ServiceHandler(mServiceLooper);
        // `mType` must already hold the subclass type here, otherwise the map is registered under
        // the default key 0.
        allStatusMap.put(mType, statusMap);

        mRefCount.incrementAndGet();

        // The two requests are processed in order: the applied-item lookup first, then the bulk
        // download-status load.
        initMessage();
    }

    private void initMessage() {
        sendMessage(GET_CURRENT_APPLY, 0, null);
        sendMessage(GET_ALL_DOWNLOAD_STATUS, 0, null);
    }

    /**
     * Requires `onCreate` to have built the handler first, otherwise `mServiceHandler` is still
     * null.
     */
    protected void sendMessage(int what, int arg, Object obj) {
        Message msg = mServiceHandler.obtainMessage();
        msg.what = what;
        msg.arg1 = arg;
        msg.obj = obj;
        mServiceHandler.sendMessage(msg);
    }

    protected void getDownloadStatus(Message msg) {
        // Only `arg1 == 1` counts as downloaded (status 0); any other value, including the -1
        // default from a start intent, records -1.
        boolean flag = (msg.arg1 == 1) ? true : false;
        String packageName = (String) msg.obj;
        if (flag) {
            statusMap.put(packageName, DOWNLOADED_STATUS);
        } else {
            statusMap.put(packageName, NO_STATUS);
        }
        notifyDataChanged();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            int what = intent.getIntExtra("what", -1);
            int arg = intent.getIntExtra("arg", -1);
            // A non-empty string extra takes priority, so a caller sending both gets the string
            // and the parcelable is ignored.
            Object str_obj = intent.getStringExtra("string_obj");
            Object obj;
            if (str_obj != null && !str_obj.equals("")) {
                obj = str_obj;
            } else {
                obj = intent.getParcelableExtra("obj");
            }
            sendMessage(what, arg, obj);
        }
        // After a sticky restart the system may deliver a null intent, which the check above
        // skips.
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public void clearAll() {
        Set<Integer> key = allStatusMap.keySet();
        for (Iterator it = key.iterator(); it.hasNext(); ) {
            Integer s = (Integer) it.next();
            Map<String, Integer> tempMap = allStatusMap.get(s);
            tempMap.clear();
        }
        allStatusMap.clear();
    }

    @Override
    public void onDestroy() {
        // Quitting the looper drops any messages still queued, so work sent after this point is
        // lost.
        mServiceLooper.quit();
        super.onDestroy();
        if (mRefCount.decrementAndGet() == 0) {
            clearAll();
        }
    }

    private final class ServiceHandler extends Handler {
        public ServiceHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            // The subclass sees every message first; the base class then handles only the notify
            // request itself.
            handleServiceMessage(msg);
            switch (msg.what) {
                case NOTIFY_DATA_CHANGE:
                    notifyDataChanged();
                    break;
                default:
                    break;
            }
        }

    }

    public void handleServiceMessage(Message msg) {
    }

    protected void notifyDataChanged() {
        // Listeners are called on the handler thread, not the main thread.
        for (int i = 0; i < dataChangedList.size(); i++) {
            dataChangedList.get(i).OnDataChanged();
        }
    }

    protected void notifyDetailDataChanged() {
        for (int i = 0; i < detailChangedList.size(); i++) {
            detailChangedList.get(i).OnDataChanged();
        }
    }
}
