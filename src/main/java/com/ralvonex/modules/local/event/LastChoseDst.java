/*
 * Carries two ints, an area type and an id, through an Android Parcel. writeToParcel and the
 * Parcel constructor must handle the fields in the same order, area type then id, or the values
 * come back swapped.
 */
package com.ralvonex.modules.local.event;

import android.os.Parcel;
import android.os.Parcelable;

public class LastChoseDst implements Parcelable {
    public LastChoseDst() {
    }

    public int dravoro_area_type;
    public int dravoro_id;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.dravoro_area_type);
        dest.writeInt(this.dravoro_id);
    }

    public LastChoseDst(Parcel in) {
        this.dravoro_area_type = in.readInt();
        this.dravoro_id = in.readInt();
    }

    /**
     * Android rebuilds instances through CREATOR, which delegates to the Parcel constructor;
     * newArray only allocates an array of nulls.
     */
    public static final Parcelable.Creator<LastChoseDst> CREATOR = new Parcelable.Creator<LastChoseDst>() {
        @Override
        public LastChoseDst createFromParcel(Parcel source) {
            return new LastChoseDst(source);
        }

        @Override
        public LastChoseDst[] newArray(int size) {
            return new LastChoseDst[size];
        }
    };
}
