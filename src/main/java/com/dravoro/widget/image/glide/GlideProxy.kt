/*
 * A static facade over Glide. load builds one request per call from optional placeholder, error
 * and fallback images, cache flags, a transition choice, listeners and bitmap transformations,
 * then puts it into an ImageView. loadForDrawable and isCached deliver their result to a
 * CustomTarget instead of a view. clear, pause and resume act on the RequestManager bound to a
 * view's lifecycle.
 */
package com.dravoro.widget.image.glide

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView

import androidx.annotation.DrawableRes

import com.bumptech.glide.GenericTransitionOptions
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.Transformation
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.dravoro.widget.image.glide.svg.SvgSoftwareLayerSetter

import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

@SuppressLint("CheckResult")
object GlideProxy {

    @JvmStatic
    fun clear(view: View) {
        Glide.with(view).clear(view)
    }

    @SafeVarargs
    @JvmStatic
    @JvmOverloads
    fun load(
        context: Context,
        targetView: ImageView,
        data: Any?,
        @DrawableRes
        placeHolderRes: Int = 0,
        @DrawableRes
        errorRes: Int = 0,
        @DrawableRes
        fallbackRes: Int = 0,
        placeHolderDrawable: Drawable? = null,
        errorDrawable: Drawable? = null,
        fallbackDrawable: Drawable? = null,
        thumbnailData: Any? = null,
        skipMemoryCache: Boolean = false,
        skipDiskCache: Boolean = false,
        transitionEnabled: Boolean = false,
        listener: RequestListener<Drawable>? = null,
        vararg transformations: Transformation<Bitmap>
    ) {
        Glide.with(context)
            .load(data)
            .thumbnail(Glide.with(context).load(thumbnailData).transform(*transformations))
            .apply {
                // RequestOptions methods change this instance and return it, so the ignored
                // results still take effect; that is what the CheckResult suppression on the
                // object covers.
                val options = RequestOptions()
                // place holder
                if (placeHolderRes != 0) {
                    options.placeholder(placeHolderRes)
                } else if (placeHolderDrawable != null) {
                    options.placeholder(placeHolderDrawable)
                }
                // error
                if (errorRes != 0) {
                    options.error(errorRes)
                } else if (errorDrawable != null) {
                    options.error(errorDrawable)
                }
                // fallback
                if (fallbackRes != 0) {
                    options.fallback(fallbackRes)
                } else if (fallbackDrawable != null) {
                    options.fallback(fallbackDrawable)
                }
                // Inside this scope, apply(options) resolves to RequestBuilder's member apply, so
                // the options merge into the builder that the surrounding Kotlin apply then
                // returns.
                apply(options)
            }
            .apply(RequestOptions().apply {
                skipMemoryCache(skipMemoryCache)
                // NONE stores nothing on disk for this load, while AUTOMATIC lets Glide choose
                // what to cache based on the data source.
                diskCacheStrategy(
                    if (skipDiskCache)
                        DiskCacheStrategy.NONE
                    else
                        DiskCacheStrategy.AUTOMATIC
                )
            })
            .apply {
                // Crossfade is used only when asked for; otherwise no transition is set
                // explicitly, so the image appears at once.
                if (transitionEnabled) {
                    transition(DrawableTransitionOptions.withCrossFade())
                } else {
                    transition(GenericTransitionOptions.withNoTransition())
                }
            }
            .addListener(SvgSoftwareLayerSetter()) // 适配 SVG 显示
            .addListener(listener)
            .transform(*transformations)
            .into(targetView)
    }

    /**
     * The result arrives only through callbacks. A failed load calls neither of them because
     * onLoadFailed is not overridden, and under CustomTarget's contract the drawable given to
     * onResult must not be used after onCleared runs.
     */
    @JvmStatic
    @JvmOverloads
    fun loadForDrawable(
        context: Context,
        data: Any?,
        onResult: (drawable: Drawable) -> Unit,
        onCleared: ((drawable: Drawable?) -> Unit)? = null,
    ) {
        Glide.with(context)
            .load(data)
            .into(object : CustomTarget<Drawable>() {
                override fun onResourceReady(
                    resource: Drawable,
                    transition: Transition<in Drawable>?
                ) {
                    onResult.invoke(resource)
                }

                override fun onLoadCleared(
                    placeholder: Drawable?
                ) {
                    onCleared?.invoke(placeholder)
                }
            })
    }

    @JvmStatic
    @JvmOverloads
    fun pause(view: View, all: Boolean = false) {
        // pauseAllRequests also pauses requests that have already completed, while pauseRequests
        // pauses only those still in progress.
        Glide.with(view).run {
            if (all) {
                pauseAllRequests()
            } else {
                pauseRequests()
            }
        }
    }

    @JvmStatic
    fun resume(view: View) {
        Glide.with(view).resumeRequests()
    }

    fun getRequestManager(context: Context): RequestManager {
        return Glide.with(context)
    }

    suspend fun isCached(
        context: Context,
        data: Any?
    ): Boolean {
        // onlyRetrieveFromCache turns a cache miss into a failed load instead of a network fetch,
        // so onLoadFailed answers false. A request cleared before it finishes also answers false.
        return suspendCoroutine { cont ->
            Glide.with(context)
                .load(data)
                .onlyRetrieveFromCache(true)
                .into(object : CustomTarget<Drawable>() {
                    // a later clear must not resume the continuation a second time
                    private var resumed = false

                    private fun finish(cached: Boolean) {
                        // Resuming a suspendCoroutine continuation twice throws
                        // IllegalStateException, so only the first callback decides the result.
                        if (resumed) return
                        resumed = true
                        cont.resume(cached)
                    }

                    override fun onResourceReady(
                        resource: Drawable,
                        transition: Transition<in Drawable>?
                    ) {
                        finish(true)
                    }

                    override fun onLoadFailed(errorDrawable: Drawable?) {
                        finish(false)
                    }

                    override fun onLoadCleared(placeholder: Drawable?) {
                        finish(false)
                    }
                })
        }
    }
}
