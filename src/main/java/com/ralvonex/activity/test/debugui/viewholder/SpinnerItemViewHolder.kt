/*
 * Shows a debug row with a label and a drop-down of the item's options. bind builds a fresh
 * ArrayAdapter from item.options on every call, restores the stored selection, and reports only
 * changes away from it through the item's onItemSelected with the chosen index and its text. Group
 * position styles the row through DebugUIBackgroundHelper.
 */
package com.ralvonex.activity.test.debugui.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Spinner
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.ralvonex.R
import com.ralvonex.activity.test.debugui.model.DebugUIItem
import com.ralvonex.activity.test.debugui.model.SpinnerItem
import com.ralvonex.activity.test.debugui.util.DebugUIBackgroundHelper

class SpinnerItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    private val container: ViewGroup = itemView.findViewById(R.id.container)
    private val label: TextView = itemView.findViewById(R.id.label)
    private val spinner: Spinner = itemView.findViewById(R.id.spinner)
    private val divider: View = itemView.findViewById(R.id.divider)

    fun bind(item: SpinnerItem) {
        label.text = item.label

        val adapter = ArrayAdapter(
            itemView.context,
            android.R.layout.simple_spinner_item,
            item.options
        ).apply {
            // The closed spinner and its open list use separate platform layouts.
            setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        }

        spinner.adapter = adapter
        // Clearing the listener first keeps the previous item's listener from reacting to this
        // setSelection.
        spinner.onItemSelectedListener = null
        spinner.setSelection(item.selectedIndex)
        spinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                // Selection callbacks can arrive after binding, including one for the restored
                // index; comparing with item.selectedIndex drops that, so with selectedIndex 2 a
                // report of 2 is ignored, while picking 0 calls onItemSelected(0, options[0]).
                if (position != item.selectedIndex) {
                    item.onItemSelected(position, item.options[position])
                }
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {
                // no-op
            }
        }

        applyGroupStyle(item.groupPosition)
    }

    private fun applyGroupStyle(position: DebugUIItem.GroupPosition) {
        container.setBackgroundResource(DebugUIBackgroundHelper.getBackgroundResource(position))
        val showDivider = DebugUIBackgroundHelper.shouldShowDivider(position)
        divider.visibility = if (showDivider) View.VISIBLE else View.GONE
    }

    companion object {
        fun create(parent: ViewGroup): SpinnerItemViewHolder {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_debugui_spinner, parent, false)
            return SpinnerItemViewHolder(view)
        }
    }
}
