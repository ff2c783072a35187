/*
 * Reads a CUE sheet line by line and reports what it finds to an OnInfoListener: TITLE and
 * PERFORMER lines before the first TRACK go to onNewTitle and onNewPerformer, and each track is
 * sent through onNewTrack once the next TRACK line or the end of input closes it. Each line is
 * split into a key and quoted or bare values, FILE names are resolved against the CUE file's own
 * directory, and INDEX 01 times are converted to milliseconds. A listener must be set before
 * parseCue, which returns false on any failure.
 */
package com.oppo.music.media;

import com.oppo.music.utils.MyLog;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * CUE文件解析类，该类的功能为，提供一个CUE文件的解析功能，
 * 然后通过OnInfoListener发送给客户端CUE文件当中的所有信息
 */
public class CueParser {
	
	private static final String TAG = "CueParser";
	
	private static final String TITLE     = "TITLE";
	private static final String PERFORMER = "PERFORMER";
	private static final String FILE      = "FILE";
	private static final String TRACK     = "TRACK";
	private static final String INDEX     = "INDEX";
	
	/**
	 * In "INDEX 01 03:25:37" the first value "01" marks the track start; lines with any other
	 * index number are ignored.
	 */
	private static final String INDEX_START_TAG = "01"; // 以01开头的INDEX对应track的startposition
	
	/**
	 * CUE文件的信息
	 * 在CUE文件当中，每一行都是由其中的属性名+属性值组成的，这里用mKey代表属性名，用mValue代表属性值
	 *
     */
    private class Info {
    	
    	private String mKey = null;
    	private ArrayList<String> mValues = null;
    	
    	public void setKey(String key) {
    		mKey = key;
    	}
    	public String getKey() {
    		return mKey;
    	}
    	public void setValue(ArrayList<String> values) {
    		mValues = values;
    	}
    	public ArrayList<String> getValues() {
    		return mValues;
    	}
    	
		@Override
		public String toString() {
			return String.format("mKey=%s, mValues=%s", mKey, Arrays.toString(mValues.toArray()));
		}
    }
	
	/**
	 * 得到CUE文件信息的回调接口
	 * 在解析CUE文件的过程当中，每解析到一条信息，都会通过下面的方法传递给客户端
	 */
	public interface OnInfoListener {
		/**
		 * 新曲目
		 */
		public void onNewTrack(Track track);
		
		/**
		 * 新专辑名
		 */
		public void onNewTitle(String title);
		
		/**
		 * 新艺术家名
		 */
		public void onNewPerformer(String performer); 
	}
	
	/**
	 * Must be set before parseCue(); without it parsing is refused and false is returned.
	 */
	private OnInfoListener mInfoListener = null; // 往客户端传递消息的接口
	
	public void setOnNewTrackListener(OnInfoListener infoListener) {
		mInfoListener = infoListener;
	}
	

	/**
	 * 默认使用GB2312编码来解析CUE文件
	 */
	public boolean parseCue(final String cueFilePath) {
		return parseCue(cueFilePath, "GB2312");
	}
	
	/**
	 * Set by parseCue from the path it is given, and read by parse() when building FILE paths.
	 */
	private String mParentDirPath = null; // FILE里只给出到文件名，音频文件在目录中必须和CUE在同目录中
	
	/**
	 * 解析CUE文件
	 * @return 成功与否
	 */
	public boolean parseCue(final String cueFilePath, final String charsetName) {
		
		MyLog.d(TAG, String.format("parseCue() filePath=%s, charSet=%s", cueFilePath, charsetName));
		
		boolean b = false;
		if (mInfoListener == null) {
			b = false;
			MyLog.e(TAG, "parseCue failed! mInfoListener is null!");
		} else if (cueFilePath != null && charsetName != null) {
			BufferedReader br = null;
			FileInputStream fis = null;
			try {
				File cueFile = new File(cueFilePath);
				if (cueFile != null && cueFile.exists()) {
					// For "/sdcard/Music/album.cue" this gives "/sdcard/Music"; a path with no '/'
					// makes substring throw, which the generic catch below turns into false.
					int index = cueFilePath.lastIndexOf('/');
					mParentDirPath = cueFilePath.substring(0, index);
					fis = new FileInputStream(cueFile);
					br = new BufferedReader(new InputStreamReader(fis, charsetName));
					// Any exception thrown while parsing, including one from a malformed line,
					// lands in the catch blocks below and makes the result false.
					parse(br);
					b = true;
				} else {
					b = false;
					MyLog.e(TAG, "parseCue() cue file is not exists!");
				}
			} catch (IOException e) {
				b = false;
				MyLog.e(TAG, "parseCue() IOException!", e);
			} catch (Exception e) {
				b = false;
				MyLog.e(TAG, "parseCue() Unknown Exception!", e);
			} finally {
				// A failure while closing also makes the result false, even when parsing itself
				// succeeded.
				try {
					if (br != null) br.close();
					if (fis != null) fis.close();
				} catch (IOException e) {
					b = false;
					MyLog.e(TAG, "parseCue() IOException!", e);
				} catch (Exception e) {
					b = false;
					MyLog.e(TAG, "parseCue() Unknown Exception!", e);
				}
			}
		} else {
			b = false;
			MyLog.e(TAG, "parseCue() parameter is invalid!");
		}
		return b;
	}
	
	
	private void parse(BufferedReader br) throws IOException {
		String strOneLine       = null; // 每行的字符串
		// Holds the track being built; it is handed to the listener only when the next TRACK line
		// or the end of input shows it is complete.
		Track  track            = null; // 每个LocalTrack对象信息
		boolean isTrackBegin    = false; // 表明Cue文件的播放列表标签，是开始后为真，未开始为假
		String  trackFileName   = null;
		
		while ((strOneLine = br.readLine()) != null) {
			Info info = parseOneLine(strOneLine);
			if (info != null) {
				String key = info.getKey();
				ArrayList<String> values = info.getValues();
				if (PERFORMER.equals(key)) {
					String performer = values.get(0);
					// Drops the first and last characters, the surrounding quotes: "\"Some
					// Artist\"" becomes "Some Artist".
					performer = performer.substring(1, performer.length()-1);
					// Before the first TRACK the value belongs to the whole album; after it, to
					// the current track.
					if (!isTrackBegin) {
						mInfoListener.onNewPerformer(performer);
					} else {
						track.setArtistName(performer);
					}
				} else if (TITLE.equals(key)) {
					String title = values.get(0);
					title = title.substring(1, title.length()-1);
					if (!isTrackBegin) {
						mInfoListener.onNewTitle(title);
					} else {
						track.setTrackName(title);
					}
				} else if (FILE.equals(key)) { // FILE里只给出到文件名，音频文件在目录中必须和CUE在同目录中
					String file = values.get(0);
					file = file.substring(1, file.length()-1);
					file = mParentDirPath+"/"+file;
					// A FILE becomes the path of every TRACK that follows it, until the next FILE.
					trackFileName = file;
				} else if (TRACK.equals(key)) {
					String strIndex = values.get(0);
					// "TRACK 01 AUDIO" gives the values ["01", "AUDIO"], so the track ID becomes
					// 1.
					int index = Integer.valueOf(strIndex);
					if (!isTrackBegin) { // 进入cue文件里的第一首曲目
						isTrackBegin = true;
					} else {
						// 发送前一首Track信息
						if (track != null) {
							// trackFileName may still have been null when this track was created
							// if its FILE line came after the TRACK line; this fills the path in
							// late.
							if (track.getAbsolutePath() == null) {
								track.setAbsolutePath(trackFileName);
							}
							mInfoListener.onNewTrack(track);
						}
					}
					track = new LocalTrack(); // 生成一个新track
					track.setTrackID(index);
					track.setAbsolutePath(trackFileName);
				} else if (INDEX.equals(key)) {
					if (INDEX_START_TAG.equals(values.get(0))) {
						String strStartPos = values.get(1);
						int startPos = parseTimeStamp(strStartPos);
						// INDEX lines before the first TRACK have no track to attach to and are
						// skipped.
						if (isTrackBegin) {
							track.setStartPos(startPos);
						}
					}
				}
	    	}
		}
		// 发送最后一首Track信息
		if (track != null) {
			if (track.getAbsolutePath() == null) {
				track.setAbsolutePath(trackFileName);
			}
			mInfoListener.onNewTrack(track);
		}
	}
	
	private Info parseOneLine(String strOneLine) {
		Info info = null;
		if (strOneLine != null) {
			// Splits on single spaces outside double quotes and drops empty pieces, so a quoted
			// value containing spaces stays one value.
			String[] array = strOneLine.trim().split(" (?=(?:[^\"]*\"[^\"]*\")*[^\"]*$)", 0);
			// An empty line still yields one empty piece, giving an Info whose key is null, which
			// parse() matches against no keyword.
			if (array != null && array.length > 0) {
				info = new Info();
				boolean isFirst = true;
				String key = null;
				ArrayList<String> values = new ArrayList<String>();
				for (int i=0; i<array.length; i++) {
					if (array[i] != null && array[i].length() > 0) {
						if (isFirst) {
							key = array[i].trim();
							isFirst = false;
						} else {
							values.add(array[i].trim());
						}
					}
				}
				info.setKey(key);
				info.setValue(values);
			}
		}
		return info;
	}
	
	private int parseTimeStamp(String strTimeStamp) {
		// Stays -1 when the string is null or does not have exactly three colon-separated parts.
		int result = -1;
		if (strTimeStamp != null) {
			String[] array = strTimeStamp.split(":", 0);
			if (array != null && array.length == 3) {
				int mm = Integer.valueOf(array[0]);
				int ss = Integer.valueOf(array[1]);
				int ff = Integer.valueOf(array[2]);
				// CUE frames run at 75 per second, and multiplying before dividing keeps the
				// fraction: "03:25:37" gives 180000 + 25000 + 37000/75 (493) = 205493 ms.
				result = mm*60*1000 + ss*1000 + ff*1000/75;
			}
		}
		return result;
	}
}
