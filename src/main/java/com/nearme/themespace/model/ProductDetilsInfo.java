/*
 * Product detail model built on ProductInfo, adding preview image URLs, source code, position,
 * tag, package name, thumbnail URL and service name. Its CREATOR and writeToParcel use the same
 * field order. Two static factories turn a server PublishProductItem into either this type or a
 * LocalProductInfo ready for download, and both prefix image paths with ThemeApp.FsUrl.
 */
package com.nearme.themespace.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.nearme.themespace.Constants;
import com.nearme.themespace.ThemeApp;
import com.nearme.themespace.protocol.response.ProductDetailResponseProtocol;

import java.util.ArrayList;
import java.util.List;

public class ProductDetilsInfo extends ProductInfo {
    /**
     * Reads in writeToParcel order. createStringArrayList pairs with writeStringList, so a null
     * hdPicUrls comes back null and an empty list comes back empty.
     */
    public static final Parcelable.Creator<ProductDetilsInfo> CREATOR = new Parcelable.Creator<ProductDetilsInfo>() {

        @Override
        public ProductDetilsInfo createFromParcel(Parcel source) {
            ProductDetilsInfo productDetilsInfo = new ProductDetilsInfo();
            productDetilsInfo.masterId = source.readLong();
            productDetilsInfo.name = source.readString();
            productDetilsInfo.type = source.readInt();
            productDetilsInfo.packegeUrl = source.readString();
            productDetilsInfo.localThemePath = source.readString();
            productDetilsInfo.hdPicUrls = source.createStringArrayList();
            productDetilsInfo.position = source.readInt();
            productDetilsInfo.tag = source.readInt();
            productDetilsInfo.packageName = source.readString();
            productDetilsInfo.price = source.readDouble();
            productDetilsInfo.sourceCode = source.readString();
            productDetilsInfo.previewCount = source.readInt();
            productDetilsInfo.thumbUrl = source.readString();
            productDetilsInfo.serviceName = source.readString();
            return productDetilsInfo;
        }

        @Override
        public ProductDetilsInfo[] newArray(int size) {
            return new ProductDetilsInfo[size];
        }
    };
    /*桌面得到的首个热门推荐*/
    public static final int RECOMMEND = 1;
    /*桌面得到的首个最新*/
    public static final int NEWEST = 2;
    /*缩略图地址urls*/
    public List<String> hdPicUrls;
    /*来源Code*/
    public String sourceCode = "1001";
    /*位置*/
    public int position = 0;
    /*产品标志*/
    public int tag = -1;
    /*包名*/
    public String packageName = "";
    /*缩略图大图集*/
    public String thumbUrl;
    /*给后端传的标识*/
    public String serviceName;

    /**
     * 0 means the parcel carries no file descriptors.
     */
    public int describeContents() {
        return 0;
    }

    public String getPackegeUrl() {
        return packegeUrl;
    }

    public void setPackegeUrl(String packegeUrl) {
        this.packegeUrl = packegeUrl;
    }

    public List<String> getHdPicUrls() {
        return hdPicUrls;
    }

    /**
     * The old list is cleared in place before it is replaced, so any other reference to that list
     * sees it empty afterwards.
     */
    public void setHdPicUrls(List<String> hdPicUrls) {
        if (this.hdPicUrls != null) {
            this.hdPicUrls.clear();
            this.hdPicUrls = null;
        }
        this.hdPicUrls = hdPicUrls;
    }

    public String getSourceCode() {
        return sourceCode;
    }

    public int getPosition() {
        return position;
    }

    /**
     * The field order and types here are the parcel format and must match createFromParcel;
     * LocalProductInfo writes its own sequence instead.
     */
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.masterId);
        dest.writeString(this.name);
        dest.writeInt(this.type);
        dest.writeString(this.packegeUrl);
        dest.writeString(this.localThemePath);
        dest.writeStringList(this.hdPicUrls);
        dest.writeInt(this.position);
        dest.writeInt(this.tag);
        dest.writeString(this.packageName);
        dest.writeDouble(this.price);
        dest.writeString(this.sourceCode);
        dest.writeInt(this.previewCount);
        dest.writeString(this.thumbUrl);
        dest.writeString(this.serviceName);
    }

    public static ProductDetilsInfo getProductDetilsInfo(ProductDetailResponseProtocol.PublishProductItem publishProduct) {
        ProductDetilsInfo productDetilsInfo = new ProductDetilsInfo();
        productDetilsInfo.masterId = publishProduct.getMasterId();
        productDetilsInfo.type = publishProduct.getAppType();
        productDetilsInfo.name = publishProduct.getName();
        // The new price applies only while the current time is strictly between start and end.
        // With start 100 and end 200, time 150 gives the new price and time 200 gives the regular
        // one.
        if (publishProduct.getStartTime() < ThemeApp.getRealCurrentTime() && publishProduct.getEndTime() > ThemeApp.getRealCurrentTime()) {
            productDetilsInfo.price = publishProduct.getNewPrice();
        } else {
            productDetilsInfo.price = publishProduct.getPrice();
        }

        // This is always true on a freshly built object, so hdPicUrls ends up at least an empty
        // list. Only the first HD URL is kept, and it gets the FsUrl prefix unless it already
        // starts with "http", a test that also matches "https".
        if (productDetilsInfo.hdPicUrls == null) {
            productDetilsInfo.hdPicUrls = new ArrayList<String>();
            if (publishProduct.getHdPicUrlCount() > 0) {
                String hdPicUrl = "";
                if (!publishProduct.getHdPicUrl(0).startsWith("http")) {
                    hdPicUrl = ThemeApp.FsUrl;
                }
                hdPicUrl += publishProduct.getHdPicUrl(0);
                productDetilsInfo.hdPicUrls.add(hdPicUrl);
            }
        }

        productDetilsInfo.position = publishProduct.getPosition();
        productDetilsInfo.tag = publishProduct.getTag();
        productDetilsInfo.packageName = publishProduct.getPackageName();
        productDetilsInfo.previewCount = publishProduct.getPrePicCount();
        // Unlike the HD URL, the thumbnail always gets the FsUrl prefix; with no picture URLs,
        // thumbUrl stays null.
        if (publishProduct.getPicUrlList() != null && publishProduct.getPicUrlList().size() > 0) {
            productDetilsInfo.thumbUrl = ThemeApp.FsUrl + publishProduct.getPicUrl(0);
        }
        return productDetilsInfo;
    }

    /**
     * A null item gives null. Here hdPicUrls stays null rather than empty when there is no HD URL,
     * and the prefix is added unconditionally. Price is not set, and sourceCode keeps the
     * LocalProductInfo default.
     */
    public static LocalProductInfo getLocalProductInfo(ProductDetailResponseProtocol.PublishProductItem publishProduct) {
        if (publishProduct == null) {
            return null;
        }
        List<String> picsUrl = null;
        if (publishProduct.getHdPicUrlCount() > 0) {
            String hdPicUrl = ThemeApp.FsUrl + publishProduct.getHdPicUrl(0);
            picsUrl = new ArrayList<String>();
            picsUrl.add(hdPicUrl);
        }
        LocalProductInfo apkInfo = new LocalProductInfo();
        apkInfo.masterId = publishProduct.getMasterId();
        apkInfo.type = publishProduct.getAppType();
        apkInfo.name = publishProduct.getName();
        apkInfo.hdPicUrls = picsUrl;
        apkInfo.position = publishProduct.getPosition();
        apkInfo.tag = publishProduct.getTag();
        apkInfo.packageName = publishProduct.getPackageName();
        apkInfo.patchUrl = publishProduct.getPatchUrl();
        apkInfo.fullUrl = publishProduct.getAddUrl1();
        apkInfo.key = publishProduct.getEncryptKey();
        apkInfo.versionCode = publishProduct.getApkVers();
        // For masterId 123 and name "Blue", this gives the patch dir plus "123_Blue.patch".
        apkInfo.patchLocalPath = Constants.getThemePatchDir() + apkInfo.masterId + "_" + apkInfo.name + ".patch";
        return apkInfo;
    }
}
