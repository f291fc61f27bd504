/*
 * Holds the ticket fields shared by order-list tickets, filled by Gson from JSON and Serializable
 * so a ticket can be handed on whole. Besides the raw fields, it derives a confirmation-time hint
 * from activity_confirmation_type, a label text from ticket_status and the booking reference, and
 * a Rail Europe check from the template id. OrderListBean.Ticket extends it with further
 * per-product data.
 */
package com.dravoro.order_external.order_list.bean;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.dravoro.base.business.constant.ActivityTemplateIdConstants;
import com.dravoro.order_external.R;
import com.dravoro.order_external.order_detail.bean.OrderDetailBean;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

public class BaseTicketBean implements Serializable {

    public String ticket_status;
    public String voucher_type;
    public String review_status;
    public String activity_type;
    public int    activity_template_id;
    public String activity_id;
    public int    voucher_get_method;
    public String booking_reference_no;
    public String ticket_price;
    public String start_time;
    public int open_ticket_type;
    public String voucher_token;
    public String pay_currency;
    public String prefer_currency;
    public int logistics_status;
    public int package_id;
    public String package_name;
    public String activity_name;
    public String activity_img_url;
    public List<OrderListBean.AddOnBean> add_on_list;
    public List<OrderListBean.PackageSpec> package_specs;
    public String activity_confirmation_type;

    public String  city_tz;
    public List<OrderListBean.OtherInfoBean> other_info_list;
    public OrderListBean.InsuranceInfoBean insurance_info;
    public String ticket_id;

    public String ticket_split;
    public boolean ticket_confirm_cancel_able;
    public List<OrderDetailBean.AdditionalBean> additional_info_list;

    public AlterInfos alter_infos;

    public String voucher_pdf_url;
    public String voucher_web_url;

    /**
     * Gson fills these camelCase fields from the snake_case JSON keys named in the annotations;
     * the other fields rely on their names matching the keys directly.
     */
    @SerializedName("participation_date_desc")
    public String participationDateDesc;
    @SerializedName("participation_date_map")
    public Map<String, String> participationDateMap;

    public boolean isChinaRailSplitTicket;


    /**
     * TextUtils.equals accepts null, so an absent type just falls through to "". For example,
     * "Instant24H" fills the format string with "24", "48H" fills it with "48", and any other
     * value returns "".
     */
    public String getTicketStatusDesc(Context context) {
        if (TextUtils.equals(activity_confirmation_type, "24H") || TextUtils.equals(activity_confirmation_type, "Instant24H")) {
            return String.format(context.getString(R.string.order_detail_confirm_hours_hint), "24");
        } else if (TextUtils.equals(activity_confirmation_type, "48H")) {
            return String.format(context.getString(R.string.order_detail_confirm_hours_hint), "48");
        }
        return "";
    }

    /**
     * Builds the label by concatenating the reference and a fixed status phrase. For example,
     * reference "A1" with status "Processing" gives "A1 - Before Booking Confirmed (Processing)".
     * Unknown statuses return "", while a null reference is printed as "null".
     */
    public String getManageClickLabel() {
        if (TextUtils.equals(ticket_status, "Confirmed")) {
            return booking_reference_no + " - While Booking Confirmed (Confirmed)";
        } else if (TextUtils.equals(ticket_status, "Processing")) {
            return booking_reference_no + " - Before Booking Confirmed (Processing)";
        } else if (TextUtils.equals(ticket_status, "ReConfirming")) {
            return booking_reference_no + " - ReConfirming";
        }
        return "";
    }

    /**
     * Delegates the decision to ActivityTemplateIdConstants, using only activity_template_id.
     */
    public boolean isRailEurope(){
        return ActivityTemplateIdConstants.isRailEurope(activity_template_id);
    }

    //改期状态信息
    public static class AlterInfos implements Serializable {
        public int alter_status;
        public String desc;
        public String desc_en;
        public boolean is_able_alter;
        public boolean is_uncheck_alter;
    }
}
