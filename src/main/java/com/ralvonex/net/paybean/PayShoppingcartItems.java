/*
 * Describes one shopping-cart entry on the payment page: activity, package, city and ticket price
 * data, its PayPriceItem lines and add-on packages, insured people, extra information fields, and
 * product-specific data in other_field. Most scalar values are strings even where the sample shows
 * numbers or booleans. AddonPackageInfo, OtherField and AdditionInfo are plain classes, while the
 * insurance beans are Serializable like the outer class.
 */
package com.ralvonex.net.paybean;

import com.ralvonex.modules.shopping_cart.implementation.model.bean.ShoppingCartListBean;

import java.io.Serializable;
import java.util.List;

public class PayShoppingcartItems implements Serializable {
    /**
     * shoppingcart_guid : c550a0fa487f4ed5
     * shoppingcart_id : 25103
     * shoppingcart_type : activity
     * selected_time : 2016-12-19
     * package_id : 306
     * activity_id : 162
     * activity_template_id : 2
     * activity_type : 5
     * activity_name : Sunset Shopping Tour of Seoullove
     * package_name : g3g3g3
     * published : true
     * item_selected : true
     * city_name : 首尔
     * country_id : 1
     * city_id : 22
     *price_items": [{"id": "4691","name": "门票票","count": 3,"market_price": "486.00","sell_price": "435.00","min_num": 1,"max_num": 10},....]
     */

    public String activity_image_url;
    public String shoppingcart_guid;
    public String shoppingcart_id;
    public String shoppingcart_type;
    public String selected_time;
    public String package_id;
    public String activity_id;
    public int activity_template_id;
    public String activity_type;
    public String activity_name;
    public String package_name;
    public String package_subname;
    public boolean published;
    /**
     * A String even though the sample value is true, unlike the boolean published field.
     */
    public String item_selected;
    public String city_name;
    public String country_id;
    public String city_id;
    public String arrangement_id;
    public String ticket_market_price;
    public String ticket_sell_price;
 public String upgrade_ticket_sell_price;
    public String ticket_type;
    public int price_day_num;//chinaRail中的rail通和rail翻新使用的是这个字段
    public List<PayPriceItem> price_items;
    public InsuranceInfoBean insurance_info;
    public List<ShoppingCartListBean.PackageSpec> package_specs;
    public List<AdditionInfo> addition_info;
    public PayOtherInfo other_info;

    /**
     * Each add-on has its own name and its own PayPriceItem lines, kept separate from the main
     * price_items.
     */
    public List<AddonPackageInfo> addon_package_info;

    public static class AddonPackageInfo {
        public String package_name;
        public List<PayPriceItem> price_items;
    }


    public OtherField other_field;

    /**
     * Holds product-specific data. The airport-transfer and China-rail parts are Parcelable beans,
     * and the Europe-rail part is a plain Gson-mapped bean.
     */
    public static class OtherField {
        public PayAirportTransferBean airport_transfer;
        public RailEurope rail_europe;
        public RailChinaCardBean rail_china;
    }

    /**
     * type_name says what content holds, and the TYPE_NAME_* constants below give known type_name
     * strings, so compare them with equals and exact case.
     */
    public static class AdditionInfo {
        public int id;
        public int type_id;
        public String type_name;
        public String content;
        public long ticket_id;

        public static final String TYPE_NAME_AVAILABLEBEGINTIME = "AvailableBeginTime";
        public static final String TYPE_NAME_AVAILABLEENDTIME = "AvailableEndTime";
        public static final String TYPE_NAME_HOTEL_POLICY = "HotelCancellation";
        public static final String TYPE_NAME_PICK_UP = "PickUp";
        public static final String TYPE_NAME_RETURN = "Return";
        public static final String TYPE_NAME_END_DATE = "EndDate";
        public static final String TYPE_NAME_CHARGE_DAYS = "PriceDayNum";
        public static final String TYPE_NAME_YSIM_ICCID = "YsimIccid";

    }

    /**
     * Not the same class as PayBean.InsuranceInfoBean: this one lists insured people grouped by
     * insurance type.
     */
    public static class InsuranceInfoBean implements Serializable {
        public boolean upgraded;
        public List<InsuranceBean> insurance;
    }

    public static class InsuranceBean implements Serializable {
        public int type;
        public List<UserInfoBean> user_info;
    }

    public static class UserInfoBean implements Serializable {
        public String birth_date;
        public String hkid;
        public String family_name;
        public int gender;
        public String unit_detail_no;
        public String first_name;
    }


}
