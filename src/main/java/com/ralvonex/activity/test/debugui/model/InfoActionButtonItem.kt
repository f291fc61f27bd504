/*
 * Debug-screen row with a label, a subtitle and a button whose tap runs onButtonClick; its
 * viewType is INFO_ACTION_BUTTON.
 */
package com.ralvonex.activity.test.debugui.model

/**
 * 信息展示项 + 操作按钮
 */
data class InfoActionButtonItem(
    override val id: String,
    val label: String,
    val subtitle: String,
    val buttonText: String,
    val onButtonClick: () -> Unit
) : DebugUIItem() {
    override val viewType: ViewType = ViewType.INFO_ACTION_BUTTON
}
