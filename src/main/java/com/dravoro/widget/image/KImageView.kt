/*
 * Image view that reads placeholder, error and fallback resources, corner radius and type, and a
 * transition flag from XML, then loads images through GlideProxy. load builds the transformation
 * list, and loadInternal either starts the request at once or first waits for SizeDeterminer so
 * placeholder drawables can be transformed to the view's size. runLoad resolves those drawables
 * once, caches them on the view, and attaches a shared listener that forwards results to
 * imageLoadCallback.
 */
package com.dravoro.widget.image

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.util.AttributeSet

import androidx.annotation.DrawableRes
import androidx.appcompat.widget.AppCompatImageView

import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.Transformation
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.dravoro.widget.R
import com.dravoro.widget.image.RoundedCornersTransformation.CornerType
import com.dravoro.widget.image.glide.GlideProxy
import com.dravoro.widget.image.glide.SizeDeterminer
import com.dravoro.widget.image.glide.transformDrawable
import com.dravoro.widget.image.request.KImageUrlRequest
import com.dravoro.widget.image.request.LoadStrategy

class KImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    /**
     * Receives the results of load calls, and its boolean is handed back to Glide; with no
     * callback the listener returns false, so Glide sets the image itself.
     */
    var imageLoadCallback: ImageLoadCallback? = null

    private val sizeDeterminer = SizeDeterminer(this)

    private val requestListener by lazy {
        object : RequestListener<Drawable> {
            override fun onResourceReady(
                resource: Drawable,
                model: Any,
                target: Target<Drawable>,
                dataSource: DataSource,
                isFirstResource: Boolean
            ): Boolean {
                // The url is the builder's originalUrl, or null when the model is not a
                // KImageUrlRequest.Builder.
                return imageLoadCallback?.onSucceed(
                    this@KImageView, (model as? KImageUrlRequest.Builder)?.originalUrl, resource,
                    isFirstResource
                ) ?: kotlin.run {
                    false
                }
            }

            override fun onLoadFailed(
                e: GlideException?,
                model: Any?,
                target: Target<Drawable>,
                isFirstResource: Boolean
            ): Boolean {
                return imageLoadCallback?.onLoadFailed(
                    this@KImageView,
                    (model as? KImageUrlRequest.Builder)?.originalUrl,
                    e?.message,
                    isFirstResource
                ) ?: kotlin.run {
                    false
                }
            }
        }
    }

    @DrawableRes
    var placeHolderRes: Int = 0

    /**
     * Set by runLoad the first time placeHolderRes resolves to a drawable, then reused by every
     * later load in place of the resource.
     */
    private var placeHolderDrawable: Drawable? = null

    @DrawableRes
    var errorRes: Int = 0

    private var errorDrawable: Drawable? = null

    @DrawableRes
    var fallbackRes: Int = 0

    private var fallbackDrawable: Drawable? = null

    var enableTransition: Boolean = false
        private set

    var cornerType : CornerType = CornerType.ALL
        private set
    var cornerRadius: Int = 0
        private set
	
    /**
     * Values are collected into locals and assigned after the TypedArray loop; only attributes
     * present in XML are visited (indexCount), so absent ones keep these defaults.
     */
    init {
        var tempPlaceHolderRes = 0
        var tempErrorRes = 0
        var tempFallbackRes = 0
        var tempEnableTransition = false
        var tempCornerRadius = 0
        var tempCornerType = cornerType
        context.obtainStyledAttributes(attrs, R.styleable.KImageView).also { a ->
            (0 until a.indexCount).forEach { index ->
                when (val attr = a.getIndex(index)) {
                    R.styleable.KImageView_placeHolder -> {
                        tempPlaceHolderRes = a.getResourceId(attr, tempPlaceHolderRes)
                    }
                    R.styleable.KImageView_error -> {
                        tempErrorRes = a.getResourceId(attr, tempErrorRes)
                    }
                    R.styleable.KImageView_fallback -> {
                        tempFallbackRes = a.getResourceId(attr, tempFallbackRes)
                    }
                    R.styleable.KImageView_enableTransition -> {
                        tempEnableTransition = a.getBoolean(attr, tempEnableTransition)
                    }
                    R.styleable.KImageView_corner_radius -> {
                        tempCornerRadius = a.getDimensionPixelSize(attr, tempCornerRadius)
                    }
                    R.styleable.KImageView_corner_type -> {
                        // The XML integer is used as an ordinal into CornerType.values(), so 0
                        // selects the first constant.
                        tempCornerType = CornerType.values()[a.getInt(attr, cornerType.ordinal)]
                    }
                }
            }
        }.recycle()

        // These fields must be set before the src load below, because loadLocal builds its
        // transformations from cornerRadius and cornerType.
        placeHolderRes = tempPlaceHolderRes
        errorRes = tempErrorRes
        fallbackRes = tempFallbackRes
		enableTransition = tempEnableTransition
        cornerRadius = tempCornerRadius
        cornerType = tempCornerType

        // The source id is read from the raw attributes, android:src first and then app:srcCompat;
        // 0 means neither is a resource reference.
        val tempAttrs = attrs
        if (null != tempAttrs) {
            var src =
                tempAttrs.getAttributeResourceValue("http://schemas.android.com/apk/res/android", "src", 0)
            if (0 == src) {
                src = tempAttrs.getAttributeResourceValue("http://schemas.android.com/apk/res-auto", "srcCompat", 0)
            }
            if (0 != src) {
                // Rounded corners need the transforming load path
                if (tempCornerRadius != 0) {
                    loadLocal(src)
                } else {
                    setImageResource(src)
                }
            }
        }
    }

    /**
     * Resolved through ResProxy, so id 0 or a failed lookup sets a null drawable and clears the
     * image instead of throwing.
     */
    override fun setImageResource(resId: Int) {
        val drawable = ResProxy.getDrawable(resId)
        super.setImageDrawable(drawable)
    }
	
	/**
	 * For example, cornerRadius 12 with CornerType.ALL yields [CenterCrop,
	 * RoundedCornersTransformation(12, 0, ALL)]; a radius of 0 or less yields an empty list, so no
	 * center crop is applied either.
	 */
	private fun getTransforms(): List<Transformation<Bitmap>> {
        val transforms = mutableListOf<Transformation<Bitmap>>()
        if (cornerRadius > 0) {
            transforms.add(
                RoundedCornersTransformation(
                    cornerRadius, 0,
                    cornerType
                )
            )
        }
        // Crop first so the corners are applied to the cropped image
        if (transforms.size > 0) transforms.add(0, CenterCrop())
        return transforms
    }

    private fun loadInternal(
        url: String?,
        strategy: LoadStrategy,
        vararg transformations: Transformation<Bitmap>
    ) {
        // Without transformations the placeholders are used as they are and the request starts at
        // once.
        if (transformations.isEmpty()) {
            runLoad(this, url, strategy, transformations) {
                ResProxy.getDrawable(it)
            }
            return
        }

        // Placeholder drawables are transformed too, so the view size is needed first
        sizeDeterminer.getSize { width, height ->
            runLoad(this, url, strategy, transformations) {
                // Each placeholder is transformed with the same transformations as the image, at
                // the width and height reported by SizeDeterminer.
                ResProxy.getDrawable(it)?.let { drawable ->
                    this@KImageView.context.transformDrawable(drawable, width, height, *transformations)
                }
            }
        }
    }

    @JvmOverloads
    fun load(url: String?, strategy: LoadStrategy = LoadStrategy.VIEW_AND_DPI_ADJUSTED) {
        loadInternal(url, strategy, *getTransforms().toTypedArray())
    }

    /**
     * transform maps a drawable resource id to the drawable to show; ResProxy returns null for id
     * 0, and only non-null results are cached, so an unset resource is looked up again on each
     * load.
     */
    private fun runLoad(
        view: KImageView, url: String?,
        strategy: LoadStrategy,
        transformations: Array<out Transformation<Bitmap>>,
        transform: (Int) -> Drawable?
    ) {
        // Placeholder, error and fallback drawables are resolved once and then reused
        GlideProxy.load(
            view.context, view,
            url?.let { KImageUrlRequest.with(it).strategy(strategy) },
            placeHolderDrawable = view.placeHolderDrawable ?: kotlin.run {
                transform.invoke(view.placeHolderRes)?.also {
                    view.placeHolderDrawable = it
                }
            },
            errorDrawable = view.errorDrawable ?: kotlin.run {
                transform.invoke(view.errorRes)?.also {
                    view.errorDrawable = it
                }
            },
            fallbackDrawable = view.fallbackDrawable ?: kotlin.run {
                transform.invoke(view.fallbackRes)?.also {
                    view.fallbackDrawable = it
                }
            },
            thumbnailData = url?.let { KImageUrlRequest.with(it).strategy(strategy) }?.isThumbnail(),
            skipMemoryCache = strategy.skipMemoryCache(),
            skipDiskCache = strategy.skipDiskCache(),
            transitionEnabled = view.enableTransition,
            listener = requestListener,
            transformations = *transformations
        )
    }

    /**
     * Unlike load, this passes only the corner transformations, with no placeholders, listener,
     * cache flags or transition; init uses it for an XML src when a corner radius is set.
     */
    fun loadLocal(model: Any?) {
        GlideProxy.load(this.context, this, model, transformations = *getTransforms().toTypedArray())
    }

    fun resume() = GlideProxy.resume(this)

    fun pause() = GlideProxy.pause(this)

    fun clear() = GlideProxy.clear(this)

    /**
     * Returning true tells Glide the callback has handled the result, so Glide does not set it on
     * the view itself; isFirstLoad carries Glide's isFirstResource.
     */
    interface ImageLoadCallback {
        fun onSucceed(
            view: KImageView,
            url: String?,
            resource: Drawable?,
            isFirstLoad: Boolean
        ): Boolean

        fun onLoadFailed(
            view: KImageView,
            url: String?,
            errorMsg: String?,
            isFirstLoad: Boolean
        ): Boolean
    }
}
