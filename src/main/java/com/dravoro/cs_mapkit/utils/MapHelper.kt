/*
 * Static helpers that convert between dp and px, draw a View into a bitmap, apply an opacity to a
 * parsed color, and map a point from GCJ-02 back to WGS84 inside mainland China.
 */
package com.dravoro.cs_mapkit.utils

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.util.DisplayMetrics
import android.view.View
import android.view.ViewGroup
import com.dravoro.cs_mapkit.bean.Latlng
import com.dravoro.location.external.util.LocationUtils
import kotlin.math.roundToInt

class MapHelper {
    companion object {
        @JvmStatic
        fun dip2px(context: Context, dpValue: Float): Int {
            val scale = context.resources.displayMetrics.density
            // Adding 0.5 before truncating rounds half up for non-negative input. For example,
            // 10dp at density 2.75 gives 27.5 + 0.5, which becomes 28.
            return (dpValue * scale + 0.5f).toInt()
        }

        @JvmStatic
        fun px2dip(context: Context, pxValue: Float): Int {
            // Zero and negative pixel values return 0 before any division.
            if(pxValue <= 0) return 0
            val scale = context.resources.displayMetrics.density
            // For example, 100px at density 3 gives 33.33 + 0.5, which truncates to 33.
            return (pxValue / scale + 0.5f).toInt()
        }

        fun createDrawableFromView(context: Activity, view: View): Bitmap {
            val displayMetrics = DisplayMetrics()
            context.windowManager.defaultDisplay.getMetrics(displayMetrics)
            view.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            // The raw pixel counts are passed as MeasureSpecs whose mode bits are zero, which is
            // UNSPECIFIED, so the view measures at its preferred size.
            view.measure(displayMetrics.widthPixels, displayMetrics.heightPixels)
            view.layout(0, 0, displayMetrics.widthPixels, displayMetrics.heightPixels)
            // A measured size of 0 becomes 1, because createBitmap rejects zero dimensions.
            val bitmap = Bitmap.createBitmap(
                if (view.measuredWidth == 0) 1 else view.measuredWidth,
                if (view.measuredHeight == 0) 1 else view.measuredHeight,
                Bitmap.Config.ARGB_8888
            )
            val bitmapCanvas = Canvas(bitmap)
            view.draw(bitmapCanvas)
            return bitmap
        }

        fun stringToOpacityColor(colorString: String?, opacity: Float?): Int{
            // A null string parses as opaque black. A null opacity returns the parsed color with
            // its alpha unchanged.
            val value2 = Color.parseColor(colorString ?: "#000000")
            opacity ?: return value2

            // Opacity is clamped to 0..1 and scaled to 0..255. For example, 0.5 gives 127.5, which
            // roundToInt makes 128 (alpha 0x80).
            val opacityValue = when {
                opacity >= 1f -> 1f * 255
                opacity <= 0 -> 0f * 255
                else -> opacity * 255
            }
            // After clamping, only a NaN opacity fails this range check, since NaN falls through
            // to the else branch. In that case the color keeps its own alpha.
            if (opacityValue !in 0.0..255.0) return value2

            // Keeps the low 24 RGB bits and shifts the new alpha into the top 8.
            return value2.and(0x00FFFFFF).or(opacityValue.roundToInt().shl(24))
        }

        fun adjustLatLngInChinaToWgs84(lat:Double,lon:Double): Latlng{
            // The mainland test is run on the input coordinates at float precision. Points outside
            // the mainland pass through unchanged.
            return if (LocationUtils.wgs84InChinaMainland(lat.toFloat(),lon.toFloat())){
                val res = LocationUtils.gcj02ToWgs84(lat,lon)  // 第一个是latitude  第二个是longitude
                Latlng(res.first,res.second)
            }else{
                Latlng(lat,lon)
            }
        }
    }
}
