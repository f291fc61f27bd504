/*
 * Carries one rail search through the search and booking screens: the query (stations, dates,
 * times, passengers, pass-holder flag) and the outbound and return sections and fares picked along
 * the way. The id getters turn missing picks into empty strings, isSingleTrip is decided by
 * whether a return section has been picked, and clearBookingCache drops the picks while keeping
 * the query. Parcelable lets the whole state pass between activities in an Intent.
 */
package com.ralvonex.europe_rail.product.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.ralvonex.bean.europe_rail.EuropeRailHomeBean;
import com.ralvonex.modules.europe_rail.bean.EuropeRouteDetailResultBean;
import com.ralvonex.modules.europe_rail.bean.EuropeRouteSearchResult;

import java.util.ArrayList;

/**
 * 欧铁搜索/预订所需要的数据
 */
public class EuropeSearchBean implements Parcelable {
    /**
     * Fares come from route detail results and sections from route search results; all four stay
     * null until chosen and again after clearBookingCache.
     */
    private EuropeRouteDetailResultBean.ResultBean.SeatClassBean.FaresBean mDepartureFaresBean;
    private EuropeRouteDetailResultBean.ResultBean.SeatClassBean.FaresBean mReturnFaresBean;
    private EuropeRouteSearchResult.Result.EuropeRouteSearchResultSection mDepartureSection;
    private EuropeRouteSearchResult.Result.EuropeRouteSearchResultSection mReturnSection;
    public String search_id;
    public String latest_revision;
    public String originPositionRuid;
    public String destinationPositionRuid;
    public String originPositionName;
    public String destinationPositionName;
    public String departureDate;
    public String departureTime;
    public String returnDate;
    public String returnTime;
    /**
     * Null until set or unparcelled; getTotalPassengerNum needs it to be non-null.
     */
    private ArrayList<EuropeRailHomeBean.ResultBean.BuyTypesBean> mPassengerBuyTypes;

    private boolean isPassHolderType;

    public EuropeSearchBean() {
    }

    /**
     * 清空缓存
     */
    public void clearBookingCache() {
        // Only the four picks are reset; search_id, stations, dates and passengers stay, so a new
        // selection can start on the same search.
        setDepartureSection(null);
        mDepartureFaresBean = null;
        setReturnSection(null);
        mReturnFaresBean = null;
    }

    /**
     * Tied to the return section, not returnDate, so a round-trip query reads as single trip until
     * a return section is picked and again after clearBookingCache.
     */
    public boolean isSingleTrip() {
        return getReturnSection() == null;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public EuropeRouteDetailResultBean.ResultBean.SeatClassBean.FaresBean getDepartureFaresBean() {
        return mDepartureFaresBean;
    }

    public void setDepartureFaresBean(EuropeRouteDetailResultBean.ResultBean.SeatClassBean.FaresBean departureFaresBean) {
        this.mDepartureFaresBean = departureFaresBean;
    }


    public EuropeRouteDetailResultBean.ResultBean.SeatClassBean.FaresBean getReturnFaresBean() {
        return mReturnFaresBean;
    }

    public void setReturnFaresBean(EuropeRouteDetailResultBean.ResultBean.SeatClassBean.FaresBean paramReturnFaresBean) {
        this.mReturnFaresBean = paramReturnFaresBean;
    }


    public EuropeRouteSearchResult.Result.EuropeRouteSearchResultSection getDepartureSection() {
        return mDepartureSection;
    }

    public void setDepartureSection(EuropeRouteSearchResult.Result.EuropeRouteSearchResultSection departureSection) {
        this.mDepartureSection = departureSection;
    }


    /**
     * 去程的 route_id
     */
    public String getDepartureRouteId() {
        return getRouteId(mDepartureSection);
    }


    /**
     * Returns an empty string instead of null when the section or its body is missing, so callers
     * can compare or concatenate without a null check; route_id itself is returned as is.
     */
    private static String getRouteId(EuropeRouteSearchResult.Result.EuropeRouteSearchResultSection section) {
        String routeId = "";
        if (section != null && section.body != null) {
            routeId = section.body.route_id;
        }
        return routeId;
    }


    /**
     * 去程的 fare_id
     */
    public String getDepartureFareId() {
        // Same empty-string rule as getRouteId, applied to the picked outbound fare.
        String fareId = "";
        if (mDepartureFaresBean != null) {
            fareId = mDepartureFaresBean.fare_id;
        }
        return fareId;
    }

    /**
     * 返程的 route_id
     */
    public String getReturnRouteId() {
        // Gives the same result as getRouteId(mReturnSection).
        String routeId = "";
        if (getReturnSection() != null && getReturnSection().body != null) {
            routeId = getReturnSection().body.route_id;
        }
        return routeId;
    }


    /**
     * 返程的 fare_id
     */
    public String getReturnFareId() {
        String fareId = "";
        if (mReturnFaresBean != null) {
            fareId = mReturnFaresBean.fare_id;
        }
        return fareId;
    }


    public EuropeRouteSearchResult.Result.EuropeRouteSearchResultSection getReturnSection() {
        return mReturnSection;
    }

    public void setReturnSection(EuropeRouteSearchResult.Result.EuropeRouteSearchResultSection returnSection) {
        this.mReturnSection = returnSection;
    }



    /**
     * 获取乘客总数
     */
    public int getTotalPassengerNum() {
        // Sums count over every buy type, so types with counts 2 and 1 give 3; an empty list gives
        // 0.
        int num = 0;
        for (EuropeRailHomeBean.ResultBean.BuyTypesBean bean : mPassengerBuyTypes) {
            num += bean.count;
        }
        return num;
    }

    /**
     * Returns the stored list itself, so changes made through it show up in this bean.
     */
    public ArrayList<EuropeRailHomeBean.ResultBean.BuyTypesBean> getPassengerBuyTypes() {
        return mPassengerBuyTypes;
    }

    public void setPassengerBuyTypes(ArrayList<EuropeRailHomeBean.ResultBean.BuyTypesBean> passengerBuyTypes) {
        this.mPassengerBuyTypes = passengerBuyTypes;
    }

    public boolean isPassHolderType() {
        return isPassHolderType;
    }

    public void setPassHolderType(boolean passHolderType) {
        isPassHolderType = passHolderType;
    }

    /**
     * Fields must be read in exactly the order writeToParcel writes them: four parcelables, ten
     * strings, the buy-type list, then the flag byte; any mismatch shifts every later field.
     */
    protected EuropeSearchBean(Parcel in) {
        this.mDepartureSection = in.readParcelable(EuropeRouteSearchResult.Result.EuropeRouteSearchResultSection.class.getClassLoader());
        this.mReturnSection = in.readParcelable(EuropeRouteSearchResult.Result.EuropeRouteSearchResultSection.class.getClassLoader());
        this.mDepartureFaresBean = in.readParcelable(EuropeRouteDetailResultBean.ResultBean.SeatClassBean.FaresBean.class.getClassLoader());
        this.mReturnFaresBean = in.readParcelable(EuropeRouteDetailResultBean.ResultBean.SeatClassBean.FaresBean.class.getClassLoader());
        this.search_id = in.readString();
        this.latest_revision = in.readString();
        this.originPositionRuid = in.readString();
        this.destinationPositionRuid = in.readString();
        this.originPositionName = in.readString();
        this.destinationPositionName = in.readString();
        this.departureDate = in.readString();
        this.departureTime = in.readString();
        this.returnDate = in.readString();
        this.returnTime = in.readString();
        // A list written as null comes back as null.
        this.mPassengerBuyTypes = in.createTypedArrayList(EuropeRailHomeBean.ResultBean.BuyTypesBean.CREATOR);
        // Any non-zero byte reads as true, matching the 1 or 0 written at the end of
        // writeToParcel.
        this.isPassHolderType = in.readByte() != 0;
    }

    public static final Creator<EuropeSearchBean> CREATOR = new Creator<EuropeSearchBean>() {
        @Override
        public EuropeSearchBean createFromParcel(Parcel source) {
            return new EuropeSearchBean(source);
        }

        @Override
        public EuropeSearchBean[] newArray(int size) {
            return new EuropeSearchBean[size];
        }
    };

    @Override
    public String toString() {
        // Route and fare ids go through the getters, so missing ones print as empty, while other
        // null strings print as null.
        return "EuropeSearchBean{" +
                "departure_route_id=" + getRouteId(mDepartureSection) +
                ", return_route_id=" + getRouteId(mReturnSection) +
                ", departure_fare_id=" + getDepartureFareId() +
                ", return_fare_id=" + getReturnFareId() +
                ", search_id='" + search_id + '\'' +
                ", latest_revision='" + latest_revision + '\'' +
                ", originPositionRuid='" + originPositionRuid + '\'' +
                ", destinationPositionRuid='" + destinationPositionRuid + '\'' +
                ", originPositionName='" + originPositionName + '\'' +
                ", destinationPositionName='" + destinationPositionName + '\'' +
                ", departureDate='" + departureDate + '\'' +
                ", departureTime='" + departureTime + '\'' +
                ", returnDate='" + returnDate + '\'' +
                ", returnTime='" + returnTime + '\'' +
                ", mPassengerBuyTypes=" + mPassengerBuyTypes +
                ", isPassHolderType=" + isPassHolderType +
                '}';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Keep this order in step with the Parcel constructor; a new field must be added at the
        // same spot in both.
        dest.writeParcelable(this.mDepartureSection, flags);
        dest.writeParcelable(this.mReturnSection, flags);
        dest.writeParcelable(this.mDepartureFaresBean, flags);
        dest.writeParcelable(this.mReturnFaresBean, flags);
        dest.writeString(this.search_id);
        dest.writeString(this.latest_revision);
        dest.writeString(this.originPositionRuid);
        dest.writeString(this.destinationPositionRuid);
        dest.writeString(this.originPositionName);
        dest.writeString(this.destinationPositionName);
        dest.writeString(this.departureDate);
        dest.writeString(this.departureTime);
        dest.writeString(this.returnDate);
        dest.writeString(this.returnTime);
        dest.writeTypedList(this.mPassengerBuyTypes);
        dest.writeByte(this.isPassHolderType ? (byte) 1 : (byte) 0);
    }
}
