/*
 * Search suggestion response with plain fields only. Result groups countries, cities, activities,
 * POI items, campaign pages, travel services and a ReferralStat. Any list the server omits stays
 * null rather than empty.
 */
package com.ralvonex.net.netbeans;

import com.dravoro.base_library.net.netbeans.ReferralStat;
import com.dravoro.base_library.net.netbeans.TravelService;
import com.dravoro.network.http.bean.BaseResponseBean;

import java.util.List;

public class SearchSuggestBean extends BaseResponseBean {

    public Result result;

    public static class Result {
        public List<Country> countries;
        public List<City> cities;
        public List<Activity> activities;
        public List<PoiInfo> poi_items;
        public ReferralStat stat;
       public List<CampaignPages> campaign_pages;
       public List<TravelService> travel_services;//深度联想
    }

    /**
     * Here the link key is deep_link and the id is an int. Activity uses deeplink and a String id,
     * so the fields cannot be renamed to match without breaking the mapping.
     */
    public static class PoiInfo {
            public String poi_title;
            public String deep_link;
            public String city_name;
            public String banner_url;
            public int poi_id;
    }


    public static class CampaignPages {
        public String id;
        public String title;
        public String url;
        public String image_url;
    }



    public static class Country {
        public String id;
        public String name;
        public String country_type;
        /**
         * A primitive boolean, so it is false when the key is missing.
         */
        public boolean has_country_page;
        public int keyword_level;
    }

    public static class City {
        public String id;
        public String city_name;
        public String city_type;
        /**
         * keyword_level appears on both Country and City as an int.
         */
        public int keyword_level;
    }

    public static class Activity {
        public String id;
        public String title;
        /**
         * Named deeplink without an underscore, unlike PoiInfo.deep_link. Each name must match its
         * own response key.
         */
        public String deeplink;
        public String city_name;
    }
}
