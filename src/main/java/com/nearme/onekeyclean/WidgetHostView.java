/*
 * A RelativeLayout inside an app widget that shows used memory as a percentage on a ring bar and a
 * button, and frees memory when the start action arrives. Attaching finds the enclosing
 * AppWidgetHostView, registers a receiver for that action, binds the child views and shows the
 * current figure; detaching unregisters the receiver. The button broadcasts the action, and the
 * receiver calls clean. clean kills other background processes and starts a worker thread that
 * posts frames to a main-thread handler, which updates the views and finally shows a toast with
 * the megabytes gained.
 */
package com.nearme.onekeyclean;

import android.app.ActivityManager;
import android.appwidget.AppWidgetHostView;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.oppo.statistics.NearMeStatistics;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.util.List;

public class WidgetHostView extends RelativeLayout {

	/**
	 * Free memory in MB from the last initData or finished clean; MyHandler compares against it to
	 * compute the gain.
	 */
	private  long currMem;				//当前系统可用内存
	private RinglikeProgressBar progressBar;
	private Button btn;

	private ActivityManager myActivityManager;
	private List<ActivityManager.RunningAppProcessInfo> mRunningPros;
	/**
	 * Blocks a second clean from starting. It is set on the calling thread and cleared by the
	 * worker thread.
	 */
	private boolean isCleaning = false;
	
    private Handler myHandler;
	
	private TextView tv;
	private RelativeLayout rl;
	
	private View mHostView;
	private Context mContext;
	
	public WidgetHostView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mContext = context;
		Displaymanager.initDensity(context);
	}
	
	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();


		mHostView = findHostView();
		registerIntentFilter();
		// The views must be bound before initData, which writes to progressBar and btn.
		initViews();
		initData();
	}
	
	private void registerIntentFilter() {
		IntentFilter filter = new  IntentFilter();
		// The same action the button broadcasts, so a tap reaches this receiver through the
		// system.
		filter.addAction("com.nearme.onekeyclean.start");
		if (mContext != null) {
			mContext.registerReceiver(mIntentReceiver, filter);
		}
		
	}

	private void unregisterIntentFilter() {
		if (mContext != null) {
			mContext.unregisterReceiver(mIntentReceiver);
		}
	}
	
	 public Object onCommand(int action, int[] passPages, Object data) {  
	    Object returnObject = null;  
	    // Refreshes only when this widget's page is the one scrolled into view; null is returned
	    // in every case.
	    if (isInCurrentScreen()){  
	    	initData();
	    }  
	    return returnObject;  
	 }  

	  
	private void initViews(){
		progressBar = (RinglikeProgressBar) findViewById(R.id.progress_bar);

		btn = (Button) findViewById(R.id.btn_progressbar);
		btn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				
				// Records a user-action statistic before broadcasting.
				NearMeStatistics.onUserAction(mContext, 100130);
				
				Intent in = new Intent();
				in.setAction("com.nearme.onekeyclean.start");
				mContext.sendBroadcast(in);
			}
		});

	}
	
	private void initData(){
		//获取系统任务管理的对象
		myActivityManager = (ActivityManager) mContext.getSystemService(Context.ACTIVITY_SERVICE);
		currMem = getUnusedMemInfo();
		// The used percentage is (total - free) * 100 / total in MB, truncated: a total of 3800
		// and 1140 free give 2660 * 100 / 3800 = 70.
		int progress = (int) ((getTotalMemInfo() - currMem) * 100 / getTotalMemInfo());
		progressBar.setProgress(progress);
		btn.setText(progress + "%");
	}
	
	
	@Override
	protected void onDetachedFromWindow() {
		unregisterIntentFilter();
		super.onDetachedFromWindow();
	}

	public boolean isInCurrentScreen(){
	    ViewGroup curCellView = null;  
	    ViewGroup workspace = null;  
	    if(mHostView != null && mHostView.getParent() != null){  
	        //the grandparent of hostView is the cell layout  
	        curCellView = (ViewGroup) mHostView.getParent().getParent();  
	        if(curCellView != null){  
	            //get the parent of cellLayout  
	            workspace = (ViewGroup) curCellView.getParent();  
	        }  
	    }  
	      
	    if(curCellView != null && workspace != null){  
		    int cellViewLeft = curCellView.getLeft();  
		    int workspaceScrollX = workspace.getScrollX();  
		    if(cellViewLeft == workspaceScrollX){  
		    	return true;
		    }
	    }  
	    return false;  
	}
	 

	/**
	 * Walks up from the direct parent, and returns null when the view is detached or not inside an
	 * AppWidgetHostView.
	 */
	private View findHostView() {  
		ViewParent parent = this.getParent();  
		View hostView = null;  
		if (parent != null) {  
			ViewParent currentParent = parent;  
			// Traverse up to find AppWidgetHostView implementation  
			while (currentParent != null) {  
				if (currentParent instanceof AppWidgetHostView) {  
					hostView = (View) currentParent;  
					break;  
				}  
				currentParent = currentParent.getParent();  
			}  
		}  
		return hostView;  
	}  
	 
	public long getUnusedMemInfo() {
		
		//查询系统内存使用情况
		ActivityManager.MemoryInfo outInfo = new ActivityManager.MemoryInfo();
		myActivityManager.getMemoryInfo(outInfo);
		
		//将可用内存换算成M为单位，进行显示
		return outInfo.availMem >> 20;
	}
	  
	 public long getTotalMemInfo() {
		 String path = "/proc/meminfo";
		 String content = null;
		 BufferedReader br = null;
		 try {
			 //创建BufferedReader读取系统内存文件
			 //读取第一行，获取系统总内存大小
			 br = new BufferedReader(new FileReader(path), 8);
			 String line;
			 if((line = br.readLine()) != null) {
		         content = line;
			 }
		 } catch (FileNotFoundException e) {
			 e.printStackTrace();
		 } catch (IOException e) {
			 e.printStackTrace();
		 } finally{
			 
			 //关闭BufferedReader
			 if(br != null) {
				 try {
					 br.close();
				 } catch (IOException e) {
					 e.printStackTrace();
                 }
             }
		 }
                                
		 //截取冒号与单位k之间的数字
		 int begin = content.indexOf(':');
		 int end = content.indexOf('k');
		 content = content.substring(begin + 1, end).trim();

		 //将读取的数值单位换算到M
		 return Integer.parseInt(content) >> 10;
	 }

	 
	 public void clean() {
		 if(!isCleaning) {
			 isCleaning = true;
			 mRunningPros = myActivityManager.getRunningAppProcesses();

			 for (ActivityManager.RunningAppProcessInfo amPro : mRunningPros) {

			 String processName = amPro.processName;
	          // Every running process except the one with this name is asked to be killed.
	          if(!processName.equalsIgnoreCase("com.nearme.launcher"))
				myActivityManager.killBackgroundProcesses(processName);
			}
			startAnimation();
		 }
	 }
	 
	 private void startAnimation() {
		// A new handler is made on the calling thread for each run. The receiver calls in on the
		// main thread, so handleMessage may touch the views.
		myHandler = new MyHandler();
	    final MyThread t = new MyThread();
	    new Thread(t).start();
	 }
	 class MyThread implements Runnable{

		@Override
		public void run() {
			try {
				// The animation counts down from the used percentage to 0 at 15 ms a step,
				// re-reads memory, climbs to the new percentage, and then sends a frame marked
				// finished. Example: from 70 with 55 after cleaning, it posts 69..0, then 1..55,
				// then a final 55.
				long total = getTotalMemInfo();
				long used = total - getUnusedMemInfo();
				long currUsedProgress = used * 100 / total;
				long temp = used * 100 / total;
				for(int i = 0; i < temp; i++) {
					currUsedProgress--;
					Message msg = new Message();
					Bundle bundle = new Bundle();
					bundle.putLong("progress", currUsedProgress);
					bundle.putBoolean("isFinishAnimation", false);
					msg.setData(bundle);
					myHandler.sendMessage(msg);
					Thread.sleep(15);
				}

				used = total - getUnusedMemInfo();
				long maxProgress = used * 100 / total;
				while (currUsedProgress < maxProgress) {
					currUsedProgress++;
					Message msg = new Message();
					Bundle bundle = new Bundle();
					bundle.putLong("progress", currUsedProgress);
					bundle.putBoolean("isFinishAnimation", false);
					msg.setData(bundle);
					myHandler.sendMessage(msg);
					Thread.sleep(15);
				}
				Message msg = new Message();
				Bundle bundle = new Bundle();
				bundle.putLong("progress", maxProgress);
				bundle.putBoolean("isFinishAnimation", true);
				msg.setData(bundle);
				myHandler.sendMessage(msg);
				// Cleared right after the final frame is queued, so a new clean may start before
				// the handler has shown the toast.
				isCleaning = false;
				
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
		 
	 }
	 
	 class MyHandler extends Handler {
		 @Override
		 public void handleMessage(Message msg) {
			 long progress = msg.getData().getLong("progress");
			 progressBar.setProgress((int)progress);
			 btn.setText((int)progress + "%");
			 if(msg.getData().getBoolean("isFinishAnimation")) {
				long tmpMem = getUnusedMemInfo();
				// The gain in MB is measured against the previous free figure. currMem is updated
				// so the next clean compares against this one, and a result of 0 or less shows the
				// no-need message.
				long result = tmpMem - currMem;
				currMem = tmpMem;
				String toast;
				if(result > 0) {
					toast = mContext.getResources().getString(R.string.success_clean_head) + result  + mContext.getResources().getString(R.string.success_clean_tail);
				    Toast.makeText(mContext, toast,10).show();
				} else {
					toast = mContext.getResources().getString(R.string.no_need_clean);
					Toast.makeText(mContext, toast,10).show();
				} 
			 }
		 }
	 }

	 private BroadcastReceiver mIntentReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context arg0, Intent arg1) {
			// clean runs on the thread that delivers the broadcast.
			clean();
		}
	 };
	
} // end class
