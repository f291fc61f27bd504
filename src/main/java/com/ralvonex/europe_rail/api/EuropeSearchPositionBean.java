/*
 * Response body whose positions list holds station entries of the home bean's station type.
 */
package com.ralvonex.europe_rail.api;

import com.dravoro.network.http.bean.BaseResponseBean;
import com.ralvonex.bean.europe_rail.EuropeRailHomeBean;

import java.util.List;

public class EuropeSearchPositionBean extends BaseResponseBean {

    public List<EuropeRailHomeBean.ResultBean.StationsBean> positions;

}
