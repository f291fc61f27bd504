/*
 * Response bean for one theme page: its result repeats the theme's title, images, link and type,
 * followed by the theme's list of items. Every item has three slots, city, activity and
 * connoisseur, all of the same Activity class, so each slot fills only the fields its JSON
 * provides and the rest stay null.
 */
package com.ralvonex.net.netbeans;

import com.dravoro.baselibrary.net.netbeans.DravoroBaseBean;

import java.util.List;

public class ThemesSubPageBean extends DravoroBaseBean {

    public mResult result;

    public class mResult{
        public String id;
        public String title ;
        public String subtitle;
        public String description;
        public String img_url ;
        public String thumb_url;
        public String web_link;
        public String type;
        public boolean show_title;
        public List<Themeitems> theme_items;
    }

    public class Themeitems{
        public String id;
        public String title;
        public String subtitle;
        public String description;
        public String item_type;
        public Activity city;
        public Activity activity;
        public Activity connoisseur;
    }

    public class Activity{
        public String id;
        public String city_name;
        public String name;
        public String subname;
        /**
         * All numbers here, prices and participants included, are strings, so any arithmetic needs
         * parsing first.
         */
        public String market_price;
        public String sell_price;
        public String img_url;
        public String thumb_url;
        public String participants;
        public String connoisseur_title;
        public String interviewee_name;
        public String interviewee_title;
    }

    public class City{
        public String id;
        public String name;
        public String city_name;
        public String img_url;
        public String thumb_url;
    }
}
