/*
 * Builds a track from the MediaStore row of a local playlist item and, when that file is a CUE
 * sheet, expands it into a list of sub-tracks. The constructor queries the audio row by ID and
 * fills the path, name, album and artist fields, then checks the path's suffix; for a .cue file it
 * runs CueParser with mInfoListener, which stamps album and artist data onto each sub-track and
 * ends the previous sub-track where the next one in the same audio file starts. The cue accessors
 * log a warning and return -1 or null unless this is a cue track and the position is valid.
 */
package com.oppo.music.media;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.SystemProperties;
import android.provider.MediaStore;

import com.oppo.music.utils.MyLog;
import com.oppo.music.utils.OppoEnvironment;

import java.util.ArrayList;
import java.util.List;

public class LocalTrack extends Track {
	
	public static final String CUE_SUFFIX = "cue";
	
	private static final String TAG = "LocalTrack";
	
	private static final String         VOLUME_NAME_ALL       = "all";
	/**
	 * Content URI covering all volumes; initLocal appends the track ID to it to query a single
	 * row.
	 */
	private static final Uri            AUDIO_URI             = MediaStore.Audio.Media.getContentUri(VOLUME_NAME_ALL);
	/**
	 * initLocal reads these columns by position 0 to 5, so their order matters; the two arrays
	 * differ only at position 1, display name versus title.
	 */
	private static final String[]       AUDIO_PROJECTS        = new String[] {
			MediaStore.Audio.Media.DATA,
		    MediaStore.Audio.Media.DISPLAY_NAME,
            MediaStore.Audio.Media.ALBUM,
            MediaStore.Audio.Media.ARTIST,
            MediaStore.Audio.Media.ALBUM_ID,
            MediaStore.Audio.Media.ARTIST_ID
		};
	private static final String[]       AUDIO_PROJECTS_EXP        = new String[] {
			MediaStore.Audio.Media.DATA,
			MediaStore.Audio.Media.TITLE,
            MediaStore.Audio.Media.ALBUM,
            MediaStore.Audio.Media.ARTIST,
            MediaStore.Audio.Media.ALBUM_ID,
            MediaStore.Audio.Media.ARTIST_ID
		};
	
	private boolean mbCueTrack = false;
	private List<Track> mCueTrackList = null;
	/**
	 * Index into mCueTrackList of the current sub-track; 0 right after a cue sheet is parsed, -1
	 * otherwise.
	 */
	private int         mCueTrackPos = -1;
	
	public boolean isCueTrack() {return mbCueTrack;}
	
	public Track getCueTrack(int where) {
		Track track = null;
		if (isCueTrack()) {
			if (where >= 0 && mCueTrackList != null && where < mCueTrackList.size()) {
				track = mCueTrackList.get(where);
			} else {
				MyLog.w(TAG, "getCueTrack() position is invalid.");
			}
		} else {
			MyLog.w(TAG, "getCueTrack() current track is not cue.");
		}
		return track;
	}
	
	public int getCueTrackListLength() {
		int length = -1;
		if (isCueTrack()) {
			if (mCueTrackList != null) {
				length = mCueTrackList.size();
			} else {
				MyLog.w(TAG, "getCueTrackListLength() mCueTrackList is null.");
			}
		} else {
			MyLog.w(TAG, "getCueTrackListLength() current track is not cue.");
		}
		return length;
	}
	
	public void setCueTrackPos(int pos) {
		if (isCueTrack()) {
			if (pos >= 0 && mCueTrackList != null && pos < mCueTrackList.size()) {
				mCueTrackPos = pos;
			} else {
				MyLog.w(TAG, "setCueTrackPos() position is invalid.");
			}
		} else {
			MyLog.w(TAG, "setCueTrackPos() current track is not cue.");
		}
	}
	
	public int getCueTrackPos() {
		int pos = -1;
		if (isCueTrack()) {
			pos = mCueTrackPos;
		} else {
			MyLog.w(TAG, "getCueTrackPos() current track is not cue.");
		}
		return pos;
	}
	
	public LocalTrack() {}
	
	public LocalTrack(Context context, PlaylistItem item) {
		// Only items of type 0 are read from MediaStore; any other item, or null, leaves every
		// field at its default and is only logged.
		if (item != null && item.getType() == 0) {
			mContext = context;
			mTrackID = item.getID();
			initLocal();
			// initCueSheet reads mAbsolutePath, which initLocal sets, so these two calls must run
			// in this order.
			initCueSheet();
		} else {
			MyLog.e(TAG, String.format("Parameter illegal! item=%s", item));
		}
	}
	
	CueParser.OnInfoListener mInfoListener = new CueParser.OnInfoListener() {
		
		@Override
		public void onNewTrack(Track track) {
			// Album and artist IDs are always taken from the cue file's own MediaStore row; the
			// names are filled in only when the sheet gave none for this track.
			track.setAlbumID(mAlbumID);
			track.setArtistID(mArtistID);
			if (track.getAlbumName() == null) track.setAlbumName(mAlbumName);
			if (track.getArtistName() == null) track.setArtistName(mArtistName);
			// Example: if the previous sub-track and this one both use "/sdcard/Music/disc.flac"
			// and this one starts at 205493 ms, the previous one ends at 205493. The last
			// sub-track of each file gets no end position here.
			if (mCueTrackList.size() > 0) {
				Track lastTrack = mCueTrackList.get(mCueTrackList.size()-1);
				if (lastTrack != null) {
					String lastTrackFilePath = lastTrack.getAbsolutePath();
					String currentTrackFilePath = track.getAbsolutePath();
					if (lastTrackFilePath != null && currentTrackFilePath != null) {
						if (lastTrackFilePath.equals(currentTrackFilePath)) {
							lastTrack.setEndPos(track.getStartPos());
						}
					}
				}
			}
			mCueTrackList.add(track);
		}
		
		@Override
		public void onNewTitle(String title) {
			// A sheet-level TITLE replaces the album name read from MediaStore, and it arrives
			// before any onNewTrack call that copies it.
			mAlbumName = title;
		}
		
		@Override
		public void onNewPerformer(String performer) {
			mArtistName = performer;
		}
	};
	
	private void initLocal() {
		ContentResolver resolver = mContext.getContentResolver();
		Uri uri = ContentUris.appendId(AUDIO_URI.buildUpon(), mTrackID).build();

		Cursor cursor = null;
		try{
			// The region property picks the projection; "CN" is used when the property is unset.
			String region =  SystemProperties.get("persist.sys.oppo.region", "CN");
			if(region.equals("CN")){
				cursor = resolver.query(uri, AUDIO_PROJECTS,
						null, null, null);
				}else{
					cursor = resolver.query(uri, AUDIO_PROJECTS_EXP,
							null, null, null);
				}
		}catch(Exception e){
			MyLog.e(TAG, "initLocal() query faild!",new Throwable());
		}
		
		// A failure is only logged; the fields keep their defaults, and initCueSheet then finds
		// mAbsolutePath null and does nothing.
		if(cursor == null || cursor.getCount() == 0){
            MyLog.e(TAG, "initLocal() data get faild!");
		}
		
		if (cursor != null) {
    		MyLog.v(TAG, "initLocal() cursor.getCount()="+cursor.getCount());
        	if (cursor.moveToFirst()) {
        		mAbsolutePath = cursor.getString(0);
        		// CN地区歌名取去掉后缀的文件名，其它地区取标题
        		String region =  SystemProperties.get("persist.sys.oppo.region", "CN");
        		if(region.equals("CN")){
        		    // In CN the name is DISPLAY_NAME without its extension, so "song.mp3" becomes
        		    // "song"; elsewhere the TITLE column is used unchanged.
        		    mTrackName = getFileName(cursor.getString(1));
        		}else{
        		    mTrackName = cursor.getString(1);
        		}
        		mAlbumName = cursor.getString(2);
        		mArtistName = cursor.getString(3);
        		mAlbumID = cursor.getLong(4);
        		mArtistID = cursor.getLong(5);
	        }
        	cursor.close();
		}
	}
	
	/**
	 * Returns the text before the last '.', or null when the input is null or has no dot.
	 */
	private String getFileName(String fileName) {
        if (fileName != null) {
            int i = fileName.lastIndexOf('.');
            if (i != -1){
                    return fileName.substring(0, i);
            }
        }
        return null;
	}
	
	private void initCueSheet() {
		if (mAbsolutePath != null) {
			int index = mAbsolutePath.lastIndexOf(".");
			if (index > 0) {
				String suffix = mAbsolutePath.substring(index+1);
				if (CUE_SUFFIX.equalsIgnoreCase(suffix)) {
					mbCueTrack = true;
					mCueTrackList = new ArrayList<Track>();
					mCueTrackPos = 0;
					CueParser parser = new CueParser();
					parser.setOnNewTrackListener(mInfoListener);
					// If parsing fails partway, the list keeps whatever sub-tracks were delivered
					// before the failure, possibly none, and mbCueTrack stays true.
					parser.parseCue(mAbsolutePath);
				} else {
					mbCueTrack    = false;
					mCueTrackList = null;
					mCueTrackPos  = -1;
				}
			}
		}
	}
	
	/**
	 * 歌词路径为音频文件同目录下同名的.lrc文件
	 */
	@Override
	public String getLyricPath() {
		if (mLyricPath == null && mAbsolutePath != null) {
			int index = mAbsolutePath.lastIndexOf(".");
			if (index > 0) {
				// "/sdcard/Music/song.flac" gives "/sdcard/Music/song.lrc"; the result is kept in
				// mLyricPath so it is built only once.
				mLyricPath = mAbsolutePath.substring(0, index)+".lrc";
			}
		}
		return super.getLyricPath();
	}
	
	/**
	 * 根据歌手名拼出内置存储中的缩略图路径
	 */
	@Override
	public String getTrackThumbPath() {
		if (mTrackThumbPath == null && mArtistName != null) {
			String sdcardPath = OppoEnvironment.getInternalSdDirectory(mContext).getAbsolutePath();
			// Built once and then kept in mTrackThumbPath; without an artist name no path is
			// built.
			mTrackThumbPath = sdcardPath+"/Android/data/com.oppo.music/.audiothumbs/thumb_AR_"+mArtistName;
		}
		return super.getTrackThumbPath();
	}
}
