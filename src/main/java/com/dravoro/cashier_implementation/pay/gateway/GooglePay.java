/*
 * Runs a Google Pay card payment for the cashier: startPay binds the activity and the shared
 * CashierViewModel, then launchPaymentRequest builds the request JSON from fixed card rules plus
 * the view model's gateway parameters and price, and hands it to a lazily created PaymentsClient.
 * The payment sheet's outcome comes back later through onActivityResultChanged, which hands the
 * intent to handleActivityResult. A successful result yields a gateway token that postExecute
 * forwards, with the view model's payment details, to the PayCallback. Cancellations, errors and
 * parse failures end in payFailure, and unexpected failures also go to CashierErrorReporter. Most
 * methods read viewModel or activity, so startPay must run first.
 */
package com.dravoro.cashier_implementation.pay.gateway;

import android.app.Activity;
import android.content.Intent;

import androidx.lifecycle.ViewModelProvider;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.wallet.AutoResolveHelper;
import com.google.android.gms.wallet.PaymentData;
import com.google.android.gms.wallet.PaymentDataRequest;
import com.google.android.gms.wallet.PaymentsClient;
import com.google.android.gms.wallet.Wallet;
import com.google.android.gms.wallet.WalletConstants;
import com.dravoro.base_platform.log.LogUtil;
import com.dravoro.cashier_implementation.common.biz.CashierBiz;
import com.dravoro.cashier_implementation.common.utils.CashierErrorReporter;
import com.dravoro.cashier_implementation.model.bean.CheckoutResultBean;
import com.dravoro.cashier_implementation.model.bean.LogPaymentMessageBean;
import com.dravoro.cashier_implementation.pay.PayChannel;
import com.dravoro.cashier_implementation.pay.PayCallback;
import com.dravoro.cashier_implementation.viewmodel.CashierViewModel;

import java.text.MessageFormat;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GooglePay extends PayChannel {

    /**
     * Authentication methods offered to Google Pay; buildAllowedAuthMethods copies this list into
     * the allowedAuthMethods JSON array.
     */
    public static final List<String> SUPPORTED_METHODS = Arrays.asList(
                    "PAN_ONLY",
                    "CRYPTOGRAM_3DS");

    /**
     * Request code handed to AutoResolveHelper.resolveTask; handleActivityResult acts only when
     * the view model reports this same code back.
     */
    public static final int REQUEST_CODE_PAY_WITH_GOOGLE = 0x0B;

    private PayCallback payCallback;

    /**
     * Null until startPay assigns it from the activity's ViewModelProvider, so every builder and
     * result handler that reads it must run after startPay.
     */
    private CashierViewModel viewModel;

    public GooglePay(PayCallback payCallback) {
        this.payCallback = payCallback;
    }

    private static JSONArray buildAllowedAuthMethods() {
        return new JSONArray(SUPPORTED_METHODS);
    }

    private static JSONArray buildAllowedCardNetworks() {
        return new JSONArray()
                .put("AMEX")
                .put("DISCOVER")
                .put("MASTERCARD")
                .put("VISA")
                .put("JCB");
    }

    /**
     * Produces {"type":"CARD","parameters":{allowedAuthMethods, allowedCardNetworks}}; the
     * tokenizationSpecification is added separately by buildTokenizedCardMethod.
     */
    private static JSONObject buildCardPaymentMethod() throws JSONException {
        JSONObject cardPaymentMethod = new JSONObject();
        cardPaymentMethod.put("type", "CARD");
        JSONObject parameters = new JSONObject();
        parameters.put("allowedAuthMethods", buildAllowedAuthMethods());
        parameters.put("allowedCardNetworks", buildAllowedCardNetworks());
        cardPaymentMethod.put("parameters", parameters);
        return cardPaymentMethod;
    }

    private JSONObject buildApiVersionInfo() throws JSONException {
        return new JSONObject()
                .put("apiVersion", 2)
                .put("apiVersionMinor", 0);
    }

    /**
     * Created on first use by getOrCreatePaymentsClient and reused afterwards, so its environment
     * is fixed at that first call.
     */
    private PaymentsClient paymentsClient;

    private JSONObject buildTokenizedCardMethod() throws JSONException {
        JSONObject paymentMethod = buildCardPaymentMethod();
        paymentMethod.put("tokenizationSpecification", buildTokenizationSpecification());
        return paymentMethod;
    }

    private PaymentsClient getOrCreatePaymentsClient() {
        if (paymentsClient == null) {
            int environment;
            // Production wallet environment when CashierBiz reports the online API, test
            // environment otherwise; the client is built with the inherited activity, which is set
            // only after startPay.
            if (CashierBiz.isOnlineApi()) {
                environment = WalletConstants.ENVIRONMENT_PRODUCTION;
            } else {
                environment = WalletConstants.ENVIRONMENT_TEST;
            }
            paymentsClient = Wallet.getPaymentsClient(activity,
                    new Wallet.WalletOptions.Builder().setEnvironment(environment).build());
        }
        return paymentsClient;
    }

    /**
     * Reads amount and currency from the submitted order's price info and marks the total FINAL; a
     * missing price bean throws here and lands in getPaymentDataRequest's catch, which yields an
     * empty request object.
     */
    private JSONObject buildTransactionInfo() throws Exception {
        JSONObject transactionInfo = new JSONObject();
        CheckoutResultBean.PriceBean priceBean = viewModel.getSubmitResultPriceInfo();
        transactionInfo.put("totalPrice", priceBean.amount);
        transactionInfo.put("currencyCode", priceBean.currency);
        transactionInfo.put("totalPriceStatus", "FINAL");
        return transactionInfo;
    }

    private JSONObject buildTokenizationSpecification() throws JSONException {
        // Double-brace initialisation: an anonymous JSONObject subclass whose initializer sets
        // type PAYMENT_GATEWAY and the gateway parameters from the submit result's native bean; a
        // JSONException from that construction propagates to getPaymentDataRequest.
        return new JSONObject() {{
            put("type", "PAYMENT_GATEWAY");
            put("parameters", new JSONObject(viewModel.getSubmitResultNativeBean().parameters));
        }};
    }

    /**
     * Extracts paymentMethodData.tokenizationData.token from the returned JSON; a null JSON string
     * fails with the default message key and is not reported.
     */
    private void handlePaymentData(PaymentData paymentData) {
        final String jsonResult = paymentData.toJson();
        if( jsonResult == null ) {
            payCallback.payFailure("payment_failure_default_message");
        } else {
            try {
                // A missing key or malformed JSON throws JSONException here, which fails the
                // payment and reports the raw JSON together with the error.
                JSONObject resultJSONObject = new JSONObject(jsonResult);
                JSONObject requestObject = resultJSONObject.getJSONObject("paymentMethodData");
                JSONObject tokenizationData = requestObject.getJSONObject("tokenizationData");
                String token = tokenizationData.getString("token");
                postExecute(token);
            } catch (Exception e) {
                LogUtil.e("log_cashier", e.toString());
                payCallback.payFailure("payment_failure_default_message");
                CashierErrorReporter.gatewaySdkError(
                        new LogPaymentMessageBean.Builder()
                                .message(MessageFormat.
                                        format("解析 token 异常；数据源:{0}，错误信息:{1}", jsonResult, e.toString()))
                                .fileName(GooglePay.class.getSimpleName())
                                .sdkType(viewModel.getSubmitResultNativeBean().sdk_type)
                                .build()
                );
            }
        }
    }

    /**
     * Only REQUEST_CODE_PAY_WITH_GOOGLE is handled, and within it only OK, cancelled and
     * RESULT_ERROR; any other code falls through without calling payCallback.
     */
    private void handleActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case REQUEST_CODE_PAY_WITH_GOOGLE: {
                switch (resultCode) {
                    case Activity.RESULT_OK:
                        PaymentData paymentData = PaymentData.getFromIntent(data);
                        handlePaymentData(paymentData);
                        break;
                    case Activity.RESULT_CANCELED:
                        LogUtil.d("log_cashier", "Pay With Google result canceled");
                        payCallback.payFailure("payment_failure_default_message");
                        break;
                    case AutoResolveHelper.RESULT_ERROR:
                        // The Status travels inside the result intent; it is both logged and
                        // reported so the failure reason is kept.
                        Status status = AutoResolveHelper.getStatusFromIntent(data);
                        LogUtil.d("log_cashier", "Pay With Google 支付失败：" + status);
                        payCallback.payFailure("payment_failure_default_message");
                        CashierErrorReporter.gatewaySdkError(
                                new LogPaymentMessageBean.Builder()
                                        .message(MessageFormat.
                                                format("支付失败,status:{0}", status))
                                        .fileName(GooglePay.class.getSimpleName())
                                        .sdkType(viewModel.getSubmitResultNativeBean().sdk_type)
                                        .build()
                        );
                        break;
                }
                break;
            }
        }
    }

    /**
     * The request JSON is turned into a string and parsed by PaymentDataRequest.fromJson; a null
     * request fails with the no-argument payFailure, while any exception fails with its message
     * and is reported.
     */
    private void launchPaymentRequest() {
        try {
            PaymentDataRequest request = PaymentDataRequest.fromJson(getPaymentDataRequest().toString());
            if (request != null) {
                Task<PaymentData> futurePaymentData = getOrCreatePaymentsClient().loadPaymentData(request);
                // resolveTask shows the Google Pay sheet and delivers its outcome to the
                // activity's onActivityResult under this request code, so the result arrives
                // asynchronously via onActivityResultChanged.
                AutoResolveHelper.resolveTask(futurePaymentData, activity, REQUEST_CODE_PAY_WITH_GOOGLE);
            } else {
                payCallback.payFailure();
                LogUtil.d("log_cashier", "GooglePay startPay -> null != request");
            }
        } catch (Exception e) {
            LogUtil.e("log_cashier", e);
            payCallback.payFailure(e.getMessage());
            CashierErrorReporter.gatewaySdkError(
                    new LogPaymentMessageBean.Builder()
                            .message(MessageFormat.
                                    format("封装支付数据异常:{0}", e.getMessage()))
                            .fileName(GooglePay.class.getSimpleName())
                            .sdkType(viewModel.getSubmitResultNativeBean().sdk_type)
                            .build()
            );
        }
    }

    /**
     * Builds the full request: API version 2.0, one tokenized CARD method, transaction info and
     * shipping-address parameters asking for a phone number. Any exception is reported and an
     * empty JSONObject is returned instead of throwing.
     */
    public JSONObject getPaymentDataRequest() {
        try {
            JSONObject paymentDataRequest = buildApiVersionInfo();

            // 支付方式，目前只支持 card
            paymentDataRequest.put(
                    "allowedPaymentMethods", new JSONArray().put(buildTokenizedCardMethod()));

            // 交易总额详情
            paymentDataRequest.put("transactionInfo", buildTransactionInfo());

            JSONObject shippingAddressParameters = new JSONObject();
            shippingAddressParameters.put("phoneNumberRequired", true);
            paymentDataRequest.put("shippingAddressParameters", shippingAddressParameters);
            return paymentDataRequest;
        } catch (Exception e) {
            CashierErrorReporter.gatewaySdkError(
                    new LogPaymentMessageBean.Builder()
                            .message(MessageFormat.
                                    format("获取描述 Google 支付表中请求的信息的对象异常:{0}", e.toString()))
                            .fileName(GooglePay.class.getSimpleName())
                            .sdkType(viewModel.getSubmitResultNativeBean().sdk_type)
                            .build()
            );
            return new JSONObject();
        }
    }

    /**
     * Request and result codes are read from the view model rather than passed in; only the result
     * intent comes from the caller.
     */
    @Override
    public void onActivityResultChanged(Intent data) {
        handleActivityResult(viewModel.getRequestCode(), viewModel.getResultCode(), data);
    }

    /**
     * Does nothing without a callback; no separate card details are passed alongside the Google
     * Pay token, so card info is null.
     */
    public void postExecute(String token) {
        if (payCallback == null) {
            return;
        }
        payCallback.postExecute(viewModel.getPaymentDetails(token, null));
    }

    /**
     * Order matters: super.startPay sets the activity used by the ViewModelProvider and
     * PaymentsClient, and the view model must exist before the request builders read it.
     */
    @Override
    public void startPay(Activity activity) {
        super.startPay(activity);
        viewModel = new ViewModelProvider(this.activity).get(CashierViewModel.class);
        launchPaymentRequest();
    }
}
