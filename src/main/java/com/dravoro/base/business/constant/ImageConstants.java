/*
 * Holds URL prefixes for remote images; each ends with a slash, so callers append an image path to
 * form the full address.
 */
package com.dravoro.base.business.constant;

/**
 * 定义图片的配置规则
 */
public class ImageConstants {

    /**
     * ActivityInfoActivity banner activity图片
     */
    public static final String ACTIVITY_INFO_IMG = "https://res.dravoro.com/image/upload/q_65/c_scale,w_800/activities/";
    /**
     * Points at the same activities folder as the banner prefixes, so the same image path can be
     * appended here with different size settings in the prefix.
     */
    public static final String PAY_RESULT_RECOMMEND_IMG = "https://res.dravoro.com/image/upload/fl_lossy.progressive,q_65/c_fill,w_800,h_530/activities/";

    /**
     * 国家可预订Activity图片
     */
    public static final String COUNTRY_ACTIVITY_IMG = "https://res.dravoro.com/image/upload/fl_lossy.progressive,q_65/c_fill,w_800,h_448/activities/";

    /**
     * ActivityInfoActivity 顶部图片下面的详细内容图
     * 比ACTIVITY_INFO_IMG 放大了
     */
    public static final String ACTIVITY_INFO_IMG_FULL = "https://res.dravoro.com/image/upload/q_85/c_scale,w_800/activities/";


    /**
     * Uses the same size settings as COUNTRY_ACTIVITY_IMG but points at the cities folder, so a
     * city image path must be appended, not an activity one.
     */
    public static final String COUNTRY_CITY_CARD_IMG = "https://res.dravoro.com/image/upload/fl_lossy.progressive,q_65/c_fill,w_800,h_448/cities/";

    /**
     * vouncherList列表，点击后的大图
     */
    public static final String VOUNCHER_LOCATION = "https://res.dravoro.com/" +
            "";

    /**
     * Targets a separate mobile city folder with its own smaller dimensions, so its paths are not
     * interchangeable with the cities prefix.
     */
    public static final String SEARCH_EMPTY_RESULT_CITY_CARD_IMG = "https://res.dravoro.com/image/upload/fl_lossy.progressive,q_80/c_fill,w_400,h_533/Mobile/City/";

    /**
     * how to use的图片
     */
    public static final String HOW_TO_USE_IMG = "https://res.dravoro.com/image/upload/c_fill,w_300,h_300/activities/";

    /**
     * how to use的图片 放大版本的
     */
    public static final String HOW_TO_USE_IMG_FULL = "https://res.dravoro.com/image/upload/q_85/c_scale,w_800/activities/";


    public static final String SEE_MY_REVIEW_ACTIVITY_IMG = "https://res.dravoro.com/image/upload/fl_lossy.progressive,q_95/c_fill,w_350,h_275/activities/";


    /**
     * Uses a different host and folder from the activity prefixes, so avatar paths cannot be
     * appended to those.
     */
    public static final String REVIEW_AVATAR="https://cdn.dravoro.com/upload/img200X200/";
}
