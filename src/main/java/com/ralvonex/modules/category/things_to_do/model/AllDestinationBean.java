/*
 * Maps the all-destinations response: a result holding ranges, each with countries that hold
 * cities, plus popular city names and popular cities.
 */
package com.ralvonex.modules.category.things_to_do.model;

import android.text.TextUtils;

import com.dravoro.network.http.bean.BaseResponseBean;

import java.util.List;

public class AllDestinationBean extends BaseResponseBean {

    public ResultBean result;

    public static class ResultBean {
        public List<RangesBean> ranges;

        /**
         * A range groups countries and separately lists popular cities, both by name and as full
         * city entries.
         */
        public static class RangesBean {

            public String range_name;

            public List<CountriesBean> countries;

            public List<String> popular_city_name;

            public List<CountriesBean.CitiesBean> popular_cities;

            public static class CountriesBean {

                public int country_id;

                public String country_name;

                public List<CitiesBean> cities;

                /**
                 * Counts only cities whose name is non-empty and compares strictly: names "A", "",
                 * "B" with num 1 give a length of 2, so true; with num 2 the result is false.
                 */
                public boolean isCountryCityNumberBiggerThan(int num) {

                    int length = 0;
                    for (CitiesBean city : cities) {
                        if (!TextUtils.isEmpty(city.city_name)) {
                            length++;
                        }
                    }
                    return length > num;
                }

                public static class CitiesBean {

                    public int city_id;

                    public String city_name;

                    public String city_seo;

                    public String image_url;

                    public String image_url_host;
                }
            }
        }
    }
}
