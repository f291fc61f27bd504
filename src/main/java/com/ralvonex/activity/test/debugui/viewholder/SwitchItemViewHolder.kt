/*
 * Shows one SwitchItem as a row with a label and a switch. create inflates the row layout, and
 * bind fills in the label and checked state, sends later toggles to the item's onToggle, and
 * styles the row by its group position. Because the row view is reused for other items, bind
 * resets everything it sets on every call.
 */
package com.ralvonex.activity.test.debugui.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.recyclerview.widget.RecyclerView
import com.ralvonex.R
import com.ralvonex.activity.test.debugui.model.DebugUIItem
import com.ralvonex.activity.test.debugui.model.SwitchItem
import com.ralvonex.activity.test.debugui.util.DebugUIBackgroundHelper

class SwitchItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    private val container: ViewGroup = itemView.findViewById(R.id.container)
    private val label: TextView = itemView.findViewById(R.id.label)
    private val toggle: SwitchCompat = itemView.findViewById(R.id.switchToggle)
    private val divider: View = itemView.findViewById(R.id.divider)

    companion object {
        fun create(parent: ViewGroup): SwitchItemViewHolder {
            val itemView = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_debugui_switch, parent, false)
            return SwitchItemViewHolder(itemView)
        }
    }

    fun bind(item: SwitchItem) {
        label.text = item.label

        // Detach the listener while restoring the state so the callback is not fired for it
        toggle.setOnCheckedChangeListener(null)
        toggle.isChecked = item.isChecked()
        // The new listener captures the current item, so a reused row reports toggles to the item
        // it now shows, not the one it showed before.
        toggle.setOnCheckedChangeListener { _, checked ->
            item.onToggle(checked)
        }

        applyGroupStyle(item.groupPosition)
    }

    private fun applyGroupStyle(position: DebugUIItem.GroupPosition) {
        val resid = DebugUIBackgroundHelper.getBackgroundResource(position)
        container.setBackgroundResource(resid)
        // GONE rather than INVISIBLE, so a hidden divider takes no space in the row.
        divider.visibility = if (DebugUIBackgroundHelper.shouldShowDivider(position)) View.VISIBLE else View.GONE
    }
}
