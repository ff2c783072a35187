/*
 * Plays the view animations for hiding and showing views. Hiding sets GONE only in onAnimationEnd,
 * so the view stays visible while the hide animation runs. Showing sets VISIBLE before starting,
 * so the show animation has something to draw.
 */
package com.nearme.themespace.util;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.nearme.themespace.R;

public class AnimationUtil {
	
	public static void hideViewDownUp(Context context,final View view){
		
		Animation hideAnimation = AnimationUtils.loadAnimation(context, R.anim.hide_view_down_up);
		hideAnimation.setAnimationListener(new Animation.AnimationListener(){
			@Override
			public void onAnimationEnd(Animation animation) {
				// Deferred to the end callback so the view doesn't disappear before its exit
				// animation plays.
				view.setVisibility(View.GONE);
			}
			@Override
			public void onAnimationRepeat(Animation animation) {}
			@Override
			public void onAnimationStart(Animation animation) {}
		});
		view.startAnimation(hideAnimation);
	}

	public static void showViewUpDown(Context context,View view){
		// Must come before startAnimation, or an invisible view would animate unseen.
		view.setVisibility(View.VISIBLE);
		Animation showAnimation = AnimationUtils.loadAnimation(context, R.anim.show_view_up_down);
		view.startAnimation(showAnimation);
	}
	
	public static void pushUpEnter(Activity act) {
	}

	public static void pushDownExit(Activity act) {
	}
}
