/*
 * Drives FileDownLoader and DownloadService under Robolectric. Robolectric only records the
 * service intent that doDownLoad starts, so serve builds the service and hands it that intent; the
 * tests then idle the main looper and poll until the expected state appears. A free wallpaper
 * lands whole on disk with progress reported and its notice removed, and a cancel takes it off
 * DownloadDao's list. A theme stops at the key step: it is paused, left with downloadStatus -1 and
 * kept on the download list.
 */
package com.nearme.themespace.services;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Looper;

import com.nearme.themespace.ThemeApp;
import com.nearme.themespace.db.DownloadDao;
import com.nearme.themespace.db.LocalThemeDao;
import com.nearme.themespace.downloader.FileDownLoader;
import com.nearme.themespace.model.LocalProductInfo;
import com.nearme.themespace.model.ProductDetilsInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import stubs.StubServers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A download lands where the code says and in the local list, with progress reported; cancel stops it. */
@RunWith(RobolectricTestRunner.class)
public class DownloadTest {
    private Application app;

    @Before
    public void setUp() {
        StubServers.startAll();
        app = RuntimeEnvironment.getApplication();
        ThemeApp.init(app);
    }

    /**
     * Creates DownloadService and delivers one start command with flags 0 and start id 1,
     * returning the running instance.
     */
    private DownloadService serve(Intent started) {
        return Robolectric.buildService(DownloadService.class, started).create().startCommand(0, 1).get();
    }

    @Test
    public void freeWallpaperDownloadsIntoTheLocalListAndCancelStopsIt() throws Exception {
        ProductDetilsInfo cat = new ProductDetilsInfo();
        cat.masterId = 2002;
        cat.type = 1;
        cat.name = "Sleeping Cat";
        cat.packageName = "com.nearme.wallpaper.2002";
        FileDownLoader.doDownLoad(app, cat, null, 1);
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(DownloadService.class.getName(), started.getComponent().getClassName());
        List<Long> progress = new ArrayList<Long>();
        // The listener is added before serve, so updates from the start of the download are seen;
        // each update records the current size.
        DownloadService.addDownloadListener(new DownloadListener() {
            public void onDownloadStart(LocalProductInfo info) {
            }

            public void onDownloadUpdate(LocalProductInfo info) {
                progress.add(info.currentSize);
            }

            public void onDownloadPause(long masterId) {
            }

            public void onDownloadComplete(LocalProductInfo info) {
            }
        });
        serve(started);

        LocalProductInfo[] info = new LocalProductInfo[1];
        // Polls up to 50 times: each round advances the main looper by 200 ms, reads the row and,
        // unless it is downloaded (status 1), sleeps 50 ms.
        for (int i = 0; i < 50; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            info[0] = LocalThemeDao.getLocalProductInfo(app, cat.packageName);
            if (info[0] != null && info[0].downloadStatus == 1) {
                break;
            }
            Thread.sleep(50);
        }
        assertEquals(1, info[0].downloadStatus);
        File file = new File(info[0].localThemePath);
        assertTrue(file.exists());
        // The file on disk must be exactly fileSize bytes long, so a partial file fails.
        assertEquals(info[0].fileSize, file.length());
        assertFalse(progress.isEmpty());
        // The progress notice goes when the download is done.
        NotificationManager notices = (NotificationManager) app.getSystemService(NotificationManager.class);
        // The notice is looked up under id 2002, the master id, and none may remain.
        assertNull(shadowOf(notices).getNotification(2002));

        // Puts 2002 back on the download list so that the cancel has an entry to remove.
        DownloadDao.addDownload(app, 2002);
        FileDownLoader.cancelDownload(app, 2002);
        Intent cancel;
        // Other services may have been started before the cancel, so intents are skipped until one
        // carries PRODUCT_ID.
        do {
            cancel = shadowOf(app).getNextStartedService();
        } while (!cancel.hasExtra(DownloadService.PRODUCT_ID));
        serve(cancel);
        assertFalse(DownloadDao.getDownloadProductList(app).contains(2002L));
    }

    /**
     * A theme must get its key (native Aapt.addKey) before it counts as downloaded. That library is not here: the
     * UnsatisfiedLinkError ends the task (it is cancelled, and its worker thread dies into the crash log), so the
     * file stays keyless, the theme never becomes a local one that can be applied, and it stays on the download list.
     */
    @Test
    public void themeDownloadStopsAtTheNativeKeyStep() throws Exception {
        ProductDetilsInfo theme = new ProductDetilsInfo();
        theme.masterId = 1001;
        theme.type = 0;
        theme.name = "Blue Sky";
        theme.packageName = "com.nearme.theme.bluesky";
        List<Long> paused = new ArrayList<Long>();
        DownloadService.addDownloadListener(new DownloadListener() {
            public void onDownloadStart(LocalProductInfo info) {
            }

            public void onDownloadUpdate(LocalProductInfo info) {
            }

            public void onDownloadPause(long masterId) {
                paused.add(masterId);
            }

            public void onDownloadComplete(LocalProductInfo info) {
            }
        });
        FileDownLoader.doDownLoad(app, theme, null, 0);
        // The next started service intent is the theme download, and serving it starts the work.
        serve(shadowOf(app).getNextStartedService());
        File crashLog = new File(app.getFilesDir(), "crash.log");
        // Waits, for at most 50 rounds, until the crash log exists and a pause has been reported.
        for (int i = 0; i < 50 && !(crashLog.exists() && !paused.isEmpty()); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            Thread.sleep(50);
        }
        assertTrue(new String(Files.readAllBytes(crashLog.toPath())).contains("com.nearme.aapt.Aapt"));
        // Exactly one pause was reported, for 1001.
        assertEquals(java.util.Arrays.asList(1001L), paused);
        LocalProductInfo info = LocalThemeDao.getLocalProductInfo(app, theme.packageName);
        // Status -1 with a file of the full size: the bytes arrived, but the theme did not become
        // a local one.
        assertEquals(-1, info.downloadStatus);
        assertFalse(LocalThemeDao.isLocalTheme(app, theme.packageName));
        assertEquals(info.fileSize, new File(info.localThemePath).length());
        // isThemeFile gives -1 for the file without its key.
        assertEquals(-1, com.nearme.themespace.util.ThemeUtil.isThemeFile(info.localThemePath));
        assertTrue(DownloadDao.getDownloadProductList(app).contains(1001L));
        // Deletes the file so that later runs start without it.
        assertTrue(new File(info.localThemePath).delete());
    }
}
