/*
 * Background worker that fetches the splash video configuration synchronously and brings the
 * splash ad service in line with it. A missing splash entry clears the stored config and deletes
 * expired cache, while a present one replaces the config and downloads its media. Unsuccessful
 * replies ask WorkManager to retry, and any thrown exception ends the work as failed.
 */
package com.ralvonex.service

import android.content.Context

import androidx.work.Worker
import androidx.work.WorkerParameters

import com.dravoro.base_platform.AppContextHolder
import com.ralvonex.modules.ad_activity.ISplashAdService
import com.ralvonex.modules.ad_activity.model.VideoConfigBean

import com.dravoro.network.http.HttpServiceCreator

import com.dravoro.base_platform.router.KRouter

import com.ralvonex.service.VideoConfigApi

class SplashAdWorker(appContext: Context, workerParams: WorkerParameters) : Worker(appContext, workerParams) {

    companion object {
        const val TAG = "SplashAdWorker"
    }

    override fun doWork(): Result {
        return try {
            // 获取开屏视频配置
            val response = HttpServiceCreator.create(VideoConfigApi::class.java).getData().execute()
            val videoConfigBean: VideoConfigBean? = response.body()
            // A null body, or success that is false or null, counts as unsuccessful and leads to
            // retry.
            if (videoConfigBean?.success == true) {
                val splashVideo = videoConfigBean.result?.splashVideo

                val splashAdService = KRouter.get().getService(ISplashAdService::class.java, "default_splash_video_service_impl")
                // A null result also lands here, since splashVideo is then null.
                if (splashVideo == null) {
                    // 删除已配置的广告内容，删除过期缓存
                    splashAdService.clearAdConfig(AppContextHolder.getAppContext())
                    splashAdService.deleteExpiredCache(AppContextHolder.getAppContext())
                } else {
                    // 存在广告配置，设置/替换已配置的广告，以及下载指定的广告物料文件
                    splashAdService.setAdConfig(AppContextHolder.getAppContext(), splashVideo)
                    // Each URL is downloaded only when non-null, so one may be fetched without the
                    // other.
                    splashVideo.videoUrl?.also {
                        splashAdService.download(AppContextHolder.getAppContext(), it)
                    }
                    splashVideo.staticImageUrl?.also {
                        splashAdService.download(AppContextHolder.getAppContext(), it)
                    }
                }
                Result.success()
            } else {
                // 需要重试
                Result.retry()
            }
        } catch (t: Exception) {
            // Any exception, including network errors from execute, gives failure rather than
            // retry.
            Result.failure()
        }
    }
}
