package com.ralvonex.modules.live_streaming.implenmentation.ui.activity

import android.annotation.SuppressLint
import android.graphics.Rect
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.TouchDelegate
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.view.animation.AccelerateInterpolator
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.animation.DecelerateInterpolator
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.afollestad.materialdialogs.MaterialDialog
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyRecyclerView
import com.airbnb.lottie.LottieAnimationView
import com.dravoro.base.business.share_new.ShareHelper
import com.dravoro.base.business.ui.AbsBusinessActivity
import com.dravoro.base.business.util.DeviceUtils
import com.dravoro.base_library.kvdata.cache.KvDataCache
import com.dravoro.base_library.utils.ScreenUtils
import com.dravoro.base_library.utils.StringPlaceholderUtils
import com.dravoro.base_library.views.dialog.DialogBuilder
import com.dravoro.base_platform.async.coroutines.async
import com.dravoro.base_platform.log.LogUtil
import com.dravoro.base_platform.util.DimenUtils
import com.dravoro.cs_share.bean.ShareEntity
import com.dravoro.cs_share.bean.SharePageListener
import com.dravoro.cs_share.bean.SharePageModel
import com.dravoro.cs_share.bean.ShareType
import com.dravoro.eventtrack.ga.GaTracker
import com.dravoro.router.KRouter
import com.dravoro.router.util.RouterParamUtils
import com.dravoro.tracker.external.TrackAgent
import com.dravoro.tracker.external.page.TrackedPage
import com.dravoro.tracker.external.page.TrackedPageParam
import com.dravoro.ui.textview.TextView
import com.dravoro.widget.image.KImageView
import com.dravoro.widget.image.request.ImageRequestOption
import com.ralvonex.R
import com.ralvonex.BuildFlags
import com.ralvonex.modules.live_streaming.external.model.ILiveStreamingApi
import com.ralvonex.modules.live_streaming.external.model.ILiveStreamingApi.QueryIMTokenReuslt
import com.ralvonex.modules.live_streaming.external.model.ILiveStreamingApi.QueryJoinRoomResult
import com.ralvonex.modules.live_streaming.external.model.ILiveStreamingApi.QueryLikeResult
import com.ralvonex.modules.live_streaming.external.model.ILiveStreamingApi.QueryMsgResult
import com.ralvonex.modules.live_streaming.external.model.ILiveStreamingApi.QueryOutRoomResult
import com.ralvonex.modules.live_streaming.external.model.ILiveStreamingApi.QueryStickResult
import com.ralvonex.modules.live_streaming.external.model.ILiveStreamingApi.QueryVoteResult
import com.ralvonex.modules.live_streaming.external.model.LiveStreamingQueryBeanDefine
import com.ralvonex.modules.live_streaming.external.model.LiveStreamingQueryBeanDefine.QueryStickParams.EmotionType
import com.ralvonex.modules.live_streaming.implenmentation.model.AudienceInfo
import com.ralvonex.modules.live_streaming.implenmentation.model.ChatEntity
import com.ralvonex.modules.live_streaming.implenmentation.model.CouponUiModel
import com.ralvonex.modules.live_streaming.implenmentation.model.NoticeMsg
import com.ralvonex.modules.live_streaming.implenmentation.model.ProductListItem
import com.ralvonex.modules.live_streaming.implenmentation.model.ReviewData
import com.ralvonex.modules.live_streaming.implenmentation.model.SpinWheelMsg
import com.ralvonex.modules.live_streaming.implenmentation.model.StickEntity
import com.ralvonex.modules.live_streaming.implenmentation.model.VoteData
import com.ralvonex.modules.live_streaming.implenmentation.ui.widget.WidthConstrainedConstraintLayout
import com.ralvonex.modules.live_streaming.implenmentation.ui.widget.dialog.InputDialog
import com.ralvonex.modules.live_streaming.implenmentation.ui.widget.dialog.LiveStreamingMerchandiseDialogFragment
import com.ralvonex.modules.live_streaming.implenmentation.ui.widget.dialog.SpinWheelFragment
import com.ralvonex.modules.live_streaming.implenmentation.ui.widget.like.FadingEdgeLeftRecyclerView
import com.ralvonex.modules.live_streaming.implenmentation.ui.widget.like.KHeartLayout
import com.ralvonex.modules.live_streaming.implenmentation.ui.widget.like.StickAdapter
import com.ralvonex.modules.live_streaming.implenmentation.ui.widget.notice.NoticeManager
import com.ralvonex.modules.live_streaming.implenmentation.ui.widget.review.EdgeTransparentView
import com.ralvonex.modules.live_streaming.implenmentation.ui.widget.review.FadingEdgeTopRecyclerView
import com.ralvonex.modules.live_streaming.implenmentation.ui.widget.review.ReviewAdapter
import com.ralvonex.modules.live_streaming.implenmentation.util.SpinWheelAnimator
import com.ralvonex.modules.live_streaming.implenmentation.util.TimeFormatter
import com.ralvonex.modules.live_streaming.live.common.util.ImLoginListener
import com.ralvonex.modules.live_streaming.live.common.util.ImLoginManager
import com.ralvonex.modules.live_streaming.live.liveroom.LiveRoomListener
import com.ralvonex.modules.live_streaming.live.liveroom.LivePlayer
import com.ralvonex.utils.StringUtils
import com.ralvonex.utils.checklogin.LoginChecker
import com.nineoldandroids.animation.Animator
import com.nineoldandroids.animation.AnimatorListenerAdapter
import com.nineoldandroids.animation.AnimatorSet
import com.nineoldandroids.animation.ObjectAnimator
import com.tencent.rtmp.ui.TXCloudVideoView
import java.lang.ref.WeakReference
import org.json.JSONObject

@TrackedPage(name = "Live")
class LiveStreamingActivity : AbsBusinessActivity(), StickAdapter.StickInputListener {

    companion object

    @field:TrackedPageParam(customKey = "room", type = TrackAgent.ParamType.CUSTOM_KEY)
    var roomId: Long = 0L

    var productList: List<ProductListItem> = emptyList()
    var couponList: List<CouponUiModel> = emptyList()
    private var inputDialog: InputDialog? = null
    private var deepLinkLiving: String? = null
    private var coverImage: String? = null
    var spinWheelActive: Boolean = false
    private lateinit var reviewReclerAdapter: ReviewAdapter
    private lateinit var mListChat: kotlin.collections.MutableList<ReviewData>
    private lateinit var stickReclerAdapter: StickAdapter
    private lateinit var stickViewManager: LinearLayoutManager

    var noticeVisible = false

    var liveStreamingRoom: LivePlayer? = null
    var currentEnterRoom: kotlin.Boolean = false
    private val mModelService by lazy { ModelServiceLookup() }
    var selectedVoteOptionId: Long = -1

    private var hostName: String = ""

    private var coverImageUrl: String = ""
    private var watchUserNum: String = ""

    private var entrancePath: String = ""

    /**
     * Cancels a running fade-out first, so its end listener cannot hide views after they are
     * restored. The wheel views come back only when a game is active, and the notice only if
     * noticeVisible.
     */
    private fun restoreViews() {
        clearSceenAnimation?.cancel()
        findViewById<ConstraintLayout>(R.id.anchorInfo).visibility = View.VISIBLE
        findViewById<RelativeLayout>(R.id.slideRelativeLayout).visibility = View.VISIBLE
        findViewById<FadingEdgeLeftRecyclerView>(R.id.bottomRecyclerView).visibility = View.VISIBLE
        if (spinWheelActive) {
            findViewById<ImageView>(R.id.wheelIv).visibility = View.VISIBLE
            findViewById<TextView>(R.id.spinWheelStatusTv).visibility = View.VISIBLE
        }
        findViewById<ConstraintLayout>(R.id.noticeCl).visibility = if (noticeVisible) View.VISIBLE else View.GONE
    }

    private fun showExitDialog() {
        DialogBuilder(this).customView(R.layout.dialog_live_streaming_exit_alert, false).positiveButton(getText(R.string._17136).toString()) { alert, _ ->
            alert.dismiss()
            GaTracker.pushEvent("Live Streaming Screen", "Game Exit Confirmation Click", "Stay", roomId.toInt())
        }.negativeButton(getText(R.string._17135).toString()) { alert, _ ->
            exitRoom()
            // super is called directly so the overridden onBackPressed does not open this dialog
            // again.
            super.onBackPressed()
            alert.dismiss()
            GaTracker.pushEvent("Live Streaming Screen", "Game Exit Confirmation Click", "Leave", roomId.toInt())
        }.build().show()
    }

    private var pendingMessage: String? = null
    var noticeManager: NoticeManager? = null

    private var countDownHandler: CountDownHandler? = null
    var epoxyController: EpoxyController? = null
    var packageShakeAnimator: ObjectAnimator? = null
    var clearSceenAnimation: Animation? = null
    private var needReEnterRoom = false
    private var countDownRemaining: Long = 0
    private var dialog: MaterialDialog? = null

    private fun showSpinWheelMessage(message: String) {
        findViewById<android.widget.TextView>(R.id.spinWheelMessageTv).text = message
        countDownHandler?.post {
            animateSpinWheelMessage()
        }
    }

    private var spinWheelAnimatorSet: AnimatorSet? = null

    private fun animateSpinWheelMessage() {
        val spinWheelMessageCl = findViewById<WidthConstrainedConstraintLayout>(R.id.spinWheelMessageCl)

        // Fades in over 600 ms, then after a 3 s hold fades out over 600 ms. The view is made
        // visible at start and gone at the end.
        val spinWheelMessageClShow = ObjectAnimator.ofFloat(spinWheelMessageCl, "alpha", 0f, 1f).apply {
            duration = 600
            interpolator = AccelerateInterpolator()
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationStart(p0: Animator?) {
                    findViewById<WidthConstrainedConstraintLayout>(R.id.spinWheelMessageCl).visibility = View.VISIBLE
                }

            })
        }
        val spinWheelMessageClDiss = ObjectAnimator.ofFloat(spinWheelMessageCl, "alpha", 1f, 0f).apply {
            duration = 600
            startDelay = 3000L
            interpolator = AccelerateInterpolator()
            addListener(object : AnimatorListenerAdapter() {

                override fun onAnimationEnd(p0: Animator?) {
                    findViewById<WidthConstrainedConstraintLayout>(R.id.spinWheelMessageCl).visibility = View.GONE
                }
            })
        }
        spinWheelAnimatorSet = AnimatorSet()
        spinWheelAnimatorSet?.play(spinWheelMessageClShow)?.before(spinWheelMessageClDiss)
        spinWheelAnimatorSet?.start()

    }

    /**
     * Drives the spin-wheel status text from message what=1, whose obj is the remaining seconds as
     * a Long. Only a weak reference to the TextView is held, so queued ticks that outlive the view
     * change nothing and stop rescheduling.
     */
    class CountDownHandler(private val spinWheelStatusTvWeakRef: WeakReference<android.widget.TextView>, var defaultStatusMessage: String) : Handler() {

        private val spinWheelAnimator = SpinWheelAnimator()

        var curCountDownTime: Long = 0

        override fun handleMessage(msg: Message) {
            when (msg.what) {
                1 -> {
                    // A missing or non-Long obj counts as 0 and shows the default status.
                    // handleSpinWheelMsg passes game?.countdown, so a null countdown lands here
                    // too.
                    curCountDownTime = msg.obj as? Long ?: 0
                    // Zero and negative values both end the countdown. A tick sent with 1 shows
                    // "1" and schedules 0, and the 0 tick shows the default status without
                    // scheduling again.
                    if (curCountDownTime <= 0) {
                        // show default status
                        showDefaultStatus()
                    } else {
                        showCountDown(curCountDownTime)
                    }
                }
            }
        }

        private fun showCountDown(countDownTime: Long) {
            // Once the view is gone the chain stops here. No further message is sent, because
            // sendMessageDelayed is only reached inside the let.
            spinWheelStatusTvWeakRef.get()?.let {
                it.background = it.context.getDrawable(R.drawable.bg_live_streaming_gray_tag)
                it.text = TimeFormatter.parseCountDownTime(":", countDownTime)
                // tick again in one second
                val message = obtainMessage(1)
                // curCountDownTime keeps the value that was last shown, not this decremented one.
                // For 120, it stays 120 for the second until the 119 tick arrives.
                message.obj = countDownTime - 1
                sendMessageDelayed(message, 1000)
            }
        }

        private fun showDefaultStatus() {
            spinWheelStatusTvWeakRef.get()?.let {
                it.background = it.context.getDrawable(R.drawable.bg_live_streaming_wheel_try_now)
                it.text = defaultStatusMessage
                spinWheelAnimator.startAnim1(it)
            }
        }

        /**
         * All queued work on this handler is dropped, including runnables posted from the
         * activity, such as the delayed vote dialog dismiss and the spin-wheel message animation.
         */
        fun pause() {
            removeCallbacksAndMessages(null)
        }

        /**
         * Any pending tick is cleared first so two countdown chains never run at once. The tick is
         * sent immediately, so the display refreshes without waiting a second.
         */
        fun resume(countDownTime: Long) {
            removeCallbacksAndMessages(null)
            val message = obtainMessage(1)
            message.obj = countDownTime
            sendMessage(message)
        }

        fun cancelAnim() {
            spinWheelAnimator.cancelAnim()
        }

    }

    private fun showShopCartTip() {
        val tip = AnimationUtils.loadAnimation(this, R.anim.live_streaming_tip_in)
        tip.duration = 1000
        findViewById<android.widget.TextView>(R.id.shopCartTip).startAnimation(tip)
        findViewById<android.widget.TextView>(R.id.shopCartTip).visibility = View.VISIBLE

        // The hide is posted on a fresh main-thread Handler, so it can still fire after the
        // activity is destroyed.
        Handler().postDelayed({
            hideShopCartTip()
        }, 5000)
    }

    private fun hideShopCartTip() {
        val tip = AnimationUtils.loadAnimation(this, R.anim.live_streaming_tip_out)
        tip.duration = 1000
        findViewById<android.widget.TextView>(R.id.shopCartTip).startAnimation(tip)
        tip.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationRepeat(p0: Animation?) {

            }

            override fun onAnimationEnd(p0: Animation?) {
                findViewById<android.widget.TextView>(R.id.shopCartTip).visibility = View.GONE
            }

            override fun onAnimationStart(p0: Animation?) {

            }

        })
    }

    private fun onShopCartClick(view: View) {
        // A copy is never made. The fragment gets the current list or a new empty ArrayList.
        LiveStreamingMerchandiseDialogFragment.newInstance(if (productList.isEmpty()) ArrayList() else productList,
                "Live Streaming Screen", roomId).show(supportFragmentManager, "LiveStreamingMerchandiseDialogFragment")
    }

    internal fun showVoteDialog(voteData: VoteData?, isVoted: Boolean, selectedOptionName: String) {
        voteData?.run {
            val vd = LayoutInflater.from(this@LiveStreamingActivity)
            val v = vd.inflate(R.layout.dialog_live_streaming_vote, null)
            v.findViewById<android.widget.TextView>(R.id.title).text = questionName
            val epoxyRecyclerView: EpoxyRecyclerView = v.findViewById<EpoxyRecyclerView>(R.id.erpv).apply {
                layoutManager = LinearLayoutManager(this@LiveStreamingActivity, RecyclerView.VERTICAL, false)
            }
            val optionListBuilder = OptionListBuilder(voteData, selectedOptionName, this@LiveStreamingActivity, isVoted)
            epoxyRecyclerView.withModels(optionListBuilder)
            v.findViewById<ImageView>(R.id.close).setOnClickListener {
                dialog?.dismiss()
            }
            // Any open vote dialog is dismissed first so that only one is ever shown. Passing null
            // voteData just dismisses it.
            if (dialog != null) {
                dialog?.dismiss()
                dialog = null
            }
            dialog = DialogBuilder(this@LiveStreamingActivity)
                    .customView(v, false)
                    .cornerRadius(8f)
                    .canceledOnTouchOutside(false)
                    .build()
            dialog?.show()

        } ?: run {
            dialog?.dismiss()
        }
    }

    private var clearScreenMode = false
    private fun hideViews() {
        // One shared Animation instance is started on several views, and its end listener hides
        // every panel, including the wheel and notice views even when they were not animated.
        clearSceenAnimation = AnimationUtils.loadAnimation(this@LiveStreamingActivity, R.anim.activity_fade_out)
        clearSceenAnimation?.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationRepeat(p0: Animation?) {
            }

            override fun onAnimationEnd(p0: Animation?) {
                findViewById<ConstraintLayout>(R.id.anchorInfo).visibility = View.GONE
                findViewById<RelativeLayout>(R.id.slideRelativeLayout).visibility = View.GONE
                findViewById<FadingEdgeLeftRecyclerView>(R.id.bottomRecyclerView).visibility = View.GONE
                findViewById<ImageView>(R.id.wheelIv).visibility = View.GONE
                findViewById<TextView>(R.id.spinWheelStatusTv).visibility = View.GONE
                findViewById<WidthConstrainedConstraintLayout>(R.id.spinWheelMessageCl).visibility = View.GONE
                findViewById<ConstraintLayout>(R.id.noticeCl).visibility = View.GONE
            }

            override fun onAnimationStart(p0: Animation?) {
            }
        })
        findViewById<ConstraintLayout>(R.id.anchorInfo).startAnimation(clearSceenAnimation)
        findViewById<RelativeLayout>(R.id.slideRelativeLayout).startAnimation(clearSceenAnimation)
        findViewById<FadingEdgeLeftRecyclerView>(R.id.bottomRecyclerView).startAnimation(clearSceenAnimation)
        if (spinWheelActive) {
            findViewById<ImageView>(R.id.wheelIv).startAnimation(clearSceenAnimation)
            findViewById<TextView>(R.id.spinWheelStatusTv).startAnimation(clearSceenAnimation)
            findViewById<WidthConstrainedConstraintLayout>(R.id.spinWheelMessageCl).startAnimation(clearSceenAnimation)
        }
        // The notice only fades if it is showing. It is hidden at the end either way.
        if (findViewById<ConstraintLayout>(R.id.noticeCl).visibility == View.VISIBLE) {
            findViewById<ConstraintLayout>(R.id.noticeCl).startAnimation(clearSceenAnimation)
        }
    }

    internal fun claimCoupon(coupon: CouponUiModel, index: Int, epoxyController: EpoxyController, couponListId: Long) {
        val roomId = roomId
        invokeClaimCoupon(
            roomId,
            couponListId,
            coupon,
            CouponRedeemCallback(epoxyController, coupon, this),
            CouponClickCallback(coupon, epoxyController, this)
        ) {
            claimCoupon(coupon, index, epoxyController, couponListId)
        }
        GaTracker.pushEvent("Live Streaming Screen", "Promo Code Click", coupon.couponBatchId, roomId.toInt())
    }

    internal fun onNoticeReceived(noticeMsg: NoticeMsg) {
        if (findViewById<ConstraintLayout>(R.id.noticeCl).visibility == View.VISIBLE) {
            // 当前正在显示通知
            noticeManager?.refreshNotice(noticeMsg)
        } else {
            // While the screen is cleared, notices are only stored by the manager, not displayed.
            // A notice with show == false is never displayed.
            if (clearScreenMode) {
                noticeManager?.refreshNoticeWhenScreenCleared(noticeMsg)
            } else {
                if (noticeMsg.show) {
                    noticeManager?.displayNotice(noticeMsg)
                }
            }
        }
    }

    /**
     * currentEnterRoom stops a second enter while one is active. It is set right after the call,
     * not on success, so a repeat call before the callback is also ignored. exitRoomUi clears the
     * flag on error, so refresh can enter again.
     */
    private fun enterRoom(rtmpFlv: String) {
        if (currentEnterRoom) return
        liveStreamingRoom = LivePlayer.sharedInstance(this)
        liveStreamingRoom?.setIMLVBLiveRoomListener(LiveStreamingActivityRoomCallbacks(this))
        liveStreamingRoom?.enterRoom(roomId.toString(), rtmpFlv, findViewById<TXCloudVideoView>(R.id.anchor_video_view), object : LiveRoomListener.EnterRoomListener {
            override fun onSuccess() {
                // Once the room is joined, a custom message of type "2" is sent to the room.
                liveStreamingRoom?.sendRoomCustomMsg("2", "", null)
            }

            override fun onError(errorCode: Int, errorMsg: String?) {
                exitRoomUi()
                LogUtil.w("LiveStreamingActivity", "enterRoom error : $errorMsg")
                setLoadingVisible(false)
                // Error 10015 shows the ended-stream panel without a refresh button. Any other
                // error offers refresh, which restarts from getImToken.
                if (errorCode == 10015) {
                    findViewById<LinearLayout>(R.id.playEndLl).visibility = View.VISIBLE
                    findViewById<Button>(R.id.refresh).visibility = View.GONE
                    findViewById<ConstraintLayout>(R.id.playingWidget).visibility = View.GONE
                } else {
                    findViewById<android.widget.TextView>(R.id.error_tip).visibility = View.VISIBLE
                    findViewById<Button>(R.id.refresh).visibility = View.VISIBLE
                }
            }

        })
        currentEnterRoom = true
    }

    /**
     * Shows the cover image over the video and destroys the shared player. liveStreamingRoom still
     * holds the old reference.
     */
    internal fun exitRoomUi() {
        findViewById<KImageView>(R.id.audience_background).visibility = View.VISIBLE
        currentEnterRoom = false
        LivePlayer.destroySharedInstance()
    }

    internal fun playShopCartShake() {
        // The cart swings ±30° and back, repeated twice, for three 300 ms passes in total.
        val animator = ObjectAnimator.ofFloat(findViewById<ImageView>(R.id.shopCart), "rotation", 0f, 30f, 0f, -30f, 0f).apply {
            interpolator = DecelerateInterpolator()
            repeatCount = 2
            duration = 300
        }
        animator.start()
        packageShakeAnimator = animator
    }

    /**
     * This starts the join chain: IM token, then IM login, then join room, then enter the player
     * room. The loading indicator stays up until a failure branch or a later step hides it.
     */
    private fun getImToken() {
        setLoadingVisible(true)
        async {
            when (val result = await(IMTokenQuery(this@LiveStreamingActivity))) {
                is QueryIMTokenReuslt.Successed -> {
                    LogUtil.d("LiveStreamingActivity", "QueryIMTokenReuslt: Successed! Data-> ${result.imLogin}")
                    // When there is no network after a token success, nothing happens and the
                    // loading indicator stays visible.
                    if (DeviceUtils.isNetworkAvailable(this@LiveStreamingActivity)) {
                        // A missing signature is passed as an empty string and left for the IM
                        // login to reject.
                        loginIm(result.imLogin?.sig ?: "")
                    }
                }
                is QueryIMTokenReuslt.Failed -> {
                    LogUtil.d("LiveStreamingActivity", "QueryIMTokenReuslt: Failed!")
                    setLoadingVisible(false)
                    // Error "10009" is treated like 10015 in enterRoom and shows the ended-stream
                    // panel with no refresh.
                    if (result.errorCode == "10009") {
                        findViewById<LinearLayout>(R.id.playEndLl).visibility = View.VISIBLE
                        findViewById<ConstraintLayout>(R.id.playingWidget).visibility = View.GONE
                        findViewById<Button>(R.id.refresh).visibility = View.GONE
                    } else {
                        findViewById<android.widget.TextView>(R.id.error_tip).visibility = View.VISIBLE
                        findViewById<Button>(R.id.refresh).visibility = View.VISIBLE
                    }
                }
                is QueryIMTokenReuslt.NoLogin -> {
                    LogUtil.d("LiveStreamingActivity", "QueryIMTokenReuslt: NoLogin!")
                    setLoadingVisible(false)

                    // After a successful login the whole chain is retried from the token step.
                    LoginChecker.with(this@LiveStreamingActivity)
                            .isTokenExpire(true)
                            .onLoginSuccess {
                                getImToken()
                            }.startCheck()

                }
            }
        }
    }

    val liveApiService: ILiveStreamingApi
        get() {
            return mModelService
        }

    private fun getOutRoom() {
        async {
            when (val result = await(OutRoomQuery(this@LiveStreamingActivity))) {
                is QueryOutRoomResult.Successed -> {
                    LogUtil.d("LiveStreamingActivity", "QueryOutRoomResult: Successed!")
                }
                is QueryOutRoomResult.Failed -> {
                    LogUtil.d("LiveStreamingActivity", "QueryOutRoomResult: Failed!")
                }
                is QueryOutRoomResult.NoLogin -> {
                    LogUtil.d("LiveStreamingActivity", "QueryOutRoomResult: NoLogin!")
                }
            }
        }
    }

    @SuppressLint("SetTextI18n")
    private fun initView() {
        // room_id is read as an Int and then widened to Long. A missing key gives room 0.
        val productId = RouterParamUtils.intValueOfKey(RouterParamUtils.getPageStartParams(intent), "room_id", 0)
        roomId = productId.toLong()
        // Each default is non-null, so the !! assertions only fail if a value is present but null.
        hostName = RouterParamUtils.stringValueOfKey(RouterParamUtils.getPageStartParams(intent), "host_name", "")!!
        coverImageUrl = RouterParamUtils.stringValueOfKey(RouterParamUtils.getPageStartParams(intent), "cover_image", "")!!
        watchUserNum = RouterParamUtils.stringValueOfKey(RouterParamUtils.getPageStartParams(intent), "watch_live_user_num", "0")!!
        entrancePath = RouterParamUtils.stringValueOfKey(RouterParamUtils.getPageStartParams(intent), "entrance_path", "")!!
        findViewById<EpoxyRecyclerView>(R.id.eprv).apply {
            layoutManager = LinearLayoutManager(this@LiveStreamingActivity, RecyclerView.VERTICAL, false)
        }
        GaTracker.pushScreenName("Live Streaming Screen($roomId)")
        findViewById<android.widget.TextView>(R.id.anchorName).text = hostName
        findViewById<KImageView>(R.id.livingImage).loadLocal(Uri.parse("file:///android_asset/ic_bg_live_streaming_living.gif"))
        findViewById<KImageView>(R.id.audience_background).load(coverImageUrl, ScreenSizeRequest(144, 240))
        // A non-numeric watcher count is shown as 0 until the join result replaces it.
        findViewById<android.widget.TextView>(R.id.watcher).text = StringPlaceholderUtils.getStringByPlaceHolder(this@LiveStreamingActivity, R.string.live_streaming_playing_user_watching, "0", StringUtils.getMicrometerNum(watchUserNum.toLongOrNull() ?: 0))
        showShopCartTip()
        initReviewList()
        initStickList()
        initSpinWheelStatus()

        findViewById<ImageView>(R.id.shopCart).setOnClickListener {
            onShopCartClick(it)
        }

        val share = findViewById<ImageView>(R.id.share)
        TrackAgent.trackModule(share, "ShareBtn").trackExposure().trackClick()
        findViewById<ImageView>(R.id.share).setOnClickListener {
            shareRoom()
            GaTracker.pushEventWithoutLabel("Live Streaming Screen", "Share Button Click", roomId.toInt())
        }

        findViewById<RelativeLayout>(R.id.slideRelativeLayout).visibility = View.VISIBLE
        // Touches go to the clear-screen toggle only while the review panel is INVISIBLE.
        // Otherwise the touch is not consumed.
        findViewById<RelativeLayout>(R.id.slideRelativeLayout).setOnTouchListener { v, event ->
            if (findViewById<EdgeTransparentView>(R.id.slideReview).visibility == View.INVISIBLE) {
                findViewById<View>(R.id.clearScreenView).performClick()
                true
            }
            else false
        }

        findViewById<ImageView>(R.id.close).setOnClickListener {
            onBackPressed()
        }

        findViewById<Button>(R.id.refresh).setOnClickListener {
            findViewById<android.widget.TextView>(R.id.error_tip).visibility = View.GONE
            findViewById<Button>(R.id.refresh).visibility = View.GONE

            getImToken()
        }

        findViewById<android.widget.TextView>(R.id.goLiveList).setOnClickListener {
            onBackPressed()
        }

        findViewById<android.widget.TextView>(R.id.goHomepage).setOnClickListener {
            KRouter.get().openInternal(this, "dravoro-native://consume_platform/home")
        }

        findViewById<View>(R.id.clearScreenView).setOnClickListener {
            if (clearScreenMode) {
                clearScreenMode = false
                restoreViews()
            } else {
                clearScreenMode = true
                hideViews()
            }
        }

        val noticeArrowIv = findViewById<ImageView>(R.id.noticeArrowIv)

        noticeArrowIv.setOnClickListener {
            noticeManager?.startNoticeCollapseAnim(true)
        }

        val noticeCl = findViewById<ConstraintLayout>(R.id.noticeCl)
        val noticeTopCl = findViewById<ConstraintLayout>(R.id.noticeTopCl)

        val noticeIv = findViewById<KImageView>(R.id.noticeIv)
        val noticeTitleTv = findViewById<TextView>(R.id.noticeTitleTv)
        val noticeContentTv = findViewById<TextView>(R.id.noticeContentTv)
        val dummyNoticeContentTv = findViewById<TextView>(R.id.dummyNoticeContentTv)

        noticeManager = NoticeManager(this, noticeCl, noticeTopCl, noticeIv, noticeTitleTv, noticeContentTv, dummyNoticeContentTv, noticeArrowIv) {
            // When the manager reports false, the notice is marked as manually expanded and
            // expanded again.
            if (!it) {
                noticeManager?.let {
                    it.isNoticeManualExpanded = true
                    it.startNoticeExpandAnim()
                }
            }
        }

        // 扩大通知的触摸区域
        noticeCl.post {
            val rect = Rect()
            noticeCl.getHitRect(rect)
            rect.left -= DimenUtils.getDp(10f)
            rect.top -= DimenUtils.getDp(10f)
            rect.right += DimenUtils.getDp(10f)
            rect.bottom += DimenUtils.getDp(10f)
            val touchDelegate = TouchDelegate(rect, noticeCl)
            (noticeCl.parent as? View)?.touchDelegate = touchDelegate
        }

        getImToken()
    }

    private fun initSpinWheelStatus() {
        countDownHandler = CountDownHandler(WeakReference(findViewById<TextView>(R.id.spinWheelStatusTv)), getText(R.string._17128).toString())
    }

    private fun initStickList() {
        stickViewManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        val stickList = listOf(StickEntity(R.drawable.icon_emoji_like, EmotionType.LIKE, "live_show/hearts.json"),
                StickEntity(R.drawable.icon_emoji_happy, EmotionType.HAPPY, "live_show/excited.json"),
                StickEntity(R.drawable.icon_emoji_laughing, EmotionType.LAUGHING, "live_show/happy.json"),
                StickEntity(R.drawable.icon_emoji_omg, EmotionType.OMG, "live_show/omg.json"),
                StickEntity(R.drawable.icon_emoji_good, EmotionType.GOOD, "live_show/like.json"),
                StickEntity(R.drawable.icon_emoji_fire, EmotionType.FIRE, "live_show/fire.json"),
                StickEntity(R.drawable.icon_emoji_ok, EmotionType.OK, "live_show/ok.json")
        )
        stickReclerAdapter = StickAdapter(this, stickList)
        stickReclerAdapter.setOnInputClickListner(this)

        findViewById<FadingEdgeLeftRecyclerView>(R.id.bottomRecyclerView).layoutManager = stickViewManager
        findViewById<FadingEdgeLeftRecyclerView>(R.id.bottomRecyclerView).adapter = stickReclerAdapter

        val layoutParams = RelativeLayout.LayoutParams(findViewById<LottieAnimationView>(R.id.lottie_view).layoutParams)
        // The width is the screen minus 10dp on each side, with height at a 16:9 ratio. Integer
        // division comes first, so a width of 1060 gives 66 × 9 = 594, not 596.
        layoutParams.width = ScreenUtils.getScreenWidth(this) - DimenUtils.getDp(10) * 2
        layoutParams.height = layoutParams.width / 16 * 9
        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE)
        // The top is 40% of the screen height minus 100dp. For a 2000px screen at 3x density, that
        // is 800 − 300 = 500px.
        layoutParams.topMargin = ScreenUtils.getScreenHeight(this) * 40 / 100 - DimenUtils.getDp(100)
        layoutParams.setMarginStart(DimenUtils.getDp(10))
        layoutParams.setMarginEnd(DimenUtils.getDp(10))
        findViewById<LottieAnimationView>(R.id.lottie_view).layoutParams = layoutParams
    }

    private fun invokeJoinRoom() {
        async {
            when (val result = await(JoinRoomQuery(this@LiveStreamingActivity))) {
                is QueryJoinRoomResult.Successed -> {
                    LogUtil.d("LiveStreamingActivity", "QueryJoinRoomResult: Successed! Data-> ${result.joinLiveRoom}")
                    findViewById<KImageView>(R.id.audience_background).load(result.joinLiveRoom?.coverImage, ScreenSizeRequest(144, 240))
                    findViewById<KImageView>(R.id.audience_background_one).load(result.joinLiveRoom?.coverImage, ScreenSizeRequest(144, 240))
                    findViewById<android.widget.TextView>(R.id.anchorName).text = result.joinLiveRoom?.hostName
                    val showWatchLiveUserNum = result.joinLiveRoom?.showWatchLiveUserNum
                    findViewById<android.widget.TextView>(R.id.watcher).text = StringPlaceholderUtils.getStringByPlaceHolder(this@LiveStreamingActivity, R.string.live_streaming_playing_user_watching, "0", if (showWatchLiveUserNum.isNullOrEmpty()) "0" else showWatchLiveUserNum)

                    result.joinLiveRoom?.couponInfo?.let { couponInfo ->
                        couponInfo.couponList?.let { coupons ->
                            couponList = coupons.map { CouponUiModel(it.couponBatchId, it.desc, it.pickStatus, false, false, true) }
                            showCouponList(couponInfo.couponListId)
                        }
                    }

                    result.joinLiveRoom?.productInfo?.productList?.let {
                        productList = it
                        // The cart only shakes when the room actually has products. An absent
                        // product list keeps the previous productList.
                        if (productList.isNotEmpty()) {
                            playShopCartShake()
                        }
                    }

                    deepLinkLiving = result.joinLiveRoom?.deepLinkLiving
                    // Sharing needs the deep link as its share URL, so without one the button is
                    // hidden.
                    findViewById<ImageView>(R.id.share).visibility = if (deepLinkLiving.isNullOrBlank()) View.GONE else View.VISIBLE
                    coverImage = result.joinLiveRoom?.coverImage
                    // A missing stream URL is passed as an empty string, and the player reports
                    // the error through onError.
                    enterRoom(result.joinLiveRoom?.rtmpFlv ?: "")
                }
                is QueryJoinRoomResult.Failed -> {
                    setLoadingVisible(false)
                    LogUtil.d("LiveStreamingActivity", "QueryJoinRoomResult: Failed!")
                    findViewById<android.widget.TextView>(R.id.error_tip).visibility = View.VISIBLE
                    findViewById<Button>(R.id.refresh).visibility = View.VISIBLE
                }
            }
        }
    }

    private fun invokeLike() {
        async {
            when (val result = await(LikeQuery(this@LiveStreamingActivity))) {
                is QueryLikeResult.Successed -> {
                    LogUtil.d("LiveStreamingActivity", "QueryLikeResult: Successed!")
                }
                is QueryLikeResult.Failed -> {
                    LogUtil.d("LiveStreamingActivity", "QueryLikeResult: Failed!")
                }
                is QueryLikeResult.NoLogin -> {
                    LogUtil.d("LiveStreamingActivity", "QueryLikeResult: NoLogin!")
                    LoginChecker.with(this@LiveStreamingActivity)
                            .isTokenExpire(true)
                            .onLoginSuccess {
                                invokeLike()
                            }.startCheck()
                }
            }
        }
    }

    internal fun getVote(voteld: Long, optionId: Long) {
        async {
            when (val result = await(VoteQuery(this@LiveStreamingActivity, voteld, optionId))) {
                is QueryVoteResult.Successed -> {
                    // The dismiss is posted on countDownHandler, so it is lost if a countdown
                    // resume or a spin-wheel message clears that handler within 300 ms.
                    countDownHandler?.postDelayed({
                        dialog?.dismiss()
                    }, 300)
                    LogUtil.d("LiveStreamingActivity", "QueryVoteResult: Successed! ${result.userVote?.isVoted}")
                    // -1 means no option is selected, matching the field's initial value.
                    selectedVoteOptionId = result.userVote?.selectedOptionId ?: -1

                }
                is QueryVoteResult.Failed -> {
                    LogUtil.d("LiveStreamingActivity", "QueryVoteResult: Failed!")
                }
                is QueryVoteResult.NoLogin -> {
                    LogUtil.d("LiveStreamingActivity", "QueryVoteResult: NoLogin!")
                    LoginChecker.with(this@LiveStreamingActivity)
                            .isTokenExpire(true)
                            .onLoginSuccess {
                                getVote(voteld, optionId)
                            }.startCheck()
                }
            }
        }
    }

    private fun playLottie(animationName: String) {
        // An emotion tapped during another animation is not queued. Only the heart effect and the
        // request still run.
        if (!findViewById<LottieAnimationView>(R.id.lottie_view).isAnimating) {
            findViewById<LottieAnimationView>(R.id.lottie_view).setAnimation(animationName)
            findViewById<LottieAnimationView>(R.id.lottie_view).playAnimation()
        }
    }

    private fun invokeMsg(msg: String) {
        // The text is kept until the send succeeds, so showInputDialog can prefill it after a
        // failure or a login prompt. Success clears it to an empty string.
        pendingMessage = msg
        async {
            when (val result = await(MessageQuery(this@LiveStreamingActivity, msg))) {
                is QueryMsgResult.Successed -> {
                    LogUtil.d("LiveStreamingActivity", "QueryMsgResult: Successed!")
                    inputDialog?.clearInputText()
                    pendingMessage = ""
                }
                is QueryMsgResult.Failed -> {
                    LogUtil.d("LiveStreamingActivity", "QueryMsgResult: Failed!")
                }
                is QueryMsgResult.NoLogin -> {
                    LogUtil.d("LiveStreamingActivity", "QueryMsgResult: NoLogin!")
                    // Unlike the other queries, the message is not resent after login. It stays in
                    // pendingMessage for the next dialog.
                    LoginChecker.with(this@LiveStreamingActivity)
                            .isTokenExpire(true)
                            .startCheck()
                }
            }
        }
    }

    /**
     * The coroutine receives reClaim so it can rerun the whole claim, with tracking, when needed.
     */
    private fun invokeClaimCoupon(roomId: Long, couponListId: Long, couponUiModel: CouponUiModel, redeemCallback: (pointsRewarded: Int, errorMsg: String) -> Unit, getPointsCallback: (batchId: String, errorMsg: String) -> Unit, reClaim: () -> Unit) {
        async {
            InvokeRedeemCoroutine(redeemCallback, getPointsCallback, this@LiveStreamingActivity, roomId, couponListId, couponUiModel, reClaim)
        }
    }

    private fun invokeStick(emoticonType: EmotionType) {
        async {
            when (val result = await(QueryStickSendAction(this@LiveStreamingActivity, emoticonType))) {
                is QueryStickResult.Successed -> {
                    LogUtil.d("LiveStreamingActivity", "QueryStickResult: Successed!")
                }
                is QueryStickResult.Failed -> {
                    LogUtil.d("LiveStreamingActivity", "QueryStickResult: Failed!")
                }
            }
        }
    }

    internal fun setStickInputEnabled(enabled: Boolean) {
        stickReclerAdapter.setEnableInput(enabled)
    }

    internal fun addReview(chatEntity: ReviewData) {
        // Consecutive messages with the same msg_stamp are added only once. Only the last entry is
        // compared, so a duplicate of an older message is still added.
        if (mListChat.isEmpty()) {
            mListChat.add(chatEntity)
        } else {
            if (chatEntity.msg_stamp != mListChat.last().msg_stamp) {
                mListChat.add(chatEntity)
            }
        }

        // Trimming is done in blocks so it does not happen on every message. When the list reaches
        // 250, the oldest 50 are dropped, leaving 200.
        if (mListChat.size >= 250) {
            mListChat.subList(0, 50).clear()
        }
        reviewReclerAdapter.notifyDataSetChanged()
        // The list is never empty after the add above, so size - 1 is a valid index.
        findViewById<FadingEdgeTopRecyclerView>(R.id.reviewRecyclerview).scrollToPosition(mListChat.size - 1)
    }

    internal fun removeReview(msgStamp: String) {
        // This iterates over a reversed copy, so removing from mListChat during the loop is
        // allowed. Every entry with the stamp is removed, not just the first one.
        mListChat.reversed().forEach {
            if (it.msg_stamp == msgStamp) {
                mListChat.remove(it)
                reviewReclerAdapter.notifyDataSetChanged()
            }
        }
    }

    internal var micNotAllowed = false
    internal var chatForbidden = false
    internal var micForbiddenText: String? = null
    internal var chatForbiddenText: String? = null
    internal var bothForbiddenText: String? = null

    internal fun updatePermissionMsg() {
        // setStickInputEnabled(true) is called whenever any restriction applies. Both flags
        // together use the combined text instead of either single one.
        if (chatForbidden || micNotAllowed) {
            findViewById<LinearLayout>(R.id.msgNotAllow).visibility = View.VISIBLE
            setStickInputEnabled(true)
            when {
                chatForbidden && micNotAllowed -> {
                    findViewById<android.widget.TextView>(R.id.notificationMsg).text = bothForbiddenText
                }
                chatForbidden -> {
                    findViewById<android.widget.TextView>(R.id.notificationMsg).text = chatForbiddenText
                }
                micNotAllowed -> {
                    findViewById<android.widget.TextView>(R.id.notificationMsg).text = micForbiddenText
                }
            }
        } else {
            findViewById<LinearLayout>(R.id.msgNotAllow).visibility = View.GONE
        }
    }

    private fun layoutMsgNotAllow(bottomMargin: Int) {
        val layoutParams = RelativeLayout.LayoutParams(findViewById<LinearLayout>(R.id.msgNotAllow).layoutParams)
        // The extra bottom offset is applied only while the review panel is visible. Otherwise the
        // copied params keep their previous bottom margin.
        if (findViewById<EdgeTransparentView>(R.id.slideReview).visibility == View.VISIBLE) {
            layoutParams.bottomMargin = bottomMargin + DeviceUtils.dip2px(this, 16f)
        }
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
        findViewById<LinearLayout>(R.id.msgNotAllow).layoutParams = layoutParams
    }

    internal fun setLoadingVisible(visible: Boolean) {
        findViewById<LinearLayout>(R.id.loading).visibility = if (visible) View.VISIBLE else View.GONE
    }

    private fun loginIm(sig: String) {
        val cachedAppId = KvDataCache.getInstance(this).getString("live_show_sdk_app_id")
        // The cached app id from the key-value store wins over the build flag. The flag is only
        // used when the cache entry is null or empty.
        val sdkId = if (cachedAppId.isNullOrEmpty()) BuildFlags.LIVE_SDK_APP_ID.toString() else cachedAppId
        ImLoginManager.getInstance().loginInternal(sig, sdkId, object : ImLoginListener {
            override fun onSuccess(ospMsg: JSONObject?) {
                LogUtil.d("LiveStreamingActivity", "IM login successed!")
                invokeJoinRoom()
            }

            override fun onFailure(code: Int, errMsg: String?) {
                LogUtil.d("LiveStreamingActivity", "IM login failure!")
                findViewById<android.widget.TextView>(R.id.error_tip).visibility = View.VISIBLE
                findViewById<android.widget.Button>(R.id.refresh).visibility = View.VISIBLE
                setLoadingVisible(false)
            }
        })
    }

    private fun shareRoom() {
        val model = SharePageModel()
        model.title = resources.getString(R.string.share_title_activity)
        val activityShareEntity = ShareEntity()
        activityShareEntity.title = resources.getString(R.string.live_steaming_shared_title)
        activityShareEntity.shareInfo = resources.getString(R.string.live_streaming_shared_content)
        activityShareEntity.shareUrl = deepLinkLiving
        activityShareEntity.imageUrl = coverImage ?: ""
        model.shareEntity = activityShareEntity
        model.sharePageListener = object : SharePageListener {
            override fun sharedClickedListener(shareType: ShareType) {
                ShareHelper.getInstance().shareGATracker("Live Streaming Screen", shareType, roomId.toInt())
            }

            override fun shareCancelListener() {
            }
        }
        ShareHelper.getInstance().openShare(this, model)
    }

    internal fun showCouponList(couponListId: Long) {
        findViewById<EpoxyRecyclerView>(R.id.eprv).withModels(CouponListBuilder(this, couponListId))
    }

    private fun showInputDialog() {
        inputDialog = InputDialog(this, R.style.InputDialog, pendingMessage ?: "").apply {
            setOnTextSendListener { msg, _ ->
                LogUtil.d("LiveStreamingActivity", msg)
                // Empty text is not sent. Whitespace-only text is sent.
                if (msg.isEmpty()) {
                    return@setOnTextSendListener
                }
                invokeMsg(msg)
            }
        }
        val dm = windowManager.defaultDisplay
        val params = inputDialog?.window?.attributes

        params?.width = (dm.width)

        inputDialog?.window?.attributes = params
        inputDialog?.setCancelable(true)

        inputDialog?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)
        inputDialog?.show()
    }

    internal fun handleSpinWheelMsg(spinWheelMsg: SpinWheelMsg) {
        val gameType = spinWheelMsg.game?.tracingData?.game_type ?: ""
        // show
        if (spinWheelMsg.type == 0L) {
            // a game without a url is ignored
            if (spinWheelMsg.game != null && !spinWheelMsg.game?.url.isNullOrEmpty()) {
                setSpinWheelVisible(true)
                // Any running chain is cleared before the new countdown starts, so a repeated show
                // message restarts the countdown instead of running two in parallel.
                countDownHandler?.let {
                    it.removeCallbacksAndMessages(null)
                    val message = it.obtainMessage(1)
                    message.obj = spinWheelMsg.game?.countdown
                    it.sendMessage(message)
                }

                findViewById<ImageView>(R.id.wheelIv).tag = spinWheelMsg.game?.url
                findViewById<ImageView>(R.id.wheelIv).setOnClickListener {
                    GaTracker.pushEvent("Live Streaming Screen", "Game Icon Click", gameType, roomId.toInt())
                    SpinWheelFragment.newInstance(spinWheelMsg.game?.url, roomId, gameType).show(supportFragmentManager, null)
                }
                // Tips are not shown while the screen is cleared, because that would bring the
                // hidden message panel back.
                if (spinWheelMsg.game!!.tips.isNotEmpty() && !clearScreenMode) {
                    showSpinWheelMessage(spinWheelMsg.game!!.tips)
                }
                // This sets the text used when the countdown reaches zero. It runs after the first
                // tick is only queued, not handled, so a countdown of 0 or less already shows the
                // new iconTitle.
                countDownHandler?.defaultStatusMessage = spinWheelMsg.game!!.iconTitle
                // spinWheelActive controls the exit confirmation in onBackPressed and whether
                // restoreViews and hideViews include the wheel views.
                spinWheelActive = true
            }
        }
        // close
        else {
            countDownHandler?.removeCallbacksAndMessages(null)
            setSpinWheelVisible(false)
            spinWheelActive = false
        }
    }

    private fun setSpinWheelVisible(visible: Boolean) {
        // While the screen is cleared, the wheel stays hidden even when the game becomes active.
        // restoreViews shows it again later because spinWheelActive is true.
        if (visible && !clearScreenMode) {
            findViewById<ImageView>(R.id.wheelIv).visibility = View.VISIBLE
            findViewById<TextView>(R.id.spinWheelStatusTv).visibility = View.VISIBLE
        } else {
            findViewById<ImageView>(R.id.wheelIv).visibility = View.GONE
            findViewById<TextView>(R.id.spinWheelStatusTv).visibility = View.GONE
        }
    }

    override fun onStickItemClick(position: Int, stickEntity: StickEntity) {
        GaTracker.pushEvent("Live Streaming Screen", "Emoticons Click", position.toString(), roomId.toInt())
        playLottie(stickEntity.emotionAssetName)
        findViewById<KHeartLayout>(R.id.heart_layout).play(stickEntity.drawableResId)
        when (stickEntity.emotionType) {
            // LIKE uses the separate like request. The other emotions go through the stick request
            // with their type.
            LiveStreamingQueryBeanDefine.QueryStickParams.EmotionType.LIKE -> invokeLike()
            LiveStreamingQueryBeanDefine.QueryStickParams.EmotionType.HAPPY,
            LiveStreamingQueryBeanDefine.QueryStickParams.EmotionType.LAUGHING,
            LiveStreamingQueryBeanDefine.QueryStickParams.EmotionType.OMG,
            LiveStreamingQueryBeanDefine.QueryStickParams.EmotionType.GOOD,
            LiveStreamingQueryBeanDefine.QueryStickParams.EmotionType.FIRE,
            LiveStreamingQueryBeanDefine.QueryStickParams.EmotionType.OK -> invokeStick(stickEntity.emotionType)
        }

    }

    private fun initReviewList() {
        mListChat = ArrayList()
        val linearLayoutManager = LinearLayoutManager(this)
        findViewById<FadingEdgeTopRecyclerView>(R.id.reviewRecyclerview).setHasFixedSize(true)
        reviewReclerAdapter = ReviewAdapter(this, mListChat)
        findViewById<FadingEdgeTopRecyclerView>(R.id.reviewRecyclerview).layoutManager = linearLayoutManager
        findViewById<FadingEdgeTopRecyclerView>(R.id.reviewRecyclerview).adapter = reviewReclerAdapter
        // This listener runs on every layout pass, so the restriction banner follows changes in
        // the review list's height. A height of 0 is skipped.
        findViewById<FadingEdgeTopRecyclerView>(R.id.reviewRecyclerview).viewTreeObserver.addOnGlobalLayoutListener {
            if (findViewById<FadingEdgeTopRecyclerView>(R.id.reviewRecyclerview).height > 0) {
                layoutMsgNotAllow(findViewById<FadingEdgeTopRecyclerView>(R.id.reviewRecyclerview).height)
            }
        }
    }

    /**
     * The message is built but not added to the review list.
     */
    fun handleAudienceJoinMsg(userInfo: AudienceInfo) {
        val chatEntity = ChatEntity()
        chatEntity.grpSendName = "通知"
        chatEntity.content = "${if (TextUtils.isEmpty(userInfo.userName)) userInfo.userID else userInfo.userName}加入直播"
        chatEntity.type = 1
    }

    fun handleAudienceQuitMsg(userInfo: AudienceInfo) {
        val chatEntity = ChatEntity()
        chatEntity.grpSendName = "通知"
        chatEntity.content = "${if (TextUtils.isEmpty(userInfo.userName)) userInfo.userID else userInfo.userName}退出直播"
        chatEntity.type = 2
    }

    fun handlePraiseMsg(userInfo: AudienceInfo) {
        val chatEntity = ChatEntity()
        chatEntity.grpSendName = "通知"
        chatEntity.content = "${if (TextUtils.isEmpty(userInfo.userName)) userInfo.userID else userInfo.userName}点了个赞"
        findViewById<KHeartLayout>(R.id.heart_layout).play(R.drawable.icon_emoji_like)
        chatEntity.type = 1
    }

    fun handleTextMsg(userInfo: AudienceInfo, content: String?) {
        val chatEntity = ChatEntity()
        chatEntity.grpSendName = userInfo.userName
        chatEntity.content = content
        chatEntity.type = 0
    }

    override fun onBackPressed() {
        LogUtil.d("LiveStreamingActivity", "onBackPressed")
        // With a game active, leaving needs confirmation. exitRoom runs only when the user chooses
        // to leave.
        if (spinWheelActive) {

            showExitDialog()
            GaTracker.pushEventWithoutLabel("Live Streaming Screen", "Game Exit Confirmation Appear", roomId.toInt())
        } else {
            exitRoom()
            super.onBackPressed()
        }

    }

    /**
     * The server is told about the exit first, then the player exits and logs out from its
     * callbacks. The listener is cleared and the shared instance destroyed immediately, without
     * waiting for those callbacks.
     */
    private fun exitRoom() {
        getOutRoom()
        liveStreamingRoom?.exitRoom(object : LiveRoomListener.ExitRoomListener {
            override fun onSuccess() {
                LogUtil.d("LiveStreamingActivity", "outOfRoom success ")
                liveStreamingRoom?.logout()
            }

            override fun onError(errorCode: Int, errInfo: String) {
                LogUtil.w("LiveStreamingActivity", "outOfRoom error : $errInfo")
                liveStreamingRoom?.logout()
            }
        })
        liveStreamingRoom?.setIMLVBLiveRoomListener(null)
        LivePlayer.destroySharedInstance()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // These flags are set before super.onCreate and setContentView because
        // requestWindowFeature must come before any content is added.
        window.addFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON)
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_live_streaming_audience)
        initView()
    }

    override fun onDestroy() {
        super.onDestroy()
        packageShakeAnimator?.cancel()
        spinWheelAnimatorSet?.cancel()
        clearSceenAnimation?.cancel()
        countDownHandler?.removeCallbacksAndMessages(null)
        countDownHandler?.cancelAnim()
        noticeManager?.clearStatus()
    }

    override fun onInputClick() {
        findViewById<EditText>(R.id.request_focus).requestFocus()
        showInputDialog()
    }

    override fun onPause() {
        super.onPause()
        liveStreamingRoom?.onPause()
        // This is the last shown value, so after a pause the countdown resumes from that number.
        // Time spent paused is not subtracted: 45 at pause shows 45 again on resume.
        countDownRemaining = countDownHandler?.curCountDownTime ?: 0L
        // Only a running countdown is paused. When it has already reached zero, the default-status
        // animation is left to the handler's own state.
        if (countDownRemaining > 0) {
            countDownHandler?.pause()
        }

        // The server is told the viewer switched out. onResume sends the matching switch-in.
        async {
            await(SwitchOutRoomAction(this@LiveStreamingActivity))
        }

        needReEnterRoom = true
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        // This restores the value that onSaveInstanceState stored. onResume runs after restore and
        // uses it to restart the countdown, which matters because a recreated activity has a fresh
        // handler whose curCountDownTime is 0.
        countDownRemaining = savedInstanceState.getLong("key_count_down_time", 0L)
    }

    override fun onResume() {
        super.onResume()
        liveStreamingRoom?.onResume()
        // The value is reset to 0 after use, so a later resume without a new pause does not
        // restart an old countdown.
        if (countDownRemaining > 0) {
            countDownHandler?.resume(countDownRemaining)
            countDownRemaining = 0
        }

        // This is set in onPause, so SwitchInRoomAction only runs on a resume that follows a
        // pause, never on the first resume after onCreate.
        if (needReEnterRoom) {
            needReEnterRoom = false
            async {
                await(SwitchInRoomAction(this@LiveStreamingActivity))
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // The key must match the one read in onRestoreInstanceState.
        outState.putLong("key_count_down_time", countDownHandler?.curCountDownTime ?: 0)
        super.onSaveInstanceState(outState)
    }

    /**
     * Blur strength is fixed at 2000 and the full-size image is loaded. The width and height
     * values are stored on the request.
     */
    private class ScreenSizeRequest(val screenWidth: Int, val screenHeight: Int) : ImageRequestOption() {
        override fun getBlurStrength(): Int = 2000
        override fun isLoadFullSize(): Boolean {
            return true
        }
    }

}
