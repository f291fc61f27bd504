/*
 * Runs an Adyen card payment. startPay posts the card payment details, and each execute result is
 * then dispatched by its result code to success, failure, a web page, a CUP SMS code dialog or the
 * 3DS2 SDK. For 3DS2, an IdentifyShopper result initialises the SDK and opens a transaction whose
 * device parameters are posted back. A later ChallengeShopper result runs the challenge on that
 * same stored transaction and posts its status. Every follow-up post reuses the view model's
 * new-card info and goes out through payCallback.postExecute. startPay must run first, since it
 * sets the activity and view model that the other steps read.
 */
package com.dravoro.cashier.pay;

import adyen.com.adyencse.encrypter.exception.EncrypterException;

import android.app.Activity;
import android.text.TextUtils;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ViewModelProviders;

import com.adyen.threeds2.AuthenticationRequestParameters;
import com.adyen.threeds2.ChallengeStatusReceiver;
import com.adyen.threeds2.CompletionEvent;
import com.adyen.threeds2.ProtocolErrorEvent;
import com.adyen.threeds2.RuntimeErrorEvent;
import com.adyen.threeds2.ThreeDS2Service;
import com.adyen.threeds2.Transaction;
import com.adyen.threeds2.customization.ToolbarCustomization;
import com.adyen.threeds2.customization.UiCustomization;
import com.adyen.threeds2.exception.InvalidInputException;
import com.adyen.threeds2.exception.SDKAlreadyInitializedException;
import com.adyen.threeds2.exception.SDKNotInitializedException;
import com.adyen.threeds2.exception.SDKRuntimeException;
import com.adyen.threeds2.parameters.ChallengeParameters;
import com.adyen.threeds2.parameters.ConfigParameters;
import com.adyen.threeds2.util.AdyenConfigParameters;
import com.google.gson.Gson;
import com.dravoro.base_library.views.SmsVerifyCodeDialog;
import com.dravoro.base_platform.log.LogUtil;
import com.dravoro.cashier.model.bean.CardInfos;
import com.dravoro.cashier.model.bean.ExecuteResultBean;
import com.dravoro.cashier.model.bean.SubmitResultBean;
import com.dravoro.cashier.model.entity.ExecuteEntity;

import app.core.cashier.data.time.ServerTimeManager;
import app.core.cashier.pay.adyen.AdyenResultHelper;
import app.core.cashier.viewmodel.CashierViewModel;
import app.core.common.util.ConvertUtil;

import java.util.Date;

/**
 * Adyen 信用卡支付, 包括 Adyen 3DS 1.0、Adyen 3DS 2.0, 银联 3DS 验证码 以及 Web 页面验证
 *
 * <pre>
 *     本类主要功能：
 *      1、Adyen 信用卡支付，包括新卡支付和旧卡支付
 *      2、Adyen3DS 1.0 支付
 *      3、Adyen 3DS 2.0 支付
 *      4、银联3DS 验证码输入框显示
 *      5、弹窗无法处置，剩下的交给 H5 来处理
 * </pre>
 */
public class AdyenCreditcardPay extends PayChannel {

    /**
     * A pa_request with this value marks a CUP 3DS redirect that is answered with an SMS code in a
     * native dialog instead of a web page.
     */
    public static final String UNIT_PAY_CUP_SMS_VERIFY
            = "CUPSecurePlus-CollectSMSVerificationCode";
    /**
     * Passed to SmsVerifyCodeDialog together with the phone number.
     */
    public static final String UNION_CARD_SMS_VERIFY_CODE = "12321";

    /**
     * Receives every outcome and every execute request; it is set once, in the constructor.
     */
    private PayCallback payCallback;
    /**
     * The 3DS2 transaction is kept from IdentifyShopper until the challenge ends or the owner is
     * destroyed; each new identify closes it and replaces it.
     */
    private Transaction transaction;
    /**
     * Set in startPay; every later step reads it, so none of them may run before startPay.
     */
    private CashierViewModel viewModel;
    /**
     * Set by initThreeDS2Service so that handleIdentifyShopper can stop after a failure that has
     * already been reported through payFailure.
     */
    private boolean threeDS2InitFailed;

    public AdyenCreditcardPay(PayCallback callback) {
        this.payCallback = callback;
    }

    /**
     * Closes any 3DS2 transaction still held when the observed lifecycle reaches ON_DESTROY.
     */
    @Override
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        if (transaction != null) {
            transaction.close();
        }
    }


    /**
     * Entry point for each new execute result; the result is validated in handleExecuteResult
     * before it is dispatched.
     */
    @Override
    public void onExecuteResultChanged(ExecuteResultBean.ResultBean resultData) {
        handleExecuteResult(resultData);
    }

    /**
     * Dispatches on result_code in a fixed order, and the first match wins. For example, a
     * RedirectShopper whose pa_request equals UNIT_PAY_CUP_SMS_VERIFY opens the SMS dialog, while
     * any other pa_request hands mweb_url to loadWebUrl. An unrecognised code is logged and
     * reported as a default failure.
     */
    public void dealAdyenPayResult(ExecuteResultBean.CreditcardAdyenBean resultData) {
        String result_code = resultData.result_code;
        if (AdyenResultHelper.isAuthorised(result_code)) {
            payCallback.paySuccess();
        } else if (AdyenResultHelper.isRefused(result_code)) {
            payCallback.payFailure("Refused");
        } else if (AdyenResultHelper.isRedirectShopper(result_code)) {

            if (TextUtils.equals(UNIT_PAY_CUP_SMS_VERIFY, resultData.pa_request)) {

                //这里是银联3DS，直接显示出输入验证码的Dialog，等待用户输入验证码
                showSmsVerifyDialog(resultData.telephone_number);
            } else {
                payCallback.loadWebUrl(resultData.mweb_url);
            }

        } else if (AdyenResultHelper.isIdentifyShopper(result_code)) {
            // Identify step: device parameters are gathered and posted back, and the transaction
            // is kept for a later challenge.
            handleIdentifyShopper(resultData);
        } else if (AdyenResultHelper.isChallengeShopper(result_code)) {
            handleChallengeShopper(resultData);
        } else {
            LogUtil.d("log_cashier", "result_code No match");
            payCallback.payFailure("payment_failure_default_message");
        }
    }


    @Override
    public void startPay(Activity activity) {

        // Runs before the view model lookup, which reads this.activity.
        super.startPay(activity);

        // The view model is scoped to the activity, so it shares the submit result and new-card
        // info held there.
        viewModel = ViewModelProviders.of(this.activity).get(CashierViewModel.class);

        SubmitResultBean.NativeBean nativeBean = viewModel.getSubmitResultNativeBean();

        // Without the native action block there is neither a card token nor a public key, so the
        // payment fails at once.
        if (nativeBean == null) {
            if (payCallback != null) {
                payCallback.payFailure();
            }
            LogUtil.d("log_cashier", "submit.result.action.action_details.nativeBean is empty");
            return;
        }

        String cardToken = nativeBean.card_token;

        // An empty card_token means a new card, which is turned into a token with the returned
        // public key. Otherwise the saved card token is sent as it is, with no card info.
        if (TextUtils.isEmpty(cardToken)) {
            postNewCardExecute(nativeBean.public_key);
        } else {
            postExecuteAdyen(cardToken, null);
        }
    }

    /**
     * Builds a token for a new card from the view model's card info and the given public key, then
     * posts it together with that card info.
     */
    private void postNewCardExecute(String public_key) {
        f.a.a.b.a encrypter = new f.a.a.b.a();
        CardInfos cardInfo = viewModel.getNewCardInfo().getValue();

        // Without stored card info the payment is reported as failed.
        if (cardInfo == null) {
            LogUtil.d("log_cashier", "new card Info is empty");
            payCallback.payFailure("payment_failure_default_message");
            return;
        }

        encrypter.setNumber(cardInfo.getCardNumber());
        encrypter.setCvc(cardInfo.getCvv());
        // The month is zero-padded to two digits, so 3 becomes "03"; the year is sent as the plain
        // number.
        encrypter.setExpiryMonth(String.format("%02d", cardInfo.getExpirationMonth()));
        encrypter.setExpiryYear(String.valueOf(cardInfo.getExpirationYear()));
        // Uses the backend timestamp converted to a long, with System.currentTimeMillis() given as
        // the fallback value.
        Date generationTime = new Date(ConvertUtil.convertToLong(ServerTimeManager.getInstance().getBackendTimeStamp(),
                System.currentTimeMillis()));
        encrypter.setGenerationTime(generationTime);
        // No holder name is collected, so a fixed placeholder is set.
        encrypter.setCardHolderName("Not Provided");
        // A failure in serialize is reported as a default payment failure, and nothing is posted.
        try {
            String cardToken = encrypter.serialize(public_key);
            postExecuteAdyen(cardToken, cardInfo);
        } catch (EncrypterException e) {
            payCallback.payFailure("payment_failure_default_message");
            LogUtil.d("log_cashier", "adyen payment credit card encryption failed!" + "/n" + e.getMessage());
        }
    }

    /**
     * Sends the CUP SMS code as a 3DS1 result: md is copied from the last execute result and
     * paResponse carries the code, with no 3DS2 data attached.
     */
    @Override
    public void onVerifyUnionCardSmsCode(String code) {
        ExecuteResultBean.CreditcardAdyenBean resultData = getCreditcardAdyen();

        ExecuteEntity.ThreeDSResultBean tdsResultData = new ExecuteEntity.ThreeDSResultBean();
        tdsResultData.md = resultData.md;
        tdsResultData.paResponse = code;

        ExecuteEntity.CreditcardAdyenBean additionalData = new ExecuteEntity.CreditcardAdyenBean();
        additionalData.threeDSResult = tdsResultData;

        secondCallpostExecuteAdyen(resultData.public_key, additionalData);
    }


    /**
     * Shows the CUP SMS dialog with the phone number from the execute result.
     */
    private void showSmsVerifyDialog(String telephone_number) {
        SmsVerifyCodeDialog dialog = SmsVerifyCodeDialog.getInstance(telephone_number, UNION_CARD_SMS_VERIFY_CODE);
        dialog.show(activity.getSupportFragmentManager(), "");
    }

    /**
     * Walks the execute result, gateway_extra_info and creditcard_adyen in turn. It returns an
     * empty bean at the first missing level, so callers read null fields instead of throwing.
     */
    private ExecuteResultBean.CreditcardAdyenBean getCreditcardAdyen() {
        if (viewModel.getExecuteResult() == null) {
            return new ExecuteResultBean.CreditcardAdyenBean();
        }

        if (viewModel.getExecuteResult().getValue() == null) {
            return new ExecuteResultBean.CreditcardAdyenBean();
        }

        ExecuteResultBean.ResultBean resultBean = viewModel.getExecuteResult().getValue();
        if (resultBean.gateway_extra_info == null) {
            return new ExecuteResultBean.CreditcardAdyenBean();
        }
        if (resultBean.gateway_extra_info.creditcard_adyen == null) {
            return new ExecuteResultBean.CreditcardAdyenBean();
        }

        return ((ExecuteResultBean.ResultBean) viewModel.getExecuteResult().getValue()).gateway_extra_info.creditcard_adyen;
    }

    /**
     * First execute call: an empty ThreeDS2RequestDataBean is attached, so the request already
     * carries deviceChannel "app" while its other 3DS2 fields are null.
     */
    public void postExecuteAdyen(String token, CardInfos cardInfo) {
        ExecuteEntity.CreditcardAdyenBean additionalData = new ExecuteEntity.CreditcardAdyenBean();
        additionalData.threeDS2RequestData = new ExecuteEntity.ThreeDS2RequestDataBean();
        postExecuteAdyen(token, cardInfo, additionalData);
    }

    /**
     * Follow-up call after a 3DS step; card info is read again from the view model rather than
     * passed in.
     */
    public void secondCallpostExecuteAdyen(String token, ExecuteEntity.CreditcardAdyenBean additionalData) {
        CardInfos cardInfos = viewModel.getNewCardInfo().getValue();
        postExecuteAdyen(token, cardInfos, additionalData);
    }

    /**
     * Starts from the view model's payment details for this token and card, and replaces
     * creditcard_adyen only when extra Adyen data is given. Nothing is sent if payCallback is
     * null.
     */
    public void postExecuteAdyen(String token, CardInfos cardInfo, ExecuteEntity.CreditcardAdyenBean additionalData) {
        if (payCallback == null) {
            return;
        }
        ExecuteEntity.PaymentDetailsBean bean = viewModel.getPaymentDetails(token, cardInfo);
        if (additionalData != null) {
            bean.creditcard_adyen = additionalData;
        }
        payCallback.postExecute(bean);
    }


    /**
     * 处理 Adyen IdentifyShopper 指令
     */
    private void handleIdentifyShopper(ExecuteResultBean.CreditcardAdyenBean resultData) {

        LogUtil.d("log_cashier", "\u63d0\u4ea4 Adyen Identify \u8bf7\u6c42");

        // The SDK must be initialised before createTransaction. An init failure reports
        // payFailure and ends the flow.
        initThreeDS2Service(activity,
                AdyenResultHelper.getIdentifyAdditionalData(resultData.additional_data));
        if (threeDS2InitFailed) {
            return;
        }
        // Closing the earlier transaction first keeps only one open at a time.
        if (transaction != null) {
            transaction.close();
        }
        transaction = createTransaction();

        // Creation has already called payFailure when it returns null.
        if (transaction == null) {
            LogUtil.d("log_cashier", "AdyenCreditcardPay.doAdyenIdentify3DS2() -> null == transaction");
        } else {
            // The SDK's authentication parameters are copied into the 3DS2 request data that is
            // posted back below.
            AuthenticationRequestParameters authenticationRequestParameters =
                    transaction.getAuthenticationRequestParameters();
            ExecuteEntity.ThreeDS2RequestDataBean threeDS2RequestDataBean
                    = new ExecuteEntity.ThreeDS2RequestDataBean();
            threeDS2RequestDataBean.sdkAppID = authenticationRequestParameters.getSDKAppID();
            threeDS2RequestDataBean.sdkEncData = authenticationRequestParameters.getDeviceData();
            threeDS2RequestDataBean.sdkReferenceNumber =
                    authenticationRequestParameters.getSDKReferenceNumber();
            threeDS2RequestDataBean.sdkTransId = authenticationRequestParameters.getSDKTransactionID();
            // If the key fails to parse, payFailure is reported and the request below is not
            // sent.
            try {
                // The ephemeral public key arrives as a JSON string and is parsed into its crv, x,
                // y and kty fields.
                threeDS2RequestDataBean.sdkEphemPubKey = new Gson()
                        .fromJson(authenticationRequestParameters.getSDKEphemeralPublicKey()
                                , ExecuteEntity.SdkEphemPubKey.class);
            } catch (Exception e) {
                payCallback.payFailure(e.getMessage());
                LogUtil.e("log_cashier", "\u63d0\u4ea4 Adyen Identify \u8bf7\u6c42\u53c2\u6570\u9519\u8bef:" + e.getMessage());
                return;
            }
            ExecuteEntity.CreditcardAdyenBean requestData = new ExecuteEntity.CreditcardAdyenBean();
            requestData.threeDS2RequestData = threeDS2RequestDataBean;
            // The original additional_data is echoed back along with the device data.
            requestData.additional_data = resultData.additional_data;

            secondCallpostExecuteAdyen(resultData.public_key, requestData);
        }
    }

    /**
     * 处理 Adyen ExecuteResult 返回的结果
     */
    private void handleExecuteResult(ExecuteResultBean.ResultBean resultData) {
        //空判断
        if (resultData == null) {
            LogUtil.d("log_cashier", "port Execute\uff1aresult is empty");
            return;
        }
        // None of the early returns in this method call payCallback, so the flow simply waits for
        // another result.
        ExecuteResultBean.GatewayExtraInfoBean gatewayExtraInfoBean = resultData.gateway_extra_info;
        if (gatewayExtraInfoBean == null) {
            LogUtil.d("log_cashier", "port Execute\uff1aresult.gateway_extra_info is empty");
            return;
        }
        // Results for other gateway types are ignored here, so only creditcard_adyen payloads
        // reach dealAdyenPayResult.
        if (!TextUtils.equals(gatewayExtraInfoBean.type, "creditcard_adyen")) {
            LogUtil.d("log_cashier", "resultData.gateway_extra_info.type != creditcard_adyen");
            return;
        }
        ExecuteResultBean.CreditcardAdyenBean resultData2 = resultData.gateway_extra_info.creditcard_adyen;

        if (resultData2 == null) {
            LogUtil.d("log_cashier", "port Execute\uff1aresult.gateway_extra_info.creditcard_adyen is empty");
            return;
        }
        dealAdyenPayResult(resultData2);
    }


    /**
     * 第一步 adyen 要执行的
     * 用目录服务器信息和 UI 样式初始化 Adyen 3DS2 SDK
     */
    private void initThreeDS2Service(Activity activity, AdyenResultHelper.IdentifyAdditionalData identifyAdditionalData) {
        // Reset on every call, so a failure from an earlier payment does not block this one.
        threeDS2InitFailed = false;
        try {
            // The directory server id and its public key come from the identify additional_data.
            ConfigParameters configParameters =
                    new AdyenConfigParameters.Builder(identifyAdditionalData.threeds2_threeDS2DirectoryServerInformation_directoryServerId,
                            identifyAdditionalData.threeds2_threeDS2DirectoryServerInformation_publicKey).build();


            // The toolbar, tint, border and status bar share one accent colour, and the toolbar
            // text is set to #FFFFFF.
            UiCustomization uiCustomization = new UiCustomization();
            ToolbarCustomization toolbarCustomization = new ToolbarCustomization();
            toolbarCustomization.setTextColor("#FFFFFF");
            toolbarCustomization.setBackgroundColor("#ff5722");
            uiCustomization.setToolbarCustomization(toolbarCustomization);
            uiCustomization.setTintColor("#ff5722");
            uiCustomization.setBorderColor("#ff5722");
            uiCustomization.setStatusBarColor("#ff5722");

            ThreeDS2Service.INSTANCE.initialize(activity, configParameters, null, uiCustomization);
        } catch (InvalidInputException e) {
            // Invalid directory server data marks init as failed and reports the exception text.
            threeDS2InitFailed = true;
            payCallback.payFailure(e.toString());
        } catch (SDKAlreadyInitializedException alreadyInitialized) {
            // An earlier payment left the SDK set up with its directory server and key: it is
            // released and set up again with this payment's.
            try {
                ThreeDS2Service.INSTANCE.cleanup(activity);
            } catch (SDKNotInitializedException ignored) {
            }
            // Retried with the same data after cleanup; a cleanup that finds no initialised SDK is
            // ignored.
            initThreeDS2Service(activity, identifyAdditionalData);
        } catch (SDKRuntimeException e) {
            // An SDK runtime error is handled the same way as invalid input.
            threeDS2InitFailed = true;
            payCallback.payFailure(e.toString());
        }
    }

    /**
     * 第二步 adyen 要执行的
     * 创建 transaction 对象用于挑战
     * createTransaction 方法目前先不填写参数
     */
    private Transaction createTransaction() {
        try {
            // Both arguments are null. If the SDK is not initialised, the failure is reported here
            // and null is returned.
            return ThreeDS2Service.INSTANCE.createTransaction(null, null);
        } catch (SDKNotInitializedException e) {
            LogUtil.e("log_cashier", e);
            payCallback.payFailure(e.getMessage());
            return null;
        }
    }

    /**
     * 第三步 adyen 要执行的
     * 处理 Adyen Challenge 指令
     */
    private void handleChallengeShopper(ExecuteResultBean.CreditcardAdyenBean resultData) {
        LogUtil.d("log_cashier", "\u63d0\u4ea4 Adyen Challenge \u8bf7\u6c42");

        // The challenge fields are read from the same additional_data map as the identify data.
        AdyenResultHelper.ChallengeAdditionalData threeds2 = AdyenResultHelper
                .getChallengeAdditionalData(resultData.additional_data);


        ChallengeParameters challengeParameters = new ChallengeParameters();
        challengeParameters.set3DSServerTransactionID(
                threeds2.threeds2_threeDS2ResponseData_threeDSServerTransID);
        challengeParameters.setAcsRefNumber(
                threeds2.threeds2_threeDS2ResponseData_acsReferenceNumber);
        challengeParameters.setAcsSignedContent(
                threeds2.threeds2_threeDS2ResponseData_acsSignedContent);
        challengeParameters.setAcsTransactionID(
                threeds2.threeds2_threeDS2ResponseData_acsTransID);

        // The challenge relies on the transaction created during IdentifyShopper; without one, the
        // payment fails with no message.
        if (transaction == null) {
            payCallback.payFailure();
        } else {
            // Each callback ends the flow and closes the transaction. Only completed posts a
            // follow-up execute, while cancel, timeout and both error kinds report payFailure. The
            // final 10 is the timeout value handed to doChallenge.
            transaction.doChallenge(activity, challengeParameters, new ChallengeStatusReceiver() {
                @Override
                public void completed(CompletionEvent completionEvent) {

                    //第四步 adyen 要执行的
                    //处理 Adyen Complete event 指令
                    ExecuteEntity.ThreeDS2ResultBean threeds2Result = new ExecuteEntity.ThreeDS2ResultBean();
                    // The SDK's final transaction status is sent back together with the original
                    // additional_data.
                    threeds2Result.TransStatus = completionEvent.getTransactionStatus();
                    ExecuteEntity.CreditcardAdyenBean newAdditionalData = new ExecuteEntity.CreditcardAdyenBean();
                    newAdditionalData.additional_data = resultData.additional_data;
                    newAdditionalData.threeDS2Result = threeds2Result;
                    secondCallpostExecuteAdyen(resultData.public_key, newAdditionalData);
                    transaction.close();
                }

                @Override
                public void cancelled() {
                    LogUtil.d("log_cashier", "Adyen Challenge 3DS doChallenge cancelled");
                    payCallback.payFailure("payment_failure_default_message");
                    transaction.close();
                }

                @Override
                public void timedout() {
                    LogUtil.d("log_cashier", "Adyen Challenge 3DS doChallenge timedout");
                    payCallback.payFailure("payment_failure_default_message");
                    transaction.close();
                }

                @Override
                public void protocolError(ProtocolErrorEvent protocolErrorEvent) {
                    // Protocol errors report the event's toString, while runtime errors report its
                    // error message.
                    payCallback.payFailure(protocolErrorEvent.toString());
                    transaction.close();
                }

                @Override
                public void runtimeError(RuntimeErrorEvent runtimeErrorEvent) {
                    payCallback.payFailure(runtimeErrorEvent.getErrorMessage());
                    transaction.close();
                }
            }, 10);

        }
    }


}
