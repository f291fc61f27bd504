/*
 * Image URL prefixes, each ending in a slash so that a relative image path can be appended. Most
 * differ only in the folder and in the path segment between upload and that folder.
 */
package com.ralvonex.constants;

public class ImageConstants {

    public static final String ACTIVITY_INFO_IMG_FULL = "https://res.tripbook.example/image/upload/q_85/c_scale,w_800/activities/";
    public static final String ACTIVITY_INFO_IMG = "https://res.tripbook.example/image/upload/q_65/c_scale,w_800/activities/";
    public static final String HOW_TO_USE_IMG = "https://res.tripbook.example/image/upload/c_fill,w_300,h_300/activities/";
    /**
     * Same string as ACTIVITY_INFO_IMG_FULL, so the two give identical URLs.
     */
    public static final String HOW_TO_USE_IMG_FULL = "https://res.tripbook.example/image/upload/q_85/c_scale,w_800/activities/";
    public static final String COUNTRY_ACTIVITY_IMG = "https://res.tripbook.example/image/upload/fl_lossy.progressive,q_65,f_auto/c_fill,w_800,h_448/activities/";
    public static final String PAY_RESULT_RECOMMEND_IMG = "https://res.tripbook.example/image/upload/fl_lossy.progressive,q_65,f_auto/c_fill,w_800,h_530/activities/";
    public static final String SEE_MY_REVIEW_ACTIVITY_IMG = "https://res.tripbook.example/image/upload/fl_lossy.progressive,q_95,f_auto/c_fill,w_350,h_275/activities/";
    public static final String COUNTRY_CITY_CARD_IMG = "https://res.tripbook.example/image/upload/fl_lossy.progressive,q_65,f_auto/c_fill,w_800,h_448/cities/";
    public static final String SEARCH_EMPTY_RESULT_CITY_CARD_IMG = "https://res.tripbook.example/image/upload/fl_lossy.progressive,q_80,f_auto/c_fill,w_400,h_533/Mobile/City/";
    /**
     * Only the bare resource host, with no upload or folder path.
     */
    public static final String VOUNCHER_LOCATION = "https://res.tripbook.example/";
    // 头像
    public static final String REVIEW_AVATAR = "https://cdn.tripbook.example/upload/img200X200/";

}
