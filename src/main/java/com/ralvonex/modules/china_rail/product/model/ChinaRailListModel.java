/*
 * Source of the train list response, keyed by a request parameter map such as the one
 * SetHashMapHelper.SearchParams builds.
 */
package com.ralvonex.modules.china_rail.product.model;

import com.dravoro.network.livedata.CancelableWithResourceLiveData;

import java.util.HashMap;

public interface ChinaRailListModel {
   CancelableWithResourceLiveData<ChinaRailInfoListBean> getChinaRailTicketList(HashMap<String, String> map);
}
