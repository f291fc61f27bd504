/*
 * Fetches the train list by passing the parameter map unchanged to the ChinaRailListApis service
 * created through HttpServiceCreator, and returns the cancelable LiveData that presenters observe.
 */
package com.ralvonex.modules.china_rail.product.model;

import com.dravoro.network.http.HttpServiceCreator;
import com.dravoro.network.livedata.CancelableWithResourceLiveData;
import com.ralvonex.modules.china_rail.product.api.ChinaRailListApis;

import java.util.HashMap;

public class ChinaRailListModelImpl implements ChinaRailListModel{

    @Override
    public CancelableWithResourceLiveData<ChinaRailInfoListBean> getChinaRailTicketList(HashMap<String, String> map) {
        return HttpServiceCreator.create(ChinaRailListApis.class).getChinaRailListData(map);
    }

}
