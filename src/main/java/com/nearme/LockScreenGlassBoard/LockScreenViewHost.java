/*
 * Puts lock-screen key handling in front of the normal view dispatch. dispatchKeyEvent hands each
 * event to interceptMediaKey first, and only events that method does not consume reach
 * FrameLayout's own dispatch. Media keys are re-sent as ordered ACTION_MEDIA_BUTTON broadcasts.
 * Volume keys only change music volume and never fall through. The telephony and audio services
 * are fetched lazily on first use and cached in fields.
 */
package com.nearme.LockScreenGlassBoard;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.telephony.TelephonyManager;
import android.util.AttributeSet;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.FrameLayout;

public class LockScreenViewHost extends FrameLayout {
	private static final String TAG = "LockScreenViewHost";
	private static final boolean DEBUG = false;
	private void myDebugLog(String mStr){
		if (DEBUG){
			Log.d(TAG, mStr);
		}
	}
	
	public LockScreenViewHost(Context context) {
		super(context);
		myDebugLog("LockScreenViewHost");
		
	}

	public LockScreenViewHost(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		myDebugLog("LockScreenViewHost");
	}

	public LockScreenViewHost(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
		myDebugLog("LockScreenViewHost");
	}

	/**
	 * Both stay null until the first key that needs them, then keep the looked-up system service
	 * for later events.
	 */
	private TelephonyManager mTelephonyManager = null;
	private AudioManager mAudioManager = null;

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		myDebugLog("dispatchKeyEvent");
		if (shouldEventKeepScreenOnWhileKeyguardShowing(event)) {

		}
		// A consumed media or volume key returns here, so the framework's default handling (for
		// example the system volume change) never sees it.
		if (interceptMediaKey(event)) {
			return true;
		}
		return super.dispatchKeyEvent(event);
	}

	/**
	 * A key has just been pressed. Now determine if it is one of the keys that
	 * should awaken the screen shortly after it is no longer being pressed.
	 */
	private boolean shouldEventKeepScreenOnWhileKeyguardShowing(KeyEvent event) {
		myDebugLog("shouldEventKeepScreenOnWhileKeyguardShowing");
		if (event.getAction() != KeyEvent.ACTION_DOWN) {
			return false;
		}
		switch (event.getKeyCode()) {
		case KeyEvent.KEYCODE_DPAD_UP:
		case KeyEvent.KEYCODE_DPAD_DOWN:
		case KeyEvent.KEYCODE_DPAD_LEFT:
		case KeyEvent.KEYCODE_DPAD_RIGHT:
			return false;
		}
		return true;
	}

	/**
	 * Forwards media keys as media button broadcasts and handles the volume
	 * keys for music playback.
	 * 
	 * @return true if the key event was consumed
	 */
	private boolean interceptMediaKey(KeyEvent event) {
		myDebugLog("interceptMediaKey");
		final int keyCode = event.getKeyCode();

		if (event.getAction() == KeyEvent.ACTION_DOWN) {
			switch (keyCode) {
			case KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE: {
				// Looked up only when play/pause is first pressed.
				if (mTelephonyManager == null) {
					mTelephonyManager = (TelephonyManager) getContext().getSystemService(Context.TELEPHONY_SERVICE);
				}
				// While ringing or off-hook the press is swallowed without any broadcast; with no
				// telephony service it is treated as idle.
				if (mTelephonyManager != null && mTelephonyManager.getCallState() != TelephonyManager.CALL_STATE_IDLE) {
					return true;
				}
				// not in a call: fall through and broadcast the key
			}
			// Play/pause arrives here by fall-through when no call is active.
			case KeyEvent.KEYCODE_HEADSETHOOK:
			case KeyEvent.KEYCODE_MEDIA_STOP:
			case KeyEvent.KEYCODE_MEDIA_NEXT:
			case KeyEvent.KEYCODE_MEDIA_PREVIOUS:
			case KeyEvent.KEYCODE_MEDIA_REWIND:
			case KeyEvent.KEYCODE_MEDIA_FAST_FORWARD: {
				Intent intent = new Intent(Intent.ACTION_MEDIA_BUTTON, null);
				intent.putExtra(Intent.EXTRA_KEY_EVENT, event);
				// Ordered broadcast, so receivers run one at a time by priority and any of them
				// may abort it.
				getContext().sendOrderedBroadcast(intent, null);
				return true;
			}
			case KeyEvent.KEYCODE_VOLUME_UP:
			case KeyEvent.KEYCODE_VOLUME_DOWN: {
				// The null check and assignment are guarded by the view's own lock.
				synchronized (this) {
					if (mAudioManager == null) {
						mAudioManager = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
					}
				}
				// Volume buttons should only function for music.
				if (mAudioManager.isMusicActive()) {
					// Flags 0 adjust the music stream without asking for any volume UI.
					mAudioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC,
							keyCode == KeyEvent.KEYCODE_VOLUME_UP ? AudioManager.ADJUST_RAISE
									: AudioManager.ADJUST_LOWER, 0);
				}
				// Don't execute default volume behavior
				return true;
			}
			// Any other key pressed down is left for super.dispatchKeyEvent.
			default:
				return false;
			}
		} else if (event.getAction() == KeyEvent.ACTION_UP) {
			// Key releases are broadcast without the call-state check. KEYCODE_MUTE is listed only
			// here, so its press goes through default dispatch and only its release is broadcast.
			switch (keyCode) {
			case KeyEvent.KEYCODE_HEADSETHOOK:
			case KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE:
			case KeyEvent.KEYCODE_MEDIA_STOP:
			case KeyEvent.KEYCODE_MEDIA_NEXT:
			case KeyEvent.KEYCODE_MEDIA_PREVIOUS:
			case KeyEvent.KEYCODE_MEDIA_REWIND:
			case KeyEvent.KEYCODE_MEDIA_FAST_FORWARD:
			case KeyEvent.KEYCODE_MUTE: {
				Intent intent = new Intent(Intent.ACTION_MEDIA_BUTTON, null);
				intent.putExtra(Intent.EXTRA_KEY_EVENT, event);
				getContext().sendOrderedBroadcast(intent, null);
				return true;
			}
			default:
				return false;
			}

		}
		// Actions other than down and up, such as ACTION_MULTIPLE, are not consumed.
		return false;
	}

}
