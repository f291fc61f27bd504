/*
 * Renders two culture-money rows in the cashier, each with a redeem-or-cancel button, and runs the
 * redeem round trip for the TW_CULTURE_MONEY row. setData must run first, because it assigns the
 * lateinit activity and view model that every later method reads. It shows each row from the
 * payment info's available and selected types. Clicks pass through check before opening a redeem
 * flow or an unlock dialog. startVoucherRedeem arms isObserver and shows a blocking dialog;
 * handleRedeemCallback later consumes the returned intent only while that flag is set, then posts
 * the redeem through postRedeem.
 */
package com.dravoro.cashier_implementation.ui.widget

import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import com.afollestad.materialdialogs.MaterialDialog
import com.bumptech.glide.Glide
import com.dravoro.cashier_implementation.R
import com.dravoro.cashier_implementation.common.biz.CashierDataCache
import com.dravoro.cashier_implementation.common.biz.intentToUri
import com.dravoro.cashier_implementation.common.biz.startVoucherRedeem
import com.dravoro.cashier_implementation.common.constant.AssetVoucher.DRAVORO_CULTURE_MONEY
import com.dravoro.cashier_implementation.common.constant.AssetVoucher.PAYMENT_COUPON
import com.dravoro.cashier_implementation.common.constant.AssetVoucher.TW_CULTURE_MONEY
import com.dravoro.cashier_implementation.databinding.ViewCasherAssetCultureCoinBinding
import com.dravoro.cashier_implementation.model.bean.CheckoutResultBean.AssetVoucherInfoBean
import com.dravoro.cashier_implementation.model.bean.CheckoutResultBean.PaymentInfoBean
import com.dravoro.cashier_implementation.model.entity.TwVoucherEntity
import com.dravoro.cashier_implementation.ui.activity.CashierActivity
import com.dravoro.cashier_implementation.ui.fragment.AssetVoucherCultureFragment
import com.dravoro.cashier_implementation.viewmodel.CasherViewModel
import com.dravoro.cashier_implementation.viewmodel.isCulture
import com.dravoro.galileo.click_tracker.ClickEventRegistry
import com.dravoro.tracker.external.KTracker
import com.dravoro.tracker.external.trackModule

class CasherAssetCultureView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs, 0) {

    /**
     * The binding is inflated and attached to this layout when the view is constructed, so the
     * binding getter below never fails here.
     */
    private var _binding: ViewCasherAssetCultureCoinBinding? =
        ViewCasherAssetCultureCoinBinding.inflate(LayoutInflater.from(context), this, true)
    private val binding get() = _binding!!
    /**
     * vm and mActivity stay unassigned until setData calls init; check, the dialogs and the redeem
     * methods throw UninitializedPropertyAccessException if they run before that.
     */
    private lateinit var vm: CasherViewModel
    private lateinit var mActivity: CashierActivity
    private var mListener: OnCultureListener? = null
    /**
     * Holds the non-cancelable redeem dialog from startVoucherRedeem so handleRedeemCallback can
     * dismiss it when the result arrives.
     */
    var mDialog: MaterialDialog? = null
    /**
     * Set only after a redeem flow really starts, so handleRedeemCallback ignores intents it did
     * not ask for and handles each result at most once.
     */
    var isObserver: Boolean = false

    interface OnCultureListener {
        fun lockDravoroCulture(code: String?)
    }

    private fun customEvent(spm: String) {
        KTracker.triggerCustomEvent("Cashier.${spm}")
    }

    fun setListener(listener: OnCultureListener) {
        this.mListener = listener
    }

    /**
     * Shows the conflict tip for a stacking clash and logs the exposure event immediately; the
     * click event fires only when the positive button is pressed.
     */
    private fun showNotStackable(@StringRes subTitle: Int) {
        mActivity.showTipsDialog(
            subTitle,
            R.string._99452,
            positiveListener = { _, _ ->
                customEvent("WenHuaBiCouponConflictPop_Click")
            })
        customEvent("WenHuaBiCouponConflictPop")
    }

    // Returns true when the click is blocked and a tip dialog has been shown instead
    private fun check(type: String?): Boolean {
        // If checkoutAssetVoucher or its selectedTypes is null, typeNotSelected is false, so the
        // no-payment-method block never applies and only the coupon test can block.
        val noPaymentMethods = vm.checkoutPaymentMethods.isEmpty()
        val typeNotSelected = vm.checkoutAssetVoucher?.selectedTypes?.none { it == type } == true
        val couponSelected =
            vm.checkoutAssetVoucher?.selectedTypes?.any { it == PAYMENT_COUPON.type } == true
        if (noPaymentMethods && typeNotSelected) {
            mActivity.showTipsDialog(R.string._100455, R.string._99452)
            return true
        }
        // A selected coupon blocks both redeeming and cancelling. Example: selectedTypes =
        // [PAYMENT_COUPON.type] makes couponSelected true, so the conflict dialog shows and the
        // click returns.
        if (couponSelected) {
            showNotStackable(R.string._99451)
            return true
        }
        return false
    }

    /**
     * Throws ClassCastException unless the view is hosted directly by a CashierActivity; the view
     * model is scoped to that activity, so it is shared with the activity's other users.
     */
    private fun init(context: Context) {
        mActivity = context as CashierActivity
        vm = ViewModelProvider(mActivity).get(CasherViewModel::class.java)
    }

    /**
     * Called with autoJump=false and no sequence or amount from the first dialog's positive
     * button, and with autoJump=true plus the callback's values after a successful redirect.
     */
    private fun postRedeem(autoJump: Boolean, caseSeq: String? = null, amount: Int? = null) {
        mActivity.twRedeem(
            TW_CULTURE_MONEY.type,
            TwVoucherEntity(
                orderNo = CashierDataCache.orderNo,
                caseSequence = caseSeq,
                autoJump = autoJump,
                amount = amount
            )
        )
    }

    private fun twCulture(paymentInfo: PaymentInfoBean?) {
        // Returns without touching the row when there is no voucher info, so the row keeps
        // whatever state the previous setData left.
        val assetVoucherInfo = paymentInfo?.assetVoucherInfo ?: return
        val twCaseInfo = assetVoucherInfo.availableTypes?.find { it.name == TW_CULTURE_MONEY.type }
        val twUsedCulture = assetVoucherInfo.selectedTypes?.any { it == TW_CULTURE_MONEY.type } == true
        binding.mAssetTwCultrueLayout.isVisible = twCaseInfo != null
        twCaseInfo?.let {
            binding.mTwCultrueName.text = it.text
            Glide.with(context).load(it.icon).into(binding.mTwCultrueLeftIcon)
        }

        // The selected state picks the label, the price visibility and what the click does: cancel
        // through the unlock dialog, or redeem through the activity's redirect.
        if (twUsedCulture) {
            binding.mTwCultrueBtn.text = context.getString(R.string._99447)
            binding.mTwCultruePrice.visibility = VISIBLE
            val price =
                assetVoucherInfo.list?.commonVoucher?.find { it.methodName == TW_CULTURE_MONEY.type }
            // The price is matched only by methodName; if none matches, setSubPrice receives
            // nulls.
            binding.mTwCultruePrice.setSubPrice(price?.currency, price?.amount)
        } else {
            binding.mTwCultrueBtn.text = context.getString(R.string._99439)
            binding.mTwCultruePrice.visibility = GONE
        }
        // setData rebinds this listener on every call, replacing the old one, so the captured
        // twUsedCulture always reflects the latest data.
        binding.mTwCultrueBtn.setOnClickListener {
            if (check(TW_CULTURE_MONEY.type)) return@setOnClickListener
            if (twUsedCulture) {
                showUnlockVoucherDialog(TW_CULTURE_MONEY.type, R.string._99448)
            } else {
                mActivity.getRedirectData(TW_CULTURE_MONEY.type)
            }
            ClickEventRegistry.on(mActivity).componentName("Button").click("WenHuaBiEntrance")
        }
        binding.mTwCultrueBtn.trackModule("WenHuaBiEntrance")
            .trackClick().trackExposure()
            .addExtraData("EntranceType", if (twUsedCulture) "Cancel" else "Redeem")
    }

    /**
     * Only the positive button unlocks, by calling postUnlockAssetVoucher with the given type;
     * both buttons log which one was chosen.
     */
    private fun showUnlockVoucherDialog(type: String?, @StringRes subTitle: Int) {
        mActivity.showTipsDialog(
            content = context.getString(subTitle),
            negativeText = context.getString(R.string._99450),
            negativeListener = { _, _ ->
                KTracker.triggerCustomEvent(
                    "Cashier.WenHuaBiCancelPop_Click", "ButtonType", "Cancel"
                )
            },
            positiveText = context.getString(R.string._99449),
            positiveListener = { _, _ ->
                mActivity.postUnlockAssetVoucher(type, false)
                KTracker.triggerCustomEvent(
                    "Cashier.WenHuaBiCancelPop_Click", "ButtonType", "Confirm"
                )
            })
        customEvent("WenHuaBiCancelPop")
    }

    private fun dravoroCultrue(paymentInfo: PaymentInfoBean?) {
        val assetVoucherInfo = paymentInfo?.assetVoucherInfo ?: return
        val dravoroCaseInfo = assetVoucherInfo.availableTypes?.find { it.name == DRAVORO_CULTURE_MONEY.type }
        binding.mDravoroCultrueLayout.isVisible = dravoroCaseInfo != null
        dravoroCaseInfo?.let { binding.mDravoroCultrueName.text = dravoroCaseInfo.text }
        val dravoroSelect =
            assetVoucherInfo.selectedTypes?.any { it == DRAVORO_CULTURE_MONEY.type } == true
        binding.mDravoroCultruePrice.isVisible = dravoroSelect
        // Unlike the TW row, this price must also have selected == true; if none matches, the
        // price view keeps its previous text.
        if (dravoroSelect) {
            val price =
                assetVoucherInfo.list?.commonVoucher?.find { it.methodName == DRAVORO_CULTURE_MONEY.type && it.selected == true }
            price?.let {
                binding.mDravoroCultruePrice.setSubPrice(it.currency, it.amount)
            }
        }
        binding.mDravoroCultrueLayout.setOnClickListener {
            if (check(DRAVORO_CULTURE_MONEY.type)) return@setOnClickListener
            if (dravoroSelect) {
                showUnlockVoucherDialog(DRAVORO_CULTURE_MONEY.type, R.string._100646)
            } else {
                // An unselected row opens the culture fragment and hands it mListener, so
                // lockDravoroCulture goes to whatever listener was set before this click.
                AssetVoucherCultureFragment.start(mActivity, mListener)
            }
            ClickEventRegistry.on(mActivity).componentName("ConstraintLayout")
                .click("WenHuaQuanEntrance")
        }
        binding.mDravoroCultrueLayout.trackModule("WenHuaQuanEntrance").trackClick().trackExposure()
    }


    /**
     * Hides the whole view only when availableTypes exists and contains no culture type. A null
     * paymentInfo or null availableTypes makes the comparison false, so the view is still shown
     * and init still runs.
     */
    fun setData(paymentInfo: PaymentInfoBean?) {
        if (paymentInfo?.assetVoucherInfo?.availableTypes?.any { isCulture(it.name) } == false) {
            visibility = GONE
            return
        }
        visibility = VISIBLE
        init(context = context)
        twCulture(paymentInfo)
        dravoroCultrue(paymentInfo)
    }

    /**
     * Returns true and shows the conflict dialog on the first selected culture type; needs setData
     * to have run, since showNotStackable uses mActivity.
     */
    fun checkPaymentNotStackable(info: AssetVoucherInfoBean?): Boolean {
        info?.selectedTypes?.forEach {
            if (isCulture(it)) {
                showNotStackable(R.string._99451)
                return true
            }
        }
        return false
    }

    /**
     * The flag and the dialog are set up only when the activity reports that the redeem flow
     * started; otherwise nothing happens.
     */
    fun startVoucherRedeem(result: Map<String, Any>?) {
        if (mActivity.startVoucherRedeem(
                result,
                TW_CULTURE_MONEY.type
            )
        ) {
            isObserver = true
            // The positive button posts the redeem without auto-jump and without a sequence or
            // amount; the negative button sets refreshCheckout to false.
            mDialog = mActivity.getUnCancelableDialog(
                content = context.getString(R.string._99441),
                positiveText = context.getString(R.string._99442),
                positiveListener = { _, _ -> postRedeem(false) },
                negativeText = context.getString(R.string._99443),
                negativeListener = { _, _ ->
                    // 再次拉去结账页面接口，数据校正
                    vm.refreshCheckout.value = false
                }
            )
            mDialog?.show()
        }
    }

    fun handleRedeemCallback(intent: Intent?) {
        if (isObserver) {
            isObserver = false
            // The flag is cleared and the dialog released before parsing, so a second callback or
            // an unparsable intent leaves no pending state.
            mDialog?.cancel()
            mDialog = null
            intentToUri(intent)?.apply {
                val isSuccess = getBooleanQueryParameter("success", false)
                if (isSuccess) {
                    // Example: success=true&mergeTransactionId=A1&amount=12 posts postRedeem(true,
                    // "A1", 12); a missing id becomes an empty string and a non-numeric amount
                    // becomes null.
                    val caseSeq = getQueryParameter("mergeTransactionId").orEmpty()
                    val amount = getQueryParameter("amount")?.toIntOrNull()
                    postRedeem(true, caseSeq, amount)
                } else {
                    // A missing error_message falls back to a string resource; the retry button
                    // restarts the redirect for the TW type.
                    val errorMessage =
                        getQueryParameter("error_message") ?: context.getString(R.string._99444)
                    mActivity.showTipsDialog(
                        errorMessage,
                        context.getString(R.string._99446),
                        positiveListener = { _, _ ->
                            mActivity.getRedirectData(TW_CULTURE_MONEY.type)
                            KTracker.triggerCustomEvent(
                                "Cashier.WenHuaBiRedeemFailedPop_Click", "ButtonType", "Retry"
                            )
                        },
                        negativeText = context.getString(R.string._99445),
                        negativeListener = { _, _ ->
                            KTracker.triggerCustomEvent(
                                "Cashier.WenHuaBiRedeemFailedPop_Click", "ButtonType", "Back"
                            )
                        })
                    customEvent("WenHuaBiRedeemFailedPop")
                }
            }
        }
    }
}
