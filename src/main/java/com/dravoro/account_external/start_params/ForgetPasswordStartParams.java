/*
 * Parcelable start parameter carrying a single int, the find-password type, which defaults to 0.
 * writeToParcel writes that int, and the Parcel constructor, which Android calls through CREATOR,
 * reads it back into a new instance.
 */
package com.dravoro.account_external.start_params;

import android.os.Parcel;
import android.os.Parcelable;

public class ForgetPasswordStartParams implements Parcelable {

    private int findPasswordType = 0;

    public ForgetPasswordStartParams(int findPasswordType) {
        this.findPasswordType = findPasswordType;
    }

    public int getFindPasswordType() {
        return findPasswordType;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // The constructor below reads fields in the same order as they are written here, so any
        // added field must be written and read at matching positions.
        parcel.writeInt(findPasswordType);
    }

    public ForgetPasswordStartParams(Parcel parcel) {
        this.findPasswordType = parcel.readInt();
    }

    public static final Creator<ForgetPasswordStartParams> CREATOR = new Creator<ForgetPasswordStartParams>() {
        @Override
        public ForgetPasswordStartParams createFromParcel(Parcel parcel) {
            return new ForgetPasswordStartParams(parcel);
        }

        @Override
        public ForgetPasswordStartParams[] newArray(int i) {
            return new ForgetPasswordStartParams[i];
        }
    };
}
