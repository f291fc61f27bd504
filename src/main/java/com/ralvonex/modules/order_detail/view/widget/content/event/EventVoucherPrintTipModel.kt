/*
 * Shows a fixed voucher-printing tip string in a single text view of the event_model_voucher_print
 * layout.
 */
package com.ralvonex.modules.order_detail.view.widget.content.event

import android.view.View
import android.view.ViewParent
import android.widget.TextView
import com.airbnb.epoxy.EpoxyHolder
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.ralvonex.R

class EventVoucherPrintTipModel constructor(private val tipString: String) :
    EpoxyModelWithHolder<EventVoucherPrintTipModel.ViewHolder>() {
    override fun createNewHolder(parent: ViewParent) = ViewHolder()

    override fun getDefaultLayout(): Int {
        return R.layout.event_model_voucher_print
    }

    /**
     * The text is set on every bind, so a reused holder always shows this model's tip.
     */
    override fun bind(holder: ViewHolder) {
        super.bind(holder)
        holder.tip.text = tipString
    }

    inner class ViewHolder : EpoxyHolder() {
        lateinit var tip: TextView

        /**
         * The tv_voucher_print_tip id must exist in the layout that getDefaultLayout returns.
         */
        override fun bindView(itemView: View) {
            tip = itemView.findViewById(R.id.tv_voucher_print_tip)
        }
    }
}
