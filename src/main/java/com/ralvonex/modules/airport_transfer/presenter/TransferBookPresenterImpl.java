/*
 * Runs the three booking-page requests and forwards each outcome to TransferBookView. Loading and
 * refreshing the car detail use ObserverWithIndicator on the page indicator, while adding to the
 * cart uses ObserverWithProgressView on the load progress view. All three share one api proxy, the
 * view's lifecycle owner and its network-error view. In the two indicator calls the failure result
 * is true if either the view or the superclass returns true, whereas the cart call returns only
 * the view's answer.
 */
package com.ralvonex.modules.airport_transfer.presenter;

import androidx.annotation.NonNull;

import com.dravoro.network.common.ObserverWithIndicator;
import com.dravoro.network.common.ObserverWithProgressView;
import com.dravoro.network.http.HttpServiceCreator;
import com.dravoro.network.http.Resource;
import com.ralvonex.modules.airport_transfer.api.AirportTransferApis;
import com.ralvonex.modules.airport_transfer.contract.TransferBookPresenter;
import com.ralvonex.modules.airport_transfer.contract.TransferBookView;
import com.ralvonex.modules.airport_transfer.model.bean.AddCartBean;
import com.ralvonex.modules.airport_transfer.model.bean.BookCarBean;
import com.ralvonex.modules.airport_transfer.model.bean.RefreshOrderBean;

/**
 * Booking page queries: the car's details and a refresh of them (under the page indicator), and
 * adding the booking to the shopping cart (with a progress dialog over the page).
 */
public class TransferBookPresenterImpl implements TransferBookPresenter {

    private final TransferBookView view;
    private final AirportTransferApis api = HttpServiceCreator.create(AirportTransferApis.class);

    public TransferBookPresenterImpl(TransferBookView view) {
        this.view = view;
    }

    @Override
    public void getBookCarDetail(int flightDirection, String resultId, String searchId, String airportCode, int platformId) {
        // Arguments go to the api in the order received; refreshCarDetail takes an overlapping set
        // in a different order, so callers must match each signature.
        api.getBookCarDetails(flightDirection, resultId, searchId, airportCode, platformId)
                .observe(view.getLifecycleOwner(), new ObserverWithIndicator<BookCarBean>(view.getIndicatorView(), view.getNetworkErrorView()) {
                    @Override
                    public void dealSuccess(@NonNull BookCarBean data) {
                        super.dealSuccess(data);
                        view.getBookCarDetailSuccess(data);
                    }

                    @Override
                    public boolean dealFailed(Resource<BookCarBean> response) {
                        // The superclass runs first. The view call sits to the left of || so it is
                        // always made, and the result is true when either side is true; for
                        // example, view false and superclass true gives true.
                        boolean shownByIndicator = super.dealFailed(response);
                        return view.getBookCarDetailFailed() || shownByIndicator;
                    }

                    @Override
                    public boolean dealOtherError(Resource<BookCarBean> response) {
                        boolean shownByIndicator = super.dealOtherError(response);
                        return view.getBookCarDetailFailed() || shownByIndicator;
                    }
                });
    }

    @Override
    public void shoppingCartAdd(AddCartBean addCart) {
        // The AddCartBean is passed to the api unchanged, and the reply is read as a BookCarBean.
        api.shoppingCartAdd(addCart).observe(view.getLifecycleOwner(),
                new ObserverWithProgressView<BookCarBean>(view.getLoadProgressView(), view.getNetworkErrorView()) {
                    @Override
                    public void dealSuccess(@NonNull BookCarBean data) {
                        super.dealSuccess(data);
                        view.shoppingCartAddSuccess(data);
                    }

                    @Override
                    public boolean dealFailed(Resource<BookCarBean> response) {
                        // Unlike the detail calls, the superclass result is dropped and only
                        // shoppingCartAddFailed decides the returned value.
                        super.dealFailed(response);
                        return view.shoppingCartAddFailed();
                    }

                    @Override
                    public boolean dealOtherError(Resource<BookCarBean> response) {
                        super.dealOtherError(response);
                        return view.shoppingCartAddFailed();
                    }
                });
    }

    @Override
    public void refreshCarDetail(String airportCode, int flightDirection, String pickupTime, String resultId, String searchId, int platformId) {
        // Packs the six values into one RefreshOrderBean in constructor order: airport, direction,
        // pickup time, result id, search id, platform.
        RefreshOrderBean refreshBean = new RefreshOrderBean(airportCode, flightDirection, pickupTime, resultId, searchId, platformId);
        api.refreshOrder(refreshBean).observe(view.getLifecycleOwner(),
                new ObserverWithIndicator<BookCarBean>(view.getIndicatorView(), view.getNetworkErrorView()) {
                    @Override
                    public void dealSuccess(@NonNull BookCarBean data) {
                        super.dealSuccess(data);
                        view.refreshCarDetailSuccess(data);
                    }

                    @Override
                    public boolean dealFailed(Resource<BookCarBean> response) {
                        boolean shownByIndicator = super.dealFailed(response);
                        // The response's error message is handed to the view so it can show the
                        // reason. As above, the view is always called, and either true answer
                        // makes the result true.
                        return view.refreshCarDetaiFailed(response.getErrorMessage()) || shownByIndicator;
                    }

                    @Override
                    public boolean dealOtherError(Resource<BookCarBean> response) {
                        boolean shownByIndicator = super.dealOtherError(response);
                        return view.refreshCarDetaiFailed(response.getErrorMessage()) || shownByIndicator;
                    }
                });
    }
}
