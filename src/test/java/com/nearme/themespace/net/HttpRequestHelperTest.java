/*
 * Checks the paged list, home, wallpaper and topic requests of HttpRequestHelper against the stub
 * theme server, and how a failed request reaches its callback. call is shared with the other net
 * tests: it starts a request with a callback that stores the parsed answer, or the FAILED marker
 * when onFailed runs, then idles the main looper until one of them has run. setUp starts the stub
 * servers and builds a fresh helper before each test.
 */
package com.nearme.themespace.net;

import android.os.Looper;

import com.nearme.themespace.ThemeApp;
import com.nearme.themespace.protocol.response.ProductDetailResponseProtocol.PublishProductItem;
import com.nearme.themespace.protocol.response.ProductListResponseProtocol.ProductListResponse;
import com.nearme.themespace.protocol.response.RecommendResponseProtocol.HomeRecommend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Consumer;

import stubs.StubServers;
import stubs.theme.ThemeServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The store's list requests against the theme server stand-in, parsed by NetResultAnalyzer. */
@RunWith(RobolectricTestRunner.class)
public class HttpRequestHelperTest {
    /**
     * Returned by call when onFailed runs; it is compared by identity with assertSame, so no
     * parsed answer can match it.
     */
    static final Object FAILED = new Object();
    private HttpRequestHelper helper;

    @Before
    public void setUp() {
        StubServers.startAll();
        helper = new HttpRequestHelper(RuntimeEnvironment.getApplication());
    }

    @Test
    public void listsArePagesOfTheCatalogue() throws Exception {
        // FsUrl is cleared first to show that the first list answer sets it to the server's base.
        ThemeApp.FsUrl = null;
        // Asking from 0 for 2 gives the first two of the 5 products; from 2 for 2 gives the third
        // and fourth.
        ProductListResponse first = (ProductListResponse) call(cb -> helper.getHotThemeList(0, 2, cb));
        assertEquals(5, first.getTotal());
        assertEquals(Arrays.asList("Ink Garden", "Blue Sky"), names(first.getProductList()));
        assertEquals(ThemeServer.base(), ThemeApp.FsUrl);
        ProductListResponse second = (ProductListResponse) call(cb -> helper.getHotThemeList(2, 2, cb));
        assertEquals(Arrays.asList("Autumn Leaves", "Neon Night"), names(second.getProductList()));

        // The home answer holds the products (5) and the ads (2); the first ad's extension is the
        // product id 1002.
        HomeRecommend home = (HomeRecommend) call(cb -> helper.getThemeList(0, 10, 1, cb));
        assertEquals(5, home.getProductList().getProductCount());
        assertEquals(2, home.getAdList().getTotal());
        assertEquals("1002", home.getAdList().getAdvertisement(0).getExtension());

        // The last argument selects which wallpapers come back; 6 gives these two.
        ProductListResponse scenery = (ProductListResponse) call(cb -> helper.getWallpaperList(0, 10, 6, cb));
        assertEquals(Arrays.asList("Mountain Lake", "Sea Sunrise"), names(scenery.getProductList()));
    }

    @Test
    public void emptyListAndFailedRequest() throws Exception {
        // Topic 999 has no products: the answer still parses, with total and count 0, and the
        // request does not fail.
        ProductListResponse none = (ProductListResponse) call(cb -> helper.getTopic(0, 12, 999, cb));
        assertEquals(0, none.getTotal());
        assertEquals(0, none.getProductCount());

        String base = HttpRequestHelper.BASE_URL;
        int port;
        // The socket is closed before the URL is used, so the port has no listener and the request
        // ends in onFailed.
        try (ServerSocket closed = new ServerSocket(0)) {
            port = closed.getLocalPort();
        }
        HttpRequestHelper.BASE_URL = "http://127.0.0.1:" + port + "/theme/";
        try {
            assertSame(FAILED, call(cb -> helper.getHotThemeList(0, 2, cb)));
        } finally {
            HttpRequestHelper.BASE_URL = base;
        }
        // Bytes that do not form a product list parse to null instead of throwing.
        assertNull(NetResultAnalyzer.analysisProductListResponse(new byte[] { (byte) 0xff, 1 }));
    }

    static List<String> names(List<PublishProductItem> items) {
        List<String> names = new ArrayList<String>();
        for (PublishProductItem item : items) {
            names.add(item.getName());
        }
        return names;
    }

    /** Runs one request and waits for its callback: the parsed answer, or FAILED. */
    static Object call(Consumer<ServerClient.ExcuteFinish> request) throws InterruptedException {
        // Single-element arrays let the anonymous callback write results that this method reads
        // afterwards, since captured locals must be effectively final.
        final Object[] result = new Object[1];
        final boolean[] done = new boolean[1];
        request.accept(new ServerClient.ExcuteFinish() {
            public void finish(Object object) {
                result[0] = object;
                done[0] = true;
            }

            public void onFailed() {
                result[0] = FAILED;
                done[0] = true;
            }
        });
        // Up to 1000 rounds of idling the main looper and sleeping 10 ms, about 10 s plus the idle
        // time, before giving up.
        for (int i = 0; i < 1000 && !done[0]; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // If neither callback has run by then, the test fails with no answer instead of returning
        // null.
        assertTrue("no answer", done[0]);
        return result[0];
    }
}
