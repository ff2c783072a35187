/*
 * A FrameLayout for a lock screen that routes key events and keeps the screen awake on touch. A
 * key event goes first to an optional KeyPressListener, then to volume and media handling, then to
 * an optional long-press listener, and finally to normal view dispatch. Each touch pokes a wake
 * lock for eight seconds. On SDK 17 and later this reports user activity instead. Older versions
 * hold a full wake lock that a delayed handler message releases, and the message is tagged with a
 * sequence number so only the latest poke's timeout releases it.
 */
package com.oppo.keyguard;

import android.app.ActivityManagerNative;
import android.content.Context;
import android.media.AudioManager;
import android.media.IAudioService;
import android.media.session.MediaSessionLegacyHelper;
import android.os.Handler;
import android.os.Message;
import android.os.PowerManager;
import android.os.RemoteException;
import android.os.ServiceManager;
import android.os.SystemClock;
import android.telephony.TelephonyManager;
import android.util.AttributeSet;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.FrameLayout;

public class MyFrameLayout extends FrameLayout {

    private final String TAG="MyFrameLayout";
    private final boolean DEBUG=true;
    private TelephonyManager mTelephonyManager=null;
    private PowerManager.WakeLock mWakeLock;
    private AudioManager mAudioManager=null;
    private PowerManager mPM;
    /**
     * Message code for the wake lock timeout; arg1 carries the sequence number.
     */
    private static final int TIMEOUT = 1;
    /**
     * Eight seconds, the keep-awake window applied on each touch.
     */
    private static final int SHOWLOCKSCREEN_TIME = 8*1000;
    /**
     * Bound to the looper of the thread that constructs the view; it delivers the delayed timeout
     * messages.
     */
    private Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case TIMEOUT:
                    handleTimeout(msg.arg1);
                    break;
            }
        }
    };
    
    private KeyLongPressListener mKeyLongPressListener = null;
    private KeyPressListener mKeyPressListener = null;
    /**
     * Cached from OppoLockScreenService at construction and used to pick the FM method name.
     */
    private int sdkVersionNum;
    
    public MyFrameLayout(Context context) {
        this(context, null);
    }

    public MyFrameLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }
    public MyFrameLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mPM = (PowerManager)context.getSystemService(Context.POWER_SERVICE);
        // FULL_WAKE_LOCK with ACQUIRE_CAUSES_WAKEUP keeps the screen lit and turns it on when the
        // lock is acquired.
        mWakeLock = mPM.newWakeLock(PowerManager.FULL_WAKE_LOCK | PowerManager.ACQUIRE_CAUSES_WAKEUP, "apkLockScreen");
        // Not reference counted, so any number of acquires is undone by one release, which lets
        // repeated pokes share a single timeout.
        mWakeLock.setReferenceCounted(false);
        sdkVersionNum = OppoLockScreenService.getSDKVersionNumber(); 
    }
    
    
    @Override
    public boolean dispatchKeyEvent(KeyEvent keyEvent) {
        boolean handled = false;
        
        shouldEventKeepScreenOnWhileKeyguardShowing(keyEvent);
        
        // A listener returning true consumes the event before media handling; actions other than
        // down and up skip the listener.
        if(mKeyPressListener != null){
            if (keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                handled = mKeyPressListener.onKeyDown(keyEvent);
            } else if (keyEvent.getAction() == KeyEvent.ACTION_UP) {
                handled = mKeyPressListener.onKeyUp(keyEvent);
            }
        }
        
        if(handled){
            return true;
        }
        
        // Volume and media keys are consumed here, so the long-press listener never sees them.
        if(interceptMediaKey(keyEvent)){
            return true;
        }
        
        // long key press
        if(keyEvent != null && (keyEvent.getFlags() & KeyEvent.FLAG_LONG_PRESS) != 0 && mKeyLongPressListener != null) {
            if(DEBUG) Log.d("help", "onKeyLongPress");
            // Reached only for keys not consumed above; the listener's result decides whether
            // dispatch stops.
            return mKeyLongPressListener.onKeyLongPress(keyEvent);
        }
        
        // Anything left unhandled falls through to normal child dispatch.
        return super.dispatchKeyEvent(keyEvent);
    }
    
    /**
     * Only ACTION_DOWN of a key other than the four D-pad directions returns true; up events and
     * D-pad keys return false.
     */
    private boolean shouldEventKeepScreenOnWhileKeyguardShowing(
            KeyEvent event) {
        
        boolean interactive = false;
        
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            switch (event.getKeyCode()) {
            case KeyEvent.KEYCODE_DPAD_UP:
            case KeyEvent.KEYCODE_DPAD_DOWN:
            case KeyEvent.KEYCODE_DPAD_LEFT:
            case KeyEvent.KEYCODE_DPAD_RIGHT:
                interactive = false;
                break;
            default:
                interactive = true;
                break;
            }
        }
        return interactive;
    }
    
    /**
    * Handles volume and media keys; volume keys adjust the music stream
    * while music is playing
    */
   private boolean interceptMediaKey(KeyEvent event) {
       final int keyCode = event.getKeyCode();
       if (event.getAction() == KeyEvent.ACTION_DOWN) {
           switch (keyCode) {
               case KeyEvent.KEYCODE_VOLUME_DOWN:
               case KeyEvent.KEYCODE_VOLUME_UP: {
                   // Synchronized so that concurrent callers create the AudioManager only once.
                   synchronized (this) {
                       if (mAudioManager == null) {
                           mAudioManager = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
                       }
                       try {
                           // looks up the vendor FM query for the running SDK level
                           Class<?> c = Class.forName("android.media.AudioManager");
                           // The method name depends on SDK level: isFmActive for 15, isFMActive
                           // for 16 and 17. A missing method only prints a stack trace, and key
                           // handling continues.
                           switch(sdkVersionNum){
                               case 15:
                                   c.getMethod("isFmActive");
                                   break;
                               case 16:
                               case 17:
                                   c.getMethod("isFMActive");
                                   break;
                               default:
                                   break;
                           }
                       } catch (Exception e) {
                           e.printStackTrace();
                       }
                   }
                   // Volume changes apply only while music plays, and flags of 0 show no volume
                   // UI. Example: VOLUME_UP gives ADJUST_RAISE. The key is consumed either way.
                   if (mAudioManager.isMusicActive()) {
                       mAudioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC,
                               keyCode == KeyEvent.KEYCODE_VOLUME_UP ? AudioManager.ADJUST_RAISE : AudioManager.ADJUST_LOWER,
                                   0);
                   }
                   return true;
               }
               case KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE: {
                   if (mTelephonyManager == null) {
                       mTelephonyManager = (TelephonyManager)getContext().getSystemService(Context.TELEPHONY_SERVICE);
                   }
                   if (mTelephonyManager != null) {
                       // During a ringing or active call, play/pause is consumed without being
                       // sent.
                       if (mTelephonyManager.getCallState() != TelephonyManager.CALL_STATE_IDLE) {
                           return true;
                       }
                   }
                   // not in a call: dispatch like the other media keys
               }
               case KeyEvent.KEYCODE_MEDIA_PREVIOUS:
               case KeyEvent.KEYCODE_MEDIA_REWIND:
               case KeyEvent.KEYCODE_MEDIA_FAST_FORWARD:
               case KeyEvent.KEYCODE_MEDIA_STOP:
               case KeyEvent.KEYCODE_MEDIA_NEXT:
               case KeyEvent.KEYCODE_HEADSETHOOK: {
                   // Media buttons are forwarded only once the system is ready and the audio
                   // service is registered; a failure is logged and the key is still consumed.
                   if (ActivityManagerNative.isSystemReady()) {
                       IAudioService audioService = IAudioService.Stub.asInterface(ServiceManager.checkService(Context.AUDIO_SERVICE));
                       if (audioService != null) {
                           try {
                               MediaSessionLegacyHelper.getHelper(getContext()).sendMediaButtonEvent(event, true);
                           } catch (RuntimeException e) {
                               Log.e(TAG, "dispatchMediaKeyEvent threw exception " + e);
                           }
                       }
                   }
                   return true;
               }
               // Other down keys are left to normal dispatch.
               default: {
                   return false;
               }
           }
       } else if (event.getAction() == KeyEvent.ACTION_UP) {
           // Up events for the media keys and mute are forwarded the same way; volume key up
           // events are not listed, so they return false and reach the view hierarchy.
           switch (keyCode) {
               case KeyEvent.KEYCODE_HEADSETHOOK:
               case KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE:
               case KeyEvent.KEYCODE_MEDIA_STOP:
               case KeyEvent.KEYCODE_MEDIA_NEXT:
               case KeyEvent.KEYCODE_MEDIA_PREVIOUS:
               case KeyEvent.KEYCODE_MEDIA_REWIND:
               case KeyEvent.KEYCODE_MEDIA_FAST_FORWARD:
               case KeyEvent.KEYCODE_MUTE:
                   if (ActivityManagerNative.isSystemReady()) {
                       IAudioService audioService = IAudioService.Stub.asInterface(ServiceManager.checkService(Context.AUDIO_SERVICE));
                       if (audioService != null) {
                           try {
                               MediaSessionLegacyHelper.getHelper(getContext()).sendMediaButtonEvent(event, true);
                           } catch (RuntimeException e) {
                               Log.e(TAG, "dispatchMediaKeyEvent threw exception " + e);
                           }
                       }
                   }
                   return true;
           }
       }
       
       return false;
   }
   
   public void pokeWakelock(int millis) { 
       synchronized(this) { 
           Log.d(TAG, "pokeWakelock(" + millis + ")");
           // On SDK 17 and later with a PowerManager, user activity is reported so the normal
           // screen timeout restarts, and no wake lock is taken.
           if(OppoLockScreenService.getSDKVersionNumber() >= 17 && mPM != null) {
               mPM.userActivity(SystemClock.uptimeMillis(), false);
           }else {
               // Acquires the lock, drops any pending timeout, and tags a new one with an
               // incremented sequence. Example: pokes at 0 s and 3 s leave only the sequence-2
               // message, which releases the lock at 11 s.
               mWakeLock.acquire(); 
               mHandler.removeMessages(TIMEOUT); 
               mWakelockSequence++; 

               Message msg = mHandler.obtainMessage(TIMEOUT, mWakelockSequence, 0); 
               mHandler.sendMessageDelayed(msg, millis); 
           }
       } 
   } 
   
   /**
    * Incremented on each pre-17 poke; only a timeout whose arg1 equals it can release the lock.
    */
   private int mWakelockSequence; 

   private void handleTimeout(int seq) { 
       synchronized(this) { 
           Log.d(TAG, "handleTimeout"); 
           // A stale timeout with an older sequence is ignored; because the lock is not reference
           // counted, one release drops it entirely.
           if (seq == mWakelockSequence) { 
                   mWakeLock.release(); 
           } 
       } 
   } 
   
   
   public void handleScreenOn() {
   }

   public void handleScreenOff() {
   }
   
   public boolean dispatchTouchEvent(MotionEvent event) {

       // Every touch event, moves included, restarts the eight-second window before normal
       // dispatch.
       pokeWakelock(SHOWLOCKSCREEN_TIME);
       return super.dispatchTouchEvent(event);
   }

    public void setKeyLongPressListener(KeyLongPressListener keyLongPressListener) {
        // Replaces any previous listener; null turns the long-press path off.
        mKeyLongPressListener = keyLongPressListener;
    }
    
    public void setKeyPressListener(KeyPressListener keyPressListener) {
        // Replaces any previous listener; null sends every key straight to media handling.
        mKeyPressListener = keyPressListener;
    }
    
    /**
     * Returning true from either method consumes the event before media and long-press handling.
     */
    public interface KeyPressListener {
        public boolean onKeyDown(KeyEvent keyEvent);
        public boolean onKeyUp(KeyEvent keyEvent);
    }
    
    /**
     * Called only for events flagged FLAG_LONG_PRESS that no earlier step consumed; its result
     * becomes dispatchKeyEvent's result.
     */
    public interface KeyLongPressListener {
        public boolean onKeyLongPress(KeyEvent keyEvent);
    }
}
