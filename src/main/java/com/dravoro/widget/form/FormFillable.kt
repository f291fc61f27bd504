/*
 * Common contract for form items: checkFilled reports whether the item holds a value.
 */
package com.dravoro.widget.form

/**
 * 表单中需要填写的项：[checkFilled] 检查是否已填写（未填写时由实现方展示提示）
 */
interface FormFillable {
    fun checkFilled(): Boolean
}
