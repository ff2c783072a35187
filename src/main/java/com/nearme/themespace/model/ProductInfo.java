package com.nearme.themespace.model;

import android.os.Parcelable;

/**
 * The fields that every product shares, online or local. ProductDetilsInfo and LocalProductInfo
 * extend it and each writes its own parcel format.
 */
public abstract class ProductInfo implements Parcelable {
    /*产品ID*/
    public long masterId;
    /*名称*/
    public String name;
    /*类型*/
    public int type;
    /*包下载地址*/
    public String packegeUrl;
    /*本地路径*/
    public String localThemePath;
    /*价格*/
    public double price;
    /*预览图数量*/
    public int previewCount;
    /*评论数*/
    private int commentCount;
    /*点赞数*/
    private int praiseCount;

    public long getMasterId() {
        return masterId;
    }

    public String getName() {
        return name;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public int getPraiseCount() {
        return praiseCount;
    }

    public void setPraiseCount(int praiseCount) {
        this.praiseCount = praiseCount;
    }
}
