/*
 * Holds one car rental offer at checkout, including car and supplier details, driver age limits,
 * HKD prices, a payment breakdown, trip times and shops, plus optional labels and notices. All
 * fields are public and set from outside, and nothing here checks them.
 * CarRentalCarInfoView.bindData(CarRental) reads the car image, names, age and similar text,
 * package name, traveling_info, extend_customized_labels and revitalize_settlement_info.
 * AdditionalInfo, Infos, OrderPaymentInfo and TravelingInfo are inner (non-static) classes, so
 * each instance belongs to an enclosing CarRental, and serializing one also writes that CarRental.
 */
package com.ralvonex.modules.car_rental.implementation.model.bean;

import androidx.annotation.Nullable;

import com.dravoro.order_external.order_detail.bean.CarRentalBean;
import com.ralvonex.modules.settlement.external.bean.AttentionInfo;
import com.ralvonex.modules.settlement.external.bean.ExtraTravellingInfo;
import com.ralvonex.modules.settlement.external.bean.GiftCardInfo;

import java.io.Serializable;
import java.util.List;

public class CarRental implements Serializable {
    public String reference_id;
    public int age_for_pricing;
    public String activity_name;
    public String coverage_package;
    public String car_age;
    public String package_name;
    public String car_group_code;
    public String source_country_code;
    public List<GiftCardInfo> giftcard_info_list;

    public String car_image;
    public boolean is_need_flight_no;
    public boolean is_specific;
    public int max_age;
    public String fuel_policy_code;
    public String mileage_policy_code;
    public int free_age;
    public String supplier_score;
    public String car_name;
    public String brand_name;
    public String supplier;
    /**
     * CarRentalCarInfoView joins this text after car_age with one space, and turns null into an
     * empty string first.
     */
    public String or_similar_text;     //类似于奔驰E级或者类似

    public String payment_method_code;
    /**
     * Amounts are kept as double, so they are binary floating point values and not exact decimals.
     */
    public double pay_at_pickup_price_hkd_raw;
    public double online_payment_price_hkd_raw;

    /**
     * When this is null, CarRentalCarInfoView.bindData(CarRental) binds no trip fields, and it
     * also skips the labels and the revitalize notice, because both are bound inside the same null
     * check.
     */
    public TravelingInfo traveling_info;
    public int young_age;
    public AdditionalInfo additional_info;
    public OrderPaymentInfo order_payment_info;
    public double gmv_total_price_hkd_raw;
    /**
     * A null or empty list leaves the label row as it was before. Each label needs colours that
     * Color.parseColor accepts, or it is skipped.
     */
    @Nullable
    public List<ExtendCustomizedLabels> extend_customized_labels;
    @Nullable
    public RevitalizeSettlementInfo revitalize_settlement_info;
    /**
     * Notes the checkout page shows once in a dialog (title + groups of lines); null shows none.
     */
    @Nullable
    public AttentionInfo attention_info;
    /**
     * Extra travel details the supplier asks for at checkout (type 2: ports and departure time,
     * otherwise a flight number); null asks for none.
     */
    @Nullable
    public ExtraTravellingInfo extra_travelling_info;

    /**
     * background_color and font_color go straight to Color.parseColor, so they must be a
     * #-prefixed hex value such as "#FF5722" or a colour name it knows. A value like "FF5722" is
     * rejected and drops the label.
     */
    public static class ExtendCustomizedLabels implements Serializable {
        public String background_color;
        public String detail_content;
        public String font_color;
        public String icon;
        public String label_content;
        public String label_key;
    }


    /**
     * Non-static, so it can only be created with an enclosing CarRental instance.
     */
    public class AdditionalInfo implements Serializable {
        public String explanation;
        public String additional_title;
        public List<Infos> infos;


    }

    /**
     * Infos implements Serializable, as it is held in a list inside a
     * Serializable AdditionalInfo.
     */
    public class Infos implements Serializable {
        public String key;
        public String check_box_desc;
        public String item_error_message;
        public String terms;


    }


    /**
     * Static nested class with two parallel sections, extra and regular. Each section has a title,
     * a list of item lines and two display strings, main and secondary.
     */
    public static class PaymentPriceItemDetail implements Serializable {
        public String extra_payment_title;
        public List<PaymentPriceItem> extra_payment_price_item_list;
        public String extra_payment_price_main_str;
        public String extra_payment_price_secondary_str;
        public String regular_payment_title;
        public List<PaymentPriceItem> regular_payment_price_item_list;
        public String regular_payment_price_main_str;
        public String regular_payment_price_secondary_str;

        public static class PaymentPriceItem implements Serializable {
            public String item_name;
            public String ref_price_str;
        }
    }

    /**
     * Online and offline parts each come with a has_ flag and with amounts held as strings next to
     * their currency codes. The offline part also carries an amount in a local currency.
     */
    public class OrderPaymentInfo implements Serializable {
        public String order_total_amt;
        public String order_total_amt_currency;
        public boolean has_online_amt;
        public String online_original_amt;
        public String online_original_amt_raw;
        public String online_original_amt_currency;
        public List<CarRentalBean.PaymentDetailItemList.PaymentPriceList> online_payment_price_item_list;
        public boolean has_offline_amt;
        public String offline_amt;
        public String offline_amt_raw;
        public String offline_amt_currency;
        public String offline_local_amt;
        public String offline_local_amt_currency;
        public String offfline_local_amt_raw;
        public List<CarRentalBean.PaymentDetailItemList.PaymentPriceList> offline_payment_price_item_list;
        public String cancellation_policy_name;
        public boolean instant_confirm;
        public String confirm_desc;
        public PaymentPriceItemDetail payment_price_item_detail;

    }


    /**
     * The date-time strings are formatted by CommonUtil.conversionDateFormatNoTimeZone in the car
     * info view and then get the local-time label appended.
     */
    public class TravelingInfo implements Serializable {
        public String pickup_shop_name;
        public String return_shop_name;
        public String pickup_date_time;
        public String return_date_time;
        public int rental_days;
    }

    /**
     * Static nested class, so it can be created without a CarRental. The car info view reads only
     * detail_content, button_text and url.
     */
    public static class RevitalizeSettlementInfo implements Serializable {
        @Nullable
        public String icon; //弹窗icon
        @Nullable
        public String title; //弹窗标题
        public String detail_content; //弹窗内容
        public String button_text; //说明按钮文案
        public String url; //说明按钮跳转链接
    }





}
