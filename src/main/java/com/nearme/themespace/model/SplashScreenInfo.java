/*
 * Carries one splash-screen entry in public fields and makes it Parcelable so it can be passed
 * between Android components. writeToParcel writes the nine fields in a fixed order, and CREATOR
 * reads them back in that same order with the same types. Adding, removing or reordering a field
 * means changing both places together; otherwise values shift into the wrong fields.
 */
package com.nearme.themespace.model;

import android.os.Parcel;
import android.os.Parcelable;

public class SplashScreenInfo implements Parcelable{

    public long splashId;
    public String desc;
    public int pushType;
    public String picUrl;
    public int showTime;
    public long startTime;
    public long endTime;
    public long rescId;
    public int rescType;
    
    @Override
    public int describeContents() {
        // Zero means the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(splashId);
        dest.writeString(desc);
        dest.writeInt(pushType);
        dest.writeString(picUrl);
        dest.writeInt(showTime);
        dest.writeLong(startTime);
        dest.writeLong(endTime);
        dest.writeLong(rescId);
        dest.writeInt(rescType);
    }
    
    public static final Parcelable.Creator<SplashScreenInfo> CREATOR = new Creator<SplashScreenInfo>() {
        
        @Override
        public SplashScreenInfo[] newArray(int size) {
            return new SplashScreenInfo[size];
        }
        
        @Override
        public SplashScreenInfo createFromParcel(Parcel source) {
            // Reads must mirror writeToParcel exactly: long, string, int, string, int, then three
            // longs and an int.
            SplashScreenInfo info = new SplashScreenInfo();
            info.splashId = source.readLong();
            info.desc = source.readString();
            info.pushType = source.readInt();
            info.picUrl = source.readString();
            info.showTime = source.readInt();
            info.startTime = source.readLong();
            info.endTime = source.readLong();
            info.rescId = source.readLong();
            info.rescType = source.readInt();
            return info;
        }
    };

}
