/*
 * Declares how a splash ad's config is cached, how its image and video are downloaded to local
 * files, how stale files are purged, and whether the ad should be shown now.
 */
package com.ralvonex.modules.ad_activity

import android.content.Context
import com.dravoro.base_platform.downloader.DownloadResult
import com.ralvonex.modules.ad_activity.model.SplashVideo

interface ISplashAdService {

    fun setAdConfig(context: Context, config: SplashVideo)

    fun getAdConfig(context: Context): SplashVideo?

    fun clearAdConfig(context: Context)

    fun deleteExpiredCache(context: Context)

    fun getFolderPath(context: Context): String

    fun getFilePath(context: Context, url: String): String

    fun getFileName(url: String): String

    fun download(context: Context, url: String, onSuccess: ((String, DownloadResult) -> Unit)? = null)

    fun isFileDownloaded(context: Context, url: String): Boolean

    fun getVideoDuration(filePath: String): Int

    fun playSplashAd(context: Context): Boolean
    companion object {
        /**
         * KEY_DEFAULT_IMPL is the router key the implementation registers under;
         * VIDEO_CONFIG_CACHE_KEY is where the config is stored.
         */
        const val KEY_DEFAULT_IMPL = "default_splash_video_service_impl"
        const val VIDEO_CONFIG_CACHE_KEY = "video_config_cache_key"
    }
}
