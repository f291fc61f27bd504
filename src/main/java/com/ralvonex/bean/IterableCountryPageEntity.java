/*
 * Serializable payload for a country-page tracking event: a creation time, an event name, and data
 * fields with the country's id, name, image and page URLs, the platform, and recommended cities
 * with their activity ids.
 */
package com.ralvonex.bean;

import com.dravoro.eventtrack.iterable.bean.BaseIterableEntity;

import java.io.Serializable;
import java.util.List;

public class IterableCountryPageEntity extends BaseIterableEntity implements Serializable {
    public long createdAt;
    public String eventName;
    public DataFields dataFields;

    /**
     * One city in the list with its activity ids; it implements Serializable itself.
     */
    public static class RecommendCity implements Serializable{
        public int city_id;
        public List<Integer> activity_id_list;
    }
    public static class DataFields implements Serializable{
        public long countryID;
        public String countryName;
        public String countryImageURL;
        public String countryURL;
        public String platform;
        public List<RecommendCity> recommended_city_list;
    }
}
