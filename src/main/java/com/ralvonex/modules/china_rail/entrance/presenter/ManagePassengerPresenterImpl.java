/*
 * Sends passenger add and update requests through the model and reports the outcome to the view.
 * Both methods observe the model's LiveData on the view's lifecycle owner with an
 * ObserverWithProgressView, so the view's progress and network-error views follow the request.
 * Both also hand the bean's result field to the same addOrUpdateSuccess callback, so the view is
 * not told which of the two operations finished.
 */
package com.ralvonex.modules.china_rail.entrance.presenter;

import androidx.annotation.NonNull;

import com.dravoro.network.http.Resource;
import com.dravoro.network.common.ObserverWithProgressView;
import com.dravoro.account_external.bean.PassengerContactsBean;
import com.ralvonex.modules.china_rail.entrance.contract.ManagePassengerContract;
import com.dravoro.account_external.bean.AddPassengerBean;
import com.ralvonex.modules.china_rail.entrance.model.IManagePassengeModel;
import com.ralvonex.modules.china_rail.entrance.model.ManagePassengeModelImpl;

public class ManagePassengerPresenterImpl implements ManagePassengerContract.IPresenter {
    private ManagePassengerContract.IView mView;

    IManagePassengeModel mModel;

    public ManagePassengerPresenterImpl(ManagePassengerContract.IView view) {
        mView = view;
        mModel = new ManagePassengeModelImpl();
    }

    @Override
    public void addPassenger(PassengerContactsBean.PassengerBean data) {
        // No state is kept between calls: each add creates its own LiveData and observer, so
        // overlapping requests each report separately.
        mModel.addPassenger(data).observe(mView.getLifecycleOwner(),
                new ObserverWithProgressView<AddPassengerBean>(mView.getLoadProgressView(),mView.getNetworkErrorView()){
                    @Override
                    public void dealSuccess(@NonNull AddPassengerBean data) {
                        super.dealSuccess(data);
                        mView.addOrUpdateSuccess(data.result);
                    }

                    @Override
                    public boolean dealFailed(Resource<AddPassengerBean> resource) {
                        return super.dealFailed(resource);
                    }
                });
    }

    @Override
    public void updatePassenger(PassengerContactsBean.PassengerBean data) {
        // Mirrors addPassenger except for the model call, so a successful update reaches the view
        // through the same addOrUpdateSuccess path.
        mModel.updatePassenger(data).observe(mView.getLifecycleOwner(),
                new ObserverWithProgressView<AddPassengerBean>(mView.getLoadProgressView(),mView.getNetworkErrorView()){
                    @Override
                    public void dealSuccess(@NonNull AddPassengerBean data) {
                        super.dealSuccess(data);
                        mView.addOrUpdateSuccess(data.result);
                    }

                    @Override
                    public boolean dealFailed(Resource<AddPassengerBean> resource) {
                        return super.dealFailed(resource);
                    }
                });
    }
}
