package com.ralvonex.service

import com.ralvonex.modules.ad_activity.model.VideoConfigBean
import retrofit2.Call
import retrofit2.http.GET

/**
 * Splash video configuration (SplashAdWorker): result.splash_video is the ad to show next start, or null for none.
 * Path assumed beside the app service's other public config (v1/appsrv/public/...): see /tmp/team/assumed-paths.md.
 */
interface VideoConfigApi {

    @GET("v1/appsrv/public/splash_video/config")
    fun getData(): Call<VideoConfigBean>
}
