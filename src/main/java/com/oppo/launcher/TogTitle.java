/*
 * Shows five tab titles (WIDGET, WALLPAPER, OLAB, EFFECT, THEME) inflated from a layout. The
 * selected tab is shown by disabling its TextView and enlarging its text. Clicks are wired up only
 * after setLauncher supplies a Launcher. Each click re-enables every title, resets all sizes,
 * disables and enlarges its own title, then forwards the matching Launcher.Tog_title to
 * Launcher.handleOnClick and reports a statistics event. initState sets the same enabled states
 * with no size change or callback, and initTitle and the setTitle methods set enabled state
 * directly.
 */
package com.oppo.launcher;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nearme.commonlib.statics.StatisticsProxy;
import com.nearme.launcher.R;

public class TogTitle extends LinearLayout {
	private static final String TAG = "Launcher.TogTitle";
	private static final boolean DEBUG = false;
	private Context mContext;
    private final LayoutInflater mInflater;
    private Launcher mLauncher;
    /**
     * Local enum that the listeners switch on; each case forwards the Launcher.Tog_title constant
     * of the same name.
     */
    enum Tog_title{WIDGET, WALLPAPER, OLAB, EFFECT, THEME};

    private TextView mTitleWidget;
    private TextView mTitleWallpapar;
    private TextView mTitleOLab;
    private TextView mTitleEffect;
    private TextView mTitleTheme;
    
    /**
     * One instance per title, each bound at creation to the tab it selects.
     */
    private class TogTitleOnClickListener implements OnClickListener {
   	
   	 private Tog_title mTogTitle;
   	 public TogTitleOnClickListener(Tog_title tog_title) {
   		 mTogTitle = tog_title;
   	 }
   	 
   	@Override
		public void onClick(View v) {
		     if (mLauncher != null) {
		    	 // Listeners are installed only once mLauncher is set, so the handleOnClick calls
		    	 // below always see a launcher; this check only guards the animation reset.
		    	 mLauncher.getWorkspace().clearAppWidgetAnimation();
		     }
   		 // Re-enabling all five clears the previous selection before this tab disables its own
   		 // title.
   		 if (true != mTitleWidget.isEnabled()) {
   			 mTitleWidget.setEnabled(true);
   		 }
   		 if (true != mTitleWallpapar.isEnabled()) {
   			 mTitleWallpapar.setEnabled(true);
   		 }
   		 if (true != mTitleOLab.isEnabled()) {
   			 mTitleOLab.setEnabled(true);
   		 }
   		 if (true != mTitleEffect.isEnabled()) {
			 mTitleEffect.setEnabled(true);
		 }
   		 if (true != mTitleTheme.isEnabled()) {
			 mTitleTheme.setEnabled(true);
		 }
   		 // Sets baseline sizes of 16, with OLAB at 18. The selected tab then grows by 2: 18 for
   		 // most tabs, 20 for OLAB.
   		 mTitleWidget.setTextSize(16);
   		 mTitleWallpapar.setTextSize(16);
   		 mTitleEffect.setTextSize(16);
   		 mTitleTheme.setTextSize(16);
   		 mTitleOLab.setTextSize(18);
   		 // Each case disables its own title, enlarges it, notifies the launcher and reports a
   		 // statistics event, in that order.
   		 switch (mTogTitle) {
   		 case WIDGET:
  			 if (mTitleWidget.isEnabled()) {
       			 mTitleWidget.setEnabled(false);
       		 }
   			 mTitleWidget.setTextSize(18);
   			 mLauncher.handleOnClick(Launcher.Tog_title.WIDGET);
   			 StatisticsProxy.onEvent(mContext, 60001);
   			break;
   		 case WALLPAPER:
  			 if (mTitleWallpapar.isEnabled()) {
       			 mTitleWallpapar.setEnabled(false);
       		 }
  			 mTitleWallpapar.setTextSize(18);
  			mLauncher.handleOnClick(Launcher.Tog_title.WALLPAPER);
  			 StatisticsProxy.onEvent(mContext, 60002);
   			break;
   		 case OLAB:
    			 if (mTitleOLab.isEnabled()) {
         			 mTitleOLab.setEnabled(false);
         		 }
    			 mTitleOLab.setTextSize(20);
    			mLauncher.handleOnClick(Launcher.Tog_title.OLAB);
    			 StatisticsProxy.onEvent(mContext, 60003);
    			break;
   		 case EFFECT:
  			 if (mTitleEffect.isEnabled()) {
       			 mTitleEffect.setEnabled(false);
       		 }
  			 mTitleEffect.setTextSize(18);
  			mLauncher.handleOnClick(Launcher.Tog_title.EFFECT);
  			StatisticsProxy.onEvent(mContext, 60004);
  			break;
   		 case THEME:
  			 if (mTitleTheme.isEnabled()) {
       			 mTitleTheme.setEnabled(false);
       		 }
  			 mTitleTheme.setTextSize(18);
  			mLauncher.handleOnClick(Launcher.Tog_title.THEME);
  			StatisticsProxy.onEvent(mContext, 60005);
  			break;
   		 default:
   			 break;
   		 }
   	}
   	 
   }

	public TogTitle(Context context, AttributeSet attrs) {
		super(context, attrs);
		mContext = context;
		mInflater = LayoutInflater.from(context);
		// Inflating with attachToRoot true makes the titles children of this view, so findViewById
		// below can find them.
		mInflater.inflate(R.layout.tog_title, this, true);
		mTitleWidget = (TextView)findViewById(R.id.tog_title_0);
		mTitleWallpapar = (TextView)findViewById(R.id.tog_title_1);
		mTitleOLab = (TextView) findViewById(R.id.tog_title_olab);
		mTitleEffect = (TextView)findViewById(R.id.tog_title_2);
		mTitleTheme = (TextView)findViewById(R.id.tog_title_3);
		// mLauncher is still null during construction, so this call installs nothing; the
		// listeners are set up by setLauncher.
		startListenClick();
		
	}

	public void setLauncher(Launcher launcher) {
		mLauncher = launcher;
		// Each call installs new listener instances, replacing any earlier ones.
		startListenClick();
	}
	
    /**
     * Takes a Launcher.Tog_title and gives the same enabled states as a click, but keeps the text
     * sizes from the last click and calls no launcher or statistics code.
     */
    public void initState(Launcher.Tog_title tog_title) {
		 if (true != mTitleWidget.isEnabled()) {
   			 mTitleWidget.setEnabled(true);
   		 }
   		 if (true != mTitleWallpapar.isEnabled()) {
   			 mTitleWallpapar.setEnabled(true);
   		 }
   		 if (true != mTitleOLab.isEnabled()) {
   			 mTitleOLab.setEnabled(true);
   		 }
   		 if (true != mTitleEffect.isEnabled()) {
			 mTitleEffect.setEnabled(true);
		 }
   		 if (true != mTitleTheme.isEnabled()) {
			 mTitleTheme.setEnabled(true);
		 }
    	switch (tog_title) {
    	 case WIDGET:
  			 if (mTitleWidget.isEnabled()) {
       			 mTitleWidget.setEnabled(false);
       		 }
  			break;
    	 case WALLPAPER:
  			 if (mTitleWallpapar.isEnabled()) {
       			 mTitleWallpapar.setEnabled(false);
       		 }
  			break;
    	 case OLAB:
 			 if (mTitleOLab.isEnabled()) {
      			 mTitleOLab.setEnabled(false);
      		 }
 			break;
    	 case EFFECT:
  			 if (mTitleEffect.isEnabled()) {
       			 mTitleEffect.setEnabled(false);
       		 }
  			break;
    	 case THEME:
  			 if (mTitleTheme.isEnabled()) {
       			 mTitleTheme.setEnabled(false);
       		 }
  			break;
    	 default:
    		 break;
    	}
    }
	
	/**
	 * Does nothing until a launcher is set, because every listener calls back into it.
	 */
	private void startListenClick() {
		if (mLauncher != null) {
			mTitleWidget.setOnClickListener(new TogTitleOnClickListener(Tog_title.WIDGET));
			mTitleWallpapar.setOnClickListener(new TogTitleOnClickListener(Tog_title.WALLPAPER));
			mTitleOLab.setOnClickListener(new TogTitleOnClickListener(Tog_title.OLAB));
			mTitleEffect.setOnClickListener(new TogTitleOnClickListener(Tog_title.EFFECT));
			mTitleTheme.setOnClickListener(new TogTitleOnClickListener(Tog_title.THEME));
		}
	}

    /**
     * Sets only the enabled state; sizes and the other titles are left unchanged.
     */
    public void setTitleWidget(boolean state) {
    	mTitleWidget.setEnabled(state);
    }
    
    public void setTitleWallpaper(boolean state) {
    	mTitleWallpapar.setEnabled(state);
    }
    
    public void setTitleEffect(boolean state) {
    	mTitleEffect.setEnabled(state);
    }
    
    public void setTitleTheme(boolean state) {
    	mTitleTheme.setEnabled(state);
    }
    
    public void setTitleOLab(boolean state) {
    	mTitleOLab.setEnabled(state);
    }
	
	/**
	 * Re-enables all five titles, so none is shown as selected; text sizes stay as they were.
	 */
	public void initTitle() {
		
		if (true != mTitleWidget.isEnabled()) {
   			 mTitleWidget.setEnabled(true);
   		 }
   		 if (true != mTitleWallpapar.isEnabled()) {
   			 mTitleWallpapar.setEnabled(true);
   		 }
   		 if (true != mTitleEffect.isEnabled()) {
			 mTitleEffect.setEnabled(true);
		 }
   		 if (true != mTitleTheme.isEnabled()) {
			 mTitleTheme.setEnabled(true);
		 }
   		if (true != mTitleOLab.isEnabled()) {
			 mTitleOLab.setEnabled(true);
		 }
	}
}
