/*
 * Response bean for one voucher's detail view. ResultBean holds activity and package titles,
 * voucher identifiers and a QR image URL, redeem counts, merchant contact details and many display
 * strings. Nested classes add usage notes, confirmation details, long-form voucher sections, and
 * other-info entries that reuse the PayGeneralOtherInfo type.
 */
package com.ralvonex.net.netbeans;

import com.dravoro.baselibrary.net.netbeans.DravoroBaseBean;
import com.ralvonex.net.paybean.PayGeneralOtherInfo;

import java.util.List;

public class VouncherDetailBean extends DravoroBaseBean {


    public ResultBean result;

    public static class Usage {
        public String surcharge;
        public String meet_up_location;
        public String pick_up_location;
        public String pick_up_procedure;
        public String transportation;
        public String location;
        public String open_hours;
        public String redemption_process;
        public String voucher_identity;
        public String voucher_validity;
        public String voucher_type_desc;
    }

    public static class ConfirmationDetails {
        public String pick_up_time;
        public String note;
        /**
         * Each long text field sits next to a matching _render_obj list of MarkdownBean; both are
         * filled from the response, and nothing here keeps the two consistent.
         */
        public List<MarkdownBean> note_render_obj;
    }

    public static class VouncherDetails {

        public String additional_information;
        public List<MarkdownBean> additional_information_render_obj;
        public String how_to_use;
        public List<MarkdownBean> how_to_use_render_obj;
        public String insider_tips;
        public List<MarkdownBean> insider_tips_render_obj;
        public String package_desc;
        public List<MarkdownBean> package_desc_render_obj;
        public String location_info;

        public Usage usage;

        public ConfirmationDetails confirmation_details;
    }

    public static class ResultBean {
        /**
         * This flag is an int rather than a boolean; its meaning is left to callers, while
         * other_info below holds the actual entries.
         */
        public int have_other_info;
        public String activity_title;
        public String activity_thumbnail;
        public String package_title;
        public String package_sub_title;
        /**
         * Both redeem counts are ints, so a missing field reads as 0 rather than null.
         */
        public int available_redeem_count;
        public String voucher_title;
        public String voucher_id;
        public String qrcode_image_url;
        public String voucher_en_title;
        public String order_no;
        /**
         * redeem_type and order_channel are raw int codes; no constants for their values are
         * defined here.
         */
        public int redeem_type;
        public int order_channel;
        public int redeem_count;
        public String voucher_number;
        public String confirmation;
        public String cancellation_desc;
        public String start_time;
        public String participants;
        public String merchant_logo_url;
        public String merchant_name;
        public String address;
        public String address_desc;
        public String recommended_number_desc;
        public String duration_desc;
        public String ticket_language;
        public String language_desc;
        public String terms_and_conditions;
        public String merchant_phone;
        public String merchant_email;
        public String region_desc;
        public String transportation_desc;
        public String ticket_notice;
        public String lead_person_name;
        public String location;
        public OtherInfo other_info;
        public VouncherDetails voucher_details;

    }

    public static class OtherInfo {
        public List<PayGeneralOtherInfo> general_other_infos;
        /**
         * General entries form one flat list, while individual entries are a list of lists, so
         * each inner list is a separate group.
         */
        public List<List<PayGeneralOtherInfo>> individual_other_infos;
    }
}
