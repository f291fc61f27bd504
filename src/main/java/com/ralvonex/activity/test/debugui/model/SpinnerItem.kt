/*
 * Describes a dropdown row that holds the option strings and the index shown as selected. Its
 * callback receives both the chosen index and its string.
 */
package com.ralvonex.activity.test.debugui.model

/**
 * DebugUI - Spinner 下拉框项目
 * 
 * 用于显示可选择的配置下拉框
 */
data class SpinnerItem(
    override val id: String,
    val label: String,
    val options: List<String>,
    val selectedIndex: Int,
    val onItemSelected: (index: Int, value: String) -> Unit
) : DebugUIItem() {
    /**
     * Because onItemSelected is a constructor property, data-class equality also compares this
     * lambda.
     */
    override val viewType: ViewType
        get() = ViewType.SPINNER
}
