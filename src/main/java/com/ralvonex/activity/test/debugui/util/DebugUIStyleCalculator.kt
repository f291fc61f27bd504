package com.ralvonex.activity.test.debugui.util

import com.ralvonex.activity.test.debugui.model.DebugUIItem
import com.ralvonex.activity.test.debugui.model.DebugUIItem.GroupPosition
import com.ralvonex.activity.test.debugui.model.SectionHeaderItem

/**
 * DebugUI - 样式计算器
 * 
 * 计算每个 Item 在其所属卡片组中的位置
 * 用于应用正确的背景样式
 * 
 * 计算规则：
 * 1. 遍历 items 列表
 * 2. 遇到 SectionHeaderItem 时，设为 SINGLE 并结束当前卡片组
 * 3. 其他 Item 根据前后 Item 判断位置：
 *    - 卡片组的第一个 → FIRST 或 SINGLE
 *    - 后一个是 Header 或已到列表末尾 → LAST 或 SINGLE
 *    - 都满足 → 单卡 → SINGLE
 */
object DebugUIStyleCalculator {
    
    /**
     * 计算所有非 Header Item 的位置
     * 
     * @param items 包含 Header 和卡片的完整列表
     * @return 包含相同元素的列表副本，groupPosition 已更新
     */
    fun calculateGroupPositions(items: List<DebugUIItem>): List<DebugUIItem> {
        // An empty input is returned as the same list, not a copy.
        if (items.isEmpty()) return items
        
        // The list is copied, but the elements are shared, so groupPosition is also set on the
        // caller's items.
        val result = items.toMutableList()
        var cardGroupStart = -1
        
        for (i in result.indices) {
            val item = result[i]
            
            when (item) {
                is SectionHeaderItem -> {
                    // Headers always get SINGLE, so every item leaves with a position set.
                    item.groupPosition = GroupPosition.SINGLE
                    // 重置卡片组起始标记
                    cardGroupStart = -1
                }
                else -> {
                    // 标记卡片组起始
                    if (cardGroupStart == -1) {
                        cardGroupStart = i
                    }
                    
                    // 判断是否为最后一张卡
                    val isLastInGroup = (i == result.lastIndex) || 
                                       (result[i + 1] is SectionHeaderItem)
                    
                    // 计算位置
                    val position = when {
                        // Example: for [H, A, B, C, H, D], A is FIRST, B is MIDDLE, C is LAST and
                        // D is SINGLE.
                        cardGroupStart == i && isLastInGroup -> GroupPosition.SINGLE
                        cardGroupStart == i -> GroupPosition.FIRST
                        isLastInGroup -> GroupPosition.LAST
                        else -> GroupPosition.MIDDLE
                    }
                    
                    // 更新 groupPosition
                    item.groupPosition = position
                    
                    // 卡片组结束，重置标记
                    if (isLastInGroup) {
                        // Resetting here lets the next non-header start a new group even without a
                        // header in between.
                        cardGroupStart = -1
                    }
                }
            }
        }
        
        return result
    }
}
