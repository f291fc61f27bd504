/*
 * Debug-screen row with a label, an optional subtitle that is null by default, and a tap handler;
 * its type is NAVIGATION_ARROW.
 */
package com.ralvonex.activity.test.debugui.model

/**
 * 导航跳转项（无操作按钮的箭头项）
 */
data class NavigationArrowItem(
    override val id: String,
    val label: String,
    val subtitle: String? = null,
    val onClick: () -> Unit
) : DebugUIItem() {
    override val viewType: ViewType = ViewType.NAVIGATION_ARROW
}
