/*
 * Measures a ConstraintLayout with a width taken from the screen instead of the parent's width
 * spec. Height measurement keeps the parent's spec.
 */
package com.ralvonex.modules.live_streaming.implenmentation.ui.widget

import android.content.Context
import android.util.AttributeSet

import androidx.constraintlayout.widget.ConstraintLayout

import com.dravoro.base_library.utils.ScreenUtil
import com.dravoro.base_platform.util.DimenUtils

/**
 * 宽度固定为（屏幕宽度 - 139dp）的一半，高度自适应
 */
class WidthConstrainedConstraintLayout @JvmOverloads constructor(
    context: Context, attr: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attr, defStyleAttr) {
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val padding = DimenUtils.getDp(139)
        // Integer division: if the screen width minus the padding is 663, the exact width becomes
        // 331.
        val widthAvailable = (ScreenUtil.getScreenWidth(context) - padding) / 2
        val newWidthMeasureSpec = if (widthAvailable > 0) {
            MeasureSpec.makeMeasureSpec(widthAvailable, MeasureSpec.EXACTLY)
        } else {
            // When the computed width is zero or negative, the parent's original spec is used.
            widthMeasureSpec
        }
        super.onMeasure(newWidthMeasureSpec, heightMeasureSpec)
    }

}
