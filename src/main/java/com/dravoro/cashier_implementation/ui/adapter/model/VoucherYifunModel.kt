/*
 * Renders one voucher row in an Epoxy list and runs the redeem flow for the TW_YIFUN voucher type.
 * Tapping the row asks the activity-scoped CasherViewModel for redirect data. If
 * startVoucherRedeem then succeeds, the model sets isObserver and shows an uncancelable dialog.
 * When the view model's assetYifunCallback emits an Intent, handleYifunRedeemCallback closes that
 * dialog and reads the returned URI. It then either posts the redeem with its caseSeq or shows an
 * error tip, and results reach the host through the listener. bind must run first, because init
 * inside it assigns mActivity and mViewModel.
 */
package com.dravoro.cashier_implementation.ui.adapter.model

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.afollestad.materialdialogs.MaterialDialog
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.dravoro.base_library.views.dialog.DravoroMaterialDialog
import com.dravoro.cashier_implementation.R
import com.dravoro.cashier_implementation.common.biz.CashierDataCache
import com.dravoro.cashier_implementation.common.biz.intentToUri
import com.dravoro.cashier_implementation.common.biz.startVoucherRedeem
import com.dravoro.cashier_implementation.common.constant.AssetVoucher
import com.dravoro.cashier_implementation.databinding.ItemTwVoucherBinding
import com.dravoro.cashier_implementation.model.entity.TwVoucherEntity
import com.dravoro.cashier_implementation.ui.activity.CashierActivity
import com.dravoro.cashier_implementation.ui.adapter.model.base.BaseEpoxyHolder
import com.dravoro.cashier_implementation.ui.adapter.model.listener.OnVoucherModelListener
import com.dravoro.cashier_implementation.ui.widget.getUnCancelableDialog
import com.dravoro.cashier_implementation.ui.widget.showTipsDialog
import com.dravoro.cashier_implementation.ui.widget.showToastCenter
import com.dravoro.cashier_implementation.viewmodel.CasherViewModel
import com.dravoro.tracker.external.KTracker

/**
 * 疫纷红利
 *
 */
@EpoxyModelClass
abstract class VoucherYifunModel : EpoxyModelWithHolder<VoucherYifunModel.Holder>() {

    /**
     * Set only when startVoucherRedeem reports success and cleared on the first callback delivery,
     * so callback Intents that arrive with no redeem in progress are ignored.
     */
    var isObserver = false

    /**
     * Assigned in init during bind; any use before the first bind throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mActivity: CashierActivity

    private lateinit var mViewModel: CasherViewModel

    /**
     * Compared by reference in init, so a new activity instance gets its own callback
     * registration.
     */
    private var mObservedActivity: CashierActivity? = null

    /**
     * Kept so handleYifunRedeemCallback can cancel the waiting dialog.
     */
    var mDialog: MaterialDialog? = null

    /**
     * DoNotHash keeps the listener out of the model hash, so a new listener instance does not
     * count as a model change.
     */
    @EpoxyAttribute(EpoxyAttribute.Option.DoNotHash)
    var listener: OnVoucherModelListener? = null

    override fun getDefaultLayout(): Int = R.layout.item_tw_voucher

    private fun getYifunRedirectData() {
        // A null LiveData means nothing is observed. Every emission, loading and failure included,
        // goes to the listener with a post-failed message.
        mViewModel.getRedirectData(AssetVoucher.TW_YIFUN.type)?.observe(mActivity) { resource ->
            listener?.onNetworkStatusCallback(resource, mActivity.getString(R.string.common_post_failed))
            if (resource.isSuccess()) {
                startYifunVoucherRedeem(resource.data.result)
            }
        }
        // Tracked at tap time, before any network result arrives.
        customZhenxingVoucherList("Zhenxing_Voucher_LIST_click")
    }

    /**
     * 数据返回之后开始跳转
     * @param result Map<String, Any>
     */
    private fun startYifunVoucherRedeem(result: Map<String, Any>?) {
        // A false result leaves isObserver unset and shows no dialog.
        val isOk =
            mActivity.startVoucherRedeem(result, AssetVoucher.TW_YIFUN.type)

        if (isOk) {
            isObserver = true
            val title = mActivity.getString(R.string._30871)
            val message = mActivity.getString(R.string._30872)
            // Both dialog buttons run the same backAndRefresh.
            val buttonP = DravoroMaterialDialog.OperationButtonListener { _: MaterialDialog, _: View ->
                backAndRefresh()
            }
            val buttonN = mActivity.getString(R.string._30873)
            val buttonNL = DravoroMaterialDialog.OperationButtonListener { _: MaterialDialog, _: View ->
                backAndRefresh()
            }
            val unCancelableDialog: MaterialDialog? =
                mActivity.getUnCancelableDialog(message, null, buttonP, buttonN, buttonNL).apply { setTitle(title) }
            mDialog = unCancelableDialog
            mDialog?.show()
        }
    }

    /**
     * Called by the observer registered in init, for each Intent the view model emits.
     */
    internal fun handleYifunRedeemCallback(it: Intent?) {
        if (isObserver) {
            isObserver = false

            // The dialog is closed before the URI is parsed, so it goes away whatever the outcome.
            mDialog?.cancel()
            mDialog = null

            // If no URI can be built, the flag and dialog are already cleared and nothing more
            // happens.
            val uri = intentToUri(it)
            uri?.apply {
                // A missing success parameter counts as false. For example,
                // "success=true&caseSeq=A1" calls postRedeem("A1"), while a URI without success
                // shows the error tip.
                if (getBooleanQueryParameter("success", false)) {
                    // A missing caseSeq is still posted, as an empty string.
                    val caseSeq = getQueryParameter("caseSeq") ?: ""
                    postRedeem(caseSeq)
                } else {
                    // The error_message from the URI takes priority over the localized fallback.
                    val errorMessage =
                        getQueryParameter("error_message")
                            ?: mActivity.getString(R.string._31046)
                    mActivity.showTipsDialog(errorMessage, mActivity.getString(R.string._30857))
                }
            }
        }
    }

    /**
     * Makes the same listener calls as the success branch of postRedeem.
     */
    fun backAndRefresh() {
        listener?.onRefreshChekcout()
        listener?.onDismiss()
    }

    private fun postRedeem(caseSeq: String) {
        // The orderNo is read from CashierDataCache when the request is made.
        mViewModel.twRedeem(
            AssetVoucher.TW_YIFUN.type, TwVoucherEntity(
                caseNo = caseSeq,
                orderNo = CashierDataCache.orderNo
            )
        )?.observe(mActivity) { resource ->
            listener?.onNetworkStatusCallback(resource)
            // Loading emissions do nothing here; every other non-success result is tracked as
            // Failed.
            when {
                resource.isSuccess() -> {
                    mActivity.showToastCenter(mActivity.getString(R.string._30875))
                    listener?.onRefreshChekcout()
                    listener?.onDismiss()

                    KTracker.triggerCustomEvent(
                        "Cashier.Yifun_Redeem_Complete", "Result", "Success"
                    )
                }
                resource.isLoading() -> {

                }
                else -> {
                    KTracker.triggerCustomEvent(
                        "Cashier.Yifun_Redeem_Complete", "Result", "Failed"
                    )
                }
            }
        }
    }

    override fun bind(holder: Holder) {
        super.bind(holder)

        val binding = holder.binding
        val context = binding.root.context

        // Must run before the binding block, which reads strings through mActivity.
        init(context)

        binding.apply {
            mVoucherName.text = mActivity.getString(R.string._30863)
            mRightTips.text = mActivity.getString(R.string._30864)
            mRightTips.setTextColor(Color.parseColor("#FF5722"))
            mRightTips.isEnabled = true
            mInfo.visibility = View.GONE

            // The click listener is replaced on each bind, so a reused view only triggers this
            // model.
            binding.root.setOnClickListener {
                getYifunRedirectData()
            }
            //gives supply voucher pvuv data for exposure
            customZhenxingVoucherList("Zhenxing_Voucher_LIST_exposure")
        }


    }

    private fun init(context: Context) {
        // Throws ClassCastException if the row is hosted outside a CashierActivity.
        mActivity = context as CashierActivity
        // Scoping to the activity gives the same view model instance that delivers
        // assetYifunCallback.
        mViewModel =
            ViewModelProvider(mActivity).get(CasherViewModel::class.java)
        // This runs on every bind, but the observer is registered only once per activity. The
        // isObserver check in the handler lets only the first delivery act, because it clears the flag.
        if (mObservedActivity !== mActivity) {
            mObservedActivity = mActivity
            mViewModel.assetYifunCallback.observe(mActivity, this::handleYifunRedeemCallback)
        }
    }

    class Holder : BaseEpoxyHolder() {
        lateinit var binding: ItemTwVoucherBinding
            private set

        override fun bindView(itemView: View) {
            super.bindView(itemView)
            // The binding is created once per item view; the private setter keeps this the only
            // assignment.
            binding = ItemTwVoucherBinding.bind(itemView)
        }
    }


    /**
     * 自定义投放数据埋点, 用于判断uv pv等信息
     */
    fun customZhenxingVoucherList(spm: String) {
        // The event name is "Cashier." plus spm. Exposure and click events carry the same fixed
        // key/value pairs.
        KTracker.triggerCustomEvent(
            "Cashier.${spm}",
            "VoucherType",
            "yifun",
            "KlkguolvVoucherID",
            "-1",
            "GuolvApplicable",
            "FALSE"
        )
    }
}
