/*
 * Drawable that paints a rounded rectangle in a background colour with a blurred, offset shadow
 * around it. onBoundsChange shrinks the bounds by the shadow radius and offsets, so the shadow
 * fits inside them. Geometry setters rerun that step on the current bounds, while colour and
 * corner setters only invalidate. draw paints the rectangle twice: first with a shadow layer, then
 * again in SRC mode. The drawable alpha is multiplied into the background colour's own alpha on
 * both passes.
 */
package com.dravoro.ui.shadow

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.Drawable
import androidx.annotation.ColorInt
import androidx.annotation.IntRange
import androidx.annotation.Px
import com.dravoro.ui.util.toPx

class ShadowDrawable(
    @Px private var shadowRadius: Int = DEFAULT_SHADOW_RADIUS,
    @ColorInt private var shadowColor: Int = DEFAULT_SHADOW_COLOR,
    @Px private var shadowOffsetX: Int = DEFAULT_SHADOW_OFFSET_X,
    @Px private var shadowOffsetY: Int = DEFAULT_SHADOW_OFFSET_Y,
    @Px private var backgroundCornerRadius: Int = DEFAULT_BG_CORNER_RADIUS,
    @ColorInt private var backgroundColor: Int = DEFAULT_BG_COLOR
) : Drawable() {

    companion object {
        private const val DEFAULT_SHADOW_COLOR = 0x80000000.toInt()
        private const val DEFAULT_BG_COLOR = Color.WHITE
        private const val DEFAULT_BG_CORNER_RADIUS = 0
        private val DEFAULT_SHADOW_RADIUS = 4.toPx
        private const val DEFAULT_SHADOW_OFFSET_X = 0
        private const val DEFAULT_SHADOW_OFFSET_Y = 0
    }

    private val shadowPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val backgroundPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC)
    }
    private val rectF = RectF()
    /**
     * Holds a value from 0 to 255 that scales the background colour's alpha on each draw.
     */
    private var drawableAlpha = 255

    /**
     * If [backgroundCornerRadius] == 0, the final result that means no clip.
     */
    @Px
    fun getBackgroundCornerRadius() = backgroundCornerRadius

    /**
     * The corner radius only affects drawing and not the inset rectangle, so the bounds are not
     * recomputed.
     */
    fun setBackgroundCornerRadius(@Px corner: Int) {
        backgroundCornerRadius = corner
        invalidateSelf()
    }

    @Px
    fun getShadowOffsetX() = shadowOffsetX

    fun setShadowOffsetX(@Px offsetX: Int) {
        shadowOffsetX = offsetX
        // Offsets change the rectangle's insets, so the rectangle is recomputed from the current
        // bounds before redrawing.
        onBoundsChange(bounds)
        invalidateSelf()
    }

    @Px
    fun getShadowOffsetY() = shadowOffsetY

    fun setShadowOffsetY(@Px offsetY: Int) {
        shadowOffsetY = offsetY
        onBoundsChange(bounds)
        invalidateSelf()
    }

    @Px
    fun getShadowRadius() = shadowRadius

    fun setShadowRadius(@Px radius: Int) {
        shadowRadius = radius
        onBoundsChange(bounds)
        invalidateSelf()
    }

    @ColorInt
    fun getShadowColor() = shadowColor

    fun setShadowColor(@ColorInt shadowColor: Int) {
        this.shadowColor = shadowColor
        invalidateSelf()
    }

    @ColorInt
    fun getBackgroundColor() = backgroundColor

    fun setBackgroundColor(@ColorInt color: Int) {
        backgroundColor = color
        invalidateSelf()
    }

    override fun draw(canvas: Canvas) {
        shadowPaint.color = backgroundColor
        // Integer scaling of the alpha: a background alpha of 255 with a drawable alpha of 128
        // gives 255*128/255 = 128.
        shadowPaint.alpha = Color.alpha(backgroundColor) * drawableAlpha / 255
        shadowPaint.setShadowLayer(
            shadowRadius.toFloat(),
            shadowOffsetX.toFloat(),
            shadowOffsetY.toFloat(),
            shadowColor
        )
        canvas.drawRoundRect(
            rectF,
            backgroundCornerRadius.toFloat(),
            backgroundCornerRadius.toFloat(),
            shadowPaint
        )
        // In SRC mode this pass replaces the pixels inside the rectangle instead of blending with
        // them. With a translucent background, the shadow from the first pass therefore does not
        // show through inside the shape.
        backgroundPaint.color = backgroundColor
        backgroundPaint.alpha = Color.alpha(backgroundColor) * drawableAlpha / 255
        canvas.drawRoundRect(
            rectF,
            backgroundCornerRadius.toFloat(),
            backgroundCornerRadius.toFloat(),
            backgroundPaint
        )
    }

    /**
     * Example: with bounds from 0 to 100 on x, radius 8 and offsetX 2, the rectangle spans from 6
     * to 90. That leaves 6px of shadow on the left and 10px on the right. Radii or offsets larger
     * than half the bounds can make the rectangle inverted.
     */
    override fun onBoundsChange(bounds: Rect) {
        super.onBoundsChange(bounds)

        rectF.set(
            (bounds.left + (shadowRadius - shadowOffsetX)).toFloat(),
            (bounds.top + (shadowRadius - shadowOffsetY)).toFloat(),
            (bounds.right - (shadowOffsetX + shadowRadius)).toFloat(),
            (bounds.bottom - (shadowRadius + shadowOffsetY)).toFloat()
        )
    }

    /**
     * draw reassigns both paint alphas on every call, so the stored drawableAlpha is the value
     * that actually takes effect.
     */
    override fun setAlpha(@IntRange(from = 0, to = 255) alpha: Int) {
        shadowPaint.alpha = alpha
        backgroundPaint.alpha = alpha
        drawableAlpha = alpha
        invalidateSelf()
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        shadowPaint.colorFilter = colorFilter
        backgroundPaint.colorFilter = colorFilter
    }

    /**
     * Reported as translucent because the shadow and a translucent background do not cover the
     * bounds opaquely.
     */
    override fun getOpacity() = PixelFormat.TRANSLUCENT
}
