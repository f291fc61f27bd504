/*
 * Lists endpoint strings as a single-choice list where only the row at selectedIndex shows the
 * selected drawable and the last row hides its divider. A tap is passed to onItemClick with the
 * row's position and text, and the adapter does not change its own selection on a tap. The caller
 * moves the selection with updateSelectedIndex, or replaces the list and selection together with
 * updateData.
 */
package com.ralvonex.activity.test.debugui.apiconfig

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.ralvonex.R

/**
 * API Endpoint 单选列表适配器
 */
class ApiEndpointAdapter(
    private var endpoints: List<String>,
    private var selectedIndex: Int,
    private val onItemClick: (Int, String) -> Unit
) : RecyclerView.Adapter<ApiEndpointAdapter.ViewHolder>() {

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvEndpoint: TextView = itemView.findViewById(R.id.tvEndpoint)
        val radioIndicator: View = itemView.findViewById(R.id.radioIndicator)
        val divider: View = itemView.findViewById(R.id.divider)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_api_endpoint, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val endpoint = endpoints[position]
        holder.tvEndpoint.text = endpoint

        // 更新选中状态显示
        if (position == selectedIndex) {
            holder.radioIndicator.setBackgroundResource(R.drawable.bg_apiconfig_radio_selected)
        } else {
            holder.radioIndicator.setBackgroundResource(R.drawable.bg_apiconfig_radio_unselected)
        }

        // 最后一项隐藏分隔线
        holder.divider.visibility = if (position == endpoints.size - 1) View.GONE else View.VISIBLE

        holder.itemView.setOnClickListener {
            onItemClick(position, endpoint)
        }
    }

    override fun getItemCount(): Int = endpoints.size

    /**
     * 更新数据
     */
    fun updateData(newEndpoints: List<String>, newSelectedIndex: Int) {
        endpoints = newEndpoints
        selectedIndex = newSelectedIndex
        // Rebinds every row, because both the list and the selection may have changed.
        notifyDataSetChanged()
    }

    /**
     * 更新选中位置
     */
    fun updateSelectedIndex(index: Int) {
        val oldIndex = selectedIndex
        selectedIndex = index
        // Rebinds only the old and new selected rows. For example, moving from index 2 to 5
        // redraws rows 2 and 5 and leaves the rest untouched.
        notifyItemChanged(oldIndex)
        notifyItemChanged(selectedIndex)
    }
}
