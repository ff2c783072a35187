/*
 * Measures the status bar height, whether on-screen virtual keys exist, and their height, once,
 * from the first Activity given to getInstance, then caches them in a process-wide singleton. The
 * padding, margin and bottom-height helpers apply the key height only on KitKat or later and only
 * when virtual keys exist, the same API level from which setDecorTranslucent lets content draw
 * behind the bars. getScreenSize is a stateless helper that returns the real display size as short
 * side, then long side.
 */
package com.nearme.launcher.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.WindowManager;

import java.lang.reflect.Method;

public class ScreenAdaptation {
	
	private static ScreenAdaptation m_instace = null;  
	/**
	 * 38 is only a starting value; the constructor replaces it.
	 */
	private int m_iStatusBarHeight = 38;
	private boolean m_bVirtualKeysExist = false;
	private int  m_iVirtualKeysHeight = 0; 
	
	private ScreenAdaptation(Activity activity){
		m_iStatusBarHeight = getStatusBarHeightNormal(activity);
		// Zero means the window frame is not laid out yet, so the system dimension resource is
		// used instead.
		if(m_iStatusBarHeight == 0){
			m_iStatusBarHeight = getStatusBarHeightFromRes(activity);
		}
		if(android.os.Build.VERSION.SDK_INT >= 14)  {  
			// Virtual keys are assumed present whenever the device has no permanent menu key.
			m_bVirtualKeysExist=!ViewConfiguration.get(activity).hasPermanentMenuKey();  
		} else {		
			m_bVirtualKeysExist=false;//没有虚拟键
	    }
		// Must run after m_bVirtualKeysExist is set, because the height lookup returns 0 when no
		// keys are recorded.
		m_iVirtualKeysHeight = getNavigationBarHeightFromRes(activity);
		
	}
	
    public static synchronized ScreenAdaptation getInstance(Activity activity){  
        // Later calls return the cached instance and ignore their Activity argument.
        if(m_instace == null){
        	m_instace = new ScreenAdaptation(activity);  
        }      
        return m_instace;  
    }
    
    //获取statusbar的高度
    public int getStatusBarHeight(){
    	return m_iStatusBarHeight;
    }
    
    //虚拟键是否存在
    public boolean isVirtualKeysExist(){
    	return m_bVirtualKeysExist;
    }
    
    //获取虚拟键的高度
    public int getVirtualKeysHeight(){
    	return m_iVirtualKeysHeight;
    }
    
    public void setDecorTranslucent(Activity activity){  
		if(Build.VERSION_CODES.KITKAT <= Build.VERSION.SDK_INT){
			activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
			activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);  
		}
    }
    
    public void setMarginBottom(View view,ViewGroup.MarginLayoutParams params){
    	if(m_bVirtualKeysExist == true){
	    	if(Build.VERSION_CODES.KITKAT <= Build.VERSION.SDK_INT){
	    		// Adds to the current bottom margin, so each call adds the height again: a margin
	    		// of 10 with keys of 96 becomes 106.
	    		params.setMargins(params.leftMargin, params.topMargin, params.rightMargin, m_iVirtualKeysHeight+params.bottomMargin);
	    		view.setLayoutParams(params);  
	    	}
    	}
    }
    
   
	public int getMarginBottomHeight(){
		int bottomHeight = 0;
    	if(m_bVirtualKeysExist == true){
	    	if(Build.VERSION_CODES.KITKAT <= Build.VERSION.SDK_INT){
	    		return m_iVirtualKeysHeight;
	    	}
    	}
    	return bottomHeight;
    }
    
    
    public void setPaddingBottom(View view){
    	if(m_bVirtualKeysExist == true){
	    	if(Build.VERSION_CODES.KITKAT <= Build.VERSION.SDK_INT){
	    		// Also cumulative: each call grows the bottom padding by the key height once more.
	    		view.setPadding(view.getPaddingLeft(), view.getPaddingTop(), view.getPaddingRight(), view.getPaddingBottom()+m_iVirtualKeysHeight);  
	    	}
    	}
    }
    
    public void hideNavigationBar(Activity activity){  
    	View view = activity.getWindow().getDecorView();  
        int uiOptions = view.getSystemUiVisibility();   
        // Acts only when no system UI flags are set, in which case the XOR simply turns the
        // hide-navigation flag on.
        if (uiOptions == 0){
	        int newUiOptions = uiOptions;    
	        newUiOptions ^= View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;     
	        view.setSystemUiVisibility(newUiOptions);  
        }
    }
    
    public static int[] getScreenSize(Context context) {
         
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
         
        Display display = windowManager.getDefaultDisplay();
         
        DisplayMetrics displayMetrics = new DisplayMetrics();
         
        try {
            @SuppressWarnings({ "rawtypes", "unchecked" })
            Class displayClass = Class.forName("android.view.Display");
            @SuppressWarnings("unchecked")
            Method method = displayClass.getMethod("getRealMetrics", DisplayMetrics.class);
             
            method.invoke(display, displayMetrics);
             
        } catch (Exception e) {
             
            // If reflection fails, the resource metrics are used, which may leave out the system
            // bars.
            displayMetrics = context.getResources().getDisplayMetrics();
             
        }
         
        int [] widthAndHeight = new int [2];
         
        // Index 0 is the shorter side and index 1 the longer, so 1920x1080 gives [1080, 1920].
        widthAndHeight[0] = displayMetrics.widthPixels < displayMetrics.heightPixels ? displayMetrics.widthPixels : displayMetrics.heightPixels;  
        widthAndHeight[1] = displayMetrics.widthPixels < displayMetrics.heightPixels ? displayMetrics.heightPixels : displayMetrics.widthPixels;  
         
        return widthAndHeight;  
    }  
    
   //获取statusbar的高度
   private int getStatusBarHeightNormal(Activity activity){
	   int statusBarHeight = 38;
	   Rect frame = new Rect();  
	   View v = activity.getWindow().getDecorView();
	   v.getWindowVisibleDisplayFrame(frame);  

	   // Once the window is laid out, the top edge of the visible frame equals the status bar
	   // height; before that it is 0.
	   statusBarHeight = frame.top;  
	   return statusBarHeight;
   }
   
   private int getStatusBarHeightFromRes(Context context){
	    int iStatusBarHeight = 38;
	    int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
	    // When the android dimension is not found, 38 pixels is returned.
	    if (resourceId > 0) {
	        iStatusBarHeight = context.getResources().getDimensionPixelSize(resourceId);
	    }
	    return iStatusBarHeight;
   }  
   
   private int getNavigationBarHeightFromRes(Context context){
	   int iNavigationBarHeight = 0;
	   if(m_bVirtualKeysExist == true){
		    int resourceId = context.getResources().getIdentifier("navigation_bar_height", "dimen", "android");
		    if (resourceId > 0) {
		    	iNavigationBarHeight = context.getResources().getDimensionPixelSize(resourceId);
		    } 
		    else{
		    	// 76 pixels is used when the system dimension is not found.
		    	iNavigationBarHeight = 76;
		    }
	   }
	   return iNavigationBarHeight;
  }   
}
