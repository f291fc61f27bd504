/*
 * Each query builds an API call, observes its result on the page's lifecycle owner, and forwards
 * the outcome to the page callback of the same name. Success goes to the *Success callback. A
 * failed response and any other error both go to the *Failed callback, whose boolean tells the
 * observer whether the page handled it; false leaves it to the shared network error view. Nothing
 * is cached between calls, so filtering needs the search result id the page received from the car
 * search.
 */
package com.ralvonex.modules.airport_transfer.presenter;

import androidx.annotation.NonNull;

import com.dravoro.network.common.AbstractObserver;
import com.dravoro.network.http.HttpServiceCreator;
import com.dravoro.network.http.Resource;
import com.ralvonex.modules.airport_transfer.api.AirportTransferApis;
import com.ralvonex.modules.airport_transfer.contract.AirportTransferCarView;
import com.ralvonex.modules.airport_transfer.model.bean.AirportNoticeBean;
import com.ralvonex.modules.airport_transfer.model.bean.SearchCarResultBean;
import com.ralvonex.modules.airport_transfer.model.bean.TransferBean;

/**
 * Searches the cars for a transfer, filters a finished search on the server, and loads the
 * service notice shown with the results.
 */
public class AirportTransferCarPresenter {

    private final AirportTransferCarView view;
    /**
     * One API proxy per presenter, made when the presenter is created and used by every query.
     */
    private final AirportTransferApis api = HttpServiceCreator.create(AirportTransferApis.class);

    public AirportTransferCarPresenter(AirportTransferCarView view) {
        this.view = view;
    }

    /**
     * From / to are the two ends as shown to the user (airport or address), the coordinates are the
     * address's, and the direction is the transfer type (pick-up from / drop-off to the airport).
     */
    public void getAirportTransferCarResult(TransferBean transferBean) {
        // Without a chosen airport, the code is sent as an empty string rather than null.
        String iataCode = transferBean.airportBean != null ? transferBean.airportBean.iataCode : "";
        api.airportTransferCarResult(transferBean.getDeparture(), iataCode, transferBean.passengerNum,
                        transferBean.placeId, transferBean.getDestination(), transferBean.getTravelTime(),
                        transferBean.type, transferBean.getAddressLat(), transferBean.getAddressLng())
                .observe(view.getLifecycleOwner(), new AbstractObserver<SearchCarResultBean>(view.getNetworkErrorView()) {
                    @Override
                    public void dealSuccess(@NonNull SearchCarResultBean data) {
                        view.getAirportTransferCarResultSuccess(data);
                    }

                    @Override
                    public boolean dealFailed(Resource<SearchCarResultBean> response) {
                        // Both failure paths hand the page the same response, so the callback
                        // alone does not tell a server failure apart from another error.
                        return view.getAirportTransferCarResultFailed(response);
                    }

                    @Override
                    public boolean dealOtherError(Resource<SearchCarResultBean> response) {
                        return view.getAirportTransferCarResultFailed(response);
                    }
                });
    }

    /** The notice is optional: a failure is not shown. */
    public void getAirportTransferNotice() {
        api.airportTransferNotice().observe(view.getLifecycleOwner(), new AbstractObserver<AirportNoticeBean>(view.getNetworkErrorView()) {
            @Override
            public void dealSuccess(@NonNull AirportNoticeBean data) {
                view.getAirportTransferNoticeSuccess(data);
            }

            @Override
            public boolean dealFailed(Resource<AirportNoticeBean> response) {
                // True on both paths hides the shared error view, and the page gets no callback at
                // all for a failed notice.
                return true;
            }

            @Override
            public boolean dealOtherError(Resource<AirportNoticeBean> response) {
                return true;
            }
        });
    }

    /**
     * @param transferSearchResultId id of the search to filter, from its result
     */
    public void getFilterCar(float maxPrice, float minPrice, int[] services, String transferSearchResultId) {
        // The price bounds and chosen service ids are sent as given. The server filters the
        // earlier search named by the id.
        api.filterCarResult(maxPrice, minPrice, services, transferSearchResultId)
                .observe(view.getLifecycleOwner(), new AbstractObserver<SearchCarResultBean>(view.getNetworkErrorView()) {
                    @Override
                    public void dealSuccess(@NonNull SearchCarResultBean data) {
                        view.filterCarSuccess(data);
                    }

                    @Override
                    public boolean dealFailed(Resource<SearchCarResultBean> response) {
                        // The filter callback gets no response, only the chance to claim the
                        // failure.
                        return view.filterCarFailed();
                    }

                    @Override
                    public boolean dealOtherError(Resource<SearchCarResultBean> response) {
                        return view.filterCarFailed();
                    }
                });
    }
}
