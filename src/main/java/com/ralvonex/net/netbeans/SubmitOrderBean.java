/*
 * Order submission response. The outer class and its nested classes are all Serializable, so the
 * whole object can be stored as a unit. mResult carries the currency, the activity id, the price
 * entries and the remaining ticket count.
 */
package com.ralvonex.net.netbeans;

import com.google.gson.annotations.SerializedName;
import com.dravoro.base_library.net.netbeans.DravoroBaseBean;

import java.io.Serializable;
import java.util.List;

public class SubmitOrderBean extends DravoroBaseBean implements Serializable {
    public mResult result;
    public static class mPrices implements Serializable{
        public float credits;//extra
        public String market_price;
        public String id;
        public String name;
        public int package_max_pax;
        public int package_min_pax;
        public int max_num;
        public int min_num;
        public boolean required;//extra
        public String unit_name;//extra
        /**
         * count is an int starting at 0, separate from the min_num/max_num bounds.
         */
        public int count;

        /**
         * Reads either sell_price or price into this field. If both keys appear, the value read
         * last wins. When written out, the field uses the name sell_price.
         */
        @SerializedName(value = "sell_price",alternate = {"price"})
        public String sell_price;

    }

    public static class mResult  implements Serializable{
        public String currency;
        public String id;//activity id
        public List<mPrices> prices;//extra
        public int remain_ticket_count;//extra
    }
}
