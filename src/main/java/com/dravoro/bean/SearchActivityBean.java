package com.dravoro.bean;

import java.util.List;

/**
 * Holds a success flag, an error, and one page of search results: an is_last_page flag, a total
 * count and a list of activities.
 */
public class SearchActivityBean {

    public boolean success;

    public mError error;

    public mResult result;

    public class mResult {
        /**
         * is_last_page and total are typed as boolean and int, while each activity's prices and
         * participants stay strings.
         */
        public boolean is_last_page;
        public List<activities> activities;
        public int total;

    }

    public class mError {
        public String code;
        public String message;
    }

    public class activities {
        public String sell_price;
        public String market_price;
        public String name, participants;
        /**
         * city_name is present here but absent from the similar activity types in CityEventsBean
         * and DestinationCityBean.
         */
        public String id, thumb_url, city_name;
        public String subname;
        public boolean is_instant;

    }

}
