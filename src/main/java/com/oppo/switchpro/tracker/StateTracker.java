package com.oppo.switchpro.tracker;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.oppo.switchpro.R;
import com.oppo.switchpro.utils.LogUtil;

/**
 * Base class for each quick-settings tile. It maps the system state to the tile's images and
 * colours, and falls back to the system settings screen when a toggle is not allowed.
 */
public abstract class StateTracker
{
	public static final String TAG = "StateTracker";

	public static final int STATE_DISABLED = 0;
	public static final int STATE_ENABLED = 1;

	/**
	 * return Image ViewId.
	 * 
	 * @return Image View Id
	 */
	public abstract int getButtonId();

	/**
	 * return indicator ViewId.
	 * 
	 * @return indicator ViewId.
	 */
	public abstract int getIndicatorId();

	/**
	 * return image according to the given state of the widget item.
	 * 
	 * @param state
	 *            , the state the image belongs to.
	 * @return image res Id.
	 */
	public abstract int getButtonImageId(int state);

	public int getPosition() {
		return 0;
	}

	/**
	 * return image label source Id according to actual state of the widget
	 * item.
	 * 
	 * @param context
	 *            , current context.
	 * @return image source label Id.
	 */
	public abstract int getButtonLableSourceId(Context context);

	/**
	 * return indicator color according to the given state of the widget item.
	 * 
	 * @param state
	 *            , the state the indicator belongs to.
	 * @return indicator color.
	 */
	public int getIndicatorColor(Context context, int state) {
		// Any state other than STATE_ENABLED gets the disabled colour.
		int colorId = STATE_ENABLED == state ? R.color.state_enabled : R.color.state_disabled;
		return context.getResources().getColor(colorId);
	}

	/**
	 * get actual state value.
	 * 
	 * @param context
	 *            , current context.
	 * @return actualState, current actual state.
	 */
	public abstract int getActualState(Context context);

	public ImageView setImageViewResources(Context context, View rootView) {
		return setImageViewResources(context, rootView, getActualState(context));
	}

	public ImageView setImageViewResources(Context context, View rootView, int state) {
		// The cast fails when getButtonId returns 0, because no view has that id, so findViewById
		// returns null.
		ImageView view = (ImageView) rootView.findViewById(getButtonId());
		int imagesource = getButtonImageId(state);
		view.setImageResource(imagesource);
		return view;
	}

	public TextView setIndicatorPro(Context context, View rootView) {
		return setIndicatorPro(context, rootView, getActualState(context));
	}

	public TextView setIndicatorPro(Context context, View rootView, int state) {

		TextView view = (TextView) rootView.findViewById(getIndicatorId());
		int color = getIndicatorColor(context, state);
		view.setTextColor(color);
		return view;
	}

	public void setButtonEnable(int state, View rootView) {
		ImageView view = (ImageView) rootView.findViewById(getButtonId());
		int imagesource = getButtonImageId(state);
		view.setImageResource(imagesource);
	}

	/**
	 * When the app lacks permission to change the setting, the matching settings screen is opened
	 * so the user can change it there.
	 */
	public void changeState(Context context) {
		try {
			toggleState(context);
		} catch (SecurityException e) {
            LogUtil.Logi(TAG, "toggleState:catch SecurityException: "+e);
			gotoSettings(context);
		}
	}

	/**
	 * toggle state means according to actual state do action.
	 */
	public abstract void toggleState(Context context) throws SecurityException;

	public final void gotoSettings(final Context context) {
		// FLAG_ACTIVITY_NEW_TASK is needed because the context may not be an Activity. A failure
		// to start the screen is ignored.
		try {
			Intent intent = new Intent(getAction());
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(intent);
		} catch (Exception e) {
		}
	}

	/**
	 * return the action of the settings screen to open.
	 * 
	 * @return Action, settings intent action.
	 */
	public abstract String getAction();
}
