package com.ralvonex.bean;

import com.dravoro.base_library.net.netbeans.DravoroBaseBean;

import java.io.Serializable;
import java.util.List;

/**
 * Serializable, so every nested type must also be Serializable for it to pass through intents or
 * bundles.
 */
public class ActivityStatsBean extends DravoroBaseBean implements Serializable {
    // 返回值含义:
    // activity_image, 活动图片URL地址
    // activity_type, 活动类型
    // city_id, 城市ID
    // city_name, 城市名称
    // country_id, 国家 ID
    // id, 活动id
    // template_id, 是否属于主题模板, 0:不属于, 大于0:属于 
    // booking_number, 活动预定数目
    // review_number, 活动评论数目
    // review_rating, 活动评论综合分
    public List<ActivityStatsInfo> result;

    public static class ActivityStatsInfo implements Serializable {
        public String activity_image;
        public String activity_type;
        public String city_id;
        public String city_name;
        public String country_id;
        public String id;
        /**
         * Zero means the activity uses no theme template; a value above zero means it does.
         */
        public int template_id;
        public int booking_number;
        public int review_number;
        public float review_rating;
    }
}
