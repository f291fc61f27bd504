/*
 * Pays by credit card through Stripe. startPay reads the native bean from a PaymentViewModel; if
 * the bean carries a card_token, that token is sent at once, otherwise the new card held in the
 * view model becomes a Stripe card Source created with the bean's public key, and the source id is
 * sent together with the card info. Sending means passing viewModel.getPaymentDetails to
 * callback.postExecute. The execute result that comes back through onExecuteResultChanged is
 * checked for a creditcard_stripe gateway block and then either reports success or hands a 3D
 * verification URL to the callback.
 */
package com.dravoro.cashier_implementation.pay;

import android.app.Activity;
import android.text.TextUtils;

import androidx.lifecycle.ViewModelProviders;

import com.dravoro.base_platform.log.LogUtil;
import com.dravoro.cashier_implementation.model.bean.CardInfos;
import com.dravoro.cashier_implementation.model.bean.ExecuteResultBean;
import com.dravoro.cashier_implementation.model.bean.SubmitResultBean;
import com.stripe.android.ApiResultCallback;
import com.stripe.android.Stripe;
import com.stripe.android.model.CardParams;
import com.stripe.android.model.Source;
import com.stripe.android.model.SourceParams;

import com.dravoro.cashier_implementation.R;
import app.platform.cashier.network.env.ApiEnvironment;
import app.platform.cashier.viewmodel.PaymentViewModel;
import app.platform.tracking.LogClient;

/**
 * stripe 信用卡支付
 */
public class StripeCreditcardPay extends PayChannel {

    /**
     * Obtained in startPay and read by payWithStripe and createStripeSource.
     */
    private PaymentViewModel viewModel;
    private PayCallback callback;

    public StripeCreditcardPay(PayCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onExecuteResultChanged(ExecuteResultBean.ResultBean resultBean) {

        // Execute results are delivered here after postExecute has sent the payment details.
        handleExecuteResult(resultBean);
    }


    /**
     * cardInfos is null for a saved card_token and set for a newly created source; when callback
     * is null the method returns without reporting.
     */
    public void payWithStripe(String token, CardInfos cardInfos){
        if (callback == null){
            return;
        }
        callback.postExecute(viewModel.getPaymentDetails(token, cardInfos));
    }
    @Override
    public void startPay(Activity activity) {
        super.startPay(activity);

        viewModel = ViewModelProviders.of(hostActivity).get(PaymentViewModel.class);

        SubmitResultBean.NativeBean nativeBean = viewModel.getSubmitResultNativeBean();

        if (nativeBean == null){
            LogUtil.d("log_cashier", "submit.result.action.action_details.nativeBean is empty");
            if (null != callback) {
                callback.payFailure();
            }
            return;
        }

        // A null or empty card_token means no saved card, so a new Source must be created from the
        // entered card.
        String tokenToPay = nativeBean.card_token;
        if (TextUtils.isEmpty(tokenToPay)) {
            createStripeSource(nativeBean.public_key);
        }else {
            payWithStripe(tokenToPay, null);
        }
    }

    private void createStripeSource(String publishableKey) {

        // LiveData.getValue returns the current value, which is null if no card has been entered
        // yet.
        final CardInfos cardInfos = viewModel.getNewCardInfo().getValue();
        if (cardInfos == null){
            LogUtil.d("log_cashier", "mViewModel.getNewCardInfo().getValue() is empty");
            if (null != callback) {
                callback.payFailure();
            }
            return;
        }

        // The Source is built from the raw card number, expiry month and year, and CVV.
        SourceParams sourceParams = SourceParams.createCardParams(new CardParams(cardInfos.getCardNumber(),
                cardInfos.getExpirationMonth(),cardInfos.getExpirationYear(), cardInfos.getCvv()));
        // The try only covers building Stripe and starting createSource; asynchronous failures
        // arrive through onError instead.
        try {
            Stripe stripe = new Stripe(hostActivity, publishableKey);
            stripe.createSource(
                    sourceParams,
                    new ApiResultCallback<Source>() {
                        @Override
                        public void onError(Exception e) {
                            LogUtil.e("log_cashier", "strip 支付获取 source 失败:" + e.getMessage());

                            LogClient.createLog().tag("type_cashier")
                                    .data("type", "Stripe create source error")
                                    .data("message", e.getMessage())
                                    .send();
                            if (null != callback){
                                // 事件时间戳早于门户时间戳异常处理
                                if (ApiEnvironment.isTimeStampCheckFailed(e)) {
                                    callback.payFailure(hostActivity.getString(R.string.cashier_stripe_timestamp_error_msg));
                                }else {
                                    callback.payFailure(e.getMessage());
                                }
                            }
                        }

                        @Override
                        public void onSuccess(Source source) {
                            if (source != null) {
                                // Only the Source id is sent to the server, along with the card
                                // info used to create it.
                                String sourceId = source.getId();
                                payWithStripe(sourceId, cardInfos);
                            }else {
                                if (null != callback) {
                                    callback.payFailure();
                                }
                            }
                        }
                    }

            );
        }catch (Exception e) {
            LogUtil.d("log_cashier", e.toString());
            if (null != callback) {
                callback.payFailure(e.toString());
            }
        }
    }

    /**
     * Each missing or mismatched level only logs and returns, so the callback is not notified in
     * those cases.
     */
    private void handleExecuteResult(ExecuteResultBean.ResultBean resultData) {

        if (resultData == null) {
            LogUtil.d("log_cashier", "port Execute：result is empty");
            return;
        }

        if (resultData.gateway_extra_info == null) {
            LogUtil.d("log_cashier", "port Execute：result.gateway_extra_info is empty");
            return;
        }

        // Results whose gateway type is not creditcard_stripe are left alone.
        if (!TextUtils.equals(resultData.gateway_extra_info.type, "creditcard_stripe")) {
            LogUtil.d("log_cashier", "resultData.gateway_extra_info.type != creditcard_stripe");
            return;
        }

        ExecuteResultBean.CreditcardAdyenBean nativeBean = resultData.gateway_extra_info.creditcard_stripe;
        if (nativeBean == null) {
            LogUtil.d("log_cashier", "port Execute：result.gateway_extra_info.creditcard_stripe is empty");
            return;
        }

        // An empty mweb_url means no 3D verification is needed, so payment succeeds directly;
        // otherwise the URL is opened for verification.
        String mweb_url = nativeBean.mweb_url;

        // 没有 3D 验证
        if (TextUtils.isEmpty(mweb_url)) {
            callback.paySuccess();
        }else {
            // 显示 3D 验证
            callback.loadWebUrl(mweb_url);
        }
    }

}
