/*
 * Downloads one product file in the background, resuming from the stored byte count, and then
 * finishes it according to its type. doInBackground first fetches fresh download info, trying up
 * to three times, unless the product is flagged for update, in which case it only builds a patch
 * path. downloadByUrl then streams the file into a ".tmp" file with HTTP range requests, over up
 * to six attempts. A per-type step then patches or key-stamps a theme, refreshes media or installs
 * a package. Progress and the final result reach LocalThemeDao and DownloadService on the main
 * thread, and cancelTask sets a flag that the worker polls.
 */
package com.nearme.themespace.services;

import android.net.Proxy;
import android.text.TextUtils;

import com.nearme.themespace.Constants;
import com.nearme.themespace.db.DownloadDao;
import com.nearme.themespace.db.LocalThemeDao;
import com.nearme.themespace.downloader.HttpDownloadHelper;
import com.nearme.themespace.model.LocalProductInfo;
import com.nearme.themespace.services.all.StatusCache;
import com.nearme.themespace.util.ApkUtil;
import com.nearme.themespace.util.Crypter;
import com.nearme.themespace.util.FileAccess;
import com.nearme.themespace.util.FileCache;
import com.nearme.themespace.util.LogUtil;
import com.nearme.themespace.util.PatchUtil;
import com.nearme.themespace.util.StringUtils;
import com.nearme.themespace.util.SystemUtility;
import com.nearme.themespace.util.ThemeUtil;
import com.nearme.themespace.util.ThemeUtilities;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.URL;

import org.apache.commons.codec.binary.Base64;
import org.apache.commons.codec.digest.DigestUtils;

public class DownloadTask extends CustomAsyncTask<Object, LocalProductInfo, Integer> {
    
    /**
     * Replaced in doInBackground by the freshly fetched info, so later callbacks and onPostExecute
     * report on that new object.
     */
    public LocalProductInfo mInfo;

    private DownloadService mDownloadService;

    /**
     * Becomes true once any bytes have been read; after that getUrlConnecttion keeps reusing the
     * last proxy choice instead of alternating.
     */
    private boolean confirmNet = false;

    /**
     * Starts true so that the first non-Wi-Fi attempt before any data arrives goes direct; later
     * attempts then alternate proxy, direct, proxy.
     */
    private boolean lastUseProxy = true;

    private String mUserToken;

    public DownloadTask(DownloadService downloadService, LocalProductInfo info, String userToken) {
        mDownloadService = downloadService;
        mInfo = info;
        mUserToken = userToken;
    }

    @Override
    protected void onPreExecute() {
        LogUtil.dout("onPreExecute");
        // Stores DOWNLOAD_PAUSE (-2) in the database before the worker starts, then tells the
        // service the download began.
        mInfo.downloadStatus = DOWNLOAD_PAUSE;
        LocalThemeDao.updateDownloadFlag(mDownloadService, mInfo.masterId, mInfo.downloadStatus);
        mDownloadService.onDownloadStart(mInfo);
    }

    @Override
    protected void onProgressUpdate(LocalProductInfo... values) {
        LocalProductInfo info = values[0];
        // The status goes on mInfo, while the size comes from the published snapshot, which
        // downloadByUrl passes as a clone during streaming.
        mInfo.downloadStatus = DOWNLOAD_FAIL;
        LocalThemeDao.updateCurrentSize(mDownloadService, info.masterId, info.currentSize,
                mInfo.downloadStatus);
        mDownloadService.onDownloadUpdate(info);
    }

    @Override
    protected void onCancelled() {
        if (mInfo != null) {
            // Lets the service drop its record of this task by masterId.
            mDownloadService.cancelTask(mInfo.masterId);
        }
        super.onCancelled();
    }

    /**
     * Polled at the start of doInBackground, after each buffer read and in the retry loop of
     * downloadByUrl.
     */
    private boolean bStop = false;

    public void cancelTask() {
        bStop = true;
    }

    private void downloadSuccess() {
        // Success stores status 1 and the whole info, then removes the product's pending download
        // record.
        mInfo.downloadStatus = 1;
        LocalThemeDao.updateCurrentSize(mDownloadService, mInfo);
        DownloadDao.deleteDownloadProduct(mDownloadService, mInfo.masterId);
        mDownloadService.onDownloadSuccess(mInfo);
    }

    private void downloadFail() {
        if (mInfo != null) {
            // Failure and pause both store status 0; they differ only in which service callback is
            // called.
            mInfo.downloadStatus = 0;
            LocalThemeDao.updateCurrentSize(mDownloadService, mInfo.masterId, mInfo.currentSize,
                    mInfo.downloadStatus);
            mDownloadService.onDownloadFail(mInfo);
        }
    }

    private void downloadPause() {
        mInfo.downloadStatus = 0;
        LocalThemeDao.updateCurrentSize(mDownloadService, mInfo.masterId, mInfo.currentSize,
                mInfo.downloadStatus);
        mDownloadService.onDownloadPause(mInfo.masterId);
    }

    @Override
    protected void onPostExecute(Integer result) {
        // GET_URL_FAIL (-3), DOWNLOAD_PAUSE and any other value, such as a nonzero install result
        // other than -1, all end in downloadPause.
        if (result == DOWNLOAD_SUCCESS) {
            downloadSuccess();
        } else if (result == DOWNLOAD_FAIL) {
            downloadFail();

        } else {
            downloadPause();
        }
    }

    /**
     * Patches the theme when it is flagged for update and has a patch URL, otherwise adds the key
     * file, and sends status code 7 or 6 to StatusCache. Afterwards a nonzero isThemeFile check
     * deletes the file and turns even a successful step into DOWNLOAD_PAUSE.
     */
    private int doThemeDownloadSuccess() {
        boolean themeRes = false;
        int result = DOWNLOAD_SUCCESS;
        if (mInfo.isNeedUpdatev && !StringUtils.isNullOrEmpty(mInfo.patchUrl)) {
            themeRes = PatchUtil.createPatchedFile(mInfo);
            if (themeRes == false) {
                result = DOWNLOAD_PAUSE;
            } else {
                mInfo.isNeedUpdatev = false;
                LocalThemeDao.updatePatchInfo(mDownloadService, mInfo);
                StatusCache.sendMessage(mDownloadService, mInfo.type,
                        7, mInfo);
            }
        } else {
            themeRes = ThemeUtil.addKeyFile(mInfo.masterId, mInfo.localThemePath, mInfo.key);
            if (themeRes == false) {
                result = DOWNLOAD_PAUSE;
            } else if (mInfo.isNeedUpdatev) {
                mInfo.isNeedUpdatev = false;
                LocalThemeDao.updatePatchInfo(mDownloadService, mInfo);
                StatusCache.sendMessage(mDownloadService, mInfo.type,
                        7, mInfo);
            } else {
                StatusCache.sendMessage(mDownloadService, mInfo.type,
                        6, mInfo.localThemePath);
            }
        }

        int ret = ThemeUtil.isThemeFile(mInfo.localThemePath);
        if (ret != 0) {
            File file = new File(mInfo.localThemePath);
            if (file.exists()) {
                file.delete();
            }
            result = DOWNLOAD_PAUSE;
        }
        return result;
    }

    private static final int DOWNLOAD_PAUSE = -2;

    private static final int DOWNLOAD_FAIL = -1;

    private static final int DOWNLOAD_SUCCESS = 0;
    
    private static final int GET_URL_FAIL = -3;

    /**
     * Sixteen-byte MD5 digest of the literal, used as the decryption key for encoded download
     * URLs.
     */
    private byte[] key = DigestUtils.md5("PLACEHOLDER_URL_KEY");

    private Crypter sCrypter = new Crypter();

    @Override
    protected Integer doInBackground(Object... params) {
        // Background priority keeps the network and file work from competing with the UI thread.
        android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND);

        if (bStop || mInfo == null) {
            return DOWNLOAD_PAUSE;
        }
        if (!SystemUtility.isNetWorking(mDownloadService)) {
            // With no network nothing is fetched, and onPostExecute records a failure.
            return DOWNLOAD_FAIL;
        }
        int result = DOWNLOAD_FAIL;
        if (!mInfo.isNeedUpdatev) {
            LocalProductInfo info = null;
            int downloadInfoCount = 0; // 尝试获取3次地址
            HttpDownloadHelper helper = new HttpDownloadHelper(mDownloadService, mInfo);
            // Sleeps 500 ms after every null result, including the third, so three failures cost
            // about 1.5 s before GET_URL_FAIL.
            while (downloadInfoCount < 3 && info == null) {
                info = helper.getDownloadInfo(mUserToken);
                ++downloadInfoCount;
                if (info == null) {// 如果地址获取失败，等待500毫秒，再次尝试
                    try {
                        Thread.sleep(500);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
            if (info == null) {
                result = GET_URL_FAIL;
            } else {
                mInfo = info;
            }
        } else {
            // For example, masterId 42 and name "Blue" give "<patch dir>42_Blue.patch";
            // downloadByUrl writes there only when patchUrl is non-empty.
            mInfo.patchLocalPath = Constants.getThemePatchDir() + mInfo.masterId + "_" + mInfo.name
                    + ".patch";
        }
        // GET_URL_FAIL skips both the download and the per-type step.
        if (result != GET_URL_FAIL) {
            // Reset so that an exception thrown by downloadByUrl still ends as DOWNLOAD_FAIL.
            result = DOWNLOAD_FAIL;
            try {
                result = downloadByUrl(mInfo);
            } catch (Exception e) {
                result = DOWNLOAD_FAIL;
            }
        }

        if (result == DOWNLOAD_SUCCESS) {
            // Types 2 and 3 persist the cleared update flag before installing, while 4 and 6 clear
            // it only in memory. The install result replaces result, so a nonzero value does not
            // count as success.
            switch (mInfo.type) {
                case 0:
                    result = doThemeDownloadSuccess();
                    break;
                case 1:
                    ThemeUtilities.notifyMediaRefresh(mDownloadService, mInfo.localThemePath);
                    break;
                case 2:
                    mInfo.isNeedUpdatev = false;
                    mInfo.fullUrl = null;
                    LocalThemeDao.updatePatchInfo(mDownloadService, mInfo);
                    result = ApkUtil.installPackage(mDownloadService, mInfo.localThemePath);
                    // Only type 2 sends status code 6, and only when installPackage returns 0.
                    if (result == 0) {
                        StatusCache.sendMessage(mDownloadService, mInfo.type,
                        6, mInfo);
                        break;
                    }
                    break;
                case 3:
                    mInfo.isNeedUpdatev = false;
                    mInfo.fullUrl = null;
                    LocalThemeDao.updatePatchInfo(mDownloadService, mInfo);
                    result = ApkUtil.installPackage(mDownloadService, mInfo.localThemePath);
                    break;
                case 4:
                    mInfo.isNeedUpdatev = false;
                    mInfo.fullUrl = null;
                    result = ApkUtil.installPackage(mDownloadService, mInfo.localThemePath);
                    break;
                case 6:
                    mInfo.isNeedUpdatev = false;
                    mInfo.fullUrl = null;
                    result = ApkUtil.installPackage(mDownloadService, mInfo.localThemePath);
                    break;
            }
        }
        return result;
    }

    private int downloadByUrl(LocalProductInfo downloadInfo) {
        int ret = DOWNLOAD_FAIL;
        // A stop request here yields DOWNLOAD_FAIL, not DOWNLOAD_PAUSE, because the bStop check at
        // the end is never reached.
        if (bStop || downloadInfo == null) {
            return ret;
        }
        HttpURLConnection httpConnection = null;
        int nRead = 0;
        int retryTime = 0;
        String deUrl = downloadInfo.packegeUrl;
        boolean result = false;

        // An update downloads the patch URL, falling back to fullUrl when the patch URL is empty.
        if (downloadInfo.isNeedUpdatev) {
            deUrl = downloadInfo.patchUrl;
            if (StringUtils.isNullOrEmpty(deUrl)) {
                deUrl = downloadInfo.fullUrl;
            }
        }
        if (deUrl == null) {
            return ret;
        }
        String localPath = downloadInfo.localThemePath;
        // The fullUrl fallback writes straight to localThemePath, because patchLocalPath is used
        // only when a patch URL exists.
        if (downloadInfo.isNeedUpdatev && !StringUtils.isNullOrEmpty(downloadInfo.patchUrl)) {
            localPath = downloadInfo.patchLocalPath;
        }
        if (deUrl != null && !deUrl.startsWith("http://")) {
            byte[] result1 = Base64.decodeBase64(ThemeUtilities.getUTF8Bytes(deUrl));
            deUrl = ThemeUtilities.getUTF8String(sCrypter.decrypt(result1, key));
        }
        do {
            result = false;
            try {

                URL url = new URL(deUrl);
                httpConnection = getUrlConnecttion(url);
                // Resumes from the stored offset: a currentSize of 1048576 sends "bytes=1048576-".
                String sProperty = "bytes=" + downloadInfo.currentSize + "-";
                httpConnection.setRequestProperty("RANGE", sProperty);
                httpConnection.setDoInput(true);

                httpConnection.connect();
                // An unknown length returns without retrying; the finally block still closes the
                // connection.
                if (httpConnection.getContentLength() < 0) {
                    return DOWNLOAD_FAIL;
                }

                // A fresh start deletes stale final and ".tmp" files and records the total as the
                // content length.
                if (downloadInfo.currentSize == 0) {
                    File localfile = new File(localPath);
                    if (localfile.exists()) {
                        localfile.delete();
                    }
                    File tmpFile = new File(localPath + ".tmp");
                    if (tmpFile.exists()) {
                        tmpFile.delete();
                    }
                    downloadInfo.fileSize = httpConnection.getContentLength()
                            + downloadInfo.currentSize;
                    LocalThemeDao.updateFileSize(mDownloadService, downloadInfo.masterId,
                            downloadInfo.fileSize);
                } else if (httpConnection.getContentLength() > 0
                        && httpConnection.getContentLength() + downloadInfo.currentSize < downloadInfo.fileSize) {
                    // The server reports fewer remaining bytes than expected, so progress is reset
                    // in memory. For example, fileSize 1000, currentSize 400 and content length
                    // 500 give 900, which is below 1000.
                    downloadInfo.downloadStatus = 0;
                    downloadInfo.currentSize = 0;
                    downloadInfo.fileSize = 0;
                    ret = DOWNLOAD_FAIL;
                    return ret;
                } else if (downloadInfo.currentSize == downloadInfo.fileSize) {
                    // Already complete: success is returned without reading the body.
                    return DOWNLOAD_SUCCESS;
                }

                publishProgress(downloadInfo);
                LogUtil.dout("downloadByUrl ::" + downloadInfo.currentSize + "::"
                        + downloadInfo.fileSize);
                InputStream input = httpConnection.getInputStream();

                // The last published fraction and offset form the baseline for throttling progress
                // updates.
                double flagProgress = downloadInfo.currentSize
                        / (double) downloadInfo.fileSize;
                long flagPos = downloadInfo.currentSize;
                String file = localPath + ".tmp";

                // Opens the temporary file at currentSize, so resumed bytes are written after the
                // existing ones.
                FileAccess fileAccess = new FileAccess(file, downloadInfo.currentSize);
                byte[] b = new byte[8192];
                // The stop flag is checked after each read, so a buffer read after a stop request
                // is not written.
                while ((nRead = input.read(b, 0, 8192)) > 0 && !bStop) {
                    confirmNet = true;

                    downloadInfo.currentSize += fileAccess.write(b, 0, nRead);
                    // An update is published only after more than 2% and more than 51200 new
                    // bytes. For a 1 MB file 2% is about 20971 bytes, so the byte limit dominates;
                    // the clone gives the main thread a stable snapshot.
                    double currentProgress = (downloadInfo.currentSize / 1.0)
                            / downloadInfo.fileSize;
                    // 更新进度条（进度变化大于2%且新增数据大于50KB）
                    if ((currentProgress - flagProgress > 0.02)
                            && (downloadInfo.currentSize - flagPos > 50 * 1024)) {
                        flagProgress = currentProgress;
                        flagPos = downloadInfo.currentSize;
                        publishProgress((LocalProductInfo) downloadInfo.clone());
                    }
                }

                input.close();
                // Only an exact byte count renames ".tmp" to the final path. A short read leaves
                // the file in place, and the next attempt resumes from the new currentSize.
                if (downloadInfo.currentSize == downloadInfo.fileSize) {
                    LocalThemeDao.updateCurrentSize(mDownloadService, downloadInfo.masterId,
                            downloadInfo.currentSize);
                    FileCache.renameFile(file, localPath);
                    result = true;
                }

            } catch (Exception e) {
                result = false;
            } finally {
                // Closes the stream and disconnects after every attempt, ignoring errors from
                // either call.
                if (httpConnection != null) {
                    try {
                        httpConnection.getInputStream().close();
                        httpConnection.disconnect();
                    } catch (Exception e) {
                    }
                }
            }
        } while (!result && retryTime++ < 5 && !bStop);
        // The loop above makes at most six attempts, stopping early on success or a stop request.
        if (result) {
            ret = DOWNLOAD_SUCCESS;
        }

        // A stop request overrides even a completed download.
        if (bStop) {
            return DOWNLOAD_PAUSE;
        }
        return ret;
    }

    /**
     * Picks the connection route from the network type. Any branch that creates no connection
     * falls back to a direct one, and every route uses 30-second connect and read timeouts.
     */
    public HttpURLConnection getUrlConnecttion(URL url) throws IOException {
        HttpURLConnection connection = null;
        if (SystemUtility.isChinaMobileWap(mDownloadService)) {
            // Sends the request to the fixed host with only the original path. X-Online-Host
            // carries the real host, plus ":8080"-style port when the URL sets one.
            String newUrl ="http://10.0.0.172"+url.getPath();
            String domain = url.getHost();
            int port = url.getPort();
            url = new URL(newUrl);
            connection = (HttpURLConnection) url.openConnection();
            if (port != -1) {
                domain += ":" + port;
            }
            connection.setConnectTimeout(30 * 1000);
            connection.setReadTimeout(30 * 1000);
            connection.setRequestProperty("X-Online-Host", domain);
        } else if (SystemUtility.isMobileNotChinaUniocomWap(mDownloadService)) {
            // Uses the system default proxy when one is set; with no proxy host the direct
            // fallback below is used.
            String proxyHost = Proxy.getDefaultHost();
            int proxyPort = Proxy.getDefaultPort();
            if (!TextUtils.isEmpty(proxyHost)) {
                java.net.Proxy proxy = new java.net.Proxy(java.net.Proxy.Type.HTTP,
                        new InetSocketAddress(proxyHost, proxyPort));
                connection = (HttpURLConnection) url.openConnection(proxy);
                connection.setConnectTimeout(30 * 1000);
                connection.setReadTimeout(30 * 1000);
            }
        } else {
            boolean useProxy = false;
            // When not on Wi-Fi, the choice alternates between attempts until data has been
            // received, after which the last choice sticks.
            if (!SystemUtility.isWifiWorking(mDownloadService)) {
                if (confirmNet) {
                    useProxy = lastUseProxy;
                } else if (lastUseProxy) {
                    useProxy = false;
                } else {
                    useProxy = true;
                }

                if (useProxy) {
                    String proxyHost = Proxy.getDefaultHost();
                    int proxyPort = Proxy.getDefaultPort();
                    if (!TextUtils.isEmpty(proxyHost)) {
                        java.net.Proxy proxy = new java.net.Proxy(java.net.Proxy.Type.HTTP,
                                new InetSocketAddress(proxyHost, proxyPort));
                        connection = (HttpURLConnection) url.openConnection(proxy);
                        connection.setConnectTimeout(30 * 1000);
                        connection.setReadTimeout(30 * 1000);
                    }
                }
                // Saved so that the next attempt within downloadByUrl can alternate or keep this
                // choice.
                lastUseProxy = useProxy;
            }
        }

        if (connection == null) {
            connection = (HttpURLConnection) url.openConnection();
            connection.setConnectTimeout(30 * 1000);
            connection.setReadTimeout(30 * 1000);
        }
        return connection;
    }
}
