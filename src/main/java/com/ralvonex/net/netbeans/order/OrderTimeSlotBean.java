/*
 * Response holding a list of Parcelable time slots, each with a date-time string, package and
 * arrangement ids and a stock count.
 */
package com.ralvonex.net.netbeans.order;

import android.os.Parcel;
import android.os.Parcelable;

import com.dravoro.base_library.net.netbeans.DravoroBaseBean;

import java.util.List;

public class OrderTimeSlotBean extends DravoroBaseBean {

    public static class TimeSlot implements Parcelable {

        public String date;
        public String package_id;
        public String arrangement_id;
        public int stock;

        /**
         * Returns the second space-separated token, so "X 10:00" gives "10:00". A null date or one
         * without a space yields "", and a double space makes that token empty.
         */
        public String getTimeFromDate(){
            try {
                return date.split(" ")[1];
            }catch (Exception e){
                return "";
            }
        }

        public static final Creator<TimeSlot> CREATOR = new Creator<TimeSlot>() {
            @Override
            public TimeSlot createFromParcel(Parcel in) {
                return new TimeSlot(in);
            }

            @Override
            public TimeSlot[] newArray(int size) {
                return new TimeSlot[size];
            }
        };

        public TimeSlot() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * The Parcel constructor must read date, package_id, arrangement_id and stock in this same
         * order, or every later field is misread.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.date);
            dest.writeString(this.package_id);
            dest.writeString(this.arrangement_id);
            dest.writeInt(this.stock);
        }

        public TimeSlot(Parcel in) {
            this.date = in.readString();
            this.package_id = in.readString();
            this.arrangement_id = in.readString();
            this.stock = in.readInt();
        }
    }

    public List<TimeSlot> result;
}
