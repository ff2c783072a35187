/*
 * Custom toggle control: a RelativeLayout that inflates a layout holding a switch image and a pint
 * image, keeps an on/off flag, and swaps drawables to match it. A tap flips the flag, plays slide
 * animations on the image and then reports the new state to an optional listener, while setOn
 * changes the state silently. setClickable both gates tapping and switches the drawables to their
 * disabled or enabled variant for the current state.
 */
package com.nearme.launcher.settings;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.nearme.launcher.R;

public class OppoSwitcher extends RelativeLayout implements View.OnClickListener {
	private ImageView m_imgSwitcher;
	private boolean isOn = false;
	private boolean isClickable = true;
	/**
	 * Set via setOnStadusChangeListener; while it is null, clicks still change the state but
	 * notify no one.
	 */
	protected OnStatusChangeListener mOnStatusChangeListener;

	public interface OnStatusChangeListener{
		public void onStatusChanged(OppoSwitcher v,boolean isOn);
	}
	public OppoSwitcher(Context context, AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater.from(context).inflate(R.layout.switch_view, this, true);
		m_imgSwitcher = (ImageView) findViewById(R.id.switcher);
		// The whole layout is the click target, and setClickable(true) here also paints the
		// enabled drawables for the initial off state.
		setOnClickListener(this);
		setClickable(true);
	}

	public boolean isOn() {
		return isOn;
	}

	/**
	 * Updates only the flag and the image; the listener is not called, so programmatic changes are
	 * not reported back.
	 */
	public void setOn(boolean isOn) {
		this.isOn = isOn;
		if (isOn == true) {
			m_imgSwitcher.setBackgroundResource(R.drawable.oppo_switch_on);
		} else {
			m_imgSwitcher.setBackgroundResource(R.drawable.oppo_switch_off);
		}
	}

	@Override
	public void onClick(View v) {
		// After setClickable(false), taps are ignored entirely: no animation, no state change and
		// no callback.
		if(isClickable){
			Context context = getContext();
			if(isOn==true){
				m_imgSwitcher.startAnimation(AnimationUtils.loadAnimation(context,R.anim.slide_right_left));
				m_imgSwitcher.setBackgroundResource(R.drawable.oppo_switch_off);
				m_imgSwitcher.startAnimation(AnimationUtils.loadAnimation(context, R.anim.slide_left_right));
				isOn=false;
			}else{
				m_imgSwitcher.startAnimation(AnimationUtils.loadAnimation(context,R.anim.slide_right_left));
				m_imgSwitcher.setBackgroundResource(R.drawable.oppo_switch_on);
				m_imgSwitcher.startAnimation(AnimationUtils.loadAnimation(context, R.anim.slide_left_right));
				isOn=true;
			}
			// The listener receives the state after the flip, e.g. a tap while off reports true.
			if(mOnStatusChangeListener!=null){
				mOnStatusChangeListener.onStatusChanged(this,isOn);
			}
		}
	}
	
	public void setOnStadusChangeListener(OnStatusChangeListener listener){
		mOnStatusChangeListener = listener;
	}
	@Override
	public void setClickable(boolean flag){
		super.setClickable(flag);
		// isClickable mirrors the flag held by the base view so onClick can check it.
		isClickable = flag;
		if(flag==true){
			findViewById(R.id.switcher_pint).setBackgroundResource(R.drawable.oppo_switch_pint);
			if(isOn==true){
				findViewById(R.id.switcher).setBackgroundResource(R.drawable.oppo_switch_on);
			}else{
				findViewById(R.id.switcher).setBackgroundResource(R.drawable.oppo_switch_off);
			}
		}else{
			findViewById(R.id.switcher_pint).setBackgroundResource(R.drawable.oppo_switch_pint_disabled);
			if(isOn==true){
				findViewById(R.id.switcher).setBackgroundResource(R.drawable.oppo_switch_on_disabled);
			}else{
				findViewById(R.id.switcher).setBackgroundResource(R.drawable.oppo_switch_off_disabled);
			}
		}
	}
}
