/*
 * Finds installed packages whose names start with the font package prefix, plus one built-in
 * default font, and records each as a local font product of type 4 through LocalThemeDao and
 * ThemeDetailDao. For each package, getFontInfoByPackage reads the package's assets: it takes
 * metadata from top-level XML files through the nested SAX handler, and it either copies bundled
 * preview and thumbnail images into the font cache directory or draws them from the package's
 * first .ttf under fonts. handleServiceMessage dispatches the work by msg.what, and code 4 runs
 * importDefaultFont before addLocalFontInfo. The selected font's package name is read from the
 * system setting "current_typeface".
 */
package com.nearme.themespace.services.all;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.os.Message;
import android.provider.Settings;

import com.nearme.themespace.Constants;
import com.nearme.themespace.db.LocalThemeDao;
import com.nearme.themespace.db.ThemeDetailDao;
import com.nearme.themespace.model.FontInfo;
import com.nearme.themespace.model.LocalProductInfo;
import com.nearme.themespace.model.ThemeDetailInfo;
import com.nearme.themespace.util.DateTimeUtils;
import com.nearme.themespace.util.PictureGenerator;
import com.nearme.themespace.util.Prefutil;
import com.nearme.themespace.util.TypefaceParser;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class FontService extends BaseService {
    public static final String CURRENT_FONT = "current_typeface";
    public static String CurFontPackageName = "";
    public static final String FONT_PACKAGE_PREFIX = "com.monotype.android.font.";
    public static final String SYSTEM_DEDAULT_FONT_LABEL = "system.default.font";

    /**
     * Prefix plus label, so this name passes the prefix check in importDefaultFont and contains
     * the label that isSystemFont matches without any package lookup.
     */
    private static final String SYSTEM_DEDAULT_FONT_PACKAGE = (FONT_PACKAGE_PREFIX + SYSTEM_DEDAULT_FONT_LABEL);

    /**
     * SAX handler that gathers four tags into a FontInfo, created fresh in startDocument. Tags are
     * matched by qName, so a prefixed tag such as "x:name" would not match. Text is assigned to
     * whichever start tag came last, until endElement clears it.
     */
    public static class XmlParser extends DefaultHandler {
        public FontInfo mFontInfo;
        private String tagName;

        public void startDocument() throws SAXException {
            this.mFontInfo = new FontInfo();
        }

        public void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException {
            this.tagName = qName;
        }

        /**
         * The parser may split one element's text across several calls, and each call overwrites
         * the field with only its own chunk, so the last chunk is what is kept.
         */
        public void characters(char[] ch, int start, int length) throws SAXException {
            String valueStr = new String(ch, start, length);
            if (this.tagName.equals("description")) {
                this.mFontInfo.setFontDescription(valueStr);
            } else if (this.tagName.equals("package")) {
                this.mFontInfo.setFontPackage(valueStr);
            } else if (this.tagName.equals("name")) {
                this.mFontInfo.setFontName(valueStr);
            } else if (this.tagName.equals("author")) {
                this.mFontInfo.setAuthor(valueStr);
            }
        }

        public void endElement(String uri, String localName, String qName) throws SAXException {
            // Clearing the tag keeps whitespace between elements from overwriting the value of the
            // element that just closed.
            this.tagName = "";
        }
    }

    public void onCreate() {
        // Font products use type 4, the same value written to fontProduct.type below, and it is
        // set before super.onCreate runs.
        this.mType = 4;
        super.onCreate();
    }

    public void onDestroy() {
        super.onDestroy();
    }

    public static String getCurrentFontPackageName(Context context) {
        return Settings.System.getString(context.getContentResolver(), CURRENT_FONT);
    }

    /**
     * Codes: 0 reads the current font setting and notifies; 1 reloads statusMap from the database
     * for this type; 2 handles download status; 3 removes records whose files are gone; 4 imports
     * fonts and swallows any exception so the handler keeps running.
     */
    public void handleServiceMessage(Message msg) {
        switch (msg.what) {
            case 0:
                getCurrentFontPackageName(this);
                notifyDataChanged();
                return;
            case 1:
                LocalThemeDao.getAllDownloadStatusMap(this.mContext, this.statusMap, this.mType);
                notifyDataChanged();
                return;
            case 2:
                getDownloadStatus(msg);
                return;
            case 3:
                LocalThemeDao.deleteNotExistedFiles(this.mContext, this.mType);
                return;
            case 4:
                try {
                    // The built-in default font is recorded first, then every installed font
                    // package.
                    importDefaultFont(this.mContext);
                    addLocalFontInfo(this.mContext);
                    return;
                } catch (Exception e) {
                    return;
                }
            default:
                return;
        }
    }

    /**
     * Linear scan over all installed applications. A null packageName, or an empty list, gives
     * false because equals is only tried on a non-null name.
     */
    public static boolean isExistLocalFont(Context context, String packageName) {
        boolean result = false;
        List<ApplicationInfo> packages = context.getPackageManager().getInstalledApplications(PackageManager.GET_META_DATA);
        int packagesSize = packages.size();
        int i = 0;
        while (true) {
            if (i >= packagesSize) {
                break;
            } else if (packageName != null && packageName.equals(packages.get(i).packageName)) {
                result = true;
                break;
            } else {
                i++;
            }
        }
        return result;
    }

    /**
     * For each package with the font prefix, the masterId comes from the database, or from
     * Prefutil when the lookup returns -1; the package name is passed as the path. Packages whose
     * assets cannot be read (a null FontInfo) are skipped with no record written.
     */
    private static void addLocalFontInfo(Context mContext) {
        List<ApplicationInfo> packages = mContext.getPackageManager().getInstalledApplications(PackageManager.GET_META_DATA);
        int packagesSize = packages.size();
        for (int i = 0; i < packagesSize; i++) {
            String packageName = packages.get(i).packageName;
            if (packageName.startsWith(FONT_PACKAGE_PREFIX)) {
                long masterId = LocalThemeDao.getMasterIdByPackageName(mContext, packageName);
                if (masterId == -1) {
                    masterId = Prefutil.getMasterIdIndexByPath(mContext, packageName);
                }
                FontInfo fontInfo = getFontInfoByPackage(mContext, packageName);
                if (fontInfo != null) {
                    LocalProductInfo fontProduct = new LocalProductInfo();
                    fontProduct.masterId = masterId;
                    fontProduct.name = fontInfo.getFontName();
                    fontProduct.type = 4;
                    fontProduct.downloadStatus = 1;
                    fontProduct.packageName = packageName;
                    try {
                        // If the lookup fails, versionCode keeps its default value and the package
                        // is still recorded.
                        fontProduct.versionCode = mContext.getPackageManager().getPackageInfo(packageName, 0).versionCode;
                    } catch (NameNotFoundException e) {
                        e.printStackTrace();
                    }
                    if (isSystemFont(mContext, packageName)) {
                        // System fonts get the largest possible download time, and other fonts
                        // keep the default value.
                        fontProduct.downloadTime = Long.MAX_VALUE;
                    }
                    // Size and modification time come from the package's own archive at sourceDir.
                    // The modification time becomes the publish time in the detail record.
                    File file = new File(packages.get(i).sourceDir);
                    fontProduct.fileSize = file.length();
                    fontInfo.setFontSize(file.length());
                    fontInfo.setFontPackage(packageName);
                    // The detail row is written before the product row, and both use the same
                    // masterId.
                    saveProductDetailInfo(mContext, fontProduct.masterId, file.lastModified(), fontInfo);
                    LocalThemeDao.addFont(mContext, fontProduct);
                }
            }
        }
    }

    /**
     * A label match returns true at once. Otherwise the package must be installed and its
     * sourceDir must contain "system": for example, a path under /system/app gives true and one
     * under /data/app gives false. An unknown package gives false.
     */
    public static boolean isSystemFont(Context context, String packageName) {
        ApplicationInfo applicationInfo = null;
        if (packageName == null) {
            return false;
        }
        if (packageName.contains(SYSTEM_DEDAULT_FONT_LABEL)) {
            return true;
        }
        PackageManager packageManager = context.getPackageManager();
        try {
            applicationInfo = packageManager.getApplicationInfo(packageName, PackageManager.GET_META_DATA);
        } catch (NameNotFoundException e) {
            e.printStackTrace();
        }
        if (applicationInfo == null || !applicationInfo.sourceDir.contains("system")) {
            return false;
        }
        return true;
    }

    /**
     * Returns null when the package's resources or asset list cannot be read, or when no typeface
     * can be built for images that are missing. Otherwise it returns a FontInfo that always
     * carries the package name.
     */
    private static FontInfo getFontInfoByPackage(Context mContext, String packageName) {
        Resources resources;
        InputStream is;
        String fontFilePath;
        FontInfo fontInfo = null;
        try {
            resources =  mContext.getPackageManager().getResourcesForApplication(packageName);
        } catch (NameNotFoundException e) {
            return null;
        }
        AssetManager assetManager = resources.getAssets();
        String[] fileNames;
        try {
            fileNames = assetManager.list("");
        } catch (Exception e2) {
        	 return null;
        }
        String fontname = null;
        InputStream preview = null;
        InputStream thumb = null;
        fontInfo = new FontInfo();
        for (int i = 0; i < fileNames.length; i++) {
            // Each root-level XML file is parsed in turn, and each successful parse overwrites all
            // three fields, so with two XML files the later one's values, including nulls, are
            // kept.
            if (fileNames[i].contains(".xml")) {
                try {
                	is = assetManager.open(fileNames[i]);
                	FontInfo fontInfo2 = parseFontInfo(is);
                	if (fontInfo2 != null) {
                		fontInfo.setFontDescription(fontInfo2.getFontDescription());
                		fontInfo.setFontName(fontInfo2.getFontName());
                		fontInfo.setAuthor(fontInfo2.getAuthor());
                	}
                } catch (Exception e) {
                }
         }
            // Names are matched by substring, so if several files match, the last one opened is
            // kept, and a name containing both words fills both streams.
            try {
                if (fileNames[i].contains("preview")) {
                	preview = assetManager.open(fileNames[i]);
                }
                if (fileNames[i].contains("thumb")) {
                	thumb = assetManager.open(fileNames[i]);
                }
            } catch (IOException e3) {
                continue;
            }
        }
        // Copying happens only when both images exist. Otherwise both are drawn from the typeface,
        // and generatePreview and generateThumb skip any image already cached.
        if (preview == null || thumb == null) {
            fontname = getFontName(assetManager);
            // getFontName returns null when no .ttf is found under fonts, so the path becomes
            // "fonts/null"; Typeface.createFromAsset throws for a missing asset, and such a package
            // is then skipped.
            try {
                Typeface tf = Typeface.createFromAsset(assetManager, "fonts/" + fontname);
                FontService.generatePreview(tf, packageName);
                FontService.generateThumb(tf, packageName);
            } catch (RuntimeException e) {
                return null;
            }
        } else {
            fontFilePath = Constants.getFontCacheDir(packageName)+"/preview.png";
            saveInputStream(preview,fontFilePath);
            fontFilePath = Constants.getFontCacheDir(packageName)+"/thumb.png";
            saveInputStream(thumb,fontFilePath);
        }
        // When the root XML gave no name, or an empty one, the first parsable file under xml/
        // supplies it through TypefaceParser.
        if (fontInfo.getFontName() == null || fontInfo.getFontName().equals("")) {
            fontInfo.setFontName(getFontNameFromXML(assetManager));
        }
        fontInfo.setFontPackage(packageName);
        return fontInfo;
    }

    /**
     * Returns the first .ttf in the order the asset listing gives, or null when there is none or
     * the listing fails.
     */
    private static String getFontName(AssetManager am) {
        String str = null;
        try {
            String[] strArr = am.list("fonts");
            for (int i = 0; i < strArr.length; i++) {
                if (strArr[i].endsWith(".ttf")) {
                    str = strArr[i];
                    break;
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return str;
    }

    /**
     * The loop stops at the first xml/ file that parses. A file that fails to parse moves on to
     * the next one, and "" is returned if none succeed.
     */
    private static String getFontNameFromXML(AssetManager am) {
        String label = "";
        try {
            String[] xmlPaths = am.list("xml");
            for (int i = 0; i < xmlPaths.length; i++) {
                if (xmlPaths[i].endsWith(".xml")) {
                    InputStream is = am.open("xml/" + xmlPaths[i]);
                    try {
                        SAXParserFactory spf = SAXParserFactory.newInstance();
                        disableExternalEntities(spf);
                        SAXParser sp = spf.newSAXParser();
                        TypefaceParser xp = new TypefaceParser();
                        sp.parse(is, xp);
                        label = xp.getParsedData().getFontName();
                        break;
                    } catch (ParserConfigurationException e) {
                        e.printStackTrace();
                    } catch (SAXException e2) {
                        e2.printStackTrace();
                    } catch (IOException e3) {
                    }
                }
            }
        } catch (IOException e4) {
            e4.printStackTrace();
        }
        return label;
    }

    /*** XML from other font packages must not pull in external entities ***/
    private static void disableExternalEntities(SAXParserFactory spf) {
        try {
            spf.setFeature("http://xml.org/sax/features/external-general-entities", false);
            spf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
        } catch (Exception e) {
            // parsers without these features keep their defaults
        }
    }

    /**
     * An existing file is never replaced, so the first copy written to the cache is kept.
     */
    private static void saveInputStream(InputStream is,String filePath){
		File file = new File(filePath);
		if(file.exists()) return;
		FileOutputStream fos = null;
		byte buffer[] = new byte[1024];
		try {
			fos = new FileOutputStream(file);
			int bytesRead = 0;
			int startPos = 0;
			// startPos stays 0, so each read fills the buffer from its start and exactly bytesRead
			// bytes are written, up to 1024 per pass.
			while ((bytesRead = is.read(buffer,startPos,buffer.length)) != -1)
			{
			    fos.write(buffer,startPos,bytesRead);
			}
		} catch (IOException e) {
			e.printStackTrace();
		} finally{
			if(fos != null){
				try {
					is.close();
					fos.close();
				} catch (IOException e) {
					e.printStackTrace();
				}

			}
		}
    }
    /*** 本地主题预览图的生成逻辑 ***/
    private static void generatePreview(Typeface typeface, String packageName){
		// The image is drawn only when no preview is already cached for this package.
		String path = Constants.getFontCacheDir(packageName) + "/preview.png";
    	File previewFile = new File(path);
		if(!previewFile.exists()){
			PictureGenerator.generatePreview(typeface, path);
		}
    }
    
    /**
     * Same caching rule as generatePreview, but it writes thumb.png.
     */
    private static void generateThumb(Typeface typeface, String packageName){
		String path = Constants.getFontCacheDir(packageName)+"/thumb.png";
    	File previewFile = new File(path);
		if(!previewFile.exists()){
			PictureGenerator.generateThumb(typeface, path);
		}
    }

    /**
     * Returns the handler's FontInfo only when the parse completes. Any configuration, SAX or IO
     * error yields null, and values parsed before the error are dropped.
     */
    private static FontInfo parseFontInfo(InputStream is) {
    	FontInfo fontInfo = null;
    	try {
            SAXParserFactory spf = SAXParserFactory.newInstance();
            disableExternalEntities(spf);
            SAXParser sp = spf.newSAXParser();
            XmlParser xp = new XmlParser();
            sp.parse(is, xp);
            fontInfo = xp.mFontInfo;
        } catch (ParserConfigurationException e) {
            e.printStackTrace();
        } catch (SAXException e2) {
            e2.printStackTrace();
        } catch (IOException e3) {
        }
        return fontInfo;
    }

    /**
     * Does nothing for a null fontInfo. version is a modification time in milliseconds, formatted
     * as the publish date.
     */
    private static void saveProductDetailInfo(Context context, long masterId, long version,
			FontInfo fontInfo){
    	if(fontInfo != null){
    		ThemeDetailInfo themeDetailInfo = new ThemeDetailInfo();
    		themeDetailInfo.setMasterId(masterId);
    		
    		if(fontInfo.getAuthor() != null && !"".equals(fontInfo.getAuthor())){
    			themeDetailInfo.setAuthor(fontInfo.getAuthor());
    		}else{
    			// A missing or empty author falls back to a fixed vendor name.
    			themeDetailInfo.setAuthor("ThemeVendor");
    		}
    		
    		themeDetailInfo.setProductDesc(fontInfo.getFontDescription());
    		themeDetailInfo.setPublishTime(DateTimeUtils.getSimpleDateSubStr(version));
    		// Stored in kilobytes and truncated toward zero: for example, 150000 bytes gives
    		// 146.48, which is stored as 146.
    		themeDetailInfo.setSize((long)(fontInfo.getFontSize()/1024.0));
    		themeDetailInfo.setPackageName(fontInfo.getFontPackage());
    		ThemeDetailDao.add(context, themeDetailInfo);
    	}
	}
    
	/**
	 * Records the built-in font at a fixed system path under the reserved default package name. If
	 * that file is absent, length() and lastModified() give 0, so the size and the publish time
	 * both derive from 0.
	 */
	private void importDefaultFont(Context context){
		File defaultfontFile = new File("/system/fonts/UIFont.ttf");
		String packageName = SYSTEM_DEDAULT_FONT_PACKAGE;
		if (packageName.startsWith("com.monotype.android.font.")) {
			long masterId = LocalThemeDao.getMasterIdByPackageName(context, packageName);
	        if (masterId == -1) {
	            masterId = Prefutil.getMasterIdIndexByPath(context, packageName);
	        }
			FontInfo fontInfo =new FontInfo();
			fontInfo.setAuthor("ThemeVendor");
			fontInfo.setFontDescription("默认字体");
			fontInfo.setFontName("默认字体");
			fontInfo.setFontFilePath("/system/fonts/UIFont.ttf");
			fontInfo.setFontPackage(packageName);
			fontInfo.setFontSize(defaultfontFile.length());
			
	        LocalProductInfo fontProduct = new LocalProductInfo();
	        fontProduct.masterId = masterId;
	        fontProduct.name = fontInfo.getFontName();
	        fontProduct.type = 4;
	        fontProduct.downloadStatus = 1;
	        fontProduct.packageName = packageName;
	        // The built-in font has no package to read a version from, so it uses a fixed
	        // versionCode of 1.
	        fontProduct.versionCode = 1;
	        // Same download-time marking that addLocalFontInfo gives system fonts.
	        fontProduct.downloadTime = Long.MAX_VALUE;
	        fontProduct.fileSize = fontInfo.getFontSize();
	        saveProductDetailInfo(context, fontProduct.masterId, defaultfontFile.lastModified(),fontInfo);
	        LocalThemeDao.addFont(context, fontProduct);
	        
			Typeface tf = null;
			// Preview and thumbnail fall back to DroidSans when the default font file is missing.
			if(defaultfontFile.exists()){
				tf = Typeface.createFromFile(defaultfontFile);
			}else{
				tf = Typeface.createFromFile("/system/fonts/"+FONT_DROID_SANS);
			}
			
			FontService.generatePreview(tf, packageName);
			FontService.generateThumb(tf, packageName);
		}
		
	}

	/**
	 * File name under /system/fonts, used by importDefaultFont when the default font file does not
	 * exist.
	 */
	private static final String FONT_DROID_SANS = "DroidSans.ttf";
}
