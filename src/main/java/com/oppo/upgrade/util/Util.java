/*
 * Static helpers for the upgrade flow: building file paths under external storage, reading values
 * out of a parsed XML response, lenient number parsing, encoding and hex/MD5 digests, device facts
 * (screen, locale, ROM type, free space), and elapsed-time checks against timestamps kept by
 * PrefUtil. Each method stands alone with no shared state except the static debug flag read by
 * debugMsg. Most methods catch their own exceptions and return a fallback such as null, 0 or ""
 * rather than throw.
 */
package com.oppo.upgrade.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.WindowManager;
import android.widget.Toast;

import com.oppo.upgrade.main.CheckUpgrade;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class Util
{
    /**
     * Public and mutable, so callers can switch logging off at runtime; debugMsg checks it on
     * every call.
     */
    public static boolean debug = true;
    /**
     * Indexed by a 4-bit value in toHexString, so index 10 gives 'a' and output is lowercase.
     */
    private static final char[] HEX_DIGITS;
    public final static int ROM_OPPO_OLD = 0;
    public final static int ROM_OPPO_NEW = 1;
    public final static int ROM_OTHER = 2;
    static
    {
        char[] digits = { '0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f' };
        HEX_DIGITS = digits;
    }
    
    /**
     * Returns null when item is not an Element, because the failed cast is caught; under DOM rules
     * a missing attribute on an Element gives "" instead.
     */
    public static String getAttributeValue(Node item, String key)
    {
        String s = null;
        try
        {
            Element element = (Element)item;
            s = element.getAttribute(key);
        }
        catch (Exception e)
        {
        }
        return s;
    }
    
    /**
     * Each of these paths sits in the hidden ".sysdir" folder under the app directory that
     * PrefUtil names on external storage; getDownloadDir returns that folder with a trailing
     * slash.
     */
    public static String getDownloadPath(Context context)
    {
        return Environment.getExternalStorageDirectory() + "/" + PrefUtil.getAppDir(context) + "/.sysdir/file";
    }
    
    public static String getPatchFileDownloadPath(Context context)
    {
        return Environment.getExternalStorageDirectory() + "/" + PrefUtil.getAppDir(context) + "/.sysdir/patchFile.patch";
    }
    
    public static String getNewApkFilePath(Context context)
    {
        return Environment.getExternalStorageDirectory() + "/" + PrefUtil.getAppDir(context) + "/.sysdir/newApk";
    }
    
    public static String getDownloadDir(Context context)
    {
        return Environment.getExternalStorageDirectory() + "/" + PrefUtil.getAppDir(context) + "/.sysdir/";
    }
    
    /**
     * Leaves chars 0–255 as they are and percent-encodes only wider chars from their UTF-8 bytes,
     * so ASCII reserved characters such as '&' or ' ' pass through unescaped. For example '中'
     * (U+4E2D) becomes "%E4%B8%AD".
     */
    public static String Utf8URLencode(String text)
    {
        StringBuffer result = new StringBuffer();
        for (int i = 0; i < text.length(); i++)
        {
            char c = text.charAt(i);
            if (c >= 0 && c <= 255)
            {
                result.append(c);
            }
            else
            {
                byte[] b = new byte[0];
                try
                {
                    b = Character.toString(c).getBytes("UTF-8");
                }
                catch (Exception e)
                {
                }
                for (int j = 0; j < b.length; j++)
                {
                    // Java bytes are signed; adding 256 maps e.g. -28 to 228 (0xE4). Every byte of
                    // a multi-byte UTF-8 sequence is at least 0x80, so the hex is always two
                    // digits.
                    int k = b[j];
                    if (k < 0)
                    {
                        k += 256;
                    }
                    result.append("%" + Integer.toHexString(k).toUpperCase());
                }
            }
        }
        return result.toString();
    }
    
    /**
     * A null array gives "" rather than null, so callers can use the result without a null check.
     */
    public static String getUTF8String(byte[] b)
    {
        return b == null ? "" : getUTF8String(b, 0, b.length);
    }
    
    public static String getUTF8String(byte[] b, int start, int length)
    {
        String s = "";
        try
        {
            s = b == null ? "" : new String(b, start, length, "UTF-8");
        }
        catch (UnsupportedEncodingException e)
        {
        }
        return s;
    }
    
    /**
     * Returns null if the string is not well-formed or parsing fails for any reason, so callers
     * must check the root. Coalescing folds CDATA sections into the surrounding text nodes, so one
     * getTextContent-style read sees the whole value.
     */
    public static Element parseXmlStr(String xmlStr)
    {
        Element root = null;
        try
        {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            factory.setCoalescing(true);
            // Reject DOCTYPE declarations where the parser supports it, to keep external entities out
            try
            {
                factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
            }
            catch (Exception e)
            {
            }
            // Entity references are kept as reference nodes rather than replaced with their text.
            factory.setExpandEntityReferences(false);
            
            DocumentBuilder builder = factory.newDocumentBuilder();
            // The text is turned into UTF-8 bytes first, so the parser reads bytes; an encoding
            // declaration in the XML that names another charset would then mis-decode non-ASCII
            // text.
            Document dom = builder.parse(new ByteArrayInputStream(xmlStr.toString().getBytes("utf-8")));
            root = dom.getDocumentElement();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return root;
    }
    
    /**
     * Searches only direct children and returns the first whose name matches ignoring case; deeper
     * descendants are never searched. Returns null when none match.
     */
    public static Node getChildNode(Node item, String key)
    {
        NodeList data = item.getChildNodes();
        Node node;
        for (int i = 0; i < data.getLength(); i++)
        {
            node = data.item(i);
            if (node.getNodeName().equalsIgnoreCase(key))
            {
                return node;
            }
        }
        node = null;
        return node;
    }
    
    /**
     * Returns 0 both for empty input and for text that will not parse, e.g. "12a", so 0 cannot be
     * told apart from a real zero.
     */
    public static int parseInt(String str)
    {
        int rs = 0;
        if (!Util.isEmpty(str))
        {
            try
            {
                rs = Integer.parseInt(str);
            }
            catch (Exception ex)
            {
                ex.printStackTrace();
            }
        }
        return rs;
    }
    
    public static long parseLong(String str)
    {
        long rs = 0l;
        if (!Util.isEmpty(str))
        {
            try
            {
                rs = Long.parseLong(str);
            }
            catch (Exception ex)
            {
                ex.printStackTrace();
            }
        }
        return rs;
    }
    
    /**
     * Treats the literal text "null" as empty too, which matches values that were stored by
     * concatenating a null reference into a string.
     */
    public static boolean isEmpty(Object o)
    {
        return o == null || o.toString().equals("") || o.toString().equals("null");
    }
    
    public static String getSystemLanguage()
    {
        return Locale.getDefault().getLanguage() + "-" + Locale.getDefault().getCountry();
    }
    
    public static String getSystemLanguage2()
    {
        return Locale.getDefault().getLanguage() + Locale.getDefault().getCountry();
    }
    
    /**
     * Puts the longer side first, so portrait and landscape both give e.g. "1920#1080".
     */
    public static String getScreenSize(Context ctx)
    {
        DisplayMetrics dm = new DisplayMetrics();
        final WindowManager windowManager = (WindowManager)ctx.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
        windowManager.getDefaultDisplay().getMetrics(dm);
        String screenSize;
        if(dm.heightPixels > dm.widthPixels) {
        	screenSize = dm.heightPixels + "#" + dm.widthPixels;
        } else {
        	screenSize = dm.widthPixels + "#" + dm.heightPixels;
        }
        return screenSize;
    }
    
    /**
     * Takes the code from the manifest, or from CheckUpgrade's static field when useSetFlag is
     * true. Numeric codes below 7 are left-padded with zeros to three digits, e.g. "5" becomes
     * "005"; larger ones such as "12" stay unchanged. A non-numeric code throws and the method
     * returns "".
     */
    public static String getRightProduct(Context context, boolean useSetFlag)
    {
        String productCode;
        
        try
        {
            if(!useSetFlag)
                productCode = ManifestData.getString(context, "upgrade_product_code");
            else 
                productCode = CheckUpgrade.product_code;
                
            if( Integer.parseInt(productCode) < 7)
            {
              int len = productCode.length();
              
              for (int i = 0; i < 3-len; i++) {
                productCode = "0" + productCode;
              }
            }
            
        }
        catch(Exception e)
        {
            e.printStackTrace();
            productCode = "";
        }
        return productCode;
    }
    
    public static void debugMsg(String msg)
    {
        try
        {
            if (debug)
            {
                Log.d("upgrade", "-->" + msg);
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }
    
    public static String getIMEI(Context ctx)
    {
        TelephonyManager tm = (TelephonyManager)ctx.getSystemService(Context.TELEPHONY_SERVICE);
        return tm.getDeviceId();
    }
    
    public static String getPackageName(Context context)
    {
        return context.getPackageName();
    }
    
    /**
     * A missing stored day yields 100, so callers treat it as long ago. Otherwise the stored
     * yyyyMMdd is parsed as midnight and the elapsed milliseconds are divided by one day and
     * truncated, so 36 hours later gives 1.
     */
    public static int getRemindInervalDay(Context context)
    {
        String lastDay = PrefUtil.getLastShowDialogDay(context);
        int diffrentDay;
        if (lastDay == null || lastDay.equals("") || lastDay.equals("null"))
        {
            diffrentDay = 100;
        }
        else
        {
            SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
            Date oldDate = null;
            try
            {
                oldDate = format.parse(lastDay);
            }
            catch (ParseException e)
            {
                e.printStackTrace();
            }
            Date nowDate = Calendar.getInstance().getTime();
            diffrentDay = Integer.parseInt((nowDate.getTime() - oldDate.getTime()) / (24 * 60 * 60 * 1000) + "");
        }
        return diffrentDay;
    }
    
    /**
     * Returns whole seconds since the stored yyyyMMddHHmmss time. It returns 0 when nothing is
     * stored or when parsing fails, including when the seconds exceed the int range and
     * Integer.parseInt throws.
     */
    public static int getTimeInterval(Context context)
    {
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmss");
        int interval = 0;
        String oldDateStr = PrefUtil.getLastNoticeTime(context);
        if (oldDateStr == null)
        {
            interval = 0;
        }
        else
        {
            try
            {
                Date oldDate = format.parse(oldDateStr);
                Date nowDate = Calendar.getInstance().getTime();
                long intervalTemp = (nowDate.getTime() - oldDate.getTime()) / (1000);
                String temp = intervalTemp + "";
                interval = Integer.parseInt(temp);
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }
        return interval;
    }
    
    /**
     * Checks that the sdcard has more than 3000 blocks of free space.
     */
    public static boolean hasEnoughMusicSpace()
    {
        return Util.getSDCardAvailable() > Util.getSDCardBlockSize() * 3000;
    }
    
    /**
     * Free bytes = available blocks × block size; blocks is a long, so the product is computed in
     * long arithmetic.
     */
    public static long getSDCardAvailable()
    {
        String sdcard = Environment.getExternalStorageDirectory().getPath();
        File f = new File(sdcard);
        StatFs statFs = new StatFs(f.getPath());
        long blocks = statFs.getAvailableBlocks();
        int blocksize = statFs.getBlockSize();
        return blocksize * blocks;
    }
    
    public static int getSDCardBlockSize()
    {
        String sdcard = Environment.getExternalStorageDirectory().getPath();
        File f = new File(sdcard);
        StatFs statFs = new StatFs(f.getPath());
        int blocksize = statFs.getBlockSize();
        return blocksize;
    }
    
    public static void shortToast(Context context, int resId)
    {
        Toast.makeText(context, context.getString(resId), Toast.LENGTH_SHORT).show();
    }
    
    /**
     * Emits two hex characters per byte, high nibble first; masking avoids sign extension, so byte
     * -1 becomes "ff".
     */
    public static String toHexString(byte[] b)
    {
        StringBuilder sb = new StringBuilder(b.length * 2);
        for (int i = 0; i < b.length; i++)
        {
            sb.append(HEX_DIGITS[(b[i] & 0xf0) >>> 4]);
            sb.append(HEX_DIGITS[b[i] & 0x0f]);
        }
        return sb.toString();
    }
    
    /**
     * Streams the file in 1 KB chunks so large files need not fit in memory, and returns a
     * 32-character lowercase hex digest. It returns null on any I/O error or out-of-memory error,
     * which are logged through debugMsg.
     */
    public static String getMD5(File file)
    {
        byte[] buffer = new byte[1024];
        try
        {
            InputStream fis = new FileInputStream(file);
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            int numRead = 0;
            while ((numRead = fis.read(buffer)) > 0)
            {
                md5.update(buffer, 0, numRead);
            }
            fis.close();
            return toHexString(md5.digest());
        }
        catch (Exception e)
        {
            Util.debugMsg("getMd5Exception:" + e.getMessage());
        }
        catch (OutOfMemoryError e)
        {
            Util.debugMsg("getMd5OutOfMemoryError:" + e.getMessage());
        }
        return null;
    }
    
    /**
     * Either system feature marks the newer ROM. Otherwise only an exact, case-sensitive brand
     * match gives ROM_OPPO_OLD, and every other device gives ROM_OTHER.
     */
    public static int getMobileRom(Context context)
    {
        boolean rom_flag = context.getPackageManager().hasSystemFeature("oppo.sw.solution.rom");
        boolean device_flag = context.getPackageManager().hasSystemFeature("oppo.sw.solution.device");
        int rom;
        if (rom_flag || device_flag)
            rom = Util.ROM_OPPO_NEW;
        else
        {
            if (Util.getMobileBrand().equals("OPPO"))
            {
                rom = Util.ROM_OPPO_OLD;
            }
            else
            {
                rom = Util.ROM_OTHER;
            }
        }
        return rom;
    }
    
    public static String getMobileBrand()
    {
        // 手机制造商
        String brand = Build.BRAND;
        return brand;
    }
    
    /**
     * Returns null instead of throwing if the icon cannot be loaded.
     */
    public static Drawable getAppIcon(Context context)
    {
        Drawable drawable = null;
        try
        {
            drawable = context.getApplicationInfo().loadIcon(context.getPackageManager());
        }
        catch (Exception e)
        {
        }
        
        return drawable;
    }
    
    /**
     * True only when both a patch URL and its MD5 are stored; either one missing means the full
     * file is downloaded instead.
     */
    public static boolean isDownloadPatchFile(Context ctx)
    {
        return !isEmpty(PrefUtil.getPatchFileUrl(ctx)) && !isEmpty(PrefUtil.getPatchFileMD5(ctx));
    }
    
    /**
     * Picks the largest unit that keeps the number at or above 1, with up to two decimals. For
     * example 1023 gives "1023B" and 1536 gives "1.5KB".
     */
    public static String getSizeString(long size)
    {
        if (size < 1024)
        {
            return String.valueOf(size) + "B";
        }
        else if (size < 1024 * 1024)
        {
            return new DecimalFormat("###0.##").format(size / (float)1024) + "KB";
        }
        else if (size < 1024 * 1024 * 1024)
        {
            return new DecimalFormat("###0.##").format(size / (float)(1024 * 1024)) + "MB";
        }
        else
        {
            return new DecimalFormat("#######0.##").format(size / (float)(1024 * 1024 * 1024)) + "GB";
        }
    }
    
}
