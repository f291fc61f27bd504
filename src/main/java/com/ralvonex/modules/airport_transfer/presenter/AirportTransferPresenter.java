/*
 * getAirportTransferDetail runs under an indicator observer and chains the notice request only
 * after it succeeds, so a page that fails to load never asks for the notice. The address lookup is
 * independent and tags its result with the leg it was asked for. Every query observes on the
 * page's lifecycle owner and reports through the AirportTransferView callbacks.
 */
package com.ralvonex.modules.airport_transfer.presenter;

import androidx.annotation.NonNull;

import com.dravoro.network.common.AbstractObserver;
import com.dravoro.network.common.ObserverWithIndicator;
import com.dravoro.network.http.HttpServiceCreator;
import com.dravoro.network.http.Resource;
import com.ralvonex.modules.airport_transfer.api.AirportTransferApis;
import com.ralvonex.modules.airport_transfer.contract.AirportTransferView;
import com.ralvonex.modules.airport_transfer.model.bean.AddressPlaceDetailBean;
import com.ralvonex.modules.airport_transfer.model.bean.AirportNoticeBean;
import com.ralvonex.modules.airport_transfer.model.bean.AirportTransferBean;

/**
 * Loads the airport-transfer home page (content under the page indicator, then the optional
 * service notice) and resolves a chosen address to its coordinates.
 */
public class AirportTransferPresenter {

    private final AirportTransferView view;
    /**
     * Created per presenter when the presenter is constructed.
     */
    private final AirportTransferApis api = HttpServiceCreator.create(AirportTransferApis.class);

    public AirportTransferPresenter(AirportTransferView view) {
        this.view = view;
    }

    public void getAirportTransferDetail() {
        api.airportTransferDetail().observe(view.getLifecycleOwner(),
                new ObserverWithIndicator<AirportTransferBean>(view.getIndicatorView(), view.getNetworkErrorView()) {
                    @Override
                    public void dealSuccess(@NonNull AirportTransferBean data) {
                        // The parent call comes first, so the indicator observer handles success
                        // before the page gets the data.
                        super.dealSuccess(data);
                        view.getAirportTransferDetailSuccess(data);
                        getAirportTransferNotice();
                    }

                    @Override
                    public boolean dealFailed(Resource<AirportTransferBean> response) {
                        boolean shownByIndicator = super.dealFailed(response);
                        // The page callback sits left of ||, so it runs even when the indicator
                        // has already shown the error, and the result is true if either one
                        // handled it. Example: page false and indicator true give true, so the
                        // shared error view stays hidden.
                        return view.getAirportTransferDetailFailed() || shownByIndicator;
                    }

                    @Override
                    public boolean dealOtherError(Resource<AirportTransferBean> response) {
                        boolean shownByIndicator = super.dealOtherError(response);
                        return view.getAirportTransferDetailFailed() || shownByIndicator;
                    }
                });
    }

    private void getAirportTransferNotice() {
        api.airportTransferNotice().observe(view.getLifecycleOwner(), new AbstractObserver<AirportNoticeBean>(view.getNetworkErrorView()) {
            @Override
            public void dealSuccess(@NonNull AirportNoticeBean data) {
                view.getAirportTransferNoticeSuccess(data);
            }

            @Override
            public boolean dealFailed(Resource<AirportNoticeBean> response) {
                // Here the page decides; false lets the shared error view report the missing
                // notice.
                return view.getAirportTransferNoticeFailed();
            }

            @Override
            public boolean dealOtherError(Resource<AirportNoticeBean> response) {
                return view.getAirportTransferNoticeFailed();
            }
        });
    }

    /**
     * @param sessionToken the token of the address search that produced placeId
     * @param type         the leg (pick-up / drop-off) the address is for; handed back with the result
     */
    public void getAddressPlaceDetail(String placeId, String sessionToken, final int type) {
        // Only success is overridden, so failures take AbstractObserver's own handling.
        api.addressPlaceDetail(placeId, sessionToken).observe(view.getLifecycleOwner(),
                new AbstractObserver<AddressPlaceDetailBean>(view.getNetworkErrorView()) {
                    @Override
                    public void dealSuccess(@NonNull AddressPlaceDetailBean data) {
                        // type is handed back unchanged so the page can apply the coordinates to
                        // the leg that asked for them.
                        view.getAddressPlaceDetailSuccess(data, type);
                    }
                });
    }
}
