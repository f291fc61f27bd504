/*
 * Holds one event as plain public fields: its name, a creation time, and a nested group of
 * country, city and category details.
 */
package com.ralvonex.utils.iterable.bean;

import com.dravoro.eventtrack.iterable.bean.BaseIterableEntity;

public class CountryActivityListEntity extends BaseIterableEntity {

    public long createdAt;

    public DataFields dataFields;

    public String eventName;

    /**
     * Static nested, so instances can be built without an enclosing entity.
     */
    public static class DataFields {
        public int categoryID;

        public String categoryDeeplinkingURL;

        public String categoryName;

        public String cityURL;


        public long countryID;

        public String countryName;

        public String countryURL;

        public String countryImageURL;

        public String verticalType;

        public String platform;
    }
}
