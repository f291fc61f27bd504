/*
 * Models the data for an item awaiting review: result holds the activity and package names, start
 * time, image, location and template ids, and flags for whether a review and images are allowed.
 * Optional blocks cover specific product kinds such as China rail, Rail Europe, airport transfer,
 * car rental and hotel. It also carries credit amounts and sub-score rules.
 */
package com.ralvonex.net.netbeans;

import com.dravoro.base_library.net.netbeans.DravoroBaseBean;
import com.ralvonex.bean.ReviewBaseBean;
import com.dravoro.hotel_external.bean.HotelOrderDetail;
import com.ralvonex.net.netbeans.refund.SeeMyReviewBean;

import java.io.Serializable;
import java.util.List;

public class UnreviewBean extends DravoroBaseBean {


    public Result result;

    /**
     * Most ids here, including act_id, city_id and activity_template_id, are strings, while
     * ticket_id is an int.
     */
    public static class Result {
        public String participants;

        public String act_id;
        public String package_name;
        public String sub_name;
        public String name;
        public String start_time;
        public String image;
        public String city_id;
        public String country_id;
        public String activity_template_id;
        public boolean allow_review;
        public boolean allow_image;
        public ChinaRail china_railway_info;
        public RailEuropeReview rail_europe;

        public ReviewCredits multi_credits;

        public String hint_desc;

        public ReviewBaseBean.AirportTransfer airport_transfers;

        public SubScoreRootRuleBean sub_score_root_rule;


        public Custom_info custom_info;


        public SeeMyReviewBean.HotelInfo hotel_info;

        public boolean is_open_ticket;
        public int ticket_id;
    }

    /**
     * Serializable, as is CarRental; order_info reuses the hotel module's HotelOrderDetail type.
     */
    public static class Custom_info implements Serializable{
        public CarRental car_rental;

        public HotelOrderDetail order_info;
    }


    public static class ReviewCredits {
        public String total_credits;
        public String text_credits;
        public String total_image_credits;
        public String first_image_credits;
    }


    public static class ChinaRail {
        public String from_station_name;
        public String to_station_name;
    }

    /**
     * Station names and start times for a forward and a return leg, with is_round_trip as a
     * separate flag.
     */
    public static class RailEuropeReview {
        public String forward_origin_station;
        public String forward_destination_station;
        public String return_origin_station;

        public String forward_start_time;
        public String return_start_time;
        public String return_destination_station;

        public boolean is_round_trip;
    }


    public static class CarRental implements Serializable {
            public String activity_name;
            public String package_name;
            public String pickup_shop_name;
            public String return_shop_name;
            public String pickup_date_time;
            public String return_date_time;
            public String car_image;
            public String ticket_guid;
    }


    /**
     * One sub-score rule identified by sub_rule_id, with a value_type and an int min and max.
     */
    public static class SubScoreRootBean {

        public int sub_rule_id;
        public String name;
        public String value_type;
        public int value_min;
        public int value_max;

    }

    /**
     * is_required is a single flag for the whole list of sub-score rules.
     */
    public static class SubScoreRootRuleBean {

        public boolean is_required;
        public List<SubScoreRootBean> sub_score_rule_list;
    }
}
