/*
 * Wraps a HotelInfo that holds the available start and end dates as strings, and makes both
 * classes Parcelable. The outer class writes its nested HotelInfo with writeParcelable and reads
 * it back through HotelInfo's class loader. HotelInfo writes its two strings in a fixed order and
 * its Parcel constructor reads them back in that same order. Each class exposes a CREATOR that
 * rebuilds instances from a Parcel.
 */
package com.dravoro.base_library.net.netbeans;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 订脘酒店 入住日期 信息
 */

public class DetailHotelAvailableDateBean implements Parcelable {

    public HotelInfo hotel_info;

    public DetailHotelAvailableDateBean() {
    }

    public DetailHotelAvailableDateBean(HotelInfo hotel_info) {
        this.hotel_info = hotel_info;
    }

    public DetailHotelAvailableDateBean(Parcel in) {
        // The class loader lets the parcel find HotelInfo's CREATOR. A null hotel_info written by
        // writeParcelable comes back as null.
        this.hotel_info = in.readParcelable(HotelInfo.class.getClassLoader());
    }

    public static final Creator<DetailHotelAvailableDateBean> CREATOR = new Creator<DetailHotelAvailableDateBean>() {
        @Override
        public DetailHotelAvailableDateBean createFromParcel(Parcel in) {
            return new DetailHotelAvailableDateBean(in);
        }

        @Override
        public DetailHotelAvailableDateBean[] newArray(int size) {
            return new DetailHotelAvailableDateBean[size];
        }
    };

    @Override
    public int describeContents() {
        // Returns 0 because neither class writes file descriptors.
        return 0;
    }

    public static class HotelInfo implements Parcelable{
        public String available_start;
        public String available_end;

        public HotelInfo() {
        }

        public HotelInfo(String available_start, String available_end) {
            this.available_start = available_start;
            this.available_end = available_end;
        }

        public HotelInfo(Parcel in) {
            // Reads must follow writeToParcel's order, start and then end; swapping them would
            // exchange the two dates.
            this.available_start = in.readString();
            this.available_end = in.readString();
        }

        public static final Creator<HotelInfo> CREATOR = new Creator<HotelInfo>() {
            @Override
            public HotelInfo createFromParcel(Parcel in) {
                return new HotelInfo(in);
            }

            @Override
            public HotelInfo[] newArray(int size) {
                return new HotelInfo[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // writeString accepts null, so a missing date is read back as null.
            dest.writeString(this.available_start);
            dest.writeString(this.available_end);
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The flags are passed on to HotelInfo's writeToParcel.
        dest.writeParcelable(this.hotel_info, flags);
    }
}
