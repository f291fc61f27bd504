/*
 * Shows a full-screen splash ad from a downloaded video, a static image, or both, using config and
 * files from a routed ISplashAdService, then leaves for the home deeplink or the ad's deeplink.
 * initUI reads the config, sets up the video's prepared listener, and starts the countdown either
 * when the video is ready or at once for an image alone. scheduleCountdown reads the config again
 * and launches a per-second flow in lifecycleScope whose ticks update the skip label and tracking
 * extras, and fade the video out when the image phase begins. Every exit in this class goes
 * through openDeeplink, and actionTaken stops the countdown's end from routing a second time after
 * a click.
 */
package com.ralvonex.modules.ad_activity

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.activity.result.contract.ActivityResultContract
import androidx.lifecycle.lifecycleScope
import com.airbnb.lottie.LottieAnimationView
import com.dravoro.base.business.ui.AbsBusinessActivity
import com.dravoro.base_library.kvdata.cache.ConfigKvCache
import com.dravoro.base_platform.appContext
import com.dravoro.base_platform.liveeventbus.LiveEventBus
import com.dravoro.base_platform.router.KRouter
import com.dravoro.galileo.page_tracker.GalileoPage
import com.dravoro.router.Cable
import com.dravoro.router.RouterRequest
import com.dravoro.tracker.external.KTracker
import com.dravoro.tracker.external.page.KTrackerPage
import com.dravoro.ui.textview.TextView
import com.dravoro.widget.image.KImageView
import com.ralvonex.bean.CloseEventBean
import com.ralvonex.databinding.ActivityAdBinding
import com.ralvonex.modules.ad_activity.model.AdPlayCacheBean
import com.ralvonex.modules.ad_activity.model.SplashVideo
import com.ralvonex.utils.StatusBarUtil
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart

@GalileoPage(spm = "Splash")
@KTrackerPage(name = "Splash")
class AdActivity : AbsBusinessActivity() {
    private val homeUrl = "dravoro://home"
    private lateinit var binding: ActivityAdBinding
    private val adImageView: KImageView get() = binding.adImageView
    private val adVideoView: TextureVideoView get() = binding.adVideoView
    private val animationView: LottieAnimationView get() = binding.animview
    private val enterButton: FrameLayout get() = binding.enterButton
    private val enterText: TextView get() = binding.enterText
    private val skipButton: LinearLayout get() = binding.skipButton
    private val skipText: com.dravoro.ui.textview.TextView get() = binding.skipText
    /**
     * Seconds elapsed since the countdown started, set on each tick; it is 0 while the tracking
     * modules are being set up in initUI.
     */
    private var skipSeconds = 0
    /**
     * Taken from the launching intent; when true, initUI skips writing the play record.
     */
    private var pausePlayRecord = false
    /**
     * Cancelled in onDestroy; a cancelled count never runs onFinish.
     */
    private var countdownJob: Job? = null
    private lateinit var adService: ISplashAdService
    private var actionTaken = false // 是否已触发跳转（避免重复）
    /**
     * -1 until the first tick, then 0 during the image phase and 1 during the video phase.
     */
    private var adType = -1
    /**
     * Disables the exit transition for every finish, including the one in openDeeplink.
     */
    override fun finish() {
        super.finish()
        overridePendingTransition(0,0)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        needChangeStatusBarBlack = false
        super.onCreate(savedInstanceState)
        val decorView = window.decorView
        decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                or View.SYSTEM_UI_FLAG_FULLSCREEN)
        StatusBarUtil.setCutOffStatusBarImmersive(window)
        binding = ActivityAdBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Read before initUI, which decides from it whether to store the play record.
        pausePlayRecord = intent.getBooleanExtra(PAUSE_PLAY_RECORD,false)
        initUI()
    }

    override fun onDestroy() {
        countdownJob?.cancel()
        super.onDestroy()
    }

    /**
     * The back key is consumed, so only skip, enter or the countdown's end can leave this page.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    private fun initUI() {
        animationView.playAnimation()
        // Must be assigned before scheduleCountdown, adSetType or openDeeplink run, since they all
        // use adService.
        adService = KRouter.get().getService(ISplashAdService::class.java,
            "default_splash_video_service_impl"
        )
        val adConfig = adService.getAdConfig(context = this)
        // With no config, go home at once; openDeeplink returns Unit, so it can be returned here.
        if (adConfig == null) {
            return openDeeplink(deeplink = homeUrl)
        }
        val isVideoDownloaded = adService.isFileDownloaded(context = this,
            adConfig.videoUrl ?: ""
        )
        val isImageDownloaded = adService.isFileDownloaded(context = this,
            adConfig.staticImageUrl ?: ""
        )

        // 设置视频准备完成监听器
        adVideoView.setOnPreparedListener {
            // When the video is prepared, it fades in over 100 ms, and the countdown and playback
            // from position 0 start only after the fade ends. Separately, the buttons appear 200
            // ms after preparation and the image, if downloaded, at 400 ms.
            adVideoView.animate()
                .setListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        // 启动倒计时
                        scheduleCountdown()
                        adVideoView.seekTo(0)
                        adVideoView.start()
                    }
                })
                .alpha(1f)
                .setDuration(100)
                .setInterpolator(LinearInterpolator())
            adVideoView.postDelayed( { showEnterAndSkip() }, 200 )
            adVideoView.postDelayed( { showAdImage(isImageDownloaded) }, 400 )
        }

        // 播放视频广告
        if (isVideoDownloaded) {
            // Playback starts only after the prepared listener above fires.
            val videoPath = adService.getFilePath(this, adConfig.videoUrl ?: "")
            playAdVideo(videoPath, adConfig.volume)
        } else {
            adVideoView.visibility = View.INVISIBLE
        }

        // 设置静态图片
        if (isImageDownloaded) {
            adImageView.loadLocal(File(adService.getFilePath(
                context = this,
                adConfig.staticImageUrl ?: ""
            )))
            // 视频不存在则立即开始倒计时
            if (!isVideoDownloaded) {
                // Without a video the prepared listener never fires, so the countdown starts here,
                // the image shows at once and the buttons appear after 200 ms.
                scheduleCountdown()
                adImageView.visibility = View.VISIBLE
                adImageView.postDelayed( { showEnterAndSkip() }, 200 )
            }
        } else {
            adImageView.visibility = View.GONE
        }

        // 设置跳过按钮
        skipButton.setOnClickListener { v -> onSkipClick(v) }

        // 设置进入按钮文本并点击
        enterText.text = adConfig.buttonText
        // The click uses this config snapshot, not a fresh read.
        enterButton.setOnClickListener { v -> onEnterClick(adConfig, v) }

        // Extras are captured at setup, while adType is still -1; ticks update Ad_type later
        // through updateModuleExtra.
        KTracker.trackModule(enterButton, "SeeMore")
            .trackExposure()
            .addExtraData(
                mapOf(
                "URL" to (adConfig.deepLink ?: ""),
                "Ad_type" to adType,
                "AdSet_type" to adSetType()
            )
            )
            .trackClick()
        KTracker.trackModule(skipButton, "SkipBtn")
            .trackExposure()
            .addExtraData(mapOf(
                "Skip_sec" to skipSeconds,
                "Ad_type" to adType,
                "AdSet_type" to adSetType()))
            .trackClick()
        // Stores the config id with the current Unix time in seconds under PLAY_CACHE_KEY.
        if (!pausePlayRecord){
            val cache = AdPlayCacheBean(adConfig.id,System.currentTimeMillis()/1000)
            ConfigKvCache.getInstance(appContext).putParcelable(PLAY_CACHE_KEY,cache)
        }
    }

    private fun showAdImage(isImageDownloaded: Boolean) {
        if (isImageDownloaded) {
            adImageView.visibility = View.VISIBLE
        }
    }

    private fun showEnterAndSkip() {
        enterButton.visibility = View.VISIBLE
        skipButton.visibility = View.VISIBLE
    }

    // 开始倒计时
    private fun scheduleCountdown() {
        // The config is read again here rather than passed in; if it is now missing, go home.
        val adConfig = adService.getAdConfig(this)
        if (adConfig == null) {
            openDeeplink(deeplink =  homeUrl)
            return
        }

        val isVideoDownloaded = adService.isFileDownloaded(this, adConfig.videoUrl ?: "")
        val isImageDownloaded = adService.isFileDownloaded(this, adConfig.staticImageUrl ?: "")
        // This value is added directly to imageCountdownTime, so it is counted in the same unit,
        // seconds. It is requested even when no video is downloaded.
        val videoDurationMs = adService.getVideoDuration(adService.getFilePath(this, adConfig.videoUrl ?: ""))
        val imageSeconds = if (isImageDownloaded) adConfig.imageCountdownTime ?: 0 else 0
        val videoSeconds = videoDurationMs
        // Example: image time 3 and video 5 give a total of 8; without an image the total is just
        // 5.
        val totalCountdownSeconds = if (isImageDownloaded) imageSeconds + videoDurationMs else videoDurationMs

        countdownJob = countDownFlow(
            total = totalCountdownSeconds,
            onTick = { number ->
                onCountdownTick(totalCountdownSeconds, 
                    imageSeconds, isVideoDownloaded, 
                    isImageDownloaded, videoSeconds, number
                )
            },
            onFinish = { onCountdownFinish() })
    }

    // 每秒发出一次剩余秒数（从 total 到 0）
    private fun countDownFlow(
        total: Int,
        scope: CoroutineScope = lifecycleScope,
        onTick: (Int) -> Unit,
        onStart: (() -> Unit)? = null,
        onFinish: (() -> Unit)? = null
    ): Job {
        // Emits total down to 0 inclusive, one value per second. For a total of 3 it emits 3, 2,
        // 1, 0 at seconds 0 to 3 and completes at about second 4.
        return flow {
            for (i in total downTo 0) {
                emit(i)
                delay(1000)
            }
        }.flowOn(Dispatchers.Main)
            .onStart { onStart?.invoke() }
            // onFinish runs only when the count reaches its end, not when onDestroy cancels it.
            .onCompletion { cause -> if (cause == null) onFinish?.invoke() }
            .onEach { onTick.invoke(it) }
            .launchIn(scope)
    }

    // 倒计时每次滴答回调
    private fun onCountdownTick(
        totalSeconds: Int, imageSeconds: Int, isVideoDownloaded: Boolean, isImageDownloaded: Boolean, videoSeconds: Int, number: Int
    ) {
        // Example: total 8 with 5 remaining gives 3 elapsed seconds.
        skipSeconds = totalSeconds - number
        // With total 8, video 5 and image 3, the numbers 8 to 4 count as video (1) and 3 to 0 as
        // image (0). With no video it is always 0, and with no image time it is always 1.
        adType = if (imageSeconds != 0 && (videoSeconds == 0 || totalSeconds - videoSeconds >= number)) 0 else 1
        KTracker.updateModuleExtra(skipButton, "Skip_sec", skipSeconds)
        KTracker.updateModuleExtra(skipButton, "Ad_type", adType)
        KTracker.updateModuleExtra(enterButton, "Ad_type", adType)
        // The label shows the remaining seconds, not the elapsed ones.
        skipText.text = "${number}s"

        // Only when both media exist: at the switch point (3 in the example above) the video fades
        // out over 200 ms, then is hidden and released to reveal the image.
        if (videoSeconds > 0 && isVideoDownloaded && isImageDownloaded && number == (totalSeconds - videoSeconds)) {
            adVideoView.animate()
                .alpha(0f)
                .setDuration(200)
                .setInterpolator(LinearInterpolator())
                .setListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        adVideoView.visibility = View.GONE
                        adVideoView.release()
                    }
                })
        }
    }

    // 倒计时结束回调
    private fun onCountdownFinish() {
        // Routes home only if neither click has already done so.
        if (!actionTaken) {
            openDeeplink(deeplink = homeUrl)
        }
    }

    /**
     * Returns 2 for both media, 1 for video only, 0 for image only and -1 for neither. It queries
     * the service afresh on each call.
     */
    private fun adSetType(): Int {
        val adConfig = adService.getAdConfig(this)
        val isVideoDownloaded = adService.isFileDownloaded(this, adConfig?.videoUrl ?: "")
        val isImageDownloaded = adService.isFileDownloaded(this, adConfig?.staticImageUrl ?: "")
        return if (isVideoDownloaded && isImageDownloaded) {
            2
        } else if (isVideoDownloaded) {
            1
        } else if (isImageDownloaded) {
            0
        } else {
            -1
        }
    }

    // 打开 Deeplink 并结束当前页面
    private fun openDeeplink(resultCode: Int = RESULT_OK, deeplink: String) {
        // Posts the close event, cleans the cache, releases the video, then sets the result and
        // finishes, all before routing to the target with animations off.
        postCloseEvent()
        adService.deleteExpiredCache(this)
        adVideoView.release()
        // Every caller in this class uses the default RESULT_OK, which SplashVideoResultContract
        // maps to true.
        setResult(resultCode)
        finish()
        val request = RouterRequest.create(this, deeplink)
        request.enterAnim = 0
        request.exitAnim = 0
        request.intentFlags = Intent.FLAG_ACTIVITY_NO_ANIMATION
        Cable.get().openExternal(request)
    }

    // 广播关闭事件
    private fun postCloseEvent() {
        // Subscribers to "splash_close_key" receive this event.
        LiveEventBus.get("splash_close_key", CloseEventBean::class.java).post(CloseEventBean())
    }

    // 播放视频广告
    private fun playAdVideo(videoPath: String?, volume: Int?) {
        // Playback failures are routed to onVideoError.
        adVideoView.setVideoPath(videoPath) { exception ->
            onVideoError(exception)
        }
        // 处理静音设置
        if(volume != 1) {
            adVideoView.setVolume(0f, 0f)
        }
    }

    // 视频播放错误处理
    private fun onVideoError(exception: Exception) {
        // Clears the stored config and the cache, then goes home.
        adService.clearAdConfig(context = this)
        adService.deleteExpiredCache(context = this)
        openDeeplink(deeplink = homeUrl)
    }

    // 进入按钮点击
    private fun onEnterClick(adConfig: SplashVideo, v: View) {
        // With no deepLink the click does nothing and actionTaken stays false, so the countdown
        // still routes home.
        val deepLink = adConfig.deepLink ?: return
        // 更新埋点的广告类型
        KTracker.updateModuleExtra(enterButton, "Ad_type", adType)
        // 标记已触发跳转，倒计时结束时不再自动跳转
        actionTaken = true
        // 跳转首页
        Cable.get().openExternal(this, homeUrl)
        // 打开广告跳转 Deeplink 并结束本页
        openDeeplink(deeplink = deepLink)
    }

    // 跳过按钮点击
    private fun onSkipClick(v: View?) {
        // 跳转首页
        actionTaken = true
        // Records the final elapsed seconds and the current ad type before leaving.
        KTracker.updateModuleExtra(skipButton, "Skip_sec", skipSeconds)
        KTracker.updateModuleExtra(skipButton, "Ad_type", adType)
        openDeeplink(deeplink = homeUrl)
    }


    companion object {
        const val TAG = "AdActivity"
        /**
         * Intent extra read in onCreate into pausePlayRecord.
         */
        const val PAUSE_PLAY_RECORD = "pause_play_record"
        /**
         * Key under which initUI stores the AdPlayCacheBean in ConfigKvCache.
         */
        const val PLAY_CACHE_KEY = "play_cache_key"
    }


    /**
     * Launches AdActivity with no input and returns true only for RESULT_OK; any other result code
     * gives false.
     */
    class SplashVideoResultContract : ActivityResultContract<Void, Boolean>() {
        override fun createIntent(context: Context, input: Void?): Intent {
            return Intent(context, AdActivity::class.java)
        }

        override fun parseResult(resultCode: Int, intent: Intent?): Boolean {
            return resultCode == Activity.RESULT_OK
        }
    }
}
