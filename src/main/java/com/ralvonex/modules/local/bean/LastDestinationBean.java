/*
 * Response bean that carries one LocalLastViewDst result and is Parcelable so it can travel
 * between Android components. Only result is written to and read from the parcel, so a parcelled
 * copy loses any fields inherited from BaseResponseBean.
 */
package com.ralvonex.modules.local.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.dravoro.network.http.bean.BaseResponseBean;
import com.ralvonex.modules.local.LocalLastViewDst;

/**
 * 上次浏览的目的地对象
 */
public class LastDestinationBean extends BaseResponseBean implements Parcelable {

    public static final Creator<LastDestinationBean> CREATOR = new Creator<LastDestinationBean>() {
        @Override
        public LastDestinationBean createFromParcel(Parcel in) {
            return new LastDestinationBean(in);
        }

        @Override
        public LastDestinationBean[] newArray(int size) {
            return new LastDestinationBean[size];
        }
    };
    public LocalLastViewDst result;

    /**
     * Reads in the same order writeToParcel writes; the single parcelable field keeps the two in
     * step.
     */
    public LastDestinationBean(Parcel in) {
        // The class loader of LocalLastViewDst is passed so the nested Parcelable can be created
        // when unparcelling.
        result = in.readParcelable(LocalLastViewDst.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(result, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
