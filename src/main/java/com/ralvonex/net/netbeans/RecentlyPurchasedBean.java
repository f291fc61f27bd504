package com.ralvonex.net.netbeans;

import com.google.gson.annotations.SerializedName;
import com.dravoro.base_library.net.netbeans.SpecPrice;
import com.dravoro.network.http.bean.BaseResponseBean;

import java.util.List;

/**
 * Recently purchased activities. Only fields declared below are bound; JSON keys without a field
 * are dropped.
 */
public class RecentlyPurchasedBean extends BaseResponseBean {

    /**
     * result : {"activity_list":[{"id":1,"title":"Disneyland Shanghai","instance":31,"activity_type":"CATEGORY","city_id":2,"city_name":"Shanghai","country_id":2,"min_trip":1,"url_seo":"en-us/disneyland-shanghai-activity-t21/","subtitle":"Enjoy the magic! 1-Day Ticket 1-Day ticket to the Disneyland Shanghai, Enjoy huge range of famous Disney stories, beloved characters are at your service. - 24/7 support in Chinese","video_url":"","review_total":21330,"score":5,"discount":14,"market_price":"HK$593","sell_price":"HK$507","currency":"HK$","participate":1,"template_id":2,"icons":[],"icon":{},"latlng":"31.144053,121.660746","image_url":"cc0a3cfb-8e27-43ed-89cb-393a097f8537","published":true,"sales_channels":2,"from_price":"HK$593","to_price":"HK$593","card_tags":{},"ysim_info":{"ysim_delivery_area":["Asia"],"ysim_destination":["WW"]},"detail_hotel":null,"sold_out":false,"hot_state":"hot"}]}
     */

    public ResultBean result;

    public static class ResultBean {
        public List<ActivityListBean> activity_list;

        public static class ActivityListBean {
            /**
             * id : 1
             * title : Disneyland Shanghai
             * instance : 31
             * activity_type : CATEGORY
             * city_id : 2
             * city_name : Shanghai
             * country_id : 2
             * min_trip : 1
             * url_seo : en-us/disneyland-shanghai-activity-t21/
             * subtitle : Enjoy the magic! 1-Day Ticket 1-Day ticket to the Disneyland Shanghai, Enjoy huge range of famous Disney stories, beloved characters are at your service. - 24/7 support in Chinese
             * video_url :
             * review_total : 21330
             * score : 5
             * discount : 14
             * market_price : HK$593
             * sell_price : HK$507
             * currency : HK$
             * participate : 1
             * template_id : 2
             * icons : []
             * icon : {}
             * latlng : 31.144053,121.660746
             * image_url : cc0a3cfb-8e27-43ed-89cb-393a097f8537
             * published : true
             * sales_channels : 2
             * from_price : HK$593
             * to_price : HK$593
             * card_tags : {}
             * ysim_info : {"ysim_delivery_area":["Asia"],"ysim_destination":["WW"]}
             * detail_hotel : null
             * sold_out : false
             * hot_state : hot
             */

            public int id;
            public String title;
            public int instance;
            public String activity_type;
            public int city_id;
            public String city_name;
            public int country_id;
            public int min_trip;
            public String url_seo;
            public String subtitle;
            public String video_url;
            public int review_total;
            /**
             * A float so that fractional scores are accepted, although the sample holds an
             * integer.
             */
            public float score;
            public int discount;
            public String market_price;
            public String sell_price;
            public String currency;
            public int participate;
            public int template_id;
            public String latlng;
            /**
             * Sample values are bare ids; image_url_host may hold the host part, and this class
             * does not combine them.
             */
            public String image_url;
            public String image_url_host;
            public boolean published;
            public int sales_channels;

            /**
             * Bound from the snake_case key; renaming the Java field is safe only while the
             * annotation remains.
             */
            @SerializedName("from_price")
            public String fromPrice;
            @SerializedName("to_price")
            public String toPrice;


            public YsimInfoBean ysim_info;
            public boolean sold_out;
            public String hot_state;
            public List<IconsBean> icons;
            public IconBean icon;
            public CardTagsBean card_tags;

            /**
             * Kept as Object because the sample only shows null, so whatever Gson builds here is
             * untyped.
             */
            public Object detail_hotel;
            public String start_time;
            public String participants_format;
            public SpecPrice spec_price;

            /**
             * Empty on purpose: it matches the empty "icon" object, so any keys in it are dropped.
             */
            public static class IconBean {
            }

            public static class CardTagsBean {
                public String bestseller;
                public String percentage_off;
            }

            public static class YsimInfoBean {
                /**
                 * Arrays rather than lists; Gson fills them from JSON arrays.
                 */
                public String[] ysim_delivery_area;
                public String[] ysim_destination;
            }

            public static class IconsBean {
                public String value;
                public String name;
            }
        }
    }
}
