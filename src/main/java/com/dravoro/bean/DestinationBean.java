package com.dravoro.bean;

import java.util.List;

/**
 * Holds a list of named groups, each with a list of City entries giving an id, an activity count,
 * a thumbnail, a country and an English name.
 */
public class DestinationBean {

    public boolean success;

    public mError error;

    public List<mResult> result;

    public class mError {

        public String code;
        public String message;
    }

    public class mResult {

        public String name;

        public List<City> cities;
    }

    public class City {

        /**
         * id and activities_count are ints, whereas most ids in the other beans are strings.
         */
        public int id;
        public String name;
        public int activities_count;
        public String thumb_url;
        public String country;
        public String name_en;
    }

}
