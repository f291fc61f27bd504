package com.ralvonex.modules.order_detail.view.widget.content.event

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewParent
import android.widget.LinearLayout
import android.widget.TextView
import com.airbnb.epoxy.EpoxyHolder
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.dravoro.order_external.order_detail.bean.EventDetailBean
import com.ralvonex.R

/**
 * Renders an event ticket's time and options as up to two text rows in the holder's LinearLayout,
 * rebuilding them on every bind. A field that is null or empty adds no row, so the layout can end
 * up with zero, one or two children, always with time before options.
 */
open class EventTicketDetailsModel(
    val context: Context,
    private val ticketInfo: EventDetailBean.ticketInfo,
    private val unit: String
) :
    EpoxyModelWithHolder<EventTicketDetailsModel.ViewHolder>() {
    override fun createNewHolder(parent: ViewParent) = ViewHolder()

    override fun getDefaultLayout() = R.layout.view_order_detail_event_ticket_detail

    override fun bind(holder: ViewHolder) {
        super.bind(holder)
        // Clearing first stops rows from earlier binds from staying behind on a reused holder.
        holder.linearLayout.removeAllViews()
        // The "== true" check treats both null and "" as absent. A whitespace-only string is not
        // empty, so it still gets a row.
        if (ticketInfo.ticket_time?.isNotEmpty() == true) {
            holder.linearLayout.addView(getView(ticketInfo.ticket_time))
        }
        if (ticketInfo.ticket_options?.isNotEmpty() == true) {
            holder.linearLayout.addView(getView(ticketInfo.ticket_options))
        }
    }

    /**
     * Inflates a fresh text row with no parent on each call and sets its text. The caller has to
     * add the row to a layout.
     */
    fun getView(content: String): View {
        val textView =
            LayoutInflater.from(context).inflate(R.layout.item_event_detail_text, null) as TextView
        textView.text = content
        return textView
    }

    inner class ViewHolder : EpoxyHolder() {

        lateinit var linearLayout: LinearLayout

        override fun bindView(itemView: View) {
            linearLayout = itemView.findViewById(R.id.linear_ticket_detail)
        }
    }
}
