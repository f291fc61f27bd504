/*
 * Holds the result of a car rental payment: a ticket guid, pick-up and return shops and times, car
 * image, names, and an OverrideInfo. Every OverrideInfo field, including has_payment_detail and
 * the support versions, is kept as a string.
 */
package com.ralvonex.modules.car_rental.implementation.model.bean;

import java.io.Serializable;

public class CarRentalPayResult implements Serializable {
    public String ticket_guid;
    public String pickup_shop_name;
    public String return_shop_name;
    public String pickup_date_time;
    public String return_date_time;
    public String car_image;
    public String activity_name;
    public String package_name;

    public OverrideInfo override_info;

    public class OverrideInfo implements Serializable{
        public String start_time;
        public String activity_name;
        public String activity_img_url;
        public String refund_status;
        public String has_payment_detail;
        public String android_support_version;           // 安卓版本支持
        public String ios_support_version;
    }
}
