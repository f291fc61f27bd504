package com.ralvonex.activity.test.debugui.util

import com.ralvonex.R
import com.ralvonex.activity.test.debugui.model.DebugUIItem.GroupPosition

/**
 * DebugUI - 背景样式映射工具类
 * 
 * 将 GroupPosition 映射到对应的背景 drawable 资源
 * 处理分割线的显示逻辑
 * 
 * 分割线显示规则：
 * - SINGLE/LAST: 不显示分割线
 * - FIRST/MIDDLE: 显示分割线
 */
object DebugUIBackgroundHelper {
    
    /**
     * 获取背景资源 ID
     */
    fun getBackgroundResource(position: GroupPosition): Int = when(position) {
        // There is one drawable per position, so each card shape matches its place in the group.
        GroupPosition.SINGLE -> R.drawable.bg_debugui_card_single
        GroupPosition.FIRST -> R.drawable.bg_debugui_card_first
        GroupPosition.MIDDLE -> R.drawable.bg_debugui_card_middle
        GroupPosition.LAST -> R.drawable.bg_debugui_card_last
    }
    
    /**
     * 判断是否显示分割线
     * 
     * @param position 卡片位置
     * @return true 表示需要显示分割线，false 表示不显示
     */
    fun shouldShowDivider(position: GroupPosition): Boolean = 
        position == GroupPosition.FIRST || position == GroupPosition.MIDDLE
}
