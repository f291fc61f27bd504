/*
 * Holds a deserialized voucher-detail response and turns parts of it into display text for a
 * voucher screen. The outer bean wraps a ResultBean, and the nested classes mirror the nested JSON
 * objects. Field names act as the JSON keys, except return_, which is mapped to "return"
 * explicitly. The ResultBean methods branch on activity_template_id to choose the data, labels and
 * date formats for rail Europe, China rail, airport transfer, hotel, wifi/SIM and other vouchers.
 * Localized text comes from ticket_language, and for non-English languages several helpers also
 * append a copy in "en_BS".
 */
package com.ralvonex.net.netbeans;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;

import com.google.gson.annotations.SerializedName;
import com.dravoro.base.business.common.bean.MarkdownBean;
import com.dravoro.base.business.constant.ActivityTemplateIdConstants;
import com.dravoro.base.business.util.CommonUtil;
import com.dravoro.base.business.util.TimeUtil;
import com.dravoro.base_library.net.netbeans.DravoroBaseBean;
import com.dravoro.multilanguage.external.util.LanguageUtils;
import com.dravoro.order_external.order_detail.bean.AirportTransferBean;
import com.dravoro.order_external.order_detail.bean.OrderDetailBean;
import com.dravoro.order_external.order_detail.bean.OverrideInfoBean;
import com.dravoro.order_external.order_list.bean.OrderListBean;
import com.ralvonex.R;
import com.ralvonex.adapter.VouncherDetail.railEurope.RailTicketCodeModel;
import com.ralvonex.biz.OrderBiz;
import com.ralvonex.net.paybean.PayGeneralOtherInfo;
import com.ralvonex.utils.StringUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Top-level response bean; every display helper lives on the nested ResultBean, so callers work
 * through result.
 */
public class VoucherDetailBean extends DravoroBaseBean implements Serializable {
    /**
     * Payload of the response; each derived-text method is called on this object.
     */
    public ResultBean result;

    public static class InsuranceItem implements Serializable {
        public int    type;
        public String name;
        public String insurance_order_no;
    }

    public static class InsuranceInfo implements Serializable {
        public List<InsuranceItem> insurance;
        public boolean             upgraded;
    }

    public static class HotelVoucher implements Serializable {
        public String             days_ahead_description;
        public String             tel;
        public String             email;
        public List<MarkdownBean> hotel_cancellation;
    }

    public static class SaleAttribute implements Serializable {
        public String                   attr_name;
        public String                   attr_name_en;
        public int                      id;
        public String                   spec_name;
        public String                   spec_name_en;
        public ArrayList<MarkdownBean> tips_render_obj;
    }

    /**
     * One key/value entry of ResultBean.addition_infos, looked up by addition_type through
     * getSpecialValueFromAdditionInfoArr. The keys read here are "PickUp", "EndDate", "Return",
     * "PriceDayNum", "AvailableBeginTime" and "AvailableEndTime".
     */
    public static class AdditionInfo implements Serializable {
        public String addition_type    = "";
        public String addition_content = "";
    }

    public static class RedeemDetail implements Serializable {
        public int  redeem_count;
        public long redeem_time;
    }

    public static class RedeemItem implements Serializable {
        public List<RedeemDetail> redeem_hist;
        public int                count;
        public String             price_name;
        public String             price_local_name;
        public String             sku_id;
    }

    public static class AddOnPackage implements Serializable {
        public String             package_name    = "";
        public String             package_name_en = "";
        public List<PackagePrice> package_prices;
    }

    public static class PackagePrice implements Serializable {
        public String price_name;
        public String price_name_en;
        public int    quantity;
    }

    /**
     * Extra booking details, either shared or one list per individual; getPackageSaleTotalName
     * uses only the entries whose position is 1.
     */
    public static class OtherInfo implements Serializable {
        public List<PayGeneralOtherInfo>       general_other_infos;
        public List<List<PayGeneralOtherInfo>> individual_other_infos;
    }

    public static class Usage implements Serializable {
        public String transportation;
        public String open_hours;
        public String pick_up_location;
        public String meet_up_location;
        public String pick_up_procedure;
        public String redemption_process;
        public String voucher_identity;
        public String surcharge;
        public String location;
        public String voucher_validity;
        public String voucher_type_desc;
    }

    public static class LocationInstruction implements Serializable {
        public List<LocationItem> item;
        public String             source;
    }

    public static class PaxInfo implements Serializable {
        public String type;
        public String title;
        public String first_name;
        public String last_name;
        public String date_of_birth;
    }

    public static class JourneySummary implements Serializable {
        public int                         change;
        public String                      departure_date_time;
        public String                      arrival_date_time;
        public String                      family_id;
        public String                      family_name;
        public String                      from_station_name;
        public String                      to_station_name;
        public int                         trip_duration_minutes;
        public String                      carrier_name;
        public String                      carrier_logo;
        public List<OrderDetailBean.FareInfo> fare_info;
        public List<String>                tod_available_station;
        public String                      carrier_number;
    }

    /**
     * Rail Europe booking data; printing_option_selected decides between the departure-ticket and
     * non-departure-ticket layouts in ResultBean.
     */
    public static class RailEurope implements Serializable {
        public List<PaxInfo>             pax_info;
        public String                    printing_option_selected;
        public String                    seat_preference_selected;
        public boolean                   is_round_trip;
        public JourneySummary            forward;
        /**
         * return is a Java keyword, so the field gets a different name and the annotation binds it
         * to the JSON key "return".
         */
        @SerializedName("return")
        public JourneySummary            return_;
        public String                    ticket_guid;
        public String                    voucher_description;
        public List<MarkdownBean>        voucher_description_render_obj;

        /**
         * Returns a new list grouped by passenger type in the order adult, child, youth, senior,
         * passholder. Within each group, input order is kept. Entries of any other type, or with a
         * null type, are left out, and the input list is not changed. An empty input gives an
         * empty list. For example, [child A, adult B, other C, adult D] becomes [B, D, A].
         */
        public List<PaxInfo> SortPaxInfo(List<PaxInfo> list) {
            List<PaxInfo> list_adult = new ArrayList<>();
            List<PaxInfo> list_child = new ArrayList<>();
            List<PaxInfo> list_youth = new ArrayList<>();
            List<PaxInfo> list_senior = new ArrayList<>();
            List<PaxInfo> list_passholder = new ArrayList<>();
            // Type matching is exact and case-sensitive, so "Adult" falls into none of the groups.
            for (int i = 0; i < list.size(); i++) {
                if (TextUtils.equals(list.get(i).type, "adult")) {
                    list_adult.add(list.get(i));
                }
                if (TextUtils.equals(list.get(i).type, "child")) {
                    list_child.add(list.get(i));
                }
                if (TextUtils.equals(list.get(i).type, "youth")) {
                    list_youth.add(list.get(i));
                }
                if (TextUtils.equals(list.get(i).type, "senior")) {
                    list_senior.add(list.get(i));
                }
                if (TextUtils.equals(list.get(i).type, "passholder")) {
                    list_passholder.add(list.get(i));
                }
            }

            // The adult list doubles as the result; appending the other groups in this order fixes
            // the final ordering.
            list_adult.addAll(list_child);
            list_adult.addAll(list_youth);
            list_adult.addAll(list_senior);
            list_adult.addAll(list_passholder);
            return list_adult;
        }
    }


    public static class ConfirmationDetails implements Serializable {
        public String             note;
        public String             pick_up_time;
        public List<MarkdownBean> note_render_obj;
    }

    /**
     * Voucher content for all template kinds; only the members that match activity_template_id are
     * expected to be filled, such as rail_europe, rail_china or other_fields.transfer_airport.
     */
    public static class VouncherDetails implements Serializable {
        public String                      location_info;
        public HotelVoucher                hotel_voucher;
        public ConfirmationDetails         confirmation_details;
        public String                      insider_tips;
        public List<MarkdownBean>          insider_tips_render_obj;
        public String                      additional_information;
        public List<MarkdownBean>          additional_information_render_obj;
        public List<OrderDetailBean.UnitDetailAndTravelInfo> normal_unit_detail;
        public String                      how_to_use;
        public List<MarkdownBean>          how_to_use_render_obj;
        public String                      package_desc;
        public List<MarkdownBean>          package_desc_render_obj;
        public String                      prefer_currency;
        public Usage                       usage;
        public LocationInstruction         location_instructions;
        public OtherField                  other_fields;
        public RailEurope                  rail_europe;
        public OrderListBean.ChinaRail rail_china;
    }

    public static class OtherField implements Serializable {
        public AirportTransferBean transfer_airport;
        public OverrideInfoBean override_info;
    }

    public static class VoucherCodeInfo implements Serializable {
        public String voucher_code;
        public String participants;
        public String code_image_url;
        public String code_image_content;
        public int use_status;
        public boolean redeemable;
    }

    public static class LocationItem implements Serializable {
        public int    width;
        public int    height;
        public String content;
        public String image_url;
        public String image_url_host;
    }

    /**
     * Voucher data plus helpers that pick labels and text by activity_template_id. All localized
     * output follows ticket_language.
     */
    public static class ResultBean implements Serializable {
        public int                       have_other_info;
        public String                    activity_type;
        public int                       activity_template_id;
        public String                    voucher_id;
        public int                       use_status;
        public String                    transportation_desc;
        public int                       redeem_method;
        public int                       redeem_type;
        public int                       redeem_count;
        public int                       available_redeem_count;
        public List<SaleAttribute>       sale_attributes;
        public List<AddOnPackage>        add_on_packages;
        public List<RedeemItem>          redeem_item;
        public String             ticket_type;
        public String             address_desc;
        public boolean            is_mailing_needed;
        public OrderDetailBean.MailInfo mailing_info;
        public String             code_type;
        public List<VoucherCodeInfo> voucher_code_infos;

        public OtherInfo               other_info;
        public String                  package_title;
        public String                  voucher_title;
        public String                  voucher_en_title;
        public String                  package_sub_title;
        public String                  voucher_level;
        public String                  participants;
        public VouncherDetails         voucher_details;
        public String                  lead_person_name;
        public String                  confirmation;
        public String                  booking_reference_no;
        public InsuranceInfo           insurance_info;
        public List<AdditionInfo>      addition_infos;
        public String                  package_en_name;
        public boolean                 redeemable;
        public String                  local_language;
        public int                     order_channel;
        public String                  android_support_version;
        public String                  ticket_language;
        public String                  language_desc;
        public String                  voucher_number;
        public String                  place_id;
        public String                  activity_en_name;
        public String                  location;
        public String                  address;
        public String                  activity_title;
        public String                  activity_thumbnail;
        public String                  merchant_phone;
        public String                  merchant_email;
        public String                  voucher_link;
        public String                  merchant_name;
        public String                  merchant_logo_url;
        public String                  region_desc;
        public String                  ticket_notice;
        public String                  terms_and_conditions;
        public String                  qrcode_image_url;
        public String                  recommended_number_desc;
        public String                  start_time;
        public String                  duration_desc;
        public String                  cancellation_desc;
        public String                  order_no;

        /**
         * Null or empty input gives "", so a missing departure time shows as an empty value after
         * its label.
         */
        private String getFormatTime(String train_time, Context context) {
            return !TextUtils.isEmpty(train_time) ? CommonUtil.convertDateTo24Format(train_time,context, ticket_language) : "";
        }

        /**
         * The template check comes first and the null checks short-circuit, so this is true only
         * when the template is China rail and rail_china data is present.
         */
        public boolean isChinaRailTicket() {
            return ActivityTemplateIdConstants.isChinaRail(activity_template_id) && voucher_details != null && voucher_details.rail_china != null;
        }

        /**
         * True only when the template is an airport transfer and the whole
         * voucher_details.other_fields.transfer_airport chain is non-null. getDataText and
         * getQuantity rely on this before they dereference that chain.
         */
        public boolean isAirportTransferTicket() {
            return ActivityTemplateIdConstants.isAirportTransfer(activity_template_id) && voucher_details != null && voucher_details.other_fields != null && voucher_details.other_fields.transfer_airport != null;
        }


        /**
         * Rail Europe 单独的Barcode展示UI
         */
        public boolean isRailDepartureTicket() {
            // A null printing_option_selected is not equal to "TOD", so a rail Europe voucher with
            // no option selected counts as not a departure ticket.
            return ActivityTemplateIdConstants.isRailEurope(activity_template_id) && voucher_details != null && voucher_details.rail_europe != null && TextUtils.equals(voucher_details.rail_europe.printing_option_selected, "TOD");
        }

        /**
         * This is the complement of isRailDepartureTicket only when rail_europe data exists; with
         * a non-rail-Europe template, or a missing voucher_details or rail_europe, both methods
         * return false.
         */
        public boolean isRailNotDepartureTicket() {
            return ActivityTemplateIdConstants.isRailEurope(activity_template_id) && voucher_details != null && voucher_details.rail_europe != null && !TextUtils.equals(voucher_details.rail_europe.printing_option_selected, "TOD");

        }

        /**
         * Decided by template id alone, without looking at the voucher data: rail Europe, China
         * rail and airport transfer vouchers never get the generic QR/barcode view.
         */
        public boolean showQrcodeBarCode() {
            return !ActivityTemplateIdConstants.isRailEurope(activity_template_id) && !ActivityTemplateIdConstants.isChinaRail(activity_template_id) && !ActivityTemplateIdConstants.isAirportTransfer(activity_template_id) ;
        }




        /**
         * Builds up to three sections: a pick-up line, a return line and a per-day charge line.
         * Each later section is preceded by a line break. The begin-time check uses the template
         * id and type passed in, while the per-day check uses this.activity_template_id.
         */
        public String getServiceTime(Context context,int activityTemplateId, String activityType) {
            String price = getSpecialValueFromAdditionInfoArr("PickUp");
            String return_begin = getSpecialValueFromAdditionInfoArr("EndDate");
            String return_end = getSpecialValueFromAdditionInfoArr("Return");
            String price_day = getSpecialValueFromAdditionInfoArr("PriceDayNum");
            StringBuilder serviceTime = new StringBuilder();
            StringBuilder sbReturn = new StringBuilder();
            StringBuilder sbPerDay = new StringBuilder();
            // The pick-up section appears if start_time is set, or if a "PickUp" entry exists and
            // the template has a begin time.
            if (!TextUtils.isEmpty(this.start_time) || ( !TextUtils.isEmpty(price) && ActivityTemplateIdConstants.isHaveBeginTime(activityTemplateId, activityType) )) {
                serviceTime.append(StringUtils.getStringByLanguage(context, ticket_language, R.string.wifi_pick_common_text));
                // For non-English tickets, the label is the local text followed by the "en_BS"
                // text, for example "<local label> <en_BS label>: <date> 09:00 - 12:00".
                if (!LanguageUtils.isEnLanguage(ticket_language)) {
                    serviceTime.append(" ").append(StringUtils.getStringByLanguage(context, "en_BS", R.string.wifi_pick_common_text));
                }
                // This runs when start_time is empty but a PickUp entry exists and the template
                // has a begin time; a null start_time is treated as empty, and an
                // empty start_time yields an empty date part. The date part is the text before the
                // first space, so "2020-01-02 10:00" contributes only "2020-01-02".
                serviceTime.append(": ").append(TimeUtil.trimTime(context, (this.start_time == null ? "" : this.start_time).split(" ")[0], ticket_language, LanguageUtils.languageService().getSupportLanguageLocale(ticket_language)));
                if (!TextUtils.isEmpty(price)) {
                    // Ranges are stored with "||" between their ends, so "09:00||12:00" is shown
                    // as "09:00 - 12:00".
                    serviceTime.append(" ").append(price.replace("||", " - "));
                }
            }
            // The return date comes from the "EndDate" entry (date part only, before the first
            // space), and the time range comes from "Return". Without "EndDate", the "Return"
            // range is ignored.
            if (!TextUtils.isEmpty(return_begin)) {
                sbReturn.append(TimeUtil.trimTime(context, return_begin.split(" ")[0], ticket_language, LanguageUtils.languageService().getSupportLanguageLocale(ticket_language)));
                if (!TextUtils.isEmpty(return_end)) {
                    sbReturn.append(" ").append(return_end.replace("||", " - "));
                }
            }

            // -1 is the fallback value passed in for a missing or non-numeric "PriceDayNum", which
            // the check below treats like zero.
            int priceDay = com.dravoro.base_library.utils.StringUtils.convertToInt(price_day, -1);
            // A day count is shown only when it is positive and the voucher's own template has an
            // end time.
            if (priceDay > 0 && ActivityTemplateIdConstants.isHaveEndTime(this.activity_template_id)) {
                sbPerDay.append(StringUtils.getStringByLanguage(context, ticket_language, R.string.wifi_booking_charge_day, priceDay));
                // The plural "s" is attached only to the English text. For non-English tickets it
                // follows the "en_BS" copy, so a count of 3 gives "<local text> <en_BS text>s".
                if (LanguageUtils.isEnLanguage(ticket_language)) {
                    if (priceDay > 1) {
                        sbPerDay.append("s");
                    }
                } else {
                    sbPerDay.append(" ").append(StringUtils.getStringByLanguage(context, "en_BS", R.string.wifi_booking_charge_day, priceDay));
                    if (priceDay > 1) {
                        sbPerDay.append("s");
                    }
                }
            }


            // The return label takes the same local-plus-"en_BS" form as the pick-up label.
            if (sbReturn.length() > 0) {
                serviceTime.append("\n").append(StringUtils.getStringByLanguage(context, ticket_language, R.string.wifi_return_common_text));
                if (!LanguageUtils.isEnLanguage(ticket_language)) {
                    serviceTime.append(" ").append(StringUtils.getStringByLanguage(context, "en_BS", R.string.wifi_return_common_text));
                }
                serviceTime.append(": ").append(sbReturn);
            }
            if (sbPerDay.length() > 0) {
                serviceTime.append("\n").append(sbPerDay);
            }
            // Returns "" when none of the three sections applied.
            return serviceTime.toString();
        }

        /**
         * Non-English languages give "<local> <en_BS>", joined by a single space; English
         * languages give only the text in that language.
         */
        public String getStringByLanguage(Context context, @StringRes int stringID, String language) {
            if (!LanguageUtils.isEnLanguage(language)) {
                String originalLanguageString = StringUtils.getStringByLanguage(context, language, stringID);
                String englishLanguageString = StringUtils.getStringByLanguage(context, "en_BS", stringID);
                return originalLanguageString + " " + englishLanguageString;
            }
            return StringUtils.getStringByLanguage(context, language, stringID);
        }

        /**
         * Returns the content of the first entry whose addition_type equals the key, or "" when
         * the list is null, empty or has no match. Later duplicates of a key are ignored.
         */
        public String getSpecialValueFromAdditionInfoArr(@NonNull String additionType) {
            String retValue = "";
            if (this .addition_infos != null && !this.addition_infos.isEmpty()) {
                for (AdditionInfo additionInfo : this.addition_infos) {
                    // TextUtils.equals treats two nulls as equal, so a null key matches an entry
                    // with a null addition_type.
                    if (TextUtils.equals(additionType,additionInfo.addition_type)) {
                       retValue = additionInfo.addition_content;
                       break;
                    }
                }
            }
            return  retValue;
        }

        /**
         * Label for the date row. The hotel check comes before the airport check, and every other
         * template gets the generic date label.
         */
        public String getDataTitle(Context context) {
            if(ActivityTemplateIdConstants.isHotelVoucher(this.activity_template_id)){
                return RailTicketCodeModel.getStringByLanguage(context,R.string.hotel_voucher_validity_5_19, this.ticket_language);
            }else if(ActivityTemplateIdConstants.isAirportTransfer(this.activity_template_id)){
               return RailTicketCodeModel.getStringByLanguage(context,R.string.voucher_transfer_pick_up_time_5_19, this.ticket_language);
            }else{
                return RailTicketCodeModel.getStringByLanguage(context, R.string.vouncher_3_date, this.ticket_language);
            }
        }

        /**
         * Label for the quantity row, matching getQuantity: passenger count for airport transfers,
         * the generic quantity for everything else.
         */
        public String getQuantityTitle(Context context) {
            if(ActivityTemplateIdConstants.isAirportTransfer(this.activity_template_id)){
                return RailTicketCodeModel.getStringByLanguage(context,R.string.voucher_no_of_passenger_5_19, this.ticket_language);
            }else{
                return RailTicketCodeModel.getStringByLanguage(context, R.string.vouncher_3_quantity, this.ticket_language);
            }
        }

        /**
         * Text for the date row; the first matching branch wins, so the order of the template
         * checks decides the result.
         */
        public String getDataText(Context context) {
            // Wifi/SIM vouchers use the multi-line pick-up/return/per-day text from
            // getServiceTime.
            if (ActivityTemplateIdConstants.isWifiYsimSimCard(this.activity_template_id)) {

                return getServiceTime(context,this.activity_template_id, this.activity_type);

            } else if (ActivityTemplateIdConstants.isRailEurope(this.activity_template_id)) {
                // With no rail_europe there is no date. Otherwise this branch assumes forward is
                // non-null, and return_ as well when is_round_trip is set; a missing one throws.
                RailEurope rail_europe = voucher_details.rail_europe;
                if (rail_europe == null) {
                    return "";
                }
                StringBuilder sb;
                if (rail_europe.is_round_trip) {
                    // The label is joined with a full-width colon, and round trips put the return
                    // departure on a second line.
                    sb = new StringBuilder(RailTicketCodeModel.getStringByLanguage(context, R.string.order_rail_europe_departure, this.ticket_language) + "：");
                    sb.append(getFormatTime(rail_europe.forward.departure_date_time, context));
                    sb.append("\n");
                    sb.append(RailTicketCodeModel.getStringByLanguage(context,R.string.order_rail_europe_return, this.ticket_language) + "：");
                    sb.append(getFormatTime(rail_europe.return_.departure_date_time, context));
                } else {
                    sb = new StringBuilder(RailTicketCodeModel.getStringByLanguage(context,R.string.order_rail_europe_departure, this.ticket_language) + "：");
                    sb.append(getFormatTime(rail_europe.forward.departure_date_time, context));
                }
                return sb.toString();
            } else if (ActivityTemplateIdConstants.isChinaRail(this.activity_template_id)) {
                // Date and time are joined into one ISO-style local timestamp before formatting,
                // for example "YYYY-MM-DD" + "T" + "HH:mm" + ":00", and the result reads "<journey
                // label>: <depart> - <arrive>".
                OrderListBean.ChinaRailOrderDetailBean orderDetail = this.voucher_details.rail_china.order_detail;
                String depart_time = TimeUtil.conversionDateFormatNoTimeZone(context, orderDetail.train_date + "T" + orderDetail.start_time + ":00", this.ticket_language, LanguageUtils.languageService().getSupportLanguageLocale(ticket_language));
                String arrive_time = TimeUtil.conversionDateFormatNoTimeZone(context, orderDetail.arrive_date + "T" + orderDetail.arrive_time + ":00", this.ticket_language, LanguageUtils.languageService().getSupportLanguageLocale(ticket_language));
                return RailTicketCodeModel.getStringByLanguage(context, R.string.europe_rail_round_trip_comfirm_journey_tag, this.ticket_language) + ": " + depart_time + " - " + arrive_time;
            } else if(ActivityTemplateIdConstants.isHotelVoucher(this.activity_template_id) && this.addition_infos != null){
                 String AvailableBeginTime = getSpecialValueFromAdditionInfoArr("AvailableBeginTime");
                 String AvailableEndTime = getSpecialValueFromAdditionInfoArr("AvailableEndTime");
                 // Prefixing "" turns the helper's result into a String; the validity range comes
                 // from the two "AvailableBeginTime"/"AvailableEndTime" entries.
                 return "" + OrderBiz.getHotelVoucherAvailableDate(AvailableBeginTime,AvailableEndTime,context);
            }else if (isAirportTransferTicket() ){
                // Seconds are appended to the stored pick-up time, so "HH:mm" becomes "HH:mm:00"
                // before trimming.
                return TimeUtil.trimTime(context,this.voucher_details.other_fields.transfer_airport.pickup_time + ":00",this.ticket_language, LanguageUtils.languageService().getSupportLanguageLocale(ticket_language));
            } else {
                // Open F&B tickets have no fixed date, so they show a fixed validity-period
                // sentence instead of start_time.
                if (ActivityTemplateIdConstants.isFnbOpenTicket(this.ticket_type,this.activity_template_id)) {
                    String s = RailTicketCodeModel.getStringByLanguage(context, R.string.fnb_open_ticket_applicable_anytime_within_validity_period, this.ticket_language);
                    return s;
                } else {
                    // The default for every other template is start_time, formatted for
                    // ticket_language.
                    return TimeUtil.trimTime(context, this.start_time, this.ticket_language, LanguageUtils.languageService().getSupportLanguageLocale(ticket_language));
                }
            }
        }

        /**
         * Value for the quantity row that pairs with getQuantityTitle.
         */
        public String getQuantity() {
            // An airport transfer voucher with null voucher_details, other_fields or
            // transfer_airport falls back to participants.
            if(isAirportTransferTicket()){
               // Concatenating with "" turns the passenger number into a String.
               return this.voucher_details.other_fields.transfer_airport.passenger_number + "";
            }else{
               return this.participants;
            }
        }

        /**
         * Joins every sale attribute name, in English or local form, then the position-1 shared
         * infos, then the position-1 individual infos, with " · " between items. Order follows the
         * lists.
         */
        public String getPackageSaleTotalName(boolean isEnglish){
            StringBuilder mPackageName = new StringBuilder();
            List<SaleAttribute> resultSaleList = this.sale_attributes;
            if (resultSaleList != null) {
                // Each item is followed by the separator, so any non-empty build ends in " · ".
                for (SaleAttribute saleAttribute : resultSaleList) {
                    mPackageName.append(isEnglish? saleAttribute.attr_name_en : saleAttribute.attr_name).append(" · ");
                }
            }

            if (this.other_info != null) {
                if (this.other_info.general_other_infos != null) {
                    for (PayGeneralOtherInfo payGeneralOtherInfo : this.other_info.general_other_infos) {
                        // Only position 1 entries belong in the package name; entries at any other
                        // position are skipped.
                        if (payGeneralOtherInfo.position == 1) {
                            mPackageName.append(payGeneralOtherInfo.content).append(" · ");
                        }
                    }
                }
                if (this.other_info.individual_other_infos != null) {
                    // Null or empty per-person lists are skipped instead of failing.
                    for (List<PayGeneralOtherInfo> individual_other_info : this.other_info.individual_other_infos) {
                        if (individual_other_info != null && !individual_other_info.isEmpty()) {
                            for (PayGeneralOtherInfo payGeneralOtherInfo : individual_other_info) {
                                if (payGeneralOtherInfo.position == 1) {
                                    mPackageName.append(payGeneralOtherInfo.content).append(" · ");
                                }
                            }
                        }
                    }
                }
            }
            // drop the trailing " · " separator
            if(mPackageName.length() > 3){
                // The separator is three characters long, so "A · B · " becomes "A · B". With no
                // items, the result is "".
                return mPackageName.substring(0, mPackageName.length() - 3);
            }
            return mPackageName.toString();
        }

    }




}
