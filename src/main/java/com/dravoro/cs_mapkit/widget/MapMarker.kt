/*
 * Builds standalone marker views from a style resource. get shows a single image, while
 * normalMarker and specialMarker lay an optional icon view over a background image. Each function
 * inflates a fresh layout with no parent, reads one drawable reference from the given style
 * through a TypedArray and recycles it, then applies optional sizing or the icon. The two icon
 * variants differ only in their layout, their styleable and the icon's size.
 */
package com.dravoro.cs_mapkit.widget

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import com.dravoro.base_platform.util.dp
import com.dravoro.cs_mapkit.R

/**
 * 图标提供
 *
 * 获取图标、或者传入图标，组装新Marker View
 */
object MapMarker {


    /**
     * 用于诸如 normal-location 这种使用单个ImageView封装的
     */
    fun get(context: Context, styleRes: Int, width: Int? = null, height: Int? = null): View {
        val view = LayoutInflater.from(context).inflate(R.layout.map_marker, null)
        val obtainStyledAttributes = context.obtainStyledAttributes(styleRes, R.styleable.MapMarker)
        val imv = view.findViewById<ImageView>(R.id.imv)
        // Reads poiSrc from the style passed in, not from XML attributes, falling back to 0 when
        // the style lacks it.
        imv.setImageResource(obtainStyledAttributes.getResourceId(R.styleable.MapMarker_poiSrc, 0))
        obtainStyledAttributes.recycle()
        // Size is applied only when both width and height are given; passing just one keeps the
        // layout's own size. The values go straight into the layout params, so they are in pixels.
        if (width != null && height != null) {
            val layoutParams = imv.layoutParams
            layoutParams.width = width
            layoutParams.height = height
            imv.layoutParams = layoutParams
        }
        return view
    }

    /**
     * 传入普通图标，获取普通Marker
     * @param context 上下文
     * @param styleRes 普通图标样式id
     *
     * @param markerIcon 普通图标的icon
     * @return 普通Marker
     */
    fun normalMarker(
        context: Context,
        styleRes: Int,
        markerIcon: View?,
    ): View {
        val inflateView =
            LayoutInflater.from(context).inflate(R.layout.map_normal_marker, null)
        val obtainStyledAttributes =
            context.obtainStyledAttributes(styleRes, R.styleable.MapNormalMarker)
        val imageView = inflateView.findViewById<ImageView>(R.id.ivMarkerBg)
        imageView.setImageResource(
            obtainStyledAttributes.getResourceId(
                R.styleable.MapNormalMarker_normalSrc,
                0
            )
        )
        obtainStyledAttributes.recycle()
        // Without an icon, the marker is only the background image.
        if (null != markerIcon) {
            val linearLayout = inflateView.findViewById<LinearLayout>(R.id.markerIcon)
            // The icon is added at a fixed size of 26.dp by 26.dp, replacing any layout params it
            // carried. It must not already have a parent.
            linearLayout.addView(
                markerIcon,
                26.dp,
                26.dp
            )
        }
        return inflateView
    }

    /**
     * 传入特殊图标，获取特殊Marker
     * @param context 上下文
     * @param styleRes 特殊Marker，样式Id
     *
     * @param markerIcon 特殊Marker图标
     * @return View
     */
    fun specialMarker(
        context: Context,
        styleRes: Int,
        markerIcon: View?,
    ): View {
        val inflateView =
            LayoutInflater.from(context).inflate(R.layout.map_special_marker, null)
        val obtainStyledAttributes =
            context.obtainStyledAttributes(styleRes, R.styleable.MapSpecialMarker)
        val imageView = inflateView.findViewById<ImageView>(R.id.ivMarkerBg)
        imageView.setImageResource(
            obtainStyledAttributes.getResourceId(
                R.styleable.MapSpecialMarker_specialSrc,
                0
            )
        )
        obtainStyledAttributes.recycle()
        if (null != markerIcon) {
            val linearLayout = inflateView.findViewById<LinearLayout>(R.id.markerIcon)
            // Same as normalMarker, but with a 32.dp by 32.dp icon.
            linearLayout.addView(
                markerIcon,
                32.dp,
                32.dp
            )
        }
        return inflateView
    }
}
