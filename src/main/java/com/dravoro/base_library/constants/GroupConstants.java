/*
 * Defines string codes for kinds of content group, from the empty TYPE_NULL through numeric codes
 * "1" to "10". It also defines string tags that mark single items as editor's choice, bestseller,
 * percentage off, new or skip-the-line.
 */
package com.dravoro.base_library.constants;

public class GroupConstants {

    public static final String TYPE_NULL = "";

    //附近
    public static final String TYPE_NEARBY = "1";

    //最近浏览
    public static final String TYPE_RECENTLY = "2";

    //推荐
    public static final String TYPE_RECOMMENDS = "3";

    //热门目的地
    public static final String TYPE_POPULAR_DESTINATIONS = "4";

    //热门活动
    public static final String TYPE_POPULAR_ACTIVITIES =  "5";

    //精选主题
    public static final String TYPE_THEME = "6";

    //最新活动
    public static final String TYPE_NEW_ACTIVITES =  "7";

    //你可能会交的
    public static final String TYPE_SPECIFIC_WOULD_LIKE = "8";

    //文章列表
    public static final String TYPE_ARTICLE_CONTENT = "8";

    //隔离用的伪酒店白标
    public static final String TYPE_HOTEL_WHITE_LABEL = "9";

    //搜索结果的相关活动分组
    public static final String TYPE_SEARCH_RESULT_RELATED_ACTIVITIES = "10";

    /**
     * Tag values are lower-case snake_case words rather than numbers, so they cannot match any of
     * the type codes above.
     */
    public static final String TAG_EDITOR_CHOICE="editor_choice";

    public static final String TAG_BESTSELLER="bestseller";

    public static final String PERCENTAGE_OFF="percentage_off";

    public static final String TAG_NEW_ACTIVITY="new_activity";

    public static final String TAG_SKIP_THE_LINE="skip_the_line";
}
