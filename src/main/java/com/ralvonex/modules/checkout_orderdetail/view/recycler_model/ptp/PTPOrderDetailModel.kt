/*
 * An Epoxy model that shows a ticket fee breakdown: a title row, then one row for each fee detail,
 * then the checkout total in a PriceView. bind reads customInfo.ticket_fee and currency each time
 * it runs, so reassigning either property changes what the next bind shows. Every row is a
 * PTPOrderDetailItem built with the Context passed to the constructor.
 */
package com.ralvonex.modules.checkout_orderdetail.view.recycler_model.ptp

import android.content.Context
import android.view.View
import android.view.ViewParent
import android.widget.LinearLayout
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.dravoro.widget.price.PriceView
import com.ralvonex.R
import com.ralvonex.adapter.BaseEpoxyHolder
import com.ralvonex.modules.checkout_orderdetail.model.bean.PTPCustomInfoBean
import com.ralvonex.modules.checkout_orderdetail.model.bean.TicketFee
import com.ralvonex.modules.checkout_orderdetail.model.bean.TicketFeeDetail
import com.ralvonex.modules.checkout_orderdetail.view.widget.PTPOrderDetailItem

class PTPOrderDetailModel(mContext: Context, var currency : String,  var customInfo: PTPCustomInfoBean) : EpoxyModelWithHolder<PTPOrderDetailModel.ViewHolder>() {

    private val context = mContext

    override fun getDefaultLayout(): Int = R.layout.model_ptp_order_detail

    override fun createNewHolder(parent: ViewParent): ViewHolder = ViewHolder()

    override fun bind(holder: ViewHolder) {
        super.bind(holder)
        val ticket_fee_detail_s = customInfo.ticket_fee
        val checkout_amount = ticket_fee_detail_s.checkout_amount?:""
        // If the detail list is null, no sub rows are added and only the title row appears.
        val details = ticket_fee_detail_s.ticket_fee_detail?: arrayListOf()
        // Clearing first stops a rebound holder from appending new rows after the rows of an
        // earlier bind.
        holder.mLinearLayout.removeAllViews()
        // The title row is built from the whole TicketFee, not from a single detail entry.
        holder.mLinearLayout.addView(createTitleView(ticket_fee_detail_s))
        for (detail_s in details){
            holder.mLinearLayout.addView(createSubDetailView(detail_s))
        }
        holder.mPv.setPrice(checkout_amount,currency)
    }

    /**
     * Holds the row container and the PriceView for the checkout total.
     */
    class ViewHolder : BaseEpoxyHolder(){
        val mLinearLayout: LinearLayout by bind(R.id.model_ptp_order_detail_ll)
        val mPv: PriceView by bind(R.id.pv)
    }

    private fun createSubDetailView(detail: TicketFeeDetail): View {
        val subItemView  = PTPOrderDetailItem(context)
        subItemView.setSubData(detail)
        return subItemView
    }

    private fun createTitleView(detail: TicketFee): View {
        val subItemView  = PTPOrderDetailItem(context)
        subItemView.setTitleData(detail)
        return subItemView
    }

}
