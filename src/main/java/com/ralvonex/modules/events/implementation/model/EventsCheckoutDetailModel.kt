/*
 * An Epoxy model that renders one event's checkout summary: a title, a price, a stack of text rows
 * and an optional tappable row. Each bind empties the holder's container and then adds rows in a
 * fixed order: ticket time, ticket options, seat unit, then the seat rows from addSeatViews. Every
 * row is a fresh TextView from createTextView. ViewHolder fills its view references in bindView,
 * which must run before bind reads them.
 */
package com.ralvonex.modules.events.implementation.model

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewParent
import android.widget.LinearLayout
import android.widget.TextView
import com.airbnb.epoxy.EpoxyHolder
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.dravoro.order_external.order_detail.bean.EventDetailBean
import com.dravoro.widget.price.PriceView
import com.ralvonex.R
import com.ralvonex.modules.ttd.external.router.ExperienceStarter

/**
 *
 * 添加座位数据和日期,限制一行只展示一个日期的数据
 *
 */
class EventsCheckoutDetailModel(
    val otherInfo: String?,
    val eventCommonData: EventDetailBean.EventDataCommon?,
    val currency: String,
    val price: String,
    val title: String,
    val context: Context
) : EpoxyModelWithHolder<EventsCheckoutDetailModel.ViewHolder>() {

    /**
     * Adds the seat rows. When there is more than one day entry, each day gets one view: its date
     * first (date_text, else date, with blanks skipped) and then its seat labels, joined by
     * newlines. For example, date "Sat" with labels A1 and A2 gives "Sat\nA1\nA2". A day with no
     * date and no labels adds nothing. With zero or one day entry, day_seat_list is ignored and
     * each seat_list entry gets its own view.
     */
    fun addSeatViews(container: LinearLayout, seatDetail: EventDetailBean.SeatInfoEvent?) {
        if (seatDetail == null) return

        val daySeats = seatDetail.day_seat_list.orEmpty()

        if (daySeats.size > 1) {
            daySeats.forEach { seat ->
                val date = (seat.date_text?.takeIf { it.isNotBlank() } ?: seat.date)
                    ?.takeIf { it.isNotBlank() }

                val displayInfo = listOfNotNull(date) + seat.seat_labels.orEmpty()

                if (displayInfo.isNotEmpty()) {
                    container.addView(createTextView(displayInfo.joinToString("\n")))
                }
            }
        } else {
            seatDetail.seat_list.orEmpty().forEach { seatLabel ->
                container.addView(createTextView(seatLabel!!))
            }
        }
    }

    override fun bind(holder: ViewHolder) {
        super.bind(holder)
        // Holders are recycled and every bind appends rows again, so the rows from an earlier bind
        // must be removed first.
        holder.linearLayout.removeAllViews()
        if (title.isNotEmpty()) {
            holder.eventTitle.text = title
        }

        if (price.isNotEmpty()) {
            holder.eventPrice.setPrice(price, currency)
        }

        // Ticket rows are added before any seat rows, and each appears only when its text is
        // non-empty.
        eventCommonData?.apply {
            ticket_info.ticket_time?.takeIf { it.isNotEmpty() }?.run {
                holder.linearLayout.addView(createTextView(ticket_info.ticket_time))
            }
            ticket_info.ticket_options?.takeIf { it.isNotEmpty() }?.run {
                holder.linearLayout.addView(createTextView(ticket_info.ticket_options))
            }
        }

        // The seat unit row, when it is not blank, sits directly above the seat rows.
        eventCommonData?.order_seat_info?.apply {
            if (unit?.isNotBlank() == true) {
                holder.linearLayout.addView(createTextView(unit))
            }
            addSeatViews(holder.linearLayout, this)
        }

        // With no otherInfo the row is hidden and its click listener cleared, so a recycled holder
        // does not keep its previous state.
        holder.otherinfo.visibility = View.GONE
        holder.otherinfo.setOnClickListener(null)
        // When otherInfo is null, bind ends here and leaves the row hidden with no listener.
        otherInfo ?: return

        holder.otherinfo.visibility = View.VISIBLE
        // A tap passes otherInfo and this model's context to ExperienceStarter.startOrderDetail.
        holder.otherinfo.setOnClickListener { ExperienceStarter.startOrderDetail(context, otherInfo) }
    }

    /**
     * The view is inflated with a null parent, so the layout's root layout params are not applied;
     * the caller adds the view to the container.
     */
    fun createTextView(content: String): View {
        val textView = LayoutInflater.from(context)
            .inflate(R.layout.item_event_detail_text, null) as TextView
        return textView.apply { text = content }
    }

    override fun getDefaultLayout(): Int {
        return R.layout.view_checkout_detail_events
    }

    /**
     * Returns an empty holder. Epoxy inflates getDefaultLayout and passes that view to bindView,
     * which fills the fields.
     */
    override fun createNewHolder(parent: ViewParent): ViewHolder {
        return ViewHolder()
    }

    /**
     * Keeps view references that are looked up once for each inflated item view.
     */
    class ViewHolder : EpoxyHolder() {
        lateinit var eventTitle: TextView
        lateinit var eventPrice: PriceView
        lateinit var linearLayout: LinearLayout
        lateinit var otherinfo: TextView
        override fun bindView(itemView: View) {
            eventTitle = itemView.findViewById(R.id.eventTitle)
            linearLayout = itemView.findViewById(R.id.otherAdd)
            eventPrice = itemView.findViewById(R.id.eventPrice)
            otherinfo = itemView.findViewById(R.id.eventOtherInfo)
        }

    }
}
