/*
 * A response bean whose result carries an alert status, order id, refresh time, a night-order int
 * and the alerted order's details. AlertOrderInfoBean extends RailChinaCardBean.TrainInfoBean,
 * adds order_guid, and keeps the parcel format in step with its parent: the parent's fields first,
 * then the guid.
 */
package com.ralvonex.net.paybean;

import android.os.Parcel;
import android.os.Parcelable;

import com.dravoro.base_library.net.netbeans.DravoroBaseBean;

public class RailChinaBookingCarBean extends DravoroBaseBean {
    public ResultBean result;

    public static class ResultBean {
        public int alert_status;
        public String orderid;
        public int refresh_time;
        public AlertOrderInfoBean alert_order_info;
        public int is_night_order;

    }

    /**
     * A Parcel written by writeToParcel must be read back by the Parcel constructor in the same
     * order.
     */
    public static class AlertOrderInfoBean extends RailChinaCardBean.TrainInfoBean {
        public String order_guid;

        /**
         * Needed because declaring the Parcel constructor removes the implicit no-arg one.
         */
        public AlertOrderInfoBean(){

        }

        @Override
        public int describeContents() {
            // Returning 0 declares that no file descriptors are written.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The parent's fields go first and order_guid last. The Parcel constructor reads them
            // in that same order, so changing one side without the other would misread every value
            // after the change.
            super.writeToParcel(dest, flags);
            dest.writeString(this.order_guid);
        }

        protected AlertOrderInfoBean(Parcel in) {
            super(in);
            this.order_guid = in.readString();
        }

        /**
         * The Parcelable contract looks up this static CREATOR field, so that unparceling builds
         * an AlertOrderInfoBean.
         */
        public static final Parcelable.Creator<AlertOrderInfoBean> CREATOR = new Parcelable.Creator<AlertOrderInfoBean>() {
            @Override
            public AlertOrderInfoBean createFromParcel(Parcel source) {
                return new AlertOrderInfoBean(source);
            }

            @Override
            public AlertOrderInfoBean[] newArray(int size) {
                return new AlertOrderInfoBean[size];
            }
        };
    }
}
