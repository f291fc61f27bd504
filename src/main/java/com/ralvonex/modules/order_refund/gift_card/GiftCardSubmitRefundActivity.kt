/*
 * Screen that shows the details of a gift-card refund and submits it, with all of its inputs
 * arriving as intent extras. initData copies those extras into the view model before calling
 * fetchData, so the view model has its inputs in place before the first load. initEvent subscribes
 * to the view model's LiveData streams. The load stream moves the indicator view between loading,
 * success and failure, and other streams fill in the total price and unit texts. Submitting the
 * refund is tracked by a separate status stream. That stream drives a progress dialog and then
 * shows either a success dialog, which broadcasts locally and closes the screen, or an error
 * dialog.
 */
package com.ralvonex.modules.order_refund.gift_card

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.afollestad.materialdialogs.MaterialDialog
import com.dravoro.base.business.ui.AbsBusinessActivity
import com.dravoro.base_library.utils.StringUtils
import com.dravoro.base_library.views.dialog.DravoroMaterialDialog
import com.dravoro.eventtrack.ga.GTMUtils
import com.dravoro.network.http.Resource
import com.dravoro.order_external.order_detail.bean.OrderDetailBean
import com.ralvonex.R
import com.ralvonex.activity.RefundPolicyActivity
import com.ralvonex.databinding.ActivityGiftCardSubmitRefundBinding
import com.ralvonex.modules.order_detail.view.NewOrderDetailActivity
import com.ralvonex.modules.order_refund.gift_card.bean.ApplyRefundResult
import com.ralvonex.modules.order_refund.gift_card.bean.GiftCardRefundableResult
import com.ralvonex.modules.order_refund.gift_card.bean.GiftCardSelectedUnitParam
import com.ralvonex.modules.order_refund.gift_card.bean.GiftCardSubmitRefundParam
import com.ralvonex.net.NetworkStatus
import com.ralvonex.view.dialog.DialogManager

class GiftCardSubmitRefundActivity : AbsBusinessActivity() {
    private lateinit var viewBinding: ActivityGiftCardSubmitRefundBinding
    private lateinit var progressDialog: MaterialDialog
    val viewModel by viewModels<GiftCardSubmitRefundViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        viewBinding = ActivityGiftCardSubmitRefundBinding.inflate(layoutInflater)
        setContentView(viewBinding.root)
        // The guard stops a repeated initView call from creating a second progress dialog and
        // losing the handle to the first one.
        if (!::progressDialog.isInitialized) {
            progressDialog = DialogManager.createProgressDialog(this, false)
        }
    }

    override fun initData() {
        super.initData()
        // Each missing extra falls back to an empty value, so the view model never receives null
        // for these four inputs.
        viewModel.currency = intent.getStringExtra("currency") ?: ""
        viewModel.submitParam = intent.getParcelableExtra("param") ?: GiftCardSubmitRefundParam(-1, null, emptyList(), "")
        viewModel.totalUnitInfo = intent.getParcelableArrayListExtra("totalInfo") ?: arrayListOf()
        // This list holds only units whose selected count is above zero, because start filters out
        // the rest before sending it.
        viewModel.selectCountList = intent.getParcelableArrayListExtra("selectCount") ?: arrayListOf()

        viewModel.fetchData(this)
    }

    override fun initEvent() {
        super.initEvent()
        viewModel.onSuccess.observe(this) { refundInfo ->
            showRefundInfo(refundInfo)
        }
        viewModel.refundUnitPriceLiveData.observe(this) {
            showRefundTotalPrice(it)
        }
        viewModel.refundUnitTextLiveData.observe(this) {
            showRefundUnitText(it)
        }
        viewModel.currentUnitTextLiveData.observe(this) {
            showCurrentBooking(it)
        }
        viewModel.onFail.observe(this) {
            showLoadFailed(it)
        }
        viewModel.onLoading.observe(this) {
            showLoading(it)
        }
        viewBinding.editClickTv.setOnClickListener {
            closeActivity(it)
        }
        viewBinding.loadIndicatorView.setReloadListener { reloadData() }

        viewModel.postRefundLiveData.observe(this) { networkStatus ->
            handlePostRefundStatus(networkStatus)
        }

        viewBinding.applyRefundTv.setOnClickListener { onApplyRefundClick(it) }
        viewBinding.viewRefundPoliceTv.setOnClickListener { openRefundPolicy(it) }
    }

    private fun showRefundInfo(refundInfo: OrderDetailBean.RefundInfo) {
        viewBinding.loadIndicatorView.setLoadSuccessMode()
        viewBinding.submitRefundDetailView.setRefundData(refundInfo)
        viewBinding.submitRefundDetailView.setInsuranceTerm(null)
    }

    private fun showRefundTotalPrice(price: String?) {
        // The price is shown exactly as the view model formats it, next to the currency from the
        // intent, which is empty if that extra was missing.
        viewBinding.refundTotalPrice.setPriceNoFormat(viewModel.currency, price)
    }

    private fun showRefundUnitText(text: String?) {
        viewBinding.refundUnitTv.text = text
    }

    private fun showCurrentBooking(text: String?) {
        // A null or blank text hides the whole current-booking block instead of showing an empty
        // label.
        if (text.isNullOrBlank()) {
            viewBinding.currentBookingLayout.visibility = View.GONE
        } else {
            viewBinding.currentBookingLayout.visibility = View.VISIBLE
            viewBinding.currentBookingTv.text = text
        }
    }

    private fun showLoadFailed(errorCodeBean: Resource<*>) {
        // Errors that Resource classifies as "other" get the error-code display, and every other
        // failure gets the generic load-failed display.
        if (errorCodeBean.isErrorOther())
            viewBinding.loadIndicatorView.setErrorCodeMode()
        else
            viewBinding.loadIndicatorView.setLoadFailedMode()
    }

    private fun showLoading(loading: NetworkStatus.Loading?) {
        // The Loading payload is ignored, so any emission on this stream switches the indicator to
        // loading mode.
        viewBinding.loadIndicatorView.setLoadingMode()
    }

    private fun closeActivity(view: View?) {
        finish()
    }

    private fun reloadData() {
        viewModel.fetchData(this)
    }

    private fun handlePostRefundStatus(networkStatus: NetworkStatus<ApplyRefundResult>) {
        when (networkStatus) {
            is NetworkStatus.Success -> {
                progressDialog.dismiss()
                // The "activity name" placeholder in the success text is replaced by the result's
                // activity_name, or by an empty string when that field is null.
                val dialogContent = StringUtils.getStringByPlaceHolder(
                    this,
                    R.string.partial_refund_refund_successful_text,
                    arrayOf("activity name"),
                    arrayOf((networkStatus.data as ApplyRefundResult).result.activity_name ?: "")
                )

                // The dialog cannot be closed with back or an outside tap, so the user has to
                // press the button. Both the button and the dismiss listener broadcast the success
                // action and finish the screen.
                DravoroMaterialDialog.Builder(this)
                    .content(dialogContent)
                    .cancelable(false)
                    .canceledOnTouchOutside(false)
                    .positiveButton(getString(R.string.invite_activity_dialog_sure)) { dialog, s ->
                        onRefundSuccessConfirmed(dialog, s)
                    }
                    .dismissListener {
                        onRefundSuccessDismissed(it)
                    }
                    .build()
                    .show()
                // The order detail refresh starts as soon as the submission succeeds, without
                // waiting for the user to confirm the dialog.
                NewOrderDetailActivity.refreshOrderDetail(this)

                GTMUtils.pushEvent("Gift Card Refund Screen", "Refund Result")
            }
            is NetworkStatus.Loading -> {
                progressDialog.show()
            }
            is NetworkStatus.NotLogin -> {
                // Unlike the two failure branches below, a not-logged-in result pushes no
                // analytics event before the error dialog is shown.
                progressDialog.dismiss()
                dealError(
                    networkStatus.resource.errorCode,
                    networkStatus.resource.errorMessage
                )
            }
            is NetworkStatus.OnFail -> {
                progressDialog.dismiss()
                GTMUtils.pushEvent("Gift Card Refund Screen", "Refund Result", networkStatus.resource.errorCode)
                dealError(
                    networkStatus.resource.errorCode,
                    networkStatus.resource.errorMessage
                )
            }
            is NetworkStatus.OtherError -> {
                progressDialog.dismiss()
                GTMUtils.pushEvent("Gift Card Refund Screen", "Refund Result", networkStatus.resource.errorCode)
                dealError(
                    networkStatus.resource.errorCode,
                    networkStatus.resource.errorMessage
                )
            }
        }
    }

    private fun dealError(errorCode: String?, errorMessage: String?, defaultErrorMessage: String = "") {
        // The progress dialog is dismissed here as well, so it is closed no matter which branch
        // called this method. For example, a message "Card expired" with a blank code shows that
        // message, two spaces, and common_error_code filled with "4444". A null or blank message
        // ignores the code entirely and shows common_post_failed instead.
        progressDialog.dismiss()
        // 错误信息默认是服务端返回，采取dialog进行提示
        val errorMsg = errorMessage?.takeIf { it.isNotBlank() }
            ?.let {
                "$errorMessage  ${
                    resources.getString(
                        com.dravoro.network.R.string.common_error_code,
                        errorCode?.takeIf { it.isNotBlank() } ?: "4444"
                    )
                }"
            }
            ?: getString(R.string.common_post_failed)

        // This dialog is cancelable and does not finish the activity, so the user stays on the
        // screen and can press apply again.
        DravoroMaterialDialog.Builder(this)
            .cancelable(true)
            .content(errorMsg)
            .positiveButton(getString(R.string.make_sure)) { dialog1, _ -> dialog1.dismiss() }
            .build()
            .show()
    }

    private fun onRefundSuccessConfirmed(dialog: MaterialDialog, view: View) {
        // Any receiver registered with LocalBroadcastManager for this action string is told about
        // the successful refund before the screen closes.
        LocalBroadcastManager.getInstance(this).sendBroadcast(Intent("refund_successful_action"))
        finish()
    }

    private fun onRefundSuccessDismissed(dialog: MaterialDialog) {
        LocalBroadcastManager.getInstance(this).sendBroadcast(Intent("refund_successful_action"))
        finish()
    }

    private fun onApplyRefundClick(view: View?) {
        GTMUtils.pushEvent("Gift Card Refund Screen", "Apply For Refund Button Clicked")
        // The outcome comes back asynchronously through postRefundLiveData, which is handled by
        // handlePostRefundStatus.
        viewModel.applyRefund(this)
    }

    private fun openRefundPolicy(view: View) {
        RefundPolicyActivity.start(this)
    }

    companion object {
        const val TAG = "GiftCardSubmitRefundActivity"

        @JvmStatic
        fun start(context: Context, param: GiftCardSubmitRefundParam, totalUnitInfo: ArrayList<GiftCardRefundableResult.UnitInfo>, currency: String, selectCount: Map<String, Int>) {
            val intent = Intent(context, GiftCardSubmitRefundActivity::class.java)
            // Entries with a count of zero or less are dropped. For example, {"A" to 2, "B" to 0}
            // becomes a single entry of ("A", 2), and entries are added in the map's iteration
            // order.
            val selectCountList: ArrayList<GiftCardSelectedUnitParam> = arrayListOf<GiftCardSelectedUnitParam>().apply {
                for ((key, value) in selectCount) {
                    if (value > 0) {
                        add(GiftCardSelectedUnitParam(key, value))
                    }
                }
            }

            // These keys must match the ones read in initData. A mismatch would silently fall back
            // to the empty defaults there.
            intent.putExtras(Bundle().apply {
                putParcelable("param", param)
                putParcelableArrayList("totalInfo", totalUnitInfo)
                putString("currency", currency)
                putParcelableArrayList("selectCount", selectCountList)
            })
            context.startActivity(intent)
        }
    }
}
