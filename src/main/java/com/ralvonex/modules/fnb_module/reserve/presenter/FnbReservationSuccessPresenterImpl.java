/*
 * Loads a finished reservation by its order GUID and passes only the display section to the
 * success screen. The request is observed against the view's lifecycle owner through
 * ObserverWithProgressView, which receives the view's progress and network-error views. The
 * overridden dealFailed only defers to that base class.
 */
package com.ralvonex.modules.fnb_module.reserve.presenter;

import androidx.annotation.NonNull;

import com.dravoro.network.common.ObserverWithProgressView;
import com.dravoro.network.http.Resource;
import com.ralvonex.modules.fnb_module.reserve.contract.FnbReservationSuccessContract;
import com.ralvonex.modules.fnb_module.reserve.model.FnbReservationSuccessModelImpl;
import com.ralvonex.modules.fnb_module.reserve.model.IFnbReservationSuccessModel;
import com.ralvonex.modules.fnb_module.reserve.model.bean.FnbReservationSuccessBean;

public class FnbReservationSuccessPresenterImpl implements FnbReservationSuccessContract.Presenter {

    public FnbReservationSuccessContract.IView view;
    public IFnbReservationSuccessModel model;

    public FnbReservationSuccessPresenterImpl(FnbReservationSuccessContract.IView view) {
        this.view = view;
        // As in the form presenter, the model is built here, so this class always uses
        // FnbReservationSuccessModelImpl.
        model = new FnbReservationSuccessModelImpl();
    }

    @Override
    public void getReservationSuccess(String orderGUID) {
        model.getReservationSuccess(orderGUID).observe(view.getLifecycleOwner(),
                new ObserverWithProgressView<FnbReservationSuccessBean>(view.getLoadProgressView(), view.getNetworkErrorView(), false) {
                    @Override
                    public boolean dealFailed(Resource<FnbReservationSuccessBean> resource) {
                        return super.dealFailed(resource);
                    }

                    @Override
                    public void dealSuccess(@NonNull FnbReservationSuccessBean response) {
                        super.dealSuccess(response);
                        // Both result and display_info are checked, so a reply missing either
                        // leaves the view untouched. The ids and reservation_info in result are
                        // never passed on by this presenter.
                        if (response.result != null  && response.result.display_info != null) {
                            view.showReservationSuccess(response.result.display_info);
                        }
                    }
                });
    }

}
