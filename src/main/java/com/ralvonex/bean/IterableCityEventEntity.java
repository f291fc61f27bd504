/*
 * Payload for a city-access tracking event, built on BaseIterableEntity. It holds an event name, a
 * long creation timestamp, and data fields matching the sample.
 */
package com.ralvonex.bean;

import com.dravoro.eventtrack.iterable.bean.BaseIterableEntity;

import java.io.Serializable;
import java.util.List;

public class IterableCityEventEntity extends BaseIterableEntity implements Serializable {
    /**
     * {
     * "eventName": "startAccessCity",
     * "createdAt": 1506611113102,
     * "dataFields": {
     * "platform": "mobile",
     * "countryID": 45,
     * "cityID": 284,
     * "cityName": "Kyoto",
     * "recommended_activity_id_list": [59332, 62100, 49831]
     * }
     * }
     */

    public String eventName;
    public long createdAt;
    public DataFields dataFields;

    /**
     * DataFields also implements Serializable because serializing the outer entity serializes this
     * field too, and would fail on a type that is not serializable.
     */
    public static class DataFields implements Serializable {
        /**
         * platform : mobile
         * countryID : 45
         * cityID : 284
         * cityName : Kyoto
         * recommended_activity_id_list : [59332, 62100, 49831]
         */
        public String platform;
        public long countryID;
        public long cityID;
        public String cityName;
        public String image;
        public String pageURL;
        /**
         * The recommended activity ids are Integers, while countryID and cityID are longs.
         */
        public List<Integer> recommended_activity_id_list;
    }

}
