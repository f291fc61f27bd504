/*
 * Requests a card payment through Google Pay and passes the returned token to the execute call.
 * startPay takes the native bean and pay price from the view model, builds a PaymentDataRequest
 * tokenized for either Adyen or Stripe depending on sdk_type, and launches it with
 * AutoResolveHelper under a request code that records the choice. The host later delivers the
 * outcome through onActivityResultChanged, which reads the request and result codes from the view
 * model. On success an Adyen token is posted as is, while a Stripe token is parsed as JSON and
 * only its id is posted. The PaymentsClient is created once and cached.
 */
package com.dravoro.cashier.pay;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.lifecycle.ViewModelProviders;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.wallet.AutoResolveHelper;
import com.google.android.gms.wallet.CardRequirements;
import com.google.android.gms.wallet.PaymentData;
import com.google.android.gms.wallet.PaymentDataRequest;
import com.google.android.gms.wallet.PaymentMethodTokenizationParameters;
import com.google.android.gms.wallet.PaymentsClient;
import com.google.android.gms.wallet.TransactionInfo;
import com.google.android.gms.wallet.Wallet;
import com.google.android.gms.wallet.WalletConstants;
import com.dravoro.base_platform.log.LogUtil;
import com.dravoro.cashier.model.bean.CheckoutResultBean;
import com.dravoro.cashier.model.bean.SubmitResultBean;

import app.core.cashier.viewmodel.CashierViewModel;

import java.util.Arrays;

import org.json.JSONObject;

public class GooglePay extends PayChannel {
    // resolveTask 的请求码，区分 adyen 与 stripe
    public static final int REQUEST_CODE_PAY_WITH_GOOGLE_ADYEN = 11;
    /**
     * Together with the Adyen code, this lets handleActivityResult tell which gateway's token
     * format to expect.
     */
    public static final int REQUEST_CODE_PAY_WITH_GOOGLE_STRIPE = 12;
    /**
     * Created lazily by getGooglePayClient and reused on later payments.
     */
    private PaymentsClient paymentsClient;
    private PayCallback payCallback;
    private CashierViewModel viewModel;

    public GooglePay(PayCallback payCallback) {
        this.payCallback = payCallback;
    }

    /**
     * GooglePay 支付结果的回调
     */
    private void handleActivityResult(int requestCode, int resultCode,
                                     Intent data) {
        // Results carrying any other request code are ignored, so results from unrelated
        // activities pass through untouched.
        if (requestCode == REQUEST_CODE_PAY_WITH_GOOGLE_ADYEN || requestCode == REQUEST_CODE_PAY_WITH_GOOGLE_STRIPE) {
            switch (resultCode) {

                case Activity.RESULT_OK:
                    PaymentData paymentData = PaymentData.getFromIntent(data);
                    // The token's format depends on the gateway chosen in buildPaymentDataRequest.
                    String token = paymentData.getPaymentMethodToken().getToken();
                    if (requestCode == REQUEST_CODE_PAY_WITH_GOOGLE_ADYEN) {
                        postExecute(token);
                    } else {
                        try {
                            // The Stripe gateway token is JSON; for example, a token {"id":"abc"}
                            // posts "abc".
                            JSONObject tokenJSON = new JSONObject(token);
                            String id = tokenJSON.getString("id");
                            postExecute(id);
                        } catch (Exception e) {
                            // A parse error or a missing id ends as a failure carrying the
                            // exception message.
                            LogUtil.e("log_cashier", e.toString());
                            payCallback.payFailure(e.getMessage());
                        }

                    }

                    break;

                case Activity.RESULT_CANCELED:
                    LogUtil.d("log_cashier", "Pay With Google result canceled");
                    // Cancelling is reported as a failure with the same message key as the error
                    // path below.
                    payCallback.payFailure("payment_failure_default_message");
                    break;

                case AutoResolveHelper.RESULT_ERROR:
                    // The status is only logged; the caller receives the generic message key.
                    final Status status = AutoResolveHelper.getStatusFromIntent(data);
                    LogUtil.d("log_cashier", "Pay With Google 支付失败：" + status);
                    payCallback.payFailure("payment_failure_default_message");
                    break;

                // Any other result code leaves the payment state unchanged.
                default:
                    // Do nothing.
            }
        }
    }

    /**
     * 开启Google支付
     */
    private void startGooglePay(SubmitResultBean.NativeBean nativeBean,
                                CheckoutResultBean.PriceBean priceBeanBean) {
        try {
            PaymentDataRequest request = buildPaymentDataRequest(nativeBean, priceBeanBean);
            int requestCode;
            // Any sdk_type other than "googlepay_adyen", including null, takes the Stripe code;
            // buildPaymentDataRequest makes the same split, so the code always matches the
            // tokenization parameters.
            if (TextUtils.equals(nativeBean.sdk_type, "googlepay_adyen")) {
                requestCode = REQUEST_CODE_PAY_WITH_GOOGLE_ADYEN;
            } else {
                requestCode = REQUEST_CODE_PAY_WITH_GOOGLE_STRIPE;
            }

            // The result of request.build() is checked for null before launching.
            if (null != request) {
                PaymentsClient paymentsClient = getGooglePayClient(this.activity);
                // The task's outcome comes back through the activity's result with this request
                // code, which onActivityResultChanged then receives.
                AutoResolveHelper.resolveTask(paymentsClient.loadPaymentData(request),
                        this.activity,
                        requestCode);
            } else {
                payCallback.payFailure();
                LogUtil.d("log_cashier", "GooglePay startPay -> null != request");
            }
        } catch (Exception e) {
            // Any exception while building or launching the request ends as a failure carrying its
            // message.
            LogUtil.e("log_cashier", e);
            payCallback.payFailure(e.getMessage());
        }
    }

    public PaymentsClient getGooglePayClient(Context context) {
        if (paymentsClient == null) {
            // The environment is read only when the client is first created, so later config
            // changes do not affect the cached client; viewModel must already be set by startPay.
            int environment = viewModel.getCashierConfig().isOnlineApi() ? WalletConstants.ENVIRONMENT_PRODUCTION : WalletConstants.ENVIRONMENT_TEST;
            paymentsClient = Wallet.getPaymentsClient(
                    context,
                    new Wallet.WalletOptions.Builder()
                            .setEnvironment(environment)
                            .build());
        }

        return paymentsClient;
    }

    @Override
    public void onActivityResultChanged(Intent data) {
        // The request and result codes come from the view model rather than from parameters, so
        // the host must store them there before calling this.
        handleActivityResult(viewModel.getRequestCode(), viewModel.getResultCode(), data);
    }

    /**
     * 回调给 payCallback，继续执行 postExecute 请求
     */
    public void postExecute(String token) {
        // With no callback, the token is dropped.
        if (null == payCallback) {
            return;
        }

        // No card info accompanies a Google Pay token, so null is passed.
        payCallback.postExecute(viewModel.getPaymentDetails(token, null));
    }

    @Override
    public void startPay(Activity activity) {
        super.startPay(activity);

        viewModel = ViewModelProviders.of(this.activity)
                .get(CashierViewModel.class);

        SubmitResultBean.NativeBean nativeBean = viewModel.getSubmitResultNativeBean();
        CheckoutResultBean.PriceBean priceBeanBean = viewModel.getSubmitResultPriceInfo();
        // Both values are required, because the price supplies the transaction total and currency.
        if (null == nativeBean || null == priceBeanBean) {
            payCallback.payFailure();
            LogUtil.d("log_cashier", "submit.result.action.action_details.nativeBean or " +
                            "submit.result.price_info.pay_price is empty");
            return;
        }

        startGooglePay(nativeBean, priceBeanBean);
    }

    /**
     * 构建 PaymentDataRequest
     */
    private PaymentDataRequest buildPaymentDataRequest(SubmitResultBean.NativeBean qrcodeBean,
                                                       CheckoutResultBean.PriceBean priceBeanBean) {

        PaymentMethodTokenizationParameters params;
        // Adyen uses the bean's account as the gateway merchant id; Stripe uses the public key and
        // a fixed API version string.
        if (TextUtils.equals(qrcodeBean.sdk_type, "googlepay_adyen")) {
            params = PaymentMethodTokenizationParameters.newBuilder()
                    .setPaymentMethodTokenizationType(WalletConstants.PAYMENT_METHOD_TOKENIZATION_TYPE_PAYMENT_GATEWAY)
                    .addParameter("gateway", "adyen")
                    .addParameter("gatewayMerchantId", qrcodeBean.account)
                    .build();
        } else {
            params = PaymentMethodTokenizationParameters.newBuilder()
                    .setPaymentMethodTokenizationType(WalletConstants.PAYMENT_METHOD_TOKENIZATION_TYPE_PAYMENT_GATEWAY)
                    .addParameter("gateway", "stripe")
                    .addParameter("stripe:publishableKey", qrcodeBean.public_key)
                    .addParameter("stripe:version", "5.0.0")
                    .build();
        }

        // The total is marked final, with amount and currency taken as strings from the price
        // bean; both plain and tokenized cards are allowed, restricted to four card networks.
        PaymentDataRequest.Builder request =
                PaymentDataRequest.newBuilder()
                        .setTransactionInfo(
                                TransactionInfo.newBuilder()
                                        .setTotalPriceStatus(WalletConstants.TOTAL_PRICE_STATUS_FINAL)
                                        .setTotalPrice(priceBeanBean.amount)
                                        .setCurrencyCode(priceBeanBean.currency)
                                        .build())
                        .addAllowedPaymentMethod(WalletConstants.PAYMENT_METHOD_CARD)
                        .addAllowedPaymentMethod(WalletConstants.PAYMENT_METHOD_TOKENIZED_CARD)

                        .setCardRequirements(
                                CardRequirements.newBuilder()
                                        .addAllowedCardNetworks(Arrays.asList(
                                                WalletConstants.CARD_NETWORK_AMEX,
                                                WalletConstants.CARD_NETWORK_DISCOVER,
                                                WalletConstants.CARD_NETWORK_VISA,
                                                WalletConstants.CARD_NETWORK_MASTERCARD))
                                        .build());
        // The tokenization parameters are set after the builder chain, before build() is called.
        request.setPaymentMethodTokenizationParameters(params);
        return request.build();
    }
}
