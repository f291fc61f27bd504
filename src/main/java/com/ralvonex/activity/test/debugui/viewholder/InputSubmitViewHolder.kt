/*
 * Shows an editable debug row with a label, a text field and a submit icon, keeping typed text in
 * a map shared by every holder so it survives recycling. bind restores the cached text or the
 * item's default, installs a watcher that writes each edit back under the item's id, and wires the
 * submit icon to pass the current text to the item. Focusing or tapping the field schedules a
 * scroll that moves the row near the top of the list.
 */
package com.ralvonex.activity.test.debugui.viewholder

import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.ralvonex.R
import com.ralvonex.activity.test.debugui.model.DebugUIItem
import com.ralvonex.activity.test.debugui.model.InputSubmitItem
import com.ralvonex.activity.test.debugui.util.DebugUIBackgroundHelper

class InputSubmitViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    private val container: ViewGroup = itemView.findViewById(R.id.container)
    private val label: TextView = itemView.findViewById(R.id.label)
    private val inputField: EditText = itemView.findViewById(R.id.inputField)
    private val submitButton: ImageView = itemView.findViewById(R.id.submitButton)
    private val divider: View = itemView.findViewById(R.id.divider)
    /**
     * Watcher installed by the last bind, kept so the next bind can detach it before attaching a
     * new one.
     */
    private var textWatcher: TextWatcher? = null

    companion object {
        // Memory cache that keeps input values across rebinds
        // Key: item ID, Value: current input value
        private val valueCache = mutableMapOf<String, String>()

        fun create(parent: ViewGroup): InputSubmitViewHolder {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_debugui_input_submit, parent, false)
            return InputSubmitViewHolder(view)
        }

        /**
         * Clear all cached input values.
         */
        fun clearCache() {
            valueCache.clear()
        }
    }

    fun bind(item: InputSubmitItem) {
        label.text = item.label
        inputField.hint = item.hint
        inputField.inputType = item.inputType

        // Remove previous text watcher to avoid duplicates
        textWatcher?.let { inputField.removeTextChangedListener(it) }

        // Restore cached value if exists, otherwise use default
        val cachedValue = valueCache[item.id]
        // The old watcher is already detached here; otherwise this setText would store the new
        // item's text under the previous item's id.
        inputField.setText(cachedValue ?: item.defaultValue)

        // Add text watcher to cache value changes
        textWatcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // A null Editable is stored as an empty string, so a cleared field comes back
                // empty rather than showing the default.
                valueCache[item.id] = s?.toString() ?: ""
            }
        }
        inputField.addTextChangedListener(textWatcher)

        submitButton.setOnClickListener {
            // Reads the field at tap time, so the callback gets the text as currently edited.
            item.onSubmit(inputField.text.toString())
        }

        // Handle keyboard focus and scroll
        val scrollToTop: () -> Unit = {
            // Scroll after a short delay
            inputField.postDelayed({
                val recyclerView = itemView.parent as? RecyclerView
                val layoutManager = recyclerView?.layoutManager as? LinearLayoutManager
                if (layoutManager != null) {
                    // Read when the delayed block runs, not at bind; it is NO_POSITION if the
                    // holder is no longer bound to a position, and then no scroll happens.
                    val position = bindingAdapterPosition
                    if (position != RecyclerView.NO_POSITION) {
                        // For a list 1200 px tall the offset is 300 px, placing the row's top a
                        // quarter of the way down.
                        val offset = recyclerView.height / 4
                        layoutManager.scrollToPositionWithOffset(position, offset)
                    }
                }
            }, 300)
        }

        inputField.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) scrollToTop()
        }

        inputField.setOnClickListener {
            if (inputField.hasFocus()) {
                // If already focused, it won't trigger focus change, so we trigger scroll here
                scrollToTop()
            }
        }

        applyGroupStyle(item.groupPosition)
    }

    private fun applyGroupStyle(position: DebugUIItem.GroupPosition) {
        container.setBackgroundResource(DebugUIBackgroundHelper.getBackgroundResource(position))
        val showDivider = DebugUIBackgroundHelper.shouldShowDivider(position)
        divider.visibility = if (showDivider) View.VISIBLE else View.GONE
    }
}
