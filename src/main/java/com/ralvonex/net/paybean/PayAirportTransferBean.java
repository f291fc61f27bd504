/*
 * Holds the airport-transfer booking details used in the payment flow and lets them cross Android
 * component boundaries as a Parcelable. writeToParcel writes a fixed subset of the fields in one
 * order, and the Parcel constructor reads them back in exactly that order. CREATOR gives the
 * framework access to that constructor. Nested beans travel as Java-serialized values through
 * writeSerializable, the amenities list goes through writeList, and booleans are stored as single
 * bytes. platform_id, platform_name and vehicle_type are not written, so a copy rebuilt from a
 * Parcel leaves them at their defaults.
 */
package com.ralvonex.net.paybean;

import android.os.Parcel;
import android.os.Parcelable;

import com.dravoro.order_external.order_detail.bean.AirportTransferBean;
import com.ralvonex.modules.airport_transfer.model.bean.AirportTransferPriceBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 机场接送服务专用，原则上，尽量往里面塞，不要新增变量。
 */
public class PayAirportTransferBean implements Parcelable {


    /**
     * amenities : [{"included":true,"price":{"currency":"HKD","cents":0},"service_name":"1 Meet-And-Greet Bag","selected":true}]
     * country_code : 886
     * customer_special_instructions : None
     * flight_details : {"destination":"TPE","origin":"HKG","flight_time":"2021-05-26 15:15:00"}
     * flight_number : 111
     * free_wait_time : 180
     * passenger_number : 1
     * phone_number : 111111
     * phone_service : false
     * pickup_time : 2021-05-26 13:15
     * price_details : {"other_fees_total":{"currency":"HKD","cents":0},"total":{"currency":"HKD","cents":2835800},"basic":{"currency":"HKD","cents":2695700}}
     * transfer_details : {"estimated_minutes":60,"arrival_time":"2021-05-26 14:15"}
     * vehicle_details : {"max_passengers":4,"vehicle_make":"Kia","vehicle_model":"Sedona (2015)","model_id":88,"max_bags":2}
     * wait_time : {"waiting_minute_price":{"currency":"HKD","cents":83000},"minutes_included":60,"overtime_wait_policy":"1 hour after the aircraft lands"}
     * search_id : c4b5e1159f384db8ae78ae2af18bda74
     * result_id : df59014f559bd8e6424768efc6e02975
     */
    public int platform_id;
    public int passenger_number;
    public String phone_number;
    public String country_code;
    public String customer_special_instructions;
    public FlightDetailsBean flight_details;
    public String flight_number;
    /**
     * Kept as a String even though the sample value is 180; it is the last value written to the
     * Parcel and the last one read back.
     */
    public String free_wait_time;
    public boolean phone_service;
    public String pickup_time;
    public PriceDetailsBean price_details;
    public TransferDetailsBean transfer_details;
    public VehicleDetailsBean vehicle_details;
    public WaitTimeBean wait_time;
    public String search_id;
    public String result_id;
    public OverrideInfoBean override_info;
    public AirportTransferBean.VehicleTypeBean vehicle_type;
    public ProviderBean provider;
    public String platform_name;
    /**
     * Each entry carries its own price in cents plus the included and selected flags; the sample
     * has one zero-priced item with both flags true.
     */
    public List<AmenitiesBean> amenities;
    public int transfer_type;
    public String airline_code;
    public String from_place;
    public String to_place;

    /**
     * Written as one byte, 1 or 0, just before free_wait_time, and read back as true for any
     * non-zero byte.
     */
    public boolean gratuity_included;


    /**
     * Serializable rather than Parcelable so that writeToParcel can store it with
     * writeSerializable; every nested bean below follows the same pattern.
     */
    public static class OverrideInfoBean implements Serializable {
        public String activity_name;
        public String activity_image_url;
    }

    public static class ProviderBean implements Serializable {
        public String name;
    }

    public static class FlightDetailsBean implements Serializable {
        /**
         * destination : TPE
         * origin : HKG
         * flight_time : 2021-05-26 15:15:00
         */

        public String destination;
        public String origin;
        public String flight_time;

    }

    /**
     * Each amount is an AirportTransferPriceBean made of a currency and a cents value, so the
     * sample total of 2835800 cents means 28358.00 HKD.
     */
    public static class PriceDetailsBean implements Serializable {
        /**
         * other_fees_total : {"currency":"HKD","cents":0}
         * total : {"currency":"HKD","cents":2835800}
         * basic : {"currency":"HKD","cents":2695700}
         */

        public AirportTransferPriceBean other_fees_total;
        public AirportTransferPriceBean total;
        public AirportTransferPriceBean basic;
    }

    /**
     * In the sample, the 13:15 pickup_time plus an estimated_minutes of 60 gives the 14:15
     * arrival_time; both values are kept as strings.
     */
    public static class TransferDetailsBean implements Serializable {
        /**
         * estimated_minutes : 60
         * arrival_time : 2021-05-26 14:15
         */

        public String estimated_minutes;
        public String arrival_time;
    }

    public static class VehicleDetailsBean implements Serializable {
        /**
         * max_passengers : 4
         * vehicle_make : Kia
         * vehicle_model : Sedona (2015)
         * model_id : 88
         * max_bags : 2
         */

        public String max_passengers;
        public String vehicle_make;
        public String vehicle_model;
        /**
         * The only numeric field in this bean; max_passengers and max_bags stay strings even
         * though the sample values are 4 and 2.
         */
        public int model_id;
        public String max_bags;
    }

    public static class WaitTimeBean implements Serializable {
        /**
         * waiting_minute_price : {"currency":"HKD","cents":83000}
         * minutes_included : 60
         * overtime_wait_policy : 1 hour after the aircraft lands
         */

        public AirportTransferPriceBean waiting_minute_price;
        /**
         * In the sample, 60 minutes are included and waiting_minute_price is 83000 cents in HKD.
         */
        public String minutes_included;
        public String overtime_wait_policy;
    }

    public static class AmenitiesBean implements Serializable {
        /**
         * included : true
         * price : {"currency":"HKD","cents":0}
         * service_name : 1 Meet-And-Greet Bag
         * selected : true
         */

        public boolean included;
        public AirportTransferPriceBean price;
        public String service_name;
        public boolean selected;
    }

    @Override
    public int describeContents() {
        // Returns 0 because none of the values written here is a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This write order is the wire format. The Parcel constructor reads the same fields in the
        // same sequence, so adding, removing or moving a field must be done the same way in both
        // places, or every later value lands in the wrong field.
        dest.writeInt(this.passenger_number);
        dest.writeInt(this.transfer_type);
        dest.writeString(this.flight_number);
        dest.writeString(this.pickup_time);
        dest.writeString(this.airline_code);
        dest.writeString(this.from_place);
        dest.writeString(this.to_place);
        dest.writeString(this.search_id);
        dest.writeString(this.result_id);
        dest.writeByte(this.phone_service ? (byte) 1 : (byte) 0);
        dest.writeString(this.phone_number);
        dest.writeString(this.country_code);
        dest.writeString(this.customer_special_instructions);
        dest.writeSerializable(this.override_info);
        dest.writeSerializable(this.provider);
        dest.writeSerializable(this.vehicle_details);
        dest.writeSerializable(this.wait_time);
        // writeList stores each element by its runtime type, so each AmenitiesBean goes in as a
        // Serializable.
        dest.writeList(this.amenities);
        dest.writeSerializable(this.flight_details);
        dest.writeSerializable(this.price_details);
        dest.writeSerializable(this.transfer_details);
        dest.writeByte(this.gratuity_included ? (byte) 1 : (byte) 0);
        dest.writeString(this.free_wait_time);
    }

    public PayAirportTransferBean() {
    }

    /**
     * Rebuilds the bean from data produced by writeToParcel, reading each value at the step where
     * it was written.
     */
    public PayAirportTransferBean(Parcel in) {
        this.passenger_number = in.readInt();
        this.transfer_type = in.readInt();
        this.flight_number = in.readString();
        this.pickup_time = in.readString();
        this.airline_code = in.readString();
        this.from_place = in.readString();
        this.to_place = in.readString();
        this.search_id = in.readString();
        this.result_id = in.readString();
        this.phone_service = in.readByte() != 0;
        this.phone_number = in.readString();
        this.country_code = in.readString();
        this.customer_special_instructions = in.readString();
        // Each readSerializable result is cast to the bean type written at the matching step; a
        // null written there comes back as null.
        this.override_info = (OverrideInfoBean) in.readSerializable();
        this.provider = (ProviderBean) in.readSerializable();
        this.vehicle_details = (VehicleDetailsBean) in.readSerializable();
        this.wait_time = (WaitTimeBean) in.readSerializable();
        // The field gets a fresh list before readList fills it, so amenities is never null after
        // this constructor, even when the written list was null or empty.
        this.amenities = new ArrayList<AmenitiesBean>();
        in.readList(this.amenities, AmenitiesBean.class.getClassLoader());
        this.flight_details = (FlightDetailsBean) in.readSerializable();
        this.price_details = (PriceDetailsBean) in.readSerializable();
        this.transfer_details = (TransferDetailsBean) in.readSerializable();
        this.gratuity_included = in.readByte() != 0;
        this.free_wait_time = in.readString();
    }

    /**
     * Required by the Parcelable contract: createFromParcel delegates to the Parcel constructor,
     * and newArray only allocates an array of nulls.
     */
    public static final Creator<PayAirportTransferBean> CREATOR = new Creator<PayAirportTransferBean>() {
        @Override
        public PayAirportTransferBean createFromParcel(Parcel source) {
            return new PayAirportTransferBean(source);
        }

        @Override
        public PayAirportTransferBean[] newArray(int size) {
            return new PayAirportTransferBean[size];
        }
    };
}
