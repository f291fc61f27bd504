/*
 * Serializable holder for a recommended POI block: a titled section with a link to more, plus a
 * list of items, each with POI id, type, titles, city name, banner and deep link.
 */
package com.ralvonex.search.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 功能描述：推荐Poi节点 poi_info
 */
public class SearchPoiInfo implements Serializable {

    public String title;
    public String more_title;
    public String more_deep_link;
    public List<ItemsBean> items;

    public static class ItemsBean implements Serializable {
        public String title;
        public int poi_id;
        public String poi_type;
        public String sub_title;
        public String city_name;
        public String banner_url;
        public String deep_link;
    }
}
