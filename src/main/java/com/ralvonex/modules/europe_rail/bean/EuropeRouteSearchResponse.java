/*
 * Response of the route search post; its result.search_id keys the later search calls.
 */
package com.ralvonex.modules.europe_rail.bean;

import com.dravoro.network.http.bean.BaseResponseBean;

public class EuropeRouteSearchResponse extends BaseResponseBean {

    public ResultBean result;

    public static class ResultBean {

        public String search_id;
    }
}
