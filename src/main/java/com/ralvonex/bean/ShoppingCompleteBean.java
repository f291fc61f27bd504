/*
 * Response whose result groups a city, a list of activity cards and a ReferralStat. The other
 * nested classes describe the parts of those cards.
 */
package com.ralvonex.bean;

import com.dravoro.base_library.net.netbeans.DravoroBaseBean;
import com.dravoro.base_library.net.netbeans.ReferralStat;

import java.util.List;

public class ShoppingCompleteBean extends DravoroBaseBean {
    public Result result;

    public static class Result {
        public City city;
        public List<Activity> activities;
        public ReferralStat stat;
    }

    public static class City {
        public int city_id;
        public String city_name;
        public String city_seo;
    }
    public static class Activity {
        public int id;
        public int discount;
        public float score;
        /**
         * Prices come as ready-made strings while discount and score are numeric, so any math on
         * prices needs parsing first.
         */
        public String market_price;
        public String sell_price;
        public int city_id;
        public String city_name;
        public String subtitle;
        public String title;
        public int participate;
        public String url_seo;
        public int   instance;
        public boolean sold_out;
        public boolean instant;
        public String video_url;
        public String hot_state;
        public String image_url;
        public String start_time;
        /**
         * Holds one string per badge kind, such as new, bestseller or percentage off.
         */
        public CardTagsBean card_tags;
        /**
         * Formatted text kept beside the numeric participate count.
         */
        public String participants_format;
    }
    public static class CardTagsBean {
        public String new_activity;
        public String bestseller;
        public String skip_the_line;
        public String editor_choice;
        public String percentage_off;
    }

    public static class Stat{
        public String dravoro_referral_id;
        public String dravoro_referral_type;
    }

}
