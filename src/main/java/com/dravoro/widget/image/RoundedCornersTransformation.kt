/*
 * Glide transformation that paints the source through a shader into a pooled bitmap of the same
 * size, clipped to a rounded rectangle inset by margin. All four corners are rounded first, and
 * then an r-by-r square is painted over each corner that the corner type leaves sharp. equals,
 * hashCode and the disk cache key all use radius, margin and corner type, so Glide's caches keep
 * different settings apart.
 */
package com.dravoro.widget.image

import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Shader
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import java.security.MessageDigest

/**
 * Glide 变换：把图片画成圆角（[radius] 像素，四周留 [margin] 像素），[cornerType] 决定哪些角是圆的。
 */
class RoundedCornersTransformation(
    private val radius: Int,
    private val margin: Int,
    private val cornerType: CornerType = CornerType.ALL
) : BitmapTransformation() {

    enum class CornerType {
        ALL,
        TOP_LEFT, TOP_RIGHT, BOTTOM_LEFT, BOTTOM_RIGHT,
        TOP, BOTTOM, LEFT, RIGHT
    }

    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
        val width = toTransform.width
        val height = toTransform.height
        // The output keeps the source size, and outWidth and outHeight are not used. The area
        // outside the drawn shape is left unpainted, so the alpha flag lets it stay transparent.
        val bitmap = pool.get(width, height, Bitmap.Config.ARGB_8888)
        bitmap.setHasAlpha(true)
        val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            shader = BitmapShader(toTransform, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
        }
        val canvas = Canvas(bitmap)
        val rect = RectF(margin.toFloat(), margin.toFloat(), (width - margin).toFloat(), (height - margin).toFloat())
        val r = radius.toFloat()
        // Round the whole rect, then square off the corners that must stay sharp.
        canvas.drawRoundRect(rect, r, r, paint)
        // Paints an r-by-r square with its top-left at (left, top), filling a curved corner back
        // to a sharp one with the same shader pixels.
        val square = { left: Float, top: Float -> canvas.drawRect(left, top, left + r, top + r, paint) }
        val l = rect.left
        val t = rect.top
        // rr and b are the left and top edges of the squares for the right and bottom corners.
        // Example: width 200, margin 10 and radius 20 give a rect from 10 to 190, so rr = 170 and
        // the right-hand squares span 170 to 190.
        val rr = rect.right - r
        val b = rect.bottom - r
        val rounded = when (cornerType) {
            // Indexes 0 to 3 mean top-left, top-right, bottom-left and bottom-right, matching the
            // four square calls below.
            CornerType.ALL -> setOf(0, 1, 2, 3)
            CornerType.TOP_LEFT -> setOf(0)
            CornerType.TOP_RIGHT -> setOf(1)
            CornerType.BOTTOM_LEFT -> setOf(2)
            CornerType.BOTTOM_RIGHT -> setOf(3)
            CornerType.TOP -> setOf(0, 1)
            CornerType.BOTTOM -> setOf(2, 3)
            CornerType.LEFT -> setOf(0, 2)
            CornerType.RIGHT -> setOf(1, 3)
        }
        if (0 !in rounded) square(l, t)
        if (1 !in rounded) square(rr, t)
        if (2 !in rounded) square(l, b)
        if (3 !in rounded) square(rr, b)
        return bitmap
    }

    override fun equals(other: Any?): Boolean =
        other is RoundedCornersTransformation && other.radius == radius && other.margin == margin && other.cornerType == cornerType

    /**
     * It uses the same three fields as equals, so equal transformations always get equal hashes.
     */
    override fun hashCode(): Int = ID.hashCode() + radius * 10000 + margin * 1000 + cornerType.ordinal * 10

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update("$ID(radius=$radius, margin=$margin, cornerType=${cornerType.name})".toByteArray(CHARSET))
    }

    companion object {
        private const val ID = "com.dravoro.widget.image.RoundedCornersTransformation"
    }
}
