/*
 * Builds a cashier list row in the item_dravoro_guolv layout that shows a fixed label and hides
 * the info line. Each bind reports an exposure event and installs a click handler. The handler
 * closes the list through the listener, shows the label as a centered toast and reports a click
 * event.
 */
package com.dravoro.cashier_implementation.ui.adapter.model

import android.view.View

import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyAttribute.Option.DoNotHash
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.dravoro.cashier_implementation.R
import com.dravoro.cashier_implementation.databinding.ItemDravoroGuolvBinding
import com.dravoro.cashier_implementation.ui.activity.CashierActivity
import com.dravoro.cashier_implementation.ui.adapter.model.base.BaseEpoxyHolder
import com.dravoro.cashier_implementation.ui.adapter.model.listener.OnVoucherModelListener
import com.dravoro.cashier_implementation.ui.widget.showToastCenter
import com.dravoro.tracker.external.KTracker

@EpoxyModelClass
abstract class UnDiscountModel : EpoxyModelWithHolder<UnDiscountModel.Holder>() {

    /**
     * Epoxy leaves this out of equals and hashCode, so replacing only the listener does not count
     * as a model change.
     */
    @EpoxyAttribute(DoNotHash)
    var listener: OnVoucherModelListener ?= null

    /**
     * Both events send fixed values: type notuse, voucher ID -1 and applicable FALSE.
     */
    fun customZhenxingVoucherList(spm : String){
        KTracker.triggerCustomEvent(
            "Cashier.$spm",
            "VoucherType", "notuse", "KlkguolvVoucherID", "-1", "GuolvApplicable", "FALSE"
        )
    }

    override fun getDefaultLayout(): Int {
        return R.layout.item_dravoro_guolv
    }

    override fun bind(holder: Holder) {
        super.bind(holder)
        val binding = holder.binding
        // The cast throws if the row is hosted outside a CashierActivity.
        val mActivity = binding.root.context as CashierActivity
        binding.mCodeName.text = mActivity.getString(R.string._30866)
        binding.mCodeInfo.visibility = View.GONE
        binding.root.setOnClickListener {
            listener?.onDismiss()
            mActivity.showToastCenter(binding.mCodeName.text)
            customZhenxingVoucherList("Zhenxing_Voucher_LIST_click")
        }
        customZhenxingVoucherList("Zhenxing_Voucher_LIST_exposure")
    }

    class Holder : BaseEpoxyHolder() {

        lateinit var binding: ItemDravoroGuolvBinding

        override fun bindView(itemView: View) {
            binding = ItemDravoroGuolvBinding.bind(itemView)
        }
    }
}
