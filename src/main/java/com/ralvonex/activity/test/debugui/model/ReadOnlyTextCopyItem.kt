/*
 * Debug-screen row showing a label and a read-only value, with a copy action handled by
 * onCopyClick.
 */
package com.ralvonex.activity.test.debugui.model

/**
 * 只读文本项 + Copy 按钮
 */
data class ReadOnlyTextCopyItem(
    override val id: String,
    val label: String,
    val value: String,
    val onCopyClick: () -> Unit
) : DebugUIItem() {
    override val viewType: ViewType = ViewType.READ_ONLY_TEXT_COPY
}
