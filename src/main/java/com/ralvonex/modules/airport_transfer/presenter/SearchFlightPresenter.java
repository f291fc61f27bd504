/*
 * Sends one of two flight lookups to the transfer service and hands the FlightsBean, or the
 * failure, back to the search view. Each method starts a call on the api proxy, observes it with
 * the view's lifecycle owner, and passes the view's progress and network-error views to an
 * ObserverWithProgressView. Every handler calls the superclass first and then the view, so the
 * observer's own handling runs before the page reacts.
 */
package com.ralvonex.modules.airport_transfer.presenter;

import androidx.annotation.NonNull;

import com.dravoro.network.common.ObserverWithProgressView;
import com.dravoro.network.http.HttpServiceCreator;
import com.dravoro.network.http.Resource;
import com.ralvonex.modules.airport_transfer.api.AirportTransferApis;
import com.ralvonex.modules.airport_transfer.contract.TransferSearchView;
import com.ralvonex.modules.airport_transfer.model.bean.FlightsBean;

/**
 * Finds the customer's flight, by flight number (simple search) or by airline and time (advanced
 * search), with the page's progress view shown while it runs.
 */
public class SearchFlightPresenter {

    private final TransferSearchView view;
    /**
     * One service proxy per presenter, built from the AirportTransferApis interface and used by
     * both searches.
     */
    private final AirportTransferApis api = HttpServiceCreator.create(AirportTransferApis.class);

    public SearchFlightPresenter(TransferSearchView view) {
        this.view = view;
    }

    /**
     * Search by flight number; airportCode, pickupTime and journeyMinutes are passed to the api as
     * given, with no checks here.
     */
    public void getSimpleFliehtSearch(int flightDirection, String flightCode, String airportCode, String pickupTime, int journeyMinutes) {
        api.simpleSearchFlight(flightDirection, flightCode, airportCode, pickupTime, journeyMinutes)
                .observe(view.getLifecycleOwner(), new ObserverWithProgressView<FlightsBean>(view.getLoadProgressView(), view.getNetworkErrorView()) {
                    @Override
                    public void dealSuccess(@NonNull FlightsBean data) {
                        super.dealSuccess(data);
                        view.simpleFlightSearchSuccess(data);
                    }

                    @Override
                    public boolean dealFailed(Resource<FlightsBean> response) {
                        // The superclass answer is discarded, so the boolean returned to the
                        // observer is only the view's; a failed response and any other error end
                        // in the same view method.
                        super.dealFailed(response);
                        return view.simpleFlightSearchFailed();
                    }

                    @Override
                    public boolean dealOtherError(Resource<FlightsBean> response) {
                        super.dealOtherError(response);
                        return view.simpleFlightSearchFailed();
                    }
                });
    }

    /**
     * Search by airline and flight time; its results and failures go to the advanced callbacks,
     * which lets the view tell the two searches apart.
     */
    public void getAdvancedFlightSearch(int flightDirection, String airlineCode, String airportCode, String flightTime, int journeyMinutes) {
        api.advancedSearchFlight(flightDirection, airlineCode, airportCode, flightTime, journeyMinutes)
                .observe(view.getLifecycleOwner(), new ObserverWithProgressView<FlightsBean>(view.getLoadProgressView(), view.getNetworkErrorView()) {
                    @Override
                    public void dealSuccess(@NonNull FlightsBean data) {
                        super.dealSuccess(data);
                        view.advancedFlightSearchSuccess(data);
                    }

                    @Override
                    public boolean dealFailed(Resource<FlightsBean> response) {
                        super.dealFailed(response);
                        return view.advancedFlightSearchFailed();
                    }

                    @Override
                    public boolean dealOtherError(Resource<FlightsBean> response) {
                        super.dealOtherError(response);
                        return view.advancedFlightSearchFailed();
                    }
                });
    }
}
