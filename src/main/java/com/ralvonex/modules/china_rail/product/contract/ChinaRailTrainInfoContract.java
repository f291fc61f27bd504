/*
 * Contract for the train details screen. The presenter takes a train, its two station codes, a
 * date and a purchase train number, and the model turns them into a cancelable LiveData request.
 * The view gets the resulting station list through LoadingSuccuss.
 */
package com.ralvonex.modules.china_rail.product.contract;

import com.dravoro.base_library.base.IBaseView;
import com.dravoro.base_library.base.IIndicatorView;
import com.dravoro.network.livedata.CancelableWithResourceLiveData;
import com.ralvonex.modules.china_rail.product.model.ChinaRailTrainInfo;

import java.util.List;

public interface ChinaRailTrainInfoContract {

    interface View extends IBaseView {

        IIndicatorView getIIndicatorView();

        void LoadingSuccuss(List<ChinaRailTrainInfo.ResultBean.StationBean> stationBeans);
    }

    interface Model {
        CancelableWithResourceLiveData<ChinaRailTrainInfo> ChinaRailTrainInfo(String trainNo, String fromStationCode, String toStationCode, String trainDate, String purchaseTrainNo);
    }

    interface Presenter {
        void getChinaRailTrainInfo(String trainNo, String fromStationCode, String toStationCode, String trainDate, String purchaseTrainNo);
    }
}
