/*
 * Writes online product lists and ads through OnlineProductTableDao and AdDao into the
 * application's database and reads them back, as the store does for offline use. Each add replaces
 * the list that was kept before, and a product without a picture is not kept.
 */
package com.nearme.themespace.db;

import android.content.Context;

import com.nearme.themespace.ThemeApp;
import com.nearme.themespace.protocol.response.AdResponseProtocol.AdItem;
import com.nearme.themespace.protocol.response.ProductDetailResponseProtocol.PublishProductItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;

/** The home lists and ads are kept in the provider for when the network is gone. */
@RunWith(RobolectricTestRunner.class)
public class ThemeProviderTest {

    @Test
    public void onlineListsAndAdsAreKeptForOffline() {
        Context context = RuntimeEnvironment.getApplication();
        ThemeApp.FsUrl = "http://fs/";
        PublishProductItem a = item(1, "A").addPicUrl("a.png").addHdPicUrl("a_hd.png").build();
        // This item has no picture URLs, and only a survives the add, so items without a picture
        // are dropped.
        PublishProductItem noPicture = item(2, "B").build();
        OnlineProductTableDao.addOnlineProductList(context, Arrays.asList(a, noPicture));
        List<PublishProductItem> kept = OnlineProductTableDao.getLocalOnlineList(context, 0);
        assertEquals(1, kept.size());
        assertEquals("http://fs/a.png", kept.get(0).getPicUrl(0));

        PublishProductItem c = item(3, "C").addPicUrl("c.png").addHdPicUrl("c_hd.png").build();
        // A second add holding only c leaves one row, id 3, so the earlier list was replaced and
        // not extended.
        OnlineProductTableDao.addOnlineProductList(context, Arrays.asList(c));
        assertEquals(3, OnlineProductTableDao.getLocalOnlineList(context, 0).get(0).getMasterId());
        assertEquals(1, OnlineProductTableDao.getLocalOnlineList(context, 0).size());

        AdDao.addAdvertisement(context, Arrays.asList(ad(1), ad(2)));
        // Ads behave the same way: after adding 1 and 2 and then 5, only ad 5 remains.
        AdDao.addAdvertisement(context, Arrays.asList(ad(5)));
        List<AdItem> ads = AdDao.getLocalAdList(context);
        assertEquals(1, ads.size());
        assertEquals("ad 5", ads.get(0).getName());
    }

    private static PublishProductItem.Builder item(long id, String name) {
        return PublishProductItem.newBuilder().setMasterId(id).setName(name).setAppType(0);
    }

    private static AdItem ad(int id) {
        return AdItem.newBuilder().setId(id).setName("ad " + id).setExtension(String.valueOf(id)).setType(1)
                .setResType(1).setIconUrl("").setPicUrl("ad.png").build();
    }
}
