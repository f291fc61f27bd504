/*
 * Describes one ticket within an order: identifiers, voucher links, package and price details,
 * status and split information, and the add-ons, insurance and alteration data attached to it. It
 * implements Serializable so it can be passed whole between screens. Its helpers turn fields into
 * text: one builds a localized confirmation-time hint, the other a label made from the booking
 * reference and the ticket status.
 */
package com.ralvonex.bean;

import android.content.Context;
import android.text.TextUtils;

import com.dravoro.R;
import com.dravoro.base.business.constant.ActivityTemplateIdConstants;

import java.io.Serializable;
import java.util.List;

public class BaseTicketBean implements Serializable {
    public String activity_id;
    public String ticket_id;
    public String booking_reference_no;
    /**
     * Read only by isRailEurope, which passes it to ActivityTemplateIdConstants.
     */
    public int activity_template_id;

    //凭证pdf地址
    public String voucher_pdf_url;
    //凭证web地址
    public String voucher_web_url;
    public String voucher_type;

    //门票名
    public String package_name;
    //门票价格
    public String ticket_price;
    //buyer选择的货币
    public String prefer_currency;
    //pay的货币
    public String pay_currency;
    //门票状态
    public String ticket_status;
    //门票拆分类型
    public String ticket_split;
    public List<OrderListBean.PackageSpec> package_specs;
    public int package_id;
    public String voucher_token;
    public String activity_confirmation_type;
    public String activity_type;
    //是否是被拆分后的门票
    public boolean isChinaRailSplitTicket;

    /**
     * Java serialization of a ticket requires every non-null object these fields reference,
     * including list elements, to be Serializable; otherwise writing the ticket throws
     * NotSerializableException.
     */
    public List<OrderDetailBean.AdditionalBean> additional_info_list;
    public AlterInfos alter_infos;
    public List<OrderListBean.OtherInfoBean> other_info_list;
    public OrderListBean.InsuranceInfoBean insurance_info;
    public List<OrderListBean.AddOnBean> add_on_list;
    public String review_status;
    public String activity_img_url;
    public String activity_name;
    public String city_tz;

    public String start_time;

    /**
     * Delegates to ActivityTemplateIdConstants; which template ids count as rail is decided there.
     */
    public boolean isRailEurope(){
        return ActivityTemplateIdConstants.isRailEurope(activity_template_id);
    }

    /**
     * Fills the hour placeholder of order_detail_confirm_hours_hint: "24H" and "Instant24H" give
     * "24", and "48H" gives "48". Any other type, null included, returns an empty string, because
     * TextUtils.equals compares null without throwing.
     */
    public String getTicketStatusDesc(Context context) {
        if (TextUtils.equals(activity_confirmation_type, "24H") || TextUtils.equals(activity_confirmation_type, "Instant24H")) {
            return String.format(context.getString(R.string.order_detail_confirm_hours_hint), "24");
        } else if (TextUtils.equals(activity_confirmation_type, "48H")) {
            return String.format(context.getString(R.string.order_detail_confirm_hours_hint), "48");
        } else {
            return "";
        }
    }

    /**
     * Matches ticket_status exactly. For reference ABC, "Confirmed" gives "ABC - While Booking
     * Confirmed (Confirmed)" and "ReConfirming" gives "ABC - ReConfirming"; any other status
     * returns "". A null reference is concatenated as the text "null".
     */
    public String getManageClickLabel() {
        if (TextUtils.equals(ticket_status, "Confirmed")) {
            return booking_reference_no + " - While Booking Confirmed (Confirmed)";
        } else if (TextUtils.equals(ticket_status, "Processing")) {
            return booking_reference_no + " - Before Booking Confirmed (Processing)";
        } else if (TextUtils.equals(ticket_status, "ReConfirming")) {
            return booking_reference_no + " - ReConfirming";
        } else {
            return "";
        }
    }

    /**
     * Alteration data for a ticket. It is Serializable so that a ticket holding it can still be
     * serialized.
     */
    public static class AlterInfos implements Serializable {
        public int alter_status;
        public boolean is_able_alter;
        public boolean is_uncheck_alter;
        public String desc;
        public String desc_en;
    }
}
