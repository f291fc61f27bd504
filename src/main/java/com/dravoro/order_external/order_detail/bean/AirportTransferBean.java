/*
 * Holds the airport transfer booking carried in an order ticket's extra fields, as a tree of plain
 * Serializable holders whose snake_case fields mirror the response keys. Data flows one way: the
 * response parser fills the fields and screens read them, and no method here computes or validates
 * anything. Prices travel as BasicBean strings, never as numbers, so any arithmetic must parse
 * them first. Every nested type implements Serializable because Java serialization of the outer
 * object walks all non-transient fields and fails on any that is not.
 */
package com.dravoro.order_external.order_detail.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class AirportTransferBean implements Serializable {

    public long ticket_id;
    public String ticket_guid;
    public String order_guid;
    public String supplier_confirmation_number;
    public String from_place;
    public String to_place;
    public String order_time;
    public String pickup_time;
    public String country_code;
    public String first_name;
    public String last_name;
    public String currency;
    public String airline_code;
    public String flight_number;
    public String phone_number;
    public boolean phone_service;
    public String pickup_instructions;
    public String customer_special_instructions;
    public String result_id;
    public String search_id;
    public int supplier_booking_status;
    public int user_id;
    public int passenger_number;
    public int platform_id;
    public boolean cancellable_now;
    public boolean cancellable_online;
    public boolean cancellable_offline;
    public String free_cancel_time;
    public String free_wait_time;
    public int free_cancellation_notice;
    public boolean gratuity_included;
    public boolean supports_driver_vehicle;
    public DriverVehicleBean driver_vehicle;
    public FlightDetailsBean flight_details;
    public PriceDetailsBean price_details;
    public int transfer_type;
    public List<AmenitiesBean> amenities;
    public ProviderBean provider;
    public TransferDetailsBean transfer_details;
    public VehicleTypeBean vehicle_type;
    public VehicleDetailsBean vehicle_details;
    public WaitTimeBean wait_time;
    public OverrideInfoBean override_info;

    public static class AmenitiesBean implements Serializable {
        public String service_name;
        public BasicBean price;
        public boolean selected;
        public boolean included;
    }


    /**
     * Shared money triple of currency code, raw amount as text and display string, reused by
     * amenities, the price breakdown and wait-time pricing.
     */
    public static class BasicBean implements Serializable {
        public String currency;
        public String price;
        public String formatted;
    }


    public static class DriverVehicleBean implements Serializable {
        public String driver_name;
        public String driver_phone;
        public String license_number;
        public String vehicle_type;
        public String vehicle_model;
        public String vehicle_manufacturer;
        public String vehicle_plate;
        public String vehicle_color;
        public String driver_image;
        public String vehicle_image;
        public String vehicle_description;
    }


    public static class FlightDetailsBean implements Serializable {
        public String flight_time;
        public String origin;
        public String destination;
    }


    /**
     * Each breakdown part is its own BasicBean, so any one of them may be null on its own when its
     * key is missing.
     */
    public static class PriceDetailsBean implements Serializable {
        public BasicBean total;
        public BasicBean basic;
        public BasicBean other_fees_total;
        public BasicBean service;
    }


    /**
     * Fields are private and exposed only through getters; when filled by reflection, the private
     * field names still decide which keys bind, so renaming them breaks parsing.
     */
    public static class ContactBean implements Serializable {
        private String type_name;
        private int type;
        private List<String> values;

        public int getType() {
            return type;
        }

        public String getTypeName() {
            return type_name;
        }

        /**
         * Returns the held list itself, not a copy, and null when the key was absent, so callers
         * must check before iterating.
         */
        public List<String> getValues() {
            return values;
        }
    }

    public static class ProviderBean implements Serializable {
        public String name;
        public String currency;
        public String email;
        public String phone;
        private ArrayList<ContactBean> contact_list;

        /**
         * Like ContactBean's getters, returns the live list or null, with no defensive copy.
         */
        public ArrayList<ContactBean> getContactList() {
            return contact_list;
        }
    }

    public static class TransferDetailsBean implements Serializable {
        public int estimated_minutes;
        public String arrival_time;
    }


    public static class VehicleDetailsBean implements Serializable {

        public int model_id;
        public String vehicle_make;
        public String vehicle_model;
        public int max_passengers;
        public int max_bags;
    }

    public static class VehicleTypeBean implements Serializable {

        public int id;
        public String image;
        public String name;
    }

    public static class WaitTimeBean implements Serializable {

        public String overtime_wait_policy;
        public int minutes_included;
        public BasicBean waiting_minute_price;
    }


}
