/*
 * Runs one payment for a method chosen elsewhere, behind a full-screen progress layer. initData
 * copies the start parameters into CashierDataCache and the view model, loads the supported method
 * list and then submits. A successful submit hands its result to PayChannelController, which was
 * built with this activity as its CashierStatusListener. The overridden listener methods below
 * carry the payment on by executing, opening the pay web page, querying the order and reporting
 * failure. A finished flow either opens the payment result page or calls popResult, which sends a
 * status back through the router and closes the page.
 */
package com.dravoro.cashier_implementation.ui.activity

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import androidx.activity.addCallback
import androidx.activity.viewModels
import androidx.core.view.isVisible
import com.afollestad.materialdialogs.MaterialDialog
import com.dravoro.base.business.ui.AbsBusinessActivity
import com.dravoro.base_library.base.IIndicatorView
import com.dravoro.base_library.common.GsonCreator
import com.dravoro.base_library.views.dialog.DravoroMaterialDialog
import com.dravoro.base_platform.log.LogUtil
import com.dravoro.base_platform.util.fromJson
import com.dravoro.cashier_external.NATIVE_PAYMENT_PAYMENT_SUBMIT
import com.dravoro.cashier_implementation.R
import com.dravoro.cashier_implementation.common.biz.CashierDataCache
import com.dravoro.cashier_implementation.common.biz.getErrorMessage
import com.dravoro.cashier_implementation.common.biz.getSupportedMethodList
import com.dravoro.cashier_implementation.common.biz.isInvoiceStatus
import com.dravoro.cashier_implementation.common.biz.isInvoiceStatusFailed
import com.dravoro.cashier_implementation.common.biz.jumpPaymentResultPage
import com.dravoro.cashier_implementation.common.biz.shouldCheckOrder
import com.dravoro.cashier_implementation.common.callback.SupportedPayMethodCallback
import com.dravoro.cashier_implementation.common.constant.InvoiceStatus
import com.dravoro.cashier_implementation.common.utils.pageError
import com.dravoro.cashier_implementation.databinding.ActivityPaymentSubmitBinding
import com.dravoro.cashier_implementation.model.bean.CardInfos
import com.dravoro.cashier_implementation.model.bean.ExecuteResultBean
import com.dravoro.cashier_implementation.model.bean.JsResponseResult
import com.dravoro.cashier_implementation.model.bean.LogPaymentMessageBean
import com.dravoro.cashier_implementation.model.bean.QueryResultBean
import com.dravoro.cashier_implementation.model.bean.SubmitResultBean
import com.dravoro.cashier_implementation.model.entity.ExecuteEntity
import com.dravoro.cashier_implementation.pay.CashierStatusListener
import com.dravoro.cashier_implementation.pay.PayChannelController
import com.dravoro.cashier_implementation.viewmodel.CasherViewModel
import com.dravoro.network.common.ObserverWithIndicator
import com.dravoro.router.Cable
import com.dravoro.router.interfaces.KPageRouter
import com.dravoro.router.util.boolValueOfKey
import com.dravoro.router.util.getPageStartParams
import com.dravoro.router.util.intValueOfKey
import com.dravoro.router.util.stringValueOfKey

/**
 * Pays an order with a method the caller has already chosen: no method list is shown, only the
 * progress layer. Start parameters carry the submit fields under the names SubmitEntity sends them
 * (order_no, payment_asset_no, method_key, token, save_token, phone_number, terms_accepted,
 * install_payment_plan, instal_bank_abbr), plus use_cashier_api and extra_headers for the
 * PaymentSubmitModelImpl requests. The caller gets "status" back: "back", "created" or "refresh";
 * a completed payment opens the payment result page.
 */
@KPageRouter(pageUrl = ["dravoro-native://payment/payment_submit"])
class PaymentSubmitActivity : AbsBusinessActivity(), IIndicatorView, CashierStatusListener {

    companion object {
        private const val TAG = "PaymentSubmitActivity"
    }

    private var _binding: ActivityPaymentSubmitBinding? = null
    /**
     * Throws NullPointerException if read before initView assigns _binding.
     */
    private val binding: ActivityPaymentSubmitBinding get() = _binding!!
    private val vm: CasherViewModel by viewModels()
    private var mPayHelper: PayChannelController? = null
    private var mFailMaterialDialog: MaterialDialog? = null
    /**
     * Kept after initData so that postSubmit and getSelectedPaymentToken read the same start
     * parameters; it is empty until then.
     */
    private var startParams: Map<String, Any?> = emptyMap()

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        _binding = ActivityPaymentSubmitBinding.inflate(layoutInflater)
        setContentView(binding.root)
        mPayHelper = PayChannelController(this)
        // The layer is visible from the start. setLoadMode and dismissProgressDialog hide it, and
        // payFailure hides it before showing its dialog.
        showProgressDialog()
        // A request in flight is not abandoned: back only works once the progress layer is gone.
        onBackPressedDispatcher.addCallback(this) {
            // The finishing and destroyed checks keep a back press on a closing page from popping
            // a second status.
            if (!isFinishing && !isDestroyed && !binding.mProgressLayout.isShown) {
                popResult()
            }
        }
    }

    override fun initData() {
        super.initData()
        val params = getPageStartParams(intent)
        startParams = params
        // Order and asset numbers are stored in the shared cache before the first request below.
        CashierDataCache.orderNo = stringValueOfKey(params, "order_no", null)
        CashierDataCache.paymentAssetNo = stringValueOfKey(params, "payment_asset_no", null)
        // pageUrl picks PaymentSubmitModelImpl, which reads these two on every request.
        vm.pageUrl = NATIVE_PAYMENT_PAYMENT_SUBMIT
        vm.useCashierApi = boolValueOfKey(params, "use_cashier_api", false)
        // A map value keeps only entries whose key and value are both non-null and turns each into
        // a string, so {"X-A": 1, "X-B": null} becomes {"X-A": "1"}. A string that does not parse
        // as JSON falls through to an empty map, as does a missing key.
        vm.extraHeaders = (params["extra_headers"] as? Map<*, *>)
            ?.entries
            ?.filter { it.key != null && it.value != null }
            ?.associate { it.key.toString() to it.value.toString() }
            // From a link the headers come as a JSON object string.
            ?: stringValueOfKey(params, "extra_headers", null)?.let { runCatching { it.fromJson<Map<String, String>>() }.getOrNull() }
            ?: emptyMap()
        // method_key is posted to the LiveData and terms_accepted is kept as a string, both before
        // submitting.
        vm.methodKey.value = stringValueOfKey(params, "method_key", null)
        vm.termsAccepted = stringValueOfKey(params, "terms_accepted", null)
        vm.initPaySDK(applicationContext)
        // Submitting waits for the supported method list; a null list adds nothing but still
        // submits.
        getSupportedMethodList(this, object : SupportedPayMethodCallback {
            override fun onResult(methods: HashSet<String>?) {
                methods?.let { vm.supportedMethodList.addAll(it) }
                postSubmit()
            }
        })
    }

    override fun getDialogDefaultErrorMessage(): String {
        return getString(R.string.common_post_failed)
    }

    override fun setLoadMode(mode: Int) {
        // Mode 1 shows the progress layer; any other mode hides it.
        if (mode == 1) {
            showProgressDialog()
            return
        }
        dismissProgressDialog()
    }

    override fun postSubmit() {
        val params = startParams
        // install_payment_plan and save_token are passed as null when the key is absent, so a
        // missing value differs from 0 or false. With no save_token key the argument is null; with
        // save_token false it is false. When the view model returns no LiveData, nothing is
        // observed.
        vm.postSubmit(
            stringValueOfKey(params, "phone_number", null),
            if (params["install_payment_plan"] != null) intValueOfKey(params, "install_payment_plan", 0) else null,
            stringValueOfKey(params, "token", null),
            if (params["save_token"] != null) boolValueOfKey(params, "save_token", false) else null,
            stringValueOfKey(params, "instal_bank_abbr", null)
        )?.observe(this, object : SubmitObserver<SubmitResultBean>() {
            override fun dealSuccess(data: SubmitResultBean) {
                super.dealSuccess(data)
                // The submit result is stored on the view model before the pay channel starts with
                // it.
                vm.submitResult = data.result
                mPayHelper?.startPay(this@PaymentSubmitActivity, data.result)
            }
        })
    }

    override fun postExecute(paymentDetails: ExecuteEntity.PaymentDetailsBean?) {
        vm.postExecute(paymentDetails)?.observe(this, object : SubmitObserver<ExecuteResultBean>() {
            override fun dealSuccess(data: ExecuteResultBean) {
                super.dealSuccess(data)
                val result = data.result
                // A success without a result counts as a failure with the default message key.
                if (result == null) {
                    payFailure("payment_failure_default_message")
                    return
                }
                vm.executeResult.value = result
                // With gateway extra info the pay channel goes on (3DS, redirect...); without it
                // the status decides.
                if (result.gateway_extra_info == null) {
                    when {
                        // The checks run in this order: CREATED returns "created" to the caller,
                        // COMPLETE opens the result page, and anything else fails.
                        result.status.isInvoiceStatus(InvoiceStatus.CREATED) -> popResult("created")
                        result.status.isInvoiceStatus(InvoiceStatus.COMPLETE) -> paySuccess()
                        else -> payFailure("payment_failure_default_message")
                    }
                }
            }
        })
    }

    override fun checkOrder() {
        // A PENDING invoice is treated like COMPLETE and opens the result page; a null or
        // unrecognised status returns "refresh".
        vm.queryOrder(vm.submitResultInvoiceGuid)?.observe(this, object : SubmitObserver<QueryResultBean>() {
            override fun dealSuccess(data: QueryResultBean) {
                super.dealSuccess(data)
                val status = data.result?.invoice_status
                when {
                    status.isInvoiceStatus(InvoiceStatus.COMPLETE) || status.isInvoiceStatus(InvoiceStatus.PENDING) -> paySuccess()
                    status.isInvoiceStatus(InvoiceStatus.CREATED) -> popResult("created")
                    status.isInvoiceStatus(InvoiceStatus.FAILED) -> payFailure("payment_failure_default_message")
                    else -> popResult("refresh")
                }
            }
        })
    }

    override fun getSelectedPaymentToken(): String? {
        // The token comes from the start parameters, since this page shows no saved-method list.
        return stringValueOfKey(startParams, "token", null)
    }

    override fun loadWebUrl(url: String?, postData: ByteArray?, cardInfos: CardInfos?, data: String?) {
        // An empty url is logged and reported as a page error, and no web page is opened.
        if (TextUtils.isEmpty(url)) {
            LogUtil.d("log_cashier", "url is empty!")
            pageError(LogPaymentMessageBean(file_name = TAG, message = "Webview url 为空"))
            return
        }
        val submitResultBean = vm.submitResultRedirectBean
        // When the caller passes no data, the redirect bean's data is serialised with Gson and
        // sent instead.
        PayWebViewActivity.start(
            this,
            url,
            postData,
            cardInfos,
            vm.submitResultPriceInfo.currency,
            submitResultBean.deeplinkUninstalledTips,
            data ?: GsonCreator.create().toJson(submitResultBean.data),
            submitResultBean.stayCurrentPage,
            false
        )
    }

    override fun paySuccess() {
        jumpPaymentResultPage(this)
    }

    override fun payFailure(message: String?) {
        // Messages that mean "the gateway may have taken the money" ask the server first.
        if (message.shouldCheckOrder()) {
            // For the Alipay variant nothing follows: there is no query and no dialog.
            if (message != "payment_failure_not_dealwith_alipay") {
                checkOrder()
            }
            return
        }
        // A null, empty or default-key message becomes the generic localised failure text.
        val msg = if (TextUtils.isEmpty(message) || message == "payment_failure_default_message") {
            getString(R.string._111130)
        } else message
        // This key ends failure handling silently, with no dialog; the mapping above leaves it
        // unchanged.
        if (msg == "payment_failure_not_dealwith") {
            return
        }
        dismissProgressDialog()
        // An older failure dialog still on screen is cancelled so that only one is shown.
        mFailMaterialDialog?.takeIf { it.isShowing }?.cancel()
        // The dialog cannot be dismissed by back or by outside touches, so its confirm button,
        // which pops "back", is the only way out.
        mFailMaterialDialog = DravoroMaterialDialog.Builder(this)
            .content(msg)
            .cancelable(false)
            .canceledOnTouchOutside(false)
            .positiveButton(getString(R.string.dialog_order_confirm)) { _, _ -> popResult() }
            .build()
        // An exception from show is logged and reported as a page error instead of propagating.
        try {
            mFailMaterialDialog?.show()
        } catch (e: Exception) {
            LogUtil.e("log_cashier", e.toString())
            pageError(LogPaymentMessageBean(file_name = TAG, message = "Dialog 弹窗显示异常:$e"))
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            // The pay web page: cancelled (0) or 3 means the page could not tell, so the order is
            // queried, as CashierActivity does.
            1000 -> when (resultCode) {
                RESULT_CANCELED, 3 -> checkOrder()
                RESULT_OK -> {
                    // RESULT_OK without data counts as a default failure.
                    if (data == null) {
                        payFailure("payment_failure_default_message")
                        return
                    }
                    val urlPayResult = data.getParcelableExtra<JsResponseResult.UrlPayResult>("js_result")
                    val success = urlPayResult?.success ?: false
                    val status = urlPayResult?.result?.invoiceStatus
                    LogUtil.i("log_cashier", "js return success:$success, status:$status")
                    // CREATED is checked first, so it wins even when success is true. Success with
                    // a non-failed status opens the result page. Otherwise the page's error
                    // message, or one derived from the whole result, goes to payFailure.
                    when {
                        status.isInvoiceStatus(InvoiceStatus.CREATED) -> popResult("created")
                        success && !status.isInvoiceStatusFailed() -> paySuccess()
                        else -> payFailure(urlPayResult?.error?.message ?: urlPayResult.getErrorMessage())
                    }
                }
            }
            // Back from a bank app opened by DeeplinkActivity.
            DeeplinkActivity.REQUEST_CODE_PAYMENT_DEEPLINK -> {
                when {
                    data == null -> payFailure("payment_failure_default_message")
                    // A payment_callback result hands its url to loadWebUrl; any other returned
                    // data queries the order.
                    data.getStringExtra("type") == "payment_callback" -> loadWebUrl(data.getStringExtra("url"))
                    else -> checkOrder()
                }
            }
            else -> vm.setActivityResult(requestCode, resultCode, data)
        }
    }

    override fun showProgressDialog() {
        // The layer's visibility also serves as the back-press guard in initView.
        binding.mProgressLayout.isVisible = true
    }

    override fun dismissProgressDialog() {
        binding.mProgressLayout.isVisible = false
    }

    override fun handleQRCodeCallback(result: Map<String, Any>) {
    }

    private fun popResult(status: String = "back") {
        // The status map goes back through the router's Flutter pop executor before the page
        // finishes. Back presses and the failure dialog use the default "back".
        Cable.get().flutterPopExecutor().popFlutter(this, mapOf("status" to status))
        finish()
    }

    /**
     * Server errors go to payFailure, whose dialog ends the page; other failures stay with the
     * base observer's handling.
     */
    open inner class SubmitObserver<T : Any> :
        ObserverWithIndicator<T>(this@PaymentSubmitActivity, uiBusinessDelegator) {
        override fun dealOtherError(resource: com.dravoro.network.http.Resource<T>): Boolean {
            // The base handling runs first, then payFailure shows the server message or queries
            // the order, and true is returned afterwards.
            super.dealOtherError(resource)
            payFailure(resource.errorMessage)
            return true
        }
    }
}
