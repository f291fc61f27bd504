/*
 * Response to the shopping-cart add call: a cart id, a merge flag and a total count inside result.
 */
package com.ralvonex.modules.china_rail.book.model;

import com.dravoro.network.http.bean.BaseResponseBean;

public class RailBookResultBean extends BaseResponseBean {

    public ResultBean result;

    public static class ResultBean{
        // 购物车的id
        public String shoppingcart_guid;
        // 会不会合并
        public int is_merge;
        public int total_count;

    }
}
