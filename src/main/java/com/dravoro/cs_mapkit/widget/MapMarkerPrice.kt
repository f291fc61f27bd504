package com.dravoro.cs_mapkit.widget

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.appcompat.content.res.AppCompatResources
import com.dravoro.cs_mapkit.R

/**
 * Builds a price label marker: a fresh map_marker_price layout whose text view takes its
 * background and text colour from a style resource and its text from the caller.
 */
object MapMarkerPrice {

    /**
     * 获取带价格marker
     */
    fun get(
        context: Context,
        text: String,
        styleRes: Int,
        @ColorInt textColor: Int? = null
    ): View {
        val inflate = LayoutInflater.from(context).inflate(R.layout.map_marker_price, null)
        val tv = inflate.findViewById<TextView>(R.id.tv)
        val obtainStyledAttributes =
            context.obtainStyledAttributes(styleRes, R.styleable.MapMarkerPrice)
        tv.background = AppCompatResources.getDrawable(
            context,
            obtainStyledAttributes.getResourceId(R.styleable.MapMarkerPrice_background, 0)
        )
        // The colour from the style falls back to 0 when absent. A non-null textColor argument
        // then overrides it, so the argument wins whenever it is given.
        tv.setTextColor(obtainStyledAttributes.getColor(R.styleable.MapMarkerPrice_textColor, 0))
        textColor?.let {
            tv.setTextColor(textColor)
        }
        tv.text = text
        obtainStyledAttributes.recycle()
        return inflate
    }

}
