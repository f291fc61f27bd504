/*
 * Response whose result is a list of ticket-details result beans.
 */
package com.ralvonex.bean.europe_rail;

import com.dravoro.base_library.net.netbeans.DravoroBaseBean;

import java.util.List;

public class EuropeRailReturnSolutionsBean extends DravoroBaseBean {



    public List<EuropeRailTicketDetailsBean.ResultBean> result;

}
