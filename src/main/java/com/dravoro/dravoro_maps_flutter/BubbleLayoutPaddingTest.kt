/*
 * A BubbleLayout subclass for testing that adds a red 100x100 px ImageView and a blue TextView as
 * direct children, so padding can be inspected with visible content. getPaddingInfo turns the
 * current size, padding and arrowHeight into a text report, including a check that bottom padding
 * covers top padding plus arrow height.
 */
package com.dravoro.dravoro_maps_flutter

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

/**
 * 测试BubbleLayout的padding和三角形设置
 */
class BubbleLayoutPaddingTest @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BubbleLayout(context, attrs, defStyleAttr) {

    // 测试用的内容视图
    private val testImageView: ImageView
    private val testTextView: TextView

    init {
        // 创建测试用的ImageView
        testImageView = ImageView(context).apply {
            // 设置一个测试背景
            setBackgroundColor(Color.RED)
            // These sizes and the TextView padding below are raw pixels, not dp, so their physical
            // size varies with screen density.
            layoutParams = FrameLayout.LayoutParams(100, 100)
        }

        // 创建测试用的TextView
        testTextView = TextView(context).apply {
            text = "Test Padding"
            setBackgroundColor(Color.BLUE)
            setTextColor(Color.WHITE)
            setPadding(8, 8, 8, 8)
        }

        // 添加子视图
        addView(testImageView)
        addView(testTextView)
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)

        if (changed) {
            logPaddingInfo()
        }
    }

    /**
     * 读取布局后的padding、三角形高度和内容区域尺寸
     */
    private fun logPaddingInfo() {
        val top = paddingTop
        val arrow = arrowHeight
        val contentWidth = width - paddingLeft - paddingRight
        val contentHeight = height - paddingTop - paddingBottom
    }

    /**
     * 测试方法：在布局后调用这个方法来查看padding信息
     */
    fun getPaddingInfo(): String {
        // width and height stay 0 until layout has run, so this is meaningful only afterwards;
        // arrowHeight is truncated by toInt, so paddingTop 16 with arrowHeight 12.7 gives an
        // expected 28, and the check passes only when paddingBottom is at least 28.
        return buildString {
            appendLine("BubbleLayout Padding Info:")
            appendLine("Size: ${width}x${height}")
            appendLine("Padding - L:${paddingLeft} T:${paddingTop} R:${paddingRight} B:${paddingBottom}")
            appendLine("Arrow height: $arrowHeight")
            appendLine("Expected bottom (top + arrow): ${paddingTop + arrowHeight.toInt()}")
            appendLine("Bottom padding correct: ${paddingBottom >= paddingTop + arrowHeight.toInt()}")
        }
    }

}
