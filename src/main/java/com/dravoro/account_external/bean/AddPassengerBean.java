/*
 * Carries the one passenger returned after adding a passenger, and can be passed between Android
 * components as a Parcelable.
 */
package com.dravoro.account_external.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.dravoro.network.http.bean.BaseResponseBean;

/**
 * Describe: 添加乘机人的bean
 */
public class AddPassengerBean extends BaseResponseBean implements Parcelable {

    public PassengerContactsBean.PassengerBean result;

    public static final Creator<AddPassengerBean> CREATOR = new Creator<AddPassengerBean>() {
        @Override
        public AddPassengerBean createFromParcel(Parcel in) {
            return new AddPassengerBean(in);
        }

        @Override
        public AddPassengerBean[] newArray(int size) {
            return new AddPassengerBean[size];
        }
    };

    public AddPassengerBean() {
    }

    public AddPassengerBean(Parcel in) {
        // Reads back exactly the one value writeToParcel writes, using PassengerBean's class
        // loader so the nested parcelable's class can be resolved; inherited response fields are
        // not part of the parcel.
        result = in.readParcelable(PassengerContactsBean.PassengerBean.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(result, flags);
    }

}
