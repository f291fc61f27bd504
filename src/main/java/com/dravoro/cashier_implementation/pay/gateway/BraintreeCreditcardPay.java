/*
 * Runs a credit card payment through the Braintree SDK for the cashier. startPay either pays with
 * a stored card token directly or asks Braintree to tokenize the new card, and each nonce received
 * goes through payWithBraintree to the callback's execute step. When an execute result carries a
 * Braintree nonce and a pay price, 3D Secure verification runs and the verified nonce is posted to
 * execute again; with no nonce the payment is reported as successful. cashierViewModel and
 * cardToken are set in startPay, so the other methods depend on it having run first.
 */
package com.dravoro.cashier_implementation.pay.gateway;

import android.app.Activity;
import android.text.TextUtils;

import androidx.lifecycle.ViewModelProvider;

import com.braintreepayments.api.BraintreeFragment;
import com.braintreepayments.api.ThreeDSecure;
import com.braintreepayments.api.interfaces.BraintreeCancelListener;
import com.braintreepayments.api.interfaces.BraintreeErrorListener;
import com.braintreepayments.api.interfaces.PaymentMethodNonceCreatedListener;
import com.braintreepayments.api.interfaces.PaymentMethodNoncesUpdatedListener;
import com.braintreepayments.api.models.PaymentMethodNonce;
import com.dravoro.base_platform.log.LogUtil;
import com.dravoro.cashier_implementation.common.utils.PaymentLogUtil;
import com.dravoro.cashier_implementation.model.bean.CardInfos;
import com.dravoro.cashier_implementation.model.bean.CheckoutResultBean;
import com.dravoro.cashier_implementation.model.bean.ExecuteResultBean;
import com.dravoro.cashier_implementation.model.bean.LogPaymentMessageBean;
import com.dravoro.cashier_implementation.model.bean.SubmitResultBean;
import com.dravoro.cashier_implementation.pay.PayCallback;
import com.dravoro.cashier_implementation.pay.PayChannel;
import com.dravoro.cashier_implementation.viewmodel.CashierViewModel;

import java.text.MessageFormat;
import java.util.Arrays;
import java.util.List;

public class BraintreeCreditcardPay extends PayChannel {

    private CashierViewModel cashierViewModel;
    private PayCallback payCallback;
    /**
     * Stored card token from the submit result; empty means a new card, which also decides what 3D
     * Secure verifies in requestNonce.
     */
    private String cardToken;

    public BraintreeCreditcardPay(PayCallback payCallback) {
        this.payCallback = payCallback;
    }

    /**
     * Add listener
     */
    private void addBraintreeListeners(BraintreeFragment braintreeFragment) {
        // Each listener forwards one Braintree outcome to this object: a created nonce, updated
        // nonces, a cancel or an error.
        braintreeFragment.addListener((PaymentMethodNonceCreatedListener) nonce -> BraintreeCreditcardPay.this.onNonceReceived(nonce));
        braintreeFragment.addListener((PaymentMethodNoncesUpdatedListener) nonces -> BraintreeCreditcardPay.this.onPaymentMethodNoncesReceived(nonces));
        braintreeFragment.addListener((BraintreeCancelListener) requestCode -> BraintreeCreditcardPay.this.onBraintreeCancel(requestCode));
        braintreeFragment.addListener((BraintreeErrorListener) error -> BraintreeCreditcardPay.this.onBraintreeError(error));
    }

    /**
     * branintree 获取 nonce
     */
    private void requestNonce(String clientToken, String nonce, String amount) {
        try {
            BraintreeFragment braintreeFragment = BraintreeFragment.newInstance(mActivity, clientToken);
            LogUtil.d("log_cashier", "Braintree 获取 nonce");
            //获取 nonce
            payCallback.showProgressDialog();

            // An empty amount is the first pass from startPay, which only tokenizes; a non-empty
            // amount comes from handleExecuteResult and triggers 3D Secure, verifying the new card
            // build when there is no card token and the server's nonce otherwise. For example, an
            // empty card_token with amount "10.00" verifies the new card for 10.00.
            if (TextUtils.isEmpty(amount)) {
                //不支持 3ds 验证，直接走 tokenize 获取 nonce
                com.braintreepayments.api.Card.tokenize(braintreeFragment, cashierViewModel.getNewCreditCardBuild());
            } else {
                if (TextUtils.isEmpty(cardToken)) {
                    ThreeDSecure.performVerification(braintreeFragment, cashierViewModel.getNewCreditCardBuild(), amount);
                } else {
                    ThreeDSecure.performVerification(braintreeFragment, nonce, amount);
                }
            }
            addBraintreeListeners(braintreeFragment);
        } catch (Exception e) {
            // Reports the failure to the callback when one exists, closes the progress dialog, and
            // logs the error with the sdk_type from the submit result.
            LogUtil.d("log_cashier", "Braintree 支付获取 Nonce 失败:" + e.getMessage());
            if (payCallback != null) {
                payCallback.payFailure(e.getMessage());
                payCallback.dismissProgressDialog();
            }

            String errorMsg = MessageFormat.format("获取 nonce 失败；错误信息:{0}", e.getMessage());
            PaymentLogUtil.gatewaySdkError(new LogPaymentMessageBean.Builder()
                    .message(errorMsg)
                    .fileName("BraintreeCreditcardPay")
                    .sdkType(cashierViewModel.getSubmitResultNativeBean().sdk_type)
                    .build());
        }
    }

    private void onNonceReceived(PaymentMethodNonce paymentMethodNonce) {
        LogUtil.d("log_cashier", "Nonce = " + paymentMethodNonce.getNonce());
        // Pairs the new card info held in the view model with the fresh nonce and sends both to
        // execute; this runs after tokenizing and again after 3D Secure.
        payWithBraintree(cashierViewModel.getNewCardInfo().getValue(), paymentMethodNonce.getNonce());
        payCallback.dismissProgressDialog();
    }

    private void onPaymentMethodNoncesReceived(List paymentMethodNonces) {
        LogUtil.d("log_cashier", "paymentMethodNonces = " + Arrays.asList(paymentMethodNonces.toArray()));
        payCallback.dismissProgressDialog();
    }

    private void onBraintreeCancel(int i) {
        LogUtil.d("log_cashier", "BraintreeCancelListener");
        // A cancel is reported as a failure with no message and logged as info rather than as an
        // SDK error.
        payCallback.payFailure();
        payCallback.dismissProgressDialog();
        PaymentLogUtil.info(new LogPaymentMessageBean.Builder()
                .message("BraintreeCancelListener requestCode = " + i)
                .fileName("BraintreeCreditcardPay")
                .build()
        );
    }

    private void onBraintreeError(Exception e) {
        LogUtil.d("log_cashier", "BraintreeErrorListener:" + e.getLocalizedMessage());
        //获取 nonce 失败
        payCallback.payFailure(e.getLocalizedMessage());
        payCallback.dismissProgressDialog();

        String errorMsg = MessageFormat.format("获取 nonce 失败回调错误；错误信息:{0}", e.getLocalizedMessage());
        PaymentLogUtil.gatewaySdkError(
                new LogPaymentMessageBean
                        .Builder()
                        .message(errorMsg)
                        .fileName("BraintreeCreditcardPay")
                        .sdkType(cashierViewModel.getSubmitResultNativeBean().sdk_type)
                        .build()
        );
    }

    /**
     * 处理 Execute 出来的数据
     */
    private void handleExecuteResult(ExecuteResultBean.ResultBean result) {
        // Each missing field ends handling after a log line with no callback; a null
        // gateway_extra_info is only logged as success and returns here.
        if (result == null) {
            LogUtil.d("log_cashier", "port Execute：result is empty");
            return;
        }
        ExecuteResultBean.GatewayExtraInfoBean gatewayExtraInfo = result.gateway_extra_info;
        if (gatewayExtraInfo == null) {
            LogUtil.d("log_cashier", "Braintree 支付成功");
            return;
        }

        // Only extra info whose type is exactly creditcard_braintree is handled by this channel.
        if (!TextUtils.equals(gatewayExtraInfo.type, "creditcard_braintree")) {
            LogUtil.d("log_cashier", "resultData.gateway_extra_info.type != creditcard_braintree");
            return;
        }
        ExecuteResultBean.CreditcardBraintreeBean creditcardBraintree = result.gateway_extra_info.creditcard_braintree;
        if (creditcardBraintree == null) {
            LogUtil.d("log_cashier", "port Execute：result.gateway_extra_info.creditcard_braintree is empty");
            return;
        }
        String nonce = creditcardBraintree.nonce;
        String clientToken = creditcardBraintree.client_token;
        // A non-empty nonce leads to 3D Secure, using the returned client token and
        // price_info.pay_price.amount as the amount; an empty nonce reports success.
        if (!TextUtils.isEmpty(nonce)) {
            CheckoutResultBean.PriceInfoBean priceInfo = result.price_info;
            if (priceInfo == null) {
                LogUtil.d("log_cashier", "port Execute：result.price_info is empty");
                return;
            }
            if (priceInfo.pay_price == null) {
                LogUtil.d("log_cashier", "port Execute：result.price_info.price is empty");
                return;
            }
            LogUtil.d("log_cashier", "获取到 nonce 走 3DS 验证");
            requestNonce(clientToken, nonce, result.price_info.pay_price.amount);
        } else {
            if (payCallback != null) {
                payCallback.paySuccess();
            }
        }
    }

    @Override
    public void onExecuteResultChanged(ExecuteResultBean.ResultBean resultData) {
        handleExecuteResult(resultData);
    }

    /**
     * 直接走 braintree
     */
    @Override
    public void startPay(Activity context) {
        super.startPay(context);
        // The view model is scoped to mActivity, so this channel gets the same instance as any
        // other code that asks that activity's ViewModelProvider.
        cashierViewModel = new ViewModelProvider(mActivity).get(CashierViewModel.class);
        SubmitResultBean.NativeBean bean = cashierViewModel.getSubmitResultNativeBean();

        cardToken = bean.card_token;
        // Example: an empty card_token starts tokenizing with client_token and no amount, so there
        // is no 3D Secure on this pass; a set card_token goes straight to execute as the nonce,
        // with no card info.
        if (TextUtils.isEmpty(cardToken)) {
            //获取 nonce
            requestNonce(bean.client_token, null, null);
        } else {
            //已获取 nonce
            payWithBraintree(null, cardToken);
        }
    }

    /**
     * Builds the payment details from the nonce and card info through the view model and hands
     * them to postExecute; nothing happens if no callback was given.
     */
    public void payWithBraintree(CardInfos payCardInfo, String nonce) {
        if (payCallback != null) {
            payCallback.postExecute(cashierViewModel.getPaymentDetails(nonce, payCardInfo));
        }
    }
}
