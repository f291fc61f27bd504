/*
 * Builds a heart icon bitmap from two drawable resources and shows it in an AppCompatImageView.
 * The selected icon is drawn first, and the normal icon is drawn centered on top of it, recoloured
 * by setColor's colour with SRC_ATOP. Both source bitmaps are decoded on first use and kept for
 * later calls. A single Canvas and Paint are reused for every composition.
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
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import com.dravoro.R

class KHeartView constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {
    private val paint: Paint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG)

    private val normalResId = R.drawable.icon_activity_wishlist_normal
    private val selectedResId = R.drawable.icon_activity_wishlist_selected
    private var normalBitmap: Bitmap? = null
    private var selectedBitmap: Bitmap? =null
    private val canvas = Canvas()

    /**
     * If allocation throws OutOfMemoryError, the error is printed and null is returned instead of
     * propagating.
     */
    private fun createBitmap(width: Int, height: Int): Bitmap? {
        try {
            return Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        } catch (outOfMemoryErr: OutOfMemoryError) {
            outOfMemoryErr.printStackTrace()
        }

        return null
    }

    // Draws the tinted normal icon centered over the selected icon
    private fun createTintedBitmap(color: Int): Bitmap? {
        if (normalBitmap == null) {
            normalBitmap = BitmapFactory.decodeResource(resources, normalResId)
        }

        if (selectedBitmap==null){
            selectedBitmap = BitmapFactory.decodeResource(resources, selectedResId)
        }

        // If either resource fails to decode, this returns null, and setColor then leaves the
        // current image unchanged.
        if  (selectedBitmap==null || normalBitmap==null){
            return null
        }

        // The output takes the selected icon's size. For a 48×48 selected icon and a 40×40 normal
        // icon, the normal one is drawn at offset (4, 4).
        val width = selectedBitmap!!.width
        val height = selectedBitmap!!.height
        val selectedCanvasBitmap = createBitmap(width,height)

        canvas.setBitmap(selectedCanvasBitmap)
        canvas.drawBitmap(selectedBitmap!!, 0f,0f,paint)
        // SRC_ATOP keeps the normal icon's alpha and replaces its pixels with the colour, so only
        // its shape is tinted.
        paint.colorFilter = PorterDuffColorFilter(color, PorterDuff.Mode.SRC_ATOP)
        canvas.drawBitmap(normalBitmap!!,(width- normalBitmap!!.width)/2f,(height- normalBitmap!!.height)/2f,paint)
        // The filter is cleared so the shared paint draws the selected icon untinted on the next
        // call.
        paint.colorFilter = null
        // The canvas is detached so it no longer references the returned bitmap between calls.
        canvas.setBitmap(null)
        return selectedCanvasBitmap
    }

    fun setColor(color: Int) {
        createTintedBitmap(color)?.let { setImageDrawable(BitmapDrawable(resources, it)) }
    }

    fun setDrawable(bitmap: BitmapDrawable){
        setImageDrawable(bitmap)
    }

}
