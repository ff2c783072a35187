/*
 * Wraps a bound playback service for a client screen. Each control or query first asks for a bind
 * when no binder is held and no bind is pending. It forwards to the static service helpers only
 * once a binder has arrived, and otherwise returns false, 0 or null. Service broadcasts and
 * connection callbacks become Handler messages, so the state and bind listeners run on the thread
 * that built the instance. Cover art and lyric paths come back from an asynchronous request
 * manager. Single-item results go to one listener and multi-item results to another, with
 * thumbnails decoded from files. One shared instance is kept per Context, and recycle drops the
 * listeners, the receiver, the context and the request manager.
 */
package com.oppo.music;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;

import com.oppo.music.manager.AsyncRequestManager;
import com.oppo.music.manager.LyricRequest;
import com.oppo.music.manager.Request;
import com.oppo.music.manager.ThumbRequest;
import com.oppo.music.media.LocalTrack;
import com.oppo.music.media.Playlist;
import com.oppo.music.media.PlaylistItem;
import com.oppo.music.media.RemoteTrack;
import com.oppo.music.media.Track;
import com.oppo.music.utils.MyLog;
import com.oppo.music.utils.PlayServiceUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class MusicPlayer {

	private static final String ACTION_SHUTDOWN = "oppo.intent.action.ACTION_SHUTDOWN";

	/**
	 * Threshold in milliseconds that prev uses to choose between going to the previous track and
	 * restarting the current one.
	 */
	private final int FIVE_SECONDS = 5000;

	private static final String TAG = "LockScreenMusicPlayer";

	/**
	 * Static, so it is shared by every instance; getMusicPlayer compares it by reference to decide
	 * whether to build a new instance.
	 */
	private static Context mContext = null;

	private static MusicPlayer mMusicPlayer = null;

	private static final String PLAYSTATE_CHANGED = "com.oppo.music.service.playstate_changed";

	private static final String META_CHANGED = "com.oppo.music.service.meta_changed";

	public static final String QUEUE_CHANGED = "com.oppo.music.service.queue_changed";

	public static final String PLAYBACK_COMPLETE = "com.oppo.music.service.playback_complete";

	private IMusicStateChangeListener mIMusicStateChangeListener;

	private IMusicBindResultListener mIMusicBindResultListener;

	private IMusicThumbLyricUpdatedListener mIMusicThumbLyricUpdatedListener;

	private IMusicMutilsThumbLyricUpdatedListener mIMusicMutilsThumbLyricUpdatedListener;

	/**
	 * Turns each service broadcast into a Handler message so listeners run on the Handler's
	 * thread. The shutdown action is the exception: it calls end directly on the receiver's
	 * thread.
	 */
	private BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			final String strAction = intent.getAction();
			if (DEBUG) {
				MyLog.d(TAG, "onReceive strAction = " + strAction);
				MyLog.d(TAG, "changeMusic");
			}
			if (PLAYSTATE_CHANGED.equals(strAction)) {
				mHandler.sendEmptyMessage(PLAYSTATE_CHANGED_HANDLER);
			} else if (META_CHANGED.equals(strAction)) {
				mHandler.sendEmptyMessage(META_CHANGED_HANDLER);
			} else if (ACTION_SHUTDOWN.equals(strAction)) {
				end();
			} else if (QUEUE_CHANGED.equals(strAction)) {
				// Removing the pending message before posting a delayed one debounces bursts.
				// Three queue broadcasts 100 ms apart produce a single callback 500 ms after the
				// last one.
				mHandler.removeMessages(MUSIC_QUEUE_CHANGED);
				mHandler.sendEmptyMessageDelayed(MUSIC_QUEUE_CHANGED, 500);
			} else if (PLAYBACK_COMPLETE.equals(strAction)) {
				mHandler.sendEmptyMessage(MUSIC_PLAYBACK_COMPLETE);
			}
		}
	};

	/**
	 * Handler message codes; each must stay distinct, because handleMessage switches on them.
	 */
	private static final int PLAYSTATE_CHANGED_HANDLER = 1;

	private static final int META_CHANGED_HANDLER = 2;

	private static final int MUSIC_SERVICE_DISCONNECTED = 3;

	private static final int MUSIC_SERVICE_Bind_SUCCESS = 4;

	private static final int MUSIC_SERVICE_Bind_FAILED = 5;

	private static final int MUSIC_QUEUE_CHANGED = 6;
	
	private static final int MUSIC_PLAYBACK_COMPLETE = 7;
	
	/**
	 * Created during field initialization, so it binds to the Looper of the thread that constructs
	 * the MusicPlayer. Constructing on a thread without a Looper makes this Handler constructor
	 * throw.
	 */
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case PLAYSTATE_CHANGED_HANDLER:
				handlePlayStateChanged();
				break;
			case META_CHANGED_HANDLER:
				handleMetaChanged();
				break;
			case MUSIC_SERVICE_DISCONNECTED:
				// A disconnect also falls through to report a failed bind.
				handleMusicServiceDisconnected();
			case MUSIC_SERVICE_Bind_FAILED:
				handleMusicServiceBindResult(false);
				break;
			case MUSIC_SERVICE_Bind_SUCCESS:
				handleMusicServiceBindResult(true);
				break;
			case MUSIC_QUEUE_CHANGED:
				handleMusicQueueChanged();
				break;
			case MUSIC_PLAYBACK_COMPLETE:
				handleMusicPlaybackCompleted();
				break;
			default:
				break;
			}
		}
	};

	/**
	 * Non-null only after onServiceConnected delivered a binder; this is the sole test
	 * isBindSucceed uses.
	 */
	private IBinder mIBinder = null;

	/**
	 * True while a bind request was accepted but no connection callback has arrived yet. It keeps
	 * isNeedToBind from issuing a second bind in that window.
	 */
	private boolean mHaveBinded = false; 

	/**
	 * Guards unRegRecv, because unregistering a receiver that is not registered makes
	 * unregisterReceiver throw.
	 */
	private boolean mRegistered = false;

	private boolean DEBUG = true;

	/**
	 * Binds and registers the receiver as soon as the instance exists; the request manager is
	 * fetched last, so it is not yet set while those two run.
	 */
	private MusicPlayer(Context c) {
		mContext = c;
		begin();
		regRecv();
		mRequestManager = AsyncRequestManager.getInstance();
	}

	private void handleMusicServiceDisconnected() {
		if (mIMusicStateChangeListener != null) {
			mIMusicStateChangeListener.onMusicServiceDisconnected();
		}
		return;
	}

	private void handleMusicServiceBindResult(boolean isSuccess) {
		if (mIMusicBindResultListener != null) {
			mIMusicBindResultListener.onMusicBindResult(isSuccess);
		}
		return;
	}

	private void handlePlayStateChanged() {
		if (mIMusicStateChangeListener != null) {
			mIMusicStateChangeListener.onPlayStatechanged();
		}
		return;
	}

	private void handleMetaChanged() {
		if (mIMusicStateChangeListener != null) {
			mIMusicStateChangeListener.onMetaChanged();
		}
		return;
	}

	private void handleMusicQueueChanged() {
		if (mIMusicStateChangeListener != null) {
			mIMusicStateChangeListener.OnMusicQueueChanged();
		}
		return;
	}

	private void handleMusicPlaybackCompleted() {
		if (mIMusicStateChangeListener != null) {
			mIMusicStateChangeListener.OnMusicPlaybackCompleted();
		}
		return;
	}

	private void handleMusicThumbUpdated(Bitmap bm) {
		if (mIMusicThumbLyricUpdatedListener != null) {
			mIMusicThumbLyricUpdatedListener.onMusicThumbUpdated(bm);
		}
	}

	private void handleMusicLyricUpdated(String lyric) {
		if (mIMusicThumbLyricUpdatedListener != null) {
			mIMusicThumbLyricUpdatedListener.onMusicLyricUpdated(lyric);
		}
	}

	private void handleMusicMutilsThumbUpdated(Map<PlaylistItem, Bitmap> thumbMap, PlaylistItem[] itemQueue) {
		if (mIMusicMutilsThumbLyricUpdatedListener != null) {
			mIMusicMutilsThumbLyricUpdatedListener.onMusicMutilsThumbUpdated(thumbMap, itemQueue);
		}
	}

	private void handleMutilsMusicLyricUpdated(Map<PlaylistItem, String> lyricMap, PlaylistItem[] itemQueue) {
		if (mIMusicMutilsThumbLyricUpdatedListener != null) {
			mIMusicMutilsThumbLyricUpdatedListener.onMusicMutilsLyricUpdated(lyricMap, itemQueue);
		}
	}

	/**
	 * Builds a new instance when none exists or when the given Context is a different object from
	 * the stored one, even if the two are equal. The constructor then overwrites the static
	 * context. Synchronized so two threads cannot both see null and each build one.
	 */
	public synchronized static MusicPlayer getMusicPlayer(Context c) {
		if (mMusicPlayer == null || mContext != c) {
			mMusicPlayer = new MusicPlayer(c);
		}
		MyLog.d(TAG, "MusicPlayer version number ---0006---");
		return mMusicPlayer;
	}

	/**
	 * Called from handleMessage, so these callbacks run on the Handler's thread, not the broadcast
	 * or binder thread.
	 */
	public interface IMusicStateChangeListener {
		public void onMusicServiceConnected();

		public void onMusicServiceDisconnected();

		public void onPlayStatechanged();

		public void onMetaChanged();

		public void OnMusicQueueChanged();

		public void OnMusicPlaybackCompleted();
	}

	/**
	 * Gets true once a binder arrives. It gets false for a null binder and also after a
	 * disconnect, through the fall-through in handleMessage.
	 */
	public interface IMusicBindResultListener {
		public void onMusicBindResult(boolean result);
	}

	public interface IMusicThumbLyricUpdatedListener {
		public void onMusicThumbUpdated(Bitmap CoverBitmap);

		public void onMusicLyricUpdated(String path);
	}

	/**
	 * The thumb map holds only items whose image decoded, while itemQueue is the full requested
	 * queue, so a receiver can tell which items got nothing.
	 */
	public interface IMusicMutilsThumbLyricUpdatedListener {
		public void onMusicMutilsThumbUpdated(Map<PlaylistItem, Bitmap> thumbMap, PlaylistItem[] itemQueue);

		public void onMusicMutilsLyricUpdated(Map<PlaylistItem, String> lyricMap, PlaylistItem[] itemQueue);
	}

	public void setIMusicStateChangeListener(IMusicStateChangeListener musicStateChangeListener) {
		mIMusicStateChangeListener = musicStateChangeListener;
		return;
	}

	public void setIMusicBindResultListener(IMusicBindResultListener musicBindResultListener) {
		mIMusicBindResultListener = musicBindResultListener;
		return;
	}

	public void setIMusicThumbLyricUpdatedListener(IMusicThumbLyricUpdatedListener ThumbLyricUpdatedListener) {
		mIMusicThumbLyricUpdatedListener = ThumbLyricUpdatedListener;
		return;
	}

	public void setIMusicMutilsThumbLyricUpdatedListener(IMusicMutilsThumbLyricUpdatedListener ThumbLyricUpdatedListener) {
		mIMusicMutilsThumbLyricUpdatedListener = ThumbLyricUpdatedListener;
		return;
	}

	/**
	 * Registers unconditionally on each call and then marks the receiver as registered.
	 */
	private void regRecv() {
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction(META_CHANGED);
		intentFilter.addAction(PLAYSTATE_CHANGED);
		intentFilter.addAction(QUEUE_CHANGED);
		intentFilter.addAction(ACTION_SHUTDOWN);
		intentFilter.addAction(PLAYBACK_COMPLETE);
		mContext.registerReceiver(mBroadcastReceiver, intentFilter);
		mRegistered = true;
		return;
	}

	private void unRegRecv() {
		if (mRegistered) {
			mContext.unregisterReceiver(mBroadcastReceiver);
			mRegistered = false;
		}
		return;
	}

	/**
	 * onResume and onPause must stay paired. An onPause without a registered receiver does
	 * nothing, but registering it twice delivers each broadcast twice.
	 */
	public void onResume() {
		regRecv();
	}

	public void onPause() {
		unRegRecv();
	}

	/**
	 * Clearing the binder and the pending flag makes isNeedToBind true again, so the next control
	 * call rebinds. The shutdown broadcast also lands here.
	 */
	public void end() {
		PlayServiceUtils.unbindService(mContext);
		mIBinder = null;
		mHaveBinded = false;
	}

	/**
	 * Every control and query follows this pattern. The connection callback arrives later than
	 * bindToService returns, so a call that itself triggers the bind finds no binder yet and
	 * returns false.
	 */
	public boolean play() {
		if (isNeedToBind()) {
			begin();
		}
		if (!isBindSucceed()) {
			return false;
		}
		PlayServiceUtils.play();
		return true;
	}

	public boolean pause() {
		if (isNeedToBind()) {
			begin();
		}
		if (!isBindSucceed()) {
			return false;
		}
		PlayServiceUtils.pause();
		return true;
	}

	public boolean next() {
		MyLog.d(TAG, "next, start!");
		if (isNeedToBind()) {
			begin();
		}
		if (!isBindSucceed()) {
			return false;
		}
		PlayServiceUtils.next();
		MyLog.d(TAG, "next, end!");
		return true;
	}

	public boolean prev() {
		MyLog.d(TAG, "prev, start!");
		if (isNeedToBind()) {
			begin();
		}
		if (!isBindSucceed()) {
			return false;
		}
		// A position of 3200 ms goes to the previous track, while 12000 ms seeks to 0 and resumes
		// playback of the same track.
		if (PlayServiceUtils.getCurrentPosition() < FIVE_SECONDS) {
			PlayServiceUtils.previous();
		} else {
			PlayServiceUtils.seekTo(0);
			PlayServiceUtils.play();
		}
		MyLog.d(TAG, "prev, end!");
		return true;
	}

	public boolean stop() {
		if (isNeedToBind()) {
			begin();
		}
		if (!isBindSucceed()) {
			return false;
		}
		PlayServiceUtils.stop();
		return true;
	}

	public void seekTo(int msec) {
		if (isNeedToBind()) {
			begin();
		}
		if (isBindSucceed()) {
			PlayServiceUtils.seekTo(msec);
		}
	}
	
	/**
	 * Returns 0 when no binder is held, which callers cannot tell apart from a real zero reading.
	 */
	public long getBufferingPercent(){
		if (isNeedToBind()) {
			begin();
		}
		if (!isBindSucceed()) {
			return 0;
		}
		return PlayServiceUtils.getBufferingPercent();
	}
	
	public int getCueInnerPosition() {
		if (isNeedToBind()) {
			begin();
		}
		if (!isBindSucceed()) {
			return 0;
		}
		return PlayServiceUtils.getCueInnerPosition();
	}
	
	public Track getCurrentCueTrack(Context context) {
		if (isNeedToBind()) {
			begin();
		}
		if (!isBindSucceed()) {
			return null;
		}
		return PlayServiceUtils.getCurrentCueTrack(context);
	}

	/**
	 * Returns null when unbound but an empty string when bound with no track or no name, so the
	 * two cases stay distinguishable. getCurTrack repeats the bind check.
	 */
	public String getTrackName() {
		if (isNeedToBind()) {
			begin();
		}
		if (!isBindSucceed()) {
			return null;
		}
		MyLog.d(TAG, "getTrackName, start!");
		String trackName = null;
		Track t = getCurTrack();
		if (null != t) {
			trackName = t.getTrackName();
		}
		MyLog.d(TAG, "getTrackName, end!");
		if (trackName == null) {
			trackName = "";
		}
		return trackName;
	}

	public String getArtistName() {
		if (isNeedToBind()) {
			begin();
		}
		if (!isBindSucceed()) {
			return null;
		}
		MyLog.d(TAG, "getArtistName, start!");
		String artistName = null;
		Track t = getCurTrack();
		if (null != t) {
			artistName = t.getArtistName();
			// The literal "<unknown>" and a missing name are both replaced by the service's own
			// unknown-artist string. If the track itself is null, the result falls through to the
			// empty string below.
			if (artistName == null || artistName.equals("<unknown>")) {
				artistName = PlayServiceUtils.getArtistUnknownString();
			}
		}
		MyLog.d(TAG, "getArtistName, end!");
		if (artistName == null) {
			artistName = "";
		}
		return artistName;
	}

	public String getAlbumName() {
		if (isNeedToBind()) {
			begin();
		}
		if (!isBindSucceed()) {
			return null;
		}
		MyLog.d(TAG, "getAlbumName, start!");
		String albmumName = null;
		Track t = getCurTrack();
		if (null != t) {
			albmumName = t.getAlbumName();
			// Same rule as the artist name, using the service's unknown-album string.
			if (albmumName == null || albmumName.equals("<unknown>")) {
				albmumName = PlayServiceUtils.getAlbumUnknownString();
			}
		}
		MyLog.d(TAG, "getAlbumName, end!");
		if (albmumName == null) {
			albmumName = "";
		}
		return albmumName;
	}

	public long getAudioId() {
		if (isNeedToBind()) {
			begin();
		}
		if (!isBindSucceed()) {
			return 0;
		}
		return PlayServiceUtils.getCurrentTrackID();
	}

	public Bitmap getAlbumCover() {
		return null;
	}

	public int getQueuePosition() {
		if (isNeedToBind()) {
			begin();
		}
		if (!isBindSucceed()) {
			return 0;
		}
		return PlayServiceUtils.getPlaylistCurrentPosition();
	}

	public long position() {
		if (isNeedToBind()) {
			begin();
		}
		if (!isBindSucceed()) {
			return 0;
		}
		return PlayServiceUtils.getCurrentPosition();
	}

	public long duration() {
		if (isNeedToBind()) {
			begin();
		}
		if (!isBindSucceed()) {
			return 0;
		}
		return PlayServiceUtils.getDuration();
	}

	public int getPlayMode() {
		if (isNeedToBind()) {
			begin();
		}
		if (!isBindSucceed()) {
			return 0;
		}
		return PlayServiceUtils.getPlayMode();
	}

	public void setPlayMode(int shufflemode) {
		if (isNeedToBind()) {
			begin();
		}
		if (isBindSucceed()) {
			PlayServiceUtils.setPlayMode(shufflemode);
		}
	}

	public String getLyricPath() {
		if (isNeedToBind()) {
			begin();
		}
		if (!isBindSucceed()) {
			return null;
		}
		// Asks the service for the lyric path of whatever item is current at the moment of the
		// call.
		return PlayServiceUtils.getLyricPath(PlayServiceUtils.getCurrentPlaylistItem());
	}

	/**
	 * For a cue sheet, the path comes from the inner track that getCurTrack resolves.
	 */
	public final String getPath() {
		if (isNeedToBind()) {
			begin();
		}
		if (!isBindSucceed()) {
			return null;
		}
		String path = null;
		Track t = getCurTrack();
		if (null != t) {
			path = t.getAbsolutePath();
		}
		return path;
	}

	public final int getQueueLength() {
		if (isNeedToBind()) {
			begin();
		}
		if (!isBindSucceed()) {
			return 0;
		}
		return PlayServiceUtils.getPlaylistLength();
	}

	public boolean isPlaying() {
		if (isNeedToBind()) {
			begin();
		}
		if (!isBindSucceed()) {
			return false;
		}
		return PlayServiceUtils.isPlaying();
	}

	/**
	 * Builds a fresh Track on every call from the service's current queue position. A null item or
	 * a type other than 0 or 1 yields null.
	 */
	public Track getCurTrack() {
		if (isNeedToBind()) {
			begin();
		}
		if (!isBindSucceed()) {
			return null;
		}
		Track track = null;
		int queuePos = PlayServiceUtils.getPlaylistCurrentPosition();
		PlaylistItem item = PlayServiceUtils.getPlaylistItem(queuePos);
		MyLog.d(TAG, "updateTrackInfo() item=" + item);
		if (item != null) {
			// type 0 is a local track, type 1 a remote one
			if (item.getType() == 0) {
				track = new LocalTrack(mContext, item);
			} else if (item.getType() == 1) {
				track = new RemoteTrack(mContext, item);
			}
		}
		// A cue-sheet local track is swapped for its inner track at the service's cue inner
		// position. The result is whatever getCueTrack returns for that index.
		if (track != null && track instanceof LocalTrack && ((LocalTrack) track).isCueTrack()) {
			int cuePos = PlayServiceUtils.getCueInnerPosition();
			track = ((LocalTrack) track).getCueTrack(cuePos);
		}
		return track;
	}

	/**
	 * Records whether the bind request was accepted; true here only means a connection callback is
	 * pending.
	 */
	private boolean begin() {
		mHaveBinded = BindService();
		return mHaveBinded;
	}

	private boolean BindService() {
		MyLog.v(TAG, "doBindService\t ");
		return PlayServiceUtils.bindToService(mContext, mConnection);

	}

	/**
	 * Both outcomes of onServiceConnected clear the pending flag. On success the binder is stored;
	 * on a null binder, isNeedToBind becomes true and the next call retries the bind.
	 */
	private ServiceConnection mConnection = new ServiceConnection() {

		@Override
		public void onServiceConnected(ComponentName name, IBinder service) {
			if (service == null) {
				MyLog.d("TestZag", "intialFinished false");
				mHandler.sendEmptyMessage(MUSIC_SERVICE_Bind_FAILED);
			} else {
				mIBinder = service;
				mHandler.sendEmptyMessage(MUSIC_SERVICE_Bind_SUCCESS);
				MyLog.d("TestZag", "intialFinished true");
			}
			// After success mIBinder is non-null, so this line changes nothing there. After a null
			// binder it is what lets a later call bind again.
			mHaveBinded = false;
			return;
		}

		@Override
		public void onServiceDisconnected(ComponentName name) {
			MyLog.e(TAG, "onServiceDisconnected,unbindService \t ");
			if (null != mContext) {
				// Unbinding here and clearing both fields means the next control call starts a
				// fresh bind through begin.
				PlayServiceUtils.unbindService(mContext);
			}
			mIBinder = null;
			mHaveBinded = false;
			// The DISCONNECTED message falls through in handleMessage, so listeners hear both a
			// disconnect and a failed bind result.
			mHandler.sendEmptyMessage(MUSIC_SERVICE_DISCONNECTED);
			return;
		}
	};

	public Playlist getPlaylist() {
		if (isNeedToBind()) {
			begin();
		}
		if (!isBindSucceed()) {
			return null;
		}
		return PlayServiceUtils.getPlaylist();
	}

	public PlaylistItem getCurrentPlaylistItem() {
		if (isNeedToBind()) {
			begin();
		}
		if (!isBindSucceed()) {
			return null;
		}
		return PlayServiceUtils.getCurrentPlaylistItem();
	}

	public PlaylistItem getPlaylistItem(int position) {
		if (isNeedToBind()) {
			begin();
		}
		if (!isBindSucceed()) {
			return null;
		}
		return PlayServiceUtils.getPlaylistItem(position);
	}

	public void setPlaylistCurrentPosition(int position) {
		if (isNeedToBind()) {
			begin();
		}
		if (isBindSucceed()) {
			PlayServiceUtils.setPlaylistCurrentPosition(position);
		}
	}

	/**
	 * Clears only the state-change and bind listeners; the thumb and lyric listeners stay set. The
	 * service binding is not released here, since end does that. Because the static context
	 * becomes null, the next getMusicPlayer call with any non-null Context builds a new instance.
	 */
	public void recycle() {
		if (mIMusicStateChangeListener != null) {
			mIMusicStateChangeListener = null;
		}
		if (mIMusicBindResultListener != null) {
			mIMusicBindResultListener = null;
		}
		if (mBroadcastReceiver != null) {
			unRegRecv();
			mBroadcastReceiver = null;
		}
		if (mContext != null) {
			mContext = null;
		}
		if (mRequestManager != null) {
			mRequestManager.destroy();
			mRequestManager = null;
		}
	}

	/**
	 * Obtained from AsyncRequestManager.getInstance in the constructor and destroyed in recycle.
	 * After recycle it is null, so the single-item update methods skip their request.
	 */
	private AsyncRequestManager mRequestManager;

	/**
	 * The image arrives later through mRequestListener. A true return means only that a binder is
	 * held, not that a request was sent, because a null current item or manager skips the request.
	 */
	public boolean updateThumb() {
		if (isNeedToBind()) {
			begin();
		}
		if (!isBindSucceed()) {
			return false;
		}
		PlaylistItem item = PlayServiceUtils.getCurrentPlaylistItem();
		if (item != null && mRequestManager != null) {
			// A one-element queue, because mRequestListener reads only itemQueue[0] from the
			// result.
			PlaylistItem[] itemQueue = { item };
			mRequestManager.request(new ThumbRequest(itemQueue), mRequestListener);
		}
		return true;
	}

	public boolean updateLyric() {
		if (isNeedToBind()) {
			begin();
		}
		if (!isBindSucceed()) {
			return false;
		}
		PlaylistItem item = PlayServiceUtils.getCurrentPlaylistItem();
		if (item != null && mRequestManager != null) {
			PlaylistItem[] itemQueue = { item };
			mRequestManager.request(new LyricRequest(itemQueue), mRequestListener);
		}
		return true;
	}

	/**
	 * Results go to mMutilsRequestListener, which reports on every item in the given queue.
	 */
	public boolean updateMutilsThumb(PlaylistItem[] itemQueue) {
		if (isNeedToBind()) {
			begin();
		}
		if (!isBindSucceed()) {
			return false;
		}
		mRequestManager.request(new ThumbRequest(itemQueue), mMutilsRequestListener);
		return true;
	}

	public boolean updateMutilsLyric(PlaylistItem[] itemQueue) {
		if (isNeedToBind()) {
			begin();
		}
		if (!isBindSucceed()) {
			return false;
		}
		mRequestManager.request(new LyricRequest(itemQueue), mMutilsRequestListener);
		return true;
	}

	/**
	 * Handles single-item requests and calls the thumb and lyric listener directly, not through
	 * mHandler. The callback therefore runs on whatever thread the request manager delivers on.
	 */
	AsyncRequestManager.AsyncRequestListener mRequestListener = new AsyncRequestManager.AsyncRequestListener() {
		@Override
		public void onRequestBack(Request request) {
			if (request instanceof ThumbRequest) {
				ThumbRequest req = (ThumbRequest) request;
				MyLog.d(TAG, "onRequestBack() thumb path is " + req.getThumbPath());
				PlaylistItem[] itemQueue = req.getPlaylistItem();

				if (itemQueue == null) {
					MyLog.e(TAG, "onRequestBack() thumb PlaylistItem queue is null!");
				} else {
					Map<PlaylistItem, String> map = req.getThumbPath();
					if (map == null) {
						MyLog.e(TAG, "onRequestBack() thumb back map is null!");
					} else {
						// When the map has no entry for the item, pathResult is null. new
						// File(null) then throws inside getBitmapWithPath, which catches it and
						// returns null, so the listener receives a null bitmap.
						String pathResult = map.get(itemQueue[0]);
						Bitmap bm = getBitmapWithPath(pathResult);
						handleMusicThumbUpdated(bm);
					}
				}
			} else if (request instanceof LyricRequest) {
				LyricRequest req = (LyricRequest) request;
				MyLog.d(TAG, "onRequestBack() lyric path is " + req.getLyricPath());
				PlaylistItem[] itemQueue = req.getPlaylistItem();

				if (itemQueue == null) {
					MyLog.e(TAG, "onRequestBack() lyric PlaylistItem queue is null!");
				} else {
					Map<PlaylistItem, String> map = req.getLyricPath();
					if (map == null) {
						MyLog.e(TAG, "onRequestBack() lyric back map is null!");
					} else {
						String pathResult = map.get(itemQueue[0]);
						// The lyric path is passed on as is, including null when the map has no
						// entry for the item.
						handleMusicLyricUpdated(pathResult);
					}
				}
			} else {
				MyLog.e(TAG, "onRequestBack() unknown request type, request=" + request);
			}
		}
	};

	/**
	 * Multi-item counterpart of mRequestListener. Thumbnails are decoded here for each item in
	 * turn on the delivering thread, and lyric maps are forwarded without filtering.
	 */
	AsyncRequestManager.AsyncRequestListener mMutilsRequestListener = new AsyncRequestManager.AsyncRequestListener() {
		@Override
		public void onRequestBack(Request request) {
			if (request instanceof ThumbRequest) {
				ThumbRequest req = (ThumbRequest) request;
				MyLog.d(TAG, "onRequestBack()--Mutils thumb path is " + req.getThumbPath());
				PlaylistItem[] itemQueue = req.getPlaylistItem();

				if (itemQueue == null) {
					MyLog.e(TAG, "onRequestBack()--Mutils thumb PlaylistItem queue is null!");
				} else {
					Map<PlaylistItem, String> map = req.getThumbPath();
					// A new map is built so that only items with a path and a decodable image
					// reach the listener.
					Map<PlaylistItem, Bitmap> thumbMap = new HashMap<PlaylistItem, Bitmap>();
					for (PlaylistItem item : itemQueue) {
						String pathResult = map.get(item);
						if (pathResult != null) {
							Bitmap bm = getBitmapWithPath(pathResult);
							if (bm != null) { // 过滤掉不存在bitmap的item
								thumbMap.put(item, bm);
							}
						}
					}
					handleMusicMutilsThumbUpdated(thumbMap, itemQueue);
				}
			} else if (request instanceof LyricRequest) {
				LyricRequest req = (LyricRequest) request;
				MyLog.d(TAG, "onRequestBack()--Mutils lyric path is " + req.getLyricPath());
				PlaylistItem[] itemQueue = req.getPlaylistItem();

				if (itemQueue == null) {
					MyLog.e(TAG, "onRequestBack()--Mutils lyric PlaylistItem queue is null!");
				} else {
					Map<PlaylistItem, String> lyricMap = req.getLyricPath();
					handleMutilsMusicLyricUpdated(lyricMap, itemQueue);
				}
			} else {
				MyLog.e(TAG, "onRequestBack()--Mutils unknown request type, request=" + request);
			}
		}
	};

	/**
	 * True only when there is no binder and no accepted bind still waiting for its callback. Calls
	 * made in that waiting window do not issue further binds.
	 */
	private boolean isNeedToBind() {
		if (mIBinder == null && !mHaveBinded) {
			return true;
		}
		return false;
	}

	/**
	 * Bound means a binder is present; the pending flag is not consulted.
	 */
	private boolean isBindSucceed() {
		if (mIBinder == null) {
			return false;
		}
		return true;
	}

	/**
	 * Returns null when the file is missing or any Throwable is raised, such as for a null path or
	 * a decoding error. It also returns null when BitmapFactory cannot decode the stream.
	 */
	private Bitmap getBitmapWithPath(String pathResult) {
		FileInputStream in = null;
		Bitmap bm = null;
		try {
			MyLog.v(TAG, "getThumbOriginFromCard, path=" + pathResult);
			File file = new File(pathResult);
			if (file == null || !file.exists()) {
				MyLog.e(TAG, "getThumbOriginFromCard,  file is not exists!");
				return null;
			}
			in = new FileInputStream(file);
			bm = BitmapFactory.decodeStream(in);
		} catch (Throwable e) {
			e.printStackTrace();
			return null;
		} finally {
			// The stream is closed whether decoding succeeded or not. A failed close is only
			// logged, and the decoded bitmap is still returned.
			if (in != null) {
				try {
					in.close();
				} catch (IOException e) {
					MyLog.e(TAG, "getThumbOriginFromCard, file close faild.");
				}
			}
		}
		return bm;
	}

}
