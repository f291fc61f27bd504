/*
 * Pays with a Stripe credit card. startPay fetches the shared CashierViewModel and, if the native
 * submit result already carries a card token, forwards it straight to payWithStripe; otherwise
 * createStripeSource turns the newly entered card into a Stripe Source using the result's public
 * key and forwards the source id with the card data. payWithStripe hands the view model's payment
 * details to PayCallback.postExecute. The execute response returns through onExecuteResultChanged,
 * where handleExecuteResult either finishes with paySuccess or asks the callback to load a web
 * URL. startPay must run before the other methods because they read viewModel and activity.
 */
package com.dravoro.cashier_implementation.pay.gateway;

import android.app.Activity;
import android.text.TextUtils;

import androidx.lifecycle.ViewModelProvider;

import com.dravoro.base_platform.log.LogUtil;
import com.dravoro.cashier_implementation.common.biz.CashierBiz;
import com.dravoro.cashier_implementation.common.utils.CashierErrorReporter;
import com.dravoro.cashier_implementation.R;
import com.dravoro.cashier_implementation.model.bean.CardInfos;
import com.dravoro.cashier_implementation.model.bean.ExecuteResultBean;
import com.dravoro.cashier_implementation.model.bean.LogPaymentMessageBean;
import com.dravoro.cashier_implementation.model.bean.SubmitResultBean;
import com.dravoro.cashier_implementation.pay.PayChannel;
import com.dravoro.cashier_implementation.pay.PayCallback;
import com.dravoro.cashier_implementation.viewmodel.CashierViewModel;
import com.stripe.android.ApiResultCallback;
import com.stripe.android.Stripe;
import com.stripe.android.model.CardParams;
import com.stripe.android.model.Source;
import com.stripe.android.model.SourceParams;

import java.text.MessageFormat;

public class StripeCreditcardPay extends PayChannel {

    private PayCallback payCallback;

    private CashierViewModel viewModel;

    public StripeCreditcardPay(PayCallback payCallback) {
        this.payCallback = payCallback;
    }

    /**
     * Takes a one-time snapshot of the new-card LiveData; with no card entered it fails via
     * payFailure and never contacts Stripe.
     */
    private void createStripeSource(String publicKey) {
        final CardInfos cardData = viewModel.getNewCardInfo().getValue();
        if(cardData == null) {
            LogUtil.d("log_cashier", "mViewModel.getNewCardInfo().getValue() is empty");
            if (payCallback != null) {
                payCallback.payFailure();
            }
            return;
        }

        CardParams cardParams = new CardParams(
                cardData.getCardNumber(),
                cardData.getExpirationMonth(),
                cardData.getExpirationYear(),
                cardData.getCvv()
        );

        SourceParams sourceParams = SourceParams.createCardParams(cardParams);
        try {
            // The Stripe client is built with the publishable key from the submit result;
            // exceptions thrown while constructing it or starting createSource are caught below,
            // whereas errors of the asynchronous request arrive in onError.
            Stripe stripe = new Stripe(activity, publicKey);
            stripe.createSource(
                    sourceParams, new ApiResultCallback<Source>() {
                        @Override
                        public void onError(Exception e) {
                            LogUtil.e("log_cashier", "strip 支付获取 source 失败:" + e.getMessage());
                            if (payCallback != null) {
                                // Timestamp check failures get a localized message and are not
                                // reported; other errors pass Stripe's message to the caller and
                                // are reported.
                                if (CashierBiz.isTimeStampCheckFailed(e)) {
                                    payCallback.payFailure(activity.getString(R.string.cashier_stripe_timestamp_error_msg));
                                } else {
                                    payCallback.payFailure(e.getMessage());
                                    CashierErrorReporter.gatewaySdkError(
                                            new LogPaymentMessageBean.Builder()
                                                    .message(MessageFormat.format("获取新卡 source 回调异常；错误信息:{0}", e.getMessage()))
                                                    .fileName(StripeCreditcardPay.class.getSimpleName())
                                                    .sdkType(viewModel.getSubmitResultNativeBean().sdk_type)
                                                    .build()
                                    );
                                }
                            }
                        }

                        @Override
                        public void onSuccess(Source source) {
                            // A null source is treated as a failure without a report.
                            if (source == null) {
                                if (payCallback != null) {
                                    payCallback.payFailure();
                                }
                                return;
                            }
                            // cardData is the snapshot taken before the request, so the card
                            // details sent with the source id match what was tokenized.
                            payWithStripe(source.getId(), cardData);
                        }
                    });
        } catch (Exception e) {
            LogUtil.d("log_cashier" ,e.toString());
            if (payCallback != null) {
                payCallback.payFailure(e.toString());
            }
            CashierErrorReporter.gatewaySdkError(
                    new LogPaymentMessageBean.Builder()
                            .message(MessageFormat.format("获取新卡 source 异常；错误信息:{0}", e.getMessage()))
                            .fileName(StripeCreditcardPay.class.getSimpleName())
                            .sdkType(viewModel.getSubmitResultNativeBean().sdk_type)
                            .build()
            );
        }
    }

    /**
     * A missing result, gateway_extra_info or creditcard_stripe, or a type other than exactly
     * creditcard_stripe, only logs and returns, leaving payCallback uncalled. Example: mweb_url
     * null or "" leads to paySuccess, while a non-empty URL goes to loadWebUrl.
     */
    private void handleExecuteResult(ExecuteResultBean.ResultBean result) {
        if (result == null) {
            LogUtil.d("log_cashier", "port Execute：result is empty");
            return;
        }
        if (result.gateway_extra_info == null) {
            LogUtil.d("log_cashier", "port Execute：result.gateway_extra_info is empty");
            return;
        }
        if (!TextUtils.equals(result.gateway_extra_info.type, "creditcard_stripe")) {
            LogUtil.d("log_cashier", "resultData.gateway_extra_info.type != creditcard_stripe");
            return;
        }
        if (result.gateway_extra_info.creditcard_stripe == null) {
            LogUtil.d("log_cashier", "port Execute：result.gateway_extra_info.creditcard_stripe is empty");
            return;
        }
        String mwebUrl = result.gateway_extra_info.creditcard_stripe.mweb_url;
        if (TextUtils.isEmpty(mwebUrl)) {
            payCallback.paySuccess();
        } else {
            payCallback.loadWebUrl(mwebUrl);
        }
    }

    @Override
    public void onExecuteResultChanged(ExecuteResultBean.ResultBean result) {
        handleExecuteResult(result);
    }

    /**
     * cardInfo is null when paying with a saved card token and holds the entered card when paying
     * with a fresh source.
     */
    public void payWithStripe(String sourceToken, CardInfos cardInfo) {
        if (payCallback == null) {
            return;
        }
        payCallback.postExecute(this.viewModel.getPaymentDetails(sourceToken, cardInfo));
    }

    @Override
    public void startPay(Activity activity) {
        super.startPay(activity);
        viewModel = new ViewModelProvider(this.activity).get(CashierViewModel.class);
        // A non-empty card_token means a saved card, so Stripe source creation is skipped; an
        // empty or null token creates a source from the entered card with the bean's public_key.
        final SubmitResultBean.NativeBean field = viewModel.getSubmitResultNativeBean();
        final String token = field.card_token;
        if (TextUtils.isEmpty(token)) {
            createStripeSource(field.public_key);
        } else {
            payWithStripe(token, null);
        }
    }
}
