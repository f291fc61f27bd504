/*
 * Epoxy model for a fee row that shows a title, a fee text and an optional extra-cost line, all
 * copied into its ViewHolder's text views each time Epoxy binds the row.
 */
package com.ralvonex.modules.voucher.new_voucher.implementation.view.epoxy_model.component

import android.view.View
import android.widget.TextView
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.ralvonex.R
import com.ralvonex.adapter.BaseEpoxyHolder
import com.ralvonex.modules.voucher.new_voucher.external.base_epoxymodel.BaseVoucherModelWithHolder

@EpoxyModelClass
abstract class FeesInfoModel : BaseVoucherModelWithHolder<FeesInfoModel.ViewHolder>() {
    @EpoxyAttribute
    lateinit var title: String
    @EpoxyAttribute
    lateinit var frees: String
    @EpoxyAttribute
    lateinit var maycost: String
    /**
     * This field is not an EpoxyAttribute, so the generated model leaves it out of equality, and
     * changing only this field does not trigger a rebind.
     */
    var timeTableClick: (() -> Unit)? = null

    override fun getDefaultLayout(): Int = R.layout.model_frees_info

    override fun bind(holder: ViewHolder) {
        super.bind(holder)
        holder.viewDetail.setOnClickListener {
        }

        holder.freesView.text = frees
        holder.titleView.text = title

        holder.mayCostView.apply {
            // A blank value hides the line: "" or "  " gives GONE, and any other text shows it.
            // Reading maycost, like title and frees, throws if the attribute was never set.
            visibility = if (maycost.isNullOrBlank()) View.GONE else View.VISIBLE
            text = maycost
        }
    }

    class ViewHolder : BaseEpoxyHolder() {
        val titleView : TextView by bind(R.id.tv_pay_type)
        val freesView : TextView by bind(R.id.tv_frees)
        val viewDetail : TextView by bind(R.id.tv_view_detail)
        val mayCostView: TextView by bind(R.id.tv_may_cost)
    }
}
