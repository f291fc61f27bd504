package com.dravoro.cs_mapkit.widget

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import com.dravoro.cs_mapkit.utils.MapHelper

/**
 * Round button floating over a map (close, my location, back to top): its image centred on a white
 * circle with a light shadow. The host sets the image and the click listener.
 */
class MapCircleButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    init {
        background = GradientDrawable().apply {
            shape = GradientDrawable.OVAL
            setColor(Color.WHITE)
        }
        elevation = MapHelper.dip2px(context, 2f).toFloat()
        scaleType = ScaleType.CENTER
        isClickable = true
    }
}
