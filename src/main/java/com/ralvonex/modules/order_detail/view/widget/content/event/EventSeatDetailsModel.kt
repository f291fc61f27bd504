/*
 * Renders an event's seat information as text rows inside the holder's LinearLayout. On each bind
 * the layout is emptied and rebuilt: first an optional unit row, then one row per seat string in
 * list order. Each row is a fresh inflation of item_event_detail_text.
 */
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

open class EventSeatDetailsModel(val context: Context, private val seatDetail: EventDetailBean.SeatInfoEvent) :
    EpoxyModelWithHolder<EventSeatDetailsModel.ViewHolder>() {
    override fun createNewHolder(parent: ViewParent) = ViewHolder()

    override fun getDefaultLayout() = R.layout.view_order_detail_event_seat_detail

    override fun bind(holder: ViewHolder) {
        super.bind(holder)
        // Emptying the layout first keeps a recycled or rebound holder from piling up duplicate
        // rows.
        holder.linearLayout.removeAllViews()
        // A unit that is null, empty or only whitespace is skipped. For example, unit "Row" with
        // seat_list ["A1", "A2"] gives three rows: Row, A1, A2.
        if(!seatDetail.unit.isNullOrBlank()){
            holder.linearLayout.addView(createTextView(seatDetail.unit))
        }
        for (i in seatDetail.seat_list.indices) {
            holder.linearLayout.addView(createTextView(seatDetail.seat_list[i]))
        }
    }

    private fun createTextView(content: String): View {
        // Inflating with no parent means the item's root layout params are not applied, so the
        // LinearLayout gives it default params when it is added.
        val textView = LayoutInflater.from(context).inflate(R.layout.item_event_detail_text, null) as TextView
        val name = content
        textView.text = name
        return textView
    }


    inner class ViewHolder : EpoxyHolder() {
        lateinit var linearLayout: LinearLayout

        override fun bindView(itemView: View) {
            linearLayout = itemView.findViewById(R.id.linear_ticket_detail)
        }
    }
}
