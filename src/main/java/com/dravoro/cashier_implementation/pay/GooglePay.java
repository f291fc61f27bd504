/*
 * Runs a Google Pay card payment for the cashier. startPay reads the submit result (a native bean
 * holding the merchant account, plus price info) from a PaymentViewModel obtained for
 * hostActivity, builds a Google Pay API v2 PaymentDataRequest JSON, and hands loadPaymentData to
 * AutoResolveHelper, which returns the outcome as an activity result under
 * REQUEST_CODE_PAY_WITH_GOOGLE. onActivityResultChanged reads the request and result codes from
 * the view model and, on success, extracts the gateway token from the returned PaymentData and
 * passes payment details built from it to callback.postExecute. startPay sets account, priceInfo
 * and viewModel, and the request building and result handling read them, so startPay must run
 * first.
 */
package com.dravoro.cashier_implementation.pay;

import android.app.Activity;
import android.content.Intent;

import androidx.lifecycle.ViewModelProvider;

import com.google.android.gms.wallet.AutoResolveHelper;
import com.google.android.gms.wallet.PaymentData;
import com.google.android.gms.wallet.PaymentDataRequest;
import com.google.android.gms.wallet.PaymentsClient;
import com.google.android.gms.wallet.Wallet;
import com.google.android.gms.wallet.WalletConstants;
import com.dravoro.base_platform.log.LogUtil;
import com.dravoro.cashier_implementation.model.bean.CheckoutResultBean;
import com.dravoro.cashier_implementation.model.bean.SubmitResultBean;

import app.platform.cashier.network.env.ApiEnvironment;
import app.platform.cashier.viewmodel.PaymentViewModel;

import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * googlePay 支付类
 */
public class GooglePay extends PayChannel {

    /**
     * Arbitrarily-picked constant integer you define to track a request for payment data activity.
     */
    public static final int REQUEST_CODE_PAY_WITH_GOOGLE = 11;
    /**
     * 支付请求参数
     */
    private String account;
    /**
     * Set in startPay; its amount and currency are copied into transactionInfo.
     */
    private CheckoutResultBean.PriceBean priceInfo;
    /**
     * Obtained in startPay; onActivityResultChanged and postExecute dereference it, so they rely
     * on startPay having run.
     */
    private PaymentViewModel viewModel;
    /**
     * Created on first use by getPaymentsClient and reused afterwards.
     */
    private PaymentsClient paymentsClient;
    /**
     * 支持的卡认证方式
     */
    public static final List<String> SUPPORTED_METHODS = Arrays.asList("PAN_ONLY", "CRYPTOGRAM_3DS");
    /**
     * Receives every outcome; startPay and the activity-result paths call it without a null check,
     * while postExecute returns early when it is null.
     */
    private PayCallback callback;

    public GooglePay(PayCallback callback) {
        this.callback = callback;
    }

    /**
     * An array representing the credit card networks supported by your merchant.
     * @return An array containing the card networks supported by the merchant.
     */
    private static JSONArray getAllowedCardNetworks() {
        return new JSONArray()
                .put("AMEX")
                .put("DISCOVER")
                .put("MASTERCARD")
                .put("VISA");
    }

    /**
     * An array defining the methods of authentication supported by the merchant.
     * @return An array containing the authentication methods supported by the merchant.
     * These are `PAN_ONLY` and `CRYPTOGRAM_3DS`.
     */
    private static JSONArray getAllowedAuthMethods() {
        // Builds ["PAN_ONLY", "CRYPTOGRAM_3DS"] from the shared list.
        return new JSONArray(SUPPORTED_METHODS);
    }

    /**
     * 卡支付方式的描述对象。
     * @return Payment data for a carded payment method.
     * @throws JSONException
     */
    private static JSONObject getCardPaymentMethod() throws JSONException {
        // CARD PaymentMethod
        JSONObject cardPaymentMethod = new JSONObject();
        cardPaymentMethod.put("type", "CARD");
        JSONObject parameters = new JSONObject();
        // Yields
        // {"type":"CARD","parameters":{"allowedAuthMethods":[...],"allowedCardNetworks":["AMEX","DISCOVER","MASTERCARD","VISA"]}}.
        parameters.put("allowedAuthMethods", getAllowedAuthMethods());
        parameters.put("allowedCardNetworks", getAllowedCardNetworks());
        cardPaymentMethod.put("parameters", parameters);
        return cardPaymentMethod;
    }

    /**
     * 获取Google Pay API的基本请求。
     * @return API版本和版本子版本。
     */
    private JSONObject getBaseRequest() throws JSONException {
        // Google Pay API version 2.0, the base that getPaymentDataRequest extends.
        return new JSONObject()
                .put("apiVersion", 2)
                .put("apiVersionMinor", 0);
    }

    /**
     * 此类代表Google Pay中的可用付款方式
     */
    private JSONObject getTokenizedCardPaymentMethod() throws JSONException {
        JSONObject cardPaymentMethod = getCardPaymentMethod();
        // Adding the tokenization spec makes Google Pay return a gateway token, which
        // handlePaymentData later reads from tokenizationData.
        cardPaymentMethod.put("tokenizationSpecification", getTokenizationSpecification());
        return cardPaymentMethod;
    }

    /**
     * 代表一个付款提供者
     * @return Payment provider tokenization specification.
     * @throws JSONException
     */
    private JSONObject getTokenizationSpecification() throws JSONException {

        // Built with anonymous JSONObject subclasses whose initializers call put. account is read
        // at build time, so it carries whatever startPay last assigned.
        return new JSONObject(){
            {
                put("type", "PAYMENT_GATEWAY");
                put("parameters", new JSONObject(){
                    {
                        put("gateway", "adyen");
                        put("gatewayMerchantId", account);
                    }
                });
            }
        };
    }

    /**
     * 谷歌支付客户端
     * @return Google Pay API client.
     */
    private PaymentsClient getPaymentsClient() {
        // The environment is chosen only when the client is first created; later changes to
        // ApiEnvironment do not affect the cached client.
        if (paymentsClient == null) {
            int env;
            // The online API selects the production wallet; anything else selects the test wallet.
            if (ApiEnvironment.isOnlineApi()) {
                env = WalletConstants.ENVIRONMENT_PRODUCTION;
            } else {
                env = WalletConstants.ENVIRONMENT_TEST;
            }
            paymentsClient =
                    Wallet.getPaymentsClient(
                            hostActivity,
                            new Wallet.WalletOptions.Builder()
                                    .setEnvironment(env)
                                    .build());
        }
        return paymentsClient;
    }

    /**
     * 提供有关Google Pay事务的付款详细信息的对象。
     * @return 为Google Pay工作流包含交易信息的对象
     * @throws Exception
     */
    private JSONObject getTransactionInfo() throws Exception {
        JSONObject transactionInfo = new JSONObject();
        // priceInfo.amount is passed through as stored, with no formatting here.
        transactionInfo.put("totalPrice", priceInfo.amount);
        transactionInfo.put("currencyCode", priceInfo.currency);
        transactionInfo.put("totalPriceStatus", "FINAL");
        return transactionInfo;
    }

    /**
     * 构建 PaymentDataRequest 的 JSON 对象。
     * @return 请求参数，构建失败时返回空对象
     */
    public JSONObject getPaymentDataRequest() {
        // Any exception while building, including a null priceInfo, is swallowed and an empty
        // object is returned instead.
        try {
            JSONObject paymentDataRequest = getBaseRequest();
            paymentDataRequest.put(
                    "allowedPaymentMethods", new JSONArray().put(getTokenizedCardPaymentMethod()));
            paymentDataRequest.put("transactionInfo", getTransactionInfo());

            JSONObject shippingAddressParameters = new JSONObject();
            shippingAddressParameters.put("phoneNumberRequired", true);

            paymentDataRequest.put("shippingAddressParameters", shippingAddressParameters);
            return paymentDataRequest;
        } catch (Exception e) {
            return new JSONObject();
        }
    }

    /**
     * 开始GooglePay流程向用户询问付款信息。
     */
    private void startGooglePay() {
        try {
            // A request that failed to build arrives as "{}"; whether fromJson returns null or
            // throws on it, the flow ends in payFailure.
            JSONObject paymentDataRequestJson = getPaymentDataRequest();
            PaymentDataRequest request =
                    PaymentDataRequest.fromJson(paymentDataRequestJson.toString());
            if (null != request) {
                // Since loadPaymentData may show the UI asking the user to select a payment method, we use
                // AutoResolveHelper to wait for the user interacting with it. Once completed, the result
                // is delivered as an activity result with REQUEST_CODE_PAY_WITH_GOOGLE
                AutoResolveHelper.resolveTask(
                        getPaymentsClient().loadPaymentData(request),
                        hostActivity, REQUEST_CODE_PAY_WITH_GOOGLE);
            } else {
                // The null branch reports failure with no message, while the catch below passes
                // the exception message.
                callback.payFailure();
                LogUtil.d("log_cashier", "GooglePay startPay -> null != request");
            }
        } catch (Exception e) {
            LogUtil.e("log_cashier", e);
            callback.payFailure(e.getMessage());
        }
    }

    /**
     *  处理 loadPaymentData 返回的活动结果。
     */
    @Override
    public void onActivityResultChanged(Intent data) {
        // Only the intent is passed in; the request and result codes are taken from the view
        // model, which must hold the values of the same activity result.
        handleActivityResult(viewModel.getRequestCode(), viewModel.getResultCode(), data);
    }

    /**
     * 活动结果:
     * 当[REQUEST_CODE_PAY_WITH_GOOGLE]时操作活动结果
     * 是请求代码。
     */
    private void handleActivityResult(int requestCode, int resultCode, Intent data) {
       // Request codes other than REQUEST_CODE_PAY_WITH_GOOGLE fall to the empty default and are
       // ignored.
       switch (requestCode) {
            case REQUEST_CODE_PAY_WITH_GOOGLE:
                // Result codes other than these three do nothing, so the callback is not notified
                // for them.
                switch (resultCode) {
                    case Activity.RESULT_OK:
                        // Google Pay's result intent is parsed back into PaymentData for token
                        // extraction.
                        PaymentData paymentData = PaymentData.getFromIntent(data);
                        handlePaymentData(paymentData);
                        break;
                    case Activity.RESULT_CANCELED:
                        LogUtil.d("log_cashier", "Pay With Google result canceled");
                        //支付失败、关闭进度条、关闭流程页
                        callback.payFailure("payment_failure_default_message");
                        break;
                    // RESULT_ERROR is AutoResolveHelper's code for a failed resolution; the status
                    // is read from the intent only for logging.
                    case AutoResolveHelper.RESULT_ERROR:
                        LogUtil.d("log_cashier",
                                "Pay With Google 支付失败：" + AutoResolveHelper.getStatusFromIntent(data));
                        //支付失败、关闭进度条、关闭流程页
                        callback.payFailure("payment_failure_default_message");
                        break;
                }
                break;
            default:
        }
    }

    /**
     * 处理PaymentData。
     */
    private void handlePaymentData(PaymentData paymentData) {
        String json = paymentData.toJson();
        try {
            if (json != null){
                // Reads paymentMethodData.tokenizationData.token; a missing key throws
                // JSONException, which the catch turns into payFailure.
                JSONObject  paymentMethodData = new JSONObject(json).getJSONObject("paymentMethodData");
                String token = paymentMethodData.getJSONObject("tokenizationData").getString("token");
                postExecute(token);
            }else {
                //支付失败、关闭进度条、关闭流程页
                callback.payFailure("payment_failure_default_message");
            }
        } catch (Exception e) {
            LogUtil.e("log_cashier", e.toString());
            //支付失败、关闭进度条、关闭流程页
            callback.payFailure("payment_failure_default_message");
        }
    }

    /**
     * Sends the Google Pay token with no card info; returns without reporting anything when
     * callback is null.
     */
    public void postExecute(String token){

        if (callback == null){
            return;
        }
        callback.postExecute(viewModel.getPaymentDetails(token,null));
    }
    @Override
    public void startPay(Activity activity) {
        super.startPay(activity);
        // The view model is looked up from hostActivity, so it is the same PaymentViewModel
        // instance that other components scoped to that activity use; the superclass call precedes
        // every use of hostActivity.
        viewModel = new ViewModelProvider(hostActivity).get(PaymentViewModel.class);
        SubmitResultBean.NativeBean nativeBean = viewModel.getSubmitResultNativeBean();
        priceInfo = viewModel.getSubmitResultPriceInfo();

        // Both parts are required: the bean supplies the gateway merchant account and the price
        // info supplies transactionInfo.
        if (nativeBean == null || priceInfo == null){
            //支付失败、关闭进度条、关闭流程页
            callback.payFailure();
            LogUtil.d("log_cashier", "submit.result.action.action_details.nativeBean or submit.result.price_info.pay_price is empty");
            return;
        }
        // Must be assigned before startGooglePay, because getTokenizationSpecification reads it
        // while the request is built.
        account = nativeBean.account;
        startGooglePay();
    }

}
