/*
 * Holds a list of countries with name, code, region, a sort position and selection flags; Country
 * sorts by position, highest first.
 */
package com.ralvonex.bean;

import java.util.List;

public class CountryInfosBean {
    public List<Country> country;

    public static class Country implements Comparable<Country> {

        public String countryName;
        public String countryCode;
        public String countryRegion;
        public int position;//排序字段
        public boolean isFirstCountry;
        public boolean isSelect = false;

        /**
         * Returns -1 when this position is larger, so sorting puts position 5 before 2. Plain
         * comparisons avoid the int overflow that subtracting positions could cause, and equal
         * positions return 0, so a stable sort keeps their input order.
         */
        @Override
        public int compareTo(Country another) {
            return position > another.position ? -1 : (position < another.position ? 1 : 0);
        }
    }
}
