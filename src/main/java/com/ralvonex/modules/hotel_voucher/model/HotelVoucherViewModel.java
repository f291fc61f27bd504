/*
 * ViewModel that holds shared observable state for the voucher screens: the latest result, the
 * current request, a filter count, a country name and a destination-update value. Each getter
 * creates its LiveData on the first call and returns that same instance afterwards. Every observer
 * and writer using this ViewModel therefore shares one holder per value.
 */
package com.ralvonex.modules.hotel_voucher.model;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.ralvonex.modules.hotel_voucher.base.IBaseHotelVoucherPresenter;
import com.ralvonex.modules.hotel_voucher.model.bean.HotelVoucherBean;

public class HotelVoucherViewModel extends ViewModel {
    public static final String TAG = "HotelVoucherViewModel";
    private MutableLiveData<HotelVoucherBean.ResultBean> mResultData;
    private MutableLiveData<IBaseHotelVoucherPresenter.Request> mRequestData;
    private MutableLiveData<Integer> mFilterCount;
    private MutableLiveData<String> mCountryName;
    /**
     * Typed as Object, so any value can be posted, and observers cannot rely on a particular
     * payload type.
     */
    private MutableLiveData<Object> mDestinationUpdate;

    /**
     * A new holder has no value, so getValue returns null until something is posted or set.
     */
    public MutableLiveData<HotelVoucherBean.ResultBean> getResultData() {
        if (mResultData == null) {
            mResultData = new MutableLiveData<>();
        }
        return mResultData;
    }

    public MutableLiveData<IBaseHotelVoucherPresenter.Request> getRequestData() {
        if(mRequestData == null) {
            mRequestData = new MutableLiveData<>();
        }
        return mRequestData;
    }

    public MutableLiveData<Integer> getFilterCounts() {
        if (mFilterCount == null) {
            mFilterCount = new MutableLiveData<>();
        }
        return mFilterCount;
    }

    public MutableLiveData<String> getCountryName() {
        if (mCountryName == null) {
            mCountryName = new MutableLiveData<>();
        }
        return mCountryName;
    }

    public MutableLiveData<Object> getDestinationUpdate() {
        if (mDestinationUpdate == null) {
            mDestinationUpdate = new MutableLiveData<>();
        }
        return mDestinationUpdate;
    }
}
