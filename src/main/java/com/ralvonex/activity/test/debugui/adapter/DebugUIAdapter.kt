/*
 * Shows a flat list of debug items in a RecyclerView, with one view holder class per item kind.
 * submitList first runs the new items through DebugUIStyleCalculator to assign group positions. It
 * then diffs them against the current list with DebugItemDiffCallback, replaces the contents and
 * dispatches the changes. Each item's ViewType ordinal serves as the view type: onCreateViewHolder
 * maps it back to a holder, and onBindViewHolder casts the item to match the holder it received.
 */
package com.ralvonex.activity.test.debugui.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.ralvonex.activity.test.debugui.model.DebugUIItem
import com.ralvonex.activity.test.debugui.model.InfoActionButtonItem
import com.ralvonex.activity.test.debugui.model.InputSubmitItem
import com.ralvonex.activity.test.debugui.model.NavigationArrowItem
import com.ralvonex.activity.test.debugui.model.ReadOnlyTextCopyItem
import com.ralvonex.activity.test.debugui.model.SectionHeaderItem
import com.ralvonex.activity.test.debugui.model.SpinnerItem
import com.ralvonex.activity.test.debugui.model.SwitchItem
import com.ralvonex.activity.test.debugui.util.DebugUIStyleCalculator
import com.ralvonex.activity.test.debugui.viewholder.InfoActionButtonViewHolder
import com.ralvonex.activity.test.debugui.viewholder.InputSubmitViewHolder
import com.ralvonex.activity.test.debugui.viewholder.NavigationArrowViewHolder
import com.ralvonex.activity.test.debugui.viewholder.ReadOnlyTextCopyViewHolder
import com.ralvonex.activity.test.debugui.viewholder.SectionHeaderViewHolder
import com.ralvonex.activity.test.debugui.viewholder.SpinnerItemViewHolder
import com.ralvonex.activity.test.debugui.viewholder.SwitchItemViewHolder

/**
 * Debug UI 适配器
 * 支持 DiffUtil 和多种 ViewType
 */
class DebugUIAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    
    /**
     * The only backing list; submitList replaces it. It must always match what RecyclerView was
     * last told about, or the next diff is computed against the wrong old list.
     */
    private val items = mutableListOf<DebugUIItem>()
    
    override fun getItemCount(): Int = items.size
    
    override fun getItemViewType(position: Int): Int {
        // The ordinal is turned back into the enum through values() in onCreateViewHolder, so both
        // sides stay consistent within a run.
        return items[position].viewType.ordinal
    }
    
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The when covers every ViewType constant, so adding a constant means adding a holder
        // branch here.
        return when (DebugUIItem.ViewType.values()[viewType]) {
            DebugUIItem.ViewType.SECTION_HEADER -> SectionHeaderViewHolder.create(parent)
            DebugUIItem.ViewType.READ_ONLY_TEXT_COPY -> ReadOnlyTextCopyViewHolder.create(parent)
            DebugUIItem.ViewType.SWITCH -> SwitchItemViewHolder.create(parent)
            DebugUIItem.ViewType.INPUT_SUBMIT -> InputSubmitViewHolder.create(parent)
            DebugUIItem.ViewType.INFO_ACTION_BUTTON -> InfoActionButtonViewHolder.create(parent)
            DebugUIItem.ViewType.NAVIGATION_ARROW -> NavigationArrowViewHolder.create(parent)
            DebugUIItem.ViewType.SPINNER -> SpinnerItemViewHolder.create(parent)
        }
    }
    
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Each cast relies on the item's viewType matching its class; an item reporting another
        // type's viewType would throw ClassCastException here.
        when (holder) {
            is SectionHeaderViewHolder -> holder.bind(items[position] as SectionHeaderItem)
            is ReadOnlyTextCopyViewHolder -> holder.bind(items[position] as ReadOnlyTextCopyItem)
            is SwitchItemViewHolder -> holder.bind(items[position] as SwitchItem)
            is InputSubmitViewHolder -> holder.bind(items[position] as InputSubmitItem)
            is InfoActionButtonViewHolder -> holder.bind(items[position] as InfoActionButtonItem)
            is NavigationArrowViewHolder -> holder.bind(items[position] as NavigationArrowItem)
            is SpinnerItemViewHolder -> holder.bind(items[position] as SpinnerItem)
        }
    }
    
    /**
     * 提交新列表，使用 DiffUtil 计算差异
     */
    fun submitList(newItems: List<DebugUIItem>) {
        // 计算分组位置并更新 items
        val itemsWithGroupPosition = DebugUIStyleCalculator.calculateGroupPositions(newItems)
        
        // The callback keeps a reference to the live items list, not a copy, so the diff must
        // finish before items is cleared below.
        val diffCallback = DebugItemDiffCallback(items, itemsWithGroupPosition)
        val diffResult = DiffUtil.calculateDiff(diffCallback)
        items.clear()
        items.addAll(itemsWithGroupPosition)
        // Updates are dispatched after items holds the new list, so any rebind they trigger reads
        // the new contents.
        diffResult.dispatchUpdatesTo(this)
    }
    
    /**
     * 根据位置获取 item
     */
    fun getItem(position: Int): DebugUIItem? {
        // Out-of-range positions such as RecyclerView.NO_POSITION (-1) give null instead of
        // throwing.
        return items.getOrNull(position)
    }
}
