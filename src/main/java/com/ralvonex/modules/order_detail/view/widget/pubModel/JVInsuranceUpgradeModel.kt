/*
 * Shows a block of insurance add-ons in an Epoxy list, with one JVInsuranceView per add-on in the
 * result. A null result, a null list or an empty list hides the whole content layout instead.
 */
package com.ralvonex.modules.order_detail.view.widget.pubModel

import android.view.View
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.ralvonex.R
import com.ralvonex.adapter.BaseEpoxyHolder
import com.ralvonex.databinding.ModelOrderDetailJvInsuranceBinding
import com.ralvonex.modules.order_detail.model.bean.OrderDetailJVInsuranceInfo
import com.ralvonex.modules.order_detail.view.JVInsuranceView

@EpoxyModelClass
abstract class JVInsuranceUpgradeModel : EpoxyModelWithHolder<JVInsuranceUpgradeModel.ViewHolder>() {
    class ViewHolder : BaseEpoxyHolder() {
        lateinit var binding: ModelOrderDetailJvInsuranceBinding

        override fun bindView(itemView: View) {
            super.bindView(itemView)
            binding = ModelOrderDetailJvInsuranceBinding.bind(itemView)
        }
    }

    @EpoxyAttribute
    var result: OrderDetailJVInsuranceInfo.Result? = null

    override fun getDefaultLayout(): Int {
        return R.layout.model_order_detail_jv_insurance
    }

    override fun bind(holder: ViewHolder) {
        super.bind(holder)
        // The early return leaves the add-on views from any earlier bind in place, but they sit
        // inside the hidden content layout.
        val insuranceAddonList = result?.insuranceAddonList?.takeIf { it.isNotEmpty() } ?: kotlin.run {
            holder.binding.contentLayout.visibility = View.GONE
            return
        }

        // Holders are reused, so old add-on views are removed first; without this, each bind would
        // append to the previous list.
        holder.binding.insuranceLayout.removeAllViews()
        insuranceAddonList.forEach { insuranceAddon ->
            holder.binding.insuranceLayout.addView(JVInsuranceView(holder.binding.insuranceLayout.context).apply {
                setInsuranceAddon(insuranceAddon)
            })
        }

        // Visibility is set again here because an earlier bind with an empty list may have hidden
        // the layout.
        holder.binding.contentLayout.visibility = View.VISIBLE
    }
}
