/*
 * Saves a rail passenger by sending add or update requests through the model and observing each
 * reply with an ObserverWithProgressView tied to the view's lifecycle owner, progress view and
 * network-error view. On success it passes the view the passenger from the server reply together
 * with the is_save_passenger flag of the submitted passenger. Only add has a special error case,
 * and update leaves every error to the default handling.
 */
package com.ralvonex.modules.china_rail.book.presenter;

import androidx.annotation.NonNull;
import android.text.TextUtils;

import com.dravoro.network.http.Resource;
import com.dravoro.network.common.ObserverWithProgressView;
import com.ralvonex.modules.china_rail.book.contract.ChinaRailManagePassengerContract;
import com.ralvonex.modules.china_rail.book.model.ChinaRailManagePassengeModelImpl;
import com.ralvonex.modules.china_rail.book.model.IChinaRailManagePassengeModel;
import com.dravoro.account_external.bean.PassengerContactsBean;
import com.ralvonex.modules.china_rail.entrance.contract.ManagePassengerContract;
import com.dravoro.account_external.bean.AddPassengerBean;

public class ChinaRailManagePassengerPresenterImpl implements ManagePassengerContract.IPresenter {
    private ChinaRailManagePassengerContract.IView mView;

    IChinaRailManagePassengeModel mModel;
    public ChinaRailManagePassengerPresenterImpl(@NonNull ChinaRailManagePassengerContract.IView view){
        mView = view;
        mModel = new ChinaRailManagePassengeModelImpl();
    }
    @Override
    public void addPassenger(PassengerContactsBean.PassengerBean info) {
        // The is_save_passenger value handed to the view is read from the submitted info, not from
        // the server reply.
        mModel.addPassenger(info).observe(mView.getLifecycleOwner(), new ObserverWithProgressView<AddPassengerBean>(mView.getLoadProgressView(),mView.getNetworkErrorView()) {
            @Override
            public void dealSuccess(@NonNull AddPassengerBean result) {
                super.dealSuccess(result);
                mView.addPassengerSuccess(result.result,info.is_save_passenger);
            }

            @Override
            public boolean dealOtherError(Resource<AddPassengerBean> resource) {
                // Error code "10130" is routed to exceedMaxPassenger and returns true instead of
                // calling super, and every other code goes to the default handling.
                if (TextUtils.equals(resource.getErrorCode(),"10130")){
                    mView.exceedMaxPassenger();
                    return true;
                }
                return super.dealOtherError(resource);
            }
        });
    }

    @Override
    public void updatePassenger(PassengerContactsBean.PassengerBean info) {
        // Unlike add, no error code gets special treatment here.
        mModel.updatePassenger(info).observe(mView.getLifecycleOwner(), new ObserverWithProgressView<AddPassengerBean>(mView.getLoadProgressView(),mView.getNetworkErrorView()) {
            @Override
            public void dealSuccess(@NonNull AddPassengerBean result) {
                super.dealSuccess(result);
                mView.updatePassengerSuccess(result.result,info.is_save_passenger);
            }
        });
    }
}
