/*
 * Runs an Adyen card payment as a series of rounds against the backend. startPay sends either a
 * saved card token or freshly encrypted card data through callback.postExecute, and each execute
 * result comes back through onExecuteResultChanged, is checked, and is dispatched on its result
 * code. Depending on that code the payment ends, loads a web page, shows an SMS code dialog, or
 * enters the 3DS 2.0 steps: performIdentify sets up the ThreeDS2 SDK and a Transaction, and
 * startChallenge later runs the challenge on that same Transaction. Each follow-up round posts a
 * new CreditcardAdyenBean through secondCallpostExecuteAdyen. viewModel is assigned in startPay,
 * so startPay must run before any other method.
 */
package com.dravoro.cashier_implementation.pay;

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
import com.dravoro.base_library.views.SmsVerifyDialog;
import com.dravoro.base_platform.log.LogUtil;
import com.dravoro.cashier_implementation.model.bean.CardInfos;
import com.dravoro.cashier_implementation.model.bean.ExecuteResultBean;
import com.dravoro.cashier_implementation.model.bean.SubmitResultBean;
import com.dravoro.cashier_implementation.model.entity.ExecuteEntity;

import security.encryption.card.builder.CardBuilder;

import app.module.platform.core.time.sync.BackendTimeManager;
import app.module.util.convert.ParamConverter;
import app.module.cashier.payment.adyen.AdyenResultUtils;
import app.module.cashier.viewmodel.PaymentViewModel;

import java.util.Date;

public class AdyenCreditcardPay extends PayChannel {

    /**
     * pa_request value that makes dealAdyenPayResult show the SMS dialog instead of loading
     * mweb_url on a redirect result.
     */
    public static final String UNIT_PAY_CUP_SMS_VERIFY = "CUPSecurePlus-CollectSMSVerificationCode";
    /**
     * Passed to SmsVerifyDialog.getInstance together with the phone number.
     */
    public static final String UNION_CARD_SMS_VERIFY_CODE = "12321";// 短信验证码

    private PayCallback callback;
    private PaymentViewModel viewModel;
    /**
     * Created in the identify step and kept so the later challenge step and onDestroy can reach
     * it.
     */
    private Transaction transaction;
    /**
     * Set by initThreeDS2 and read right after it by performIdentify; when true, the SDK error has
     * already been reported to the callback.
     */
    private boolean threeDS2InitFailed;

    public AdyenCreditcardPay(PayCallback callback) {
        this.callback = callback;
    }

    @Override
    public void startPay(Activity a) {
        super.startPay(a);
        // The view model is scoped to hostActivity, so this pay channel reads the submit result
        // and card data the rest of the cashier stored there.
        viewModel = ViewModelProviders.of(hostActivity).get(PaymentViewModel.class);
        SubmitResultBean.NativeBean nativeBean = viewModel.getSubmitResultNativeBean();
        // Without a native bean there is neither a token nor a key to pay with, so failure is
        // reported with no message.
        if (nativeBean == null) {
            if (callback != null) {
                callback.payFailure();
            }
            LogUtil.d("log_cashier", "submit.result.action.action_details.nativeBean is empty");
            return;
        }

        String cardToken = nativeBean.card_token;
        if (TextUtils.isEmpty(cardToken)) {// 未传递则加密新卡信息后请求付款
            postEncryptedCard(nativeBean.public_key);
        } else {
            // A saved card's token goes out as the card data with no new-card info; the
            // two-argument overload adds an empty 3DS2 request object.
            postExecuteAdyen(cardToken, null);
        }
    }

    @Override
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        // Releases the SDK transaction when the host lifecycle is destroyed.
        if (transaction != null) {
            transaction.close();
        }
    }

    /**
     * 结果
     */
    @Override
    public void onExecuteResultChanged(ExecuteResultBean.ResultBean result) {
        handleExecuteResult(result);
    }

    @Override
    public void onVerifyUnionCardSmsCode(String smsCode) {
        // currentAdyenBean falls back to an empty bean, so md is null when the latest execute
        // result carries no Adyen data.
        ExecuteResultBean.CreditcardAdyenBean creditcardAdyenBean = currentAdyenBean();

        ExecuteEntity.ThreeDSResultBean threeDSResultBean = new ExecuteEntity.ThreeDSResultBean();
        threeDSResultBean.md = creditcardAdyenBean.md;  // 3DS 1.0 的 MD
        threeDSResultBean.paResponse = smsCode;            // 3DS 1.0 的 PaResponse

        ExecuteEntity.CreditcardAdyenBean entityBean = new ExecuteEntity.CreditcardAdyenBean();
        entityBean.threeDSResult = threeDSResultBean;
        // The bean's public_key is passed in the cardData position of the follow-up request.
        secondCallpostExecuteAdyen(creditcardAdyenBean.public_key, entityBean);
    }


    /**
     * 加密新卡信息并执行 Adyen 支付
     */
    private void postEncryptedCard(String publicKey) {
        // 加密(保证网络传输中卡信息安全)
        CardBuilder cb = new CardBuilder();
        // 获取新卡信息
        CardInfos cardInfos = viewModel.getNewCardInfo().getValue();
        // Without card info the payment is reported as failed and the flow stops.
        if (null == cardInfos) {
            LogUtil.d("log_cashier", "new card Info is empty");
            callback.payFailure("payment_failure_default_message");
            return;
        }

        cb.setNumber(cardInfos.getCardNumber());
        cb.setCvc(cardInfos.getCvv());
        // Pads the month to two digits: month 3 becomes "03", month 11 stays "11".
        cb.setExpiryMonth(String.format("%02d", cardInfos.getExpirationMonth()));
        cb.setExpiryYear(String.valueOf(cardInfos.getExpirationYear()));
        // The generation time comes from the backend clock, with the device clock passed to
        // convertToLong as the fallback value.
        cb.setGenerationTime(
                new Date(ParamConverter.convertToLong(BackendTimeManager.getInstance().getBackendTimeStamp(), System.currentTimeMillis())));
        cb.setCardHolderName("Not Provided");

        String cardData = null;
        try {
            // The card is encrypted with the public key from the submit result; only a successful
            // result is posted, and an EncrypterException reports the default failure.
            cardData = cb.serialize(publicKey);
            postExecuteAdyen(cardData, cardInfos);
        } catch (EncrypterException ex) {
            callback.payFailure("payment_failure_default_message");
            LogUtil.d("log_cashier", "adyen payment credit card encryption failed!/n" + ex.getMessage());
        }

    }

    public void postExecuteAdyen(String cardData, CardInfos cardInfos) {
        ExecuteEntity.CreditcardAdyenBean adyenBean = new ExecuteEntity.CreditcardAdyenBean();
        // First round: an empty ThreeDS2RequestData object is attached to the request.
        ExecuteEntity.ThreeDS2RequestDataBean threeDS2RequestDataBean = new ExecuteEntity.ThreeDS2RequestDataBean();
        adyenBean.threeDS2RequestData = threeDS2RequestDataBean;

        postExecuteAdyen(cardData, cardInfos, adyenBean);
    }

    public void secondCallpostExecuteAdyen(String cardData, ExecuteEntity.CreditcardAdyenBean entityBean) {
        // Card info is read again from the view model, so follow-up rounds carry the same new-card
        // data as the first one.
        CardInfos cardInfos = viewModel.getNewCardInfo().getValue();
        postExecuteAdyen(cardData, cardInfos, entityBean);
    }

    public void postExecuteAdyen(String cardData, CardInfos cardInfos, ExecuteEntity.CreditcardAdyenBean adyenBean) {
        // With no callback there is nowhere to post, so nothing is sent.
        if (null == callback) {
            return;
        }

        ExecuteEntity.PaymentDetailsBean paymentDetails = viewModel.getPaymentDetails(cardData, cardInfos);
        // A null adyenBean leaves whatever getPaymentDetails put in creditcard_adyen.
        if (adyenBean != null) {
            paymentDetails.creditcard_adyen = adyenBean;
        }

        callback.postExecute(paymentDetails);
    }


    public void dealAdyenPayResult(ExecuteResultBean.CreditcardAdyenBean adyenBean) {
        // Codes are tested in this order and the first match wins; a code matching none of them
        // reports the default failure.
        String resultCode = adyenBean.result_code;

        if (AdyenResultUtils.isAuthorised(resultCode)) { // 已支付
            callback.paySuccess();
        } else if (AdyenResultUtils.isRefused(resultCode)) { // 已拒绝
            callback.payFailure("Refused");
        } else if (AdyenResultUtils.isRedirectShopper(resultCode)) { // 需要重定向
            // A redirect whose pa_request equals UNIT_PAY_CUP_SMS_VERIFY asks for an SMS code in a
            // dialog; any other redirect loads mweb_url.
            if (TextUtils.equals(UNIT_PAY_CUP_SMS_VERIFY, adyenBean.pa_request)) {
                showSmsVerifyDialog(adyenBean.telephone_number);
            } else {
                callback.loadWebUrl(adyenBean.mweb_url);
            }
        } else if (AdyenResultUtils.isIdentifyShopper(resultCode)) { // 需要 3DS2.0 鉴定
            performIdentify(adyenBean);
        } else if (AdyenResultUtils.isChallengeShopper(resultCode)) { // 需要 3DS 认证
            startChallenge(adyenBean);
        } else {
            LogUtil.d("log_cashier", "result_code No match");
            callback.payFailure("payment_failure_default_message");
        }
    }

    private void showSmsVerifyDialog(String telephoneNumber) {
        // The dialog is attached to the host activity's fragment manager with an empty tag.
        SmsVerifyDialog.getInstance(telephoneNumber, UNION_CARD_SMS_VERIFY_CODE).show(hostActivity.getSupportFragmentManager(), "");
    }

    /**
     * 获得 当前 AdyenBean
     */
    private ExecuteResultBean.CreditcardAdyenBean currentAdyenBean() {

        // Each link of the chain is checked in turn, and the first null one yields a new empty
        // bean, so callers read null fields instead of throwing.
        if (null == viewModel.getExecuteResult()) {
            // 防止程序挂掉
            return new ExecuteResultBean.CreditcardAdyenBean();
        }
        if (null == viewModel.getExecuteResult().getValue()) {
            // 防止程序挂掉
            return new ExecuteResultBean.CreditcardAdyenBean();
        }
        if (null == viewModel.getExecuteResult().getValue().gateway_extra_info) {
            // 防止程序挂掉
            return new ExecuteResultBean.CreditcardAdyenBean();
        }
        if (null == viewModel.getExecuteResult().getValue().gateway_extra_info.creditcard_adyen) {
            // 防止程序挂掉
            return new ExecuteResultBean.CreditcardAdyenBean();
        }

        return viewModel.getExecuteResult().getValue().gateway_extra_info.creditcard_adyen;
    }

    // 开始 3DS2.0鉴定(Identity)
    private void performIdentify(ExecuteResultBean.CreditcardAdyenBean adyenBean) {
        LogUtil.d("log_cashier", "提交 Adyen Identify 请求");
        // The SDK is set up with the directory server id and public key from additional_data; if
        // that fails, initThreeDS2 has already reported it.
        initThreeDS2(hostActivity, AdyenResultUtils.getIdentifyAdditionalData(adyenBean.additional_data));
        if (threeDS2InitFailed) {
            return;
        }

        //Transaction
        if (transaction != null) {
            // Any earlier transaction is closed before it is replaced, so only one stays open.
            transaction.close();
        }
        transaction = createTransaction();
        if (transaction == null) {
            callback.payFailure("payment_failure_default_message");
            LogUtil.d("log_cashier", "AdyenCreditcardPay.doAdyenIdentify3DS2() -> null == transaction");
            return;
        }

        AuthenticationRequestParameters authenticationRequestParameters = transaction.getAuthenticationRequestParameters();
        ExecuteEntity.ThreeDS2RequestDataBean threeDS2RequestDataBean = new ExecuteEntity.ThreeDS2RequestDataBean();

        // Values generated by the SDK for this transaction are copied into the request the backend
        // forwards for authentication.
        threeDS2RequestDataBean.sdkAppID = authenticationRequestParameters.getSDKAppID();
        threeDS2RequestDataBean.sdkEncData = authenticationRequestParameters.getDeviceData();
        threeDS2RequestDataBean.sdkReferenceNumber = authenticationRequestParameters.getSDKReferenceNumber();
        threeDS2RequestDataBean.sdkTransId = authenticationRequestParameters.getSDKTransactionID();
        try {
            Gson gson = new Gson();
            // If the ephemeral key can't be parsed, failure is reported and no request is sent.
            threeDS2RequestDataBean.sdkEphemPubKey = gson.fromJson(authenticationRequestParameters.getSDKEphemeralPublicKey(),
                    ExecuteEntity.SdkEphemPubKey.class);
        } catch (Exception e) {
            callback.payFailure(e.getMessage());
            LogUtil.e("log_cashier", "提交 Adyen Identify 请求参数错误:" + e.getMessage());
            return;
        }

        ExecuteEntity.CreditcardAdyenBean entityBean = new ExecuteEntity.CreditcardAdyenBean();
        entityBean.threeDS2RequestData = threeDS2RequestDataBean;
        // additional_data from the previous result is sent back unchanged with the SDK data.
        entityBean.additional_data = adyenBean.additional_data;

        secondCallpostExecuteAdyen(adyenBean.public_key, entityBean);
    }

    private void handleExecuteResult(ExecuteResultBean.ResultBean resultData) {
        // Each missing layer, or a result for another gateway type, is logged and dropped without
        // calling the callback.
        if (null == resultData) {
            LogUtil.d("log_cashier", "port Execute：result is empty");
            return;
        }

        if (null == resultData.gateway_extra_info) {
            LogUtil.d("log_cashier", "port Execute：result.gateway_extra_info is empty");
            return;
        }

        if (!TextUtils.equals(resultData.gateway_extra_info.type, "creditcard_adyen")) {
            LogUtil.d("log_cashier", "resultData.gateway_extra_info.type != creditcard_adyen");
            return;
        }
        if (null == resultData.gateway_extra_info.creditcard_adyen) {
            LogUtil.d("log_cashier", "port Execute：result.gateway_extra_info.creditcard_adyen is empty");
            return;
        }

        dealAdyenPayResult(resultData.gateway_extra_info.creditcard_adyen);
    }

    private void initThreeDS2(Activity activity, AdyenResultUtils.IdentifyAdditionalData identifyAdditionalData) {
        // Reset on every call so a failure in an earlier attempt doesn't stop this one.
        threeDS2InitFailed = false;
        try {
            ConfigParameters configParameters = new AdyenConfigParameters.Builder(
                    identifyAdditionalData.threeds2_threeDS2DirectoryServerInformation_directoryServerId,
                    identifyAdditionalData.threeds2_threeDS2DirectoryServerInformation_publicKey).build();

            UiCustomization uiCustomization = new UiCustomization();
            ToolbarCustomization toolbarCustomization = new ToolbarCustomization();
            // These colours style the SDK's challenge screen.
            toolbarCustomization.setTextColor("#FFFFFF");
            toolbarCustomization.setBackgroundColor("#ff5722");
            uiCustomization.setToolbarCustomization(toolbarCustomization);
            uiCustomization.setTintColor("#ff5722");
            uiCustomization.setBorderColor("#ff5722");
            uiCustomization.setStatusBarColor("#ff5722");

            // The third argument is passed as null; only config and UI customization are supplied.
            ThreeDS2Service.INSTANCE.initialize(activity, configParameters, null, uiCustomization);
        } catch (InvalidInputException ex) {
            threeDS2InitFailed = true;
            callback.payFailure(ex.toString());
        } catch (SDKAlreadyInitializedException ex) {
            // An earlier payment left the SDK set up with its directory server and key: it is
            // released and set up again with this payment's.
            try {
                ThreeDS2Service.INSTANCE.cleanup(activity);
            } catch (SDKNotInitializedException ignored) {
            }
            // The retry runs the whole setup again, including resetting threeDS2InitFailed.
            initThreeDS2(activity, identifyAdditionalData);
        } catch (SDKRuntimeException ex) {
            threeDS2InitFailed = true;
            callback.payFailure(ex.toString());
        }
    }

    private Transaction createTransaction() {
        try {
            // When the SDK is not set up, failure is reported here and null is returned to the
            // caller.
            return ThreeDS2Service.INSTANCE.createTransaction(null, null);
        } catch (SDKNotInitializedException e) {
            LogUtil.e("log_cashier", e);
            callback.payFailure(e.getMessage());
        }
        return null;
    }

    private void startChallenge(final ExecuteResultBean.CreditcardAdyenBean adyenBean) {
        LogUtil.d("log_cashier", "提交 Adyen Challenge 请求");

        // The challenge values come from additional_data of the challenge result.
        AdyenResultUtils.ChallengeAdditionalData additionalData = AdyenResultUtils.getChallengeAdditionalData(adyenBean.additional_data);

        ChallengeParameters challengeParameters = new ChallengeParameters();
        challengeParameters.set3DSServerTransactionID(additionalData.threeds2_threeDS2ResponseData_threeDSServerTransID);
        challengeParameters.setAcsRefNumber(additionalData.threeds2_threeDS2ResponseData_acsReferenceNumber);
        challengeParameters.setAcsSignedContent(additionalData.threeds2_threeDS2ResponseData_acsSignedContent);
        challengeParameters.setAcsTransactionID(additionalData.threeds2_threeDS2ResponseData_acsTransID);

        // The challenge runs on the transaction created in the identify step; without one the
        // payment fails with no message.
        if (transaction == null) {
            callback.payFailure();
            return;
        }
        // Each outcome below reports to the callback or posts the next round, then closes the
        // transaction; 10 is passed as the SDK's timeout argument.
        transaction.doChallenge(hostActivity, challengeParameters, new ChallengeStatusReceiver() {
            @Override
            public void cancelled() {
                LogUtil.d("log_cashier", "Adyen Challenge 3DS doChallenge cancelled");
                callback.payFailure("payment_failure_default_message");
                transaction.close();
            }

            @Override
            public void completed(CompletionEvent completionEvent) {
                ExecuteEntity.ThreeDS2ResultBean threeDS2ResultBean = new ExecuteEntity.ThreeDS2ResultBean();
                // The SDK's transaction status goes back to the backend in the next round, along
                // with the previous additional_data.
                threeDS2ResultBean.TransStatus = completionEvent.getTransactionStatus();//认证确认

                ExecuteEntity.CreditcardAdyenBean entityBean = new ExecuteEntity.CreditcardAdyenBean();
                entityBean.additional_data = adyenBean.additional_data;
                entityBean.threeDS2Result = threeDS2ResultBean;
                secondCallpostExecuteAdyen(adyenBean.public_key, entityBean);
                transaction.close();
            }

            @Override
            public void protocolError(ProtocolErrorEvent protocolErrorEvent) {
                callback.payFailure(protocolErrorEvent.toString());
                transaction.close();
            }

            @Override
            public void runtimeError(RuntimeErrorEvent runtimeErrorEvent) {
                callback.payFailure(runtimeErrorEvent.getErrorMessage());
                transaction.close();
            }

            @Override
            public void timedout() {
                LogUtil.d("log_cashier", "Adyen Challenge 3DS doChallenge timedout");
                callback.payFailure("payment_failure_default_message");
                transaction.close();
            }
        }, 10);
    }

}
