/*
 * Runs a Braintree card payment. startPay either posts a saved card token directly or creates a
 * BraintreeFragment to tokenize the new card, and the resulting nonce arrives through
 * onPaymentMethodNonceCreated and is posted through callback.postExecute. When an execute result
 * carries a nonce and a pay price, requestNonce runs 3DS verification for that amount with the
 * returned client token, which yields another nonce and another round. A result with no nonce
 * counts as success. cardToken, set in startPay, later decides whether verification uses the new
 * card or the returned nonce.
 */
package com.dravoro.cashier_implementation.pay;

import android.app.Activity;
import android.text.TextUtils;

import androidx.lifecycle.ViewModelProviders;

import com.braintreepayments.api.BraintreeFragment;
import com.braintreepayments.api.Card;
import com.braintreepayments.api.ThreeDSecure;
import com.dravoro.base_platform.log.LogUtil;
import com.dravoro.cashier_implementation.model.bean.CardInfos;
import com.dravoro.cashier_implementation.model.bean.CheckoutResultBean;
import com.dravoro.cashier_implementation.model.bean.ExecuteResultBean;
import com.dravoro.cashier_implementation.model.bean.SubmitResultBean;

import app.module.cashier.viewmodel.PaymentViewModel;

public class BraintreeCreditcardPay extends PayChannel {

    /**
     * Empty for a new card; read again in requestNonce to choose which 3DS verification to run.
     */
    private String cardToken;
    private PayCallback callback;

    private PaymentViewModel viewModel;

    public BraintreeCreditcardPay(PayCallback callback) {
        this.callback = callback;
    }

    @Override
    public void startPay(Activity a) {
        super.startPay(a);
        viewModel = ViewModelProviders.of(hostActivity).get(PaymentViewModel.class);
        SubmitResultBean.NativeBean nativeBean = viewModel.getSubmitResultNativeBean();
        if (nativeBean == null) {
            LogUtil.d("log_cashier", "submit.result.action.action_details.nativeBean is empty");
            if (callback != null) {
                callback.payFailure();
            }
            return;
        }

        cardToken = nativeBean.card_token;
        if (TextUtils.isEmpty(cardToken)) {
            // A new card first needs a nonce from Braintree; with no amount, requestNonce only
            // tokenizes the card.
            requestNonce(nativeBean.client_token, null, null);
        } else {
            //已有付款方式 走付款
            payWithBraintree(null, cardToken);
        }
    }

    /**
     * Works in two modes: with an empty amount it tokenizes the new card, and with an amount it
     * runs 3DS verification. Results come back asynchronously through the fragment, and any
     * exception here reports failure and hides the progress dialog.
     */
    private void requestNonce(String clientToken, String nonce, String amount) {
        try {
            BraintreeFragment mBraintreeFragment = BraintreeFragment.newInstance(hostActivity, clientToken);

            LogUtil.d("log_cashier", "Braintree 获取 nonce");
            callback.showProgressDialog();

            if (TextUtils.isEmpty(amount)) {
                Card.tokenize(mBraintreeFragment, viewModel.getNewCreditCardBuild());
            } else {
                // During verification a new card is verified from its card builder, and a saved
                // card from the nonce the backend returned.
                if (TextUtils.isEmpty(cardToken)) {
                    // 新卡
                    ThreeDSecure.performVerification(mBraintreeFragment, viewModel.getNewCreditCardBuild(), amount);
                } else {
                    // 旧卡
                    ThreeDSecure.performVerification(mBraintreeFragment, nonce, amount);
                }
            }
        } catch (Exception e) {
            LogUtil.d("log_cashier", "Braintree 支付获取 Nonce 失败:" + e.getMessage());
            if (callback != null) {
                callback.payFailure(e.getMessage());
                callback.dismissProgressDialog();
            }
        }
    }

    @Override
    public void onPaymentMethodNonceCreated(String nonce) {
        CardInfos cardInfos = viewModel.getNewCardInfo().getValue();
        // The nonce from tokenization or verification is posted together with the new-card info
        // held in the view model.
        payWithBraintree(cardInfos, nonce);
    }

    /**
     * 执行 Braintree 支付
     *
     * @param cardInfos    新卡信息
     * @param paymentNonce 付款凭证
     */
    public void payWithBraintree(CardInfos cardInfos, String paymentNonce) {
        if (null == callback) {
            return;
        }
        // The nonce or saved token is sent as the payment credential.
        callback.postExecute(viewModel.getPaymentDetails(paymentNonce, cardInfos));
    }

    @Override
    public void onExecuteResultChanged(ExecuteResultBean.ResultBean result) {
        handleExecuteResult(result);
    }


    private void handleExecuteResult(ExecuteResultBean.ResultBean resultData) {
        if (null == resultData) {
            LogUtil.d("log_cashier", "port Execute：result is empty");
            return;
        }

        if (null == resultData.gateway_extra_info) {
            LogUtil.d("log_cashier", "Braintree 支付成功");
            return;
        }
        if (!TextUtils.equals(resultData.gateway_extra_info.type, "creditcard_braintree")) {
            LogUtil.d("log_cashier", "resultData.gateway_extra_info.type != creditcard_braintree");
            return;
        }

        if (null == resultData.gateway_extra_info.creditcard_braintree) {
            LogUtil.d("log_cashier", "port Execute：result.gateway_extra_info.creditcard_braintree is empty");
            return;
        }

        ExecuteResultBean.CreditcardBraintreeBean resultBean = resultData.gateway_extra_info.creditcard_braintree;
        String nonce = resultBean.nonce;
        String clientToken = resultBean.client_token;

        // A nonce in the result means the backend asks for 3DS verification before paying, which
        // needs the pay amount.
        if (!TextUtils.isEmpty(nonce)) {
            CheckoutResultBean.PriceInfoBean priceInfo = resultData.price_info;
            if (null == priceInfo) {
                LogUtil.d("log_cashier", "port Execute：result.price_info is empty");
                return;
            }
            if (null == priceInfo.pay_price) {
                LogUtil.d("log_cashier", "port Execute：result.price_info.price is empty");
                return;
            }
            LogUtil.d("log_cashier", "获取到 nonce 走 3DS 验证");
            // Uses the client token from this result rather than the one from the submit result.
            requestNonce(clientToken, nonce, resultData.price_info.pay_price.amount);
        } else {
            // With no nonce to verify, the execute result is treated as the finished payment.
            if (callback != null) {
                // 付款成功
                callback.paySuccess();
            }
        }
    }
}
