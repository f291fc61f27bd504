/*
 * Applies Glide Bitmap transformations directly, outside a load request, and returns a
 * BitmapDrawable. Both vararg functions choose by count: several transformations become one
 * MultiTransformation, exactly one is used as is, and none wraps the bitmap unchanged.
 * transformDrawable first draws its drawable into a bitmap. Every transforming path ends in the
 * single-transformation overload.
 */
package com.dravoro.widget.image.glide

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import androidx.core.graphics.drawable.toBitmap
import com.bumptech.glide.Glide
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.Transformation
import com.bumptech.glide.load.engine.Resource
import com.bumptech.glide.load.resource.bitmap.BitmapResource

/**
 * 通过 [Transformation] 对图片做操作
 */
fun Context.transformBitmap(
    bitmap: Bitmap?,
    outWidth: Int,
    outHeight: Int,
    vararg transformations: Transformation<Bitmap>
): BitmapDrawable? {
    if (transformations.size > 1) {
        // A single Transformation argument resolves to the non-vararg overload below, not back to
        // this function, so this call does not recurse.
        return transformBitmap(
            bitmap,
            outWidth,
            outHeight,
            MultiTransformation(*transformations)
        )
    }

    // 只有一个可以直接处理
    if (transformations.size == 1) {
        return transformBitmap(
            bitmap,
            outWidth,
            outHeight,
            transformations[0]
        )
    }
    return BitmapDrawable(resources, bitmap)
}

/**
 * 通过 [Transformation] 对图片做操作
 */
fun Context.transformDrawable(
    drawable: Drawable,
    outWidth: Int,
    outHeight: Int,
    vararg transformations: Transformation<Bitmap>
): BitmapDrawable? {
    // toBitmap needs positive sizes. A drawable with no intrinsic size reports -1, so it is drawn
    // into a 1 by 1 bitmap.
    val bitmap = drawable.toBitmap(
        drawable.intrinsicWidth.coerceAtLeast(1),
        drawable.intrinsicHeight.coerceAtLeast(1)
    )
    if (transformations.size > 1) {
        return transformBitmap(
            bitmap,
            outWidth,
            outHeight,
            MultiTransformation(*transformations)
        )
    }

    // 只有一个可以直接处理
    if (transformations.size == 1) {
        return this.transformBitmap(
            bitmap,
            outWidth,
            outHeight,
            transformations[0]
        )
    }
    return BitmapDrawable(resources, bitmap)
}

fun Context.transformBitmap(
    bitmap: Bitmap?,
    outWidth: Int,
    outHeight: Int,
    transformation: Transformation<Bitmap>
): BitmapDrawable? {
    // BitmapResource.obtain returns null for a null bitmap. The branches with no transformation
    // instead wrap a null bitmap without a check.
    val bitmapResource = BitmapResource.obtain(bitmap, Glide.get(this).bitmapPool) ?: return null
    val transformed: Resource<Bitmap> = transformation.transform(this, bitmapResource, outWidth, outHeight)
    return BitmapDrawable(resources, transformed.get())
}
