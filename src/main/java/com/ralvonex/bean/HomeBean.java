/*
 * Response model for the home screen. Its result bundles the invitation card, names and search
 * tips, content groups, banners and ads, and video links. It also holds vertical menus, an
 * extended activity, a second-floor entry, a fast-entry card list and a destination entry. After
 * parsing, calling putStatInItems on the result delegates to each group's own putStatInItems.
 */
package com.ralvonex.bean;

import com.dravoro.base.business.common.bean.YSimActivity;
import com.dravoro.base_library.net.netbeans.BannerEntity;
import com.dravoro.base_library.net.netbeans.GroupsBean;
import com.dravoro.baselibrary.net.netbeans.city.CityBean;
import com.dravoro.network.http.bean.BaseResponseBean;

import java.util.List;
import java.util.Map;

public class HomeBean extends BaseResponseBean {
    public mResult result;

    /**
     * Destination entry with a deep link, area id and type, and a string-to-string i18n_map.
     */
    public static class DestEntryInfo {
        public String dravoro_id;
        public String title;
        public String subtitle;
        public String dravoro_area_type;
        public String deep_link;
        public Map<String, String> i18n_map;
    }

    public static class ExtendActivity {
        public YSimActivity ysim_info;
    }

    /**
     * is_show flags whether this entry is offered; the other fields give its type, title, banner
     * and deep link.
     */
    public static class SecondFloorInfo {
        public boolean is_show;
        public String type;
        public String title;
        public String banner_url;
        public String deep_link;
    }

    /**
     * mResult is a non-static inner class, so Java code can construct it only with an enclosing
     * HomeBean.
     */
    public class mResult {
        public mInviation inviation;
        public String name;
        public String subname;
        public String search_tips;
        public List<GroupsBean> groups;
        public List<String> banner_images;
        public String video_url;
        public String video_button_content;
        public String short_video_url;
        public String video_cover_img_url;
        public ExtendActivity extend_activities;
        public List<VerticalEntranceBean> vertical_menus;
        public List<BannerEntity> home_ads; //目前固定图片分类的数据
        public SecondFloorInfo second_floor_info;
        public FnbInfo fnb_fast_entry;
        public DestEntryInfo dest_entry;
        public List<CityBean.mBanners> banners; //新的3m banner 样式

        /**
         * If the groups list is null, this method does nothing.
         */
        public void putStatInItems() {
            if (groups != null) {
                for (GroupsBean group : groups) {
                    group.putStatInItems();
                }
            }
        }

    }

    public static class FnbInfo {
        public String title;
        public String city_id;
        public String deep_link;
        public String display_text;
        public List<FnbListBean> fnb_card_list;

        /**
         * One card in the fast-entry list, shaped like the sample. The cost, distance and
         * participant text arrive as display strings, while participate and review_total are ints.
         */
        public static class FnbListBean {

            /**
             * activity_id : 97293
             * title : Likes at the Lime Temple with Timeless Souvenir's Soulmate Airshow
             * currency : USD
             * sub_title : prove true love
             * package_info : {"package_id":204307,"name":"DFC","market_price":"6.00","sell_price":"6.00","discount":0,"sold_out":false,"has_package":true}
             * reservation_info : {"day_type":1,"earliest_reservation_date":"2025-04-22","earliest_reservation_time":"17:30","sold_out":false,"has_reservation":true,"package_id":204307}
             * card_tags :
             * fnb_cost : $6 per pax
             * score : 4.2
             * participate : 16
             * time_slot_info :
             * average_price :
             */

            public int participate;
            public String url_seo;
            public String image_url_host;
            public String activity_id;
            public String title;
            public List<String> image_list;
            public String currency;
            public String sub_title;
            public PackageInfoBean package_info;
            public ReservationInfoBean reservation_info;
            /**
             * card_tags and time_slot_info are typed Object, so callers must check the actual type
             * with instanceof before using them.
             */
            public Object card_tags;
            public String fnb_cost;
            /**
             * score is a boxed Float, so it can be null rather than 0.
             */
            public Float score;
            public String participants_format;
            public Object time_slot_info;
            public String average_price;
            public String city_id;
            public String location;
            public String latlng;
            public List<String> cuisines;
            public String distance;
            public String recommendation;
            public int review_total;

            /**
             * Package summary for the card. In the sample, its package_id 204307 matches the
             * package_id in reservation_info.
             */
            public static class PackageInfoBean {
                /**
                 * package_id : 204307
                 * name : DFC
                 * market_price : 6.00
                 * sell_price : 6.00
                 * discount : 0
                 * sold_out : false
                 * has_package : true
                 */


                public int package_id;
                public String name;
                public String market_price;
                public String sell_price;
                public int discount;
                public boolean sold_out;
                public boolean has_package;

            }

            /**
             * Holds the earliest reservation slot as separate date and time strings, with sold_out
             * and has_reservation flags and the package it belongs to.
             */
            public static class ReservationInfoBean {
                /**
                 * day_type : 1
                 * earliest_reservation_date : 2025-04-22
                 * earliest_reservation_time : 17:30
                 * sold_out : false
                 * has_reservation : true
                 * package_id : 204307
                 */


                public int day_type;
                public String earliest_reservation_date;
                public String earliest_reservation_time;
                public boolean sold_out;
                public boolean has_reservation;
                public int package_id;

            }
        }
    }

    /**
     * The visable flag travels with the invitation's image, name, code, type and subname.
     */
    public class mInviation {
        public boolean visable;
        public String image_url;
        public String name;
        public String code;
        public String type;
        public String subname;
    }
}
