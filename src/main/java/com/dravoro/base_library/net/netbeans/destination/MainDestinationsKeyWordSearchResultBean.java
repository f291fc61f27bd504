/*
 * Models a destination keyword search response. The result holds start and total, the current
 * city, referral stats, a price range, and lists of activities, destinations, cities, countries,
 * start times, template-to-tag mappings and travel services. Cities, destinations and the current
 * city share CitiesBean. CitiesBean adds appLocalBeanType, which starts as TYPE_CITY and can be
 * set to TYPE_COUNTRY, so one list of CitiesBean can hold both kinds of entry.
 */
package com.dravoro.base_library.net.netbeans.destination;

import com.dravoro.base_library.net.netbeans.DravoroBaseBean;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.List;

public class MainDestinationsKeyWordSearchResultBean extends DravoroBaseBean {

    /**
     * SOURCE retention drops this annotation after compilation, so it only marks which ints may be
     * stored and has no runtime effect.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface BeanType {
        /**
         * 当前的item是city
         */
        int TYPE_CITY = 0;
        /**
         * 当前的item是country
         */
        int TYPE_COUNTRY = 1;
    }

    public ResultBean result;

    public static class ResultBean {

        public String channel;
        public int start;
        public int total;
        /**
         * Same type as the entries of destinations and cities.
         */
        public CitiesBean current_city;

        public StatBean stat;
        public PriceBean price;

        public List<ActivitiesBean> activities;
        public List<CitiesBean> destinations;
        public List<CitiesBean> cities;
        public List<CountriesBean> countries;
        public List<String> start_time;

        /**
         * Holds three lists of cities under the fixed keys additionalProp1 to additionalProp3.
         */
        public RangeCityBean range_city;

        public List<TemplateTagMappingBean> template_tag_mapping;

        public List<TravelServicesBean> travel_services;

        public static class TravelServicesBean {
            public int id;
            public String type;
        }
        public static class TemplateTagMappingBean {
            public List<TagsBean> tags;
            public TemplateBean template;

            public static class TagsBean {

                public String name;
                public int id;
                public boolean disable;
            }

            public static class TemplateBean {

                public String name;
                public int id;
                public boolean disable;
            }
        }

        public static class CountriesBean {

            public int id;
            public String name;
            public String country_type;
        }

        public static class PriceBean {
            public String from;
            public String to;
        }

        public static class CitiesBean {
            public String banner;
            public String seo;
            public String city_type;
            public String city_name;
            public String country_name;
            public String image;
            public int country_id;
            public boolean disable;
            public int id;
            /**
             * Every new CitiesBean starts as TYPE_CITY. Code that puts a country entry in a
             * CitiesBean must set TYPE_COUNTRY itself.
             */
            @BeanType
            public int appLocalBeanType = BeanType.TYPE_CITY;
        }

        public static class RangeCityBean {

            /**
             * Only these three keys have fields; a range_city entry under any other key has
             * nowhere to go.
             */
            public List<CitiesBean> additionalProp1;
            public List<CitiesBean> additionalProp2;
            public List<CitiesBean> additionalProp3;
        }

        public static class StatBean {
            public String dravoro_referral_type;
            public String dravoro_referral_id;
        }

        public static class ActivitiesBean {

            public SpecPriceBean spec_price;
            public String subtitle;
            public String hot_state;
            /**
             * Score is a float, while market_price and sell_price are strings, so price arithmetic
             * must parse them first.
             */
            public float score;
            public int city_id;
            public String city_name;
            public String title;
            public String currency;
            public String image_url;
            public String video_url;
            public String image_url_host;
            public String start_time;
            public String url_seo;
            public String participants_format;
            public String market_price;
            public String sell_price;
            public int participate;
            public int instance;
            public int discount;
            public int id;
            public int review_total;
            public boolean published;
            public boolean sold_out;
            public CardTagsBean card_tags;

            public static class SpecPriceBean {

                public String desc;
                public int type;
            }


            public static class CardTagsBean {

                public String additionalProp1;
                public String additionalProp2;
                public String additionalProp3;
            }

        }
    }
}
