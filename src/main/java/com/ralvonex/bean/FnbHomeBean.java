/*
 * Response bean extending DravoroBaseBean. Its result gathers the city, a referral stat, a banner,
 * filter options and an activity count, plus lists of GroupItem activities, article contents, menu
 * entries and themes. Each nested class maps one part of it as plain public fields.
 */
package com.ralvonex.bean;

import com.dravoro.base_library.net.netbeans.GroupItem;
import com.dravoro.base_library.net.netbeans.DravoroBaseBean;
import com.dravoro.base_library.net.netbeans.ReferralStat;

import java.io.Serializable;
import java.util.List;

public class FnbHomeBean extends DravoroBaseBean {

    public ResultBean result;

    public static class ResultBean {

        public int activity_count;
        public CityBean city;
        public ReferralStat stat;
        public FnbBanner banner;
        /**
         * Holds the same six filter groups as a filter result, plus average_price_levels as
         * strings.
         */
        public OptionBean options;
        public List<GroupItem> activities;
        public List<FnbContentBean> contents;
        public List<FnbMenuList> fnb_menu_list;
        public List<ThemeItem> themes;
    }

    public static class FnbContentBean {

        public String article_subtitle;
        public String article_title;
        public String article_url;
        public String cover_image;
    }

    public static class FnbBanner {

        public String banner_title;
        public String banner_description;
        public String web_banner_photo;
        public String app_banner_photo;
    }

    public static class CityBean {

        public String id;
        /**
         * The city id is a String while country_id is a long, so comparing or joining them needs a
         * conversion.
         */
        public long country_id;
        public String city_name;
        public String latlng;
        public String seo;
        public String image;
        public String banner;
    }

    /**
     * This is the only nested class here that implements Serializable, so it can go through Java
     * serialization if its FilterChildrenBean fields allow it.
     */
    public static class OptionBean implements Serializable {

        public FilterChildrenBean attractions;
        public FilterChildrenBean cuisines;
        public FilterChildrenBean dish_types;
        public FilterChildrenBean features;
        public FilterChildrenBean landmarks;
        public FilterChildrenBean locations;
        public List<String> average_price_levels;
    }

    public static class FnbMenuList {

        public String title;
        public String icon;
        public String sub_title;
        public String type;
        public int id;
    }
}
