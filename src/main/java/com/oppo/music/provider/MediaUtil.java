package com.oppo.music.provider;

import android.net.Uri;
import android.provider.BaseColumns;

/**
 * Contract constants for the "oppomedia" content provider, with each nested class naming one
 * table, its URI and its columns.
 */
public class MediaUtil {
	
	/**
	 * Every CONTENT_URI below is built from this authority, so changing it moves every table URI
	 * and must match the provider's registered authority.
	 */
	public static final String AUTHORITY = "oppomedia";
	
	public static final String THUMB_FILE_PREFIX = "thumb_";
	/**
	 * This is a path relative to a storage root, not an absolute path; callers join it onto a
	 * storage directory.
	 */
	public static final String AUDIO_THUMB_FOLDER = "Android/data/com.oppo.music/.audiothumbs";
	
	public static final class AudioThumb{
		
		public static final String TNAME="audio_thumb";
		public static final Uri CONTENT_URI = Uri.parse("content://" + AUTHORITY
                + "/" + TNAME);
		
		/**
		 * Adds an "audio" segment under the thumb table, so it differs from CONTENT_URI and needs
		 * its own match in the provider.
		 */
		public static final Uri AUDIO_URI = Uri.parse("content://" + AUTHORITY
                + "/" + AudioThumb.TNAME+"/audio");

		/**
		 * The MIME type of {@link #CONTENT_URI} providing a directory of entries.
		 */
		public static final String CONTENT_TYPE = "vnd.android.cursor.dir/vnd.com.oppo.music";

		/**
		 * The MIME type of a {@link #CONTENT_URI} sub-directory of a single
		 * entry.
		 */
		public static final String CONTENT_ITEM_TYPE = "vnd.android.cursor.item/vnd.com.oppo.music";
		
		/**
		 * Redeclares _ID with the same "_id" value that BaseColumns already defines.
		 */
		public static final class AudioThumbColumns implements BaseColumns {
			
			public static final String _ID="_id";

			/**
			 * Column name for the media MediaProvider's audio record id column.
			 * <P>
			 * Type: INTEGER
			 * </P>
			 */
			public static final String AUDIO_ID = "audio_id";
			
			/**
			 * Column name for the audio thumb data column.
			 * <P>
			 * Type: TEXT
			 * </P>
			 */
			public static final String DATA = "_data";
			
			/**
			 * The default sort order for this table
			 */
			public static final String DEFAULT_SORT_ORDER = "created DESC";
		}
	}
	
	/**
	 * This is a non-static inner class, so an instance can only be made through an enclosing
	 * MediaUtil instance.
	 */
	public class AudioThumb_TB{
		public int _id;
		public int audio_id;
		public String data;
		
		public AudioThumb_TB(){}
		
		public AudioThumb_TB(int pId, int pAudioId, String pData){
			_id = pId;
			audio_id = pAudioId;
			data = pData;
		}
		
		public void setData(String data){
			this.data = data;
		}
	}
	
	
	public static final class PlaylistMap{
		
		public static final String TNAME="audio_playlists_map";
		
		public static final Uri CONTENT_URI = Uri.parse("content://" + AUTHORITY
                + "/" + PlaylistMap.TNAME);

		/**
		 * The MIME type of {@link #CONTENT_URI} providing a directory of entries.
		 */
		public static final String CONTENT_TYPE = "vnd.android.cursor.dir/vnd.com.oppo.music";

		/**
		 * The MIME type of a {@link #CONTENT_URI} sub-directory of a single
		 * entry.
		 */
		public static final String CONTENT_ITEM_TYPE = "vnd.android.cursor.item/vnd.com.oppo.music";
		
		/**
		 * This is a non-static inner class of PlaylistMap; its members are all constants, so it is
		 * reached only through the class name.
		 */
		public final class PlaylistMapColumns implements BaseColumns{
			public static final String _ID = "_id";//primary column
			
			/**
			 * Column name for the media MediaProvider's audio record id column.
			 * <P>
			 * Type: INTEGER
			 * </P>
			 */
			public static final String AUDIO_ID = "audio_id";
			
			/**
			 * Column name for the audio playlist id column.
			 * <P>
			 * Type: INTEGER
			 * </P>
			 */
			public static final String PLAYLIST_ID = "playlist_id";
			
			/**
			 * Column name for the play order (position) according to the playlist.
			 * <P>
			 * Type: TEXT
			 * </P>
			 */
			public static final String PLAY_ORDER = "play_order";
			
			/**
			 * The default sort order for this table
			 */
			public static final String DEFAULT_SORT_ORDER = "created DESC";
		}
	}
	
	/**
	 * This is a non-static inner class, so constructing it needs a MediaUtil instance; play_order
	 * stays a String to match the TEXT column.
	 */
	public class PlaylistMap_TB{
		public int _id;
		public int audio_id;
		public int playlist_id;
		public String play_order;
		
		public PlaylistMap_TB(){}
		
		public PlaylistMap_TB(int pId, int pAudioId, int pPlaylistId, String pPlayOrder){
			_id = pId;
			audio_id = pAudioId;
			playlist_id = pPlaylistId;
			play_order = pPlayOrder;
		}
		
		public void setPlay_order(String data){
			this.play_order = data;
		}
	}
	
	public static final class OnlineTrackCache{
		public static final String TABLE_NAME = "online_track_cache";
		
		public static final Uri CONTENT_URI = Uri.parse("content://" + AUTHORITY
                + "/" + TABLE_NAME);
		
		/**
		 * 在线音乐缓存表字段信息
		 */
		public static final class Columns implements BaseColumns{
			public static final String TRACK_ID = "track_id"; //曲目ID
			public static final String TRACK_NAME = "track_name"; //曲目名称
			public static final String ARTIST_ID = "artist_id"; //艺术家ID
			public static final String ARTIST_NAME = "artist_name"; //艺术家名称
			public static final String ALBUM_ID = "album_id"; //专辑ID
			public static final String ALBUM_NAME = "album_name"; //专辑名称
			public static final String THUMB_URL = "thumb_url"; //专辑封面/艺术家头像链接
			public static final String LYRIC_URL = "lyric_url"; //歌词链接
			public static final String DURATION = "duration"; //长度，默认认为是毫秒
		}
	}
	
	public static final class Download{
		public static final String TABLE_NAME = "download";
		
		public static final Uri CONTENT_URI = Uri.parse("content://" + AUTHORITY
                + "/" + TABLE_NAME);
		
		public static final class Columns implements BaseColumns{
			public static final String TRACK_NAME = "track_name";
			public static final String ARTIST_NAME = "artist_name";
			public static final String THUMB_URL = "thumb_url";
			public static final String DOWNLOAD_STATUS = "download_status";
			public static final String LOCAL_ID = "local_id";
			public static final String SAVE_PATH = "save_path";
			public static final String DOWNLOAD_ID = "download_id";
		}
	}
}
