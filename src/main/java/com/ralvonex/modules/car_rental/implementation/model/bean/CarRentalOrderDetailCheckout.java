/*
 * Holds the checkout details of an existing car rental order: car, driver, contact, port, payment
 * and trip data. It reuses payment line items from CarRentalBean. Its nested classes are
 * non-static, so each one needs an enclosing instance and is serialized along with it.
 * CarRentalCarInfoView.bindData(CarRentalOrderDetailCheckout) reads only the car fields and
 * traveling_info.
 */
package com.ralvonex.modules.car_rental.implementation.model.bean;

import com.dravoro.order_external.order_detail.bean.CarRentalBean;

import java.io.Serializable;
import java.util.List;

public class CarRentalOrderDetailCheckout implements Serializable {
    public String activity_name;
    public String car_image;
    public String car_age;
    public String or_similar_text;
    public String package_name;
    public boolean is_specific;
    public String payment_method_code;
    public String flight_no;
    public boolean is_need_flight_no;
    public String mileage_policy_code;
    public String fuel_policy_code;
    public String source_country_code;
    public int age_for_pricing;
    public int young_age;
    public int max_age;
    public int free_age;

    public OrderPaymentInfo order_payment_info;

    public DriverInfo driver_info;

    public ContactInfo contact_info;

    public TravelingInfo traveling_info;

    /**
     * Departure and return ports plus a departure time, all stored as plain strings.
     */
    public PortInfo app_port_info;

    public class PortInfo implements Serializable {
        public String departure_port;
        public String return_port;
        public String departure_time;
    }

    public class ContactInfo implements Serializable {
        public String phone_prefix;
        public String phone_number;
        public String email_address;
    }

    /**
     * A separate type from CarRental.OrderPaymentInfo, with a subset of its fields and no raw
     * amounts, so values cannot be passed between the two directly.
     */
    public class OrderPaymentInfo implements Serializable {
        public String online_original_amt;
        public String order_total_amt;
        public String order_total_amt_currency;
        public String online_original_amt_currency;
        public boolean has_online_amt;
        public List<CarRentalBean.PaymentDetailItemList.PaymentPriceList> online_payment_price_item_list ;
        public boolean has_offline_amt;
        public String offline_amt;
        public String offline_amt_currency;
        public String offline_local_amt;
        public String offline_local_amt_currency;
        public List<CarRentalBean.PaymentDetailItemList.PaymentPriceList> offline_payment_price_item_list ;
    }

    /**
     * Both age fields and the birth date are strings, so no numeric or date check happens here.
     */
    public class DriverInfo implements Serializable{
        public String title;
        public String first_name;
        public String family_name;
        public String driver_age;
        public String app_driver_age;
        public String drive_license_issue_country;
        public String date_of_birth;
    }


    /**
     * Same fields as CarRental.TravelingInfo but a different type, which is why the car info view
     * needs a second bindData overload.
     */
    public class TravelingInfo implements Serializable{
        public String pickup_shop_name;
        public String return_shop_name;
        public String pickup_date_time;
        public String return_date_time;
        public int rental_days;
    }
}
