/*
 * FrameLayout that paints a ShadowDrawable as its background and widens its padding so children
 * stay inside the drawn rectangle, not under the shadow. The constructor reads colour, blur,
 * offsets and corner radius once from attributes and passes them to the drawable. The padding
 * overrides add the same blur and offset insets that ShadowDrawable subtracts from its bounds, so
 * the content area and the painted rectangle line up.
 */
package com.dravoro.ui.shadow

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import com.dravoro.ui.R

class ShadowContainer @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = R.attr.kuiShadowContainerStyle
) : FrameLayout(context, attrs, defStyleAttr) {

    private var shadowColor: Int = 0
    private var shadowBlur: Int = 0
    private var shadowX: Int = 0
    private var shadowY: Int = 0
    private var cornerRadius: Int = 0
    private var color: Int = 0

    companion object{
        private val DEF_STYLE_RES = R.style.Widget_KUIComponent_ShadowContainer_Normal1
    }

    init {
        val array = context.obtainStyledAttributes(
            attrs,
            R.styleable.ShadowContainer,
            defStyleAttr,
            DEF_STYLE_RES
        )
        shadowColor = array.getColor(R.styleable.ShadowContainer_kuiShadowColor, 0)
        shadowBlur = array.getDimensionPixelSize(R.styleable.ShadowContainer_kuiShadowBlur, 0)
        shadowX = array.getDimensionPixelSize(R.styleable.ShadowContainer_kuiShadowX, 0)
        shadowY = array.getDimensionPixelSize(R.styleable.ShadowContainer_kuiShadowY, 0)
        cornerRadius = array.getDimensionPixelSize(R.styleable.ShadowContainer_kuiCornerRadius, 0)
        color = array.getColor(R.styleable.ShadowContainer_kuiBackgroundColor, Color.WHITE)
        array.recycle()

        // Paint shadow layers on shapes are not drawn under hardware acceleration on older API
        // levels, so the view renders in software.
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        background = ShadowDrawable(shadowBlur, shadowColor, shadowX, shadowY, cornerRadius, color)
        updatePadding()
    }

    /**
     * Re-applies the XML padding through the override so the shadow extra is added to it.
     * Afterwards, paddingLeft and the other getters already include that extra.
     */
    private fun updatePadding() {
        this.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom)
    }

    /**
     * Adds the shadow extra on top of every value passed in. For example, with blur 8, shadowX 2
     * and left and right both 0, the left padding becomes 6 and the right becomes 10. This matches
     * ShadowDrawable's rectangle insets.
     */
    override fun setPadding(left: Int, top: Int, right: Int, bottom: Int) {
        super.setPadding(
            left + shadowBlur - shadowX,
            top + shadowBlur - shadowY,
            right + shadowBlur + shadowX,
            bottom + shadowBlur + shadowY
        )
    }

    override fun setPaddingRelative(start: Int, top: Int, end: Int, bottom: Int) {
        // In RTL the start edge is on the right, so the sign of the offset flips. With blur 8 and
        // shadowX 2, the start padding gets 10 and the end gets 6.
        val startX = if (layoutDirection == View.LAYOUT_DIRECTION_RTL) -shadowX else shadowX
        super.setPaddingRelative(
            start + shadowBlur - startX,
            top + shadowBlur - shadowY,
            end + shadowBlur + startX,
            bottom + shadowBlur + shadowY
        )
    }
}
