/*
 * Builds a card-style bubble: an icon followed by a vertical title and subtitle column, all inside
 * one horizontal LinearLayout that is added to the BubbleLayout in init as its direct child.
 * onMeasure sizes that container through measureChild, adds this view's padding and raises the
 * result to at least 120x60 dp before resolving it against the parent's specs. onLayout lets
 * BubbleLayout lay out first and then, when the bounds changed, places the container inside the
 * padding. setContent replaces the placeholder texts and icon after construction.
 */
package com.dravoro.dravoro_maps_flutter

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

/**
 * 示例：如何创建一个图标+标题+描述的卡片气泡
 * 学习如何使用ViewGroup方式创建自定义气泡内容
 */
class BubbleLayoutExample @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BubbleLayout(context, attrs, defStyleAttr) {

    // 创建子视图组件
    private val contentContainer: LinearLayout
    private val iconImageView: ImageView
    private val titleTextView: TextView
    private val subtitleTextView: TextView

    /**
     * The vals above have no initializers, so this block must assign each of them exactly once; it
     * runs after the BubbleLayout constructor, which is why context and dpToPx can be used here.
     */
    init {
        // 创建内容容器 - 水平排列
        contentContainer = LinearLayout(context).apply {
            orientation = LinearLayout.HORIZONTAL
            gravity = android.view.Gravity.CENTER_VERTICAL
        }

        // 创建图标ImageView
        iconImageView = ImageView(context).apply {
            layoutParams = LinearLayout.LayoutParams(
                dpToPx(24),
                dpToPx(24)
            ).apply {
                marginEnd = dpToPx(8)
            }
            scaleType = ImageView.ScaleType.CENTER_CROP
            // The light gray background marks the empty 24dp icon slot until setContent supplies
            // an image.
            setBackgroundColor(Color.LTGRAY) // 占位背景
        }

        // 创建文本容器 - 垂直排列
        val textContainer = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            // A width of zero with weight 1 makes the text column take all the horizontal space
            // left after the icon and its 8dp end margin.
            layoutParams = LinearLayout.LayoutParams(
                0,
                LinearLayout.LayoutParams.WRAP_CONTENT,
                1f
            )
        }

        // 创建标题TextView
        titleTextView = TextView(context).apply {
            text = "Dravoro Activity"
            setTextColor(Color.BLACK)
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
            typeface = Typeface.DEFAULT_BOLD
            maxLines = 1
        }

        // 创建描述TextView
        subtitleTextView = TextView(context).apply {
            text = "Great experience"
            setTextColor(Color.GRAY)
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
            maxLines = 2
        }

        // 组装视图层级
        textContainer.addView(titleTextView)
        textContainer.addView(subtitleTextView)
        
        contentContainer.addView(iconImageView)
        contentContainer.addView(textContainer)
        
        // 将内容容器添加到BubbleLayout
        addView(contentContainer)
    }

    /**
     * dp转px工具方法
     */
    private fun dpToPx(dp: Int): Int {
        // applyDimension multiplies dp by the display density and toInt truncates, so at density
        // 1.5 an 8dp value gives 12px and a 3dp value gives 4.5, which becomes 4.
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            dp.toFloat(),
            context.resources.displayMetrics
        ).toInt()
    }

    /**
     * 重写onLayout来处理子视图布局
     */
    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        
        // The container is moved only when the bounds changed; otherwise the placement left by
        // super.onLayout stays.
        if (changed) {
            // 使用BubbleLayout的内容区域进行布局
            val contentLeft = paddingLeft
            val contentTop = paddingTop
            // Child coordinates are relative to this view, so the parent-space edges become width
            // minus padding: left 100, right 400 and paddingRight 10 give contentRight 290.
            val contentRight = right - left - paddingRight
            val contentBottom = bottom - top - paddingBottom
            
            // 布局内容容器
            contentContainer.layout(
                contentLeft,
                contentTop,
                contentRight,
                contentBottom
            )
        }
    }

    /**
     * 重写onMeasure来测量内容尺寸
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // 测量内容容器
        measureChild(contentContainer, widthMeasureSpec, heightMeasureSpec)
        
        // 计算BubbleLayout所需的总尺寸
        val contentWidth = contentContainer.measuredWidth
        // measureChild already subtracts this view's padding from the specs when it measures the
        // child, so the padding is added back below to get the full size.
        val contentHeight = contentContainer.measuredHeight
        
        val totalWidth = contentWidth + paddingLeft + paddingRight
        val totalHeight = contentHeight + paddingTop + paddingBottom
        
        // 设置最小尺寸
        val minWidth = dpToPx(120)
        val minHeight = dpToPx(60)
        
        // At density 2, a 150px content width plus 10+10 padding gives 170, and the 120dp minimum
        // is 240, so 240 is requested; resolveSize then yields 240 under UNSPECIFIED, the spec
        // size under EXACTLY, and 200 under AT_MOST 200.
        val finalWidth = maxOf(totalWidth, minWidth)
        val finalHeight = maxOf(totalHeight, minHeight)
        
        // 设置测量结果
        setMeasuredDimension(
            resolveSize(finalWidth, widthMeasureSpec),
            resolveSize(finalHeight, heightMeasureSpec)
        )
    }

    /**
     * 设置内容数据的公开方法
     */
    fun setContent(
        iconResId: Int? = null,
        title: String,
        subtitle: String? = null
    ) {
        // A null icon leaves the current image and gray placeholder as they are; a resource id
        // also clears the placeholder background.
        iconResId?.let { 
            iconImageView.setImageResource(it)
            iconImageView.setBackgroundColor(Color.TRANSPARENT)
        }
        
        titleTextView.text = title
        
        // A null subtitle hides the view with GONE so it takes no space in the column, and a later
        // non-null call makes it visible again.
        subtitle?.let { 
            subtitleTextView.text = it
            subtitleTextView.visibility = View.VISIBLE
        } ?: run {
            subtitleTextView.visibility = View.GONE
        }
    }
}
