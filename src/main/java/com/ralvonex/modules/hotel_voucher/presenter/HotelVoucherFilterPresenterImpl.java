/*
 * Runs a filtered voucher query for the filter screen, always asking for page 1 with 10 items. The
 * LiveData of the latest request is kept so that a new filter request can cancel one still in
 * flight. A response goes to updateUI, or to showNoResults when result is null. A failure goes to
 * showLoadFailed. mIsLoading is true from the start of a query until one of the observer callbacks
 * runs.
 */
package com.ralvonex.modules.hotel_voucher.presenter;

import androidx.annotation.NonNull;

import com.dravoro.network.http.Resource;
import com.dravoro.network.livedata.CancelableWithResourceLiveData;
import com.dravoro.network.common.AbstractObserver;
import com.ralvonex.modules.hotel_voucher.base.IBaseHotelVoucherPresenter;
import com.ralvonex.modules.hotel_voucher.contract.HotelVoucherFilterContract;
import com.ralvonex.modules.hotel_voucher.model.HotelVoucherModelImpl;
import com.ralvonex.modules.hotel_voucher.model.IHotelVoucherModel;
import com.ralvonex.modules.hotel_voucher.model.bean.HotelVoucherBean;

public class HotelVoucherFilterPresenterImpl implements HotelVoucherFilterContract.IPresenter {

    private IHotelVoucherModel mModel;
    private HotelVoucherFilterContract.IView mView;
    /**
     * Read by queryByFilters to decide whether the previous request must be cancelled.
     */
    private boolean mIsLoading;
    /**
     * Replaced on every queryRaw call, so it always refers to the most recent request.
     */
    private CancelableWithResourceLiveData<HotelVoucherBean> mLiveData;

    public HotelVoucherFilterPresenterImpl(HotelVoucherFilterContract.IView view){
        this.mView = view;
        mModel = new HotelVoucherModelImpl();
    }

    @Override
    public void queryRaw(String countryId, String saleAttrs, String sort, String startDate, String endDate,
                         String priceFrom, String priceTo, String tagIds, String cityIds, int pageIndex, int pageSize) {
        // Set before the request starts, so a queryByFilters call that arrives before the response
        // cancels this request.
        mIsLoading = true;
        mLiveData = mModel.query(countryId, saleAttrs, sort, startDate, endDate, priceFrom, priceTo, tagIds, cityIds, pageIndex, pageSize);
        // The observer is bound to the view's lifecycle owner, so callbacks stop once that owner
        // is destroyed.
        mLiveData.observe(mView.getLifecycleOwner(), new AbstractObserver<HotelVoucherBean>(mView.getNetworkErrorView()) {
            @Override
            public void dealSuccess(@NonNull HotelVoucherBean response) {
                mIsLoading = false;
                if (response.result == null) {
                    mView.showNoResults();
                } else {
                    mView.updateUI(response.result);
                }
            }

            @Override
            public boolean dealFailed(Resource<HotelVoucherBean> resource) {
                mIsLoading = false;
                mView.showLoadFailed();
                return true;
            }

            @Override
            public boolean dealOtherError(Resource<HotelVoucherBean> resource) {
                mIsLoading = false;
                mView.showLoadFailed();
                return true;
            }
        });
    }

    @Override
    public void queryByFilters(IBaseHotelVoucherPresenter.Request request) {
        // mIsLoading is only true after queryRaw has assigned mLiveData, so the cancel call has a
        // request to act on.
        if (mIsLoading) {
            mLiveData.cancel();
        }
        mView.showLoading();
        if (request != null) {
            // Filter changes always restart from the first page with a page size of 10.
            queryRaw(request.countryId, request.saleAttrs, request.sort, request.startDate, request.endDate,
                    request.priceFrom, request.priceTo, request.tagIds, request.cityIds, 1, 10);
        }
    }
}
