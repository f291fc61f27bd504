/*
 * Data model for a booking that can still be reviewed. Result carries the item's names, ids, flags
 * such as allow_review and allow_image, the credit breakdown and the sub-score rules.
 * SeeMyReviewBean.Result extends it, so these fields also arrive with a submitted review.
 * inActivities is the only logic, a fixed check on the sub-category id.
 */
package com.dravoro.account_external.bean;

import com.dravoro.base_library.net.netbeans.DravoroBaseBean;
import com.dravoro.hotel_external.bean.HotelApiBean;

import java.io.Serializable;
import java.util.List;

/**
 * Extends DravoroBaseBean rather than BaseResponseBean, unlike the two other review beans.
 */
public class UnreviewBean extends DravoroBaseBean {
   public Result result;

    /**
     * All credit values are strings here, unlike the int fields of
     * ReviewBaseBean.MultiCreditsBean.
     */
    public static class ReviewCredits{
        public String total_image_credits;
        public String text_credits;
        //image_number + text_credits
        public String total_credits;
        public String first_image_credits;
    }

    public static class Result {
        public ReviewCredits multi_credits;
        public ReviewBaseBean.CreditHint credit_hint;
        public String activity_template_id;  //哪个模板 1 吃喝玩乐/spark,2 餐厅订座，3 门票（以前是新样式，用于附近去无法判断），4 通票，5 夜店（暂时属于3）10酒店
        public boolean allow_review;
        public String country_id;
        public String package_name;
        public String city_id;
        public String hint_desc;
        public String start_time;
        public String name;
        public int activity_sub_category_id;// 9 租车 ---目前每个spark活动一样，所以通用 ,other sub activity categories: 6 拼车,其它没配置类型
        public SubScoreRootRuleBean sub_score_root_rule;
        public CommonReviewHeaderResult booking_data;
        public boolean allow_image;
        public String sub_name;
        public Object custom_info;
        public String participants;
        /**
         * An int here, while ReviewBaseBean's ticket_id is a nullable string.
         */
        public int ticket_id;// 景点的ticket id，用于拉到景点后，根据gttid调评价接口

        /**
         * Tests only activity_sub_category_id, not activity_template_id. Any id other than the
         * three listed gives false, including 0, the int default.
         */
        public boolean inActivities() {
            return activity_sub_category_id == 15 //去玩儿
                    || activity_sub_category_id == 413   //行程星评分
                    || activity_sub_category_id ==2 ;//swittchers
        }
        public int sum_score;
        public String act_id;
    }

    /**
     * Pairs the list of scoring rules with one required flag for the whole list.
     */
    public static class SubScoreRootRuleBean {
        public List<SubScoreRootBean> sub_score_rule_list;
        public boolean is_required; // 是否必填
    }

    public static class SubScoreRootBean {
        public String name;
        public String value_type; // 预留：目前为string
        public int value_min; // 最小值
        public int value_max; // 最大值
        public int sub_rule_id;
    }

    public static class Custom_info implements Serializable {
        public HotelApiBean hotel_api;
    }
}
