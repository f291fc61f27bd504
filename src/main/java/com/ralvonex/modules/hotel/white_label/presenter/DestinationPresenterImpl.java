/*
 * Sends each keyword search to the white-label API and reports the outcome to the view: it shows
 * the searching indicator first, then either the suggestions or the failure. The pending field
 * holds the request still loading, so each new query can cancel it. Every callback clears pending
 * only if it still refers to its own request.
 */
package com.ralvonex.modules.hotel.white_label.presenter;

import androidx.annotation.NonNull;

import com.dravoro.network.common.AbstractObserver;
import com.dravoro.network.http.HttpServiceCreator;
import com.dravoro.network.http.Resource;
import com.dravoro.network.livedata.CancelableWithResourceLiveData;
import com.ralvonex.modules.hotel.white_label.api.HotelWhiteLabelApi;
import com.ralvonex.modules.hotel.white_label.contract.DestinationFilterView;
import com.ralvonex.modules.hotel.white_label.contract.DestinationPresenter;
import com.ralvonex.modules.hotel.white_label.model.bean.DestinationsBean;

/**
 * Destination suggestions for the white-label filter. Only the latest keyword's answer reaches the
 * view: a new query cancels the one still loading.
 */
public class DestinationPresenterImpl implements DestinationPresenter {

    /**
     * How many suggestions one search asks for.
     */
    private static final int SUGGEST_LIMIT = 10;

    private final DestinationFilterView view;
    /**
     * The live data of the query still loading, or null when none is.
     */
    private CancelableWithResourceLiveData<DestinationsBean> pending;

    public DestinationPresenterImpl(DestinationFilterView view) {
        this.view = view;
    }

    /**
     * The supplier id is sent as the suggestion index type, so each supplier gets the areas it
     * serves.
     */
    @Override
    public void queryDestinations(String keyword, int supplierId) {
        // Cancels the earlier search so that its answer does not follow the newer one.
        if (pending != null) {
            pending.cancel();
            pending = null;
        }
        view.showSearchingIndicator();
        final CancelableWithResourceLiveData<DestinationsBean> liveData =
                HttpServiceCreator.create(HotelWhiteLabelApi.class).queryDestinations(keyword, supplierId, SUGGEST_LIMIT);
        pending = liveData;
        // Observed with the view's lifecycle owner, and the view's network error view is handed to
        // the observer.
        liveData.observe(view.getLifecycleOwner(), new AbstractObserver<DestinationsBean>(view.getNetworkErrorView()) {
            @Override
            public void dealSuccess(@NonNull DestinationsBean response) {
                // A later query may already have replaced pending. In that case it stays, so the
                // next call can still cancel it.
                if (pending == liveData) {
                    pending = null;
                }
                view.showDestinations(response.result);
            }

            @Override
            public boolean dealFailed(Resource<DestinationsBean> resource) {
                if (pending == liveData) {
                    pending = null;
                }
                // Both the failed case and the other-error case show the same failure state.
                view.showQueryDestinationsFailed();
                return true;
            }

            @Override
            public boolean dealOtherError(Resource<DestinationsBean> resource) {
                if (pending == liveData) {
                    pending = null;
                }
                view.showQueryDestinationsFailed();
                return true;
            }
        });
    }
}
