/*
 * Applies a Glide-loaded bitmap to an ImageView and reports the view through the callback on every
 * outcome, so waiting callers always proceed.
 */
package com.dravoro.dravoro_maps_flutter

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

/**
 * Glide CustomTarget that loads the bitmap into [imageView] and hands the
 * container view to [onViewReady], also when loading fails.
 */
internal class CreateMarkerViewTarget(
    private val imageView: ImageView,
    private val onViewReady: (View) -> Unit
) : CustomTarget<Bitmap>() {
    override fun onLoadFailed(errorDrawable: Drawable?) {
        onViewReady(imageView)
    }

    override fun onResourceReady(
        resource: Bitmap,
        transition: Transition<in Bitmap>?
    ) {
        try {
            // A recycled bitmap is skipped, and the view is reported with whatever it showed
            // before.
            if (!resource.isRecycled) {
                // MATRIX draws the bitmap through the view's image matrix instead of fitting it to
                // the bounds.
                imageView.scaleType = ImageView.ScaleType.MATRIX
                imageView.setImageBitmap(resource)
            }
            onViewReady(imageView)
        } catch (_: Exception) {
            onViewReady(imageView)
        }
    }

    override fun onLoadCleared(placeholder: Drawable?) {}
}
