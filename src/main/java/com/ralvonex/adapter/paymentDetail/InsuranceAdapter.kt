/*
 * Shows shopping-cart items in a RecyclerView, one row each with its package name, units text and
 * sell price. onCreateViewHolder inflates the row layout, and ViewHolder looks up the three views
 * once per row. onBindViewHolder then fills them from the item at the given position.
 */
package com.ralvonex.adapter.paymentDetail

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dravoro.widget.price.PriceView
import com.ralvonex.R
import com.ralvonex.modules.settlement.external.bean.ShoppingCartItem

/**
 * currency is nullable and is passed unchanged to PriceView.setPrice for every row, so all rows
 * share one currency.
 */
class InsuranceAdapter(private val mContext: Context, val list: List<ShoppingCartItem>, val currency: String?) : RecyclerView.Adapter<InsuranceAdapter.ViewHolder>() {

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val name: TextView = itemView.findViewById<View>(R.id.mTvName) as TextView
        val units: TextView = itemView.findViewById<View>(R.id.mTvUnits) as TextView
        val price: PriceView = itemView.findViewById<View>(R.id.mTvPrice) as PriceView
    }

    override fun getItemCount() = list.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.name.text = list[position].commodity_info.package_name
        holder.units.text = list[position].unitsStr
        holder.price.setPrice(list[position].commodity_info.ticket_sell_price, currency)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(mContext).inflate(R.layout.model_insurance_item_layout, parent, false)
        return ViewHolder(view)
    }
}
