/*
 * Holds one header row's id, icon resource id and title as an immutable data class.
 */
package com.ralvonex.activity.test.debugui.model

/**
 * DebugUI - 章节标题项目
 * 
 * 用于显示功能分组标题
 */
data class SectionHeaderItem(
    override val id: String,
    val icon: Int,
    val title: String
) : DebugUIItem() {
    /**
     * Fixed type; the style calculator also ends the current card group at each header.
     */
    override val viewType: ViewType
        get() = ViewType.SECTION_HEADER
}
