/*
 * Describes one theme archive at a file path: its display name, author, version, UUID, editor
 * version and thumbnail. parseThemeXml fills the metadata by passing the path and a Context, set
 * beforehand with setContext, to ThemeDecryptUtil.decryptTheme. getThumbnailDrawable opens the
 * archive as a zip and decodes a thumbnail, choosing candidate paths by mBOldTheme. Both methods
 * return early once mValid is false. Parceling carries only the name and path.
 */
package com.oppo.launcher.theme;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import com.nearme.themespace.model.ThemeInfo;
import com.nearme.themespace.util.ThemeDecryptUtil;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class ThemeDiscription implements Parcelable {
	/**
	 * Fixed to true, so myLog always writes at info level.
	 */
	private final boolean LOGEV = true;
	public void myLog(String msg) {
		if (LOGEV) {
			Log.i("ThemeDiscription", msg);
		}
	}
  private Context mContext;
	public String mText;
	public String mPath;
	public String mDetailText;
	public Bitmap mThumbnail;
	private String mCurrentTag = null;

	private static final String COMPACT = "compact";
	private static final String PACKAGE = "package";
	private static final String TAG_VERSION = "Version";
	private static final String TAG_SUMMARY = "Summary";
	private static final String TAG_Author = "Author";
	private static final String TAG_UUID = "UUID";
	private static final String TAG_RESOLUTION = "Resolution";	
	private static final String TAG_EDITORTYPE = "EditorType";
	private static final String EDITOR_VERSION = "EditorVersion";
	private static final String PACKAGE_INFO = "packageInfo";
	/**
	 * The three-argument constructor overwrites mVersion and mUUID with "0" and "-1"; the Parcel
	 * constructor leaves them null.
	 */
	public String mVersion = null;
	public String mUUID = null;
	public String mResolution = "800x480";
	public String mEditorVersion = "1";
	public String mEditorType = null;
	/**
	 * Starts true; parseThemeXml and getThumbnailDrawable set it false on failure, and nothing
	 * here sets it back.
	 */
	public boolean mValid = true;
	public boolean mBIsPackageInfo = false;
	public ArrayList<String> mPackageNames = new ArrayList<String>();
	public boolean mBOldTheme = false;

	
    private final String THEME_XML_PATH = "assets/xml/ThemeInfo.xml";
	private final String NEW_THEME_XML_PATH = "themeInfo.xml";
	
	static final String TAG_PHONE_VERSION = "ro.oppo.theme.version";
	static final String DEFAULT_PRODUCTION_VERSION = "2.3.5";
	private static final String TAG = "ThemeDiscription";
	private final String[] THEME_THUMBNAIL_PATH = {"assets/picture/thumbnail.png",
			"assets/picture/thumbnail.jpg", "picture/res/drawable-xxhdpi/thumbnail.png",
			"picture/res/drawable-hdpi/thumbnail.png"};

	/**
	 * mPath holds the theme archive path, which both parseThemeXml and getThumbnailDrawable open.
	 */
	public ThemeDiscription(String thumbnailFileName, String text,
			String detailInfo) {
		mPath = thumbnailFileName;
		mText = text;
		mDetailText = detailInfo;
		mThumbnail = null;
		mVersion = "0";
		mUUID = "-1";
	}

	public ThemeDiscription(String thumbnailFile) {
		this(thumbnailFile, null, "made by oppo");
	}

	public ThemeDiscription(String thumbnailFile, String text) {
		this(thumbnailFile, text, "made by oppo");
	}

	/**
	 * Reads strings in the same order writeToParcel wrote them; every other field, mContext
	 * included, keeps its default, so setContext is needed again before parseThemeXml.
	 */
	public ThemeDiscription(Parcel parcel) {
		mText = parcel.readString();
		mPath = parcel.readString();
	}
  public void setContext(Context context) {
    this.mContext = context;
  }

	public String getPath() {
		return mPath;
	}

	/**
	 * Returns true whenever decryptTheme returns without throwing, even if it returned null and
	 * the theme was marked invalid. Returns false if the theme was already invalid or an exception
	 * occurred.
	 */
	public boolean parseThemeXml() {
		boolean ret = false;
		if(mValid) {
			try {
			  ThemeInfo result = ThemeDecryptUtil.decryptTheme(mContext,mPath);
        if (result != null) {
          mDetailText = result.author;
          mText = result.name;
          mVersion = "" + result.versionCode;
          mUUID = result.uuid;
          mEditorVersion = result.editorVersion;
          mValid = true;
        } else {
            mValid = false;
            mText = null;
        }
				ret = true;
			} catch (Exception e) {
				mValid = false;
				e.printStackTrace();
			}
		}
		return ret;
	}

	// old themes look at the first two thumbnail paths, new themes at the last two
	private ZipEntry getEntry(ZipFile zf, boolean old) {
		ZipEntry en = null;
		if (null == zf)
			return null;
		int length = 4;
		if (old) {
			length = 2;
		}
		// For a new theme length is 4, so i runs 2 then 3; for an old one it runs 0 then 1. The
		// first entry found wins, else null is returned.
		for (int i = length - 2; i < length; i++)
			if ((en = zf.getEntry(THEME_THUMBNAIL_PATH[i])) != null) {
				return en;
			}
		return en;
	}

	// load the preview icon
	public Bitmap getThumbnailDrawable() {
		if (!mValid) {
			return null;
		}
		ZipFile zfile = null;
		InputStream is = null;
		try {
			zfile = new ZipFile(mPath);
			ZipEntry fileEntry = null;
			// Any exception from opening, reading or decoding falls to the catch below, which
			// marks the whole theme invalid, not just the thumbnail.
			fileEntry = getEntry(zfile, mBOldTheme);
			is = zfile.getInputStream(fileEntry);
			// The bitmap is also kept in mThumbnail, so recycle() invalidates the returned object
			// too.
			mThumbnail = BitmapFactory.decodeStream(is, null, null);
			try {
				is.close();
			} catch (Exception e) {
				e.printStackTrace();
			}
			zfile.close();
			return mThumbnail;
		} catch (Exception e) {
			e.printStackTrace();
			mValid = false;
			return null;
		}
	}

	/**
	 * Recycles each non-null bitmap in the caller's list, then empties it; mThumbnail is
	 * untouched.
	 */
	public void recyclePreviews(ArrayList<Bitmap> mPreviews) {
		for (int i = 0; i < mPreviews.size(); i++) {
			Bitmap tempBitmap = mPreviews.get(i);
			if (tempBitmap != null)
				tempBitmap.recycle();
		}
		mPreviews.clear();
	}

	@Override
	public void writeToParcel(Parcel parcel, int flag) {
		parcel.writeString(mText);
		parcel.writeString(mPath);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	public static final String[] PREVIEWS = { "picture/desktop",
		"picture/menu"};
	
	@Override
	public String toString() {
		String s;

		s = "name:" + mText;
		for (String item : mPackageNames) {
			s += "\n" + "package:" + item;
		}
		// Each call also logs the text at debug level.
		Log.d(TAG, s);
		
		return s;
	}
	
	public static final Parcelable.Creator<ThemeDiscription> CREATOR = new Parcelable.Creator<ThemeDiscription>() {
		@Override
		public ThemeDiscription createFromParcel(Parcel parcel) {
			return new ThemeDiscription(parcel);
		}

		@Override
		public ThemeDiscription[] newArray(int size) {
			return new ThemeDiscription[size];
		}
	};
	
	public void recycle() {
		if (mThumbnail != null) {
			mThumbnail.recycle();
			mThumbnail = null;
		}
	}
}
