/*
 * Shows a read-only debug row of label and value with a copy icon, inflated from
 * item_debugui_readonly_copy. bind sets both texts and hands icon taps to the item's onCopyClick;
 * the holder reads nothing back from the value view, so what gets copied is decided by the item's
 * callback. Group position sets the background and divider through DebugUIBackgroundHelper.
 */
package com.ralvonex.activity.test.debugui.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.ralvonex.R
import com.ralvonex.activity.test.debugui.model.DebugUIItem
import com.ralvonex.activity.test.debugui.model.ReadOnlyTextCopyItem
import com.ralvonex.activity.test.debugui.util.DebugUIBackgroundHelper

class ReadOnlyTextCopyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    private val container: ViewGroup = itemView.findViewById(R.id.container)
    private val label: TextView = itemView.findViewById(R.id.label)
    private val value: TextView = itemView.findViewById(R.id.value)
    private val copyButton: ImageView = itemView.findViewById(R.id.copyButton)
    private val divider: View = itemView.findViewById(R.id.divider)

    fun bind(item: ReadOnlyTextCopyItem) {
        label.text = item.label
        value.text = item.value
        copyButton.setOnClickListener { item.onCopyClick() }
        applyGroupStyle(item.groupPosition)
    }

    private fun applyGroupStyle(position: DebugUIItem.GroupPosition) {
        // The helper picks the drawable for the row's place in its group and whether a line shows
        // under it; GONE rather than INVISIBLE removes the divider's space.
        container.setBackgroundResource(DebugUIBackgroundHelper.getBackgroundResource(position))
        val showDivider = DebugUIBackgroundHelper.shouldShowDivider(position)
        divider.visibility = if (showDivider) View.VISIBLE else View.GONE
    }

    companion object {
        fun create(parent: ViewGroup): ReadOnlyTextCopyViewHolder {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_debugui_readonly_copy, parent, false)
            return ReadOnlyTextCopyViewHolder(view)
        }
    }
}
