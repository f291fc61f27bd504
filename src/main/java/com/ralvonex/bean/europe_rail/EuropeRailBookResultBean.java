/*
 * Response bean whose nested result carries a shopping cart GUID, a total count and an is_merge
 * integer flag.
 */
package com.ralvonex.bean.europe_rail;

import com.dravoro.network.http.bean.BaseResponseBean;

public class EuropeRailBookResultBean extends BaseResponseBean {

    public ResultBean result;

    public static class ResultBean {

        public String shoppingcart_guid;
        public int total_count;
        public int is_merge;
    }
}
