/*
 * A plain View used as an Epoxy spacer row. Its two model props set a background color and a
 * height, and the height is passed through CommonUtil.dip2px before it is written into the view's
 * existing layout params.
 */
package com.ralvonex.modules.hotel.api.implementation.ui.widget.epoxy_model

import android.content.Context
import android.util.AttributeSet
import android.view.View

import com.airbnb.epoxy.ModelProp
import com.airbnb.epoxy.ModelView
import com.dravoro.base.business.util.CommonUtil

@ModelView(autoLayout = ModelView.Size.MATCH_WIDTH_WRAP_HEIGHT)
class SpaceView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : View(context, attrs, defStyleAttr) {

    /**
     * Overridden only so the annotation exposes the color as a model prop; it just calls through
     * to super.
     */
    @ModelProp
    override fun setBackgroundColor(color: Int) {
        super.setBackgroundColor(color)
    }

    @ModelProp
    fun setHeight(height: Int) {
        // Edits the current layout params in place, so they must already exist, which autoLayout
        // ensures when Epoxy creates the view. Setting them back triggers a relayout.
        val layoutParams = layoutParams
        layoutParams.height = CommonUtil.dip2px(context, height.toFloat())
        setLayoutParams(layoutParams)
    }
}
