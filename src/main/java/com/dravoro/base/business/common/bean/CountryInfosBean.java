/*
 * Holds a list of countries, each with a code, name and region, a first-country flag, a sort
 * position and a selection flag that starts false.
 */
package com.dravoro.base.business.common.bean;

import java.util.List;

public class CountryInfosBean {

    public List<Country> country;

    public static class Country implements Comparable<Country>{

        public String countryCode;
        public String countryName;
        public String countryRegion;
        public boolean isFirstCountry;
        public int position;

        public boolean isSelect = false;

        // Higher position sorts first
        @Override
        public int compareTo(Country other) {
            // Comparing explicitly avoids the overflow that subtracting positions could cause.
            // Positions 5, 2 and 9 sort as 9, 5, 2, and equal positions return 0, so a stable sort
            // keeps them in input order.
            int myPosition = this.position;
            int otherPosition = other.position;
            if (myPosition > otherPosition) {
                return -1;
            } else if (myPosition < otherPosition) {
                return 1;
            } else {
                return 0;
            }
        }
    }
}
