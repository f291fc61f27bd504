/*
 * Runs one Adyen credit card payment for the host activity. startPay reads the submit result from
 * the activity-scoped PayViewModel and sends either a stored card token or a newly encrypted card
 * through postExecuteAdyen to payCallback.postExecute. Each execute reply comes back through
 * onExecuteResultChanged, and dealAdyenPayResult branches on its result code to succeed, fail,
 * load a web page, show an SMS dialog or run a 3DS2 step. The identify step initialises the 3DS2
 * SDK and stores a Transaction in a field, and the later challenge step runs on that same
 * Transaction, so identify must come before challenge.
 */
package com.dravoro.cashier_implementation.pay.gateway;

import adyen.com.adyencse.encrypter.exception.EncrypterException;

import android.app.Activity;
import android.text.TextUtils;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ViewModelProvider;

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
import com.dravoro.base_platform.log.LogUtil;
import com.dravoro.cashier_implementation.model.bean.CardInfos;
import com.dravoro.cashier_implementation.model.bean.ExecuteResultBean;
import com.dravoro.cashier_implementation.model.bean.SubmitResultBean;
import com.dravoro.cashier_implementation.model.entity.ExecuteEntity;
import com.dravoro.cashier_implementation.pay.PayCallback;
import com.dravoro.cashier_implementation.pay.PayChannel;
import com.dravoro.cashier_implementation.ui.widget.SmsVerifyCodeDialog;

import app.modules.cashier.gateway.adyen.AdyenResultHelper;
import app.modules.cashier.viewmodel.PayViewModel;
import app.modules.common.util.ConvertUtil;
import app.modules.platform.core.time.manager.BackendTimeManager;
import encryption.card.data.model.UnencryptedCard;

import java.util.Date;

public class AdyenCreditcardPay extends PayChannel {

    // Union card pay verify code
    public static final String UNION_CARD_SMS_VERIFY_CODE = "12321";


    // need verify sms from union card pay
    public static final String UNIT_PAY_CUP_SMS_VERIFY = "CUPSecurePlus-CollectSMSVerificationCode";


    /**
     * Set by startPay. The methods that post a request or read the stored execute result
     * dereference it, so they rely on startPay having run first.
     */
    private PayViewModel payViewModel;
    /**
     * Opened in doIdentifyShopper and reused by startChallenge. The challenge callbacks close it,
     * and onDestroy closes whatever is still held when the host is destroyed.
     */
    private Transaction transaction;
    private PayCallback payCallback;
    /**
     * Lets initThreeDS2Service report failure to its caller. It is set only by the
     * InvalidInputException and SDKRuntimeException branches and reset at the start of every
     * attempt, so it reflects the latest attempt only.
     */
    private boolean threeDS2InitFailed;

    /**
     * The callback may be null. startPay and postExecuteAdyen check for null, but the
     * result-handling and 3DS2 paths call it directly.
     */
    public AdyenCreditcardPay(PayCallback payCallback) {
        this.payCallback = payCallback;
    }

    /**
     * Handle adyen payment result
     *
     * @param resultBean execute result
     */
    public void dealAdyenPayResult(ExecuteResultBean.CreditcardAdyenBean resultBean) {

        // The checks run in order and the first match wins. A code that none of the helper
        // predicates accepts ends in the default failure message.
        String resultCode = resultBean.result_code;

        if (AdyenResultHelper.isAuthorised(resultCode)) {
            payCallback.paySuccess();
        } else if (AdyenResultHelper.isRefused(resultCode)) {
            payCallback.payFailure("Refused");
        } else if (AdyenResultHelper.isRedirectShopper(resultCode)) {
            /*
            union card payments that need sms verification show a native dialog
            instead of loading the web page
             */
            if (TextUtils.equals(UNIT_PAY_CUP_SMS_VERIFY, resultBean.pa_request)) {
                showSmsVerifyDialog(resultBean.telephone_number);
            } else {
                payCallback.loadWebUrl(resultBean.mweb_url);
            }
        } else if (AdyenResultHelper.isIdentifyShopper(resultCode)) {
            // Identify sends device data back to the server. A later ChallengeShopper result
            // relies on the transaction that this step opens.
            doIdentifyShopper(resultBean);
        } else if (AdyenResultHelper.isChallengeShopper(resultCode)) {
            startChallenge(resultBean);
        } else {
            LogUtil.d("log_cashier", "result_code No match");
            payCallback.payFailure("payment_failure_default_message");
        }
    }

    @Override
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        // Runs on ON_DESTROY of the observed lifecycle, so a 3DS2 transaction still open when the
        // screen goes away is closed.
        if (null != transaction) {
            transaction.close();
        }
    }

    /**
     * Entry point for every execute reply; all filtering of the reply happens in
     * dispatchExecuteResult.
     */
    @Override public void onExecuteResultChanged(ExecuteResultBean.ResultBean resultBean) {
        dispatchExecuteResult(resultBean);
    }

    /**
     * send the union card sms verification result
     *
     * @param paResponse verification response
     */
    @Override
    public void onVerifyUnionCardSmsCode(String paResponse) {
        // md comes from the last execute result kept in the view model, which pairs the SMS answer
        // with the payment that asked for it.
        ExecuteResultBean.CreditcardAdyenBean executeResult =
                payViewModel.getExecuteResultCreditcardAdyen();

        ExecuteEntity.ThreeDSResultBean threeDSResult = new ExecuteEntity.ThreeDSResultBean();
        threeDSResult.md = executeResult.md;
        threeDSResult.paResponse = paResponse;

        ExecuteEntity.CreditcardAdyenBean creditcardAdyenBean =
                new ExecuteEntity.CreditcardAdyenBean();
        creditcardAdyenBean.threeDSResult = threeDSResult;

        // The follow-up uses that result's public key as its entity, with only threeDSResult
        // filled in.
        secondCallpostExecuteAdyen(executeResult.public_key, creditcardAdyenBean);
    }

    /**
     * start pay flow
     *
     * @param activity current activity
     */
    @Override
    public void startPay(Activity activity) {
        super.startPay(activity);
        // super.startPay must set hostActivity before this line. Scoping the view model to that
        // activity lets this channel share the submit result and new-card info with the rest of
        // the cashier.
        payViewModel = new ViewModelProvider(hostActivity).get(PayViewModel.class);

        SubmitResultBean.NativeBean nativeBean = payViewModel.getSubmitResultNativeBean();
        // Without the native bean there is neither a token nor a public key, so the payment fails
        // before any request is sent.
        if (null == nativeBean) {
            if (null != payCallback) {
                payCallback.payFailure();
            }
            LogUtil.d("log_cashier",
                "submit.result.action.action_details.nativeBean is empty");
            return;
        }

        String cardToken = nativeBean.card_token;
        // A null or empty token means a card that was just entered, and it is encrypted with the
        // submit public key first. A stored card sends its token directly, with null card info.
        if (TextUtils.isEmpty(cardToken)) {
            payWithNewCard(nativeBean.public_key);
        } else {
            postExecuteAdyen(cardToken, null);
        }
    }

    /**
     * pay with new card
     *  @param publicKey public key get from submit api result
     */
    private void payWithNewCard(String publicKey) {
        final UnencryptedCard unencryptedCard = new UnencryptedCard();

        CardInfos newCardInfo = payViewModel.getNewCardInfo().getValue();
        if (null == newCardInfo) {
            LogUtil.d("log_cashier", "new card Info is empty");
            // A failure is reported for this attempt before returning.
            payCallback.payFailure("payment_failure_default_message");
            return;
        }
        unencryptedCard.setNumber(newCardInfo.getCardNumber());
        unencryptedCard.setCvc(newCardInfo.getCvv());
        // %02d pads the month to two digits, so 3 becomes "03"; the year is passed through
        // unchanged.
        unencryptedCard.setExpiryMonth(String.format("%02d", newCardInfo.getExpirationMonth()));
        unencryptedCard.setExpiryYear(String.valueOf(newCardInfo.getExpirationYear()));
        // The generation time is built from the backend timestamp, with System.currentTimeMillis()
        // passed as the second argument to ConvertUtil.convertToLong.
        unencryptedCard.setGenerationTime(
                new Date((ConvertUtil.convertToLong(BackendTimeManager.getInstance().getBackendTimeStamp(),
                        System.currentTimeMillis()))));
        unencryptedCard.setCardHolderName("Not Provided");

        try {
            // serialize encrypts the card fields with the public key. The resulting string takes
            // the place of a token, and the raw card info is sent along with it.
            final String encryptedCard = unencryptedCard.serialize(publicKey);

            postExecuteAdyen(encryptedCard, newCardInfo);
        } catch (EncrypterException e) {
            payCallback.payFailure("payment_failure_default_message");
            LogUtil.d("log_cashier",
                "adyen payment credit card encryption failed!"
                    + "/n" + e.getMessage());
        }
    }

    /**
     * show union card Verified sms dialog
     *
     * @param telephoneNumber phone number
     */
    private void showSmsVerifyDialog(String telephoneNumber) {
        // The phone number and UNION_CARD_SMS_VERIFY_CODE go to the dialog, with -1 and true as
        // its remaining arguments. The dialog is shown on the host's fragment manager under the
        // tag "AdyenCreditcardPay".
        SmsVerifyCodeDialog.Companion.getInstance(
                telephoneNumber,
                UNION_CARD_SMS_VERIFY_CODE,
                -1,
                true
        ).show(hostActivity.getSupportFragmentManager(), "AdyenCreditcardPay");
    }

    /**
     * do identify request
     *
     * @param resultBean execute result bean
     */
    private void doIdentifyShopper(ExecuteResultBean.CreditcardAdyenBean resultBean) {
        LogUtil.d("log_cashier", "提交 Adyen Identify 请求");

        // additional_data carries the directory server id and public key that the SDK is
        // initialised with.
        AdyenResultHelper.IdentifyAdditionalDataEntity identifyShopper =
                AdyenResultHelper.getIdentifyAdditionalData(resultBean.additional_data);

        /*
        initial directorServerId and Public key
         */
        initThreeDS2Service(hostActivity, identifyShopper);
        // initThreeDS2Service reports errors through this flag rather than through a return value,
        // so the flag is read right after the call.
        if (threeDS2InitFailed) {
            return;
        }

        /*
         need to create a transaction here
         */
        if (null != transaction) {
            // A transaction left over from an earlier identify is closed before the field is
            // replaced, so the old one is not left open.
            transaction.close();
        }
        transaction = createTransaction();

        // A null transaction here means createTransaction caught SDKNotInitializedException.
        if (null == transaction) {
            payCallback.payFailure("payment_failure_default_message");
            LogUtil.d("log_cashier",
                "AdyenCreditcardPay.doAdyenIdentify3DS2() -> null == transaction");
            return;
        }

        // These parameters describe the device and the SDK side of the 3DS2 session. They are
        // copied field by field into the request entity.
        final AuthenticationRequestParameters authParams =
                transaction.getAuthenticationRequestParameters();

        final ExecuteEntity.ThreeDS2RequestDataBean threeDS2RequestData =
                new ExecuteEntity.ThreeDS2RequestDataBean();
        threeDS2RequestData.sdkAppID = authParams.getSDKAppID();
        threeDS2RequestData.sdkEncData = authParams.getDeviceData();
        threeDS2RequestData.sdkReferenceNumber = authParams.getSDKReferenceNumber();
        threeDS2RequestData.sdkTransId = authParams.getSDKTransactionID();
        try {
            // The ephemeral public key arrives as a JSON string and is parsed into SdkEphemPubKey.
            // Catching Exception also covers malformed JSON.
            threeDS2RequestData.sdkEphemPubKey = new Gson().fromJson(authParams.getSDKEphemeralPublicKey(),
                ExecuteEntity.SdkEphemPubKey.class);
        } catch (Exception e) {
            /*
            解析 Adyen 提供的加密后的 key 失败
             */
            payCallback.payFailure(e.getMessage());
            // After a parse failure, payFailure has been called and no identify request is sent.
            LogUtil.e("log_cashier", "提交 Adyen Identify 请求参数错误:" + e.getMessage());
            return;
        }

        final ExecuteEntity.CreditcardAdyenBean creditcardAdyenBean =
                new ExecuteEntity.CreditcardAdyenBean();

        creditcardAdyenBean.threeDS2RequestData = threeDS2RequestData;
        // The identify result's additional_data is sent back together with the device data.
        creditcardAdyenBean.additional_data = resultBean.additional_data;

        secondCallpostExecuteAdyen(resultBean.public_key, creditcardAdyenBean);
    }

    /**
     * second call post execute, use for Identify, Ready for challenge request, Adyen Creditcard
     * pay result request
     *
     * @param publicKey public key
     * @param creditcardAdyenBean {@link ExecuteEntity.CreditcardAdyenBean}
     */
    public void secondCallpostExecuteAdyen(String publicKey,
                                           ExecuteEntity.CreditcardAdyenBean creditcardAdyenBean) {

        // Whatever card info the view model holds is read again here, and it may be null;
        // postExecuteAdyen passes it on to getPaymentDetails unchanged.
        CardInfos newCardInfo = payViewModel.getNewCardInfo().getValue();

        postExecuteAdyen(publicKey, newCardInfo, creditcardAdyenBean);
    }

    /**
     * Used for the first request. It attaches an empty ThreeDS2RequestDataBean, whereas the
     * follow-up requests carry filled-in 3DS2 data or a 3DS result.
     */
    public void postExecuteAdyen(String entity, CardInfos newCardInfo) {
        final ExecuteEntity.CreditcardAdyenBean executeEntity =
                new ExecuteEntity.CreditcardAdyenBean();
        executeEntity.threeDS2RequestData = new ExecuteEntity.ThreeDS2RequestDataBean();

        postExecuteAdyen(entity, newCardInfo, executeEntity);
    }

    /**
     * execute adyen creditcard pay
     *
     * @param entity card token, encrypted card or public key
     * @param newCardInfo new card info
     * @param creditcardAdyenBean {@link ExecuteEntity.CreditcardAdyenBean}
     */
    public void postExecuteAdyen(String entity, CardInfos newCardInfo,
                                 ExecuteEntity.CreditcardAdyenBean creditcardAdyenBean) {
        // With no callback the request is dropped and no failure is reported.
        if (null == payCallback) {return;}

        // entity is a card token, an encrypted card or a public key, depending on the step.
        // getPaymentDetails builds the rest of the payload.
        final ExecuteEntity.PaymentDetailsBean paymentDetails =
                payViewModel.getPaymentDetails(entity, newCardInfo);

        // A null bean leaves whatever creditcard_adyen value getPaymentDetails produced.
        if (null != creditcardAdyenBean) {
            paymentDetails.creditcard_adyen = creditcardAdyenBean;
        }

        // Sending is left to the callback. This class acts on the reply only when
        // onExecuteResultChanged is called.
        payCallback.postExecute(paymentDetails);
    }

    /**
     * check the execute result and hand the adyen part to {@link #dealAdyenPayResult}
     *
     * @param resultBean execute result
     */
    private void dispatchExecuteResult(ExecuteResultBean.ResultBean resultBean) {
        // Each guard below logs and returns without calling payCallback.
        if (null == resultBean) {
            LogUtil.d("log_cashier", "port Execute：result is empty");
            return;
        }
        ExecuteResultBean.GatewayExtraInfoBean gatewayExtraInfo = resultBean.gateway_extra_info;
        if (null == gatewayExtraInfo) {
            LogUtil.d("log_cashier", "port Execute：result.gateway_extra_info is empty");
            return;
        }
        // Only results whose gateway type is exactly "creditcard_adyen" are passed on.
        if (!TextUtils.equals(gatewayExtraInfo.type, "creditcard_adyen")) {
            LogUtil.d("log_cashier", "resultData.gateway_extra_info.type != creditcard_adyen");
            return;
        }
        ExecuteResultBean.CreditcardAdyenBean creditcardAdyen =
                resultBean.gateway_extra_info.creditcard_adyen;
        if (null == creditcardAdyen) {
            LogUtil.d("log_cashier", "port Execute：result.gateway_extra_info.creditcard_adyen is empty");
            return;
        }
        dealAdyenPayResult(creditcardAdyen);
    }

    /**
     * init adyen SDK
     *
     * @param activity current activity
     * @param threeds2 adyen info before the pay process
     */
    private void initThreeDS2Service(Activity activity,
                                     AdyenResultHelper.IdentifyAdditionalDataEntity threeds2) {

        final String directorServerId =
                threeds2.threeds2_threeDS2DirectoryServerInformation_directoryServerId;
        final String pubKey =
                threeds2.threeds2_threeDS2DirectoryServerInformation_publicKey;

        // Resetting here also covers the retry after cleanup, so a true value left from an earlier
        // payment cannot stop identify.
        threeDS2InitFailed = false;
        ConfigParameters configParameters = null;
        try {
            // An InvalidInputException or SDKRuntimeException from building the config or from
            // initialising ends this attempt with payFailure.
            configParameters = new AdyenConfigParameters.Builder(
                directorServerId,
                pubKey).build();

            UiCustomization uiCustomization = new UiCustomization();

            ToolbarCustomization toolbarCustomization = new ToolbarCustomization();
            // The toolbar, tint, border and status bar share one accent colour, with white toolbar
            // text.
            toolbarCustomization.setTextColor("#FFFFFF");
            toolbarCustomization.setBackgroundColor("#ff5722");
            uiCustomization.setToolbarCustomization(toolbarCustomization);

            uiCustomization.setTintColor("#ff5722");
            uiCustomization.setBorderColor("#ff5722");
            uiCustomization.setStatusBarColor("#ff5722");

            // The activity is the context the SDK is initialised against.
            ThreeDS2Service.INSTANCE.initialize(activity, configParameters,
                null, uiCustomization);
        } catch (InvalidInputException ex) {
            // A failure to initialize is reported once, and doIdentifyShopper stops there.
            threeDS2InitFailed = true;
            payCallback.payFailure(ex.toString());
        } catch (SDKAlreadyInitializedException alreadyInitialized) {
            // An earlier payment left the SDK set up with its directory server and key: it is
            // released and set up again with this payment's.
            try {
                // If cleanup throws SDKNotInitializedException, that is ignored and the retry
                // below still runs.
                ThreeDS2Service.INSTANCE.cleanup(activity);
            } catch (SDKNotInitializedException ignore) {
            }
            // The retry runs this whole method again with the same activity and data.
            initThreeDS2Service(activity, threeds2);
        } catch (SDKRuntimeException ex) {
            threeDS2InitFailed = true;
            payCallback.payFailure(ex.toString());
        }
    }

    private Transaction createTransaction() {
        Transaction transaction = null;
        try {
            // The SDK throws here when initialise never succeeded. The failure is reported and
            // null is returned for doIdentifyShopper to check.
            transaction = ThreeDS2Service.INSTANCE.createTransaction(null, null);
        } catch (SDKNotInitializedException sdkNotInitEx) {
            // SDK is not initialized
            LogUtil.e("log_cashier", sdkNotInitEx);
            payCallback.payFailure(sdkNotInitEx.getMessage());
            return null;
        }
        return transaction;
    }

    /**
     * start adyen challenge request
     *
     * @param creditcardAdyen {@link ExecuteResultBean.CreditcardAdyenBean}
     */
    private void startChallenge(ExecuteResultBean.CreditcardAdyenBean creditcardAdyen) {
        LogUtil.d("log_cashier", "提交 Adyen Challenge 请求");
        // The challenge fields come from this result's additional_data. The transaction they run
        // on is the one opened during identify.
        final AdyenResultHelper.ChallengeAdditionalDataEntity challengeData =
                AdyenResultHelper.getChallengeAdditionalData(creditcardAdyen.additional_data);

        final ChallengeParameters challengeParameters = new ChallengeParameters();
        challengeParameters.set3DSServerTransactionID(
                challengeData.threeds2_threeDS2ResponseData_threeDSServerTransID);
        challengeParameters.setAcsRefNumber(
                challengeData.threeds2_threeDS2ResponseData_acsReferenceNumber);
        challengeParameters.setAcsSignedContent(
                challengeData.threeds2_threeDS2ResponseData_acsSignedContent);
        challengeParameters.setAcsTransactionID(
                challengeData.threeds2_threeDS2ResponseData_acsTransID);

        // When no identify has run, there is no transaction, so the challenge fails at once.
        if (null == transaction) {
            payCallback.payFailure();
            return;
        }

        // Every callback below closes the transaction once it has acted on the outcome.
        transaction.doChallenge(hostActivity, challengeParameters, new ChallengeStatusReceiver() {
            @Override
            public void completed(CompletionEvent completionEvent) {
                final ExecuteEntity.ThreeDS2ResultBean threeDS2Result =
                        new ExecuteEntity.ThreeDS2ResultBean();
                // Only the transaction status is forwarded. Together with the original
                // additional_data it forms the next execute request.
                threeDS2Result.TransStatus = completionEvent.getTransactionStatus();

                final ExecuteEntity.CreditcardAdyenBean adyenBean =
                        new ExecuteEntity.CreditcardAdyenBean();
                adyenBean.additional_data = creditcardAdyen.additional_data;
                adyenBean.threeDS2Result = threeDS2Result;

                // The status goes out with the challenge result's public key as entity, and the
                // reply returns through onExecuteResultChanged like any other.
                secondCallpostExecuteAdyen(creditcardAdyen.public_key, adyenBean);

                transaction.close();
            }

            @Override
            public void cancelled() {
                LogUtil.d("log_cashier","Adyen Challenge 3DS doChallenge cancelled");
                // Cancelling and timing out both end in the same default failure message.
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
                // The event's text becomes the failure message.
                payCallback.payFailure(protocolErrorEvent.toString());
                transaction.close();
            }

            @Override
            public void runtimeError(RuntimeErrorEvent runtimeErrorEvent) {
                // For runtime errors only the SDK's error message is passed on.
                payCallback.payFailure(runtimeErrorEvent.getErrorMessage());
                transaction.close();
            }
        }, 10);
    }
}
