/*
 * Serializable data holders describe a booked airport transfer. The top-level record nests
 * provider, contact, vehicle, flight, wait-time, amenity, driver and price objects, and links to
 * OverrideInfoBean. Every nested type implements Serializable so the whole object graph can be
 * written out with Java serialization. That only succeeds if each referenced object, including the
 * runtime List instances, is serializable as well. None of the types carries logic: ProviderBean
 * and ContactBean keep their fields private behind getters, and the others expose public fields.
 */
package com.ralvonex.modules.order_detail.model.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class AirportTransferBean implements Serializable {

    public int user_id;
    public String order_guid;
    public String ticket_guid;
    public int ticket_id;
    public String supplier_confirmation_number;
    public int supplier_booking_status;
    public int platform_id;
    public ProviderBean provider;
    public String result_id;
    public String search_id;
    public String from_place;
    public String to_place;
    public String pickup_time;
    public boolean phone_service;
    public String flight_number;
    public String airline_code;
    public VehicleTypeBean vehicle_type;
    public boolean gratuity_included;
    public int transfer_type;
    public FlightDetailsBean flight_details;
    public VehicleDetailsBean vehicle_details;
    public TransferDetailsBean transfer_details;
    public int passenger_number;
    public WaitTimeBean wait_time;
    /**
     * Declared as List, so serialization depends on the concrete list stored here being
     * serializable.
     */
    public List<AmenitiesBean> amenities;
    public String first_name;
    public String last_name;
    public String country_code;
    public String phone_number;
    public boolean supports_driver_vehicle;
    public DriverVehicleBean driver_vehicle;
    public String customer_special_instructions;
    /**
     * The price is split into separate BasicBean amounts rather than held as one number.
     */
    public PriceDetailsBean price_details;
    public String order_time;
    public String pickup_instructions;
    public String free_cancel_time;
    public int free_cancellation_notice;
    public boolean cancellable_now;
    public boolean cancellable_online;
    public boolean cancellable_offline;
    public String currency;
    public String free_wait_time;
    /**
     * This refers to a separate top-level bean, which must stay Serializable for this object to
     * serialize.
     */
    public OverrideInfoBean override_info;

    public static class ProviderBean implements Serializable {
        public String name;
        public String phone;
        public String email;
        public String currency;
        /**
         * Readable only through getContactList, which returns the stored list itself rather than a
         * copy.
         */
        private ArrayList<ContactBean> contact_list;

        public ArrayList<ContactBean> getContactList() {
            return contact_list;
        }
    }

    /**
     * One contact channel: a numeric type, its display name and any number of string values for
     * that type.
     */
    public static class ContactBean implements Serializable {
        private int type;
        private String type_name;
        private List<String> values;

        public int getType() {
            return type;
        }

        public String getTypeName() {
            return type_name;
        }

        public List<String> getValues() {
            return values;
        }
    }

    public static class VehicleTypeBean implements Serializable {
        public int id;
        public String name;
        public String image;
    }

    public static class FlightDetailsBean implements Serializable {
        public String origin;
        public String destination;
        public String flight_time;
    }

    /**
     * An int that is never set defaults to 0, which cannot be told apart from a real zero limit.
     */
    public static class VehicleDetailsBean implements Serializable {
        public String vehicle_model;
        public int max_passengers;
        public int max_bags;
        public int model_id;
        public String vehicle_make;
    }

    public static class TransferDetailsBean implements Serializable {
        public String arrival_time;
        public int estimated_minutes;
    }

    public static class WaitTimeBean implements Serializable {
        public int minutes_included;
        public BasicBean waiting_minute_price;
        public String overtime_wait_policy;
    }

    /**
     * selected and included are independent flags, so either, both or neither may be set alongside
     * a price.
     */
    public static class AmenitiesBean implements Serializable {
        public String service_name;
        public BasicBean price;
        public boolean selected;
        public boolean included;
    }

    public static class DriverVehicleBean implements Serializable {
        public String driver_name;
        public String driver_phone;
        public String vehicle_type;
        public String vehicle_description;
        public String vehicle_plate;
        public String vehicle_image;
        public String vehicle_manufacturer;
        public String vehicle_model;
        public String vehicle_color;
        public String driver_image;
        public String license_number;
    }

    /**
     * Money is kept only as strings: a raw price, a display-ready formatted form and a currency
     * code, so these beans do no arithmetic.
     */
    public static class BasicBean implements Serializable {
        public String price;
        public String formatted;
        public String currency;
    }

    /**
     * Groups four BasicBean amounts, each carrying its own currency field.
     */
    public static class PriceDetailsBean implements Serializable {
        public BasicBean basic;
        public BasicBean service;
        public BasicBean other_fees_total;
        public BasicBean total;
    }

}
