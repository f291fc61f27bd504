/*
 * Detail response for one activity. result holds names, images, location, prices, rating and
 * review count, notes, sharing data and the bookable packages. Packages and PackageSpecialInfo are
 * static and Serializable, so a chosen package can be passed on by itself without the outer
 * response. The other nested types are inner classes and are not Serializable.
 */
package com.dravoro.baselibrary.net.netbeans;

import java.io.Serializable;
import java.util.List;

/**
 * 具体活动信息。
 */
public class SpecifcActivityBean extends DravoroBaseBean {


    public mResult result;

    public class mResult {
        public String id;
        public String name;
        public String subname;
        public List<String> images;
        public boolean is_instant;
        public String recommend;
        /**
         * Latitude and longitude are doubles that read 0.0 until set. A missing location therefore
         * looks the same as the real point 0,0.
         */
        public double latitude;//维度
        public double longitude;//经度
        public String video_url;
        public String rating;//评分
        public String reviews_count;//评论数量
        public String participants;
        public String market_price;
        public String sell_price;
        public String detail;
        public Notify notify;
        public String directions_and_location;
        public String terms_and_conditions;
        public String frequently_asked_questions;
        public String city_id;
        public String city_name;
        public boolean is_favourite;
        public Share_Activity share_activity;
        public String hot_state;
        public String desc;
        public List<Packages> packages;
        public String participants_format;
    }

    public class Share_Activity {
        public String title;
        public String sub_title;
        public String image;
        public String url;
    }

    /**
     * has_stock starts out true, so a package counts as in stock until it is set to false.
     */
    public static class Packages implements Serializable {

        //1051 : {
        // //套餐ID
        // arrangement_id : "1234567",
        // //库存
        // inventory : "1234",
        // default_date : "2016-11-11"
        // }
        //是否有库存
        public boolean has_stock = true;
        /**
         * Never set here, so it stays null until something fills it.
         */
        public PackageSpecialInfo special;

        public String name;
        public String market_price;
        //活动id数字
        public String id;
        //最少购买量
        public int minimum_quantity;
        //售卖价格
        public String sell_price;

        //副名字
        public String subname;
    }

    /**
     * The int fields read 0 until set, so an unset inventory looks the same as an inventory of
     * zero.
     */
    public static class PackageSpecialInfo implements Serializable {
        //活动id
        public int arrangement_id;
        //库存
        public int inventory;
        //最早起美日期
        public String default_date;
    }

    /**
     * Policy texts for the activity: cancellation, recommended number of people, confirmation,
     * transport, language and duration.
     */
    public class Notify {
        //取消政策
        public String cancellation;
        public String recommended_number;
        public String confirmation;
        public String transportation;
        public String language;
        public String duration;
    }
}
