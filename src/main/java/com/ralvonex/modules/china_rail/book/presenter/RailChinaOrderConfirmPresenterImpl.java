/*
 * Loads the user's passenger contacts and adds a booking to the shopping cart through the model,
 * observing each reply on the view's lifecycle owner with the view's progress and network-error
 * views. The from string passed to getPassengerContacts is captured by the observer and returned
 * unchanged to the view, so the view can tell which request a result belongs to. Success and every
 * failure path both call back with it. For the cart, recognised error codes become a dialog
 * showing the server's message instead of the default error handling.
 */
package com.ralvonex.modules.china_rail.book.presenter;

import androidx.annotation.NonNull;

import com.dravoro.network.http.Resource;
import com.dravoro.network.common.ObserverWithProgressView;
import com.ralvonex.modules.china_rail.book.contract.RailChinaOrderConfirmContract;
import com.ralvonex.modules.china_rail.book.model.ChinaRailShoppingcartAddEntity;
import com.ralvonex.modules.china_rail.book.model.IRailChinaOrderConfirmModel;
import com.dravoro.account_external.bean.PassengerContactsBean;
import com.ralvonex.modules.china_rail.book.model.RailBookResultBean;
import com.ralvonex.modules.china_rail.book.model.RailChinaOrderConfirmModelImpl;
import com.ralvonex.modules.china_rail.common.constants.ChinaRailErrorConstants;
import com.dravoro.eventtrack.ga.GTMUtils;

public class RailChinaOrderConfirmPresenterImpl implements RailChinaOrderConfirmContract.IPresenter {

    IRailChinaOrderConfirmModel mModel;

    private RailChinaOrderConfirmContract.IView mView;

    public RailChinaOrderConfirmPresenterImpl(@NonNull RailChinaOrderConfirmContract.IView view){
        mView = view;
        mModel = new RailChinaOrderConfirmModelImpl();
    }


    @Override
    public void getPassengerContacts(final String from) {
        // from is captured by the anonymous observer and reaches the view on success and on the
        // failed, other-error and not-logged-in paths alike.
        mModel.getPassengerContacts().observe(mView.getLifecycleOwner(), new ObserverWithProgressView<PassengerContactsBean>(mView.getLoadProgressView(),mView.getNetworkErrorView()) {
            @Override
            public void dealSuccess(@NonNull PassengerContactsBean result) {
                super.dealSuccess(result);
                mView.onPassengerSuccess(result,from);
            }

            // Each failure override notifies the view first, then still runs the default handling
            // and returns its result.
            @Override
            public boolean dealFailed(Resource<PassengerContactsBean> resource) {
                mView.onPassengerFailed(from);
                return super.dealFailed(resource);
            }

            @Override
            public boolean dealOtherError(Resource<PassengerContactsBean> resource) {
                mView.onPassengerFailed(from);
                return super.dealOtherError(resource);
            }

            @Override
            public boolean dealNotLogin(Resource<PassengerContactsBean> resource) {
                mView.onPassengerFailed(from);
                return super.dealNotLogin(resource);
            }
        });
    }

    @Override
    public void addShoppingcart(ChinaRailShoppingcartAddEntity bean) {
        mModel.addShoppingcart(bean).observe(mView.getLifecycleOwner(), new ObserverWithProgressView<RailBookResultBean>(mView.getLoadProgressView(),mView.getNetworkErrorView()) {
            @Override
            public void dealSuccess(@NonNull RailBookResultBean result) {
                super.dealSuccess(result);
                mView.addShoppingCartSuccess(result);
            }

            @Override
            public boolean dealOtherError(Resource<RailBookResultBean> resource) {
                // Codes accepted by isAddShoppingCartError show the server's message in a dialog,
                // call dealCanceled on this observer and push a GTM event carrying the code. They
                // then return true instead of calling super, while any other code goes to the
                // default handling.
                if (ChinaRailErrorConstants.isAddShoppingCartError(resource.getErrorCode())){
                    mView.onErrorCodeDialog(resource.getErrorMessage());
                    this.dealCanceled();
                    GTMUtils.pushEvent("China Rail Passenger Adding Screen", "Book Now Error", resource.getErrorCode());
                    return true;
                }
                return super.dealOtherError(resource);
            }
        });
    }
}
