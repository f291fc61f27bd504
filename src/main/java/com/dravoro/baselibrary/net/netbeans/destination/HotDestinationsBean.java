/*
 * Holds the hot-destinations response: a list of regions that name their cities by name and id,
 * plus a list of popular destinations that also carry an image URL.
 */
package com.dravoro.baselibrary.net.netbeans.destination;

import com.dravoro.baselibrary.net.netbeans.DravoroBaseBean;

import java.util.List;

public class HotDestinationsBean extends DravoroBaseBean {

    public Result result;

    public  class Result{
        public List<Region> all_cities;
        public List<PopularDestination> popular_destination;
    }

    public  class PopularDestination{
        public String name;
        public String id;
        public String image_url;

    }

    public class Region {
        public String region_name;
        public List<City> items;

    }

    public  class City{
        public String name;
        public String id;

    }


}
