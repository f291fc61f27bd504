/*
 * Carries the details of a pay-button click between Android components through a Parcel. The
 * constructor sets the vehicle type, setMixPanel fills the other four fields, and writeToParcel
 * and the Parcel constructor move all five fields in the same order.
 */
package com.ralvonex.modules.airport_transfer.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class MixpanelPayButtonClickBean implements Parcelable {
    public static final Creator<MixpanelPayButtonClickBean> CREATOR = new Creator<MixpanelPayButtonClickBean>() {
        @Override
        public MixpanelPayButtonClickBean createFromParcel(Parcel in) {
            return new MixpanelPayButtonClickBean(in);
        }

        @Override
        public MixpanelPayButtonClickBean[] newArray(int size) {
            return new MixpanelPayButtonClickBean[size];
        }
    };
    public int activityId;
    public int packageId;
    public String platformName;
    public String providerName;
    public int vehicleTypeId;

    /**
     * Until setMixPanel is called, the two ints stay 0 and the two strings stay null.
     */
    public MixpanelPayButtonClickBean(int vehicleTypeId) {
        this.vehicleTypeId = vehicleTypeId;
    }

    public void setMixPanel(int activityId, int packageId, String platformName, String providerName) {
        this.activityId = activityId;
        this.packageId = packageId;
        this.platformName = platformName;
        this.providerName = providerName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here (vehicle type, activity, package, platform, provider) must match
        // the reads in the Parcel constructor. If two ints were swapped on one side, their values
        // would be swapped with no error.
        dest.writeInt(this.vehicleTypeId);
        dest.writeInt(this.activityId);
        dest.writeInt(this.packageId);
        dest.writeString(this.platformName);
        dest.writeString(this.providerName);
    }

    protected MixpanelPayButtonClickBean(Parcel in) {
        this.vehicleTypeId = in.readInt();
        this.activityId = in.readInt();
        this.packageId = in.readInt();
        this.platformName = in.readString();
        this.providerName = in.readString();
    }
}
