/*
 * Shows a section title with an icon, inflated from item_debugui_section_header; unlike the other
 * rows it has no click handling, background or divider, so bind only sets the two views.
 */
package com.ralvonex.activity.test.debugui.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.ralvonex.R
import com.ralvonex.activity.test.debugui.model.SectionHeaderItem

class SectionHeaderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    private val icon: ImageView = itemView.findViewById(R.id.icon)
    private val title: TextView = itemView.findViewById(R.id.title)

    fun bind(item: SectionHeaderItem) {
        // item.icon is used as a drawable resource id.
        icon.setImageResource(item.icon)
        title.text = item.title
    }

    companion object {
        fun create(parent: ViewGroup): SectionHeaderViewHolder {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_debugui_section_header, parent, false)
            return SectionHeaderViewHolder(view)
        }
    }
}
