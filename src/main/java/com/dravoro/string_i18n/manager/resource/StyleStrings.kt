package com.dravoro.string_i18n.manager.resource

import android.content.Context

/**
 * 按资源 id 取多语言（含样式）字符串，同 [Context.getStyleString]
 */
fun getStyleString(context: Context?, stringResId: Int): CharSequence = context.getStyleString(stringResId)
