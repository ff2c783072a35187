/*
 * Record of a locally held product that adds download progress, status, version, patch and full
 * package URLs and a decryption key to ProductDetilsInfo. Its writeToParcel and CREATOR replace
 * the parent's pair with their own field sequence. clone gives a shallow copy.
 */
package com.nearme.themespace.model;

import android.os.Parcel;
import android.os.Parcelable;

public class LocalProductInfo extends ProductDetilsInfo implements Cloneable {
    /**
     * Negative codes mark work in progress (-2 connecting, -1 downloading); 0 means paused and is
     * the default; 1 means downloaded.
     */
    public static final int STATUS_DOWNLOADING = -1;
    public static final int STATUS_PAUSE = 0;
    public static final int STATUS_DOWNLOADED = 1;
    public static final int STATUS_CONNECTING = -2;
    /*文件总大小*/
    public long fileSize = 0;
    /*当前下载的大小*/
    public long currentSize = 0;
    /*下载状态*/
    public int downloadStatus = STATUS_PAUSE;
    /*版本号*/
    public int versionCode = -1;
    /*增量包下载地址 */
    public String patchUrl = null;
    /*差量包本地地址 */
    public String patchLocalPath;
    /*是否需要更新*/
    public boolean isNeedUpdatev = false;
    /*解密key*/
    public String key;
    /*全量包地址*/
    public String fullUrl;

    public long timestamp;
    
    public long downloadTime = 0;


    /**
     * Reads in exactly the writeToParcel order. The parent fields hdPicUrls, tag, price,
     * previewCount, thumbUrl and serviceName, and downloadTime here, are not parceled, so they
     * come back as a new object has them.
     */
    public static final Parcelable.Creator<LocalProductInfo> CREATOR = new Parcelable.Creator<LocalProductInfo>() {

        @Override
        public LocalProductInfo createFromParcel(Parcel source) {
            LocalProductInfo localProductInfo = new LocalProductInfo();
            localProductInfo.masterId = source.readLong();
            localProductInfo.name = source.readString();
            localProductInfo.type = source.readInt();
            localProductInfo.packegeUrl = source.readString();
            localProductInfo.localThemePath = source.readString();
            localProductInfo.fileSize = source.readLong();
            localProductInfo.currentSize = source.readLong();
            localProductInfo.downloadStatus = source.readInt();
            localProductInfo.sourceCode = source.readString();
            localProductInfo.position = source.readInt();
            localProductInfo.versionCode = source.readInt();
            localProductInfo.patchLocalPath = source.readString();
            localProductInfo.patchUrl = source.readString();
            localProductInfo.fullUrl = source.readString();
            localProductInfo.key = source.readString();
            // The flag travels as an int: 1 for true, 0 for false.
            localProductInfo.isNeedUpdatev = (source.readInt() == 1) ? true : false;
            localProductInfo.packageName = source.readString();
            localProductInfo.timestamp = source.readLong();
            // sourceCode is written twice, 9th and 19th, so it is read twice to keep later
            // positions aligned; the second read overwrites the first with the same value.
            localProductInfo.sourceCode = source.readString();
            return localProductInfo;
        }

        @Override
        public LocalProductInfo[] newArray(int size) {
            return new LocalProductInfo[size];
        }
    };

    /**
     * Local records default sourceCode to "1002" instead of the parent's "1001".
     */
    public LocalProductInfo() {
        this.sourceCode = "1002";
    }

    public LocalProductInfo(long masterId, String name) {
        this.masterId = masterId;
        this.name = name;
        this.sourceCode = "1002";
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.masterId);
        dest.writeString(this.name);
        dest.writeInt(this.type);
        dest.writeString(this.packegeUrl);
        dest.writeString(this.localThemePath);
        dest.writeLong(this.fileSize);
        dest.writeLong(this.currentSize);
        dest.writeInt(this.downloadStatus);
        dest.writeString(this.sourceCode);
        dest.writeInt(this.position);
        dest.writeInt(this.versionCode);
        dest.writeString(patchLocalPath);
        dest.writeString(patchUrl);
        dest.writeString(fullUrl);
        dest.writeString(key);
        dest.writeInt(isNeedUpdatev ? 1 : 0);
        dest.writeString(packageName);
        dest.writeLong(timestamp);
        dest.writeString(sourceCode);
    }

    /**
     * Object.clone copies fields shallowly, so the copy shares hdPicUrls and other references with
     * the original. The result is null only if cloning throws.
     */
    public Object clone() {
        LocalProductInfo o = null;
        try {
            o = (LocalProductInfo) super.clone();
        } catch (Exception e) {
        }
        return o;
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
