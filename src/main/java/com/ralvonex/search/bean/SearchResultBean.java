/*
 * Gson-mapped model of the search hit response that getSearchResult returns. result holds the
 * activities, paging fields and every filter source the results page offers. Two filter trees live
 * here: ranges nest RangesBean, RangesCountriesBean and RangesCitiesBean, and
 * frontend_tree_mapping nests FrontendTreeChildren within itself. FilterTabBiz reads these beans
 * from tree nodes. Every class declared here implements Serializable.
 */
package com.ralvonex.search.bean;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;
import com.dravoro.base_library.net.netbeans.GroupItem;
import com.dravoro.base_library.net.netbeans.ReferralStat;
import com.dravoro.base_library.net.netbeans.TravelService;
import com.dravoro.network.http.bean.BaseResponseBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 功能描述：搜索结果
 */
public class SearchResultBean extends BaseResponseBean implements Serializable {

    public Result result;

    /**
     * Non-static inner class, so each instance is tied to an enclosing SearchResultBean, which is
     * itself Serializable.
     */
    public class Result implements Serializable {
        public String jump_event_id;
        public String channel;
        public String start;
        public int total;
        public List<GroupItem> activities;
        public List<String> start_time;
        /**
         * Destination tree: ranges, then countries, then cities. FilterTabBiz reads these beans
         * off checked nodes to build destination chips and id strings.
         */
        public List<RangesBean> ranges;
        /**
         * Countires is Serializable, so a Result with a non-empty countries list can be
         * serialized.
         */
        public List<Countires> countries;
        public long country_id;
        /**
         * is_selected is an int flag here, not a boolean.
         */
        public SrvFilterOption srv_filter_option;
        public NswFilterOption nsw_filter_option;
        /**
         * Marked Nullable, so readers must handle a missing list.
         */
        @Nullable
        public List<GroupItem> related_activities;
        public ReferralStat stat;
        public SubChannelBean sub_channel;
        public List<CityItem> cities;
        public List<CityItem> destinations;

        public List<TravelService> travel_services;

        public class SrvFilterOption implements Serializable {
            public int is_selected;
            public String srv_act_content;
        }

        public class NswFilterOption implements Serializable {
            public int is_selected;
            public String nsw_act_content;
        }
        public class SubChannelBean implements Serializable {
            public int current_location;
            public int keyword_location;
            public int other_location;
        }

        public List<TemplateTag> template_tag_mapping;
        /**
         * Category tree roots, each able to nest more of the same type. FilterTabBiz turns checked
         * roots into template chips and qualifying leaves into tag chips.
         */
        public ArrayList<FrontendTreeChildren> frontend_tree_mapping;
        public List<CityKeywordBean> city_keyword;
        public List<CountryKeywordBean> country_keyword;
        public SearchPoiInfo poi_info;
        public List<TravelServicesKeywordBean> travel_services_keyword;
        public Price price;
    }

    public class Price implements Serializable{//result.price
        public String from;
        public String to;
    }

    /**
     * Category node; its int id is compared as text against a chip's id when a chip is removed.
     */
    public class FrontendTreeChildren implements Serializable{
        @Nullable
        public ArrayList<FrontendTreeChildren> children;//如果没有子分类 不会返回children 节点
        public int id;
        public String name;
        public boolean enable;
    }

    /**
     * Top level of the destination tree; notifyDetelNodeDestinationList unchecks every node
     * carrying this bean on any single removal.
     */
    public static class RangesBean implements Serializable{
        public String range_name;
        public int range_id;
        public List<RangesCountriesBean> countries;
    }
    /**
     * country_id is an int here; chips store it and compare it as text.
     */
    public static class RangesCountriesBean implements Serializable{
        public int country_id;
        public String country_name;
        public List<RangesCitiesBean> cities;
    }

    /**
     * A node carrying this bean becomes its own chip only when it is a leaf under an unchecked
     * country.
     */
    public static class RangesCitiesBean implements Serializable{
        public String city_seo;
        public int city_id;
        public String city_name;
        public String image;
        public String banner;
        public boolean disable;
        public String country_name;
        public int country_id;

    }

    public static class TemplateTag implements Serializable {
        public Template template;
        public List<TagItem> tags;
    }

    public static class Template implements Serializable {
        public int id;
        public String name;
        public boolean disable;
    }

    public static class TagItem implements Serializable {
        public int id;
        public String name;
        public boolean disable;
    }

    public static class Countires implements Serializable {
        public int id;
        public String name;
    }

    /**
     * Its country_id is a String, unlike the int country_id of RangesCitiesBean.
     */
    public static class CityItem implements Serializable {
        public int id;
        public String country_name;
        public String country_id;
        public String city_name;
        public String image;
        public String banner;
        public boolean disable;
        public String seo;

    }

    public static class CityKeywordBean implements Serializable {

        public int id;
        public String city_name;
        public String city_type;
        public int keyword_level;
        public String image;
        public String banner;
        public String seo;
        /**
         * Gson reads the JSON key country_id into country_idX.
         */
        @SerializedName("country_id")
        public int country_idX;
        public String country_name;
        public boolean disable;
    }

    public static class CountryKeywordBean implements Serializable {
        public int id;
        public String country_type;
        public String name;
        public int keyword_level;
        public boolean has_country_page;
    }

    public static class TravelServicesKeywordBean implements Serializable {

        public int id;
        public String name;
        public String type;
        public int keyword_level;
    }
}
