/*
 * Keeps one SplashVideo config in ConfigKvCache and mirrors its image and video into a "video"
 * folder under the app's files directory, each file named from the MD5 of its URL. getFilePath is
 * the one mapping from URL to local path, so download, isFileDownloaded and deleteExpiredCache
 * agree on where a file lives. playSplashAd reads the stored config, needs one of its files on
 * disk, checks the time window, then compares with a separately cached last-play record. Times are
 * Unix seconds throughout.
 */
package com.ralvonex.modules.ad_activity

import android.content.Context
import android.media.MediaMetadataRetriever
import com.dravoro.base.business.share.ImageDownloadUtil
import com.dravoro.base_library.kvdata.cache.ConfigKvCache
import com.dravoro.base_platform.downloader.DownloadResult
import com.dravoro.base_platform.downloader.Downloader
import com.dravoro.base_platform.log.LogUtil
import com.dravoro.base_platform.util.FileUtils
import com.ralvonex.modules.ad_activity.ISplashAdService.Companion.KEY_DEFAULT_IMPL
import com.ralvonex.modules.ad_activity.ISplashAdService.Companion.VIDEO_CONFIG_CACHE_KEY
import com.ralvonex.modules.ad_activity.model.AdPlayCacheBean
import com.ralvonex.modules.ad_activity.model.SplashVideo
import com.lidroid.xutils.cache.MD5FileNameGenerator
import com.sankuai.waimai.router.annotation.RouterService
import java.io.File
import java.math.RoundingMode
import java.text.DecimalFormat
import kotlin.math.ceil

/**
 * The class holds no state of its own; every value lives in the cache or on disk.
 */
@RouterService(interfaces = [ISplashAdService::class], key = [KEY_DEFAULT_IMPL], singleton = true)
class SplashAdServiceImpl : ISplashAdService {
    override fun setAdConfig(context: Context, config: SplashVideo) {
        ConfigKvCache.getInstance(context).putParcelable(VIDEO_CONFIG_CACHE_KEY, config)
    }

    override fun getAdConfig(context: Context): SplashVideo? {
        return ConfigKvCache.getInstance(context).getParcelable(VIDEO_CONFIG_CACHE_KEY, SplashVideo::class.java)
    }

    override fun clearAdConfig(context: Context) {
        ConfigKvCache.getInstance(context).removeValueForKey(VIDEO_CONFIG_CACHE_KEY)
    }

    override fun deleteExpiredCache(context: Context) {
        val adVideoEntity = getAdConfig(context)
        val folderPath = getFolderPath(context)
        // With no stored config, deleteFilesInDir is called on the whole folder.
        if (adVideoEntity == null) {
            FileUtils.deleteFilesInDir(folderPath)
            return
        }

        val imagePath = getFilePath(context, adVideoEntity.staticImageUrl ?: "")
        val videoPath = getFilePath(context, adVideoEntity.videoUrl ?: "")
        LogUtil.d("AdActivity", "video = $videoPath , image = $imagePath")

        FileUtils.deleteFilesInDirWithFilter(folderPath) {
            LogUtil.d("AdActivity", it.absolutePath)
            // The filter answers true for every file except the current config's image and video.
            it.absolutePath != imagePath && it.absolutePath != videoPath
        }
    }

    override fun getFolderPath(context: Context): String {
        return context.filesDir.absolutePath + File.separator + "video"
    }

    override fun getFilePath(context: Context, url: String): String {
        val fileName = getFileName(url)
        return getFolderPath(context) + File.separator + fileName
    }

    /**
     * The name is the MD5 of the whole URL plus the text after its last '.'. For example,
     * "…/a.mp4" becomes "<md5>.mp4". A last path segment with no dot is used whole as the extension.
     */
    override fun getFileName(url: String): String {
        val strings = url.substringAfterLast("/").split(".")
        val fileNameGenerator = MD5FileNameGenerator()
        val md5 = fileNameGenerator.generate(url)
        val name = md5 + "." + strings.last()
        return name
    }

    override fun download(context: Context, url: String, onSuccess: ((String, DownloadResult) -> Unit)?) {
        // Returns without calling onSuccess when the file is already on disk.
        if (isFileDownloaded(context, url)) return

        // Writes to the path getFilePath computes, the same path the checks elsewhere use; only
        // the success callback is forwarded.
        ImageDownloadUtil.download(url, getFilePath(context, url), true, false, object : Downloader.DownloadListener {
            override fun onDownloadStart(url: String) {
            }

            override fun onDownloadProgress(url: String, totalSize: Long, progress: Float) {
            }

            override fun onDownloadSucceed(url: String, result: DownloadResult) {
                onSuccess?.invoke(url, result)
            }

            override fun onDownloadFailed(url: String, result: DownloadResult) {
            }

            override fun onDownloadCanceled(url: String) {
            }
        })
    }

    override fun isFileDownloaded(context: Context, url: String): Boolean {
        return FileUtils.isFileExists(File(getFilePath(context, url)))
    }

    override fun getVideoDuration(filePath: String): Int {
        return try {
            val metadata = MediaMetadataRetriever()
            try {
            metadata.setDataSource(filePath)
            // Duration arrives as milliseconds text; a missing or non-numeric value counts as 0.
            val duration = metadata.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)?.toDoubleOrNull() ?: 0.0
            val seconds = duration / 1000
            val df = DecimalFormat("#.#")
            df.roundingMode = RoundingMode.DOWN
            // Rounds up to whole seconds: 5200 ms gives 5.2 and then 6, while 5000 ms stays 5.
            ceil(seconds).toInt()
            } finally {
                metadata.release()
            }
        } catch (e: Exception) {
            0
        }
    }

    override fun playSplashAd(context: Context): Boolean {
        val adConfig = getAdConfig(context) ?: return false
        // The ad can play if either the video or the static image is on disk.
        if (!isFileDownloaded(context, adConfig.videoUrl ?: "") && !isFileDownloaded(context, adConfig.staticImageUrl ?: "")) {
            return false
        }
        val currentTime = System.currentTimeMillis() / 1000
        // Missing or non-integer times, including values too large for Int, become 0; an end time
        // of 0 fails the check below for any current time.
        val startTime = adConfig.startTimeSecond?.toIntOrNull() ?: 0
        val endTime = adConfig.expirationTimeSecond?.toIntOrNull() ?: 0
        // The window is half-open: start 100 and end 200 allow seconds 100 through 199.
        if (currentTime < startTime || currentTime >= endTime) {
            return false
        }

        val adPlayCache = ConfigKvCache.getInstance(context).getParcelable("play_cache_key", AdPlayCacheBean::class.java) ?: return true

        //当缓存的广告 ID 与当前广告 ID 不一致时，直接播放
        if (adPlayCache.id != adConfig.id) {
            return true
        }

        // interval is in hours; zero, negative or missing means no limit between plays.
        val interval = adConfig.interval ?: 0
        if (interval <= 0) {
            return true
        }

        val diff = currentTime - adPlayCache.showTimeSecond
        // With interval 2 the limit is 7200 s: a play 7000 s ago blocks it, one 7300 s ago allows
        // it, and exactly 7200 s still blocks.
        if (diff <= interval * 3600) {
            return false
        }
        return true
    }
}
