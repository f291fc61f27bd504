/*
 * Tells whether a title drawn at a text size given in dp would be wider than a maximum width, also
 * in dp, by measuring it with a fresh Paint.
 */
package com.ralvonex.modules.fnb_module.vertical.util

import android.content.Context
import android.graphics.Paint
import com.dravoro.base.business.util.CommonUtil
import com.dravoro.base_library.views.banner.KBannerUtil

object FnbScreenUtils {
    fun stringIsOverflow(context: Context, title: String?, titleTextSize: Float, textMaxWidth: Float): Boolean {
        // Null or empty titles return false without any measuring.
        if (title.isNullOrEmpty()) {
            return false
        }

        val paint = Paint()
        paint.style = Paint.Style.FILL
        paint.textSize = KBannerUtil.dp2px(context, titleTextSize)

        val length = paint.measureText(title)

        // A width exactly equal to the limit counts as fitting; only a strictly greater measured
        // length overflows.
        if (length > CommonUtil.dip2px(context, textMaxWidth)) {
            return true
        }

        return false
    }
}
