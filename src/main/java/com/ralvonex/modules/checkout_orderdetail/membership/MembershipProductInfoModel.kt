/*
 * Epoxy row for one membership benefit. bind writes the benefit title into the Holder's title
 * view, then rebuilds the item layout with one inflated row per unit showing the unit name and its
 * count prefixed with "x".
 */
package com.ralvonex.modules.checkout_orderdetail.membership

import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyHolder
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.ralvonex.R
import com.ralvonex.modules.checkout_orderdetail.model.bean.BenefitListItem

/**
 * One benefit of the membership: its title and one row per unit ("name" and "x count").
 */
@EpoxyModelClass
abstract class MembershipProductInfoModel : EpoxyModelWithHolder<MembershipProductInfoModel.Holder>() {

    @EpoxyAttribute
    lateinit var benefitListItem: BenefitListItem

    override fun getDefaultLayout(): Int = R.layout.model_membership_product_info

    override fun bind(holder: Holder) {
        super.bind(holder)
        holder.title.text = benefitListItem.title
        // Rows from an earlier bind are removed first; a recycled holder would otherwise keep them
        // and show every unit twice.
        holder.itemLayout.removeAllViews()
        val inflater = LayoutInflater.from(holder.itemLayout.context)
        // A null unit list leaves the layout empty; a unit with count 3 shows "x3".
        benefitListItem.units?.forEach { unit ->
            val row = inflater.inflate(R.layout.view_membership_unit_item, holder.itemLayout, false)
            row.findViewById<TextView>(R.id.unit_name).text = unit.unitName
            row.findViewById<TextView>(R.id.count).text = "x${unit.count}"
            holder.itemLayout.addView(row)
        }
    }

    class Holder : EpoxyHolder() {
        lateinit var title: TextView
        lateinit var itemLayout: LinearLayout

        override fun bindView(itemView: View) {
            title = itemView.findViewById(R.id.title)
            itemLayout = itemView.findViewById(R.id.item_layout)
        }
    }
}
