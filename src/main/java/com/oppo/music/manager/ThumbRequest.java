/*
 * Looks up thumbnail paths for an array of playlist items on a pool thread; execute() maps each
 * item to the path PlayServiceUtils gives, for the listener to read through getThumbPath().
 */
package com.oppo.music.manager;

import com.oppo.music.media.PlaylistItem;
import com.oppo.music.utils.MyLog;
import com.oppo.music.utils.PlayServiceUtils;

import java.util.HashMap;
import java.util.Map;

public class ThumbRequest extends Request {
	
	private static final String TAG = "ThumbRequest";
	
	private Map<PlaylistItem, String> mThumbPaths = null;
	
	private PlaylistItem[] mItems  = null;

	public ThumbRequest(PlaylistItem[] items) {
		mThumbPaths = new HashMap<PlaylistItem, String>();
		mItems  = items;
	}
	
	public Map<PlaylistItem, String> getThumbPath() {return mThumbPaths;}
	
	public PlaylistItem[] getPlaylistItem() {return mItems;}
	
	@Override
	public void execute() {
		MyLog.v(TAG, "ThumbRequest, mItems="+mItems);
		if (mItems != null) {
			MyLog.v(TAG, "ThumbRequest, mItems.length="+mItems.length);
			for (PlaylistItem it : mItems) {
				String path = PlayServiceUtils.getTrackThumbPath(it);
				// Items that are equal share one map entry, so a later one overwrites an earlier
				// one; a null mItems leaves the map empty.
				mThumbPaths.put(it, path);
			}
		}
	}
	
}
