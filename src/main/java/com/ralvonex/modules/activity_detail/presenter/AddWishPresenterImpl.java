/*
 * Sends a wish list update through the detail model and keeps the view's wish state in line with
 * the result. A failure, an other error or a not-logged-in result each tell the view to set the
 * state opposite to toFavourite. Success calls addWishSuccess with toFavourite.
 */
package com.ralvonex.modules.activity_detail.presenter;

import androidx.lifecycle.LiveData;
import androidx.annotation.NonNull;

import com.dravoro.network.http.Resource;
import com.dravoro.network.http.bean.BaseResponseBean;
import com.ralvonex.bean.WishesUpdateEntity;
import com.ralvonex.common.AbstractObserver;
import com.ralvonex.modules.activity_detail.contract.AddWishContract;
import com.ralvonex.modules.activity_detail.model.ActivityDetailModelImpl;
import com.ralvonex.modules.activity_detail.model.IActivityDetailModel;

public class AddWishPresenterImpl implements AddWishContract.IPresenter{

    private final AddWishContract.IView mView;
    private IActivityDetailModel mActivityDetailModel;

    public AddWishPresenterImpl(AddWishContract.IView view) {
        this.mView = view;
        mActivityDetailModel = new ActivityDetailModelImpl();
    }

    @Override
    public void requestAddWish(final boolean toFavourite, WishesUpdateEntity wishesUpdateEntity) {
        LiveData<Resource<BaseResponseBean>> baseResponseLiveData = mActivityDetailModel.addWish(wishesUpdateEntity);
        // Only the network error view is passed, so no loading indicator is tied to this request.
        baseResponseLiveData.observe(mView.getLifecycleOwner(), new AbstractObserver<BaseResponseBean>(mView.getNetworkErrorView()) {

            // Unlike dealSuccess, the three failure overrides skip the base class method and
            // return false.
            @Override
            public boolean dealFailed(Resource<BaseResponseBean> resource) {
                // Reverts to the opposite of the requested state. For example, a request with
                // toFavourite true that fails calls changeWishStatus(false).
                mView.changeWishStatus(!toFavourite);
                return false;
            }

            @Override
            public boolean dealOtherError(Resource<BaseResponseBean> resource) {
                mView.changeWishStatus(!toFavourite);
                return false;
            }

            @Override
            public boolean dealNotLogin(Resource<BaseResponseBean> resource) {
                mView.changeWishStatus(!toFavourite);
                return false;
            }

            @Override
            public void dealSuccess(@NonNull BaseResponseBean bean) {
                super.dealSuccess(bean);
                mView.addWishSuccess(toFavourite);
            }
        });
    }
}
