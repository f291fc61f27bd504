/*
 * Shows a tappable debug row with a label and an optional subtitle, inflated from
 * item_debugui_navigation. bind fills the texts, makes the whole row forward taps to the item's
 * onClick, and styles it by group position through DebugUIBackgroundHelper, which supplies the
 * background and decides whether the divider shows.
 */
package com.ralvonex.activity.test.debugui.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.ralvonex.R
import com.ralvonex.activity.test.debugui.model.DebugUIItem
import com.ralvonex.activity.test.debugui.model.NavigationArrowItem
import com.ralvonex.activity.test.debugui.util.DebugUIBackgroundHelper

class NavigationArrowViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    private val container: ViewGroup = itemView.findViewById(R.id.container)
    private val label: TextView = itemView.findViewById(R.id.label)
    private val subtitle: TextView = itemView.findViewById(R.id.subtitle)
    private val divider: View = itemView.findViewById(R.id.divider)

    fun bind(item: NavigationArrowItem) {
        label.text = item.label
        // Visibility is set in both branches because a recycled holder may still carry the
        // previous item's state; GONE lets the label take the freed space.
        if (item.subtitle != null) {
            subtitle.visibility = View.VISIBLE
            subtitle.text = item.subtitle
        } else {
            subtitle.visibility = View.GONE
        }
        // The listener sits on itemView, so a tap anywhere on the row counts, and each bind
        // replaces the previous item's listener.
        itemView.setOnClickListener { item.onClick() }
        applyGroupStyle(item.groupPosition)
    }

    private fun applyGroupStyle(position: DebugUIItem.GroupPosition) {
        container.setBackgroundResource(DebugUIBackgroundHelper.getBackgroundResource(position))
        val showDivider = DebugUIBackgroundHelper.shouldShowDivider(position)
        divider.visibility = if (showDivider) View.VISIBLE else View.GONE
    }

    companion object {
        fun create(parent: ViewGroup): NavigationArrowViewHolder {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_debugui_navigation, parent, false)
            return NavigationArrowViewHolder(view)
        }
    }
}
