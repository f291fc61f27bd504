/*
 * Sends the search page's lookups (popular airports and cities, airport and address completion,
 * airline search) and forwards each result to TransferSearchView. Every method first builds its
 * ApiCall, stores it through replaceRunningCall, and only then observes it, so all four share the
 * single runningCall slot. Starting any query cancels the previous one whatever its kind, so a
 * keyword typed while the popular list loads cancels that list. Handlers go straight to the view,
 * with no superclass step and no progress view.
 */
package com.ralvonex.modules.airport_transfer.presenter;

import androidx.annotation.NonNull;

import com.dravoro.network.call.ApiCall;
import com.dravoro.network.common.AbstractObserver;
import com.dravoro.network.http.HttpServiceCreator;
import com.dravoro.network.http.Resource;
import com.ralvonex.modules.airport_transfer.api.AirportTransferApis;
import com.ralvonex.modules.airport_transfer.contract.TransferSearchView;
import com.ralvonex.modules.airport_transfer.model.bean.AddressAutoCompleteBean;
import com.ralvonex.modules.airport_transfer.model.bean.AirlineBean;
import com.ralvonex.modules.airport_transfer.model.bean.AirportAutoCompleteBean;
import com.ralvonex.modules.airport_transfer.model.bean.HotAirportAndCityBean;

/**
 * Search-as-you-type for airports, addresses and airlines, plus the popular airports list. Only
 * the newest query of the page may deliver: a new one cancels the one still running, so an older
 * answer cannot overwrite the list of a newer keyword.
 */
public class TransferSearchPresenter {

    private final TransferSearchView view;
    private final AirportTransferApis api = HttpServiceCreator.create(AirportTransferApis.class);
    /**
     * The last call started by any method of this presenter. It stays set after that call finishes
     * and is only replaced when the next call starts.
     */
    private ApiCall<?> runningCall;

    public TransferSearchPresenter(TransferSearchView view) {
        this.view = view;
    }

    /**
     * Cancels the stored call before keeping the new one; on the first query runningCall is null,
     * so only the assignment happens.
     */
    private void replaceRunningCall(ApiCall<?> call) {
        if (runningCall != null) {
            runningCall.cancel();
        }
        runningCall = call;
    }

    public void getHotAirport() {
        ApiCall<HotAirportAndCityBean> call = api.hotAirportAndCity();
        // Stored before the observer is attached, so a later query can cancel this one even before
        // it delivers.
        replaceRunningCall(call);
        call.observe(view.getLifecycleOwner(), new AbstractObserver<HotAirportAndCityBean>(view.getNetworkErrorView()) {
            @Override
            public void dealSuccess(@NonNull HotAirportAndCityBean data) {
                view.getHotAirportAndCitySuccess(data);
            }

            @Override
            public boolean dealFailed(Resource<HotAirportAndCityBean> response) {
                return view.getHotAirportAndCityFailed();
            }

            @Override
            public boolean dealOtherError(Resource<HotAirportAndCityBean> response) {
                return view.getHotAirportAndCityFailed();
            }
        });
    }

    public void autoCompleteAirport(String keyword) {
        // Each keystroke gives a new call. For example, typing "p" then "pa" cancels the "p" call
        // as soon as the "pa" call starts.
        ApiCall<AirportAutoCompleteBean> call = api.airportAutoComplete(keyword);
        replaceRunningCall(call);
        call.observe(view.getLifecycleOwner(), new AbstractObserver<AirportAutoCompleteBean>(view.getNetworkErrorView()) {
            @Override
            public void dealSuccess(@NonNull AirportAutoCompleteBean data) {
                view.autoCompleteAirportSuccess(data);
            }

            @Override
            public boolean dealFailed(Resource<AirportAutoCompleteBean> response) {
                return view.autoCompleteAirportFailed();
            }

            @Override
            public boolean dealOtherError(Resource<AirportAutoCompleteBean> response) {
                return view.autoCompleteAirportFailed();
            }
        });
    }

    /**
     * @param sessionToken groups the keystrokes of one address search with the place-detail query
     *                     that ends it
     * @param latitude     airport coordinates, so that nearby addresses rank first
     */
    public void autoCompleteAddress(String keyword, String sessionToken, String latitude, String longitude) {
        // sessionToken and both coordinates are strings passed through unchanged; this call also
        // cancels any running airport, airline or popular-list query.
        ApiCall<AddressAutoCompleteBean> call = api.addressAutoComplete(keyword, sessionToken, latitude, longitude);
        replaceRunningCall(call);
        call.observe(view.getLifecycleOwner(), new AbstractObserver<AddressAutoCompleteBean>(view.getNetworkErrorView()) {
            @Override
            public void dealSuccess(@NonNull AddressAutoCompleteBean data) {
                view.autoCompleteAddressSuccess(data);
            }

            @Override
            public boolean dealFailed(Resource<AddressAutoCompleteBean> response) {
                return view.autoCompleteAddressFailed();
            }

            @Override
            public boolean dealOtherError(Resource<AddressAutoCompleteBean> response) {
                return view.autoCompleteAddressFailed();
            }
        });
    }

    public void getAirline(String name) {
        // The airline lookup by name uses the same slot, so it also cancels a running address or
        // airport completion.
        ApiCall<AirlineBean> call = api.searchAirlines(name);
        replaceRunningCall(call);
        call.observe(view.getLifecycleOwner(), new AbstractObserver<AirlineBean>(view.getNetworkErrorView()) {
            @Override
            public void dealSuccess(@NonNull AirlineBean data) {
                view.getAirlineSuccess(data);
            }

            @Override
            public boolean dealFailed(Resource<AirlineBean> response) {
                return view.getAirlineFailed();
            }

            @Override
            public boolean dealOtherError(Resource<AirlineBean> response) {
                return view.getAirlineFailed();
            }
        });
    }
}
