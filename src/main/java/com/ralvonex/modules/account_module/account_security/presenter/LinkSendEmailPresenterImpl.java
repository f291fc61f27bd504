/*
 * Sends the email used to link an address while signed in. The address is checked locally first.
 * Only a well-formed one reaches the account security model, whose response is observed on the
 * view's lifecycle owner, with progress and network error views handled by
 * ObserverWithProgressView.
 */
package com.ralvonex.modules.account_module.account_security.presenter;

import androidx.annotation.NonNull;

import com.dravoro.base_library.utils.StringUtils;
import com.dravoro.network.http.Resource;
import com.dravoro.network.http.bean.BaseResponseBean;
import com.ralvonex.R;
import com.ralvonex.common.ObserverWithProgressView;
import com.ralvonex.modules.account_module.account_security.model.AccountSecurityModelImpl;
import com.ralvonex.modules.account_module.account_security.model.IAccountSecurityModel;
import com.ralvonex.modules.account_module.common.contract.SendEmailContract;

/**
 * 绑定邮箱时，已登录状态，发送邮箱绑定邮件实现类
 *
 */
public class LinkSendEmailPresenterImpl implements SendEmailContract.IPresenter {
    private SendEmailContract.IView mView;
    private IAccountSecurityModel mAccountSecurityModel;

    public LinkSendEmailPresenterImpl(SendEmailContract.IView mView) {
        this.mView = mView;
        mAccountSecurityModel = new AccountSecurityModelImpl();
    }

    @Override
    public void requestSendEmail(final String emailAddress) {
        // A malformed address only shows a snackbar and returns, so no request is made and no
        // progress view appears.
        if (!StringUtils.isEmailCorrect(emailAddress)) {
            mView.displaySnackBarMessage(mView.getContext().getString(R.string.account_snack_input_valid_email));
            return;
        }
        mAccountSecurityModel.sendEmailBindEmail(emailAddress).observe(mView.getLifecycleOwner(),
                new ObserverWithProgressView<BaseResponseBean>(mView.getLoadProgressView(), mView.getNetworkErrorView()) {
                    @Override
                    public void dealSuccess(@NonNull BaseResponseBean responseBean) {
                        super.dealSuccess(responseBean);
                        // The same address given to the request, captured as final, is reported
                        // back to the view.
                        mView.sendEmailSuccess(emailAddress);
                    }

                    @Override
                    public boolean dealOtherError(Resource<BaseResponseBean> resource) {
                        // The base error handling runs first; the view's return value then becomes
                        // this method's result, unchanged.
                        super.dealOtherError(resource);
                        return mView.sendEmailFailed(resource);
                    }
                });
    }
}
