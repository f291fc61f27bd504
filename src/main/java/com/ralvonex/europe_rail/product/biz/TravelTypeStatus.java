/*
 * Holds the booking-flow state for a one-way or round-trip rail search. The state covers the trip
 * type, the current step, the search options, the chosen fare class for each leg and whether each
 * leg's seat is second class. Instances come from createTravelTypeStatus and move forward with
 * goNextSep. Because the class is Parcelable, the whole state can be passed between screens and
 * rebuilt through CREATOR.
 */
package com.ralvonex.europe_rail.product.biz;

import android.os.Parcel;
import android.os.Parcelable;

import com.ralvonex.bean.europe_rail.EuropeRailTicketDetailsBean;
import com.ralvonex.europe_rail.product.bean.EuropeSearchBean;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 记录行程，线路铁路单程/往返  的状态
 */

class TravelTypeStatus implements Parcelable{

    /**
     * 往返 选择出发、选择返程 或者 确认
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface OptionStatus {
        /**
         * Steps advance only in this order, and only for round trips.
         */
        int SELECT_DEPART = 0;
        int SELECT_RETURN = 1;
        int SELECT_CONFIRM = 2;
    }

    /**
     * 单程 或 往返
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface TravelType {
        int SINGLE = 0;
        int DOUBLE = 1;
    }

    /**
     * Stays SINGLE or DOUBLE as set when the instance is created, because no setter changes it.
     */
    private int                                                              type                       = TravelType.SINGLE; //       0 单程 1往返
    private int                                                              status                     = OptionStatus.SELECT_DEPART;  //  0 选择出发,  1 返程   2 （选择确认,  提交）
    //是否搜索到只有二等坐舱
        private boolean mDepartureSeatIsSecondClass = true; //出发是否是二等
        /**
         * Both seat flags start as true until a caller sets them.
         */
        private boolean mReturnSeatIsSecondClass = true; //返回是否是二等

    private EuropeRailTicketDetailsBean.ResultBean.PackagePricesBean.ClassPricesBean departureClassPriceBean;
    private EuropeRailTicketDetailsBean.ResultBean.PackagePricesBean.ClassPricesBean returnClassPriceBean;



    //搜索选项

    private EuropeSearchBean mSearchBean;


    /**
     * Private, so instances are created only through createTravelTypeStatus or the Parcel
     * constructor.
     */
    private TravelTypeStatus() {

    }


    /**
     * Fields must be read back in exactly the order writeToParcel writes them: type, status,
     * search bean, departure and return price beans, then departure and return seat-class flags.
     */
    protected TravelTypeStatus(Parcel in) {
        type         = in.readInt();
        status       = in.readInt();
        mSearchBean  = in.readParcelable(EuropeSearchBean.class.getClassLoader());
        departureClassPriceBean   = in.readParcelable(EuropeRailTicketDetailsBean.ResultBean.PackagePricesBean.ClassPricesBean.class.getClassLoader());
        returnClassPriceBean      = in.readParcelable(EuropeRailTicketDetailsBean.ResultBean.PackagePricesBean.ClassPricesBean.class.getClassLoader());
        // Each boolean travels as one byte, and any non-zero byte reads back as true.
        mDepartureSeatIsSecondClass = in.readByte() != 0;
        mReturnSeatIsSecondClass    = in.readByte() != 0;
    }

    public static TravelTypeStatus createTravelTypeStatus(boolean isSingleTrip) {

        TravelTypeStatus travelTypeStatus = new TravelTypeStatus();
        if (isSingleTrip) {
            travelTypeStatus.type = TravelType.SINGLE;
        } else {
            travelTypeStatus.type = TravelType.DOUBLE;
            // Status already defaults to SELECT_DEPART, so this line explicitly starts a new round
            // trip at the departure step. One-way trips keep the same default.
            travelTypeStatus.status = OptionStatus.SELECT_DEPART;
        }
        return travelTypeStatus;
    }

    public EuropeSearchBean getSearchBean() {
        return mSearchBean;
    }

    public void setSearchBean(EuropeSearchBean mSearchBean) {
        this.mSearchBean = mSearchBean;
    }

    public EuropeRailTicketDetailsBean.ResultBean.PackagePricesBean.ClassPricesBean getDepartureClassPriceBean() {
        return departureClassPriceBean;
    }

    public void setDepartureClassPriceBean(EuropeRailTicketDetailsBean.ResultBean.PackagePricesBean.ClassPricesBean departureClassPriceBean) {
        this.departureClassPriceBean = departureClassPriceBean;
    }

    public EuropeRailTicketDetailsBean.ResultBean.PackagePricesBean.ClassPricesBean getReturnClassPriceBean() {
        return returnClassPriceBean;
    }

    public void setReturnClassPriceBean(EuropeRailTicketDetailsBean.ResultBean.PackagePricesBean.ClassPricesBean returnClassPriceBean) {
        this.returnClassPriceBean = returnClassPriceBean;
    }

    /**
     * For a round trip, SELECT_DEPART becomes SELECT_RETURN and then SELECT_CONFIRM, and further
     * calls leave it at SELECT_CONFIRM. For a one-way trip the call does nothing, and status stays
     * SELECT_DEPART.
     */
    public void goNextSep() {
        if (type == TravelType.DOUBLE) {
            if (status == OptionStatus.SELECT_DEPART) {
                status = OptionStatus.SELECT_RETURN;
            } else if (status == OptionStatus.SELECT_RETURN) {
                status = OptionStatus.SELECT_CONFIRM;
            }
        }
    }

    /**
     * 是否在往返行程中选择出发
     * @return
     */
    public boolean isSelectDoubleTripDepart() {
        // Returns false for any one-way trip, and false for a round trip once goNextSep has moved
        // past the departure step.
        return TravelType.DOUBLE == type && status == OptionStatus.SELECT_DEPART;
    }

    public boolean isSingleTrip() {
        return type == TravelType.SINGLE;
    }

    public boolean isDepartureSeatIsSecondClass() {
        return mDepartureSeatIsSecondClass;
    }

    public void setDepartureSeatIsSecondClass(boolean mDepartureSeatIsSecondClass) {
        this.mDepartureSeatIsSecondClass = mDepartureSeatIsSecondClass;
    }

    public boolean isReturnSeatIsSecondClass() {
        return mReturnSeatIsSecondClass;
    }

    public void setReturnSeatIsSecondClass(boolean mReturnSeatIsSecondClass) {
        this.mReturnSeatIsSecondClass = mReturnSeatIsSecondClass;
    }

    @Override
    public int describeContents() {
        // Zero reports that the parceled state holds no special objects such as file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the Parcel constructor exactly, so a new field has to be
        // added at the same position in both.
        dest.writeInt(type);
        dest.writeInt(status);
        dest.writeParcelable(mSearchBean, flags);
        dest.writeParcelable(departureClassPriceBean, flags);
        dest.writeParcelable(returnClassPriceBean, flags);
        dest.writeByte((byte) (mDepartureSeatIsSecondClass ? 1 : 0));
        dest.writeByte((byte) (mReturnSeatIsSecondClass ? 1 : 0));
    }

    /**
     * Android reads this static field to rebuild instances when unparceling, and it delegates to
     * the Parcel constructor.
     */
    public static final Creator<TravelTypeStatus> CREATOR = new Creator<TravelTypeStatus>() {
        @Override
        public TravelTypeStatus createFromParcel(Parcel in) {
            return new TravelTypeStatus(in);
        }

        @Override
        public TravelTypeStatus[] newArray(int size) {
            // Only allocates the array, and its slots start as null.
            return new TravelTypeStatus[size];
        }
    };
}
