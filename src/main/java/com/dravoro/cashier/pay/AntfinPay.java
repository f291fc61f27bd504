/*
 * Pays through an agreement token. startPay reads the submit result's native block from the
 * activity-scoped view model and fails at once if the block or its agreement_token is missing.
 * Otherwise the token becomes the payment details, with no card info, and is posted through
 * payCallback.postExecute.
 */
package com.dravoro.cashier.pay;

import android.app.Activity;
import android.text.TextUtils;

import androidx.lifecycle.ViewModelProviders;

import com.dravoro.base_platform.log.LogUtil;
import com.dravoro.cashier.model.bean.SubmitResultBean;
import com.dravoro.cashier.model.entity.ExecuteEntity;

import app.core.cashier.viewmodel.CashierViewModel;

public class AntfinPay extends PayChannel {

    private PayCallback payCallback;
    private CashierViewModel viewModel;

    public AntfinPay(PayCallback callback) {
        this.payCallback = callback;
    }

    @Override
    protected void startPay(Activity activity) {

        // Must run before the lookup below, which reads this.activity.
        super.startPay(activity);

        viewModel = ViewModelProviders.of(this.activity).get(CashierViewModel.class);

        SubmitResultBean.NativeBean nativeBean = viewModel.getSubmitResultNativeBean();

        if (nativeBean == null || TextUtils.isEmpty(nativeBean.agreement_token)) {
            LogUtil.d("log_cashier", "submit.result.action.action_details.nativeBean is empty");
            payCallback.payFailure();
            return;
        }
        ExecuteEntity.PaymentDetailsBean bean = viewModel.getPaymentDetails(nativeBean.agreement_token, null);
        payCallback.postExecute(bean);
    }
}
