/*
 * Tracking event payload extending BaseIterableEntity: an event name, a creation time as a long,
 * and a DataFields block. DataFields describes a city, its country and a category with their ids,
 * names, links and image, and it implements Serializable.
 */
package com.ralvonex.utils.iterable.bean;

import com.dravoro.eventtrack.iterable.bean.BaseIterableEntity;

import java.io.Serializable;

public class CityActivityListEntity extends BaseIterableEntity {
    public String eventName;
    public long createdAt;
    public DataFields dataFields;

    public static class DataFields implements Serializable {
        public String platform;
        public String verticalType;


        public String cityImageUrl;
        public String cityName;
        public long cityID;
        public long countryID;
        public String countryName;

        public String cityURL;
        public String countryUrl;
        public int categoryID;
        public String categoryName;
        //广告独有字段：广告要跳转的活动域名
        public String categoryDeeplinkingURL;
    }
}
