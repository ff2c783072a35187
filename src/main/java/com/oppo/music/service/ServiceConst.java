/*
 * Collects the string and int constants the music service side shares: broadcast action names for
 * buffering, playback and metadata events, control actions and short command words, keys for saved
 * playback state, numbered play modes and add-track codes, and MediaStore audio URIs. It holds no
 * logic and no state beyond these fixed values.
 */
package com.oppo.music.service;

import android.net.Uri;
import android.provider.MediaStore;

public class ServiceConst {

	//for BufferingReceiver back
	public static final String BUFFERING_BLOCKED = "com.oppo.music.service.buffering_blocked";
	public static final String BUFFERING_CHANGED = "com.oppo.music.service.buffering_changed";
	public static final String BUFFERING_PREPARED = "com.oppo.music.service.buffering_prepared";

	public static final int PLAYBACKSERVICE_STATUS = 1;
	/**
	 * Key strings for saved playback state; renaming one leaves any value already stored under the
	 * old key unread.
	 */
	public static final String PREF_PLAYLIST = "pref_playlist";
	public static final String PREF_PLAYLIST_POS = "pref_playlist_pos";
	public static final String PREF_CURRENT_POSITION = "pref_current_position";
	public static final String PREF_PLAY_MODE = "pref_play_mode";
	public static final int MAX_HISTORY_SIZE = 100;

	//action from various app
	public static final String ACTION_SERVICE_COMMAND = "com.oppo.music.service.command";
	public static final String ACTION_SERVICE_TOGGLE_PAUSE = "com.oppo.music.service.togglepause";
	public static final String ACTION_SERVICE_PAUSE = "com.oppo.music.service.pause";
	public static final String ACTION_SERVICE_PAUSE_IDEL = "com.oppo.music.service.pause_idel"; //stop timer
	public static final String ACTION_SERVICE_PLAY = "com.oppo.music.service.play";
	public static final String ACTION_SERVICE_NEXT = "com.oppo.music.service.next";
	public static final String ACTION_SERVICE_PREVIOUS = "com.oppo.music.service.previous";
	public static final String ACTION_SERVICE_STOP = "com.oppo.music.service.stop";
	public static final String ACTION_STOPFOREGROUND = "com.oppo.music.stopforeground";

	//playlist play mode
	public static final int PLAY_MODE_LIST_NORMAL = 0; //列表顺序播放
	public static final int PLAY_MODE_SINGLE_REPEAT = 1; //循环播放单首
	public static final int PLAY_MODE_LIST_REPEAT = 2; //列表循环播放
	public static final int PLAY_MODE_LIST_SHUFFLE = 3; //列表随机播放

	public static final String PLAYBACK_VIEWER = "com.oppo.music.playback_viewer";
	public static final String PLAYBACK_VIEWER_EXTRA_STATUSBAR = "status_bar";
	/**
	 * Unlike the actions above, this one uses the com.android.music prefix rather than the app's
	 * own, so it is a separate action string from ACTION_SERVICE_COMMAND.
	 */
	public static final String ORIGINAL_SERVICECMD = "com.android.music.musicservicecommand";
	/**
	 * Short command words, distinct from the full action strings: CMD_NEXT is just next, while
	 * ACTION_SERVICE_NEXT is the fully qualified com.oppo.music.service.next.
	 */
	public static final String CMD_NEXT = "next";
	public static final String CMD_PREVIOUS = "previous";
	public static final String CMD_TOGGLE_PAUSE = "togglepause";
	public static final String CMD_PAUSE = "pause";
	public static final String CMD_STOP = "stop";
	public static final String CMD_PLAY = "play";
	public static final String CMD_START_SERVICE = "startservice";
	public static final String CMD_HEADSETHOOK = "headsethook";
	public static final String CMD_TIMER_STOP_UPDATE = "timer_stop_update";
	public static final String CMD_TIMER_STOP_ON = "timer_stop_on";
	public static final String CMD_TIMER_STOP_OFF = "timer_stop_off";
	public static final String CMD_TIMER_STOP_TICK = "timer_stop_tick";
	public static final String OPPO_CALL_END = "android.intent.action.END_CALL";

	public static final String EXTRA_CMD = "command";
	public static final String EXTRA_TIMER = "timer";

	public static final int MAX_OPEN_FAIL_COUNT = 5;

	public static final String PLAYBACK_COMPLETE = "com.oppo.music.service.playback_complete";
	public static final String FILE_UPDATE = "com.oppo.music.service.file_update";
	public static final String META_CHANGED = "com.oppo.music.service.meta_changed";
	public static final String QUEUE_CHANGED = "com.oppo.music.service.queue_changed";
	public static final String PLAYSTATE_CHANGED = "com.oppo.music.service.playstate_changed";

	public static final String VOLUME_NAME_ALL = "all";
	public static final String VOLUME_NAME_EXTERNAL = "external";
	public static final Uri AUDIO_URI_ALL = MediaStore.Audio.Media.getContentUri(VOLUME_NAME_ALL);
	public static final Uri AUDIO_URI_EXTERNAL = MediaStore.Audio.Media.getContentUri(VOLUME_NAME_EXTERNAL);

	/**
	 * Four distinct codes, 0 to 3, for how tracks are added; as plain ints, nothing stops a caller
	 * from passing another value.
	 */
	public static final int ADD_TRACKS_ACTION_LAST = 0;
	public static final int ADD_TRACKS_ACTION_NOW = 1;
	public static final int ADD_TRACKS_ACTION_NEXT = 2;
	public static final int ADD_TRACKS_ACTION_UPDATE = 3;

}
