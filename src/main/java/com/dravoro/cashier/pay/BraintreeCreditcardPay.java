/*
 * Pays by credit card through Braintree. startPay reads the submit result's native bean. With a
 * saved card token, it posts that token straight to the execute call. Otherwise it tokenizes the
 * new card through a BraintreeFragment built from the client token, and
 * onPaymentMethodNonceCreated posts the nonce it receives together with the new card details. When
 * an execute result tagged "creditcard_braintree" arrives, an empty nonce means success, while a
 * nonce plus a pay price starts 3D Secure verification. viewModel and cardToken are set in
 * startPay and read by every later callback, so startPay must run first.
 */
package com.dravoro.cashier.pay;

import android.app.Activity;
import android.text.TextUtils;

import androidx.lifecycle.ViewModelProviders;

import com.braintreepayments.api.BraintreeFragment;
import com.braintreepayments.api.Card;
import com.braintreepayments.api.ThreeDSecure;
import com.dravoro.base_platform.log.LogUtil;
import com.dravoro.cashier.model.bean.CardInfos;
import com.dravoro.cashier.model.bean.CheckoutResultBean;
import com.dravoro.cashier.model.bean.ExecuteResultBean;
import com.dravoro.cashier.model.bean.SubmitResultBean;

import app.core.cashier.viewmodel.CashierViewModel;

/**
 * 信用卡 on braintree
 *
 */

public class BraintreeCreditcardPay extends PayChannel {
    /**
     * Obtained in startPay; every callback below dereferences it without a check, so they assume
     * startPay has already run.
     */
    private CashierViewModel viewModel;
    /**
     * Saved-card token from the submit result, where empty means a new card;
     * startBraintreeVerification also reads it to choose between verifying the new card build and
     * verifying the given nonce.
     */
    private String cardToken;
    private PayCallback payCallback;

    public BraintreeCreditcardPay(PayCallback payCallback) {
        this.payCallback = payCallback;
    }

    @Override
    public void onExecuteResultChanged(ExecuteResultBean.ResultBean resultBean) {
        handleExecuteResult(resultBean);
    }

    @Override
    public void onPaymentMethodNonceCreated(String paymentMethodNonce) {
        // 收集发送后台校验后需要的信息、校验返回后回调
        CardInfos cardInfos = viewModel.getNewCardInfo().getValue();
        // The card info is passed through as found, so it is null if the view model holds none.
        payWithBraintree(cardInfos, paymentMethodNonce);
    }

    // 把 nonce 提交给后台
    public void payWithBraintree(CardInfos cardInfos, String nonce) {
        // Without a callback there is nowhere to send the payment details, so the nonce is dropped
        // without any failure report.
        if (null == payCallback) {
            return;
        }

        // The view model turns the nonce and card info into the execute request payload; on the
        // saved-card path cardInfos is null.
        payCallback.postExecute(viewModel.getPaymentDetails(nonce, cardInfos));
    }

    @Override
    public void startPay(Activity activity) {
        super.startPay(activity);
        // Uses this.activity, which super.startPay sets only when the activity is an
        // AppCompatActivity.
        viewModel = ViewModelProviders.of(this.activity)
                .get(CashierViewModel.class);

        SubmitResultBean.NativeBean nativeBean = viewModel.getSubmitResultNativeBean();
        if (null == nativeBean) {
            LogUtil.d("log_cashier", "submit.result.action.action_details.nativeBean is empty");
            if (null != payCallback) {
                payCallback.payFailure();
            }
            return;
        }

        // For example, a null or empty token takes the new-card branch, with null nonce and null
        // amount, so only tokenization runs; a non-empty token is posted in place of a nonce.
        cardToken = nativeBean.card_token;
        if (TextUtils.isEmpty(cardToken)) {
            // 新卡支付流程，先获取 nonce
            startBraintreeVerification(nativeBean.client_token, null, null);
        } else {
            // 已有卡支付、跳过三次验证
            payWithBraintree(null, cardToken);
        }
    }

    /**
     * braintree支持的信用卡信息 ---> Nonce ---> 以及支付金额 开启 braintree 信用卡3次验证
     *
     */
    private void startBraintreeVerification(
            String clinetToken, String nonce, String amount) {
        try {
            // Any exception from creating the fragment or starting the request lands in the catch
            // below.
            BraintreeFragment dropInFrament = BraintreeFragment.newInstance(activity,
                    clinetToken);
            LogUtil.d("log_cashier", "Braintree新卡支付");

            // Shown before the asynchronous call; on an exception the catch below dismisses it.
            payCallback.showProgressDialog();
            // Worked cases: from startPay the amount is null, so the card is only tokenized; from
            // handleExecuteResult with an amount such as "10.00" and no cardToken, the new card
            // build is verified; with a cardToken, the nonce is verified instead.
            if (TextUtils.isEmpty(amount)) {// 直接发送新的卡信息,不开启三次验证
                Card.tokenize(dropInFrament,
                        viewModel.getNewCreditCardBuild());
            } else {
                if (TextUtils.isEmpty(cardToken)) {// 发送新的卡信息,开启三次验证
                    ThreeDSecure.performVerification(dropInFrament,
                            viewModel.getNewCreditCardBuild(), amount);
                } else {// 发送存在的支付源,开启三次验证
                    ThreeDSecure.performVerification(dropInFrament,
                            nonce, amount);
                }
            }
        } catch (Exception e) {
            LogUtil.d("log_cashier", "Braintree 支付获取 Nonce 失败:" + e.getMessage());
            if (null != payCallback) {
                // Failure is reported with the exception message before the dialog is closed.
                payCallback.payFailure(e.getMessage());
                payCallback.dismissProgressDialog();
            }
        }
    }

    /**
     * execute 接口后对braintree 支付信息的处理
     */
    private void handleExecuteResult(ExecuteResultBean.ResultBean resultBean) {
        // Each guard logs and returns without calling payCallback, so an incomplete result leaves
        // the payment state as it was.
        if (null == resultBean) {
            LogUtil.d("log_cashier", "port Execute：result is empty");
            return;
        }

        ExecuteResultBean.GatewayExtraInfoBean gatewayExtraInfoBean = resultBean.gateway_extra_info;
        if (null == gatewayExtraInfoBean) {
            LogUtil.d("log_cashier", "port Execute：result.gateway_extra_info is empty");
            return;
        }

        // Only results tagged creditcard_braintree are handled; any other type is logged and
        // ignored.
        if (!TextUtils.equals(gatewayExtraInfoBean.type, "creditcard_braintree")) {
            LogUtil.d("log_cashier", "resultData.gateway_extra_info.type != creditcard_braintree");
            return;
        }

        ExecuteResultBean.CreditcardBraintreeBean creditcardBraintreeBean =
                resultBean.gateway_extra_info.creditcard_braintree;
        if (null == creditcardBraintreeBean) {
            LogUtil.d("log_cashier", "port Execute：result.gateway_extra_info.creditcard_braintree "
                            + "is empty");
            return;
        }

        String nonce = creditcardBraintreeBean.nonce;
        String clinetToken = creditcardBraintreeBean.client_token;

        // An empty nonce means no verification step is required, so the payment counts as
        // successful.
        if (TextUtils.isEmpty(nonce)) {
            if (null != payCallback) {
                payCallback.paySuccess();
            }
        } else {
            CheckoutResultBean.PriceInfoBean priceInfo = resultBean.price_info;
            if (null == priceInfo) {
                LogUtil.d("log_cashier", "port Execute：result.price_info is empty");
                return;
            }
            CheckoutResultBean.PriceBean priceBeanBean = priceInfo.pay_price;
            if (null == priceBeanBean) {
                LogUtil.d("log_cashier", "port Execute：result.price_info.price is empty");
                return;
            }

            // Uses the client token from the execute result rather than the one from the submit
            // step; the pay price amount string is what gates 3D Secure in
            // startBraintreeVerification.
            startBraintreeVerification(clinetToken, nonce, priceBeanBean.amount);
        }
    }
}
