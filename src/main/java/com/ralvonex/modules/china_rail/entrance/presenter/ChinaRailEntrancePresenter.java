/*
 * Loads the rail entrance screen data for a view. getChinaRailEntranceData asks the model for a
 * cancelable LiveData, observes it on the view's lifecycle owner, and lets an
 * ObserverWithIndicator drive the view's indicator and network-error views. A successful result
 * goes on to the view's loadingSuccess, while failure, not-logged-in and other errors are left to
 * the base observer's handling.
 */
package com.ralvonex.modules.china_rail.entrance.presenter;

import androidx.annotation.NonNull;

import com.dravoro.network.http.Resource;
import com.dravoro.network.livedata.CancelableWithResourceLiveData;
import com.dravoro.network.common.ObserverWithIndicator;
import com.ralvonex.modules.china_rail.common.bean.ChinaRailEntranceBean;
import com.ralvonex.modules.china_rail.entrance.contract.ChinaRailEntranceContract;
import com.ralvonex.modules.china_rail.entrance.model.ChinaRailEntranceModel;

public class ChinaRailEntrancePresenter implements ChinaRailEntranceContract.Presenter {
    ChinaRailEntranceContract.View mView;
    ChinaRailEntranceModel mChinaRailEntranceModel;
    private CancelableWithResourceLiveData<ChinaRailEntranceBean> mGetChinaEntranceBean;

    public ChinaRailEntrancePresenter(ChinaRailEntranceContract.View view) {
        mChinaRailEntranceModel = new ChinaRailEntranceModel();
        this.mView = view;
    }

    @Override
    public void getChinaRailEntranceData() {
        // Each call builds a fresh LiveData and observer and overwrites this field. The entrance
        // fragment calls this on first load and again from its indicator's reload listener.
        mGetChinaEntranceBean = mChinaRailEntranceModel.getChinaRailEntrance();
        mGetChinaEntranceBean.observe(mView.getLifecycleOwner(),
                new ObserverWithIndicator<ChinaRailEntranceBean>(mView.getIIndicatorView(),mView.getNetworkErrorView()){

                    @Override
                    public void dealLoading() {
                        super.dealLoading();

                    }

                    @Override
                    public void dealSuccess(@NonNull ChinaRailEntranceBean chinaRailEntranceBean) {
                        // The base handling runs first, so the indicator leaves its loading state
                        // before the view binds the bean.
                        super.dealSuccess(chinaRailEntranceBean);
                        mView.loadingSuccess(chinaRailEntranceBean);
                    }

                    @Override
                    public boolean dealFailed(Resource<ChinaRailEntranceBean> resource) {
                        super.dealFailed(resource);
                        // Returns true whatever the base returns, while still letting the base run
                        // its own failure handling.
                        return true;
                    }

                    @Override
                    public boolean dealNotLogin(Resource<ChinaRailEntranceBean> resource) {
                        return super.dealNotLogin(resource);
                    }

                    @Override
                    public boolean dealOtherError(Resource<ChinaRailEntranceBean> resource) {
                        return super.dealOtherError(resource);
                    }
                });
    }

}
