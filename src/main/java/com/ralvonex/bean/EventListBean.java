/*
 * Response model for an activity list within one city and country. The result holds instant, sort,
 * a price, a total, start times and the activity items. It also holds template tags, the themes
 * bar, sub-themes with their own activity sets, referral stats and travel services. It reuses
 * SearchResultBean's Price and TemplateTag types, and ActivityListBeans.Template for themes.
 */
package com.ralvonex.bean;

import com.dravoro.base_library.net.netbeans.GroupItem;
import com.dravoro.base_library.net.netbeans.DravoroBaseBean;
import com.dravoro.base_library.net.netbeans.ReferralStat;
import com.dravoro.base_library.net.netbeans.TravelService;
import com.ralvonex.search.bean.SearchResultBean;

import java.util.List;

public class EventListBean extends DravoroBaseBean {

    public Result result;

    public static class Result {

        public int instant;

        public String sort;

        public String country_id;

        public String country_name;

        public String city_id;

        public String city_name;

        public SearchResultBean.Price price;

        public int total;

        public List<String> start_time;

        public List<GroupItem> activities;


        public List<SearchResultBean.TemplateTag> template_tag_mapping;

        /**
         * 顶部悬浮栏
         */
        public List<ActivityListBeans.Template> themes;

        /**
         * Each sub-theme carries its city in CityInfo, its display content in SubThemeContent, and
         * its own type, priority, region, platform and language fields.
         */
        public List<SubTheme> sub_themes;

        public ReferralStat stat;

        public List<TravelService> travel_services;


    }

    public static class SubTheme {
        public String type_key;
        public int type;
        public int generic_id;
        public CityInfo city_info;
        public List<String> language;
        public int region;
        public int platform;
        public int priority;
        public SubThemeContent content;
        public int type_id;
    }

    public static class SubThemeContent {
        public String theme_title;
        /**
         * activitys holds full activity items, while activity_ids holds only ids. The photo comes
         * in web, mobile and app variants.
         */
        public List<GroupItem> activitys;
        public List<Integer> activity_ids;
        public String template_icon;
        public String photo_web;
        public String photo_mobile;
        public String photo_app;
    }

    public static class CityInfo {
        public int country_id;
        public String city_name;
        public String seo;
        public String image;
        public String banner;
        public int id;
        public String country_name;
        public String latlng;
        public String country_code;
    }
}
