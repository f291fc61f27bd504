/*
 * Price list response: Result holds the selectable prices and an inventories map from string keys
 * to integer counts. Each Price carries display and market prices as strings, pax limits, a count,
 * inventory and arrangement ids, spec pricing, promotion data and SKU tips.
 */
package com.ralvonex.net.netbeans.order;

import com.google.gson.annotations.SerializedName;
import com.dravoro.base_library.net.netbeans.DravoroBaseBean;
import com.dravoro.base_library.net.netbeans.SpecPrice;
import com.ralvonex.modules.activity_detail.model.bean.PromotionEvent;

import java.util.List;
import java.util.Map;

public class PriceListBean extends DravoroBaseBean {

    public Result result;

    public static class Result {
        public List<Price> prices;
        public Map<String, Integer> inventories;
    }

    public static class Price {
        public String id;
        public String name;
        public String market_price;
        public String price;
        public String credits;
        public int min_pax;
        public int max_pax;
        public int count;
        public String inventory_id;
        public String arrangement_id;
        public SpecPrice spec_price;
        public boolean required; //是否是必选(add_on_list专用字段)
        /**
         * Mapped from the JSON key original_price through Gson's SerializedName.
         */
        @SerializedName("original_price")
        public String originalPrice;
        @SerializedName("promotion_event")
        public PromotionEvent promotion_event;

        /**
         * 这个是用来本地标识是否售罄用的
         */
        public boolean isSouldOut;

        public SrvSkuInfo srv_sku_info;

        /**
         * 这个用来标识 sku id
         */
        public String sku_id;

        public int discount;
    }

    /**
     * Non-static inner class, so each instance keeps a reference to an enclosing PriceListBean.
     */
    public class SrvSkuInfo {
        public String tips;
    }

}
