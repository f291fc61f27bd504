/*
 * Response for a single train's details: result.station lists its stops, each with number, name,
 * type and start, arrival and stopover times kept as strings.
 */
package com.ralvonex.modules.china_rail.product.model;

import com.dravoro.network.http.bean.BaseResponseBean;

import java.util.List;

public class ChinaRailTrainInfo extends BaseResponseBean {
    public ResultBean result;

    public static class ResultBean {
        public List<StationBean> station;

        public static class StationBean {
            public String station_no;
            public String station_name;
            public String type;
            public String start_time;
            public String arrive_time;
            public String stopover_time;
        }
    }
}
