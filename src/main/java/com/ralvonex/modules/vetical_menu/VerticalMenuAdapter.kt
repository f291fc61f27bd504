/*
 * Turns a list of menu items into one Epoxy row each. bindData clears the adapter and builds an
 * ItemModel per item, fixing its index and the listener when it is built. ItemModel fills a Holder
 * whose views are looked up once in bindView.
 */
package com.ralvonex.modules.vetical_menu

import android.content.Context
import android.view.View
import android.view.ViewParent
import android.widget.TextView
import com.airbnb.epoxy.EpoxyAdapter
import com.airbnb.epoxy.EpoxyHolder
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.ralvonex.R
import com.ralvonex.modules.vetical_menu.bean.VerticalMenuBean

/**
 * Entries of a vertical's menu sheet, one row per item on the entrance-sheet row layout
 * (model_rail_choose): the item's title, and its tag when it has one. A tap reports the item and
 * its position.
 */
class VerticalMenuAdapter : EpoxyAdapter() {

    fun bindData(context: Context?, items: List<VerticalMenuBean.ItemsBean>?, listener: IVerticalMenuClickListener?) {
        removeAllModels()
        // A null list leaves the adapter empty. Ids come from the index alone, so they follow the
        // position and not the item.
        items?.forEachIndexed { index, item ->
            addModel(ItemModel(item, index, listener).id("vertical_menu_item", index.toLong()))
        }
    }

    private class ItemModel(
        private val item: VerticalMenuBean.ItemsBean,
        private val position: Int,
        private val listener: IVerticalMenuClickListener?
    ) : EpoxyModelWithHolder<ItemModel.Holder>() {

        override fun getDefaultLayout(): Int = R.layout.model_rail_choose

        override fun createNewHolder(parent: ViewParent): Holder = Holder()

        override fun bind(holder: Holder) {
            super.bind(holder)
            holder.titleTv.text = item.titleX
            // Both branches set the visibility because holders are recycled. Without this, a row
            // with no tag could still show the tag of an earlier item.
            if (item.tag_title.isNullOrEmpty()) {
                holder.tagTv.visibility = View.GONE
            } else {
                holder.tagTv.visibility = View.VISIBLE
                holder.tagTv.text = item.tag_title
            }
            // With a null listener, a tap does nothing.
            holder.itemView.setOnClickListener { listener?.onClick(item, position) }
        }

        class Holder : EpoxyHolder() {
            lateinit var itemView: View
            lateinit var titleTv: TextView
            lateinit var tagTv: TextView

            override fun bindView(itemView: View) {
                this.itemView = itemView
                // rail_click holds the title and rail_tips holds the tag.
                titleTv = itemView.findViewById(R.id.rail_click)
                tagTv = itemView.findViewById(R.id.rail_tips)
            }
        }
    }
}
