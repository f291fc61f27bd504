/*
 * Debug-screen input row whose field starts at defaultValue and uses plain text input unless
 * inputType is given; onSubmit takes the submitted string.
 */
package com.ralvonex.activity.test.debugui.model

import android.text.InputType

/**
 * 输入提交项
 */
data class InputSubmitItem(
    override val id: String,
    val label: String,
    val hint: String,
    val defaultValue: String = "",
    val inputType: Int = InputType.TYPE_CLASS_TEXT,
    val onSubmit: (value: String) -> Unit
) : DebugUIItem() {
    override val viewType: ViewType = ViewType.INPUT_SUBMIT
}
