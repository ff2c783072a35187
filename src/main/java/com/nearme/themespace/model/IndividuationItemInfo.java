/*
 * Wraps one push item so it can travel as a Parcelable. writeToParcel flattens 27 of the item's
 * fields in a fixed order. CREATOR reads them back in that same order into a builder and builds a
 * new item, so the two sequences must stay identical.
 */
package com.nearme.themespace.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.nearme.themespace.protocol.response.IndividuationPushResponseProtocol;

public class IndividuationItemInfo implements Parcelable {

    /**
     * Must be set before writeToParcel, which calls a getter on it for every field.
     */
    public IndividuationPushResponseProtocol.IndividuationPushResponseItem item;

    @Override
    public int describeContents() {
        // 0 means the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Each write type fixes the read call on the other side: an int here needs readInt at the
        // same position in createFromParcel, or every later field is misread.
        parcel.writeInt(item.getId());
        parcel.writeString(item.getContent());
        parcel.writeInt(item.getScene());
        parcel.writeInt(item.getPosition());
        parcel.writeInt(item.getPushType());
        // The span time is the only double; the start, end and decide times go as longs.
        parcel.writeDouble(item.getSpanTime());
        parcel.writeString(item.getTitleName());
        parcel.writeString(item.getResourceName());
        parcel.writeInt(item.getRating());
        parcel.writeInt(item.getDownCount());
        parcel.writeString(item.getIconUrl());
        parcel.writeString(item.getShortDescription());
        parcel.writeLong(item.getStartTime());
        parcel.writeLong(item.getEndTime());
        parcel.writeString(item.getOkTip());
        parcel.writeString(item.getCancelTip());
        parcel.writeInt(item.getResourceType());
        parcel.writeLong(item.getDecideTime());
        // The resource id travels as a string, while the item id written first is an int.
        parcel.writeString(item.getResourceId());
        parcel.writeInt(item.getCategoryType());
        parcel.writeString(item.getUserType());
        parcel.writeString(item.getImeiTail());
        parcel.writeString(item.getModels());
        parcel.writeString(item.getEdtions());
        parcel.writeInt(item.getStyle());
        parcel.writeInt(item.getStartDay());
        parcel.writeInt(item.getEndDay());
    }

    public static final Parcelable.Creator<IndividuationItemInfo> CREATOR = new Parcelable.Creator<IndividuationItemInfo>() {
        @Override
        public IndividuationItemInfo createFromParcel(Parcel source) {
            IndividuationItemInfo info = new IndividuationItemInfo();
            // Only the fields written in writeToParcel are restored; any other field of the item
            // comes back at the builder's default.
            IndividuationPushResponseProtocol.IndividuationPushResponseItem.Builder tmpItem =
                    IndividuationPushResponseProtocol.IndividuationPushResponseItem.newBuilder();
            tmpItem.setId(source.readInt());
            tmpItem.setContent(source.readString());
            tmpItem.setScene(source.readInt());
            tmpItem.setPosition(source.readInt());
            tmpItem.setPushType(source.readInt());
            tmpItem.setSpanTime(source.readDouble());
            tmpItem.setTitleName(source.readString());
            tmpItem.setResourceName(source.readString());
            tmpItem.setRating(source.readInt());
            tmpItem.setDownCount(source.readInt());
            tmpItem.setIconUrl(source.readString());
            tmpItem.setShortDescription(source.readString());
            tmpItem.setStartTime(source.readLong());
            tmpItem.setEndTime(source.readLong());
            tmpItem.setOkTip(source.readString());
            tmpItem.setCancelTip(source.readString());
            tmpItem.setResourceType(source.readInt());
            tmpItem.setDecideTime(source.readLong());
            tmpItem.setResourceId(source.readString());
            tmpItem.setCategoryType(source.readInt());
            tmpItem.setUserType(source.readString());
            tmpItem.setImeiTail(source.readString());
            tmpItem.setModels(source.readString());
            tmpItem.setEdtions(source.readString());
            tmpItem.setStyle(source.readInt());
            tmpItem.setStartDay(source.readInt());
            tmpItem.setEndDay(source.readInt());
            info.item = tmpItem.build();
            return info;
        }

        @Override
        public IndividuationItemInfo[] newArray(int i) {
            // Entries start as null.
            return new IndividuationItemInfo[i];
        }
    };
}
