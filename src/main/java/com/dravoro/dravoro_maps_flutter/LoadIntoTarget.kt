package com.dravoro.dravoro_maps_flutter

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

/**
 * A Glide target that puts the loaded bitmap into [target] and then calls
 * [onSettled].
 */
internal class LoadIntoTarget(
    private val target: ImageView,
    private val onSettled: () -> Unit,
) : CustomTarget<Bitmap>() {
    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
        // A recycled bitmap is skipped, but onSettled still runs so anything waiting on it never
        // stalls.
        if (!resource.isRecycled) target.setImageBitmap(resource)
        onSettled()
    }

    /**
     * The bitmap already set on target is left in place.
     */
    override fun onLoadCleared(placeholder: Drawable?) = Unit

    override fun onLoadFailed(errorDrawable: Drawable?) {
        // Settle even on failure.
        onSettled()
    }
}
