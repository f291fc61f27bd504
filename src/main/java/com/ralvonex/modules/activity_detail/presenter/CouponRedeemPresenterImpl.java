/*
 * Redeems a coupon code through the detail model and tells the view when it succeeds. The request
 * is observed with the view's progress view and network error view. Only dealSuccess is
 * overridden, so each failure is left to the base observer.
 */
package com.ralvonex.modules.activity_detail.presenter;

import androidx.lifecycle.LiveData;
import androidx.annotation.NonNull;

import com.dravoro.network.http.Resource;
import com.dravoro.network.http.bean.BaseResponseBean;
import com.ralvonex.common.ObserverWithProgressView;
import com.ralvonex.modules.activity_detail.contract.CouponRedeemContract;
import com.ralvonex.modules.activity_detail.model.ActivityDetailModelImpl;
import com.ralvonex.modules.activity_detail.model.IActivityDetailModel;

/**
 *
 * 优惠券兑换Presenter类
 *
 */
public class CouponRedeemPresenterImpl implements CouponRedeemContract.IPresenter {

    private final CouponRedeemContract.IView mView;
    /**
     * A new ActivityDetailModelImpl is built per presenter, so redeem requests share no model
     * state with the other presenters.
     */
    private IActivityDetailModel mActivityDetailModel;

    public CouponRedeemPresenterImpl(CouponRedeemContract.IView view) {
        this.mView = view;
        mActivityDetailModel = new ActivityDetailModelImpl();
    }


    @Override
    public void requestRedeem(String couponCode) {
        final LiveData<Resource<BaseResponseBean>> resourceLiveData = mActivityDetailModel.requestRedeem(couponCode);
        // The observer is tied to the view's lifecycle owner, so redeemSuccess is not called once
        // that owner is destroyed.
        resourceLiveData.observe(mView.getLifecycleOwner(), new ObserverWithProgressView<BaseResponseBean>(mView.getLoadProgressView(), mView.getNetworkErrorView()) {

            @Override
            public void dealSuccess(@NonNull BaseResponseBean bean) {
                super.dealSuccess(bean);
                // Runs after the base success handling, so the progress view has already been
                // through its success path.
                mView.redeemSuccess();
            }
        });
    }
}
