/*
 * Holds one response about the user's review of a booking. Result carries the booking's display
 * details, review status flags and credit text, and the ReviewBean if one exists. It also has
 * optional blocks for car rental or hotel orders, hotel contact data, rail bookings and airport
 * transfers. ReviewBean nests its images, sub-scores and a ReplyBean. Every class here holds
 * public fields only, with no logic.
 */
package com.ralvonex.net.netbeans.refund;

import com.dravoro.base_library.net.netbeans.DravoroBaseBean;
import com.ralvonex.bean.ReviewBaseBean;
import com.dravoro.hotel_external.bean.HotelOrderDetail;
import com.ralvonex.net.netbeans.UnreviewBean;

import java.io.Serializable;
import java.util.List;

public class SeeMyReviewBean extends DravoroBaseBean {
    /**
     * Single payload of the response; it stays null until something assigns it, so readers need a
     * null check.
     */
    public Result result;

    
    /**
     * The object fields from review onward default to null, so each must be checked before use.
     */
    public static class Result {
        public boolean is_review;
        public boolean is_open_ticket;
        public String image;
        public String sub_name;
        public String participants;
        public String start_time;
        public String package_name;

        public String name;

        public int activity_template_id;
        public ReviewBean review;
        public String credits;
        public boolean review_valid;
        public String invalid_reason;
        public Custom_info custom_info;
        public UnreviewBean.ChinaRail china_railway_info;
        public UnreviewBean.RailEuropeReview rail_europe;
        public ReviewBaseBean.AirportTransfer airport_transfers;
        public HotelInfo hotel_info;
        public String id;
    }

    /**
     * The review itself: original content and language beside a translated copy, a rating kept as
     * text, and like and credit fields.
     */
    public static class ReviewBean{
        public List<ReviewImageBean> review_image;
        public String translate_content;
        public String language;
        public String rating;
        public String date;
        public String image_stats;
        public String content;
        public ReplyBean reply;
        public String translate_language;
        public int id;
        public List<SubScoreBean> sub_score_list;
        public boolean has_reply;
        public String banner_credits;
        public String credits;
        public String avatar;
        public String author;
        public int like_count;

        public static class SubScoreBean{
            public int sub_rule_id;
            public String value_type;
            public String name;
            public int value;
            public int review_id;
        }

        public static class ReviewImageBean{
            public String img_url;
            public String published;
            public String img_resize_url;
        }
    }

    public static class HotelInfo {
        public String days_ahead_description;
        public String available_date_begin;
        public String available_date_end;
        public String hotel_email;
        public String hotel_tel;
    }

    /**
     * Only Custom_info and CarRental implement Serializable here. Serializing a Custom_info also
     * serializes order_info, so that succeeds only if HotelOrderDetail is serializable as well.
     */
    public static class Custom_info implements Serializable {
        public CarRental car_rental;
        public HotelOrderDetail order_info;
    }

    public static class CarRental implements Serializable {
        public String car_image;
        public String return_shop_name;
        public String package_name;
        public String pickup_shop_name;
        public String activity_name;
        public String pickup_date_time;
        public String return_date_time;
        public String ticket_guid;
    }

    /**
     * Reply to a review, laid out like ReviewBean's content: original text and language plus a
     * translated copy.
     */
    public static class ReplyBean{
        public String translate_language;
        public String translate_content;
        public String review_time;
        public String language;
        public int id;
        public String content;
    }

}
