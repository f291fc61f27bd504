/*
 * Models the keyword-suggestion response: a result object with lists of cities, countries,
 * activities, services and destinations, plus counters and a price range. CitiesBean is reused
 * wherever the response holds a city.
 */
package com.ralvonex.modules.main_destinations.bean;

import androidx.annotation.IntDef;

import com.dravoro.network.http.bean.BaseResponseBean;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.List;

public class MainDestinationsKeyWordSearchResultBean extends BaseResponseBean {

    /**
     * SOURCE retention means the annotation only guides lint checks at compile time and does not
     * exist at runtime.
     */
    @IntDef({BeanType.TYPE_CITY, BeanType.TYPE_COUNTRY})
    @Retention(RetentionPolicy.SOURCE)
    public @interface BeanType {
        int TYPE_CITY = 0;
        int TYPE_COUNTRY = 1;
    }

    public ResultBean result;

    /**
     * CitiesBean serves for cities, current_city, destinations and every list in range_city, so a
     * change to it affects all of them.
     */
    public static class ResultBean {

        public int start;
        public String channel;

        public List<TravelServicesBean> travel_services;
        public List<CitiesBean> cities;
        public List<CountriesBean> countries;
        /**
         * A list of strings here, while each ActivitiesBean has a single start_time string.
         */
        public List<String> start_time;

        public RangeCityBean range_city;

        public CitiesBean current_city;
        public StatBean stat;

        public int total;

        public List<ActivitiesBean> activities;
        public List<CitiesBean> destinations;

        public PriceBean price;

        public static class TravelServicesBean {
            public int id;
            public String type;
        }

        public static class CountriesBean {
            public String country_type;
            public int id;
            public String name;
        }

        public static class CitiesBean {

            /**
             * Every new instance starts as TYPE_CITY, one of the two BeanType values.
             */
            public int appLocalBeanType = BeanType.TYPE_CITY;

            public String city_type;

            public String seo;

            public int country_id;
            public int id;

            public String city_name;

            public String country_name;

            public String banner;

            public String image;

            public boolean disable;
        }

        public static class ActivitiesBean {
            public CardTagsBean card_tags;

            public int city_id;

            public String city_name;

            public String currency;

            public int discount;

            public String hot_state;

            public int id;

            public String image_url;

            public String image_url_host;

            public int instance;

            /**
             * Prices are strings and the currency is a separate field.
             */
            public String market_price;

            public String participants_format;

            public int participate;

            public boolean published;

            public int review_total;

            public float score;

            public String sell_price;

            public boolean sold_out;

            public SpecPriceBean spec_price;

            public String start_time;

            public String subtitle;

            public String title;

            public String url_seo;

            public String video_url;

            /**
             * Holds three string slots under generic keys.
             */
            public static class CardTagsBean {
                public String additionalProp1;
                public String additionalProp2;
                public String additionalProp3;
            }

            /**
             * A description paired with an integer type code.
             */
            public static class SpecPriceBean {
                public String desc;

                public int type;
            }
        }

        public static class StatBean {

            public String dravoro_referral_id;

            public String dravoro_referral_type;
        }

        /**
         * Three city lists, each kept under its own generic key.
         */
        public static class RangeCityBean {

            public List<CitiesBean> additionalProp1;

            public List<CitiesBean> additionalProp2;

            public List<CitiesBean> additionalProp3;
        }

        public static class PriceBean {

            public String from;

            public String to;
        }
    }
}
