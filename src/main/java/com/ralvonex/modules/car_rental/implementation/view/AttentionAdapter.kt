/*
 * Each row is built in code rather than from a layout: onCreateViewHolder makes an empty vertical
 * LinearLayout, and onBindViewHolder clears it and adds one TextView per title and line of the
 * group at that position.
 */
package com.ralvonex.modules.car_rental.implementation.view

import android.content.Context
import android.graphics.Typeface
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ralvonex.modules.settlement.external.bean.Data

/**
 * Rows of the checkout's attention dialog: each group shows its title in bold, then its lines.
 */
internal class AttentionAdapter(private val context: Context, private val data: List<Data>?) :
    RecyclerView.Adapter<AttentionAdapter.AttentionHolder>() {

    class AttentionHolder(val layout: LinearLayout) : RecyclerView.ViewHolder(layout)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AttentionHolder {
        val layout = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            // 8 dp in pixels, e.g. at density 2.0 this is 16 px above and below each group.
            val padding = (8 * resources.displayMetrics.density).toInt()
            setPadding(0, padding, 0, padding)
        }
        return AttentionHolder(layout)
    }

    override fun onBindViewHolder(holder: AttentionHolder, position: Int) {
        val item = data?.getOrNull(position) ?: return
        // Holders are recycled, so the previous group's text views must go first or they would
        // pile up in the row.
        holder.layout.removeAllViews()
        if (!item.title.isNullOrEmpty()) {
            holder.layout.addView(TextView(context).apply {
                text = item.title
                setTypeface(typeface, Typeface.BOLD)
            })
        }
        item.content?.forEach { line ->
            holder.layout.addView(TextView(context).apply { text = line })
        }
    }

    /**
     * A null list counts as empty and binds no rows.
     */
    override fun getItemCount(): Int = data?.size ?: 0
}
