/*
 * Flat search result item copied field by field from a network search Result, with the type text
 * reduced to ITEM_TYPE_CITY or ITEM_TYPE_ACTIVITY.
 */
package com.ralvonex.bean;

import android.text.TextUtils;

import com.dravoro.baselibrary.net.netbeans.destination.SearchResultBeanDravoro;

public class SearchResultItemBean {

    /**
     * city_name : Hong Kong
     * currency : RMB
     * id : 1103
     * market_price : 0.00
     * name : Victoria Peak Tickets
     * participants : 0
     * selling_price : 96.00
     * subname : 维多利亚峰缆车门票
     * type : Activity
     * instant : true
     */
    public static final int ITEM_TYPE_CITY = 0;
    public static final int ITEM_TYPE_ACTIVITY = 1;
    public String city_name;
    public String currency;
    public int id;
    public String image_url;
    public String market_price;
    public String name;
    public int participants;
    public String selling_price;
    public String subname;
    public int type;//0 城市 1活动
    public boolean instant;
    public boolean is_matched = false;

    /**
     * Leaves type at 0, which equals ITEM_TYPE_CITY.
     */
    public SearchResultItemBean() {
    }

    /**
     * result and result.type must be non-null, since type.trim() is called without a check.
     */
    public SearchResultItemBean(SearchResultBeanDravoro.Result result) {
        // Trims and lowercases before comparing, so " City " gives ITEM_TYPE_CITY; every other
        // text, including an empty one, falls to ITEM_TYPE_ACTIVITY.
        if (TextUtils.equals(result.type.trim().toLowerCase(), "city")) {
            this.type = ITEM_TYPE_CITY;
        } else {
            this.type = ITEM_TYPE_ACTIVITY;
        }
        this.city_name = result.city_name;
        this.currency = result.currency;
        this.id = result.id;
        this.image_url = result.image_url;
        this.market_price = result.market_price;
        this.name = result.name;
        this.participants = result.participants;
        this.selling_price = result.selling_price;
        this.subname = result.subname;
        this.is_matched = result.is_matched;
        this.instant = result.instant;
    }
}
