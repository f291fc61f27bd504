/*
 * Fetches a train's details by handing the five arguments, in the same order, to
 * ChinaRailListApis.getTrainInfoData on a service from HttpServiceCreator;
 * ChinaRailTrainInfoPresenter observes the returned LiveData.
 */
package com.ralvonex.modules.china_rail.product.model;

import com.dravoro.network.http.HttpServiceCreator;
import com.dravoro.network.livedata.CancelableWithResourceLiveData;
import com.ralvonex.modules.china_rail.product.api.ChinaRailListApis;
import com.ralvonex.modules.china_rail.product.contract.ChinaRailTrainInfoContract;

public class ChinaRailTrainInfoModel implements ChinaRailTrainInfoContract.Model {

    @Override
    public CancelableWithResourceLiveData<ChinaRailTrainInfo> ChinaRailTrainInfo(String trainNo, String fromStationCode, String toStationCode, String trainDate, String purchaseTrainNo) {
        return HttpServiceCreator.create(ChinaRailListApis.class).getTrainInfoData(trainNo, fromStationCode, toStationCode, trainDate, purchaseTrainNo);
    }
}
