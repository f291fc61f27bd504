/*
 * Checks the password the user typed through the model. On success it tells the view which login
 * way the check was made for. Progress and network errors go through ObserverWithProgressView, and
 * other server errors that carry a message are shown as a snack bar.
 */
package com.ralvonex.modules.account_module.account_security.presenter;

import androidx.annotation.NonNull;
import android.text.TextUtils;

import com.dravoro.network.http.Resource;
import com.dravoro.network.http.bean.BaseResponseBean;
import com.ralvonex.common.ObserverWithProgressView;
import com.ralvonex.modules.account_module.account_security.contract.LinkCheckPasswordContract;
import com.ralvonex.modules.account_module.account_security.model.AccountSecurityModelImpl;
import com.ralvonex.modules.account_module.account_security.model.IAccountSecurityModel;

public class LinkCheckPasswordPresenterImpl implements LinkCheckPasswordContract.IPresenter {

    private final LinkCheckPasswordContract.IView mView;
    private final IAccountSecurityModel mModel;

    public LinkCheckPasswordPresenterImpl(LinkCheckPasswordContract.IView view) {
        this.mView = view;
        this.mModel = new AccountSecurityModelImpl();

    }


    @Override
    public void requestCheckPassword(int logWay, int actionType, String password) {
        // The model call carries only the password; logWay is held by the callback and given back
        // to the view on success.
        mModel.verifyAccountPassword(password).observe(mView.getLifecycleOwner(), new ObserverWithProgressView<BaseResponseBean>(mView.getLoadProgressView(),mView.getNetworkErrorView()) {
            @Override
            public void dealSuccess(@NonNull BaseResponseBean data) {
                super.dealSuccess(data);
                mView.verifyAccountPasswordSuccess(logWay);
            }

            @Override
            public boolean dealOtherError(Resource<BaseResponseBean> resource) {
                super.dealOtherError(resource);
                // A null or empty message returns false without showing anything; a non-empty one
                // is shown and marks the error as handled with true.
                if (!TextUtils.isEmpty(resource.getErrorMessage())) {
                    mView.displaySnackBarMessage(resource.getErrorMessage());
                    return true;
                }
                return false;
            }
        });
    }
}
