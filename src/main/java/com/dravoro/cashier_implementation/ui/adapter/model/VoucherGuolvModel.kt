/*
 * Builds the item_tw_voucher row, whose look and clickability depend on typeData.usable. When
 * usable, the hint text is orange and enabled, the info line is hidden, and a click goes to
 * listener.onGuolvClick along with a click event. Otherwise the hint is grey and disabled and the
 * info line is shown. Every bind reports an exposure event carrying the same usable flag.
 */
package com.dravoro.cashier_implementation.ui.adapter.model

import android.graphics.Color
import android.view.View

import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyAttribute.Option.DoNotHash
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.dravoro.cashier_implementation.R
import com.dravoro.cashier_implementation.databinding.ItemTwVoucherBinding
import com.dravoro.cashier_implementation.model.bean.CheckoutResultBean
import com.dravoro.cashier_implementation.ui.activity.CashierActivity
import com.dravoro.cashier_implementation.ui.adapter.model.base.BaseEpoxyHolder
import com.dravoro.cashier_implementation.ui.adapter.model.listener.OnVoucherModelListener
import com.dravoro.tracker.external.KTracker

@EpoxyModelClass
abstract class VoucherGuolvModel : EpoxyModelWithHolder<VoucherGuolvModel.Holder>() {

    @EpoxyAttribute(DoNotHash)
    var listener: OnVoucherModelListener? = null

    /**
     * Epoxy hashes this attribute, so a new typeData triggers a rebind.
     */
    @EpoxyAttribute
    var typeData: CheckoutResultBean.AvailableTypeBean? = null

    /**
     * Sends a fixed voucher ID of -1, with GuolvApplicable set to TRUE or FALSE from usable.
     */
    fun customZhenxingVoucherList(spm : String,usable : Boolean){
        KTracker.triggerCustomEvent(
            "Cashier.$spm",
            "VoucherType", "guolv", "KlkguolvVoucherID", "-1", "GuolvApplicable", if (usable) "TRUE" else "FALSE"
        )
    }

    override fun getDefaultLayout(): Int {
        return R.layout.item_tw_voucher
    }

    override fun bind(holder: Holder) {
        super.bind(holder)
        val binding = holder.binding
        val mActivity = binding.root.context as CashierActivity
        binding.mVoucherName.text = mActivity.getString(R.string._30851)
        binding.mRightTips.text = mActivity.getString(R.string._30865)

        // Only an exact true passes, so a null typeData or a null usable both yield false.
        val usable = typeData?.usable == true
        if (usable) {
            binding.mRightTips.setTextColor(Color.parseColor("#FF5722"))
            binding.mRightTips.isEnabled = true
            binding.mInfo.visibility = View.GONE
            // A click listener is set only on the usable path. A recycled view that was bound as
            // usable has its old listener cleared when it is rebound as unusable.
            binding.root.setOnClickListener {
                listener?.onGuolvClick()
                // usable is captured at bind time and is always true inside this handler.
                customZhenxingVoucherList("Zhenxing_Voucher_LIST_click",usable)
            }
        } else {
            binding.mRightTips.setTextColor(Color.parseColor("#B2B2B2"))
            binding.mRightTips.isEnabled = false
            binding.mInfo.visibility = View.VISIBLE
            binding.root.setOnClickListener(null)
        }
        // This runs on every bind, so a rebind or a recycled row sends another exposure event.
        customZhenxingVoucherList("Zhenxing_Voucher_LIST_exposure",usable)
    }

    class Holder : BaseEpoxyHolder() {

        lateinit var binding: ItemTwVoucherBinding

        override fun bindView(itemView: View) {
            super.bindView(itemView)
            binding = ItemTwVoucherBinding.bind(itemView)
        }
    }
}
