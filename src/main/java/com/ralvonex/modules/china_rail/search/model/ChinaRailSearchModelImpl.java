/*
 * Creates the ChinaRailSearchApis service through HttpServiceCreator on every call and returns the
 * live data of its station query unchanged.
 */
package com.ralvonex.modules.china_rail.search.model;

import com.dravoro.network.http.HttpServiceCreator;
import com.dravoro.network.livedata.CancelableWithResourceLiveData;
import com.ralvonex.modules.china_rail.common.bean.ChinaRailSuggestionStationBean;
import com.ralvonex.modules.china_rail.search.api.ChinaRailSearchApis;

public class ChinaRailSearchModelImpl implements ChinaRailSearchModel {

    @Override
    public CancelableWithResourceLiveData<ChinaRailSuggestionStationBean> doQueryStation(String reqStr) {
        return HttpServiceCreator.create(ChinaRailSearchApis.class).doQueryStation(reqStr);
    }
}
