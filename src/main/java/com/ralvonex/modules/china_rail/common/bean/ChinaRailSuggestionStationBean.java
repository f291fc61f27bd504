/*
 * Models the station suggestion response as a list of stations, each of which can be copied with
 * clone and sent through a Parcel. The type field decides whether a suggestion is a city.
 */
package com.ralvonex.modules.china_rail.common.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.dravoro.network.http.bean.BaseResponseBean;

import java.util.List;

public class ChinaRailSuggestionStationBean extends BaseResponseBean {

    public ResultBean result;

    public static class ResultBean {
        public List<StationBean> station;

        public static class StationBean implements Parcelable, Cloneable {

            public String city;
            public String code;
            public String name;
            public String type;
            public String first_lang;
            public String second_lang;

            /**
             * This is a shallow copy through Object.clone, but every field is an immutable String,
             * so changing a copy's fields leaves the original alone; because the class implements
             * Cloneable, the null branch is not reached in practice.
             */
            @Override
            public Object clone() {
                try {
                    return super.clone();
                } catch (CloneNotSupportedException e) {
                    e.printStackTrace();
                    return null;
                }
            }

            /**
             * Needed because the Parcel constructor replaces the implicit no-argument one.
             */
            public StationBean() {
            }

            /**
             * The check ignores case, so "CITY" counts, and a null type gives false.
             */
            public boolean isTypeCity() {
                return "city".equalsIgnoreCase(type);
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // The six strings are written in a fixed order that the Parcel constructor reads
                // back in the same order, so adding a field means changing both.
                dest.writeString(this.city);
                dest.writeString(this.code);
                dest.writeString(this.name);
                dest.writeString(this.type);
                dest.writeString(this.first_lang);
                dest.writeString(this.second_lang);
            }

            protected StationBean(Parcel in) {
                this.city = in.readString();
                this.code = in.readString();
                this.name = in.readString();
                this.type = in.readString();
                this.first_lang = in.readString();
                this.second_lang = in.readString();
            }

            public static final Parcelable.Creator<StationBean> CREATOR = new Parcelable.Creator<StationBean>() {
                @Override
                public StationBean createFromParcel(Parcel source) {
                    return new StationBean(source);
                }

                @Override
                public StationBean[] newArray(int size) {
                    return new StationBean[size];
                }
            };
        }
    }
}
