/*
 * Pays with an agreement token from the submit result: it reads the token and posts it as payment
 * details through the callback, with no card data and no follow-up rounds.
 */
package com.dravoro.cashier_implementation.pay;

import android.app.Activity;
import android.text.TextUtils;

import androidx.lifecycle.ViewModelProviders;

import com.dravoro.base_platform.log.LogUtil;
import com.dravoro.cashier_implementation.model.bean.SubmitResultBean;

import app.module.cashier.viewmodel.PaymentViewModel;

public class AntfinPay extends PayChannel {
    private PayCallback callback;
    private PaymentViewModel viewModel;

    public AntfinPay(PayCallback callback) {
        this.callback = callback;
    }

    @Override
    protected void startPay(Activity activity) {
        super.startPay(activity);
        viewModel = ViewModelProviders.of(hostActivity).get(PaymentViewModel.class);
        String agreementToken = "";
        SubmitResultBean.NativeBean nativeBean = viewModel.getSubmitResultNativeBean();
        if (nativeBean != null) {
            agreementToken = nativeBean.agreement_token;
        }

        // A missing native bean leaves the token empty, so both cases report failure here.
        if (TextUtils.isEmpty(agreementToken)) {
            LogUtil.d("log_cashier", "submit.result.action.action_details.nativeBean is empty");
            callback.payFailure();
            return;
        }

        callback.postExecute(viewModel.getPaymentDetails(agreementToken, null));
    }

}
