/*
 * Submits the new password for a recovery and routes the outcome to the view. On success the view
 * is told the reset is done, and an error message from the server is shown as a snack bar. The
 * model is created in the constructor, and the view supplies the lifecycle owner, progress view
 * and network error view for each request.
 */
package com.ralvonex.modules.account_module.forget_password.presenter;

import androidx.annotation.NonNull;
import android.text.TextUtils;

import com.dravoro.network.http.Resource;
import com.dravoro.network.http.bean.BaseResponseBean;
import com.ralvonex.common.ObserverWithProgressView;
import com.ralvonex.modules.account_module.forget_password.contract.ForgetPasswordContract;
import com.ralvonex.modules.account_module.forget_password.model.ForgetPasswordModelImpl;
import com.ralvonex.modules.account_module.forget_password.model.IForgetPwdModel;

public class ForgetPasswordPresenterImpl implements ForgetPasswordContract.IPresenter {

    private ForgetPasswordContract.IView mView;

    IForgetPwdModel mModel;

    public ForgetPasswordPresenterImpl(ForgetPasswordContract.IView view) {
        mView = view;
        mModel = new ForgetPasswordModelImpl();
    }

    @Override
    public void requestResetPassword(String token, final String password, String confirm, String order_number) {
        mModel.requestResetPassword(token, password, confirm, order_number).observe(mView.getLifecycleOwner(), new ObserverWithProgressView<BaseResponseBean>(mView.getLoadProgressView(), mView.getNetworkErrorView()) {
            @Override
            public void dealSuccess(@NonNull BaseResponseBean httpResultBean) {
                super.dealSuccess(httpResultBean);
                mView.resetSuccess();
            }

            @Override
            public boolean dealOtherError(Resource<BaseResponseBean> resource) {
                // The base handler always runs first; its result is discarded and replaced by this
                // method's own.
                super.dealOtherError(resource);
                // A null or empty message is left to the base handling. The method returns true
                // only when it has shown a message itself, and false otherwise.
                if (!TextUtils.isEmpty(resource.getErrorMessage())) {
                    mView.displaySnackBarMessage(resource.getErrorMessage());
                    return true;
                }
                return false;
            }
        });
    }


}
