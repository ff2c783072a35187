/*
 * Resolves lyric file paths for an array of playlist items on a worker thread; execute() maps each
 * item to the path PlayServiceUtils returns, and the listener reads the map through getLyricPath()
 * after the callback.
 */
package com.oppo.music.manager;

import com.oppo.music.media.PlaylistItem;
import com.oppo.music.utils.PlayServiceUtils;

import java.util.HashMap;
import java.util.Map;

public class LyricRequest extends Request {
	
	private Map<PlaylistItem, String> mLyricPaths = null;
	
	private PlaylistItem[] mItems  = null;

	public LyricRequest(PlaylistItem[] items) {
		mLyricPaths = new HashMap<PlaylistItem, String>();
		mItems  = items;
	}
	
	public Map<PlaylistItem, String> getLyricPath() {return mLyricPaths;}
	
	public PlaylistItem[] getPlaylistItem() {return mItems;}
	
	@Override
	public void execute() {
		if (mItems != null) {
			for (PlaylistItem it : mItems) {
				String path = PlayServiceUtils.getLyricPath(it);
				mLyricPaths.put(it, path);
			}
		}
	}
}
