/*
 * Renders a flight price breakdown from the first entry of customInfo.cashier_page.details. It
 * adds a title, one FlightOrderDetailSubItem for each content line, and then a total price, all
 * into the holder's flight_root LinearLayout. The layout is cleared on every bind, so a missing
 * cashier_page, missing details or empty list leaves it empty. Both the heading and the total are
 * TextViews inflated from the same title layout.
 */
package com.ralvonex.modules.checkout_orderdetail.view.recycler_model.flight

import android.content.Context
import android.view.View
import android.view.ViewParent
import android.widget.LinearLayout
import android.widget.TextView

import com.airbnb.epoxy.EpoxyModelWithHolder
import com.ralvonex.R
import com.ralvonex.adapter.BaseEpoxyHolder
import com.ralvonex.modules.checkout_orderdetail.model.bean.PTPFlightInfoBean
import com.ralvonex.modules.checkout_orderdetail.view.widget.FlightOrderDetailSubItem

/**
 * currency is not read anywhere in this class; bind reads customInfo on every call.
 */
class FlightOrderDetailModel(private val mContext: Context, var currency: String, var customInfo: PTPFlightInfoBean) :
    EpoxyModelWithHolder<FlightOrderDetailModel.ViewHolder>() {

    override fun createNewHolder(parent: ViewParent): ViewHolder {
        return ViewHolder()
    }

    override fun getDefaultLayout(): Int = R.layout.model_flight_order_detail

    override fun bind(holder: ViewHolder) {
        super.bind(holder)
        val title: TextView = View.inflate(mContext, R.layout.view_checkout_traveler_info_title, null) as TextView
        val totalPrice: TextView = View.inflate(mContext, R.layout.view_checkout_traveler_info_title, null) as TextView
        holder.mLinearLayout.removeAllViews()
        customInfo.let {
            it.cashier_page?.let { item ->
                item.details?.let {
                    // With no details the layout stays empty.
                    if (it.size > 0) {
                        // Only the first detail is shown, and any later entries in details are
                        // ignored.
                        it[0].let {
                            title.text = it.title
                            totalPrice.text = it.display_price
                            holder.mLinearLayout.removeAllViews()
                            holder.mLinearLayout.addView(title)
                            it.contents.forEach {
                                val item = FlightOrderDetailSubItem(mContext)
                                val content = StringBuilder()
                                // The label and text are joined into one line; for example, label
                                // "Tax" with text "12" gives "Tax: 12", and an empty label gives
                                // just "12".
                                if (it.label.isNotEmpty()) {
                                    content.append(it.label)
                                    content.append(": ")
                                }
                                content.append(it.text)
                                item.setData(content.toString(), it.type, it.extra)
                                holder.mLinearLayout.addView(item)
                            }
                            // The total is appended after all the content rows, so it is always
                            // the last view.
                            holder.mLinearLayout.addView(totalPrice)
                        }
                    }
                }
            }
        }


    }

    class ViewHolder : BaseEpoxyHolder() {
        val mLinearLayout: LinearLayout by bind(R.id.flight_root)
    }
}
