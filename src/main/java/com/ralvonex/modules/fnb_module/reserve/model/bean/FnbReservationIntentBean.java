/*
 * Packs the chosen party size, date, package id and activity id into a Parcelable so they can
 * travel between Android components. CREATOR rebuilds an instance through the Parcel constructor,
 * which reads back what writeToParcel wrote.
 */
package com.ralvonex.modules.fnb_module.reserve.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class FnbReservationIntentBean implements Parcelable {

    public int reservePeople = 2;
    public String reserveDate;
    public String package_id;
    public String activity_id;

    /**
     * A Parcel is read back by position, so the int and the three strings must be read in the same
     * order that writeToParcel writes them. Adding a field means changing both methods together.
     */
    public FnbReservationIntentBean(Parcel in) {
        reservePeople = in.readInt();
        reserveDate = in.readString();
        package_id = in.readString();
        activity_id = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(reservePeople);
        dest.writeString(reserveDate);
        dest.writeString(package_id);
        dest.writeString(activity_id);
    }

    public FnbReservationIntentBean(int reservePeople, String reserveDate, String package_id, String activity_id) {
        this.reservePeople = reservePeople;
        this.reserveDate = reserveDate;
        this.package_id = package_id;
        this.activity_id = activity_id;
    }

    public static final Creator<FnbReservationIntentBean> CREATOR = new Creator<FnbReservationIntentBean>() {
        @Override
        public FnbReservationIntentBean createFromParcel(Parcel in) {
            return new FnbReservationIntentBean(in);
        }

        @Override
        public FnbReservationIntentBean[] newArray(int size) {
            return new FnbReservationIntentBean[size];
        }
    };
}
