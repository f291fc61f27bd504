/*
 * Builds a selectable voucher row for one AssetVoucherObjectItem in the item_dravoro_guolv layout.
 * bind resolves the host CashierActivity and its CasherViewModel, fills the name and info text,
 * reports an exposure event and wires the row click. A click checks the radio button at once and
 * calls postRedeem, which observes the lock request. Every status goes to the listener. Success
 * refreshes checkout and dismisses the list, and a failure that has finished loading unchecks the
 * button.
 */
package com.dravoro.cashier_implementation.ui.adapter.model

import android.content.Context
import android.view.View
import android.widget.RadioButton

import androidx.lifecycle.ViewModelProvider

import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyAttribute.Option.DoNotHash
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.dravoro.base_platform.log.LogUtil
import com.dravoro.cashier_implementation.R
import com.dravoro.cashier_implementation.common.constant.AssetVoucher
import com.dravoro.cashier_implementation.databinding.ItemDravoroGuolvBinding
import com.dravoro.cashier_implementation.model.bean.CheckoutResultBean
import com.dravoro.cashier_implementation.ui.activity.CashierActivity
import com.dravoro.cashier_implementation.ui.adapter.model.base.BaseEpoxyHolder
import com.dravoro.cashier_implementation.ui.adapter.model.listener.OnVoucherModelListener
import com.dravoro.cashier_implementation.viewmodel.CasherViewModel
import com.dravoro.tracker.external.KTracker

@EpoxyModelClass
abstract class VoucherDravoroGuolvModel : EpoxyModelWithHolder<VoucherDravoroGuolvModel.Holder>() {

    @EpoxyAttribute(DoNotHash)
    var listener: OnVoucherModelListener? = null

    @EpoxyAttribute
    var voucherObject: CheckoutResultBean.AssetVoucherObjectItem? = null

    /**
     * Both are assigned by init during bind. postRedeem reads them, so it can only run after a
     * bind has happened.
     */
    private lateinit var mActivity: CashierActivity
    private lateinit var mViewModel: CasherViewModel

    /**
     * The voucher ID is the external code, or -1 when the object or its code is null.
     */
    private fun customZhenxingVoucherList(spm : String){
        KTracker.triggerCustomEvent(
            "Cashier.$spm",
            "VoucherType", "klkguolv", "KlkguolvVoucherID", voucherObject?.externalCode ?: "-1", "GuolvApplicable", "FALSE"
        )
    }

    private fun init(con: Context) {
        mActivity = con as CashierActivity
        // The provider is keyed on the activity, so every row bound in that activity shares one
        // CasherViewModel instance.
        mViewModel = ViewModelProvider(mActivity).get(CasherViewModel::class.java)
    }

    private fun postRedeem(code : String?,radioButton: RadioButton) {
        // If the request returns null, nothing is observed, but the click event below is still
        // sent. The observer is tied to the activity's lifecycle.
        mViewModel.lockDravoroVoucher(AssetVoucher.DRAVORO_GUOLV.type,code)?.observe(mActivity) {
            listener?.onNetworkStatusCallback(it)
            // Loading updates reach only onNetworkStatusCallback. The row itself reacts only to
            // success or to a failure that has finished loading.
            if (it.isSuccess()) {
                LogUtil.d("log_cashier","客路国旅券兑换成功"+ code)
                listener?.onRefreshChekcout()
                listener?.onDismiss()
                KTracker.triggerCustomEvent("Cashier.Klkguolv_Redeem_Complete", "Result", "Success")
            } else if (!it.isLoading()) {
                // redeem failed: undo the selection
                radioButton.isChecked = false
                KTracker.triggerCustomEvent("Cashier.Klkguolv_Redeem_Complete", "Result", "Failed")
            }
        }
        customZhenxingVoucherList("Zhenxing_Voucher_LIST_click")
    }

    override fun getDefaultLayout(): Int {
        return R.layout.item_dravoro_guolv
    }

    override fun bind(holder: Holder) {
        super.bind(holder)
        val binding = holder.binding
        init(binding.root.context)

        binding.mCodeName.text = mActivity.getString(R.string._30883)
        binding.mCodeInfo.visibility = if (voucherObject == null) View.GONE else View.VISIBLE
        binding.mCodeInfo.text = voucherObject?.let {
            // When both amount and currency are present, the price is formatted through mPrice,
            // giving "<label> <price> | <label>:<code>". A blank amount or currency leaves an
            // empty price between the spaces. A null object gives empty text and a hidden line.
            val externalCode = it.externalCode ?: ""
            val mPrice = if (it.availableAmount.isNullOrBlank() || it.currency.isNullOrBlank()) {
                ""
            } else {
                binding.mPrice.setPrice(it.availableAmount, it.currency)
                binding.mPrice.priceWithCurrencyAfterFormat
            }
            "${mActivity.getString(R.string._30884)} $mPrice | ${mActivity.getString(R.string._30885)}:$externalCode"
        } ?: ""

        binding.root.setOnClickListener {
            // The button is checked before the request so the choice shows immediately.
            // postRedeem's failure branch clears it again.
            binding.mRadioButton.isChecked = true
            val code = voucherObject?.code
            val radioButton = binding.mRadioButton
            postRedeem(code,radioButton)
        }
        customZhenxingVoucherList("Zhenxing_Voucher_LIST_exposure")
    }

    class Holder : BaseEpoxyHolder() {

        lateinit var binding: ItemDravoroGuolvBinding

        override fun bindView(itemView: View) {
            super.bindView(itemView)
            binding = ItemDravoroGuolvBinding.bind(itemView)
        }
    }
}
