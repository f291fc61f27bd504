/*
 * Queries stations for a request string and returns a cancellable live data of suggestions.
 */
package com.ralvonex.modules.china_rail.search.model;

import com.dravoro.network.livedata.CancelableWithResourceLiveData;
import com.ralvonex.modules.china_rail.common.bean.ChinaRailSuggestionStationBean;

public interface ChinaRailSearchModel {
    CancelableWithResourceLiveData<ChinaRailSuggestionStationBean> doQueryStation(String reqStr);
}
