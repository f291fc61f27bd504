/*
 * Drives Adyen 3DS2 card authentication for the cashier, choosing a step from the gateway's
 * result_code. dealResultCode sends an identify result through SDK initialisation and transaction
 * creation on a background coroutine, then returns a device fingerprint through
 * Adyen3DSListener.onExecute on the main thread. A later challenge result reuses the stored
 * transaction to show the challenge, with this class as the status receiver. Every challenge
 * callback closes the transaction before reporting. The transaction in mTransaction is the shared
 * state, so identifyShopper must run before challengeShopper.
 */
package com.dravoro.cashier_implementation.pay.gateway

import android.content.Context
import android.text.TextUtils
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.adyen.threeds2.AuthenticationRequestParameters
import com.adyen.threeds2.ChallengeStatusReceiver
import com.adyen.threeds2.CompletionEvent
import com.adyen.threeds2.ProtocolErrorEvent
import com.adyen.threeds2.RuntimeErrorEvent
import com.adyen.threeds2.ThreeDS2Service
import com.adyen.threeds2.Transaction
import com.adyen.threeds2.customization.ToolbarCustomization
import com.adyen.threeds2.customization.UiCustomization
import com.adyen.threeds2.exception.InvalidInputException
import com.adyen.threeds2.exception.SDKAlreadyInitializedException
import com.adyen.threeds2.exception.SDKNotInitializedException
import com.adyen.threeds2.exception.SDKRuntimeException
import com.adyen.threeds2.parameters.ChallengeParameters
import com.adyen.threeds2.parameters.ConfigParameters
import com.adyen.threeds2.util.AdyenConfigParameters
import com.google.gson.Gson
import com.dravoro.base_platform.log.LogUtil
import com.dravoro.base_platform.util.toJson
import com.dravoro.cashier_implementation.common.constant.ApiName
import com.dravoro.cashier_implementation.common.utils.dataError
import com.dravoro.cashier_implementation.common.utils.gatewaySdkError
import com.dravoro.cashier_implementation.common.utils.info
import com.dravoro.cashier_implementation.model.bean.ExecuteResultBean
import com.dravoro.cashier_implementation.model.bean.LogPaymentMessageBean
import com.dravoro.cashier_implementation.model.biz.AdyenCreditcardBiz
import com.dravoro.cashier_implementation.model.entity.ExecuteEntity
import com.dravoro.cashier_implementation.pay.CashierStatusListener
import com.dravoro.cashier_implementation.ui.widget.SmsVerifyCodeDialog
import com.dravoro.cashier_implementation.viewmodel.CasherViewModel
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONException

/**
 * Built per payment flow with the hosting activity, which scopes the view model, runs coroutines
 * and hosts the challenge UI; both listeners are nullable and every call on them is a safe call.
 */
class Adyen3DS constructor(
    val mActivity: AppCompatActivity,
    private val mListener: CashierStatusListener?,
    private val m3DSListener: Adyen3DSListener? = null
) : ChallengeStatusReceiver {

    /**
     * Set only by identifyShopper and cleared only by closeTransaction; challengeShopper needs it
     * to still be set.
     */
    private var mTransaction: Transaction? = null
    var vm: CasherViewModel? = null
    val sdkType: String

    init {
        // Using the activity as the ViewModelStoreOwner returns the view model instance shared by
        // everything scoped to this activity, which is where the execute results are read from.
        vm = ViewModelProvider(mActivity).get(CasherViewModel::class.java)
        // Fixed at construction and copied into every log message; it is an empty string when no
        // submit result has been stored yet.
        sdkType = vm?.submitResultNativeBean?.sdk_type ?: ""
    }

    /**
     * Runs the challenge step; the additional data carries the ACS identifiers produced for the
     * transaction created during the identify step.
     */
    private fun challengeShopper(creditcardDdyen: ExecuteResultBean.CreditcardGatewayBean) {
        LogUtil.d("log_cashier", "提交 Adyen Challenge 请求")

        val additionalData =
            AdyenCreditcardBiz.getChallengeAdditionalData(creditcardDdyen.additional_data)

        val challengeParameters = createChallengeParameters(additionalData)

        try {
            // doChallenge runs only while an identify-created transaction is still stored; its
            // outcome arrives later through completed, cancelled, timedout, protocolError or
            // runtimeError.
            mTransaction?.doChallenge(
                mActivity, // The Activity used to start the challenge flow.
                challengeParameters, // ChallengeParameters provides the relevant
                // parameter values for the challenge.
                this, // The ChallengeStatusReceiver implementation.
                DEFAULT_CHALLENGE_TIME_OUT
            )
        } catch (e: InvalidInputException) {
            // The transaction is closed before the failure is reported, so a retry does not find a
            // stale transaction.
            closeTransaction()
            mListener?.payFailure("payment_failure_default_message")
            LogUtil.e("log_cashier", "Error starting challenge! $e")

            // The raw additional data is serialized into the log so the rejected challenge input
            // can be inspected.
            val propertyString = creditcardDdyen.additional_data?.toJson()
            gatewaySdkError(getLogMsg("Error starting challenge! $e, \nparam：$propertyString"))
        }
    }

    /**
     * Creates Challenge parameters.
     *
     * @param challengeData 3DS Challenge response data
     * @return 3DS Challenge parameters data
     */
    private fun createChallengeParameters(challengeData: AdyenCreditcardBiz.ChallengeAdditionalData): ChallengeParameters {

        // Set the challenge parameters taken from the 3DS Challenge Response Json
        // to the ChallengeParameters object
        val challengeParameter = ChallengeParameters().apply {
            set3DSServerTransactionID(challengeData.threeDSServerTransID)
            acsTransactionID = challengeData.acsTransID
            acsRefNumber = challengeData.acsReferenceNumber
            acsSignedContent = challengeData.acsSignedContent
        }

        // The embedded requestor app URL is only set for message versions other than 2.1.0
        if (challengeData.messageVersion != PROTOCOL_VERSION_2_1_0) {
            // Only a message version other than "2.1.0" gets the app URL: for example "2.2.0" sets
            // it, while "2.1.0" leaves it unset.
            challengeParameter.threeDSRequestorAppURL =
                ChallengeParameters.getEmbeddedRequestorAppURL(mActivity)
        }

        return challengeParameter
    }

    /**
     * Creates encoded fingerprint.
     *
     * @param authenticationRequestParameters The authentication request parameters that can be used
     * to perform the CReq.
     * @return JSON-encoded device information.
     */
    private fun createEncodedFingerprint(authenticationRequestParameters: AuthenticationRequestParameters): ExecuteEntity.ThreeDS2RequestDataBean {
        // Create the JSON-encoded fingerprint for the SDK.
        var threeDS2RequestData = ExecuteEntity.ThreeDS2RequestDataBean()
        try {
            // Copies the SDK's device and ephemeral-key data field by field into the execute
            // request bean.
            threeDS2RequestData.sdkAppID = authenticationRequestParameters.sdkAppID
            threeDS2RequestData.sdkEncData = authenticationRequestParameters.deviceData
            threeDS2RequestData.sdkReferenceNumber =
                authenticationRequestParameters.sdkReferenceNumber
            threeDS2RequestData.sdkTransId =
                authenticationRequestParameters.sdkTransactionID
            val s = authenticationRequestParameters.sdkEphemeralPublicKey
            val gson = Gson()
            // The ephemeral public key comes from the SDK as a JSON string and is parsed with Gson
            // into the typed bean so it is sent as an object rather than a string.
            threeDS2RequestData.sdkEphemPubKey = gson.fromJson(s, ExecuteEntity.SdkEphemPubKey::class.java)
        } catch (e: JSONException) {
            LogUtil.e("log_cashier", "Failed to create encoded fingerprint! $e")
            gatewaySdkError(getLogMsg("Identify 状态封装 sdkEphemPubKey 数据异常；错误信息:${e.message}"))
            // On failure a fresh empty bean replaces the partly filled one, so no mix of old and
            // missing fields is sent.
            threeDS2RequestData = ExecuteEntity.ThreeDS2RequestDataBean()
        }

        return threeDS2RequestData
    }

    /**
     * Wraps a message with this class's tag and the payment's sdk type for the shared logging
     * helpers.
     */
    private fun getLogMsg(msg: String): LogPaymentMessageBean {
        return LogPaymentMessageBean(
            file_name = TAG,
            sdk_type = sdkType,
            message = msg,
        )
    }

    /**
     * Builds the colours for the SDK's challenge screens; the object is handed to
     * ThreeDS2Service.initialize.
     */
    private fun getUiCustomization(): UiCustomization {

        val uiCustomization = UiCustomization()

        /**
         * ToolBar
         */
        val toolbarCustomization = ToolbarCustomization()
        toolbarCustomization.setTextColor("#FFFFFF")
        toolbarCustomization.setBackgroundColor("#ff5722")
        uiCustomization.setToolbarCustomization(toolbarCustomization)

        /**
         * Status bar color
         */
        uiCustomization.setStatusBarColor("#ff5722")

        uiCustomization.setTintColor("#ff5722")
        uiCustomization.setBorderColor("#ff5722")

        return uiCustomization
    }

    /**
     * Identifies shopper.
     *
     * @param creditcardDdyen 3DS Identify response data
     */
    private fun identifyShopper(creditcardDdyen: ExecuteResultBean.CreditcardGatewayBean) {
        // Reads the directory server id, public key and message version that identify responses
        // carry in additional_data.
        val identifyAdditionalData =
            AdyenCreditcardBiz.getIdentifyAdditionalData(creditcardDdyen.additional_data)
        // DS certificate Public key from Adyen (the served 3DS2 SDK, 2.2.8, takes no root certificates)
        val configParameters: ConfigParameters =
            AdyenConfigParameters.Builder(
                identifyAdditionalData.directoryServerId,
                identifyAdditionalData.publicKey
            ).build()

        // Catches exceptions that escape the try blocks inside the coroutine; it runs off the main
        // thread, so the failure callback is posted to the UI thread.
        val handler = CoroutineExceptionHandler { _, exception ->
            LogUtil.e("log_cashier", "Unexpected 3DS2 exception. $exception")
            mActivity.runOnUiThread { mListener?.payFailure("payment_failure_default_message") }
            info(getLogMsg("Unexpected 3DS2 exception. $exception"))
        }
        // lifecycleScope cancels the work when the activity is destroyed, and Dispatchers.Default
        // keeps SDK initialisation and transaction creation off the main thread.
        mActivity.lifecycleScope.launch(Dispatchers.Default + handler) {

            try {
                LogUtil.d("log_cashier", "initialize 3DS2 SDK")
                // A null Locale argument is passed, and the UI customisation is applied here.
                ThreeDS2Service.INSTANCE.initialize(
                    mActivity,
                    configParameters,  // The ConfigParameter.
                    null,  // Locale
                    // Indicates the UI customization settings
                    getUiCustomization()
                )

            } catch (e: SDKRuntimeException) {
                LogUtil.e("log_cashier", "Failed to initialize 3DS2 SDK,$e")
                withContext(Dispatchers.Main) { mListener?.payFailure("payment_failure_default_message") }
                gatewaySdkError(getLogMsg("SDK 初始化异常；错误信息:${e.message}"))
                return@launch
            } catch (e: SDKAlreadyInitializedException) {
                // An earlier initialisation is only logged; the flow goes on to create a
                // transaction with the already initialised service.
                LogUtil.e("log_cashier", "3DS2 Service already initialized,$e")
            }

            // Create the Transaction object
            val transaction: Transaction
            // Stored in mTransaction so the later challenge and closeTransaction reach the same
            // transaction; a null message version is passed as an empty string.
            mTransaction = try {
                LogUtil.d("log_cashier", "create transaction")
                transaction = ThreeDS2Service.INSTANCE.createTransaction(
                    null, // Directory Server ID
                    identifyAdditionalData.messageVersion ?: ""
                )
                transaction
            } catch (e: Exception) {
                LogUtil.e("log_cashier", "Failed to create 3DS2 Transaction,$e")
                withContext(Dispatchers.Main) { mListener?.payFailure("payment_failure_default_message") }
                gatewaySdkError(getLogMsg("创建 3DS 交易异常；错误信息:${e}"))
                return@launch
            }

            val authenticationRequestParameters =
                mTransaction?.authenticationRequestParameters
            // With no parameters there is no fingerprint to send, so the flow stops after
            // reporting failure.
            if (authenticationRequestParameters == null) {
                LogUtil.d("log_cashier", "Failed to retrieve 3DS2 authentication parameters")
                mActivity.runOnUiThread { mListener?.payFailure("payment_failure_default_message") }
                info(getLogMsg("Failed to retrieve 3DS2 authentication parameters"))
                return@launch
            }

            // Hand the authenticationRequestParameters to the listener for the execute request
            val body = ExecuteEntity.CreditcardAdyenBean().apply {
                // The original additional_data goes back unchanged next to the fingerprint so the
                // server can match the request.
                this.threeDS2RequestData = createEncodedFingerprint(authenticationRequestParameters)
                this.additional_data = creditcardDdyen.additional_data
            }

            // Listeners are called on the main thread, matching completed, which is already called
            // back there by the SDK.
            withContext(Dispatchers.Main) { m3DSListener?.onExecute(creditcardDdyen.public_key, body) }
        }


    }

    private fun redirectShopper(creditcardDdyen: ExecuteResultBean.CreditcardGatewayBean) {
        // Only the SMS-verification pa_request opens the verification-code dialog; any other
        // redirect loads mweb_url through the listener.
        if (TextUtils.equals(UNIT_PAY_CUP_SMS_VERIFY, creditcardDdyen.pa_request)) {
            SmsVerifyCodeDialog.getInstance(
                creditcardDdyen.telephone_number,
                "12321",
                -1,
                true
            )
                .show(mActivity.supportFragmentManager, "AdyenPay")
        } else {
            mListener?.loadWebUrl(creditcardDdyen.mweb_url)
        }
    }

    /**
     * The shopper left the challenge; the transaction is released and failure is reported.
     */
    override fun cancelled() {
        closeTransaction()
        mListener?.payFailure("payment_failure_default_message")
    }

    /**
     * Returns early when no transaction is stored, so repeated calls from several callbacks do
     * nothing; cleanup runs only after a real transaction was closed.
     */
    fun closeTransaction() {
        val transaction: Transaction = mTransaction ?: return
        transaction.close()

        // Cleared before cleanup so that a cleanup exception still leaves no stale transaction
        // behind.
        mTransaction = null

        try {
            val context: Context = mActivity

            ThreeDS2Service.INSTANCE.cleanup(context)
        } catch (e: SDKNotInitializedException) {
            // A not-initialized service at cleanup is logged at info level only and not reported
            // as a payment failure.
            info(getLogMsg("closeTransaction 回调运行时错误；错误信息:${e}"))
        }

    }

    /**
     * Ends the challenge; the SDK's transaction status is sent to the server for the final
     * decision, and it is null when no event is given.
     */
    override fun completed(completionEvent: CompletionEvent?) {
        val transactionStatus: String?
        if (completionEvent == null) {
            transactionStatus = null
        } else {
            transactionStatus = completionEvent.transactionStatus

        }

        val body = ExecuteEntity.CreditcardAdyenBean().apply {
            // Reads creditcardDdyen, which is rebuilt from the latest execute result at this
            // moment rather than the result that started the challenge.
            this.additional_data = creditcardDdyen.additional_data
            val threeDS2Result = ExecuteEntity.ThreeDS2ResultBean()
            threeDS2Result.TransStatus = transactionStatus
            this.threeDS2Result = threeDS2Result
        }
        m3DSListener?.onExecute(creditcardDdyen.public_key, body)

        // Closed only after the result is handed on, since the body holds copied values and no
        // longer needs the transaction.
        closeTransaction()
    }

    /**
     * Entry point for each execute response; a null bean or unknown code falls to the else branch,
     * reports a default failure and logs a data error naming the Execute API.
     */
    fun dealResultCode(creditcardDdyen: ExecuteResultBean.CreditcardGatewayBean?) {

        LogUtil.d("log_cashier", "result_code: " + creditcardDdyen?.result_code)
        when (creditcardDdyen?.result_code) {
            "IdentifyShopper" -> identifyShopper(creditcardDdyen)
            "ChallengeShopper" -> challengeShopper(creditcardDdyen)
            "RedirectShopper" -> redirectShopper(creditcardDdyen)
            "Authorised" -> mListener?.paySuccess()
            "Refused" -> mListener?.payFailure(creditcardDdyen.refusalReason)
            else -> {
                LogUtil.d("log_cashier", "result_code No match")
                mListener?.payFailure("payment_failure_default_message")
                dataError(
                    LogPaymentMessageBean(
                        file_name = TAG,
                        sdk_type = sdkType,
                        message = "result_code 匹配失败，value:${creditcardDdyen?.result_code}",
                        api_name = ApiName.Execute.toString()
                    )
                )
            }
        }
    }

    /**
     * Recomputed on every read from the view model's current execute result; when any link in the
     * chain is null an empty bean is returned, so callers never get null.
     */
    val creditcardDdyen: ExecuteResultBean.CreditcardGatewayBean
        get() = vm?.executeResult?.value?.gateway_extra_info?.creditcardData ?: ExecuteResultBean.CreditcardGatewayBean()

    /**
     * Protocol and runtime errors both close the transaction, report a default failure and log the
     * SDK event text.
     */
    override fun protocolError(protocolErrorEvent: ProtocolErrorEvent?) {
        closeTransaction()
        mListener?.payFailure("payment_failure_default_message")
        gatewaySdkError(getLogMsg("Challenge 回调协议错误；错误信息:${protocolErrorEvent}"))
    }

    override fun runtimeError(runtimeErrorEvent: RuntimeErrorEvent?) {
        closeTransaction()
        mListener?.payFailure("payment_failure_default_message")
        gatewaySdkError(getLogMsg("Challenge 回调运行时错误；错误信息:${runtimeErrorEvent?.toString()}"))
    }

    /**
     * Called when the challenge exceeds DEFAULT_CHALLENGE_TIME_OUT.
     */
    override fun timedout() {
        closeTransaction()
        // A timeout has occurred.
        mListener?.payFailure("payment_failure_default_message")
        gatewaySdkError(getLogMsg("Challenge 回调超时"))
    }

    companion object {
        private const val TAG = "Adyen3DS"

        /**
         * The default timeout interval, in minutes is 10
         */
        private const val DEFAULT_CHALLENGE_TIME_OUT = 10

        /**
         * Compared with the message version to decide whether the requestor app URL is set.
         */
        private const val PROTOCOL_VERSION_2_1_0 = "2.1.0"

        /**
         * Compared with pa_request in redirectShopper to pick the SMS dialog over a web redirect.
         */
        private const val UNIT_PAY_CUP_SMS_VERIFY = "CUPSecurePlus-CollectSMSVerificationCode"

    }

    /**
     * Receives both request bodies for the execute call: the fingerprint after identification and
     * the transaction status after a challenge.
     */
    interface Adyen3DSListener {
        fun onExecute(publicKey: String?, creditcardAdyenBean: ExecuteEntity.CreditcardAdyenBean?)
    }
}
