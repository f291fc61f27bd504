/*
 * Turns a KImageUrlRequest.Builder into a url that Glide can load. BaseGlideUrlLoader calls getUrl
 * with the target size. getUrl writes that size into the builder, builds the request and lets
 * KImageUrlRequestHelper work out the url. BaseGlideUrlLoader then hands that url to the
 * GlideUrl-to-InputStream loader that the Factory takes from the MultiModelLoaderFactory. A null
 * model is logged and becomes an empty url.
 */
package com.dravoro.widget.image.glide

import com.bumptech.glide.load.Options
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.model.ModelLoader
import com.bumptech.glide.load.model.ModelLoaderFactory
import com.bumptech.glide.load.model.MultiModelLoaderFactory
import com.bumptech.glide.load.model.stream.BaseGlideUrlLoader
import com.bumptech.glide.request.target.Target
import com.dravoro.base_platform.log.LogUtil
import com.dravoro.widget.image.request.KImageUrlRequest
import com.dravoro.widget.image.request.KImageUrlRequestHelper
import java.io.InputStream

/**
 * 加载 KImageUrlRequest.Builder 数据的 [com.bumptech.glide.load.model.ModelLoader]
 *
 * getUrl 时会把目标 View 的宽高写入 KImageUrlRequest.Builder，构建请求后再换算出最终的 url。
 */
class KImageUrlRequestModelLoader(urlLoader: ModelLoader<GlideUrl, InputStream>) :
    BaseGlideUrlLoader<KImageUrlRequest.Builder>(urlLoader) {

    companion object {
        private const val TAG = "KImageUrlRequestModelLoader"
    }

    override fun handles(model: KImageUrlRequest.Builder): Boolean {
        // 这里虽然可以根据类型限定指定类型能够加载的模型类型
        // 但是，由于可能有一些业务定制的用来加载图片的模型，因此这里
        // 统一采用全部通过放行的形式，如果最终实在无法拿到 url 时，
        // 这里会返回一个 "" 的字符串，而 "" 这个字符串传递给
        // 底层真正处理图片加载的时候，会加载失败，因此全部放行
        // 是一个更合适的选择。
        return true
    }

    override fun getUrl(model: KImageUrlRequest.Builder?, width: Int, height: Int, options: Options?): String {
        if (model == null) {
            LogUtil.w(TAG, "getUrl -> request to load an empty model.")
            return ""
        }
        // Glide passes Target.SIZE_ORIGINAL when the original image size is wanted, and that value
        // is replaced by Int.MIN_VALUE before it reaches the builder. For example, width 300 with
        // height SIZE_ORIGINAL becomes viewWidth 300 and viewHeight Int.MIN_VALUE.
        val viewHeight = if (height == Target.SIZE_ORIGINAL) Int.MIN_VALUE else height
        val viewWidth = if (width == Target.SIZE_ORIGINAL) Int.MIN_VALUE else width

        return KImageUrlRequestHelper.getTargetUrlOfRequest(
            model.viewHeight(viewHeight).viewWidth(viewWidth).build()
        )
    }

    /**
     * 注册此 KImageUrlRequestModelLoader 加载的工厂
     */
    class Factory : ModelLoaderFactory<KImageUrlRequest.Builder, InputStream> {
        override fun build(multiFactory: MultiModelLoaderFactory): KImageUrlRequestModelLoader {
            // The delegate is looked up in the registry, so the actual fetch uses whichever
            // GlideUrl-to-InputStream loader is registered there.
            val urlModelLoader: ModelLoader<GlideUrl, InputStream> =
                multiFactory.build(GlideUrl::class.java, InputStream::class.java)
            return KImageUrlRequestModelLoader(urlModelLoader)
        }

        override fun teardown() {
            // Do nothing.
        }

    }
}
