/*
 * Layout that starts floating heart animations. Each play call wraps a drawable in a new
 * FloatingAnimView and passes it, together with this layout, to the HeartAnimator. The animator is
 * built once in init from the styled attributes and from offsets based on a 32dp icon size;
 * without attrs no animator exists and play starts nothing. clearAnimation stops every child's
 * animation and removes all children.
 */
package com.ralvonex.modules.live_streaming.implenmentation.ui.widget.like

import android.content.Context
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout

import androidx.annotation.DrawableRes

import com.dravoro.base.business.util.CommonUtil
import com.ralvonex.R

class KHeartLayout constructor(context: Context, attrs: AttributeSet? = null)
    : RelativeLayout(context, attrs) {

    private var startOffset: Int = 0
    private var maxOffset: Int = 0
    private var swayOffset: Int = 0
    private var animator: HeartAnimator? = null
    private var iconWidth: Int = 0
    private var iconHeight: Int = 0

    init {
        // Runs first so the icon size and offsets are set before the animator config reads them.
        initViews(context)
        attrs?.let { attributeSet ->
            context.obtainStyledAttributes(attributeSet, R.styleable.KHeartLayout, 0, 0).apply {
                maxOffset = 30
                // Pull the sway offset towards zero, or fall back to 30 when out of range
                swayOffset = when {
                    // Values in 0..30 drop by 10 and values in -30..0 rise by 10, so 0 hits the
                    // first branch and becomes -10; anything else, such as an icon height of 96
                    // px, becomes 30.
                    swayOffset >= 0 && swayOffset <= 30 -> swayOffset - 10
                    swayOffset >= -30 && swayOffset <= 0 -> swayOffset + 10
                    else -> 30
                }
                val config =
                    HeartAnimator.fromTypeArray(this, maxOffset, startOffset, swayOffset, iconHeight, iconWidth)
                animator = HeartAnimatorImpl(config)

                recycle()
            }
        }
    }

    private fun initViews(context: Context) {
        LayoutInflater.from(context).inflate(R.layout.layout_live_streaming_periscope, this)
        // The decoded bitmap only gates the size setup and is recycled at once; if decoding fails,
        // the sizes and offsets stay 0.
        BitmapFactory.decodeResource(resources, R.drawable.icon_activity_wishlist_normal)?.let {
            iconWidth = CommonUtil.dip2px(context, 32f)
            iconHeight = CommonUtil.dip2px(context, 32f)
            // Half the icon width plus 20sp converted to pixels.
            startOffset =
                iconWidth / 2 + CommonUtil.sp2px(context, 20f)

            swayOffset = iconHeight

            it.recycle()
        }
    }

    override fun clearAnimation() {
        val childCount = childCount
        for (i in 0 until childCount) {
            getChildAt(i).clearAnimation()
        }
        removeAllViews()
    }

    fun play(@DrawableRes iconRes: Int) {
        val bitmap = BitmapFactory.decodeResource(resources, iconRes)
        play(BitmapDrawable(resources, bitmap))
    }

    fun play(drawable: Drawable) {
        // A new view is created on every call; when the animator is null it is never started.
        FloatingAnimView(context).apply {
            setDrawable(drawable)
            animator?.start(this, this@KHeartLayout)
        }
    }
}
