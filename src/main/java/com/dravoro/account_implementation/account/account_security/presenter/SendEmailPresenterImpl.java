/*
 * Checks the address locally, then asks the security model to send the link email with the given
 * source. Success hands the address back to the page. Other errors go to the page, whose answer is
 * returned as the handled flag.
 */
package com.dravoro.account_implementation.account.account_security.presenter;

import androidx.annotation.NonNull;

import com.dravoro.account_implementation.R;
import com.dravoro.account_implementation.account.account_security.model.AccountSecurityModelImpl;
import com.dravoro.account_implementation.account.account_security.model.IAccountSecurityModel;
import com.dravoro.account_implementation.common.contract.SendEmailPresenter;
import com.ralvonex.modules.account_module.common.contract.SendEmailContract;
import com.dravoro.base_library.utils.StringUtils;
import com.dravoro.network.common.ObserverWithProgressView;
import com.dravoro.network.http.Resource;
import com.dravoro.network.http.bean.BaseResponseBean;

/**
 * Sends the email that links an email address to the logged-in account.
 */
public class SendEmailPresenterImpl implements SendEmailPresenter {
    private final SendEmailContract.IView mView;
    private final IAccountSecurityModel mModel = new AccountSecurityModelImpl();

    public SendEmailPresenterImpl(SendEmailContract.IView view) {
        mView = view;
    }

    @Override
    public void requestSendEmail(final String email, String source) {
        // An address that fails the format check shows a snackbar and sends no request, so the
        // page gets neither a success nor a failure callback.
        if (!StringUtils.isEmailCorrect(email)) {
            mView.displaySnackBarMessage(R.string.account_snack_input_valid_email);
            return;
        }
        // source is passed to the model unchanged.
        mModel.sendEmailBindEmail(email, source)
                .observe(mView.getLifecycleOwner(), new ObserverWithProgressView<BaseResponseBean>(mView.getLoadProgressView(), mView.getNetworkErrorView()) {
                    @Override
                    public void dealSuccess(@NonNull BaseResponseBean bean) {
                        super.dealSuccess(bean);
                        // email is final, so the callback hands back the exact address that was
                        // checked and sent.
                        mView.sendEmailSuccess(email);
                    }

                    @Override
                    public boolean dealOtherError(Resource<BaseResponseBean> resource) {
                        super.dealOtherError(resource);
                        return mView.sendEmailFailed(resource);
                    }
                });
    }
}
