/*
 * Loads a train's stop list. The presenter asks ChinaRailTrainInfoModel for a LiveData of the
 * train details and observes it with the view's lifecycle owner. On success it hands
 * result.station to the view's LoadingSuccuss.
 */
package com.ralvonex.modules.china_rail.product.presenter;

import androidx.annotation.NonNull;

import com.dravoro.network.http.Resource;
import com.dravoro.network.common.ObserverWithIndicator;
import com.ralvonex.modules.china_rail.product.contract.ChinaRailTrainInfoContract;
import com.ralvonex.modules.china_rail.product.model.ChinaRailTrainInfo;
import com.ralvonex.modules.china_rail.product.model.ChinaRailTrainInfoModel;

public class ChinaRailTrainInfoPresenter implements ChinaRailTrainInfoContract.Presenter {
    ChinaRailTrainInfoContract.View mView;
    ChinaRailTrainInfoModel mModel;

    public ChinaRailTrainInfoPresenter(ChinaRailTrainInfoContract.View mView) {
        this.mView = mView;
        mModel = new ChinaRailTrainInfoModel();
    }

    @Override
    public void getChinaRailTrainInfo(String trainNo, String fromStationCode, String toStationCode, String trainDate, String purchaseTrainNo) {
        // ObserverWithIndicator is given the view's indicator and network-error views. dealFailed
        // runs its base handling and then returns true, while the other error handlers only defer
        // to the base class.
        mModel.ChinaRailTrainInfo(trainNo, fromStationCode, toStationCode, trainDate, purchaseTrainNo).observe(mView.getLifecycleOwner(), new ObserverWithIndicator<ChinaRailTrainInfo>(mView.getIIndicatorView(), mView.getNetworkErrorView()) {
            @Override
            public void dealSuccess(@NonNull ChinaRailTrainInfo bean) {
                super.dealSuccess(bean);
                // The station list is taken straight from bean.result, so a successful response is
                // expected to carry a result.
                mView.LoadingSuccuss(bean.result.station);
            }


            @Override
            public boolean dealFailed(Resource<ChinaRailTrainInfo> resource) {
                super.dealFailed(resource);
                return true;
            }

            @Override
            public boolean dealNotLogin(Resource<ChinaRailTrainInfo> resource) {
                return super.dealNotLogin(resource);
            }

            @Override
            public boolean dealOtherError(Resource<ChinaRailTrainInfo> resource) {
                return super.dealOtherError(resource);
            }
        });
    }
}
