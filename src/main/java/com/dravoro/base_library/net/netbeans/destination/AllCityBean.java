/*
 * A three-level destination tree: result holds ranges, each range holds countries, and each
 * country holds cities with an id and a name, all read from public fields.
 */
package com.dravoro.base_library.net.netbeans.destination;

import com.dravoro.base_library.net.netbeans.DravoroBaseBean;

import java.util.List;

/**
 * All destinations: ranges (continents), each with its countries and their cities.
 */
public class AllCityBean extends DravoroBaseBean {

    public Result result;

    public static class Result {
        public List<Range> ranges;
    }

    public static class Range {
        public String range_name;
        public List<Country> countries;
    }

    public static class Country {
        public String country_name;
        public List<City> cities;
    }

    public static class City {
        /**
         * City ids are kept as strings, not numbers.
         */
        public String city_id;
        public String city_name;
    }
}
