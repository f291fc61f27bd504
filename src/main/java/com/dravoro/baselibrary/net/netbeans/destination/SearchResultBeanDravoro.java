/*
 * Holds a search response as a list of results. Each result describes one item with display text,
 * location, prices and currency as strings, flags for favorite, sold out, video and instant, and a
 * score and participant count.
 */
package com.dravoro.baselibrary.net.netbeans.destination;

import com.dravoro.base_library.net.netbeans.DravoroBaseBean;

import java.util.List;

public class SearchResultBeanDravoro extends DravoroBaseBean {

    public List<Result> result;

    public static class Result {
        public int id;
        /**
         * Starts false on every new Result, and nothing in this class sets it.
         */
        public boolean is_matched = false;


        public String name;  //名字
        public String subname; //副标题
        public String image_url;  //封面图
        public String country_name; //国家
        public String city_name;  //城市
        public String market_price; //市场价格
        public String selling_price; //零售价格
        public boolean favorite; //是否收藏
        public String hot_state; //标签
        public String currency; //货币符号
        public String start_time; //开始时间
        public int participants; //价格人数
        public float score; //评分
        public boolean sold_out; //是否售罄
        public boolean video; //是否有视频
        public String type; //自由行类型
        public boolean instant;  //是否是即时
        public String participants_format;  //人头显示
    }

}
