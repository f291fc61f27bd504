/*
 * Data model for viewing one submitted review, built on UnreviewBean.Result so that the booking,
 * credit and sub-score rule fields of an unreviewed item come with the review itself. ReviewBean
 * holds the author, scores, translated text, images and an optional ReplyBean. Its nested
 * SubScoreBean is also the sub-score type used by ReviewBaseBean. Custom_info and CarRental are
 * the only Serializable classes here.
 */
package com.dravoro.account_external.bean;

import com.dravoro.hotel_external.bean.HotelApiBean;
import com.dravoro.network.http.bean.BaseResponseBean;

import java.io.Serializable;
import java.util.List;

public class SeeMyReviewBean extends BaseResponseBean {

    public Result result;

    /**
     * Serializing an instance succeeds only if the hotel_api value is itself serializable. It adds
     * car_rental to the single field found in UnreviewBean.Custom_info.
     */
    public static class Custom_info implements Serializable {
        public HotelApiBean hotel_api;
        public CarRental car_rental;

    }

    public static class CarRental implements Serializable {
        public String car_image;
        public String activity_name;
        public String package_name;
        public String pickup_shop_name;
        public String pickup_date_time;
        public String return_shop_name;
        public String return_date_time;
        public String ticket_guid;
    }

    public static class HotelInfo {
        public String available_date_end;
        public String available_date_begin;
        public String days_ahead_description;
        public String hotel_tel;
        public String hotel_email;

    }

    public static class ReviewBean {

        public String avatar;
        public String language;
        public String translate_language;
        public String translate_content;
        public String author;
        public String date;
        /**
         * A numeric id here, whereas Result.id is a string.
         */
        public int id;
        public String rating;
        public List<ReviewImageBean> review_image;
        public ReplyBean reply;
        public boolean has_reply;
        public int like_count;// 点赞数目
        public String content;
        public String float_score_text;
        public List<SubScoreBean> sub_score_list;
        public String image_stats;
        public String credits;// 总积分
        public String banner_credits;//顶部横幅显示的积分

        public static class SubScoreBean {
            public String name;
            public int value;
            public String value_type;
            public int sub_rule_id;
            public int review_id;

        }

        public static class ReviewImageBean {
            public String img_resize_url;
            public String img_url;
            public String published;//图片发布的时候对应的日期

        }
    }

    /**
     * Kept separate from the review's own text fields, with its own original and translated
     * content.
     */
    public static class ReplyBean {
        public int id;
        public String language;
        public String translate_language;
        public String content;
        public String translate_content;
        public String review_time;
    }

    /**
     * Inherits every field of UnreviewBean.Result, so code that reads an unreviewed item can also
     * read this one through that type.
     */
    public static class Result extends UnreviewBean.Result {
        public String id;
        public ReviewBean review;
        public String credits;
        public boolean is_review;// 顶部是否需要展示评论内容 true:orderlist的bean false：评论后评论bean
        public String invalid_reason;
        public boolean review_valid;

    }
}
