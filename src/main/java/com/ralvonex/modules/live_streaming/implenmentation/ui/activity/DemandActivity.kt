/*
 * Plays back a recorded live room with the Tencent VOD player and drives the overlay around it:
 * cover, host info, notices, coupons, product cart and sharing. onCreate reads the router start
 * parameters, shows what it already has and calls getVideoInfo, which fetches room data, fills
 * coupon and product state and starts the first URL through startPlayback. Player callbacks in
 * onPlayEvent then update the loading, seek bar and error views and move playIndex through
 * playUrls until the list ends. Playback settings such as rotation, render mode and hardware
 * decoding live in fields and are reapplied on every startPlayback call. Lifecycle methods pause
 * and resume the player and send leave, switch-out and switch-in requests to the model without
 * waiting for them.
 */
package com.ralvonex.modules.live_streaming.implenmentation.ui.activity

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Application
import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.telephony.PhoneStateListener
import android.telephony.TelephonyManager
import android.util.Log
import android.view.View
import android.view.WindowManager
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.animation.DecelerateInterpolator
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.SeekBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyRecyclerView
import com.dravoro.base.business.share_new.GlobalShareService
import com.dravoro.base.business.share_new.ShareOperationListener
import com.dravoro.base.business.ui.AbsBusinessActivity
import com.dravoro.base_library.utils.StringUtils
import com.dravoro.base_library.utils.ToastUtil
import com.dravoro.base_platform.async.coroutines.async
import com.dravoro.base_platform.log.LogUtil
import com.dravoro.base_platform.router.KRouter
import com.dravoro.cs_share.bean.ShareEntity
import com.dravoro.cs_share.bean.SharePageListener
import com.dravoro.cs_share.bean.SharePageModel
import com.dravoro.cs_share.bean.ShareType
import com.dravoro.eventtrack.ga.GaEventTracker
import com.dravoro.router.Cable
import com.dravoro.router.interfaces.KPageRouter
import com.dravoro.router.util.RouterParamUtils
import com.dravoro.string_i18n.manager.resource.getStyleString
import com.dravoro.tracker.external.KTracker
import com.dravoro.tracker.external.page.KTrackerPage
import com.dravoro.tracker.external.page.KTrackerPageObjectId
import com.dravoro.widget.image.KImageView
import com.dravoro.widget.image.request.LoadStrategy
import com.ralvonex.R
import com.ralvonex.modules.live_streaming.external.model.LiveStreamingModel
import com.ralvonex.modules.live_streaming.external.model.LiveStreamingModel.QueryRedeemCouponResult
import com.ralvonex.modules.live_streaming.external.model.LiveStreamingModel.QueryVideoInfoResult
import com.ralvonex.modules.live_streaming.external.model.LiveStreamingQueryBeanDefine.QueryCouponPickParam
import com.ralvonex.modules.live_streaming.implenmentation.model.CouponUiModel
import com.ralvonex.modules.live_streaming.implenmentation.model.ProductListItem
import com.ralvonex.modules.live_streaming.implenmentation.ui.widget.dialog.LiveStreamingMerchandiseDialogFragment
import com.ralvonex.modules.live_streaming.implenmentation.ui.widget.epoxymodel.CouponEpoxyModel
import com.ralvonex.modules.live_streaming.implenmentation.ui.widget.notice.NoticeManager
import com.ralvonex.myApp
import com.ralvonex.utils.checklogin.LoginChecker
import com.nineoldandroids.animation.ObjectAnimator
import com.tencent.rtmp.ITXVodPlayListener
import com.tencent.rtmp.TXVodPlayConfig
import com.tencent.rtmp.TXVodPlayer
import com.tencent.rtmp.ui.TXCloudVideoView
import java.lang.ref.WeakReference

/**
 * Registers the screen with the tracker under this page name; roomId is exported as the tracked
 * object id through its own annotation.
 */
@KTrackerPage(
    name = "Replay"
)
/**
 * Routes the replay deep link to this activity; start parameters arrive in the intent and are read
 * in onCreate through RouterParamUtils.
 */
@KPageRouter(pageUrl = ["dravoro-native://live_show/replay"])
class DemandActivity :
    AbsBusinessActivity(),
    ITXVodPlayListener {

    /**
     * Read from the room_id start parameter, defaulting to 0; it keys every model request (video
     * info, join, leave, switch in and out, coupon redemption) and the GA events, which narrow it
     * with toInt().
     */
    @KTrackerPageObjectId(customKey = "room", type = KTracker.ObjectType.CUSTOM_KEY)
    private var roomId: Long = 0
    /**
     * The list actually played: the caller's URLs when any were passed, otherwise the room's
     * videoList from getVideoInfo; it stays null until that query succeeds, and startPlayback
     * treats null like an empty list.
     */
    private var playUrls: List<String>? = null
    /**
     * Index into playUrls of the current clip; -1 until getVideoInfo sets it to 0, advanced by the
     * end-of-clip branch of onPlayEvent and set back to 0 after the last clip.
     */
    private var playIndex = -1
    /**
     * Toggled between 0 and 1 by onRenderModeClick and stored so startPlayback can reapply it to
     * the player for each new clip.
     */
    private var renderMode = 0
    /**
     * Either 0 or 270, toggled by onRotateClick; like renderMode it is reapplied by startPlayback.
     */
    private var renderRotation = 0
    /**
     * Set from startPlayback's return value and cleared by stopPlayback; togglePlayback and
     * onResume branch on it.
     */
    private var isPlaying = false
    /**
     * True while the user drags the seek bar and for 500 ms after release; progress events are
     * ignored while it is set.
     */
    private var isSeeking = false
    /**
     * User-level pause state, flipped only by onPauseResumeClick and cleared on errors and clip
     * end; onResume resumes the player only when it is false.
     */
    private var isPaused = false

    /**
     * Deep link from the room query; the share button is hidden while it is null or blank.
     */
    private var shareUrl: String? = null
    /**
     * Cover passed by the caller; when it is blank, getVideoInfo loads the server's cover into the
     * blurred background instead.
     */
    private var coverImage = ""
    /**
     * Server-side cover used as the share image; share falls back to an empty string while it is
     * null.
     */
    private var coverImageUrl: String? = null
    /**
     * Start parameters shown in onCreate before room data arrives; getVideoInfo later overwrites
     * the host and watcher text with server values.
     */
    private var hostName = ""
    private var watchedNum = ""
    private var entrancePath = ""

    /**
     * Created in onCreate, asked by onPlayEvent whether the app is in the background, and stopped
     * in onDestroy.
     */
    private var playerStateListener: PlaybackLifecycleListener? = null
    /**
     * Set in onPause so that the next onResume sends one switch-in request to the model and clears
     * the flag.
     */
    private var switchedOut = false

    /** 操作通知的UI界面 */
    private var noticeView: NoticeManager? = null

    /** 上一个页面传入的直播回放地址 */
    private var videoUrlList: List<String> = ArrayList()

    /**
     * The player is built on the first access of player, with this activity as context; later
     * accesses reuse that instance for the activity's lifetime.
     */
    private val playerInstance: Lazy<TXVodPlayer> = lazy {
        TXVodPlayer(this)
    }
    /**
     * A single config object; startPlayback rewrites its progress interval and headers and hands
     * it to the player on each call.
     */
    private val configInstance: Lazy<TXVodPlayConfig> = lazy {
        TXVodPlayConfig()
    }

    /**
     * Products from the room query, passed to the merchandise dialog; empty until getVideoInfo
     * supplies a list.
     */
    private var productList: List<ProductListItem> = emptyList()

    /**
     * Looked up once from the router's service registry under a fixed key; when it is null, every
     * ?. call on it yields null and the result handlers take their empty null branch.
     */
    private val liveStreamingModel: Lazy<LiveStreamingModel?> = lazy {
        KRouter.get().getService(LiveStreamingModel::class.java, "key_live_streaming_model")
    }

    /**
     * Stamped by startPlayback and subtracted when event 2004 arrives, to log the delay since
     * playback began.
     */
    private var playStartTime: Long = 0

    /**
     * The list reference is replaced when coupons load or one is removed, while the CouponUiModel
     * items themselves are mutated in place by the redeem callbacks before a rebuild.
     */
    private var couponList = listOf<CouponUiModel>()

    /**
     * Read by startPlayback and flipped by onHardwareDecodeClick.
     */
    private var hardwareDecodeEnabled = false

    private fun getLiveStreamingModel() = liveStreamingModel.value

    private val playConfig: TXVodPlayConfig
        get() = configInstance.value

    /**
     * Shows the loading view, then queries room info through the async/await helpers. On success
     * it joins the replay room, fills the cover, coupons, products, share button, host and watcher
     * views, picks playUrls and starts clip 0, or shows the play-end panel when neither source has
     * URLs. On failure it hides loading and shows the error tip and refresh button, whose handler
     * calls this method again.
     */
    private fun getVideoInfo() {
        showLoading(true)
        this.async {
            val result = await {
                getLiveStreamingModel()?.queryVideoInfo(roomId)
            }

            when (result) {
                is QueryVideoInfoResult.Success -> {
                    LogUtil.d("DemandActivity", "QueryVideoInfoResult: Successed! Data-> ${result.joinLiveRoom}")
                    // The join request runs in its own async block and is not awaited, so the UI
                    // below fills in without waiting for it and its result is not used.
                    this.async {
                        await {
                            getLiveStreamingModel()?.requestJoinReplayRoom(roomId)
                        }
                    }
                    // Only when the caller passed no cover does the server cover go into the
                    // background, so a cover already shown from the start parameters is kept.
                    if (coverImage.isBlank()) {
                        findViewById<KImageView>(R.id.audience_background).load(result.joinLiveRoom?.coverImage, BlurRequestOptions())
                    }
                    coverImageUrl = result.joinLiveRoom?.coverImage

                    // Maps server coupons to UI models with the three trailing flags set to false,
                    // false, true, then builds the list bound to this couponListId, which later
                    // redeem calls carry.
                    result.joinLiveRoom?.couponInfo?.let { couponInfo ->
                        couponInfo.couponList?.let { couponList ->
                            this@DemandActivity.couponList = couponList.map {
                                CouponUiModel(it.couponBatchId, it.desc, it.pickStatus, false, false, true)
                            }
                            setupCouponList(couponInfo.couponListId)
                        }
                    }
                    result.joinLiveRoom?.productInfo?.let {
                        it.productList?.let { products ->
                            productList = products
                        }
                    }

                    shareUrl = result.joinLiveRoom?.deepLinkVideo
                    findViewById<ImageView>(R.id.share).visibility = if (shareUrl.isNullOrBlank()) View.GONE else View.VISIBLE

                    // The end panel shows only when both the caller's list and the server's list
                    // are empty; otherwise the caller's list is used even if the server also has
                    // videos.
                    if (videoUrlList.isEmpty() && result.joinLiveRoom?.videoList.isNullOrEmpty()) {
                        findViewById<LinearLayout>(R.id.playEndLl).visibility = View.VISIBLE
                        showLoading(false)
                    } else {
                        //  优先使用从上一个页面传入的直播回放地址
                        // 否则使用BackEnd获取的直播回放地址
                        if (videoUrlList.isNotEmpty())
                            playUrls = videoUrlList
                        else if (result.joinLiveRoom?.videoList.isNullOrEmpty().not()) {
                            playUrls = result.joinLiveRoom?.videoList
                        }

                        // Playback starts from the first clip, and isPlaying records whether
                        // startPlayback accepted the URL.
                        playIndex = 0
                        isPlaying = startPlayback(playIndex)
                    }

                    findViewById<TextView>(R.id.anchorName).text = result.joinLiveRoom?.hostName
                    // A null or empty server count is shown as "0".
                    findViewById<TextView>(R.id.watcher).text = StringUtils.getStringByPlaceHolder(this@DemandActivity, R.string.live_streaming_played_user_watched, "0", result.joinLiveRoom?.showWatchedNum.let { if (it.isNullOrEmpty()) "0" else it })

                    // The notice is displayed only when the server marks it with show.
                    result.joinLiveRoom?.notice?.let {
                        if (it.show) {
                            noticeView?.displayNotice(it)
                        }
                    }
                }
                is QueryVideoInfoResult.Failure -> {
                    showLoading(false)
                    findViewById<TextView>(R.id.error_tip).visibility = View.VISIBLE
                    findViewById<Button>(R.id.refresh).visibility = View.VISIBLE
                    LogUtil.d("DemandActivity", "QueryVideoInfoResult: Failed!")
                }
                // A null result comes from a missing model service; nothing is done.
                null -> {}
            }
        }
    }

    /**
     *  Tencent Cloud Video Player
     */
    private val player: TXVodPlayer
        get() = playerInstance.value

    /**
     * Redeems one coupon through the model and routes the outcome to one callback: success gets
     * the pick result and tips, failure the error code and message. On NoLogin it starts a login
     * check marked as token-expired and calls loginSuccessCallBack only after login succeeds,
     * which showCouponPromo uses to retry the same redemption.
     */
    private fun invokeRedeem(
        roomId: Long,
        couponListId: Long,
        coupon: CouponUiModel,
        successCallBack: ((pickResult: Int?, tips: String?) -> Unit)?,
        failedCallBack: ((code: String?, message: String?) -> Unit)?,
        loginSuccessCallBack: (() -> Unit)?
    ) {
        this.async {
            when (val result = await { getLiveStreamingModel()?.queryRedeemCoupon(QueryCouponPickParam(roomId, couponListId, coupon.couponBatchId)) }) {
                is QueryRedeemCouponResult.Success -> {
                    LogUtil.d("DemandActivity", "QueryRedeemCouponResult: Successed!")
                    successCallBack?.invoke(result.pickResult, result.tips)
                }
                is QueryRedeemCouponResult.Failure -> {
                    LogUtil.d("DemandActivity", "QueryRedeemCouponResult: Failed!: ${result.errorCode}  ${result.errorMsg}")
                    failedCallBack?.invoke(result.errorCode, result.errorMsg)
                }
                is QueryRedeemCouponResult.NoLogin -> {
                    LogUtil.d("DemandActivity", "QueryRedeemCouponResult: NoLogin!")
                    LoginChecker.with(this@DemandActivity)
                        .isTokenExpire(true)
                        .onLoginSuccess {
                            loginSuccessCallBack?.invoke()
                        }
                        .startCheck()
                }
                null -> {}
            }
        }
    }

    /**
     * The block runs on each build of the Epoxy controller and creates one model per entry of
     * couponList, keyed by position, so removing a coupon shifts the ids of those after it.
     */
    private fun setupCouponList(couponListId: Long) {
        findViewById<EpoxyRecyclerView>(R.id.eprv).withModels {
            couponList.forEachIndexed { index, couponUiModel ->
                val couponItem = CouponEpoxyModel()
                couponItem.id(index)
                couponItem.content(couponUiModel.desc)
                couponItem.type(couponList[index].pickStatus)
                couponItem.showRedeemSuccessAnim(couponList[index].showRedeemSuccessAnim)
                couponItem.showRedeemFailAnim(couponList[index].showRedeemFailAnim)
                couponItem.couponBatchId(couponList[index].couponBatchId)
                // The click handler reads the current couponList at the captured index when
                // clicked, and only a coupon with pickStatus 0 starts a redemption.
                couponItem.listener {
                    (index to couponList[index]).run {
                        if (second.pickStatus == 0)
                            showCouponPromo(second, first, this@withModels, couponListId)
                    }
                }
                // Drops every coupon with the reported batch id and requests a rebuild, which runs
                // the block above again over the shorter list.
                couponItem.removeModelEvent { couponBatchId ->
                    couponList = couponList.filter { it.couponBatchId != couponBatchId }
                    this@withModels.requestModelBuild()
                }
                add(couponItem)
                // The flag is cleared on the shared UI model object, so it stays cleared in later
                // rebuilds.
                couponUiModel.showEnterAnim = false
            }
        }
    }

    /**
     * Redeems the coupon and turns the outcome into model changes plus a toast. Pick result 1 sets
     * the success animation, replaces the toast with a localized string and shakes the cart 2.5 s
     * later; 2 or 3 set pickStatus to 2 with the fail animation; any other value only shows the
     * server tips. The click is tracked right away, before any result arrives.
     */
    private fun showCouponPromo(coupon: CouponUiModel, index: Int, epoxyController: EpoxyController, couponListId: Long) {
        invokeRedeem(roomId, couponListId, coupon, { pickResult: Int?, tips: String? ->
            var toast = tips

            when (pickResult) {
                1 -> {
                    coupon.showRedeemSuccessAnim = true
                    toast = getStyleString(R.string._5347).toString()
                    postDelayed({ shakeShopCart() }, 2500)
                }
                2, 3 -> {
                    coupon.pickStatus = 2
                    coupon.showRedeemFailAnim = true
                }
            }

            epoxyController.requestModelBuild()

            // When the tips are null or empty and pick result 1 did not replace them, no toast is
            // shown.
            if (toast!=null && toast.isNotEmpty()) {
                ToastUtil.showToast(this@DemandActivity, toast)
            }
        }, { pickResult: String?, message: String? ->
            when (pickResult) {
                "50005", "50006", "50007", "50009", "50010", "50011", "50012", "50013", "50014", "50015" -> {
                    // Failure codes in the listed set mark the coupon the same way as pick results
                    // 2 and 3; every failure toasts the server message.
                    coupon.pickStatus = 2
                    coupon.showRedeemFailAnim = true
                    epoxyController.requestModelBuild()
                }
            }

            ToastUtil.showToast(this@DemandActivity, message)
        }) {
            // After a successful login the whole method runs again with the same arguments, which
            // also tracks a second click event.
            showCouponPromo(coupon, index, epoxyController, couponListId)
        }
        GaEventTracker.pushEvent("Replay Screen", "Promo Code Click", coupon.couponBatchId, roomId.toInt())
    }

    /**
     * Rotates the cart icon from 0 to 30 to -30 degrees and back over 300 ms; repeatCount 2 makes
     * three runs in all, each slowing toward its end.
     */
    fun shakeShopCart() {
        val animator = ObjectAnimator.ofFloat(findViewById<ImageView>(R.id.shopCart), View.ROTATION.name, *floatArrayOf(0f, 30f, 0f, -30f, 0f))
        animator.interpolator = DecelerateInterpolator()
        animator.repeatCount = 2
        animator.duration = 300
        animator.start()
    }

    private fun onNoticeArrowClick(view: View) {
        noticeView?.startNoticeCollapseAnim(true)
    }

    /**
     * Flips isPaused and pauses or resumes the player; the icon shows the stop drawable while
     * paused and the start drawable while playing, the same pairing onPlayEvent uses.
     */
    private fun onPauseResumeClick(view: View) {
        if (!isPaused) {
            isPaused = !isPaused
            player.pause()
            findViewById<ImageView>(R.id.pauseOrResume).setImageDrawable(getDrawable(R.drawable.ic_live_streaming_player_stop))
        } else {
            isPaused = !isPaused
            player.resume()
            findViewById<ImageView>(R.id.pauseOrResume).setImageDrawable(getDrawable(R.drawable.ic_live_streaming_player_start))
        }
    }

    private fun onBackClick(view: View?) {
        onBackPressed()
    }

    private fun onPlayButtonClick(view: View?) {
        togglePlayback()
    }

    private fun onHomepageClick(view: View) {
        Cable.get().openInternal(this, "dravoro-native://consume_platform/home")
    }

    /**
     * Alternates between 0 and 270 degrees; the stored value carries over to later clips because
     * startPlayback reapplies it.
     */
    private fun onRotateClick(view: View) {
        val rotation = if (renderRotation == 0) 270 else 0
        player.setRenderRotation(rotation)
        renderRotation = rotation
    }

    /**
     * Alternates the render mode between 0 and 1 and stores it for the next startPlayback.
     */
    private fun onRenderModeClick(view: View) {
        val mode = if (renderMode == 0) 1 else 0
        player.setRenderMode(mode)
        renderMode = mode
    }

    private fun onHardwareDecodeClick(view: View) {
        // The flag is flipped before stopping, so startPlayback picks up the new decoding setting.
        hardwareDecodeEnabled = !hardwareDecodeEnabled
        if (hardwareDecodeEnabled) {
            ToastUtil.showToast(this, "已开启硬件解码加速，切换会重启播放流程!")
        } else {
            ToastUtil.showToast(this, "已关闭硬件解码加速，切换会重启播放流程!")
        }
        // Playback restarts from the first URL on every switch; when decoding is switched on, the
        // flag then reflects whether that restart succeeded.
        stopPlayback()
        if (hardwareDecodeEnabled) {
            hardwareDecodeEnabled = startPlayback(0)
            isPlaying = hardwareDecodeEnabled
        } else {
            isPlaying = startPlayback(0)
        }
    }

    private fun onCloseClick(view: View) {
        onBackPressed()
    }

    /**
     * The dialog receives the current product list, or a new empty list when none has loaded.
     */
    private fun onShopCartClick(view: View) {
        val tag = "LiveStreamingMerchandiseDialogFragment"
        val fragmentManager = supportFragmentManager
        LiveStreamingMerchandiseDialogFragment.newInstance(
            if (this.productList.isEmpty()) arrayListOf() else this.productList, "Replay Screen", roomId
        ).show(fragmentManager, tag)
    }

    private fun onShareClick(view: View) {
        share()
        GaEventTracker.pushEventWithoutLabel("Replay Screen", "Share Button Click", roomId.toInt())
    }

    /**
     * Retries the room query and hides the error views at once; getVideoInfo shows them again if
     * the query fails.
     */
    private fun onRefreshClick(view: View) {
        getVideoInfo()
        findViewById<TextView>(R.id.error_tip).visibility = View.GONE
        findViewById<Button>(R.id.refresh).visibility = View.GONE
    }

    /**
     * When stopped, playback starts the current playIndex from the beginning, because stopPlayback
     * fully stops the player instead of pausing it.
     */
    private fun togglePlayback() {
        if (isPlaying) {
            stopPlayback()
        } else {
            isPlaying = startPlayback(playIndex)
        }
    }

    /**
     * Sends the leave request without awaiting it, then stops playback before the normal back
     * handling runs.
     */
    override fun onBackPressed() {
        this.async {
            await {
                getLiveStreamingModel()?.requestLeaveReplayRoom(roomId)
            }
        }
        stopPlayback()
        super.onBackPressed()
    }

    /**
     * Builds the share sheet from string resources plus shareUrl and the server cover; only item
     * clicks are tracked, and a cancel does nothing.
     */
    private fun share() {
        val sharePageModel = SharePageModel()
        sharePageModel.title = resources.getString(R.string.share_title_activity)
        val shareEntity = ShareEntity()
        shareEntity.title = resources.getString(R.string.live_steaming_shared_title)
        shareEntity.shareInfo = resources.getString(R.string.live_streaming_shared_content)
        shareEntity.shareUrl = shareUrl
        shareEntity.imageUrl = coverImageUrl ?: ""
        sharePageModel.shareEntity = shareEntity
        val sharePageListener = object : ShareOperationListener {
            override fun shareItemClicked(shareType: ShareType) {
                GlobalShareService.instance.shareGATracker("Replay Screen", shareType, roomId.toInt())
            }

            override fun shareCanceled() {

            }
        }
        GlobalShareService.instance.openShare(this, sharePageModel, sharePageListener)
    }

    @SuppressLint("SetTextI18n")
    override fun onCreate(savedInstanceState: Bundle?) {
        // Keeps the screen on, inflates the layout and gives the coupon list a vertical layout
        // manager before any coupon models can be built.
        super.onCreate(savedInstanceState)
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        setContentView(R.layout.activity_live_streaming_demand)
        findViewById<EpoxyRecyclerView>(R.id.eprv).layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)

        // room_id is read as an int and widened to Long; a missing key gives 0.
        roomId = RouterParamUtils.intValueOfKey(RouterParamUtils.getPageStartParams(intent), "room_id", 0).toLong()
        coverImage = RouterParamUtils.stringValueOfKey(RouterParamUtils.getPageStartParams(intent), "cover_image", "")!!
        hostName = RouterParamUtils.stringValueOfKey(RouterParamUtils.getPageStartParams(intent), "host_name", "")!!
        watchedNum = RouterParamUtils.stringValueOfKey(RouterParamUtils.getPageStartParams(intent), "watched_num", "0")!!
        entrancePath = RouterParamUtils.stringValueOfKey(RouterParamUtils.getPageStartParams(intent), "entrance_path", "")!!
        // The list is accepted only when it is a List whose first element is a String, with later
        // elements unchecked; anything else becomes an empty list, so the server's list is used.
        val videoUrls = RouterParamUtils.getPageStartParams(intent).get("video_url_list")
        videoUrlList = if (videoUrls is List<*> && videoUrls.firstOrNull() is String) {
            videoUrls as List<String>
        } else {
            ArrayList()
        }

        //  录像GA追踪id：代号 + 房间ID
        GaEventTracker.pushScreenName("Replay Screen($roomId)")


        findViewById<TXCloudVideoView>(R.id.videoView).showLog(false)


        // The caller's cover and host details show at once while getVideoInfo runs, and the query
        // later replaces the host and watcher text.
        findViewById<KImageView>(R.id.audience_background).load(coverImage, BlurRequestOptions())
        findViewById<KImageView>(R.id.livingImage).loadLocal(Uri.parse("file:///android_asset/ic_bg_live_streaming_living.gif"))
        getVideoInfo()
        findViewById<TextView>(R.id.anchorName).text = hostName
        findViewById<TextView>(R.id.watcher).text = StringUtils.getStringByPlaceHolder(this, R.string.live_streaming_played_user_watched, "0", watchedNum)
        showShopCartTip()

        // The listener must be started here and stopped in onDestroy so that its telephony and
        // application lifecycle registrations are undone.
        playerStateListener = PlaybackLifecycleListener(this, player)
        playerStateListener?.startListen()

        // 开始/暂停播放
        findViewById<Button>(R.id.btnPlay).setOnClickListener(::onPlayButtonClick)

        findViewById<TextView>(R.id.goLiveList).setOnClickListener(::onBackClick)

        findViewById<TextView>(R.id.goHomepage).setOnClickListener(::onHomepageClick)

        // 暂停/继续
        findViewById<ImageView>(R.id.pauseOrResume).setOnClickListener(::onPauseResumeClick)

        // 画面方向
        findViewById<Button>(R.id.btnOrientation).setOnClickListener(::onRotateClick)

        // 渲染模式
        findViewById<Button>(R.id.btnRenderMode).setOnClickListener(::onRenderModeClick)

        // 硬件解码
        findViewById<Button>(R.id.btnHWDecode).setOnClickListener(::onHardwareDecodeClick)

        // 购物车
        findViewById<ImageView>(R.id.shopCart).setOnClickListener(::onShopCartClick)

        // 分享
        KTracker.trackModule(findViewById<ImageView>(R.id.share), "ShareBtn").trackExposure().trackClick()
        findViewById<ImageView>(R.id.share).setOnClickListener(::onShareClick)

        // 关闭
        findViewById<ImageView>(R.id.close).setOnClickListener(::onCloseClick)

        // 刷新
        findViewById<Button>(R.id.refresh).setOnClickListener(::onRefreshClick)

        // noticeArrowIv 点击箭头
        findViewById<ImageView>(R.id.noticeArrowIv).setOnClickListener(::onNoticeArrowClick)
        // When the notice manager reports that the notice is not showing, it is told to expand
        // again; the arrow click collapses it.
        noticeView = NoticeManager(this,
            findViewById(R.id.noticeCl),
            findViewById(R.id.noticeTopCl),
            findViewById(R.id.noticeIv),
            findViewById(R.id.noticeTitleTv),
            findViewById(R.id.noticeContentTv),
            findViewById(R.id.dummyNoticeContentTv),
            findViewById(R.id.noticeArrowIv),
            { isShowing: Boolean ->
                if (!isShowing) {
                    noticeView?.startNoticeExpandAnim()
                }
            }
        )

        // Seek bar units are milliseconds, matching the progress values onPlayEvent writes into
        // it.
        findViewById<SeekBar>(R.id.seekbar).setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                // 更新进度条时间显示
                val time = progress / 1000
                findViewById<TextView>(R.id.playStart).text = String.format("%02d:%02d", time / 60, time % 60)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {
                isSeeking = true
            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
                // The player seeks in seconds as a float, so progress 125400 seeks to 125.4.
                player.seek(seekBar.progress / 1000.0f)
                // isSeeking stays true for 500 ms after release, so progress events arriving in
                // that window are ignored.
                val handler = Handler()
                handler.postDelayed({
                    isSeeking = false
                }, 500)
            }
        })
    }

    /**
     * Stops the player, tears down the video view and the notice state, and removes the telephony
     * and lifecycle registrations.
     */
    override fun onDestroy() {
        super.onDestroy()
        player.stopPlay(true)
        findViewById<TXCloudVideoView>(R.id.videoView).onDestroy()
        Log.d("DemandActivity", "vrender onDestroy")
        noticeView?.clearStatus()
        playerStateListener?.stopListen()
    }

    /**
     * Only logs player statistics; nothing in the UI reads them.
     */
    override fun onNetStatus(player: TXVodPlayer, status: Bundle) {
        LogUtil.d("DemandActivity", "Current status, CPU:" + status.getString("CPU_USAGE") +
                ", RES:" + status.getInt("VIDEO_WIDTH") + " * " + status.getInt("VIDEO_HEIGHT") +
                ", SPD:" + status.getInt("NET_SPEED") + " Kbps" +
                ", FPS:" + status.getInt("VIDEO_FPS") +
                "ARA:" + status.getInt("AUDIO_BITRATE") + " Kbps" +
                ", VRA:" + status.getInt("VIDEO_BITRATE") + " Kbps" + ", "
        )
    }

    /**
     * Pauses the player without touching isPaused, so onResume can tell a lifecycle pause from a
     * user pause; switchedOut records that a switch-in request is owed.
     */
    override fun onPause() {
        Log.d("DemandActivity", "onPause()")
        super.onPause()
        player.pause()

        this.async {
            await {
                getLiveStreamingModel()?.requestSwitchOutRoom(roomId)
            }
        }
        switchedOut = true
    }

    /**
     * 设置播放地址进行播放
     *
     * @param playIndex
     */
    private fun startPlayback(playIndex: Int): Boolean {
        // Returns false without touching the player when playUrls is null or the index is past its
        // end. Otherwise it re-registers this activity as listener, which stopPlayback clears, and
        // reapplies the view, rate, hardware decoding, rotation and render mode, so settings
        // changed while stopped take effect on the next clip.
        if (playIndex >= playUrls?.size ?: 0 || playUrls == null) {
            return false
        }
        val url = playUrls!![playIndex]

        player.setPlayerView(findViewById<TXCloudVideoView>(R.id.videoView))
        player.setVodListener(this)
        player.setRate(1.0f)
        player.enableHardwareDecode(hardwareDecodeEnabled)
        player.setRenderRotation(renderRotation)
        player.setRenderMode(renderMode)
        // The progress interval set here paces the progress events that move the seek bar in
        // onPlayEvent.
        playConfig.setProgressInterval(200)

        // The config's headers are replaced with an empty map on every call.
        val headers = HashMap<String, String>()
        playConfig.headers = headers
        player.setConfig(playConfig)
        player.setAutoPlay(true)
        val result = player.startPlay(url)
        // A non-zero return from startPlay makes this method return false, which callers store in
        // isPlaying.
        if (result != 0) {
            return false
        }
        LogUtil.d("DemandActivity", "timetrack start play")
        // Loading stays visible until onPlayEvent receives 2003, 2004, 2013 or 2014, or playback
        // stops.
        showLoading(true)
        playStartTime = System.currentTimeMillis()
        return true
    }

    /**
     * Events 2013 and 2014 first hide loading and the cover; the when then handles one case, and
     * at the end any negative code is toasted. Event 2011 returns early and skips that final
     * check.
     */
    override fun onPlayEvent(player: TXVodPlayer, event: Int, param: Bundle) {
        LogUtil.d("DemandActivity", "receive event: " + event + ", " + param.getString("EVT_MSG"))
        if (event == 2013 || event == 2014) {
            showLoading(false)
            findViewById<KImageView>(R.id.audience_background).visibility = View.GONE
        }
        when (event) {
            -2305 -> {
                // This code stops playback and shows the error views and stop icon, but leaves
                // isPaused and the seek bar as they were, unlike -2303 and -2301 below.
                stopPlayback()
                findViewById<TextView>(R.id.error_tip).visibility = View.VISIBLE
                findViewById<Button>(R.id.refresh).visibility = View.VISIBLE
                findViewById<ImageView>(R.id.pauseOrResume).setImageDrawable(getDrawable(R.drawable.ic_live_streaming_player_stop))
            }
            -2303, -2301 -> {
                // These two codes reset the whole player UI to its starting state, bring back the
                // cover and offer refresh.
                stopPlayback()
                isPlaying = false
                isPaused = false
                findViewById<TextView>(R.id.playStart).text = "00:00:00"
                val seekbar = findViewById<SeekBar>(R.id.seekbar)
                seekbar.progress = 0
                seekbar.max = 0
                findViewById<TextView>(R.id.error_tip).visibility = View.VISIBLE
                findViewById<Button>(R.id.refresh).visibility = View.VISIBLE
                findViewById<KImageView>(R.id.audience_background).visibility = View.VISIBLE
            }
            2009 -> {
                LogUtil.d("DemandActivity", "size " + param.getInt("EVT_PARAM1") + " x " + param.getInt("EVT_PARAM2"))
            }
            2103 -> showLoading(true)
            2011 -> return
            2012 -> {
                // The payload bytes are decoded as UTF-8 and toasted; a missing or empty payload
                // gives empty toast text.
                val byteArray = param.getByteArray("EVT_GET_MSG")
                val message = if (byteArray != null && byteArray.isNotEmpty()) {
                    try {
                        String(byteArray, Charsets.UTF_8)
                    } catch (e: Exception) {
                        e.printStackTrace()
                        ""
                    }
                } else {
                    ""
                }
                ToastUtil.showToast(this, message)
            }
            2003 -> {
                showLoading(false)
                // When the listener's count says the app is in the background, the player is
                // paused again at once.
                if (playerStateListener?.isInBackground() == true) {
                    this.player.pause()
                }
            }
            2004 -> {
                showLoading(false)
                if (playerStateListener?.isInBackground() == true) {
                    this.player.pause()
                }
                findViewById<ImageView>(R.id.pauseOrResume).setImageDrawable(getDrawable(R.drawable.ic_live_streaming_player_start))
                LogUtil.d("DemandActivity", "PlayFirstRender,cost= " + (System.currentTimeMillis() - playStartTime))
            }
            2005 -> {
                // Progress updates are dropped while the user is seeking, so the bar follows the
                // thumb.
                if (isSeeking) return
                // All three values are milliseconds; for example progress 65000 and duration
                // 3600000 show 01:05 and 60:00, and seekbar.max becomes 3600000.
                val progress = param.getInt("EVT_PLAY_PROGRESS_MS")
                val duration = param.getInt("EVT_PLAY_DURATION_MS")
                val playable = param.getInt("EVT_PLAYABLE_DURATION_MS")
                val seekbar = findViewById<SeekBar>(R.id.seekbar)
                seekbar.progress = progress
                seekbar.secondaryProgress = playable
                var time = progress / 1000
                findViewById<TextView>(R.id.playStart).text = String.format("%02d:%02d", time / 60, time % 60)
                time = duration / 1000
                findViewById<TextView>(R.id.duration).text = String.format("%02d:%02d", time / 60, time % 60)
                seekbar.max = duration
                LogUtil.d("DemandActivity", "PLAY_EVT_PLAY_PROGRESS : $progress" + "     " + duration + "     " + playable)
            }
            // Resets the UI and then moves to the next URL while one remains; with three URLs,
            // indices 0 and 1 advance and index 2 shows the end panel.
            2006 -> {
                stopPlayback()
                isPlaying = false
                isPaused = false
                findViewById<TextView>(R.id.playStart).text = "00:00:00"
                val seekbar = findViewById<SeekBar>(R.id.seekbar)
                seekbar.progress = 0
                seekbar.max = 0
                findViewById<KImageView>(R.id.audience_background).visibility = View.VISIBLE
                // 还有下一条则继续播放，否则显示结束
                if (playIndex + 1 < playUrls?.size ?: 0) {
                    isPlaying = startPlayback(++playIndex)
                } else {
                    // After the last clip playIndex goes back to 0, or stays -1, so a later
                    // togglePlayback starts from the first clip.
                    playIndex = if (playIndex > -1) 0 else -1
                    findViewById<ImageView>(R.id.pauseOrResume).setImageDrawable(getDrawable(R.drawable.ic_live_streaming_player_stop))
                    findViewById<LinearLayout>(R.id.playEndLl).visibility = View.VISIBLE
                    findViewById<ConstraintLayout>(R.id.playingWidget).visibility = View.GONE
                }
            }
            2007 -> showLoading(true)
        }
        // Any negative code, including those handled above, is also toasted with its message.
        if (event < 0) {
            ToastUtil.showToast(this, param.getString("EVT_MSG"))
        }
    }

    /**
     * Detaches the listener before stopping so no further events reach onPlayEvent until
     * startPlayback attaches it again; the button text and loading view are reset on every stop.
     */
    private fun stopPlayback() {
        findViewById<Button>(R.id.btnPlay).text = "暂停"
        showLoading(false)
        // 将 player 内部的状态回调置空
        player.setVodListener(null)
        player.stopPlay(true)
        isPlaying = false
    }

    /**
     * 显示或隐藏loading
     *
     * @param show
     */
    private fun showLoading(show: Boolean) {
        val loading = findViewById<LinearLayout>(R.id.loading)
        loading.visibility = if (show) View.VISIBLE else View.GONE
    }

    override fun onResume() {
        super.onResume()
        Log.d("DemandActivity", "onResume")
        // The player is resumed when playback is active and not paused by the user.
        if (isPlaying && !isPaused) {
            player.resume()
        }

        // The switch-in request is sent only after an onPause has set switchedOut, and once per
        // pause.
        if (switchedOut) {
            switchedOut = false
            this.async {
                await {
                    getLiveStreamingModel()?.requestSwitchInRoom(roomId)
                }
            }
        }
    }

    /**
     * Fades the cart tip in over 1 s, then schedules the fade-out 5 s later on the thread that
     * called this method.
     */
    private fun showShopCartTip() {
        val animation = AnimationUtils.loadAnimation(this, R.anim.live_streaming_tip_in)
        animation.duration = 1000
        findViewById<TextView>(R.id.shopCartTip).startAnimation(animation)
        findViewById<TextView>(R.id.shopCartTip).visibility = View.VISIBLE
        val activity = this
        Handler().postDelayed({ activity.hideShopCartTip(activity) }, 5000)
    }

    /**
     * The tip is set to GONE only when the out-animation ends, so it stays visible while fading.
     */
    private fun hideShopCartTip(activity: DemandActivity) {
        val animation = AnimationUtils.loadAnimation(activity, R.anim.live_streaming_tip_out)
        animation.duration = 1000
        activity.findViewById<TextView>(R.id.shopCartTip).startAnimation(animation)
        animation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationEnd(animation: Animation) {
                activity.findViewById<TextView>(R.id.shopCartTip).visibility = View.GONE
            }

            override fun onAnimationRepeat(animation: Animation) {
            }

            override fun onAnimationStart(animation: Animation) {
            }
        })
    }

    /**
     * Pauses the player again on stop and, like onPause, leaves isPaused unchanged.
     */
    override fun onStop() {
        super.onStop()
        Log.d("DemandActivity", "onStop()")
        player.pause()
    }

    /**
     * Pauses the player during phone calls and tracks application foreground state by counting
     * activity resumes minus stops across every activity in the application. Call handling reads
     * the player through the weak reference and skips it when that reference is cleared.
     */
    class PlaybackLifecycleListener(val context: Context, val player: TXVodPlayer) : PhoneStateListener(), Application.ActivityLifecycleCallbacks {
        /**
         * Starts at 0 at registration; each activity resume adds one and each stop subtracts one.
         */
        private var resumedCount = 0

        var mPlayer: WeakReference<TXVodPlayer>

        init {
            mPlayer = WeakReference(player)
        }

        /**
         * True only when more stops than resumes have been counted since registration.
         */
        fun isInBackground() = resumedCount < 0

        override fun onActivityCreated(activity: Activity, bundle: Bundle?) {

        }

        override fun onActivityPaused(activity: Activity) {
        }

        override fun onActivityResumed(activity: Activity) {
            resumedCount++
            Log.d("DemandActivity", "onActivityResumed$resumedCount")
        }

        override fun onActivityStarted(activity: Activity) {
        }

        override fun onActivityStopped(activity: Activity) {
            resumedCount--
            Log.d("DemandActivity", "onActivityStopped$resumedCount")
        }

        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
        }

        override fun onActivityDestroyed(activity: Activity) {
        }

        /**
         * Idle resumes the player unless the count shows the app in the background; ringing and
         * off-hook both pause it.
         */
        override fun onCallStateChanged(state: Int, incomingNumber: String?) {
            super.onCallStateChanged(state, incomingNumber)
            val player = mPlayer.get()
            when (state) {
                TelephonyManager.CALL_STATE_IDLE -> {
                    Log.d("DemandActivity", "CALL_STATE_IDLE")
                    player?.let {
                        if (resumedCount >= 0) {
                            it.resume()
                        }
                    }
                }

                TelephonyManager.CALL_STATE_RINGING -> {
                    Log.d("DemandActivity", "CALL_STATE_RINGING")
                    player?.pause()
                }

                TelephonyManager.CALL_STATE_OFFHOOK -> {
                    Log.d("DemandActivity", "CALL_STATE_OFFHOOK")
                    player?.pause()
                }
            }
        }

        /**
         * Registers for call-state changes and for lifecycle callbacks of every activity in the
         * application; a SecurityException from listen is logged and the lifecycle registration
         * still happens.
         */
        fun startListen() {
            val tm: TelephonyManager = context.applicationContext.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
            // Without READ_PHONE_STATE (Android 12 and later) the call state cannot be listened to.
            try {
                tm.listen(this, LISTEN_CALL_STATE)
            } catch (e: SecurityException) {
                LogUtil.w("DemandActivity", e)
            }
            myApp.getApplication().registerActivityLifecycleCallbacks(this)
        }

        /**
         * Undoes both registrations made by startListen.
         */
        fun stopListen() {
            val tm: TelephonyManager = context.applicationContext.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
            tm.listen(this, LISTEN_NONE)
            myApp.getApplication().unregisterActivityLifecycleCallbacks(this)
        }
    }

    companion object {
        const val REQUEST_CODE_PLAY_URL = 1
    }

    /**
     * Image load strategy shared by both cover loads into the background view; it declines
     * full-size loading and overrides the blur strength and thumbnail multiplier.
     */
    private class BlurRequestOptions : LoadStrategy() {
        override fun isLoadFullSize(): Boolean = false

        override val blurStrength: Int get() {
            return 2000
        }

        override val thumbnailSizeMultiplier: Float get() {
            return 0.0F
        }
    }
}
