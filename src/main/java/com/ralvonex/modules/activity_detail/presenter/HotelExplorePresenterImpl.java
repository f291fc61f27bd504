package com.ralvonex.modules.activity_detail.presenter;

import androidx.annotation.NonNull;

import com.dravoro.network.http.HttpServiceCreator;
import com.ralvonex.bean.HotelExploreBean;
import com.ralvonex.common.AbstractObserver;
import com.ralvonex.modules.activity_detail.api.HotelExploreApi;
import com.ralvonex.modules.activity_detail.contract.HotelExploreContract;

/**
 * Loads the hotel explore block. It is an optional part of the page, so a failed request shows no
 * error: the block just stays away.
 */
public class HotelExplorePresenterImpl implements HotelExploreContract.IPresenter {

    private final HotelExploreContract.IView mView;

    public HotelExplorePresenterImpl(HotelExploreContract.IView view) {
        this.mView = view;
    }

    @Override
    public void requestHotelExplore(String activityId) {
        HttpServiceCreator.create(HotelExploreApi.class).getHotelExplore(activityId)
                .observe(mView.getLifecycleOwner(), new AbstractObserver<HotelExploreBean>(null) {
                    @Override
                    public void dealSuccess(@NonNull HotelExploreBean data) {
                        mView.hotelExploreSuccess(data.getResult());
                    }
                });
    }
}
