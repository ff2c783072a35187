/*
 * Mutable bean holding one product's details as received from the network, with a plain getter and
 * setter per field and no validation or conversion. Identity and size are longs and the version is
 * an int. The publish time, labels and download count are kept as strings exactly as supplied.
 * Fields that are never set stay null or zero.
 */
package com.nearme.themespace.model;

import java.util.List;

/**
 * @Description 联网网络获取的数据详情实体类
 */
public class ThemeDetailInfo {
    /**
     * The setter stores the caller's list and the getter returns that same instance, so a change
     * made through either reference is seen by every holder.
     */
    private List<String> mPreviewUrls;
    private long masterId;
    private long size;
    private String productDesc;
    private String publishTime;//发布时间
    private int version;//版本号
    private String versionName;//版本名称
    private String labels;//标签
    private String packageName;//包名
    private String downloadTimes;//下载次数
    private String author;//作者
    private String updateDesc;
    
    public long getMasterId() {
        return masterId;
    }
    public void setMasterId(long masterId) {
        this.masterId = masterId;
    }
    public long getSize() {
        return size;
    }
    public void setSize(long size) {
        this.size = size;
    }
    public String getAuthor() {
        return author;
    }
    public void setAuthor(String author) {
        this.author = author;
    }
    public String getProductDesc() {
        return productDesc;
    }
    public void setProductDesc(String productDesc) {
        this.productDesc = productDesc;
    }
    public String getUpdateDesc() {
        return updateDesc;
    }
    public void setUpdateDesc(String updateDesc) {
        this.updateDesc = updateDesc;
    }
    public String getPublishTime() {
        return publishTime;
    }
    public void setPublishTime(String publishTime) {
        this.publishTime = publishTime;
    }
    public int getVersion() {
        return version;
    }
    public void setVersion(int version) {
        this.version = version;
    }
    public String getDownloadTimes() {
        return downloadTimes;
    }
    public void setDownloadTimes(String downloadTimes) {
        this.downloadTimes = downloadTimes;
    }
    public String getVersionName() {
        return versionName;
    }
    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }
    public String getLabels() {
        return labels;
    }
    public void setLabels(String labels) {
        this.labels = labels;
    }
    public String getPackageName() {
        return packageName;
    }
    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }
    /**
     * The accessor names keep the field's m prefix, so callers must use getmPreviewUrls and
     * setmPreviewUrls.
     */
    public List<String> getmPreviewUrls() {
        return mPreviewUrls;
    }
    public void setmPreviewUrls(List<String> mPreviewUrls) {
        this.mPreviewUrls = mPreviewUrls;
    }
}
