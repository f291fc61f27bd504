/*
 * Parcelable holder for a version string and a download URL. writeToParcel and the Parcel
 * constructor must use the same order, version then url, or the two strings swap when read back.
 * The platform rebuilds instances through CREATOR.
 */
package com.dravoro.base.business.common.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class LatestAppVersion implements Parcelable {
    public String version;
    public String url;

    public LatestAppVersion(Parcel in) {
        version = in.readString();
        url = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(version);
        dest.writeString(url);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator CREATOR = new Creator() {
        @Override
        public LatestAppVersion createFromParcel(Parcel in) {
            return new LatestAppVersion(in);
        }

        @Override
        public LatestAppVersion[] newArray(int size) {
            return new LatestAppVersion[size];
        }
    };
}
