/*
 * Response wrapper that carries one passenger record returned by the server and can be passed
 * between Android components as a Parcelable. The writeToParcel method and the Parcel constructor
 * must stay in step: each writes or reads only the result field.
 */
package com.ralvonex.modules.china_rail.entrance.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.dravoro.network.http.bean.BaseResponseBean;
import com.dravoro.account_external.bean.PassengerContactsBean;

public class AddPassengerBean extends BaseResponseBean implements Parcelable {
	public PassengerContactsBean.PassengerBean result;

	public AddPassengerBean() {
	}

	@Override public void writeToParcel(Parcel dest, int flags) {
		dest.writeParcelable(this.result, flags);
	}

	/**
	 * Only result is restored, using the passenger class's loader so its Parcelable can be
	 * rebuilt. Fields inherited from BaseResponseBean are neither written nor read.
	 */
	protected AddPassengerBean(Parcel in) {
		this.result = in.readParcelable(PassengerContactsBean.PassengerBean.class.getClassLoader());
	}

	public static final Creator<AddPassengerBean> CREATOR = new Creator<AddPassengerBean>() {
		@Override public AddPassengerBean createFromParcel(Parcel source) {
			return new AddPassengerBean(source);
		}

		@Override public AddPassengerBean[] newArray(int size) {
			return new AddPassengerBean[size];
		}
	};

	@Override public int describeContents() {
		return 0;
	}
}
