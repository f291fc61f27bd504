/*
 * Response bean for a themes page. Its result holds an untyped pick entry, a banner list and a
 * titled list of detail sections, and each section carries its own theme items. Each item
 * references a city and an activity through one shared CityActivity class, so any field a given
 * item's JSON lacks keeps its Java default of null, zero or false.
 */
package com.ralvonex.net.netbeans;

import com.dravoro.baselibrary.net.netbeans.DravoroBaseBean;

import java.util.List;

public class ThemesBean extends DravoroBaseBean {

    public mResult result;

    public class mResult{
        /**
         * Typed as Object, so callers must convert whatever the parser produced before reading its
         * fields.
         */
        public Object pick;
        public List<Banner> banner;
        public String       detail_title;
        public List<Detail> detail;
    }

    public class Banner{
        public int id;
        public String title ;
        public String subtitle;
        public String description;
        public String img_url ;
        public String thumb_url;
        public String web_link;
        public String type;
        public boolean  show_title;
    }
    public class Detail{
        public int             id;
        public String          title ;
        public String          subtitle;
        public String          description;
        public String          img_url ;
        public String          thumb_url;
        public String          web_link;
        public String          type;
        public boolean         show_title;
        public List<Items>    theme_items;
    }

    public class Items{
        public int    id;
        public String title;
        public String subtitle;
        public String description;
        /**
         * A plain string tag; nothing in this class links it to which of city or activity is
         * filled.
         */
        public String item_type;
        public CityActivity city;
        public CityActivity activity;
    }

    public class CityActivity{
        public int     id;
        public String  city_name;
        public String  name;
        public String  subname;
        public String  img_url;
        public String  thumb_url;
        public int     participants;
        /**
         * Prices here are ints, unlike the string prices that ThemesSubPageBean uses for similar
         * items.
         */
        public int     market_price;
        public int    sell_price;
        public boolean is_instant;
    }

    public class Pick{
        public int id;
        public String title;
        public String subtitle;
        public String description;
        public String img_url;
        public String thumb_url;
        public String web_link;
        public String type;
    }

    public class City{
        public int id;
        public String name;
        public String city_name;
        public String img_url;
        public String thumb_url;
    }
}
