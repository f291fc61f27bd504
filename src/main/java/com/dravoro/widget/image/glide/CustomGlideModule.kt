/*
 * Configures the app's Glide instance. applyOptions points the disk cache at an "image" cache
 * directory capped at 300 MB when StorageUtils supplies one. registerComponents wires the loading
 * pipeline: KImageUrlRequest.Builder models get their own loader, GlideUrl fetches go through an
 * OkHttp client whose event listener tracks timing and bytes, and SVG streams are decoded into SVG
 * objects and then transcoded to PictureDrawable.
 */
package com.dravoro.widget.image.glide

import android.content.Context
import android.graphics.drawable.PictureDrawable
import android.text.TextUtils

import com.bumptech.glide.Glide
import com.bumptech.glide.GlideBuilder
import com.bumptech.glide.Registry
import com.bumptech.glide.annotation.GlideModule
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader
import com.bumptech.glide.load.engine.cache.DiskLruCacheFactory
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.module.AppGlideModule
import com.caverock.androidsvg.SVG
import com.dravoro.base_platform.log.LogUtil
import com.dravoro.base_platform.util.StorageUtils
import com.dravoro.widget.image.glide.svg.SvgDecoder
import com.dravoro.widget.image.glide.svg.SvgDrawableTranscoder
import com.dravoro.widget.image.request.KImageUrlRequest

import java.io.InputStream

import okhttp3.OkHttpClient

/**
 * @description: 自定义 GlideModule
 */
@GlideModule
class CustomGlideModule : AppGlideModule() {

    /**
     * DEFAULT_DISK_CACHE_SIZE is multiplied in Int before toLong; 1024*1024*300 = 314,572,800 fits
     * under Int.MAX_VALUE, but a megabyte count above 2047 would overflow before the conversion.
     */
    companion object {
        private const val TAG: String = "CustomGlideModule"
        /**磁盘缓存上限，单位为Byte(300MB)*/
        private const val DEFAULT_DISK_CACHE_SIZE: Long = (1024 * 1024 * 300).toLong()
    }

    /**
     * 重置缓存
     */
    private fun resetDiskCache(context: Context, builder: GlideBuilder) {
        // TextUtils.isEmpty treats null as empty, so any null or empty path takes the else branch,
        // and the builder then keeps Glide's default disk cache.
        val cacheDir =
            StorageUtils.getCacheDir(context, "image", false, false)
        if (!TextUtils.isEmpty(cacheDir)) {
            // 此处通过 DiskLruCacheFactory 构造函数指定外部存储缓存路径为 image 下 size 为 DEFAULT_DISK_CACHE_SIZE
            val diskLruCacheFactory = DiskLruCacheFactory(cacheDir, DEFAULT_DISK_CACHE_SIZE)
            builder.setDiskCache(diskLruCacheFactory)
        } else {
            LogUtil.w(TAG, "resetDiskCache -> the external is not available!")
        }
    }

    override fun applyOptions(context: Context, builder: GlideBuilder) {
        resetDiskCache(context, builder)
    }

    /**
     * prepend puts the KImageUrlRequest.Builder loader ahead of any other loader for that model,
     * while the SVG decoder is appended after the decoders already registered for InputStream.
     */
    override fun registerComponents(context: Context, glide: Glide, registry: Registry) {
        // 注册 KImageUrlRequestModelLoader
        registry.prepend(KImageUrlRequest.Builder::class.java, InputStream::class.java, KImageUrlRequestModelLoader.Factory())
        // 请求开始、结束的监听，记录时长与响应字节数
        val httpClient = OkHttpClient.Builder()
            .eventListenerFactory(ImageRequestEventListener.FACTORY)
            .build()
        // replace drops the existing GlideUrl-to-InputStream loaders, so every plain URL fetch
        // uses this client and therefore reports to ImageRequestEventListener.
        registry.replace(GlideUrl::class.java, InputStream::class.java, OkHttpUrlLoader.Factory(httpClient))

        // ============ 以下为 SVG Support 代码 ============
        // 实现的目标：将 SVG 转换成 PictureDrawable，Glide 提供对 PictureDrawable 的自动处理，效果等同于加载一般的 bitmmap
        // Register the transcoder that will convert the SVG object into a PictureDrawable object
        registry.register(SVG::class.java, PictureDrawable::class.java, SvgDrawableTranscoder())

        // Register the SVG decoder
        registry.append(InputStream::class.java, SVG::class.java, SvgDecoder())
        // ============ 以上为 SVG Support 代码 ============
    }

    override fun isManifestParsingEnabled(): Boolean {
        // 禁用Manifest方式，只允许通过注解方式定义
        return false
    }
}
