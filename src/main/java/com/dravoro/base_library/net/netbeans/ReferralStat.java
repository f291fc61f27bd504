/*
 * Holds a referral type and id as strings and makes them Parcelable, so a GroupItem can carry one
 * through its own writeToParcel.
 */
package com.dravoro.base_library.net.netbeans;

import android.os.Parcel;
import android.os.Parcelable;

public class ReferralStat implements Parcelable {
    /**
     * dravoro_referral_type : category
     * dravoro_referral_id : 18
     */

    public String dravoro_referral_type;
    public String dravoro_referral_id;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.dravoro_referral_type);
        dest.writeString(this.dravoro_referral_id);
    }

    public ReferralStat() {
    }

    /**
     * Reads type then id, the same order writeToParcel writes them. Swapping either side would
     * exchange the two values.
     */
    public ReferralStat(Parcel in) {
        this.dravoro_referral_type = in.readString();
        this.dravoro_referral_id = in.readString();
    }

    public static final Parcelable.Creator<ReferralStat> CREATOR = new Parcelable.Creator<ReferralStat>() {
        @Override
        public ReferralStat createFromParcel(Parcel source) {
            return new ReferralStat(source);
        }

        @Override
        public ReferralStat[] newArray(int size) {
            return new ReferralStat[size];
        }
    };
}
