/*
 * Carries the icon, title, content text and content gravity of a permission explanation dialog,
 * plus an optional listener for its events. Gravity defaults to horizontally centred.
 */
package com.dravoro.base_library.permisson

import android.view.Gravity
import androidx.annotation.DrawableRes

/**
 * 权限说明弹窗的内容；[eventListener] 收到弹窗展示、确认、取消事件
 */
class PermissionDialog @JvmOverloads constructor(
    @DrawableRes val iconRes: Int?,
    val title: String?,
    val content: String?,
    val contentGravity: Int = Gravity.CENTER_HORIZONTAL,
    val eventListener: ((Event) -> Unit)? = null
) {
    enum class Event { SHOWN, CONFIRMED, CANCELLED }
}
