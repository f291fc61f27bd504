/*
 * Response bean whose result pairs a list of popular destinations (id, name, image URL) with all
 * cities grouped by region, each region naming its list of city id and name entries. All nested
 * classes are non-static inner classes.
 */
package com.dravoro.base_library.net.netbeans.destination;

import com.dravoro.base_library.net.netbeans.DravoroBaseBean;

import java.util.List;

/**
 * 按照地区分组接口_包含热门目的地
 */

public class HotDestinationsBean extends DravoroBaseBean {


    public Result result;


    public class Result {
        public List<PopularDestination> popular_destination;
        public List<Region> all_cities;


    }

    public class PopularDestination {
        public String id;
        public String name;
        public String image_url;


    }

    public class Region {
        public String region_name;
        public List<City> items;
    }

    public class City {
        public String id;
        public String name;


    }
}
