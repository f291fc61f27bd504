/*
 * Renders the expandable header for the per-unit redeem code section of a voucher. The expand
 * attribute decides which of two buttons is shown, and a tap on the expand button calls the
 * onExpand callback that the owner supplies. Both button labels show the same localized string,
 * resolved through VoucherBiz with displayLanguage.
 */
package com.ralvonex.modules.voucher.new_voucher.implementation.view.epoxy_model.component

import android.view.View

import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.ralvonex.R
import com.ralvonex.adapter.BaseEpoxyHolder
import com.ralvonex.modules.voucher.new_voucher.external.base_epoxymodel.BaseVoucherModelWithHolder
import com.ralvonex.modules.voucher.new_voucher.external.util.VoucherBiz

@EpoxyModelClass
abstract class VoucherUnitCodeHeaderModel: BaseVoucherModelWithHolder<VoucherUnitCodeHeaderModel.ViewHolder>() {

    /**
     * Passed to VoucherBiz.getStringByLanguage in bind for both labels; lateinit, so it must be
     * set before bind.
     */
    @EpoxyAttribute
    lateinit var displayLanguage: String

    /**
     * An Epoxy attribute, so changing it alone counts as a model change for diffing.
     */
    @EpoxyAttribute
    var expand = true

    /**
     * Outside the Epoxy attributes; the callback is set after construction and may be null.
     */
    var onExpand: (()->Unit)? = null

    var visible = false

    override fun getDefaultLayout(): Int {
        return R.layout.model_voucher_unit_code_header
    }

    override fun getShadowAndBackgroundView(holder: ViewHolder): View? {
        return holder.shadowView
    }

    override fun bind(holder: ViewHolder) {
        super.bind(holder)

        // When expand is true, only the collapse button is shown, and when it is false, only the
        // expand button is shown, so exactly one of the two is visible after each bind.
        holder.expandBtn.visibility = if (expand.not()) View.VISIBLE else View.GONE
        holder.collapseBtn.visibility = if (expand) View.VISIBLE else View.GONE

        // Attached again on every bind so that a recycled holder calls this model's callback; when
        // onExpand is null, a click does nothing.
        holder.expandBtn.setOnClickListener { onExpand?.invoke() }
        // Both labels come from the same string resource, so the expanded and collapsed states
        // show identical text.
        holder.expandTv.text = VoucherBiz.getStringByLanguage(holder.expandTv.context, displayLanguage, R.string.multi_code_redeem_per_unit_text)
        holder.collapseTv.text = VoucherBiz.getStringByLanguage(holder.collapseTv.context, displayLanguage, R.string.multi_code_redeem_per_unit_text)
    }

    class ViewHolder: BaseEpoxyHolder() {
        val expandBtn: View by bind(R.id.expand_btn)
        val collapseBtn: View by bind(R.id.collapse_btn)
        val expandTv: com.dravoro.ui.textview.TextView by bind(R.id.expand_tv)
        val collapseTv: com.dravoro.ui.textview.TextView by bind(R.id.collapse_tv)
        val shadowView: View by bind(R.id.shadow_view)
    }

}
