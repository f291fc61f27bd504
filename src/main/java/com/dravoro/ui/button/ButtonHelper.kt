/*
 * Builds and maintains a button's ripple background out of Material shape drawables, and keeps its
 * stroke, tint, ripple color and corner shape in step with the stored fields. loadFromAttributes
 * reads the styled attributes into those fields, then either installs the background from
 * createBackground or marks the background as overwritten. The background is a RippleDrawable. Its
 * layer 0 is a LayerDrawable with a stroke-only drawable at index 0 and the filled, tinted
 * drawable at index 1, and its layer 1 is the white mask. The getters read those fixed positions.
 * Until createBackground has run they return null, so the setters only store values.
 */
package com.dravoro.ui.button

import android.content.res.ColorStateList
import android.content.res.TypedArray
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.graphics.drawable.RippleDrawable
import android.util.TypedValue

import androidx.core.graphics.drawable.DrawableCompat
import androidx.core.view.ViewCompat

import com.google.android.material.color.MaterialColors
import com.google.android.material.shape.AbsoluteCornerSize
import com.google.android.material.shape.CornerSize
import com.google.android.material.shape.MaterialShapeDrawable
import com.google.android.material.shape.RelativeCornerSize
import com.google.android.material.shape.ShapeAppearanceModel
import com.google.android.material.shape.Shapeable
import com.dravoro.ui.R
import com.dravoro.ui.resources.KUIResources
import com.google.android.material.ripple.RippleUtils

internal class ButtonHelper(private val button: Button, shapeAppearanceModel: ShapeAppearanceModel) {
    var shapeAppearanceModel: ShapeAppearanceModel = shapeAppearanceModel
        set(value) {
            field = value
            // The existing drawables are reshaped in place rather than rebuilt, so assigning a new
            // model never replaces the background.
            updateButtonShape(value)
        }

    /**
     * Public writes go through setSupportBackgroundTintList, which also retints the fill layer
     * when it exists.
     */
    var backgroundTint: ColorStateList? = null
        private set

    internal var strokeColor: ColorStateList? = null
    internal var rippleColor: ColorStateList? = null
    private var rippleDrawable: LayerDrawable? = null
    /**
     * When true, the stroke-only layer draws its stroke in the theme's color_brand_primary;
     * otherwise that stroke is transparent and only the fill's own stroke shows.
     */
    private var shouldDrawSurfaceColorStroke = false

    internal var strokeWidth = 0
    /**
     * Holds pixels when cornerAbsolute is true and a fraction from 0 to 1 when it is false.
     */
    internal var cornerRadius = 0f
    var cornerAbsolute: Boolean = true
        private set

    var backgroundOverwritten = false
        private set

    /**
     * The list order fixes the indices that getMaterialShapeDrawable relies on: the stroke-only
     * drawable is drawn first at index 0, and the fill is drawn on top of it at index 1. The
     * ripple's mask is a white copy of the same shape, so the ripple is clipped to the button's
     * outline.
     */
    private fun createBackground(): Drawable {
        val fillDrawable = MaterialShapeDrawable(shapeAppearanceModel)
        DrawableCompat.setTintList(fillDrawable, backgroundTint)
        fillDrawable.setStroke(strokeWidth.toFloat(), strokeColor)
        val maskDrawable = MaterialShapeDrawable(shapeAppearanceModel)
        maskDrawable.setTint(Color.TRANSPARENT)
        maskDrawable.setStroke(
            strokeWidth.toFloat(),
            if (shouldDrawSurfaceColorStroke) MaterialColors.getColor(button, R.attr.color_brand_primary) else Color.TRANSPARENT
        )
        val drawables: MutableList<Drawable> = ArrayList()
        drawables.add(maskDrawable)
        drawables.add(fillDrawable)

        val ripple =
            RippleDrawable(
                RippleUtils.sanitizeRippleDrawableColor(rippleColor),
                LayerDrawable(drawables.toTypedArray()),
                MaterialShapeDrawable(shapeAppearanceModel).apply { DrawableCompat.setTint(this, Color.WHITE) }
            )

        // As the drawable is updated we need to reference it again.
        rippleDrawable = ripple
        return ripple
    }

    val materialShapeDrawable: MaterialShapeDrawable?
        get() = getMaterialShapeDrawable(false)

    private val surfaceColorStrokeDrawable: MaterialShapeDrawable?
        get() = getMaterialShapeDrawable(true)

    /**
     * Passing false returns the fill at index 1 and passing true returns the stroke-only drawable
     * at index 0. The casts assume the layer structure built by createBackground.
     */
    private fun getMaterialShapeDrawable(getSurfaceColorStrokeDrawable: Boolean): MaterialShapeDrawable? {
        val localRippleDrawable = rippleDrawable
        return if (localRippleDrawable != null && localRippleDrawable.numberOfLayers > 0) {
            (localRippleDrawable.getDrawable(0)
                    as LayerDrawable).getDrawable(if (!getSurfaceColorStrokeDrawable) 1 else 0) as MaterialShapeDrawable
        } else null
    }

    /**
     * Tints the internal background drawable directly with the given color.
     */
    fun setBackgroundColor(color: Int) {
        val drawable = materialShapeDrawable
        drawable?.setTint(color)
    }

    /**
     * Marks the background as set by the user and applies the current background tint
     * through [button].
     */
    fun setBackgroundOverwritten() {
        backgroundOverwritten = true
        button.setSupportBackgroundTintList(backgroundTint)
    }

    fun setSupportBackgroundTintList(tintList: ColorStateList?) {
        // The identity check skips only the same instance; an equal but distinct ColorStateList is
        // still stored and reapplied.
        if (backgroundTint !== tintList) {
            backgroundTint = tintList
            val materialShapeDrawable = materialShapeDrawable
            if (materialShapeDrawable != null) {
                DrawableCompat.setTintList(materialShapeDrawable, backgroundTint)
            }
        }
    }

    fun getStrokeWidth(): Int {
        return strokeWidth
    }

    fun setStrokeWidth(strokeWidth: Int) {
        if (this.strokeWidth != strokeWidth) {
            this.strokeWidth = strokeWidth
            updateStroke()
        }
    }

    fun getRippleColor(): ColorStateList? {
        return rippleColor
    }

    /**
     * Reads button.background instead of rippleDrawable, so the new color reaches the screen only
     * while the button's current background is a RippleDrawable; otherwise it is just stored.
     */
    fun setRippleColor(rippleColor: ColorStateList?) {
        if (this.rippleColor !== rippleColor) {
            this.rippleColor = rippleColor
            val background = button.background
            if (background is RippleDrawable) {
                background.setColor(RippleUtils.sanitizeRippleDrawableColor(rippleColor))
            }
        }
    }

    fun getStrokeColor(): ColorStateList? {
        return strokeColor
    }

    fun setStrokeColor(strokeColor: ColorStateList?) {
        if (this.strokeColor !== strokeColor) {
            this.strokeColor = strokeColor
            updateStroke()
        }
    }

    /**
     * Both layers use the same width. The stroke-only layer is touched only when the fill exists,
     * which holds whenever the background came from createBackground.
     */
    private fun updateStroke() {
        val materialShapeDrawable = materialShapeDrawable
        val surfaceColorStrokeDrawable = surfaceColorStrokeDrawable
        if (materialShapeDrawable != null) {
            materialShapeDrawable.setStroke(strokeWidth.toFloat(), strokeColor)
            if (surfaceColorStrokeDrawable != null) {
                surfaceColorStrokeDrawable.setStroke(
                    strokeWidth.toFloat(),
                    if (shouldDrawSurfaceColorStroke)
                        MaterialColors.getColor(button, R.attr.color_brand_primary)
                    else Color.TRANSPARENT
                )
            }
        }
    }

    fun getCornerRadius(): Float {
        return cornerRadius
    }

    // Set the CornerSize to an absolute value.
    fun setCornerRadius(cornerRadius: Int) {
        // Skipped only when the same absolute radius is already stored and applied to the shape.
        if (this.cornerRadius != cornerRadius.toFloat() || !cornerAbsolute ||
            !hasCornerSize(AbsoluteCornerSize(cornerRadius.toFloat()))
        ) {
            // Example: after setCornerRadius(0.5f), a call to setCornerRadius(8) sees 0.5 != 8,
            // stores 8, marks the size absolute and sets all four corners to 8 px.
            this.cornerRadius = cornerRadius.toFloat()
            cornerAbsolute = true
            shapeAppearanceModel = shapeAppearanceModel.withCornerSize(cornerRadius.toFloat())
        }
    }

    // Set the CornerSize to a percentage.
    fun setCornerRadius(percent: Float) {
        // Exact float comparison against the stored value, only when that value is a percentage
        // already applied to the shape.
        if (cornerRadius == percent && !cornerAbsolute && hasCornerSize(RelativeCornerSize(percent))) {
            return
        }

        // Example: from an absolute 8, setCornerRadius(0.5f) stores 0.5, clears cornerAbsolute and
        // makes every corner relative. Unlike loadFromAttributes, this path does not clamp the
        // value to 0..1.
        cornerRadius = percent
        cornerAbsolute = false
        shapeAppearanceModel = shapeAppearanceModel.withCornerSize(RelativeCornerSize(percent))
    }

    /**
     * True only when all four corners equal the given size, so a model whose corners were set one
     * by one forces a reapply in the setters.
     */
    private fun hasCornerSize(size: CornerSize): Boolean {
        val model = shapeAppearanceModel
        return model.topLeftCornerSize == size && model.topRightCornerSize == size &&
            model.bottomLeftCornerSize == size && model.bottomRightCornerSize == size
    }

    fun setShouldDrawSurfaceColorStroke(shouldDrawSurfaceColorStroke: Boolean) {
        // Always restrokes, even when the flag is unchanged, which also picks up the current theme
        // color.
        this.shouldDrawSurfaceColorStroke = shouldDrawSurfaceColorStroke
        updateStroke()
    }

    /**
     * The mask drawable of the ripple background, or null when there is no ripple background.
     */
    val maskDrawable: Shapeable?
        get() {
            // Index 1 exists only when the ripple was created with a mask, as createBackground
            // does.
            val localRippleDrawable = rippleDrawable
            return if (localRippleDrawable != null && localRippleDrawable.numberOfLayers > 1) {
                // If there is a RippleDrawable, try getting the mask drawable if available
                localRippleDrawable.getDrawable(1) as Shapeable
            } else null
        }

    /**
     * Each step is null-safe, so before the background exists this does nothing; the stored model
     * is then used when createBackground runs.
     */
    private fun updateButtonShape(shapeAppearanceModel: ShapeAppearanceModel) {
        val materialShapeDrawable = materialShapeDrawable
        materialShapeDrawable?.shapeAppearanceModel = (shapeAppearanceModel)
        val surfaceColorStrokeDrawable = surfaceColorStrokeDrawable
        surfaceColorStrokeDrawable?.shapeAppearanceModel = (shapeAppearanceModel)

        val maskDrawable = maskDrawable
        maskDrawable?.shapeAppearanceModel = (shapeAppearanceModel)
    }

    /**
     * The corner, stroke and color fields are read before the background is built so that
     * createBackground sees them.
     */
    fun loadFromAttributes(attributes: TypedArray) {
        if (attributes.hasValue(R.styleable.Button_kuiCornerRadius)) {
            val value = TypedValue()
            attributes.getValue(R.styleable.Button_kuiCornerRadius, value)

            when (value.type) {
                TypedValue.TYPE_FLOAT -> {
                    // value in percentage range 0 to 1
                    this.cornerRadius = value.float.coerceIn(0f, 1f)

                    shapeAppearanceModel =
                        shapeAppearanceModel.withCornerSize(RelativeCornerSize(this.cornerRadius))
                    cornerAbsolute = false
                }
                TypedValue.TYPE_DIMENSION -> {
                    // Converts the dimension unit to pixels; for example, 4dp at a density of 2
                    // gives 8f.
                    this.cornerRadius = value.getDimension(button.context.resources.displayMetrics)
                    shapeAppearanceModel = shapeAppearanceModel.withCornerSize(this.cornerRadius)
                    cornerAbsolute = true
                }
                else -> {
                    // Do nothing
                }
            }
        }
        strokeWidth = attributes.getDimensionPixelSize(R.styleable.Button_kuiStrokeWidth, 0)
        backgroundTint =
            KUIResources.getColorStateList(button.context, attributes, R.styleable.Button_kuiBackgroundTint)
        strokeColor =
            KUIResources.getColorStateList(button.context, attributes, R.styleable.Button_kuiStrokeColor)
        rippleColor =
            KUIResources.getColorStateList(button.context, attributes, R.styleable.Button_kuiRippleColor)

        // Padding is saved because installing a background drawable can replace the view's
        // padding; it is restored at the end.
        val startPadding = ViewCompat.getPaddingStart(button)
        val topPadding = button.paddingTop
        val endPadding = ViewCompat.getPaddingEnd(button)
        val bottomPadding = button.paddingBottom
        // With an explicit android:background, rippleDrawable stays null, so the drawable-based
        // setters and getters here only store values or return null.
        if (attributes.hasValue(R.styleable.Button_android_background)) {
            setBackgroundOverwritten()
        } else {
            button.setInternalBackground(createBackground())
        }
        ViewCompat.setPaddingRelative(button, startPadding, topPadding, endPadding, bottomPadding)
    }
}
