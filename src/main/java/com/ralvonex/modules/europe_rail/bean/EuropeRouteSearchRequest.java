/*
 * Carries the route search criteria that getSearchId posts as its body: origin and destination
 * positions, outbound and return dates and times, and the passenger list. It is Parcelable, with
 * writeToParcel and the Parcel constructor handling the same seven fields in the same order. A
 * nested builder collects the fields through chained setters and copies them into a new request in
 * build().
 */
package com.ralvonex.modules.europe_rail.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.ralvonex.bean.europe_rail.EuropeRailHomeBean;

import java.util.ArrayList;

public class EuropeRouteSearchRequest implements Parcelable {
    public String departure_time;
    public String origin_position;
    public String return_date;
    public String departure_date;
    public String destination_position;

    /**
     * Passenger entries reuse BuyTypesBean from the home response and are parceled with its
     * CREATOR.
     */
    public ArrayList<EuropeRailHomeBean.ResultBean.BuyTypesBean> passengers;


    public String return_time;

    public EuropeRouteSearchRequest() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order (dates, positions, return fields, then passengers) does not follow the field
        // declarations but must match the Parcel constructor exactly.
        dest.writeString(this.departure_date);
        dest.writeString(this.departure_time);
        dest.writeString(this.destination_position);
        dest.writeString(this.origin_position);
        dest.writeString(this.return_date);
        dest.writeString(this.return_time);
        dest.writeTypedList(this.passengers);
    }

    protected EuropeRouteSearchRequest(Parcel in) {
        this.departure_date = in.readString();
        this.departure_time = in.readString();
        this.destination_position = in.readString();
        this.origin_position = in.readString();
        this.return_date = in.readString();
        this.return_time = in.readString();
        // Pairs with writeTypedList in writeToParcel.
        this.passengers = in.createTypedArrayList(EuropeRailHomeBean.ResultBean.BuyTypesBean.CREATOR);
    }

    public static final Creator<EuropeRouteSearchRequest> CREATOR = new Creator<EuropeRouteSearchRequest>() {
        @Override
        public EuropeRouteSearchRequest createFromParcel(Parcel source) {
            return new EuropeRouteSearchRequest(source);
        }

        @Override
        public EuropeRouteSearchRequest[] newArray(int size) {
            return new EuropeRouteSearchRequest[size];
        }
    };

    /**
     * Each setter stores its value and returns this builder so calls can chain; any field whose
     * setter is never called stays null in the built request.
     */
    public static final class EuropeRouteSearchRequestBuilder {
        private String departure_time;
        private String origin_position;
        private String return_date;
        private String departure_date;
        private String destination_position;
        public ArrayList<EuropeRailHomeBean.ResultBean.BuyTypesBean> passengers;
        private String return_time;

        /**
         * Each call returns a fresh, empty builder.
         */
        public static EuropeRouteSearchRequestBuilder anEuropeRouteSearchRequest() {
            return new EuropeRouteSearchRequestBuilder();
        }

        public EuropeRouteSearchRequestBuilder setDepartureTime(String departureTime) {
            this.departure_time = departureTime;
            return this;
        }

        public EuropeRouteSearchRequestBuilder setOriginPosition(String originPosition) {
            this.origin_position = originPosition;
            return this;
        }

        public EuropeRouteSearchRequestBuilder setReturnDate(String returnDate) {
            this.return_date = returnDate;
            return this;
        }

        public EuropeRouteSearchRequestBuilder setDepartureDate(String departureDate) {
            this.departure_date = departureDate;
            return this;
        }

        public EuropeRouteSearchRequestBuilder setDestinationPosition(String destinationPosition) {
            this.destination_position = destinationPosition;
            return this;
        }

        public EuropeRouteSearchRequestBuilder setPassengers(ArrayList<EuropeRailHomeBean.ResultBean.BuyTypesBean> passengers) {
            this.passengers = passengers;
            return this;
        }

        public EuropeRouteSearchRequestBuilder setReturnTime(String return_time) {
            this.return_time = return_time;
            return this;
        }

        /**
         * Copies every field into a new request. passengers is assigned by reference, so the
         * request and the builder share one list, and later changes to that list show in both.
         */
        public EuropeRouteSearchRequest build() {
            EuropeRouteSearchRequest europeRouteSearchRequest = new EuropeRouteSearchRequest();
            europeRouteSearchRequest.origin_position = this.origin_position;
            europeRouteSearchRequest.return_date = this.return_date;
            europeRouteSearchRequest.return_time = this.return_time;
            europeRouteSearchRequest.departure_date = this.departure_date;
            europeRouteSearchRequest.destination_position = this.destination_position;
            europeRouteSearchRequest.passengers = this.passengers;
            europeRouteSearchRequest.departure_time = this.departure_time;
            return europeRouteSearchRequest;
        }
    }
}
