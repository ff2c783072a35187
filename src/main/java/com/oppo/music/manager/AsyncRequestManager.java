/*
 * Runs Request objects on a shared pool of background threads and hands each finished request back
 * to its listener through a Handler. A task calls execute(), then, while block() is in force,
 * waits on mLock until unBlock() wakes it, and only after that posts a message whose RequestWrap
 * carries the request and listener to RequestHandler. The Handler is created along with the single
 * instance, so the thread that first calls getInstance() decides which Looper runs the callbacks.
 * destroy() tears the instance down, and the next getInstance() builds a fresh one.
 */
package com.oppo.music.manager;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;

import com.oppo.music.utils.MyLog;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class AsyncRequestManager {
	
	private static final String TAG = "AsyncRequestManager";
	
	private static AsyncRequestManager sInstance = null; // 单例
	
	/**
	 * With a core size of zero, worker threads do not stay alive; each one ends after sitting idle
	 * for THREAD_POOL_ALIVE_TIME seconds.
	 */
	private static final int THREAD_POOL_CORE_SIZE  = 0; // 线程池核心线程数
	private static final int THREAD_POOL_MAX_SIZE   = 10; // 线程池最大线程数
    private static final int THREAD_POOL_ALIVE_TIME = 30;// 空闲的线程最大存活时间（秒）
	
	private ExecutorService mExecutorService = null; // 线程池
	
	private AsyncRequestManager() {
		mExecutorService = new ThreadPoolExecutor(
				THREAD_POOL_CORE_SIZE, THREAD_POOL_MAX_SIZE, THREAD_POOL_ALIVE_TIME, TimeUnit.SECONDS,
				new LinkedBlockingQueue<Runnable>(),
				Executors.defaultThreadFactory(),
				new ThreadPoolExecutor.DiscardOldestPolicy());
	}
	
	public static AsyncRequestManager getInstance() {
		if (sInstance == null) {
			sInstance = new AsyncRequestManager();
		}
		return sInstance;
	}
	
	/**
	 * Guards mBlocked and is also the monitor that finished tasks wait on while blocked.
	 */
	private Object mLock = new Object();
	private boolean mBlocked = false;
	
	/**
	 * 阻塞所有线程，直到调用unBlock()为止
	 */
	public void block() {
		MyLog.d(TAG, "block()");
		synchronized (mLock) {
			// Tasks that already passed the blocked check in run() are not held back; only tasks
			// that check after this point wait.
			mBlocked = true;
		}
	}
	
	public void unBlock() {
		MyLog.d(TAG, "unBlock()");
		synchronized (mLock) {
			mBlocked = false;
			// notifyAll wakes every task waiting in run(), and each then posts its result.
			mLock.notifyAll();
		}
	}
	
	public boolean isBlocked() {
		synchronized (mLock) {
			return mBlocked;
		}
	}
	
	public interface AsyncRequestListener {
		/**
		 * 回调函数，在主线程（UI线程）中执行。
		 * @param request AsyncRequestManager.request的request参数
		 */
		public void onRequestBack(Request request);
	}
	
	/**
	 * 请求的包装类，封装了request请求对象、listener监听器对象
	 */
	private class RequestWrap {
		public Request              mRequest  = null;
		public AsyncRequestListener mListener = null;
	}
	
	@SuppressLint("HandlerLeak")
	private class RequestHandler extends Handler {
		
		public static final int MSG_REQUEST_BACK = 1;
		
		private static final String TAG = "RequestHandler";
		
		/**
		 * 在主线程中运行代码，所以回调函数是在主线程中执行
		 */
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case MSG_REQUEST_BACK:
				RequestWrap requestWrap = (RequestWrap)msg.obj;
				if (requestWrap != null) {
					if (requestWrap.mListener != null) {
						requestWrap.mListener.onRequestBack(requestWrap.mRequest);
					}
				} else {
					MyLog.w(TAG, "handleMessage() msg.obj is empty?");
				}
				break;
			default:
				super.handleMessage(msg);
				break;
			}
		}	
	}
	
	/**
	 * The no-argument Handler binds to the Looper of the thread that creates this manager, which
	 * is where handleMessage and every listener callback run.
	 */
	private Handler mHandler = new RequestHandler();

	/**
	 * 接受一个请求对象，根据该请求对象产生一个异步线程，在后台执行必要的操作。
	 */
    public void request(final Request request, final AsyncRequestListener listener) {
    	MyLog.d(TAG, String.format("request() request=%s", request));
    	
    	if (request != null) {
    		Runnable task = new Runnable() {
    			@Override
    			public void run() {
    				// The work runs before the blocked check, so blocking delays only the
    				// callback, not the request itself.
    				request.execute();
		            synchronized (mLock) {
		            	if (mBlocked) {
							try {
								// Request.cancleRequest() interrupts this wait through
								// Future.cancel(true); the exception is only logged and the result
								// is still posted afterwards.
								mLock.wait();
							} catch (InterruptedException e) {
			            		MyLog.w(TAG, "request() has been interrupted! thread="+Thread.currentThread().getName());
							}
		            	}
		            }
		            RequestWrap wrap = new RequestWrap();
		            wrap.mRequest  = request;
		            wrap.mListener = listener;
		            Message msg = mHandler.obtainMessage(RequestHandler.MSG_REQUEST_BACK);
		            msg.obj = wrap;
		            mHandler.sendMessage(msg);
    			}
    		};
    		Future<?> future = mExecutorService.submit(task);
    		// The Future is attached only after submit, so a cancleRequest() call made before this
    		// point has nothing to cancel.
    		request.setFuture(future);
    	} else {
    		MyLog.e(TAG, "request() parameters are invalid!");
    	}
    }
    
    /**
     * 销毁方法，由外部类在生命周期结束时调用
     */
    public void destroy() {
    	sInstance = null;
    	mLock     = null;
    	mBlocked  = false;

    	// Passing null drops every pending message of this Handler, so queued callbacks are not
    	// delivered after destroy().
    	mHandler.removeCallbacksAndMessages(null);
    	mHandler = null;

    	mExecutorService.shutdown();
    	mExecutorService = null;
    }
}
