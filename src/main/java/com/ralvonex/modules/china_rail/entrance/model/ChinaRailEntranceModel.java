/*
 * Implements the entrance Model by creating the ChinaEntranceApi service through
 * HttpServiceCreator and returning its cancelable LiveData, so the caller observes the request
 * result.
 */
package com.ralvonex.modules.china_rail.entrance.model;

import com.dravoro.network.http.HttpServiceCreator;
import com.dravoro.network.livedata.CancelableWithResourceLiveData;
import com.ralvonex.modules.china_rail.common.bean.ChinaRailEntranceBean;
import com.ralvonex.modules.china_rail.entrance.api.ChinaEntranceApi;
import com.ralvonex.modules.china_rail.entrance.contract.ChinaRailEntranceContract;

public class ChinaRailEntranceModel implements ChinaRailEntranceContract.Model {

    @Override
    public CancelableWithResourceLiveData<ChinaRailEntranceBean> getChinaRailEntrance() {
        // A service instance is created on every call and nothing is cached here.
        ChinaEntranceApi chinaEntranceApi = HttpServiceCreator.create(ChinaEntranceApi.class);
        return chinaEntranceApi.getChinaEntranceBean();
    }
}
