/*
 * An Epoxy model, built through its generated subclass InsuranceDetailItemModel_, renders one
 * insurance ticket row: title, attributes, units, price and an optional policy date range. The
 * Holder creates the view binding in bindView, and bind then reads that binding. formatDate takes
 * its context from the same binding, so bindView must run before bind.
 */
package com.ralvonex.modules.insurance.checkout_orderdetail.view

import android.view.View

import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.dravoro.base.business.util.CommonUtil
import com.dravoro.order_external.order_detail.bean.OrderDetailBean
import com.ralvonex.R
import com.ralvonex.adapter.BaseEpoxyHolder
import com.ralvonex.databinding.ModelInsuranceCheckoutOrderDetailBinding
import com.ralvonex.modules.settlement.external.bean.ShoppingCartItem

@EpoxyModelClass
abstract class InsuranceDetailItemModel(
        val item: ShoppingCartItem,
        val insurancePolicy: OrderDetailBean.InsurancePolicy?,
        val currency: String?
) : EpoxyModelWithHolder<InsuranceDetailItemModel.Holder>() {
    override fun getDefaultLayout(): Int {
        return R.layout.model_insurance_checkout_order_detail
    }

    override fun bind(holder: Holder) {
        super.bind(holder)
        holder.binding.apply {
            titleTv.text = item.commodity_info.activity_name
            attrsTv.text = item.skuAttrsStr
            unitsTv.text = item.unitsStr
            priceView.setPrice(item.commodity_info.ticket_sell_price, currency)

            // The date row is hidden first and only filled in when a policy is present
            dateTv.visibility = View.GONE
            insurancePolicy?.let { insurancePolicy ->
                val startDate = InsuranceDetailItemModel.formatDate(holder, insurancePolicy.effectiveDate)
                val endDate = InsuranceDetailItemModel.formatDate(holder, insurancePolicy.expiryDate)
                // Both dates give "start - end", and a single date is shown alone. With neither,
                // the result falls back to endDate, which formatDate returns as null for missing
                // or blank input, so the row stays hidden.
                val dateText = when {
                    startDate.isNullOrBlank().not() and endDate.isNullOrBlank().not() -> ("$startDate - $endDate")
                    startDate.isNullOrBlank().not() -> startDate
                    endDate.isNullOrBlank().not() -> endDate
                    else -> endDate
                }
                if (dateText == null) {
                    holder.binding.dateTv.visibility = View.GONE
                } else {
                    holder.binding.dateTv.visibility = View.VISIBLE
                    holder.binding.dateTv.text = dateText
                }
            }
        }
    }

    class Holder : BaseEpoxyHolder() {
        /**
         * This is lateinit, so reading it before bindView has run throws.
         */
        lateinit var binding: ModelInsuranceCheckoutOrderDetailBinding

        override fun bindView(itemView: View) {
            super.bindView(itemView)
            binding = ModelInsuranceCheckoutOrderDetailBinding.bind(itemView)
        }
    }

    companion object {
        /**
         * Null or blank input returns null without calling the formatter; otherwise the value is
         * formatted by CommonUtil.formatTimeYMD with the row view's context.
         */
        private fun formatDate(holder: InsuranceDetailItemModel.Holder, dateString: String?): String? {
            return dateString
                    ?.takeIf { it.isBlank().not() }
                    ?.let { CommonUtil.formatTimeYMD(it, holder.binding.root.context) }
        }
    }
}
