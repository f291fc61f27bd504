/*
 * Fetches captcha settings for a business type from the register model, sending encrypted terminal
 * info along, and routes the answer to the view. A progress dialog shows while the request loads.
 * On success, the view either starts GeeTest verification or goes on without it. On a failure or
 * other error, the dialog is dismissed and the view's configuration is cleared.
 */
package com.ralvonex.modules.account_module.common.presenter;

import androidx.annotation.NonNull;
import android.text.TextUtils;

import com.dravoro.network.http.Resource;
import com.ralvonex.common.AbstractObserver;
import com.ralvonex.modules.account_module.common.bean.CaptchaInitResultInfo;
import com.ralvonex.modules.account_module.register.contract.GetBehaviorVerifyConfigContract;
import com.ralvonex.modules.account_module.register.model.IRegisterModel;
import com.ralvonex.modules.account_module.register.model.RegisterModelImpl;
import com.ralvonex.service.workManager.TerminalInfoUpload;

public class GetBehaviorVerifyConfigPresenterImpl implements GetBehaviorVerifyConfigContract.IPresenter {

    private GetBehaviorVerifyConfigContract.IView mView;
    private IRegisterModel mRegisterModel;

    public GetBehaviorVerifyConfigPresenterImpl(GetBehaviorVerifyConfigContract.IView view) {
        mRegisterModel = new RegisterModelImpl();
        mView = view;
    }

    @Override
    public void getBehaviorVerifyConfiguration(String bizType) {
        mRegisterModel.captchaInit(TerminalInfoUpload.getEncryptedTerminalInfo(), bizType).observe(mView.getLifecycleOwner(), new AbstractObserver<CaptchaInitResultInfo>(mView.getNetworkErrorView()) {
            @Override
            public void dealLoading() {
                mView.getLoadProgressView().showProgressDialog();
            }

            @Override
            public void dealSuccess(@NonNull CaptchaInitResultInfo bean) {
                super.dealSuccess(bean);
                // With a null result, neither triggerBehaviorVerify nor doNextWithNoVerify is
                // called.
                if (bean.result != null) {
                    // Verification starts only when all three hold: a captcha is needed, the type
                    // is exactly "geetest", and GeeTest data is present. For example, need_captcha
                    // true with type "other" goes to doNextWithNoVerify.
                    if (bean.result.need_captcha && "geetest".equals(bean.result.captcha_type) && bean.result.geetest != null) {
                        //开启行为验证
                        mView.triggerBehaviorVerify(bean);
                    } else {
                        mView.doNextWithNoVerify(bean);
                    }
                }
            }

            @Override
            public boolean dealFailed(Resource<CaptchaInitResultInfo> resource) {
                // Dismissing the dialog and clearing come before returning false, the same as on
                // the other-error path.
                mView.getLoadProgressView().dismissProgressDialog();
                mView.clearConfiguration();
                return false;
            }

            @Override
            public boolean dealOtherError(Resource<CaptchaInitResultInfo> resource) {
                mView.getLoadProgressView().dismissProgressDialog();
                mView.clearConfiguration();
                // Returns true only after showing a non-empty error message; an empty or null
                // message returns false.
                if (!TextUtils.isEmpty(resource.getErrorMessage())) {
                    mView.displaySnackBarMessage(resource.getErrorMessage());
                    return true;
                }
                return false;
            }
        });
    }
}
