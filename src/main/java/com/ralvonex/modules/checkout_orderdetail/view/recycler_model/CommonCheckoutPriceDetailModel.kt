/*
 * Binds a checkout price summary from a single CashierPriceBean, where each amount carries its own
 * currency instead of sharing one. bind fills discount rows from the bean's list and picks the
 * subtitle from isAmending. It then sets the order and payment prices and shows the total saving
 * only when it is a positive number. Rows are made by createPriceItemView from the context of a
 * view already in the holder, so the model keeps no Context of its own.
 */
package com.ralvonex.modules.checkout_orderdetail.view.recycler_model

import android.content.Context
import android.view.View
import android.view.ViewParent
import android.widget.LinearLayout
import android.widget.TextView

import com.airbnb.epoxy.EpoxyModelWithHolder
import com.dravoro.base_library.utils.StringUtils
import com.dravoro.widget.price.PriceView
import com.ralvonex.R
import com.ralvonex.adapter.BaseEpoxyHolder
import com.ralvonex.modules.checkout_orderdetail.model.bean.CashierPriceBean
import com.ralvonex.modules.checkout_orderdetail.view.widget.CommonPriceItemView

class CommonCheckoutPriceDetailModel(
        val ticketCount: Int,
        val cashierPriceBean: CashierPriceBean,
        val isAmending: Boolean = false
) : EpoxyModelWithHolder<CommonCheckoutPriceDetailModel.ViewHolder>() {

    override fun createNewHolder(parent: ViewParent): ViewHolder {
        return ViewHolder()
    }

    override fun getDefaultLayout(): Int {
        return R.layout.model_checkout_common_price_detail
    }

    override fun bind(holder: ViewHolder) {
        super.bind(holder)
        // A null or empty list hides both the row container and the divider. A non-empty list
        // shows them and rebuilds every row after clearing the old ones.
        cashierPriceBean.list.let {
            if (it == null || it.isEmpty()) {
                holder.mPriceItemLayout.visibility = View.GONE
                holder.mSubtotalLine.visibility = View.GONE
            } else {
                holder.mSubtotalLine.visibility = View.VISIBLE
                holder.mPriceItemLayout.visibility = View.VISIBLE
                holder.mPriceItemLayout.removeAllViews()
                for (item in cashierPriceBean.list) {
                    holder.mPriceItemLayout.addView(createPriceItemView(item, holder.mActualPriceView.context))
                }
            }
        }
        // When amending, a fixed string resource replaces the ticket-count subtitle. Otherwise
        // ticketCount is passed to StringUtils with the placeholder key "item no".
        if (isAmending) {
            holder.mSubtotalTv.setText(R.string._233697)
        } else {
            holder.mSubtotalTv.text = StringUtils.getStringByPlaceHolder(
                    holder.mActualPriceView.context.getString(R.string.partial_refund_select_item_counts),
                    "item no", ticketCount)
        }

        // region amount
        holder.mTotalPriceView.setPrice(cashierPriceBean.order_price?.amount ?: "", cashierPriceBean.order_price?.currency)
        // A null amount becomes an empty string, and the currency is passed through even when it
        // is null.
        holder.mActualPriceView.setPrice(cashierPriceBean.payment_amount?.amount ?: "", cashierPriceBean.payment_amount?.currency)
        // endregion

        // region total saving
        var savingAmt = cashierPriceBean.total_saving
                ?.amount
                ?.toDoubleOrNull()
                ?.takeIf { it > 0 }
                ?.let {
                    // The parsed double only decides visibility, and the original amount string is
                    // what gets displayed. For example, "5" shows "5", while "0", "-1" or a
                    // missing total_saving hide the layout.
                    cashierPriceBean.total_saving?.amount
                }
        if (savingAmt != null) {
            holder.mTotalSavingLayout.visibility = View.VISIBLE
            holder.mTotalSavingPriceView.setPrice(savingAmt, cashierPriceBean.total_saving?.currency)
        } else {
            holder.mTotalSavingLayout.visibility = View.GONE
        }
        // endregion
    }


    /**
     * The view ids match those in the other price detail model, and all of them must be present in
     * model_checkout_common_price_detail.
     */
    class ViewHolder : BaseEpoxyHolder() {
        val mPriceItemLayout: LinearLayout by bind(R.id.price_item_layout)

        val mTotalPriceView: PriceView by bind(R.id.total_price_view)
        val mActualPriceView: PriceView by bind(R.id.actual_price_view)
        val mSubtotalTv: TextView by bind(R.id.subtotal_tv)
        val mSubtotalLine: View by bind(R.id.subtotal_line)

        val mTotalSavingLayout: View by bind(R.id.total_saving_layout)
        val mTotalSavingPriceView: PriceView by bind(R.id.total_saving_price_view)
    }

    /**
     * The context comes from the holder's views, so rows are inflated against the context of the
     * list being bound.
     */
    private fun createPriceItemView(discountPriceItem: CashierPriceBean.DiscountPriceItem, context: Context): View {
        return CommonPriceItemView(context).also {
            it.setDiscountPriceData(discountPriceItem)
        }
    }
}
