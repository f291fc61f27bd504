/*
 * Serializable voucher record: identity and status strings, activity and package titles, a PDF
 * URL, addition_infos as type and content pairs, and other_fields holding hotel, car rental or
 * airport transfer data. getSpecialValueFromAdditionInfoArr looks up one addition by its type.
 * Every nested type is Serializable, so the whole record can pass through Java serialization as
 * long as HotelApiBean is serializable as well.
 */
package com.ralvonex.bean;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.dravoro.hotel_external.bean.HotelApiBean;

import java.io.Serializable;
import java.util.List;

public class VoucherInfoBean implements Serializable {

    public int activity_template_id;
    public String voucher_token;
    public String voucher_number;
    public String package_title;
    public String package_subtitle;
    public String voucher_type;
    public String voucher_status;    //凭证激活状态
    public String voucher_usage_str; // 凭证对应的使用时间说明
    public String start_time;
    public List<AdditionInfo> addition_infos;
    public String voucher_pdf_url;
    public String merchant_code;//merchant_code 国家code
    public int voucher_usage_color;//1 未使用 2 在一天之内应该使用   3过期
    public String activity_title;
    public String activity_thumb_url;
    public String address;
    public OtherFeild other_fields;
    public boolean print_voucher;//凭证是否可以打印

    /**
     * A different class from PaymentDetailBean.AirportTransfer: this one carries route, vehicle,
     * passenger and provider data, not fee parts.
     */
    public static class AirportTransfer implements Serializable {//机场接送其他信息

        public long ticket_id;
        public String ticket_guid;
        public String from_place; //上车点
        public String to_place;  //下车点
        public String pickup_time;//peak_nonpeak time
        public VehicleTypeBean vehicle_type;//车型名字 图片地址
        public int vehicle_model_id;//车型ID
        public String vehicle_model;  //车型型号
        public int transfer_type;//摆渡方式  1-多人摆渡  2-包车
        public String order_guid;
        public int passenger_number;
        public OverrideInfoBean override_info;
        public VehicleDetailsBean vehicle_details;//车辆调整详情
        public int platform_id;
        public int provider_id;
    }

    public static class VehicleDetailsBean implements Serializable {
        public String vehicle_model;//车辆型号
        public int max_bags;//最多行李容量
        public String vehicle_make;//车辆品牌
        public int max_passengers;//最多乘车人数
        public int model_id;//车型id
    }

    public static class OverrideInfoBean implements Serializable {
        public String activity_name;
        public String activity_img_url;
        public String selected_time;
    }

    public static class VehicleTypeBean implements Serializable {

        public int id;
        public String name;
        public String image;
    }

    public static class CarRental implements Serializable {//自驾游套餐信息

        public String ticket_guid; //套餐guid
        public String activity_name; //取车地
        public String pickup_shop_name; //取车店铺
        public String car_image; //车图片
    }

    /**
     * One field per product kind; any of the three may be null.
     */
    public static class OtherFeild implements Serializable {

        public HotelApiBean hotel_api;
        public CarRental car_rental;//自驾游套餐信息
        public AirportTransfer transfer_airport;//机场接送其他信息
    }

    /**
     * Both fields start as empty strings rather than null.
     */
    public static class AdditionInfo implements Serializable {
        public String addition_type = "";
        public String addition_content = "";

    }

    //根据类型获取对应的附加内容
    public String getSpecialValueFromAdditionInfoArr(@NonNull String type) {
        // Returns an empty string both when the list is null or empty and when nothing matches, so
        // callers cannot tell these cases apart.
        if (addition_infos == null || addition_infos.isEmpty()) {
            return "";
        }
        // Linear scan that stops at the first matching entry, so later duplicates are ignored;
        // with entries (a, x) and (a, y), asking for a returns x.
        for (AdditionInfo info : addition_infos) {
            // TextUtils.equals accepts nulls, so an entry with a null addition_type does not
            // throw; it matches only a null type, which the @NonNull annotation rules out.
            if (TextUtils.equals(type, info.addition_type)) {
                // Can still return null if that entry's addition_content was set to null after
                // construction.
                return info.addition_content;
            }
        }
        return "";
    }

}
