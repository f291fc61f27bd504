/*
 * Response bean for a station position search; its result holds a list of stations reusing the
 * home bean's StationsBean type.
 */
package com.ralvonex.modules.europe_rail.bean.search.station;

import com.dravoro.network.http.bean.BaseResponseBean;
import com.ralvonex.bean.europe_rail.EuropeRailHomeBean;

import java.util.ArrayList;

public class EuropeRailPositionSearch extends BaseResponseBean {
    public Result result;
    public static class Result {
        public ArrayList<EuropeRailHomeBean.ResultBean.StationsBean> positions;
    }
}
