/*
 * Epoxy model that inflates transparent_divider_model as the spacer placed before the cards. Its
 * holder binds nothing and it takes the full span, so it only occupies space.
 */
package com.dravoro.cs_mapkit.view.card_group.epoxy_model

import android.view.View
import android.view.ViewParent

import com.airbnb.epoxy.EpoxyHolder
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.dravoro.cs_mapkit.R

class TransparentDividerModel : EpoxyModelWithHolder<TransparentDividerModel.ViewHolder>() {

    inner class ViewHolder : EpoxyHolder() {
        /**
         * No views to look up and no data to set.
         */
        override fun bindView(itemView: View) {

        }
    }

    override fun getDefaultLayout(): Int {
        return R.layout.transparent_divider_model
    }

    override fun createNewHolder(parent: ViewParent): ViewHolder {
        return ViewHolder()
    }

    override fun getSpanSize(totalSpanCount: Int, position: Int, itemCount: Int): Int {
        return totalSpanCount
    }
}
