/*
 * Renders one order as an Epoxy list row. bind fills in the order number and the formatted booking
 * time. It then gives the row's nested RecyclerView a vertical layout and a TicketAdapter over the
 * order's tickets. TicketAdapter inflates one view per ticket, showing its image, its name and its
 * start time converted by CommonUtil. It hides the divider under the final ticket. Taps on a
 * ticket go to the optional ItemClickListener with that ticket and the order number. TicketAdapter
 * is an inner class, so it uses the model's context for inflation and date conversion.
 */
package com.ralvonex.userinfo.feedback

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewParent
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.airbnb.epoxy.EpoxyModelWithHolder
import com.dravoro.base.business.util.CommonUtil
import com.dravoro.base_library.image.ImageLoaderWrapper
import com.dravoro.order_external.order_list.bean.OrderListBean
import com.ralvonex.R
import com.ralvonex.adapter.BaseEpoxyHolder

/**
 * ExistingBookingFragment 单个条目
 */
class ExistingBookingModel(val order: OrderListBean.Order, val context: Context, val itemClickListener: ItemClickListener?) : EpoxyModelWithHolder<ExistingBookingModel.ViewHolder>() {

    public override fun createNewHolder(parent: ViewParent): ViewHolder = ViewHolder()

    override fun getDefaultLayout(): Int = R.layout.item_existing_booking_fragment

    @SuppressLint("SetTextI18n")
    override fun bind(holder: ViewHolder) {
        super.bind(holder)

        holder.mOrderNo.text = "${context.resources.getString(R.string.order_number_title)} ${order.orderNo}"
        holder.mBookingDate.text = "${context.resources.getString(R.string.booking_time_title)} ${order.getFormatCreateTime(context)}"
        // Each bind sets a new vertical, non-reversed layout manager, so tickets stack top to
        // bottom in list order.
        holder.mRecyclerView.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        // If tickets is null the adapter is cleared, so a recycled holder shows no tickets.
        holder.mRecyclerView.adapter = order.tickets?.let { TicketAdapter(it, itemClickListener, order.orderNo) }
    }



    inner class TicketAdapter(val ticket: List<OrderListBean.Ticket>, val itemClickListener: ItemClickListener?, val orderNo: String) : RecyclerView.Adapter<TicketAdapter.ViewHolder>() {
        override fun getItemCount(): Int = ticket.size

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            ImageLoaderWrapper.displayImage(ticket[position].activity_img_url, holder.image)
            holder.title.text = ticket[position].activity_name
            holder.date.text = CommonUtil.convertDateWithLocalTimeZone(ticket[position].start_time, context)
            // Only the final ticket hides its divider. With three tickets, position 2 gives 3 - 1
            // == 2 and becomes INVISIBLE, which keeps its space, while positions 0 and 1 are
            // VISIBLE. The else branch is needed because a recycled row that was last may be
            // rebound at another position.
            if (ticket.size - 1 == position) {
                holder.viewLine.visibility = View.INVISIBLE
            } else {
                holder.viewLine.visibility = View.VISIBLE
            }
            // A null itemClickListener makes taps do nothing, and the order number passed is the
            // one this adapter was built with.
            holder.itemView.setOnClickListener {
                itemClickListener?.onItemClickListener(ticket[position], orderNo)
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val view = LayoutInflater.from(context).inflate(R.layout.item_existing_booking_model, parent, false)
            return ViewHolder(view)
        }


        inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            val image: ImageView = itemView.findViewById(R.id.iv_image)
            val title: TextView = itemView.findViewById(R.id.tv_title_name)
            val date: TextView = itemView.findViewById(R.id.tv_date)
            val viewLine: View = itemView.findViewById(R.id.view_line)
        }
    }


    class ViewHolder : BaseEpoxyHolder() {
        val mOrderNo by bind<TextView>(R.id.tv_order_no)
        val mBookingDate by bind<TextView>(R.id.tv_booking_date)
        val mRecyclerView by bind<RecyclerView>(R.id.rv_ticket)
    }

    interface ItemClickListener {
        fun onItemClickListener(ticket: OrderListBean.Ticket, orderNo: String)
    }
}
