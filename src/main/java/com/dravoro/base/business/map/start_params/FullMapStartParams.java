/*
 * Carries a map location (coordinates, display name, place id and map URL) between Android
 * components by flattening it into a Parcel and rebuilding it through CREATOR.
 */
package com.dravoro.base.business.map.start_params;

import android.os.Parcel;
import android.os.Parcelable;

public class FullMapStartParams implements Parcelable {
    public double lat = 0d;
    public double lon = 0d;
    public String name = "";
    public String place_id = "";
    public String googleMapUrl = "";

    public FullMapStartParams() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; reordering either side, or
     * adding a field to only one, misaligns every later read. A null string written out comes back
     * as null, not the empty default.
     */
    public FullMapStartParams(Parcel in) {
        lat = in.readDouble();
        lon = in.readDouble();
        name = in.readString();
        place_id = in.readString();
        googleMapUrl = in.readString();
    }

    public static final Creator<FullMapStartParams> CREATOR = new Creator<FullMapStartParams>() {
        @Override
        public FullMapStartParams createFromParcel(Parcel in) {
            return new FullMapStartParams(in);
        }

        @Override
        public FullMapStartParams[] newArray(int size) {
            return new FullMapStartParams[size];
        }
    };

    @Override
    public int describeContents() {
        // Zero, because no file descriptors or other special objects are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeDouble(lat);
        dest.writeDouble(lon);
        dest.writeString(name);
        dest.writeString(place_id);
        dest.writeString(googleMapUrl);
    }
}
