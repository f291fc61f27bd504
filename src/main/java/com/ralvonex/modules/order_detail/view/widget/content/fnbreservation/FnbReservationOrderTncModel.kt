/*
 * Shows a list of terms-and-conditions strings in an inner RecyclerView, collapsed to the first
 * four with a toggle text when there are more than four. On each bind, bindTncList builds a new
 * TncAdapter, attaches it to the holder's list and fills it according to the expanded flag. The
 * toggle's click listener flips that flag and refills the adapter with either the full list or its
 * first four items. TncAdapter turns every string into one FnbReservationTncModel row.
 */
package com.ralvonex.modules.order_detail.view.widget.content.fnbreservation

import android.view.View
import android.view.ViewParent
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.airbnb.epoxy.EpoxyAdapter
import com.airbnb.epoxy.EpoxyHolder
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.dravoro.base_platform.log.LogUtil
import com.ralvonex.R
import com.ralvonex.modules.fnb_module.reserve.view.widget.FnbReservationTncModel

class FnbReservationOrderTncModel(private val contents: List<String>) : EpoxyModelWithHolder<FnbReservationOrderTncModel.Holder>() {

    /**
     * Kept on the model rather than the holder, so a rebind restores whichever state the user last
     * chose.
     */
    private var expanded = false

    /**
     * Replaced on each bind by bindTncList; the click listener reads it through this property, so
     * it always refills the adapter that is currently attached.
     */
    lateinit var adapter: TncAdapter

    override fun getDefaultLayout(): Int = R.layout.model_fnb_reservation_order_tnc_model

    override fun createNewHolder(parent: ViewParent): Holder = Holder()

    override fun bind(holder: Holder) {
        super.bind(holder)
        holder.run {
            bindTncList(this)
            viewMore.setOnClickListener {
                expanded = !expanded
                if (expanded) {
                    viewMore.text = viewMore.context.getString(R.string.fnb_reservation_tnc_view_less)
                    adapter.setModel(contents)
                } else {
                    viewMore.text = viewMore.context.getString(R.string.fnb_reservation_tnc_view_more)
                    // The collapsed state shows items 0 to 3; with six strings, two stay hidden
                    // until expanded.
                    adapter.setModel(contents.subList(0, 4))
                }
            }
        }
    }

    private fun bindTncList(holder: Holder) {
        holder.run {
            adapter = TncAdapter().apply {
                tncRv.adapter = this
            }
            val dataSize = contents.size
            // The threshold is four: five strings show the toggle and four rows, while three
            // strings hide the toggle and show all three rows.
            if (dataSize > 4) {
                if (viewMore.visibility != View.VISIBLE) {
                    viewMore.visibility = View.VISIBLE
                }
                if (expanded) {
                    viewMore.text = viewMore.context.getString(R.string.fnb_reservation_tnc_view_less)
                    adapter.setModel(contents)
                } else {
                    viewMore.text = viewMore.context.getString(R.string.fnb_reservation_tnc_view_more)
                    adapter.setModel(contents.subList(0, 4))
                }
            } else {
                if (viewMore.visibility != View.GONE) {
                    viewMore.visibility = View.GONE
                }
                adapter.setModel(contents)
            }
        }
    }

    class Holder : EpoxyHolder() {
        lateinit var tncRv: RecyclerView

        lateinit var viewMore: TextView

        override fun bindView(itemView: View) {
            tncRv = itemView.findViewById(R.id.fnb_reservation_tnc_rv)
            viewMore = itemView.findViewById(R.id.fnb_reservation_view_more)

            tncRv.layoutManager = LinearLayoutManager(tncRv.context)
        }

    }

    class TncAdapter : EpoxyAdapter() {
        val TAG: String = "FnbReservationOrderTncModel.TncAdapter"

        /**
         * Clears and rebuilds every row; an empty or null list returns early and leaves the
         * previous rows in place.
         */
        fun setModel(contents: List<String>) {
            if (models == null) {
                LogUtil.w(TAG, "The List of EpoxyAdapter(models) is null!")
                return
            }
            if (contents.isNullOrEmpty()) {
                LogUtil.w(TAG, "The params of the function setModel(List<String> contents) is null or empty in TncAdapter!")
                return
            }
            models.clear()
            notifyDataSetChanged()
            for (i in contents.indices) {
                val model = FnbReservationTncModel(contents[i], false, null)
                addModel(model)
            }
        }

    }

}
