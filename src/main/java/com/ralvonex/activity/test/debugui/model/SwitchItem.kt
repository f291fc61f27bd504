/*
 * Describes a toggle row whose isChecked is a function, so the checked state is read on each call
 * rather than fixed when the item is built.
 */
package com.ralvonex.activity.test.debugui.model

/**
 * DebugUI - Switch 开关项目
 * 
 * 用于显示开关控件，可用于切换布尔配置
 */
data class SwitchItem(
    override val id: String,
    val label: String,
    val isChecked: () -> Boolean,
    val onToggle: (isChecked: Boolean) -> Unit
) : DebugUIItem() {
    /**
     * Returns SWITCH for every instance.
     */
    override val viewType: ViewType
        get() = ViewType.SWITCH
}
