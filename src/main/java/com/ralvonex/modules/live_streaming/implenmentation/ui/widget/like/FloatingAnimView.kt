/*
 * Image view that shows a heart icon tinted with a chosen color. setColor builds a new bitmap by
 * drawing the selected icon as a base, then centering the normal icon on top, recolored through a
 * SRC_ATOP filter; the result replaces the image. Both source bitmaps are decoded on first use and
 * then cached, and one shared Canvas and Paint are reused for every tint. setDrawable shows any
 * drawable unchanged.
 */
package com.ralvonex.modules.live_streaming.implenmentation.ui.widget.like

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatImageView

import com.ralvonex.R

class FloatingAnimView constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : AppCompatImageView(context, attrs, defStyleAttr) {

    private val normalIconRes: Int
    private val selectedIconRes: Int

    private var normalBitmap: Bitmap? = null
    private var selectedBitmap: Bitmap? = null

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG)
    private val canvas = Canvas()

    init {
        normalIconRes = R.drawable.icon_activity_wishlist_normal
        selectedIconRes = R.drawable.icon_activity_wishlist_selected
    }

    /**
     * Returns null instead of throwing when memory runs out for the ARGB_8888 buffer.
     */
    private fun createBitmap(width: Int, height: Int): Bitmap? {
        return try {
            Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        } catch (e: OutOfMemoryError) {
            e.printStackTrace()
            null
        }
    }

    private fun tintBitmap(color: Int): Bitmap? {
        if (normalBitmap == null) {
            normalBitmap = BitmapFactory.decodeResource(resources, normalIconRes)
        }
        if (selectedBitmap == null) {
            selectedBitmap = BitmapFactory.decodeResource(resources, selectedIconRes)
        }

        selectedBitmap?.let { heartMask ->
            normalBitmap?.let { heartColor ->
                val tinted = createBitmap(heartMask.width, heartMask.height)
                canvas.setBitmap(tinted)
                canvas.drawBitmap(heartMask, 0f, 0f, paint)
                // SRC_ATOP keeps the normal icon's alpha but replaces its pixels with the given
                // color.
                paint.colorFilter = PorterDuffColorFilter(color, PorterDuff.Mode.SRC_ATOP)
                // Centers the colored icon on the base; a 120x120 base and a 96x96 icon give an
                // offset of 12,12.
                canvas.drawBitmap(
                        heartColor,
                        (heartMask.width - heartColor.width) / 2f,
                        (heartMask.height - heartColor.height) / 2f, paint)
                // Cleared so that the base draw on the next call is not tinted.
                paint.colorFilter = null
                // Detaches the result so the shared canvas keeps no reference to it.
                canvas.setBitmap(null)
                return tinted
            }
        }

        return null
    }

    fun setColor(color: Int) {
        // When tinting yields null, the current image stays as it is.
        tintBitmap(color)?.let {
            setImageDrawable(BitmapDrawable(resources, it))
        }
    }

    fun setDrawable(bitmap: Drawable) {
        setImageDrawable(bitmap)
    }
}
