/*
 * Response whose result is a list of station beans of the type nested in the home bean's
 * hot-stations type.
 */
package com.ralvonex.bean.europe_rail;

import com.dravoro.base_library.net.netbeans.DravoroBaseBean;

import java.util.List;

public class EuropeRailStationSearchBean extends DravoroBaseBean {

    public List<EuropeRailHomeBean.ResultBean.HotStationsBean.StationsBean> result;
}
