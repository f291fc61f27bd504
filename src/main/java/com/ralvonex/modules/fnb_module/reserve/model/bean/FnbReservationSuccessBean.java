/*
 * Holds the server reply for a completed reservation: order and ticket ids, display data and the
 * booked reservation details. Result, DisplayInfo and ReservationInfo are each both Serializable
 * and Parcelable, and Result nests the other two as parcelables, so the whole result can be handed
 * to another screen. PackageInfoList is Serializable only. Each Parcelable pairs a Parcel
 * constructor with a writeToParcel, and the two must agree on field order.
 */
package com.ralvonex.modules.fnb_module.reserve.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.dravoro.network.http.bean.BaseResponseBean;

import java.io.Serializable;
import java.util.List;

public class FnbReservationSuccessBean extends BaseResponseBean {

    public Result result;

    public static class Result  implements Serializable, Parcelable {

        public DisplayInfo display_info;
        public String ticket_guid;
        public ReservationInfo reservation_info;
        public String order_guid;

        /**
         * Reads reservation_info before display_info and then the two ids, matching writeToParcel.
         * readParcelable is given each nested class's loader so it can find that class's CREATOR.
         */
        public Result(Parcel in) {
            reservation_info = (ReservationInfo) in.readParcelable(ReservationInfo.class.getClassLoader());
            display_info = (DisplayInfo) in.readParcelable(DisplayInfo.class.getClassLoader());
            ticket_guid = in.readString();
            order_guid = in.readString();
        }

        /**
         * The platform looks up a public static field named CREATOR to rebuild Result from a
         * Parcel; the two nested parcelables follow the same rule.
         */
        public static final Creator<Result> CREATOR = new Creator<Result>() {
            @Override
            public Result createFromParcel(Parcel in) {
                return new Result(in);
            }

            @Override
            public Result[] newArray(int size) {
                return new Result[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Nested objects are written through their own writeToParcel, so their internal field
            // order only has to match within their own class.
            dest.writeParcelable(reservation_info, flags);
            dest.writeParcelable(display_info, flags);
            dest.writeString(ticket_guid);
            dest.writeString(order_guid);
        }
    }

    public static class DisplayInfo implements  Serializable, Parcelable {

        public String activity_id;
        public String title;
        public List<PackageInfoList> package_info_list;

        /**
         * Reads activity_id and then title, the same two strings in the same order that
         * writeToParcel below writes.
         */
        public DisplayInfo(Parcel in) {
            activity_id = in.readString();
            title = in.readString();
        }

        public static final Creator<DisplayInfo> CREATOR = new Creator<DisplayInfo>() {
            @Override
            public DisplayInfo createFromParcel(Parcel in) {
                return new DisplayInfo(in);
            }

            @Override
            public DisplayInfo[] newArray(int size) {
                return new DisplayInfo[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(activity_id);
            dest.writeString(title);
        }
    }

    public static class PackageInfoList  implements  Serializable {

        public String package_name;
        public String package_id;
    }

    public static class ReservationInfo  implements  Serializable, Parcelable {
        public String reservation_time;
        public String reservation_date;
        /**
         * The party size is a string here, while the reservation info bean holds its people counts
         * as ints.
         */
        public String peoples;
        public String full_name;
        public String additional;
        public String reservation_no;

        /**
         * The read order (peoples, date, name, additional, number, time) differs from the
         * declaration order but matches writeToParcel, and that match is what keeps the fields
         * from shifting.
         */
        public ReservationInfo(Parcel in) {
            peoples = in.readString();
            reservation_date = in.readString();
            full_name = in.readString();
            additional = in.readString();
            reservation_no = in.readString();
            reservation_time = in.readString();
        }

        public static final Creator<ReservationInfo> CREATOR = new Creator<ReservationInfo>() {
            @Override
            public ReservationInfo createFromParcel(Parcel in) {
                return new ReservationInfo(in);
            }

            @Override
            public ReservationInfo[] newArray(int size) {
                return new ReservationInfo[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(peoples);
            dest.writeString(reservation_date);
            dest.writeString(full_name);
            dest.writeString(additional);
            dest.writeString(reservation_no);
            dest.writeString(reservation_time);
        }
    }


}
