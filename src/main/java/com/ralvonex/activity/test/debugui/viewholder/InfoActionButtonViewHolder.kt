/*
 * Shows one debug-screen row with a label, a subtitle and an action button, inflated from
 * item_debugui_info_action by create and filled by bind. bind copies the item's texts, routes
 * button taps to the item's callback, then styles the row by its group position, which
 * DebugUIBackgroundHelper turns into a background and a divider choice.
 */
package com.ralvonex.activity.test.debugui.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.ralvonex.R
import com.ralvonex.activity.test.debugui.model.DebugUIItem
import com.ralvonex.activity.test.debugui.model.InfoActionButtonItem
import com.ralvonex.activity.test.debugui.util.DebugUIBackgroundHelper

class InfoActionButtonViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    private val container: ViewGroup = itemView.findViewById(R.id.container)
    private val label: TextView = itemView.findViewById(R.id.label)
    private val subtitle: TextView = itemView.findViewById(R.id.subtitle)
    private val actionButton: Button = itemView.findViewById(R.id.actionButton)
    private val divider: View = itemView.findViewById(R.id.divider)

    fun bind(item: InfoActionButtonItem) {
        label.text = item.label
        subtitle.text = item.subtitle
        actionButton.text = item.buttonText
        // Each bind replaces the listener left by the item this recycled holder showed before, so
        // a tap reaches the item currently bound.
        actionButton.setOnClickListener { item.onButtonClick() }
        applyGroupStyle(item.groupPosition)
    }

    private fun applyGroupStyle(position: DebugUIItem.GroupPosition) {
        container.setBackgroundResource(DebugUIBackgroundHelper.getBackgroundResource(position))
        val showDivider = DebugUIBackgroundHelper.shouldShowDivider(position)
        divider.visibility = if (showDivider) View.VISIBLE else View.GONE
    }

    companion object {
        fun create(parent: ViewGroup): InfoActionButtonViewHolder {
            // attachToRoot is false because RecyclerView adds the view itself; the parent only
            // supplies layout params.
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_debugui_info_action, parent, false)
            return InfoActionButtonViewHolder(view)
        }
    }
}
