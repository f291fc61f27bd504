/*
 * Tells DiffUtil how two debug item lists differ: items match by id, and contents are compared per
 * concrete item type. Each type check compares the displayed fields plus groupPosition and leaves
 * the lambda callbacks out. Any other pairing falls through to plain equality.
 * DebugUIAdapter.submitList builds this callback from its current items and the new,
 * group-positioned list.
 */
package com.ralvonex.activity.test.debugui.adapter

import androidx.recyclerview.widget.DiffUtil
import com.ralvonex.activity.test.debugui.model.DebugUIItem
import com.ralvonex.activity.test.debugui.model.InfoActionButtonItem
import com.ralvonex.activity.test.debugui.model.InputSubmitItem
import com.ralvonex.activity.test.debugui.model.NavigationArrowItem
import com.ralvonex.activity.test.debugui.model.ReadOnlyTextCopyItem
import com.ralvonex.activity.test.debugui.model.SpinnerItem
import com.ralvonex.activity.test.debugui.model.SwitchItem

/**
 * DiffUtil 回调
 */
class DebugItemDiffCallback(
    private val oldList: List<DebugUIItem>,
    private val newList: List<DebugUIItem>
) : DiffUtil.Callback() {
    
    override fun getOldListSize(): Int = oldList.size
    
    override fun getNewListSize(): Int = newList.size
    
    /**
     * Only the id decides identity, so two items of different types that share an id are treated
     * as one moved or changed item. Their contents then reach the final equality check.
     */
    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return oldList[oldItemPosition].id == newList[newItemPosition].id
    }
    
    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val oldItem = oldList[oldItemPosition]
        val newItem = newList[newItemPosition]
        
        // 对于 SwitchItem，比较 id、label 和 groupPosition
        if (oldItem is SwitchItem && newItem is SwitchItem) {
            // groupPosition is compared, so a switch whose place in its group changes, for example
            // because a neighbour was added, is rebound even if its label is unchanged.
            return oldItem.id == newItem.id &&
                    oldItem.label == newItem.label &&
                    oldItem.groupPosition == newItem.groupPosition
            // 注意：isChecked 和 onToggle 是 lambda，不参与比较
        }
        
        // 对于 SpinnerItem，比较所有状态属性（除了 onItemSelected 回调）
        if (oldItem is SpinnerItem && newItem is SpinnerItem) {
            // selectedIndex is compared, so rebuilding the list with a new selection rebinds the
            // spinner. For example, index 0 changing to 2 over the same options gives false here.
            return oldItem.id == newItem.id &&
                    oldItem.label == newItem.label &&
                    oldItem.options == newItem.options &&
                    oldItem.selectedIndex == newItem.selectedIndex &&
                    oldItem.groupPosition == newItem.groupPosition
        }
        
        // 对于 NavigationArrowItem，比较所有状态属性（除了 onClick 回调）
        if (oldItem is NavigationArrowItem && newItem is NavigationArrowItem) {
            // subtitle may be null from the builder; null equals null, so two items with no
            // subtitle still match.
            return oldItem.id == newItem.id &&
                    oldItem.label == newItem.label &&
                    oldItem.subtitle == newItem.subtitle &&
                    oldItem.groupPosition == newItem.groupPosition
        }
        
        // 对于 ReadOnlyTextCopyItem，比较所有状态属性（除了 onCopy 回调）
        if (oldItem is ReadOnlyTextCopyItem && newItem is ReadOnlyTextCopyItem) {
            // A changed value string, such as a refreshed token, rebinds the row so the copy text
            // stays current.
            return oldItem.id == newItem.id &&
                    oldItem.label == newItem.label &&
                    oldItem.value == newItem.value &&
                    oldItem.groupPosition == newItem.groupPosition
        }
        
        // 对于 InputSubmitItem，比较 id、label、hint、defaultValue 和 groupPosition
        if (oldItem is InputSubmitItem && newItem is InputSubmitItem) {
            // The input type passed at construction is not among these fields, so changing only
            // that does not trigger a rebind.
            return oldItem.id == newItem.id &&
                    oldItem.label == newItem.label &&
                    oldItem.hint == newItem.hint &&
                    oldItem.defaultValue == newItem.defaultValue &&
                    oldItem.groupPosition == newItem.groupPosition
        }
        
        // 对于 InfoActionButtonItem，比较所有状态属性（除了 onClick 回调）
        if (oldItem is InfoActionButtonItem && newItem is InfoActionButtonItem) {
            // buttonText is compared, so a button label that changes between builds is redrawn.
            return oldItem.id == newItem.id &&
                    oldItem.label == newItem.label &&
                    oldItem.subtitle == newItem.subtitle &&
                    oldItem.buttonText == newItem.buttonText &&
                    oldItem.groupPosition == newItem.groupPosition
        }
        
        // 其他类型的 item 直接比较
        return oldItem == newItem
    }
}
