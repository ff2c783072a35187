package com.nearme.LockScreenGlassBoard;

import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.ContentObserver;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.net.Uri;
import android.os.BatteryManager;
import android.os.Handler;
import android.provider.CallLog;
import android.provider.MediaStore;
import android.provider.Telephony;
import android.text.format.DateFormat;
import android.util.Log;

import com.oppo.keyguard.OppoLockScreenService;
import com.oppo.lockdateformat.LockDateFormat;
import com.oppo.music.MusicPlayer;

import java.util.Date;

/**
 * The GlassBoard lock screen, the lock-screen APK service that the lock manager binds by the action
 * com.nearme.LockScreenGlassBoard.OppoLockScreenGlassBoard. It shows LockScreenView inside a
 * LockScreenViewHost, answers the view's FinishCallBack (sound mode, unlock, music, date, missed
 * events) and ILockScreenInfo (battery), and passes screen on and off on to the view.
 */
public class OppoLockScreenGlassBoard extends OppoLockScreenService implements
        LockScreenView.FinishCallBack, LockScreenView.ILockScreenInfo {

    private static final String TAG = "OppoLockScreenGlassBoard";

    private LockScreenView mLockScreenView;
    private MusicPlayer mMusicPlayer;
    private AudioManager mAudioManager;

    private int mBatteryStatus = BatteryManager.BATTERY_STATUS_UNKNOWN;
    private int mBatteryLevel = 0;

    private final BroadcastReceiver mBatteryReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            readBattery(intent);
            // mLockScreenView is created in onCreate before this receiver is registered, so it is
            // set here.
            mLockScreenView.onRefreshBatteryInfo(mBatteryStatus, mBatteryLevel);
        }
    };

    /** Missed calls and unread messages change in their providers. */
    private final ContentObserver mMissedEventObserver = new ContentObserver(new Handler()) {
        @Override
        public void onChange(boolean selfChange) {
            // The observer's Handler takes the looper of the thread that built this service, so
            // this runs there, provider queries included.
            updateMissCall();
        }
    };

    /**
     * Every change except a disconnect redraws the music screen from the player's current state.
     */
    private final MusicPlayer.IMusicStateChangeListener mMusicListener = new MusicPlayer.IMusicStateChangeListener() {
        @Override
        public void onMusicServiceConnected() {
            mLockScreenView.updateMusicScreen();
        }

        @Override
        public void onMusicServiceDisconnected() {
            mLockScreenView.setMusicGone();
        }

        @Override
        public void onPlayStatechanged() {
            mLockScreenView.updateMusicScreen();
        }

        @Override
        public void onMetaChanged() {
            mLockScreenView.updateMusicScreen();
        }

        @Override
        public void OnMusicQueueChanged() {
            mLockScreenView.updateMusicScreen();
        }

        @Override
        public void OnMusicPlaybackCompleted() {
            mLockScreenView.updateMusicScreen();
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        mAudioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        // LockDateFormat reads the context given to its constructor.
        new LockDateFormat(this);
        mMusicPlayer = MusicPlayer.getMusicPlayer(this);

        setShowWallpaer(true);
        LockScreenViewHost host = new LockScreenViewHost(this);
        mLockScreenView = new LockScreenView(this, this, this);
        host.addView(mLockScreenView);
        setContentView(host);

        // The view is built first because every listener, receiver and observer registered below
        // calls into mLockScreenView.
        mMusicPlayer.setIMusicStateChangeListener(mMusicListener);
        // ACTION_BATTERY_CHANGED is sticky: the last value comes back at once, or null if none was
        // sent yet.
        Intent battery = registerReceiver(mBatteryReceiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        if (battery != null) {
            readBattery(battery);
        }
        // true: a change to a single row under the URI is reported too.
        getContentResolver().registerContentObserver(CallLog.Calls.CONTENT_URI, true, mMissedEventObserver);
        getContentResolver().registerContentObserver(Telephony.Sms.Inbox.CONTENT_URI, true, mMissedEventObserver);
    }

    @Override
    public void onDestroy() {
        unregisterReceiver(mBatteryReceiver);
        // One call removes the observer from both URIs it was registered on.
        getContentResolver().unregisterContentObserver(mMissedEventObserver);
        mMusicPlayer.recycle();
        super.onDestroy();
    }

    private void readBattery(Intent intent) {
        mBatteryStatus = intent.getIntExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_UNKNOWN);
        int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);
        int scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, 100);
        // A percentage: level 150 of scale 200 gives 75; without a positive scale the raw level is
        // kept.
        mBatteryLevel = scale > 0 ? level * 100 / scale : level;
    }

    @Override
    public void onResume() {
        mLockScreenView.onResume();
    }

    @Override
    public void onPause() {
        mLockScreenView.onPause();
    }

    @Override
    public void handleScreenOn() {
        super.handleScreenOn();
        mLockScreenView.handleScreenOn();
    }

    @Override
    public void handleScreenOff() {
        super.handleScreenOff();
        mLockScreenView.handleScreenOff();
    }

    @Override
    public void onScreenTurnedOn() {
        mLockScreenView.onScreenOnCall();
    }

    @Override
    public void onScreenTurnedOff() {
        mLockScreenView.onScreenOffCall();
    }

    // ILockScreenInfo

    @Override
    public int getBatteryStatus() {
        return mBatteryStatus;
    }

    @Override
    public int getBatteryLevel() {
        return mBatteryLevel;
    }

    // FinishCallBack

    @Override
    public boolean isSilentMode() {
        // Vibrate counts as silent too, so ChangeSoundMode from vibrate goes to normal.
        return mAudioManager.getRingerMode() != AudioManager.RINGER_MODE_NORMAL;
    }

    @Override
    public void ChangeSoundMode() {
        // Switches only between normal and silent; vibrate is never set here.
        mAudioManager.setRingerMode(isSilentMode() ? AudioManager.RINGER_MODE_NORMAL
                : AudioManager.RINGER_MODE_SILENT);
    }

    @Override
    public void startCamera() {
        startAndUnlock(new Intent(MediaStore.INTENT_ACTION_STILL_IMAGE_CAMERA));
    }

    @Override
    public void startMessage() {
        startAndUnlock(Intent.makeMainSelectorActivity(Intent.ACTION_MAIN, Intent.CATEGORY_APP_MESSAGING));
    }

    @Override
    public void startCallprocess() {
        startAndUnlock(new Intent(Intent.ACTION_VIEW, CallLog.Calls.CONTENT_URI));
    }

    @Override
    public void startMusicPlayer() {
        startAndUnlock(Intent.makeMainSelectorActivity(Intent.ACTION_MAIN, Intent.CATEGORY_APP_MUSIC));
    }

    private void startAndUnlock(Intent intent) {
        // Starting an activity from a service context requires a new task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Log.w(TAG, "no activity for " + intent);
        }
        // The lock is released even when no activity could be started.
        keyguardDone();
    }

    /** Counts the missed calls not yet seen and the unread messages, and shows them. */
    @Override
    public void updateMissCall() {
        // NEW = 1 keeps only the missed calls the user has not yet seen.
        int calls = count(CallLog.Calls.CONTENT_URI, CallLog.Calls.TYPE + " = ? AND " + CallLog.Calls.NEW + " = ?",
                new String[] { String.valueOf(CallLog.Calls.MISSED_TYPE), "1" });
        // READ = 0 selects the unread messages.
        int messages = count(Telephony.Sms.Inbox.CONTENT_URI, Telephony.Sms.READ + " = ?", new String[] { "0" });
        // The order is messages first, then calls.
        mLockScreenView.onDisplayMissCall(messages, calls, 0);
    }

    /**
     * Gives 0 when the provider returns no cursor or refuses access; the cursor is closed either
     * way.
     */
    private int count(Uri uri, String selection, String[] args) {
        int count = 0;
        Cursor cursor = null;
        try {
            cursor = getContentResolver().query(uri, null, selection, args, null);
            if (cursor != null) {
                count = cursor.getCount();
            }
        } catch (SecurityException e) {
            Log.w(TAG, "cannot read " + uri, e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return count;
    }

    @Override
    public void FinishedUnlock() {
        keyguardDone();
    }

    /** Back in portrait the lock screen reads battery, missed events and music again. */
    @Override
    public void reSetKeyguardStatus() {
        // A null receiver only reads the sticky battery intent; nothing is registered.
        Intent battery = registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        if (battery != null) {
            readBattery(battery);
        }
        mLockScreenView.initLockScreenView();
    }

    @Override
    public boolean isPlaying() {
        return mMusicPlayer.isPlaying();
    }

    @Override
    public boolean playMusic() {
        return mMusicPlayer.play();
    }

    @Override
    public boolean pauseMusic() {
        return mMusicPlayer.pause();
    }

    @Override
    public boolean playPrevsMusic() {
        return mMusicPlayer.prev();
    }

    @Override
    public boolean playNextMusic() {
        return mMusicPlayer.next();
    }

    @Override
    public String getDate() {
        return DateFormat.format(LockDateFormat.getDateFormatString(), new Date()).toString();
    }

    @Override
    public String getTrackName() {
        return mMusicPlayer.getTrackName();
    }

    @Override
    public String getArtistName() {
        return mMusicPlayer.getArtistName();
    }

    @Override
    public Bitmap getAlbumCover() {
        return mMusicPlayer.getAlbumCover();
    }
}
