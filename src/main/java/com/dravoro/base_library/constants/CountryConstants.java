/*
 * Collects string keys that name search and selection channels, service categories and a search
 * range, plus one int count used by the country detail page. The channel keys tell country, city,
 * plain keyword, empty-result and country-page searches apart, along with current-versus-other
 * selections. The service keys name verticals such as car rental, rail passes, wifi, food and
 * ferry. Some channel keys are plain static fields rather than final ones, so they can be
 * reassigned at run time.
 */
package com.dravoro.base_library.constants;

public class CountryConstants {

    // 国家展示的层级（国家 国家-城市 城市）
    public static String COUNTRY_CHANNEL = "country";// 国家channel
    public static String CITY_CHANNEL = "city";// 城市channel
    public static String NORMAL_CHANNEL = "normal";// 普通搜索channel
    public static String NO_RESULT_CHANNEL = "no_result";// 无搜索结果channel
    public static String COUNTRY_PAGE_CHANNEL = "country_page";// 国家页channel


    /**
     * These three are final, unlike the channel keys above, so their values are fixed.
     */
    public static final String CITY_CURRENT_CHANNEL = "city_current"; // 当前城市
    public static final String CITY_OTHER_CHANNEL = "city_other";// 其他城市
    public static final String COUNTRY_OTHER_CHANNEL = "country_other";// 其他国家
    public static String COUNTRY_CURRENT_AND_OTHER_CHANNEL = "country_current_other";// 国家选择界面，当前国家+其他城市
    public static String CITY_CURRENT_AND_OTHER_CHANNEL = "city_current_other";// 城市选择界面，当前城市+其他城市

    public static String TRAVEL_SERVICES_CHANNEL  = "travel_services";// 旅行服务搜索界面channel

    /**
     * The only numeric constant in this class; every other constant is a string key.
     */
    public static final int FIRST_SHOW_CITY_COUNT=4;//国家详情页显示多少个城市


    /**
     * The value repeats the constant's spelling exactly.
     */
    public static final String WHITE_LABLE="white_lable";
    public static final String PROMOTION_PAGE="promotion_page";

    /**
     * Service keys are lower-case words or snake_case, in the same form as the rail and wifi keys
     * below.
     */
    public static final String CAR_RENTAL = "car_rental";
    public static final String INTERCITY = "intercity";
    public static final String JR_PTP= "jr_ptp";
    public static final String HOTEL_VERTICAL = "hotel_vertical";
    public static final String AIRPORT_TRANSFERS = "airport_transfers";
    public static final String HOTEL_VOUCHER = "hotel_voucher";//酒店券

    //eu railpass
    public static final String EUROPE_RAIL = "europerail";
    //japan railpass
    public static final String JRPASS_SERVICE = "jrpass";
    //Chinarail
    public static final String CHINA_RAIL = "chinarail";
    //taiwanrail
    public static final String TAIWAN_RAIL = "taiwanrail";
    public static final String WIFI_SERVICE = "wifi";
    public static final String FNB_SERVICE = "fnb";
    public static final String EUROPEAN_SERVICE = "european";
    public static final String FERRY = "ferry";
    //range
    public static final String RANGE_GLOBAL = "global";

    //sort type
    //综合排序
    public static final String SORT_TYPE_BEST_MATCH = "";
    //最新发布
    public static final String SORT_TYPE_PUBLISH_TIME = "publish_time";
    //参加热度 most booked
    public static final String SORT_TYPE_MOST_BOOKED = "participants";
    //价格最低
    public static final String SORT_TYPE_PRICE = "price";
    //最高评价 best reviewed
    public static final String SORT_TYPE_BEST_REVIEWED = "review_score";
}
