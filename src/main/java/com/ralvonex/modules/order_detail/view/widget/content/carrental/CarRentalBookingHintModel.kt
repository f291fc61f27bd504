/*
 * Epoxy model that shows one text line from the ticket's car_rental order_confirm_hours_str and
 * hides its whole item view when that string is null or empty. bind touches the view only when the
 * ticket's activity_template_id passes isCarRental. isVisible applies the same emptiness test
 * without that template check.
 */
package com.ralvonex.modules.order_detail.view.widget.content.carrental

import android.text.TextUtils
import android.view.View
import android.widget.TextView
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.dravoro.base.business.constant.ActivityTemplateIdConstants
import com.dravoro.order_external.order_detail.bean.OrderDetailBean
import com.ralvonex.R
import com.ralvonex.adapter.BaseEpoxyHolder
import com.ralvonex.modules.order_detail.view.IModelVisible

@EpoxyModelClass
abstract class CarRentalBookingHintModel: EpoxyModelWithHolder<CarRentalBookingHintModel.ViewHolder>(), IModelVisible {

    @EpoxyAttribute
    lateinit var ticket: OrderDetailBean.Ticket

    class ViewHolder : BaseEpoxyHolder() {
        val hintTv by bind<TextView>(R.id.car_rental_desc_tv)
    }

    /**
     * Sets visibility on both branches so a holder that last showed a hint is hidden again when
     * the new ticket has none.
     */
    fun bindOrderConfirmHint(holder: ViewHolder) {
        if (!TextUtils.isEmpty(ticket.other_fields?.car_rental?.order_confirm_hours_str)) {
            holder.itemView.visibility = View.VISIBLE
            val str = ticket.other_fields?.car_rental?.order_confirm_hours_str
            holder.hintTv.text = str
            return
        }
        holder.itemView.visibility = View.GONE
    }

    /**
     * A null other_fields, car_rental or string yields false here, the same as an empty string.
     */
    override fun isVisible(): Boolean {
        return !TextUtils.isEmpty(ticket.other_fields?.car_rental?.order_confirm_hours_str)
    }

    override fun bind(holder: ViewHolder) {
        super.bind(holder)
        if (ActivityTemplateIdConstants.isCarRental(ticket.activity_template_id)) {
            bindOrderConfirmHint(holder)
        }
    }

    override fun getDefaultLayout(): Int {
        return R.layout.car_rental_booking_hint
    }
}
