/*
 * Runs the viewer's live-stream screen. Startup is a chain of steps: get an IM token, log into IM,
 * join the room through the API, then enter the player room with the returned stream URL.
 * LiveStreamingActivityRoomCallbacks receives player events and JSON commands and applies them to
 * the activity's views. It also changes public activity state such as couponList, productList,
 * selectedVoteOptionId, the ban flags and spinWheelActive. Each API request is a small function
 * object handed to async/await, and its result is matched against a sealed result type; a null
 * result, when no model service is registered, falls through to an empty branch. Pause and resume
 * send switch-out and switch-in requests and stop and restart the spin-wheel countdown; back and
 * destroy leave the room and destroy the shared player.
 */
package com.ralvonex.modules.live_streaming.implenmentation.ui.activity

import android.widget.Toast
import com.airbnb.epoxy.EpoxyController
import com.dravoro.account_external.service.IAccountService
import com.dravoro.base_library.common.GsonCreator
import com.dravoro.base_platform.async.coroutines.CoroutineScopeContext
import com.dravoro.base_platform.log.LogUtil
import com.dravoro.base_platform.router.KRouter
import com.dravoro.string_i18n.manager.resource.getStyleString
import com.ralvonex.R
import com.ralvonex.modules.live_streaming.external.model.LiveStreamingApi
import com.ralvonex.modules.live_streaming.external.model.LiveStreamingQueryBeanDefine
import com.ralvonex.modules.live_streaming.implenmentation.model.CouponUiModel
import com.ralvonex.modules.live_streaming.implenmentation.model.LargeMsg
import com.ralvonex.modules.live_streaming.implenmentation.model.VoteData
import com.ralvonex.modules.live_streaming.implenmentation.model.VoteOption
import com.ralvonex.modules.live_streaming.implenmentation.ui.widget.epoxymodel.VoteOptionEpoxyModel
import com.ralvonex.modules.live_streaming.live.liveroom.LiveRoomListener
import com.ralvonex.utils.checklogin.LoginChecker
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
import com.airbnb.epoxy.EpoxyRecyclerView
import com.airbnb.lottie.LottieAnimationView
import com.dravoro.base.business.share_new.GlobalShareService
import com.dravoro.base.business.share_new.ShareOperationListener
import com.dravoro.base.business.ui.AbsBusinessActivity
import com.dravoro.base.business.util.CommonUtil
import com.dravoro.base_library.kvdata.cache.KvCache
import com.dravoro.base_library.utils.ScreenUtil
import com.dravoro.base_library.utils.StringUtils as LibStringUtils
import com.dravoro.base_library.views.dialog.DravoroMaterialDialog
import com.dravoro.base_platform.async.coroutines.async
import com.dravoro.base_platform.util.DimenUtils
import com.dravoro.cs_share.bean.ShareEntity
import com.dravoro.cs_share.bean.SharePageListener
import com.dravoro.cs_share.bean.SharePageModel
import com.dravoro.cs_share.bean.ShareType
import com.dravoro.eventtrack.ga.GaEventTracker
import com.dravoro.router.Cable
import com.dravoro.router.interfaces.KPageRouter
import com.dravoro.router.util.RouterParamUtils
import com.dravoro.tracker.external.KTracker
import com.dravoro.tracker.external.page.KTrackerPage
import com.dravoro.tracker.external.page.KTrackerPageObjectId
import com.dravoro.widget.image.KImageView
import com.dravoro.widget.image.request.LoadStrategy
import com.ralvonex.BuildConfig
import com.ralvonex.modules.live_streaming.external.model.ILiveStreamingApi
import com.ralvonex.modules.live_streaming.external.model.ILiveStreamingApi.QueryIMTokenReuslt
import com.ralvonex.modules.live_streaming.external.model.ILiveStreamingApi.QueryJoinRoomResult
import com.ralvonex.modules.live_streaming.external.model.ILiveStreamingApi.QueryLikeResult
import com.ralvonex.modules.live_streaming.external.model.ILiveStreamingApi.QueryMsgResult
import com.ralvonex.modules.live_streaming.external.model.ILiveStreamingApi.QueryOutRoomResult
import com.ralvonex.modules.live_streaming.external.model.ILiveStreamingApi.QueryStickResult
import com.ralvonex.modules.live_streaming.external.model.ILiveStreamingApi.QueryVoteResult
import com.ralvonex.modules.live_streaming.external.model.LiveStreamingQueryBeanDefine.QueryStickParams.EmotionType
import com.ralvonex.modules.live_streaming.implenmentation.model.AudienceInfo
import com.ralvonex.modules.live_streaming.implenmentation.model.ChatEntity
import com.ralvonex.modules.live_streaming.implenmentation.model.NoticeMsg
import com.ralvonex.modules.live_streaming.implenmentation.model.ProductListItem
import com.ralvonex.modules.live_streaming.implenmentation.model.ReviewData
import com.ralvonex.modules.live_streaming.implenmentation.model.SpinWheelMsg
import com.ralvonex.modules.live_streaming.implenmentation.model.StickEntity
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
import com.ralvonex.modules.live_streaming.live.liveroom.LivePlayer
import com.ralvonex.utils.StringUtils
import com.nineoldandroids.animation.Animator
import com.nineoldandroids.animation.AnimatorListenerAdapter
import com.nineoldandroids.animation.AnimatorSet
import com.nineoldandroids.animation.ObjectAnimator
import com.tencent.rtmp.ui.TXCloudVideoView
import java.lang.ref.WeakReference
import org.json.JSONObject
import com.ralvonex.modules.live_streaming.external.model.LiveStreamingModel
import com.ralvonex.modules.live_streaming.implenmentation.ui.widget.epoxymodel.CouponEpoxyModel
import android.widget.TextView
import com.google.gson.Gson
import com.google.gson.JsonParser
import com.dravoro.base_library.utils.AppUtil
import com.dravoro.cs_flutter.FlutterEventBridge
import com.ralvonex.modules.live_streaming.implenmentation.model.getStringValue
import com.ralvonex.modules.live_streaming.implenmentation.rpc.ILiveStreamingRpcService
import kotlinx.coroutines.delay


/**
 * Log tag used by the top-level helper classes; the room-callbacks class declares its own
 * companion TAG with the same text.
 */
private const val TAG = "LiveStreamingActivity"

/**
 * Function object handed to await by InvokeRedeemCoroutine. It builds the pick parameter from the
 * room, the coupon list id and this coupon's batch id, and returns null when getLiveApi finds no
 * model service.
 */
internal class RedeemCouponQuery(private val activity: LiveStreamingActivity, private val roomId: Long, private val couponListId: Long, private val coupon: CouponUiModel) : () -> LiveStreamingApi.RedeemCouponResult? {
    override operator fun invoke(): LiveStreamingApi.RedeemCouponResult? {
        val api = activity.getLiveApi()
        return if (api != null) {
            api.queryRedeemCoupon(LiveStreamingQueryBeanDefine.QueryCouponPickParam(roomId, couponListId, coupon.couponBatchId))
        } else null
    }
}

/**
 * roomId is read when await runs the query, not when it is built, so it always uses the value
 * initView parsed from the start parameters.
 */
internal class JoinRoomQuery(private val activity: LiveStreamingActivity) : () -> LiveStreamingApi.JoinRoomResult? {
    override operator fun invoke(): LiveStreamingApi.JoinRoomResult? {
        val api = activity.getLiveApi()
        return if (api != null) {
            api.queryJoinRoom(activity.roomId)
        } else null
    }
}

/**
 * Used by getOutRoom while leaving the room; the caller only logs the result, so a failure here
 * does not stop the exit.
 */
internal class OutRoomQuery(private val activity: LiveStreamingActivity) : () -> LiveStreamingApi.OutRoomResult? {
    override operator fun invoke(): LiveStreamingApi.OutRoomResult? {
        val api = activity.getLiveApi()
        return if (api != null) {
            api.queryOutRoom(activity.roomId)
        } else null
    }
}

/**
 * Fetches the full body of an on_message notice by room id and uuid. It turns result.data back
 * into a JSON string with Gson so that onTextReciveMSG can parse it again like an inline message.
 * A null or unsuccessful response is dropped without any UI change.
 */
internal class FetchLargeMessageTask(private val activity: LiveStreamingActivity, private val msg: LargeMsg, private val callbacks: LiveStreamingActivityRoomCallbacks) : () -> Unit {

    override operator fun invoke() {
        val api = activity.getLiveApi()
        if (api != null) {
            val h5Result = api.requestLargeMessageInfo(msg.roomId, msg.uuid)
            if (h5Result != null && h5Result.success) {
                val cmd = h5Result.result.cmd
                val data = GsonCreator.create().toJson(h5Result.result.data)
                // This runs on whatever thread await uses for the task, so the callback is posted
                // to the main thread.
                activity.runOnUiThread { callbacks.onTextReciveMSG(cmd, data) }
            }
        }
    }
}

/**
 * Wraps FetchLargeMessageTask so that the on_message branch can run it with the async scope's
 * await.
 */
internal class LargeMessageCoroutine(private val activity: LiveStreamingActivity, private val msg: LargeMsg, private val callbacks: LiveStreamingActivityRoomCallbacks) {

    /**
     * This is a member extension: the call site wraps it in with(instance) { invoke() } inside
     * async, so the async scope becomes the extension receiver that supplies await.
     */
    suspend fun CoroutineScopeContext.invoke() {
        await(FetchLargeMessageTask(activity, msg, callbacks))
    }
}

/**
 * Like request for the current room, made once per tap from invokeLike; a NoLogin result there
 * triggers login and a retry.
 */
internal class LikeQuery(private val activity: LiveStreamingActivity) : () -> LiveStreamingApi.LikeResult? {
    override operator fun invoke(): LiveStreamingApi.LikeResult? {
        val api = activity.getLiveApi()
        return if (api != null) {
            api.queryLike(LiveStreamingQueryBeanDefine.QueryLiveStreamingLikeParam(activity.roomId, 1L))
        } else null
    }
}

/**
 * Carries the vote id and the chosen option id from getVote; roomId is read from the activity when
 * the query runs.
 */
internal class VoteQuery(private val activity: LiveStreamingActivity, private val voteId: Long, private val optionId: Long) : () -> LiveStreamingApi.VoteResult? {
    override operator fun invoke(): LiveStreamingApi.VoteResult? {
        val api = activity.getLiveApi()
        return if (api != null) {
            api.queryVote(LiveStreamingQueryBeanDefine.QueryLiveStreamingVoteParam(activity.roomId, voteId, optionId))
        } else null
    }
}

/**
 * Sends the typed chat text; invokeMsg keeps that text in pendingMessage until this query reports
 * success.
 */
internal class MessageQuery(private val activity: LiveStreamingActivity, private val msg: String) : () -> LiveStreamingApi.MessageResult? {
    override operator fun invoke(): LiveStreamingApi.MessageResult? {
        val api = activity.getLiveApi()
        return if (api != null) {
            api.queryMsg(LiveStreamingQueryBeanDefine.QueryLiveStreamingMsgParam(activity.roomId, msg))
        } else null
    }
}

/**
 * Epoxy build lambda for the vote dialog. It adds one option model per option, and an option shows
 * as selected when its id equals activity.selectedVoteOptionId, so changing that field and
 * rebuilding moves the highlight. clickable comes from showVoteDialog's isVoted: on_vote passes
 * true and show_vote_result passes false. voteType is the command name the caller passed as
 * selectedOptionName.
 */
internal class OptionListBuilder(private val voteData: VoteData, private val voteType: String, private val activity: LiveStreamingActivity, private val clickable: Boolean) : kotlin.Function1<EpoxyController, Unit> {

    override operator fun invoke(controller: EpoxyController) {
        // An empty option list adds no models, so the dialog shows only the title and the close
        // button.
        if (voteData.options.isNotEmpty()) {
            for ((index, voteOption) in voteData.options.withIndex()) {
                val itemModel = VoteOptionEpoxyModel()
                // Models are keyed by list position, so Epoxy matches options across rebuilds by
                // index rather than by option id.
                itemModel.id(index)
                itemModel.option(voteOption)
                itemModel.voteType(voteType)
                // on_vote resets the field to -1 before building, so a fresh vote starts with no
                // highlight unless an option id equals -1.
                itemModel.isSelected(activity.selectedVoteOptionId == voteOption.optionId)
                itemModel.selectListener(OptionClickListener(clickable, activity, voteOption, controller, voteData))
                controller.add(itemModel)
            }
        }
    }

    /**
     * 投票选项点击监听
     */
    private class OptionClickListener(private val clickable: Boolean, private val activity: LiveStreamingActivity, private val voteOption: VoteOption, private val controller: EpoxyController, private val voteData: VoteData) : Function1<VoteOption, Unit> {

        /**
         * When clickable, the listener sets the selection, rebuilds so the highlight shows at
         * once, and then sends the vote. Logged-out users first go through LoginChecker, and the
         * same three steps run only in its success callback. When not clickable, taps do nothing.
         */
        override fun invoke(option: VoteOption) {
            if (clickable) {
                // The account service is looked up through the router on each tap, so the login
                // state checked is the current one.
                if (KRouter.get().getService(IAccountService::class.java, "AccountServiceImpl").isLoggedIn()) {
                    activity.selectedVoteOptionId = voteOption.optionId
                    controller.requestModelBuild()
                    activity.getVote(voteData.voteId, option.optionId)
                } else {
                    LoginChecker.with(activity).isTokenExpire(true).onLoginSuccess { _ ->
                        activity.selectedVoteOptionId = voteOption.optionId
                        controller.requestModelBuild()
                        activity.getVote(voteData.voteId, option.optionId)
                    }.startCheck()
                }
            }
        }
    }
}

/**
 * First network step of the startup chain, run by getImToken; the signature it returns feeds
 * loginIm.
 */
internal class IMTokenQuery(private val activity: LiveStreamingActivity) : () -> LiveStreamingApi.IMTokenResult? {
    override operator fun invoke(): LiveStreamingApi.IMTokenResult? {
        val api = activity.getLiveApi()
        return if (api != null) {
            api.queryIMToken(activity.roomId)
        } else null
    }
}

/**
 * Failure handler for coupon redemption; it receives the server error code as text and a message.
 * Only the listed codes mark the coupon with pickStatus 2 and a fail animation before a rebuild.
 * Any other code, including null, leaves pickStatus unchanged, so the coupon can still be tapped.
 */
internal class CouponClickCallback(private val coupon: CouponUiModel, private val epoxyController: EpoxyController, private val activity: LiveStreamingActivity) : (String?, String) -> Unit {

    override operator fun invoke(s: String?, msg: String) {
        LogUtil.d(TAG, "coupon click " + s + "msg:" + msg)
        when (s) {
            "50005", "50006", "50007", "50009", "50010", "50011", "50012", "50013", "50014", "50015" -> {
                coupon.pickStatus = 2
                coupon.showRedeemFailAnim = true
                epoxyController.requestModelBuild()
            }
        }
        // The message is toasted for every code, even when it is empty.
        Toast.makeText(activity, msg, Toast.LENGTH_LONG).show()
    }
}

/**
 * Success handler for coupon redemption; it receives the pick result and the server tips. Result 1
 * plays the success animation, replaces the tips with a localized string and shakes the cart 2500
 * ms later. Results 2 and 3 set pickStatus 2 with the fail animation. A null or any other result
 * changes no flag but still rebuilds and toasts the server tips.
 */
internal class CouponRedeemCallback(private val epoxyController: EpoxyController, private val coupon: CouponUiModel, private val activity: LiveStreamingActivity) : (Int?, String?) -> Unit {

    override operator fun invoke(integer: Int?, msg: String?) {
        // The parameter is copied into a var so that case 1 can replace the server text before the
        // toast below.
        var msg = msg
        if (integer != null) {
            when (integer) {
                1 -> {
                    coupon.showRedeemSuccessAnim = true
                    msg = activity.getStyleString(R.string._5347).toString()
                    // Posted on the decor view with a 2500 ms delay, so the cart shake starts
                    // after the success animation has had time to play.
                    activity.window.decorView.postDelayed({ activity.playShopCartShake() }, 2500L)
                }
                2 -> {
                    coupon.pickStatus = 2
                    coupon.showRedeemFailAnim = true
                }
                3 -> {
                    coupon.pickStatus = 2
                    coupon.showRedeemFailAnim = true
                }
            }
        }
        // The rebuild runs for every result, so CouponListModelBuilder picks up any flags set
        // above.
        epoxyController.requestModelBuild()
        // Unlike CouponClickCallback, a null or empty message shows no toast.
        if (msg != null && msg.isNotEmpty()) {
            Toast.makeText(activity, msg, Toast.LENGTH_LONG).show()
        }
    }
}

/**
 * Exit listener passed to exitRoom when the room is destroyed; both outcomes are only logged.
 */
internal class StopPlayCallback : LiveRoomListener.ExitRoomListener {
    override fun onSuccess() {
        LogUtil.d(TAG, "stopPlay success ")
    }

    override fun onError(errCode: Int, errInfo: String) {
        LogUtil.w(TAG, "stopPlay error : $errInfo")
    }
}


/**
 * LiveRoomListener installed by enterRoom. It turns player events into view changes on the
 * activity and is the one dispatcher for JSON commands through onTextReciveMSG.
 * FetchLargeMessageTask also calls it, posting to the UI thread first. It holds a strong reference
 * to the activity until exitRoom clears the player's listener.
 */
internal class LiveStreamingActivityRoomCallbacks(
    private val activity: LiveStreamingActivity,
) : LiveRoomListener {
    private companion object {
        const val TAG = "LiveStreamingActivity"
    }

    override fun onWarning(warningCode: Int, warningMsg: String?, extraInfo: Bundle?) {
        LogUtil.d(TAG, "onWarning: $warningMsg")
    }

    override fun onDebugLog(log: String?) {
        LogUtil.d(TAG, log)
    }

    override fun onRecvRoomTextMsg(message: String?, userId: String?, userName: String?, avatar: String?, level: String?) {
        LogUtil.d(TAG, "onRecvRoomTextMsg : $level")
    }

    /**
     * cmd must be numeric text: toInt() throws on other text, and nothing here catches it. A null
     * cmd matches no branch. The user fields are converted with getStringValue before dispatch.
     */
    override fun onRecvRoomCustomMsg(roomId: String?, userId: String?, userName: String?, avatar: String?, cmd: String?, message: String?) {
        val user = AudienceInfo(
            userID = userId.getStringValue(),
            userName = userName.getStringValue(),
            userAvatar = avatar.getStringValue()
        )
        // 2: join, 3: quit, 4: praise, 1: text
        when (cmd?.toInt()) {
            2 -> activity.handleAudienceJoinMsg(user)
            3 -> activity.handleAudienceQuitMsg(user)
            4 -> activity.handlePraiseMsg(user)
            1 -> activity.handleTextMsg(user, message)
        }
    }

    /**
     * The first played frame clears any error tip and refresh button left by an earlier failure.
     */
    override fun onPlayBegin() {
        activity.setLoadingVisible(false)
        activity.findViewById<TextView>(R.id.error_tip).visibility = View.GONE
        activity.findViewById<Button>(R.id.refresh).visibility = View.GONE
    }

    /**
     * A playback error stops the player and puts the cover image back. It also clears
     * currentEnterRoom, so a refresh can run enterRoom again from the getImToken chain.
     */
    override fun onError(errCode: Int, errMsg: String?, extraInfo: Bundle?) {
        activity.findViewById<KImageView>(R.id.audience_background).visibility = View.VISIBLE
        activity.currentEnterRoom = false
        activity.liveStreamingRoom?.stopPlayer()
        activity.setLoadingVisible(false)
        activity.findViewById<TextView>(R.id.error_tip).visibility = View.VISIBLE
        activity.findViewById<Button>(R.id.refresh).visibility = View.VISIBLE
        LogUtil.d(TAG, "onError : errCode: $errCode    errMsg$errMsg")
    }

    override fun onPlayLoading() {
        activity.setLoadingVisible(true)
    }

    /**
     * The blurred cover stays visible until the stream is pulled successfully; then it is hidden
     * to reveal the video view.
     */
    override fun onPullStreamSuccess() {
        activity.findViewById<KImageView>(R.id.audience_background).visibility = View.GONE
        activity.setLoadingVisible(false)
    }

    override fun onAudienceEnter(user: AudienceInfo?) {
        LogUtil.d(TAG, "onAudienceEnter : $user")
    }

    override fun onAudienceExit(user: AudienceInfo?) {
        LogUtil.d(TAG, "onAudienceExit: $user")
    }

    /**
     * Shows the end-of-play layout without a refresh button and hides the playing widgets. It then
     * asks the player to exit the room with a log-only listener; exitRoomUi has already destroyed
     * the shared player instance.
     */
    override fun onRoomDestroy(roomId: String?) {
        activity.exitRoomUi()
        activity.setLoadingVisible(false)
        activity.findViewById<LinearLayout>(R.id.playEndLl).visibility = View.VISIBLE
        activity.findViewById<Button>(R.id.refresh).visibility = View.GONE
        activity.findViewById<ConstraintLayout>(R.id.playingWidget).visibility = View.GONE
        activity.liveStreamingRoom?.exitRoom(StopPlayCallback())
        LogUtil.d(TAG, "onRoomDestroy")
    }

    /**
     * Parses msg once only to check the room. Each command branch then parses msg again with Gson
     * into its own RPC type. Most branches catch their own exceptions, so a malformed payload is
     * logged and leaves the UI unchanged. close_room has no try and does not read msg.
     * on_user_num_change logs outside its try.
     */
    @SuppressLint("SetTextI18n")
    override fun onTextReciveMSG(cmd: String, msg: String?) {
        // A parse failure or JSON that is not an object (array or primitive) gives null, which
        // skips the room check below.
        val jsonObject = if (!msg.isNullOrEmpty()) {
            try {
                JsonParser().parse(msg).takeIf { it.isJsonObject }?.asJsonObject
            } catch (e: Exception) {
                LogUtil.e(TAG, e)
                null
            }
        } else {
            null
        }
        // 判断房间号
        if (!msg.isNullOrEmpty() && jsonObject != null) {
            // Messages carrying a room id that differs from the room this activity plays are
            // dropped before any command is handled, so events meant for another room never
            // reach the UI. An empty or missing message, or one without a room id, skips this
            // check and still reaches the handlers.
            val roomIdElement = jsonObject.get("room_id")
            // A room_id given as text is accepted if it parses as a number; any other value makes
            // asLong throw here, outside every try.
            if (roomIdElement != null && !roomIdElement.isJsonNull && roomIdElement.asLong != activity.roomId) {
                return
            }
        }

        when (cmd) {
            "on_vote" -> {
                try {
                    LogUtil.d(TAG, "on_vote : $msg")
                    if (!msg.isNullOrBlank()) {
                        activity.selectedVoteOptionId = -1
                    }
                    activity.showVoteDialog(
                        if (!msg.isNullOrBlank()) {
                            Gson().fromJson(msg, ILiveStreamingRpcService.VoteUnit::class.java).toModel()
                        } else {
                            null
                        },
                        isVoted = true,
                        selectedOptionName = "on_vote"
                    )
                } catch (e: Exception) {
                    LogUtil.e(TAG, e)
                }
            }

            "show_vote_result" -> {
                // Shows the same dialog with the options read-only. selectedVoteOptionId is kept,
                // so the user's earlier choice stays highlighted in the results.
                try {
                    LogUtil.d(TAG, "show_vote_result : $msg")
                    activity.showVoteDialog(
                        if (!msg.isNullOrBlank()) {
                            Gson().fromJson(msg, ILiveStreamingRpcService.VoteUnit::class.java).toModel()
                        } else {
                            null
                        },
                        isVoted = false,
                        selectedOptionName = "show_vote_result"
                    )
                } catch (e: Exception) {
                    LogUtil.e(TAG, e)
                }
            }

            "on_emoticon_msg" -> {
                // Plays a sticker animation only for events from another device. A blank deviceId
                // is ignored, and so is one equal to this device's id: those taps were already
                // animated locally in onStickItemClick. An unknown emoticon type plays nothing.
                try {
                    LogUtil.d(TAG, "on_emoticon_msg: $msg")
                    val data = if (msg.isNullOrBlank()) {
                        null
                    } else {
                        Gson().fromJson(msg, ILiveStreamingRpcService.EmoticonMsgUnit::class.java)
                    }
                    if (!data?.deviceId.isNullOrBlank() && data?.deviceId != AppUtil.getDeviceId()) {
                        val emoticonType = data?.EmoticonType
                        // This return leaves onTextReciveMSG entirely; that is harmless because
                        // nothing follows the when.
                        if (emoticonType.isNullOrEmpty()) {
                            return
                        }

                        when (emoticonType) {
                            "ok" -> activity.findViewById<KHeartLayout>(R.id.heart_layout).play(R.drawable.icon_emoji_ok)
                            "good" -> activity.findViewById<KHeartLayout>(R.id.heart_layout).play(R.drawable.icon_emoji_good)
                            "like" -> activity.findViewById<KHeartLayout>(R.id.heart_layout).play(R.drawable.icon_emoji_like)
                            "fire" -> activity.findViewById<KHeartLayout>(R.id.heart_layout).play(R.drawable.icon_emoji_fire)
                            "omg" -> activity.findViewById<KHeartLayout>(R.id.heart_layout).play(R.drawable.icon_emoji_omg)
                            "laughing_face" -> activity.findViewById<KHeartLayout>(R.id.heart_layout).play(R.drawable.icon_emoji_laughing)
                            "happy_face" -> activity.findViewById<KHeartLayout>(R.id.heart_layout).play(R.drawable.icon_emoji_happy)
                        }
                    }
                } catch (e: Exception) {
                    LogUtil.d(TAG, "forbid_msg exception : $e")
                }
            }

            "on_dravoro_msg" -> {
                // Both this and on_user_msg convert the payload to ReviewData and append it
                // through addReview, which skips a message whose stamp equals the last entry's.
                try {
                    LogUtil.d(TAG, "on_dravoro_msg: $msg")
                    val review = if (msg.isNullOrBlank()) {
                        null
                    } else {
                        Gson().fromJson(msg, ILiveStreamingRpcService.DravoroMsgUnit::class.java).toModel()
                    }
                    review?.let {
                        activity.addReview(it)
                    }
                } catch (e: Exception) {
                    LogUtil.d(TAG, "on_dravoro_msg exception : $e")
                }
            }

            "on_user_msg" -> {
                try {
                    LogUtil.d(TAG, "on_user_msg : $msg")
                    val review = if (msg.isNullOrBlank()) {
                        null
                    } else {
                        Gson().fromJson(msg, ILiveStreamingRpcService.ReviewMsgUnit::class.java).toModel()
                    }
                    review?.let {
                        activity.addReview(it)
                    }
                } catch (e: Exception) {
                    LogUtil.d(TAG, "on_user_msg exception : $e")
                }
            }

            "on_game" -> {
                // Spin-wheel show and close updates are handled by handleSpinWheelMsg; a blank
                // payload is ignored.
                try {
                    LogUtil.d(TAG, "on_game: $msg")
                    val update = if (msg.isNullOrBlank()) {
                        null
                    } else {
                        Gson().fromJson(msg, ILiveStreamingRpcService.SpinWheelUpdateMsgRpc::class.java).toModel()
                    }
                    update?.let {
                        activity.handleSpinWheelMsg(it)
                    }
                } catch (e: Exception) {
                    LogUtil.e(TAG, "deal on_wheel_update, Exception: ${e.message}")
                }
            }

            "on_message" -> {
                try {
                    val largeMessage = if (msg.isNullOrBlank()) {
                        null
                    } else {
                        Gson().fromJson(msg, ILiveStreamingRpcService.LargeMsgRpc::class.java).toSafeModel()
                    }
                    largeMessage?.let {
                        // on_message only names a message too large to arrive inline (room id +
                        // uuid): fetch its body and hand it to onTextReciveMSG like any other.
                        async {
                            with(LargeMessageCoroutine(activity, largeMessage, this@LiveStreamingActivityRoomCallbacks)) { invoke() }
                        }
                    }
                } catch (e: Exception) {
                    LogUtil.e(TAG, "deal on_large_message, Exception: ${e.message}")
                }
            }

            "on_notice" -> {
                // A notice message updates noticeVisible, which restoreViews reads when it leaves
                // clear-screen mode.
                try {
                    val noticeMsg = if (msg.isNullOrBlank()) {
                        null
                    } else {
                        Gson().fromJson(msg, ILiveStreamingRpcService.NoticeMsgRpc::class.java).toSafeModel()
                    }
                    noticeMsg?.let {
                        activity.noticeVisible = it.show
                        // A hide notice clears the manual-expanded state on the notice manager
                        // before onNoticeReceived decides how to show the notice.
                        if (!it.show) {
                            activity.noticeManager?.setNoticeManualExpanded(false)
                        }
                        activity.onNoticeReceived(it)
                    }
                } catch (e: Exception) {
                    LogUtil.e(TAG, "deal on_notice, Exception: ${e.message}")
                }
            }

            "on_coupon" -> {
                // Replaces the whole coupon list with new UI models built from server fields and
                // fixed flag values, the same way invokeJoinRoom does. Pick states and animation
                // flags set locally on the old list are lost. A blank payload empties the list and
                // rebuilds with list id 0.
                try {
                    LogUtil.d(TAG, "on_coupon : $msg")
                    if (!msg.isNullOrBlank()) {
                        val data = Gson().fromJson(msg, ILiveStreamingRpcService.CouponInfoUnit::class.java).toModel()
                        activity.couponList = data.couponList.map {
                            CouponUiModel(
                                it.couponBatchId,
                                it.desc,
                                it.pickStatus,
                                false,
                                false,
                                true
                            )
                        }
                        activity.showCouponList(data.couponListId)
                    } else {
                        activity.couponList = listOf()
                        activity.showCouponList(0)
                    }
                } catch (e: Exception) {
                    LogUtil.e(TAG, e)
                }
            }

            "on_user_num_change" -> {
                // Only a non-blank payload updates the watcher label; a null showUserNum shows 0.
                // The number is inserted as given, without the getMicrometerNum formatting
                // initView uses.
                LogUtil.d(TAG, "on_user_num_change : $msg")
                try {
                    if (!msg.isNullOrBlank()) {
                        activity.findViewById<TextView>(R.id.watcher).text = LibStringUtils.getStringByPlaceHolder(activity, R.string.live_streaming_playing_user_watching, "0", Gson().fromJson(msg, ILiveStreamingRpcService.UserNumIMData::class.java).showUserNum ?: 0)
                    }
                } catch (e: Exception) {
                    LogUtil.e(TAG, e)
                }
            }

            "forbid_msg" -> {
                // forbidStatus 1 applies a ban. Type 2 sets micNotAllowed and hides the review
                // list; any other type sets chatForbidden. Every other status, including a missing
                // one from a blank payload, counts as a lift. In a lift the tips show at once, but
                // the flag for that type is cleared only 8 seconds later, when updatePermissionMsg
                // hides the banner if no ban flag is left.
                try {
                    LogUtil.d(TAG, "forbid_msg: $msg")
                    val forbidMsg = if (msg.isNullOrBlank()) {
                        null
                    } else {
                        Gson().fromJson(msg, ILiveStreamingRpcService.ForbidMsgUnit::class.java)
                    }
                    val forbidType = forbidMsg?.forbidType
                    val forbidStatus = forbidMsg?.forbidStatus
                    // bothForbiddenText is overwritten by every forbid message, so the text shown
                    // for both bans is the tips of the latest message.
                    activity.bothForbiddenText = forbidMsg?.tips
                    if (forbidStatus == 1) {
                        // 禁言
                        activity.findViewById<EdgeTransparentView>(R.id.slideReview).visibility = View.VISIBLE
                        if (forbidType == 2) {
                            activity.micForbiddenText = forbidMsg?.tips
                            activity.findViewById<EdgeTransparentView>(R.id.slideReview).visibility = View.GONE
                            activity.micNotAllowed = true
                        } else {
                            activity.chatForbiddenText = forbidMsg?.tips
                            activity.chatForbidden = true
                        }
                        activity.updatePermissionMsg()
                    } else { // 取消禁言
                        activity.findViewById<TextView>(R.id.notificationMsg).text = activity.bothForbiddenText
                        // The lift path passes false, the opposite of the value
                        // updatePermissionMsg passes while a ban banner is shown.
                        activity.setStickInputEnabled(false)
                        activity.findViewById<EdgeTransparentView>(R.id.slideReview).visibility = View.VISIBLE
                        val delayTime = 8000L
                        // Handler() binds to the looper of the thread running this branch; the
                        // delayed lambda captures forbidType, so it clears the flag named by this
                        // message.
                        Handler().postDelayed({
                            if (forbidType == 2) {
                                activity.micNotAllowed = false
                            } else {
                                activity.chatForbidden = false
                            }
                            activity.updatePermissionMsg()
                        }, delayTime)
                    }
                } catch (e: Exception) {
                    LogUtil.d(TAG, "forbid_msg exception : $e")
                }
            }

            "on_like" -> {
                // Uses the same other-device filter as on_emoticon_msg, and always plays the like
                // drawable.
                try {
                    LogUtil.d(TAG, "on_like : $msg")
                    val data = if (msg.isNullOrBlank()) {
                        null
                    } else {
                        Gson().fromJson(msg, ILiveStreamingRpcService.LikeUnit::class.java)
                    }
                    if (!data?.deviceId.isNullOrBlank() && data?.deviceId != AppUtil.getDeviceId()) {
                        activity.findViewById<KHeartLayout>(R.id.heart_layout).play(R.drawable.icon_emoji_like)
                    }
                } catch (e: Exception) {
                    LogUtil.e(TAG, e)
                }
            }

            "close_room" -> {
                // Clearing spinWheelActive means a later back press leaves directly, without the
                // game exit dialog. exitRoomUi destroys the shared player before the end-of-play
                // layout is shown.
                activity.spinWheelActive = false
                LogUtil.d(TAG, "close_room : play end")
                activity.exitRoomUi()
                activity.findViewById<LinearLayout>(R.id.playEndLl).visibility = View.VISIBLE
                activity.findViewById<ConstraintLayout>(R.id.playingWidget).visibility = View.GONE
                // Tells the Flutter side that the live show ended, sending the numeric room id
                // under room_id.
                FlutterEventBridge.getInstance()
                    .flutterAdd2AppEventCenter
                    .sendEvent("event_liveshow_live_end", mapOf("room_id" to activity.roomId))
            }

            "unpublish_user_msg" -> {
                // Removes the recalled message from the review list by its stamp. The tips banner
                // is shown only when the recall's globalId equals the signed-in account's
                // globalId. After 8 seconds the banner is hidden, and updatePermissionMsg puts it
                // back if a ban flag is still set.
                try {
                    val accountService =
                        KRouter.get().getService(IAccountService::class.java, "AccountServiceImpl")
                    LogUtil.d(TAG, "unpublish_user_msg : $msg")
                    LogUtil.d(TAG, "globalId : ${accountService.globalId}")
                    val data: ILiveStreamingRpcService.RecallMsgUnit? = if (msg.isNullOrBlank()) {
                        null
                    } else {
                        Gson().fromJson(msg, ILiveStreamingRpcService.RecallMsgUnit::class.java)
                    }
                    activity.apply {
                        if (!data?.msgStamp.isNullOrBlank()) {
                            removeReview(data!!.msgStamp)
                        }
                        if (!data?.tips.isNullOrBlank()) {
                            if (!data?.globalId.isNullOrBlank() && data?.globalId == accountService.globalId) {
                                findViewById<LinearLayout>(R.id.msgNotAllow).visibility = View.VISIBLE
                                findViewById<TextView>(R.id.notificationMsg).text = data?.tips
                                val delayTime = 8000L
                                Handler().postDelayed({
                                    findViewById<LinearLayout>(R.id.msgNotAllow).visibility = View.GONE
                                    updatePermissionMsg()
                                }, delayTime)
                            }
                        }
                    }
                } catch (e: Exception) {
                    LogUtil.d(TAG, "unpublish_user_msg exception : $e")
                }
            }

            "on_product_list" -> {
                // The product list is filtered through filterAndTransform before it is stored. A
                // blank payload empties it, and a non-empty list shakes the cart icon.
                // onShopCartClick reads productList when tapped, so the dialog shows the latest
                // list.
                try {
                    LogUtil.d(TAG, "on_product_list : $msg")
                    activity.productList = if (!msg.isNullOrBlank()) {
                        Gson().fromJson(msg, ILiveStreamingRpcService.ProductInfoRpc::class.java)
                            .filterAndTransform()
                            .productList
                    } else {
                        listOf()
                    }
                    if (activity.productList.isNotEmpty()) {
                        activity.playShopCartShake()
                    }
                } catch (e: Exception) {
                    LogUtil.e(TAG, e)
                }
            }

            "on_not_allow_user_msg" -> {
                // Shows the tips banner for every user. After 8 seconds the banner is hidden and
                // stick input reset only if neither ban flag is set, so an active ban banner stays
                // up.
                try {
                    LogUtil.d(TAG, "on_not_allow_user_msg : $msg")
                    val data: ILiveStreamingRpcService.NotAllowMsgUnit? = if (msg.isNullOrBlank()) {
                        null
                    } else {
                        Gson().fromJson(msg, ILiveStreamingRpcService.NotAllowMsgUnit::class.java)
                    }
                    activity.apply {
                        findViewById<LinearLayout>(R.id.msgNotAllow).visibility = View.VISIBLE
                        setStickInputEnabled(true)
                        findViewById<TextView>(R.id.notificationMsg).text = data?.tips
                        val delayTime = 8000L
                        Handler().postDelayed({
                            if (!chatForbidden && !micNotAllowed) {
                                findViewById<LinearLayout>(R.id.msgNotAllow).visibility = View.GONE
                                setStickInputEnabled(false)
                            }
                        }, delayTime)
                    }
                } catch (e: Exception) {
                    LogUtil.d(TAG, "on_not_allow_user_msg exception : $e")
                }
            }

            else -> LogUtil.e(TAG, "The type of \"cmd\" is not invalid, check that the type is correct! ")
        }
    }
}




/**
 * Registered as a routed page and as a tracked page; the annotation on roomId makes the tracker
 * report it as the page object id.
 */
@KTrackerPage(name = "Live")
@KPageRouter(pageUrl = ["dravoro-native://live_show/playing"])
class LiveStreamingActivity : AbsBusinessActivity(), StickAdapter.StickInputListener {

    companion object

    /**
     * Set once in initView from the room_id start parameter, defaulting to 0. Every query class,
     * the room filter in onTextReciveMSG and the analytics calls read it; analytics narrow it with
     * toInt().
     */
    @field:KTrackerPageObjectId(customKey = "room", type = KTracker.ObjectType.CUSTOM_KEY)
    var roomId: Long = 0L

    /**
     * Filled by the join-room result and by on_product_list, and passed to the merchandise dialog
     * when the cart is tapped.
     */
    var productList: List<ProductListItem> = emptyList()
    /**
     * Source list for CouponListModelBuilder. on_coupon and the join result replace it as a whole,
     * and RemoveCouponAction replaces it with a filtered copy. The redemption callbacks change its
     * elements in place and then request a rebuild.
     */
    var couponList: List<CouponUiModel> = emptyList()
    private var inputDialog: InputDialog? = null
    /**
     * Share URL from the join result; the share button is hidden while it is blank.
     */
    private var deepLinkLiving: String? = null
    private var coverImage: String? = null
    /**
     * True while a spin-wheel game is shown. It makes back open the exit confirmation, and it lets
     * hideViews and restoreViews include the wheel views.
     */
    var spinWheelActive: Boolean = false
    /**
     * These lateinit fields are set by initReviewList and initStickList inside initView.
     * addReview, removeReview and setStickInputEnabled throw if a command reaches them before
     * then.
     */
    private lateinit var reviewReclerAdapter: ReviewAdapter
    /**
     * The same list object is handed to ReviewAdapter, so changing it and calling
     * notifyDataSetChanged is how the review list updates.
     */
    private lateinit var mListChat: kotlin.collections.MutableList<ReviewData>
    private lateinit var stickReclerAdapter: StickAdapter
    private lateinit var stickViewManager: LinearLayoutManager

    /**
     * Last show flag received from on_notice; it decides whether restoreViews brings the notice
     * back.
     */
    var noticeVisible = false

    /**
     * Shared player instance from LivePlayer.sharedInstance in enterRoom. exitRoomUi and exitRoom
     * destroy the shared instance but do not clear this field.
     */
    var liveStreamingRoom: LivePlayer? = null
    /**
     * Guard that lets enterRoom run once. It is reset by exitRoomUi, by the player's onError and
     * by exitRoom, and onDestroy exits the room only while it is true.
     */
    var currentEnterRoom: kotlin.Boolean = false
    /**
     * Resolved through the router on first use of liveApiService and then cached; getLiveApi looks
     * the service up again on each call instead.
     */
    private val mModelService by lazy { ModelServiceLookup() }
    /**
     * -1 means no selection. The vote option builder, its click listener, getVote and on_vote all
     * share this field.
     */
    var selectedVoteOptionId: Long = -1

    /**
     * hostName, coverImageUrl, watchUserNum and entrancePath hold start parameters read in
     * initView; the name and cover are shown before the join result overwrites them.
     */
    private var hostName: String = ""

    private var coverImageUrl: String = ""
    private var watchUserNum: String = ""

    private var entrancePath: String = ""

    /**
     * Reverses hideViews: it cancels the fade if it is still running and shows the overlays again.
     * The wheel views come back only while a game is active, and the notice only if noticeVisible.
     * The spin-wheel message bubble is not restored here; showSpinWheelMessage brings it back with
     * its own animation.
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

    /**
     * Opened only from onBackPressed while a game is active. Leave calls exitRoom and then
     * super.onBackPressed directly, skipping the override so the dialog does not reopen. Stay only
     * dismisses. Both buttons log the choice for analytics.
     */
    private fun showExitDialog() {
        DravoroMaterialDialog.Builder(this).customView(R.layout.dialog_live_streaming_exit_alert, false).positiveButton(getText(R.string._17136).toString()) { alert, _ ->
            alert.dismiss()
            GaEventTracker.pushEvent("Live Streaming Screen", "Game Exit Confirmation Click", "Stay", roomId.toInt())
        }.negativeButton(getText(R.string._17135).toString()) { alert, _ ->
            exitRoom()
            super.onBackPressed()
            alert.dismiss()
            GaEventTracker.pushEvent("Live Streaming Screen", "Game Exit Confirmation Click", "Leave", roomId.toInt())
        }.build().show()
    }

    /**
     * Last text sent through invokeMsg. It is reset to an empty string on success, so the next
     * input dialog opens empty; after a failure or NoLogin it keeps the unsent text to prefill the
     * dialog.
     */
    private var pendingMessage: String? = null
    var noticeManager: NoticeManager? = null

    /**
     * Created in initSpinWheelStatus. Besides ticking the countdown, it serves as a main-thread
     * poster for the vote dialog dismiss and the message animation.
     */
    private var countDownHandler: CountDownHandler? = null
    var epoxyController: EpoxyController? = null
    /**
     * Holds the latest cart shake so onDestroy can cancel it.
     */
    var packageShakeAnimator: ObjectAnimator? = null
    /**
     * One fade-out shared by every view hideViews animates; restoreViews cancels it when leaving
     * clear-screen mode early.
     */
    var clearSceenAnimation: Animation? = null
    /**
     * Set in onPause and consumed by the next onResume, so every switch-out request is followed by
     * one switch-in.
     */
    private var needReEnterRoom = false
    /**
     * Countdown seconds saved when pausing or restored from instance state; onResume hands them to
     * the handler and resets this to 0.
     */
    private var countDownRemaining: Long = 0
    /**
     * The single vote dialog currently shown; showVoteDialog dismisses it before building a new
     * one.
     */
    private var dialog: MaterialDialog? = null

    /**
     * The text is set at once, but the animation is posted through countDownHandler so it runs
     * after the current main-thread work. If the handler does not exist yet, the text changes with
     * no animation.
     */
    private fun showSpinWheelMessage(message: String) {
        findViewById<android.widget.TextView>(R.id.spinWheelMessageTv).text = message
        countDownHandler?.post {
            animateSpinWheelMessage()
        }
    }

    private var spinWheelAnimatorSet: AnimatorSet? = null

    /**
     * The bubble fades in over 600 ms and becomes visible when the fade-in starts. The fade-out is
     * chained with before() and waits its own 3000 ms start delay, so the bubble stays fully
     * visible for about 3 s and is gone about 4.2 s after start, when onAnimationEnd sets it GONE.
     */
    private fun animateSpinWheelMessage() {
        val spinWheelMessageCl = findViewById<WidthConstrainedConstraintLayout>(R.id.spinWheelMessageCl)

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
        // The set is kept in a field so onDestroy can cancel a bubble that is still animating.
        spinWheelAnimatorSet = AnimatorSet()
        spinWheelAnimatorSet?.play(spinWheelMessageClShow)?.before(spinWheelMessageClDiss)
        spinWheelAnimatorSet?.start()

    }

    /**
     * Drives the spin-wheel status label with message code 1, whose obj is the remaining seconds.
     * A positive value shows the formatted time and queues the next tick with one less a second
     * later. Zero or less shows the default text and starts the wheel animation. Starting from 3,
     * the label shows 3, 2 and 1, and the default text about three seconds later. The label is
     * held weakly, so ticking stops once the view is gone.
     */
    class CountDownHandler(private val spinWheelStatusTvWeakRef: WeakReference<android.widget.TextView>, var defaultStatusMessage: String) : Handler() {

        private val spinWheelAnimator = SpinWheelAnimator()

        /**
         * Value of the last handled tick; onPause and onSaveInstanceState read it. Because only
         * handleMessage updates it, it keeps the last shown value while paused.
         */
        var curCountDownTime: Long = 0

        override fun handleMessage(msg: Message) {
            when (msg.what) {
                1 -> {
                    // An obj that is not a Long, including null, counts as 0 and goes straight to
                    // the default status.
                    curCountDownTime = msg.obj as? Long ?: 0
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
            spinWheelStatusTvWeakRef.get()?.let {
                it.background = it.context.getDrawable(R.drawable.bg_live_streaming_gray_tag)
                it.text = TimeFormatter.parseCountDownTime(":", countDownTime)
                // tick again in one second
                val message = obtainMessage(1)
                // The next tick is queued only inside this let, so a cleared reference ends the
                // chain.
                message.obj = countDownTime - 1
                sendMessageDelayed(message, 1000)
            }
        }

        /**
         * The default text is defaultStatusMessage, which handleSpinWheelMsg replaces with each
         * game's icon title.
         */
        private fun showDefaultStatus() {
            spinWheelStatusTvWeakRef.get()?.let {
                it.background = it.context.getDrawable(R.drawable.bg_live_streaming_wheel_try_now)
                it.text = defaultStatusMessage
                spinWheelAnimator.startAnim1(it)
            }
        }

        /**
         * Drops every queued tick; curCountDownTime still holds the last shown value for onPause
         * to save.
         */
        fun pause() {
            removeCallbacksAndMessages(null)
        }

        /**
         * Clears queued ticks first so only one countdown chain runs, then ticks right away with
         * the given value.
         */
        fun resume(countDownTime: Long) {
            removeCallbacksAndMessages(null)
            val message = obtainMessage(1)
            message.obj = countDownTime
            sendMessage(message)
        }

        /**
         * Stops the default-status animation; onDestroy calls it along with clearing the handler's
         * messages.
         */
        fun cancelAnim() {
            spinWheelAnimator.cancelAnim()
        }

    }

    /**
     * Slides the cart tip in over 1000 ms and schedules hideShopCartTip 5 seconds later; initView
     * calls it once.
     */
    private fun showShopCartTip() {
        val tip = AnimationUtils.loadAnimation(this, R.anim.live_streaming_tip_in)
        tip.duration = 1000
        findViewById<android.widget.TextView>(R.id.shopCartTip).startAnimation(tip)
        findViewById<android.widget.TextView>(R.id.shopCartTip).visibility = View.VISIBLE

        Handler().postDelayed({
            hideShopCartTip()
        }, 5000)
    }

    /**
     * The tip is set GONE only in onAnimationEnd, so the 1000 ms exit animation stays visible
     * until it finishes.
     */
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

    /**
     * Passes a new empty ArrayList when there are no products, otherwise the current list.
     */
    private fun onShopCartClick(view: View) {
        LiveStreamingMerchandiseDialogFragment.newInstance(if (productList.isEmpty()) ArrayList() else productList,
                "Live Streaming Screen", roomId).show(supportFragmentManager, "LiveStreamingMerchandiseDialogFragment")
    }

    /**
     * A null voteData dismisses the open dialog and keeps the reference. Otherwise a fresh view is
     * inflated with an OptionListBuilder: isVoted controls clickability and selectedOptionName
     * becomes the vote type. The close button dismisses whatever dialog the field holds at tap
     * time.
     */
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
            // Any previous vote dialog is dismissed and dropped before the new one is built, so at
            // most one is on screen.
            if (dialog != null) {
                dialog?.dismiss()
                dialog = null
            }
            dialog = DravoroMaterialDialog.Builder(this@LiveStreamingActivity)
                    .customView(v, false)
                    .cornerRadius(8f)
                    .canceledOnTouchOutside(false)
                    .build()
            dialog?.show()

        } ?: run {
            dialog?.dismiss()
        }
    }

    /**
     * Toggled by clearScreenView. While it is true, the spin-wheel icon and tips stay hidden, and
     * notices go to refreshNoticeWhenScreenCleared.
     */
    private var clearScreenMode = false
    /**
     * Starts one fade-out on the anchor info, the slide area and the sticker bar. The wheel views
     * are faded only while a game is active, and the notice only if it is visible. onAnimationEnd
     * then sets all of these views GONE, including ones that were not animated.
     */
    private fun hideViews() {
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
        if (findViewById<ConstraintLayout>(R.id.noticeCl).visibility == View.VISIBLE) {
            findViewById<ConstraintLayout>(R.id.noticeCl).startAnimation(clearSceenAnimation)
        }
    }

    /**
     * The re-claim lambda calls claimCoupon again after a NoLogin login succeeds. The analytics
     * event is pushed as soon as the request starts, whatever its outcome.
     */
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
        GaEventTracker.pushEvent("Live Streaming Screen", "Promo Code Click", coupon.couponBatchId, roomId.toInt())
    }

    /**
     * A notice that is already visible is refreshed in place whatever its show flag. In
     * clear-screen mode it goes to refreshNoticeWhenScreenCleared. Otherwise it is displayed only
     * when show is true, so a hide for a notice not on screen does nothing.
     */
    internal fun onNoticeReceived(noticeMsg: NoticeMsg) {
        if (findViewById<ConstraintLayout>(R.id.noticeCl).visibility == View.VISIBLE) {
            // 当前正在显示通知
            noticeManager?.refreshNotice(noticeMsg)
        } else {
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
     * Gets the shared player, installs the room callbacks and enters the room with the stream URL,
     * drawing into the anchor video view. An empty URL from the join result is passed as is.
     */
    private fun enterRoom(rtmpFlv: String) {
        // Repeated calls are ignored until a failure, exitRoomUi or exitRoom clears the flag.
        if (currentEnterRoom) return
        liveStreamingRoom = LivePlayer.sharedInstance(this)
        liveStreamingRoom?.setIMLVBLiveRoomListener(LiveStreamingActivityRoomCallbacks(this))
        liveStreamingRoom?.enterRoom(roomId.toString(), rtmpFlv, findViewById<TXCloudVideoView>(R.id.anchor_video_view), object : LiveRoomListener.EnterRoomListener {
            override fun onSuccess() {
                // Announces this viewer with custom command 2, which onRecvRoomCustomMsg routes to
                // handleAudienceJoinMsg.
                liveStreamingRoom?.sendRoomCustomMsg("2", "", null)
            }

            override fun onError(errorCode: Int, errorMsg: String?) {
                exitRoomUi()
                LogUtil.w("LiveStreamingActivity", "enterRoom error : $errorMsg")
                setLoadingVisible(false)
                // Error code 10015 gets the end-of-play layout without refresh; every other code
                // shows the error tip with a refresh button.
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
        // Set right after the call rather than in onSuccess, so calls made while the player is
        // still connecting return early.
        currentEnterRoom = true
    }

    /**
     * Puts the cover back, clears the entered flag and destroys the shared player instance; the
     * liveStreamingRoom field keeps its old reference.
     */
    internal fun exitRoomUi() {
        findViewById<KImageView>(R.id.audience_background).visibility = View.VISIBLE
        currentEnterRoom = false
        LivePlayer.destroySharedInstance()
    }

    /**
     * Rotates the cart 0, 30, 0, -30, 0 degrees over 300 ms. With repeatCount 2 it runs three
     * passes, about 900 ms in all.
     */
    internal fun playShopCartShake() {
        val animator = ObjectAnimator.ofFloat(findViewById<ImageView>(R.id.shopCart), "rotation", 0f, 30f, 0f, -30f, 0f).apply {
            interpolator = DecelerateInterpolator()
            repeatCount = 2
            duration = 300
        }
        animator.start()
        packageShakeAnimator = animator
    }

    /**
     * Start of the startup chain: token, then loginIm, then invokeJoinRoom, then enterRoom. The
     * loading view is shown first and stays up if the result is null or the network check returns
     * 0, because neither path hides it. NoLogin opens login and on success runs the whole chain
     * again.
     */
    private fun getImToken() {
        setLoadingVisible(true)
        async {
            when (val result = await(IMTokenQuery(this@LiveStreamingActivity))) {
                is QueryIMTokenReuslt.Successed -> {
                    LogUtil.d("LiveStreamingActivity", "QueryIMTokenReuslt: Successed! Data-> ${result.imLogin}")
                    // A missing signature is passed as an empty string, and IM login then decides
                    // the outcome.
                    if (CommonUtil.isNetworkAvailable(this@LiveStreamingActivity) != 0) {
                        loginIm(result.imLogin?.sig ?: "")
                    }
                }
                is QueryIMTokenReuslt.Failed -> {
                    LogUtil.d("LiveStreamingActivity", "QueryIMTokenReuslt: Failed!")
                    setLoadingVisible(false)
                    // Error code 10009 shows the end-of-play layout without refresh; every other
                    // failure offers refresh, which restarts from this method.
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

                    LoginChecker.with(this@LiveStreamingActivity)
                            .isTokenExpire(true)
                            .onLoginSuccess {
                                getImToken()
                            }.startCheck()

                }
                null -> {}
            }
        }
    }

    /**
     * Returns the cached model service typed as ILiveStreamingApi; its value is fixed by the first
     * lookup.
     */
    val liveApiService: ILiveStreamingApi?
        get() {
            return mModelService
        }

    /**
     * Fire-and-forget leave request sent from exitRoom; every result is only logged.
     */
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
                null -> {}
            }
        }
    }

    /**
     * Reads the start parameters, sets up views and listeners, creates the notice manager and the
     * countdown handler, and calls getImToken last. That order means adapters and lateinit fields
     * exist before any command can arrive from the network.
     */
    @SuppressLint("SetTextI18n")
    private fun initView() {
        // room_id is read as an Int with default 0 and widened to Long, so a missing parameter
        // gives room 0.
        val productId = RouterParamUtils.intValueOfKey(RouterParamUtils.getPageStartParams(intent), "room_id", 0)
        roomId = productId.toLong()
        // The !! throws if the helper returns null even though a non-null default is passed.
        hostName = RouterParamUtils.stringValueOfKey(RouterParamUtils.getPageStartParams(intent), "host_name", "")!!
        coverImageUrl = RouterParamUtils.stringValueOfKey(RouterParamUtils.getPageStartParams(intent), "cover_image", "")!!
        watchUserNum = RouterParamUtils.stringValueOfKey(RouterParamUtils.getPageStartParams(intent), "watch_live_user_num", "0")!!
        entrancePath = RouterParamUtils.stringValueOfKey(RouterParamUtils.getPageStartParams(intent), "entrance_path", "")!!
        findViewById<EpoxyRecyclerView>(R.id.eprv).apply {
            layoutManager = LinearLayoutManager(this@LiveStreamingActivity, RecyclerView.VERTICAL, false)
        }
        GaEventTracker.pushScreenName("Live Streaming Screen($roomId)")
        findViewById<android.widget.TextView>(R.id.anchorName).text = hostName
        findViewById<KImageView>(R.id.livingImage).loadLocal(Uri.parse("file:///android_asset/ic_bg_live_streaming_living.gif"))
        // Blurred cover shown until the stream is pulled; the join result loads its own cover into
        // the same view.
        findViewById<KImageView>(R.id.audience_background).load(coverImageUrl, ScreenSizeRequest(144, 240))
        // Text that is not a number shows as 0; otherwise the count is formatted with
        // getMicrometerNum before it goes into the placeholder.
        findViewById<android.widget.TextView>(R.id.watcher).text = LibStringUtils.getStringByPlaceHolder(this@LiveStreamingActivity, R.string.live_streaming_playing_user_watching, "0", StringUtils.getMicrometerNum(watchUserNum.toLongOrNull() ?: 0))
        // The cart tip plays on every entry, before any product list is known.
        showShopCartTip()
        initReviewList()
        initStickList()
        initSpinWheelStatus()

        findViewById<ImageView>(R.id.shopCart).setOnClickListener {
            onShopCartClick(it)
        }

        val share = findViewById<ImageView>(R.id.share)
        KTracker.trackModule(share, "ShareBtn").trackExposure().trackClick()
        findViewById<ImageView>(R.id.share).setOnClickListener {
            shareRoom()
            GaEventTracker.pushEventWithoutLabel("Live Streaming Screen", "Share Button Click", roomId.toInt())
        }

        findViewById<RelativeLayout>(R.id.slideRelativeLayout).visibility = View.VISIBLE
        // While the review list is INVISIBLE, a touch on this area toggles clear-screen mode and
        // is consumed; otherwise the touch passes through.
        findViewById<RelativeLayout>(R.id.slideRelativeLayout).setOnTouchListener { v, event ->
            if (findViewById<EdgeTransparentView>(R.id.slideReview).visibility == View.INVISIBLE) {
                findViewById<View>(R.id.clearScreenView).performClick()
                true
            }
            else false
        }

        // Both the close button and the go-to-list button go through onBackPressed, so the game
        // exit dialog and the room exit apply to them too.
        findViewById<ImageView>(R.id.close).setOnClickListener {
            onBackPressed()
        }

        // Hides the error UI and restarts from the IM token; earlier failures have already cleared
        // currentEnterRoom, so enterRoom can run again.
        findViewById<Button>(R.id.refresh).setOnClickListener {
            findViewById<android.widget.TextView>(R.id.error_tip).visibility = View.GONE
            findViewById<Button>(R.id.refresh).visibility = View.GONE

            getImToken()
        }

        findViewById<android.widget.TextView>(R.id.goLiveList).setOnClickListener {
            onBackPressed()
        }

        findViewById<android.widget.TextView>(R.id.goHomepage).setOnClickListener {
            Cable.get().openInternal(this, "dravoro-native://consume_platform/home")
        }

        // Each tap flips clearScreenMode and runs hideViews or restoreViews to match.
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

        // The lambda receives a Boolean from NoticeManager; on false it marks the notice as
        // manually expanded and starts the expand animation.
        noticeManager = NoticeManager(this, noticeCl, noticeTopCl, noticeIv, noticeTitleTv, noticeContentTv, dummyNoticeContentTv, noticeArrowIv) {
            if (!it) {
                noticeManager?.let {
                    it.isNoticeManualExpanded = true
                    it.startNoticeExpandAnim()
                }
            }
        }

        // 扩大通知的触摸区域
        noticeCl.post {
            // Runs after layout so getHitRect returns measured bounds; the enlarged rectangle
            // becomes the parent's touch delegate and replaces any delegate already set there.
            val rect = Rect()
            noticeCl.getHitRect(rect)
            rect.left -= DimenUtils.getDp(10f)
            rect.top -= DimenUtils.getDp(10f)
            rect.right += DimenUtils.getDp(10f)
            rect.bottom += DimenUtils.getDp(10f)
            val touchDelegate = TouchDelegate(rect, noticeCl)
            (noticeCl.parent as? View)?.touchDelegate = touchDelegate
        }

        // Starts the network chain once every view, adapter and handler above is ready.
        getImToken()
    }

    /**
     * The initial default text comes from a string resource; each game's icon title later replaces
     * it.
     */
    private fun initSpinWheelStatus() {
        countDownHandler = CountDownHandler(WeakReference(findViewById<TextView>(R.id.spinWheelStatusTv)), getText(R.string._17128).toString())
    }

    /**
     * Seven stickers, each pairing a drawable, an emotion type and a Lottie asset; their order
     * fixes the positions reported by onStickItemClick. The Lottie view is then sized to the
     * screen width minus 10 dp on each side.
     */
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
        layoutParams.width = ScreenUtil.getScreenWidth(this) - DimenUtils.getDp(10) * 2
        // Integer division runs before the multiply. At a 1020 px width, 1020 / 16 = 63 and 63 * 9
        // = 567 px, slightly less than an exact 16:9.
        layoutParams.height = layoutParams.width / 16 * 9
        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE)
        // Top margin is 40% of screen height minus 100 dp. On a 2340 px screen at density 3 that
        // is 936 - 300 = 636 px.
        layoutParams.topMargin = ScreenUtil.getScreenHeight(this) * 40 / 100 - DimenUtils.getDp(100)
        layoutParams.setMarginStart(DimenUtils.getDp(10))
        layoutParams.setMarginEnd(DimenUtils.getDp(10))
        findViewById<LottieAnimationView>(R.id.lottie_view).layoutParams = layoutParams
    }

    /**
     * Success fills the cover, the host name, the watcher count, the coupons, the products and the
     * share link, then enters the room. Failure shows error and refresh. There is no NoLogin
     * branch, and a null result leaves the loading view showing.
     */
    private fun invokeJoinRoom() {
        async {
            when (val result = await(JoinRoomQuery(this@LiveStreamingActivity))) {
                is QueryJoinRoomResult.Successed -> {
                    LogUtil.d("LiveStreamingActivity", "QueryJoinRoomResult: Successed! Data-> ${result.joinLiveRoom}")
                    findViewById<KImageView>(R.id.audience_background).load(result.joinLiveRoom?.coverImage, ScreenSizeRequest(144, 240))
                    findViewById<KImageView>(R.id.audience_background_one).load(result.joinLiveRoom?.coverImage, ScreenSizeRequest(144, 240))
                    findViewById<android.widget.TextView>(R.id.anchorName).text = result.joinLiveRoom?.hostName
                    val showWatchLiveUserNum = result.joinLiveRoom?.showWatchLiveUserNum
                    // A null or empty count shows 0; otherwise the server text is inserted
                    // unformatted.
                    findViewById<android.widget.TextView>(R.id.watcher).text = LibStringUtils.getStringByPlaceHolder(this@LiveStreamingActivity, R.string.live_streaming_playing_user_watching, "0", if (showWatchLiveUserNum.isNullOrEmpty()) "0" else showWatchLiveUserNum)

                    // Coupons are replaced only when both couponInfo and couponList are present;
                    // otherwise the earlier list stays.
                    result.joinLiveRoom?.couponInfo?.let { couponInfo ->
                        couponInfo.couponList?.let { coupons ->
                            couponList = coupons.map { CouponUiModel(it.couponBatchId, it.desc, it.pickStatus, false, false, true) }
                            showCouponList(couponInfo.couponListId)
                        }
                    }

                    // A missing product list keeps the current productList; only a non-empty list
                    // shakes the cart.
                    result.joinLiveRoom?.productInfo?.productList?.let {
                        productList = it
                        if (productList.isNotEmpty()) {
                            playShopCartShake()
                        }
                    }

                    deepLinkLiving = result.joinLiveRoom?.deepLinkLiving
                    // The share button follows the deep link: hidden when it is blank, shown
                    // otherwise.
                    findViewById<ImageView>(R.id.share).visibility = if (deepLinkLiving.isNullOrBlank()) View.GONE else View.VISIBLE
                    coverImage = result.joinLiveRoom?.coverImage
                    enterRoom(result.joinLiveRoom?.rtmpFlv ?: "")
                }
                is QueryJoinRoomResult.Failed -> {
                    // Hides loading and offers refresh; the refresh button restarts from
                    // getImToken.
                    setLoadingVisible(false)
                    LogUtil.d("LiveStreamingActivity", "QueryJoinRoomResult: Failed!")
                    findViewById<android.widget.TextView>(R.id.error_tip).visibility = View.VISIBLE
                    findViewById<Button>(R.id.refresh).visibility = View.VISIBLE
                }
                null -> {}
            }
        }
    }

    /**
     * The heart has already played locally; NoLogin prompts login and sends the like again on
     * success.
     */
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
                null -> {}
            }
        }
    }

    /**
     * Success dismisses the vote dialog 300 ms later through countDownHandler and replaces the
     * local choice with the server's selected option, or -1 when none comes back. Failure keeps
     * the selection made when the option was tapped.
     */
    internal fun getVote(voteld: Long, optionId: Long) {
        async {
            when (val result = await(VoteQuery(this@LiveStreamingActivity, voteld, optionId))) {
                is QueryVoteResult.Successed -> {
                    // If countDownHandler is null the dialog is not dismissed here.
                    countDownHandler?.postDelayed({
                        dialog?.dismiss()
                    }, 300)
                    LogUtil.d("LiveStreamingActivity", "QueryVoteResult: Successed! ${result.userVote?.isVoted}")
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
                null -> {}
            }
        }
    }

    /**
     * Skips while an animation is running, so rapid sticker taps do not restart the Lottie
     * animation.
     */
    private fun playLottie(animationName: String) {
        if (!findViewById<LottieAnimationView>(R.id.lottie_view).isAnimating) {
            findViewById<LottieAnimationView>(R.id.lottie_view).setAnimation(animationName)
            findViewById<LottieAnimationView>(R.id.lottie_view).playAnimation()
        }
    }

    /**
     * The text is stored before sending, so a failure or NoLogin leaves it to prefill the next
     * input dialog.
     */
    private fun invokeMsg(msg: String) {
        pendingMessage = msg
        async {
            when (val result = await(MessageQuery(this@LiveStreamingActivity, msg))) {
                is QueryMsgResult.Successed -> {
                    LogUtil.d("LiveStreamingActivity", "QueryMsgResult: Successed!")
                    inputDialog?.clearInputText()
                    // Success clears the typed text in the dialog and resets pendingMessage to an
                    // empty string.
                    pendingMessage = ""
                }
                is QueryMsgResult.Failed -> {
                    LogUtil.d("LiveStreamingActivity", "QueryMsgResult: Failed!")
                }
                is QueryMsgResult.NoLogin -> {
                    LogUtil.d("LiveStreamingActivity", "QueryMsgResult: NoLogin!")
                    // Prompts login without resending; the text stays in pendingMessage.
                    LoginChecker.with(this@LiveStreamingActivity)
                            .isTokenExpire(true)
                            .startCheck()
                }
                null -> {}
            }
        }
    }

    /**
     * redeemCallback is the success path and getPointsCallback the failure path; reClaim runs
     * after a NoLogin login succeeds.
     */
    private fun invokeClaimCoupon(roomId: Long, couponListId: Long, couponUiModel: CouponUiModel, redeemCallback: (pointsRewarded: Int?, errorMsg: String?) -> Unit, getPointsCallback: (batchId: String?, errorMsg: String) -> Unit, reClaim: () -> Unit) {
        async {
            // The async scope is passed in because InvokeRedeemCoroutine needs its await.
            InvokeRedeemCoroutine(redeemCallback, getPointsCallback, roomId, couponListId, couponUiModel, reClaim)(this)
        }
    }

    /**
     * Sends a non-like sticker; there is no NoLogin branch, so every result is only logged or
     * ignored.
     */
    private fun invokeStick(emoticonType: EmotionType) {
        async {
            when (val result = await(QueryStickSendAction(emoticonType))) {
                is QueryStickResult.Successed -> {
                    LogUtil.d("LiveStreamingActivity", "QueryStickResult: Successed!")
                }
                is QueryStickResult.Failed -> {
                    LogUtil.d("LiveStreamingActivity", "QueryStickResult: Failed!")
                }
                null -> {}
            }
        }
    }

    /**
     * Forwards the flag to the sticker adapter; it throws if initStickList has not run.
     */
    internal fun setStickInputEnabled(enabled: Boolean) {
        stickReclerAdapter.setEnableInput(enabled)
    }

    /**
     * Appends a review unless its stamp equals the last entry's; duplicates further back are not
     * checked. At 250 entries the oldest 50 are removed, so 249 + 1 gives 200. The adapter is then
     * fully rebound and the list scrolls to the newest entry.
     */
    internal fun addReview(chatEntity: ReviewData) {
        if (mListChat.isEmpty()) {
            mListChat.add(chatEntity)
        } else {
            if (chatEntity.msg_stamp != mListChat.last().msg_stamp) {
                mListChat.add(chatEntity)
            }
        }

        if (mListChat.size >= 250) {
            mListChat.subList(0, 50).clear()
        }
        reviewReclerAdapter.notifyDataSetChanged()
        findViewById<FadingEdgeTopRecyclerView>(R.id.reviewRecyclerview).scrollToPosition(mListChat.size - 1)
    }

    /**
     * Iterates a reversed copy, so removing from mListChat does not disturb the loop. Every entry
     * with the stamp is removed, with one rebind per removal.
     */
    internal fun removeReview(msgStamp: String) {
        mListChat.reversed().forEach {
            if (it.msg_stamp == msgStamp) {
                mListChat.remove(it)
                reviewReclerAdapter.notifyDataSetChanged()
            }
        }
    }

    /**
     * Ban state from forbid_msg. A lift clears a flag only after 8 seconds, and
     * updatePermissionMsg and the not-allowed timer read the flags.
     */
    internal var micNotAllowed = false
    internal var chatForbidden = false
    internal var micForbiddenText: String? = null
    internal var chatForbiddenText: String? = null
    internal var bothForbiddenText: String? = null

    /**
     * With both flags set the combined text is shown, with one flag that ban's text, and with none
     * the banner is hidden. The hide path leaves the sticker input state unchanged.
     */
    internal fun updatePermissionMsg() {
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

    /**
     * Called on every global layout of the review list with its height. New params are built from
     * the current ones and ALIGN_PARENT_BOTTOM is added again. When the review list is visible the
     * bottom margin is height plus 16 dp, so 600 px at density 3 gives 648 px.
     */
    private fun layoutMsgNotAllow(bottomMargin: Int) {
        val layoutParams = RelativeLayout.LayoutParams(findViewById<LinearLayout>(R.id.msgNotAllow).layoutParams)
        if (findViewById<EdgeTransparentView>(R.id.slideReview).visibility == View.VISIBLE) {
            // When the review list is not visible, no bottom margin is set on the new params.
            layoutParams.bottomMargin = bottomMargin + CommonUtil.dip2px(this, 16f)
        }
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
        findViewById<LinearLayout>(R.id.msgNotAllow).layoutParams = layoutParams
    }

    /**
     * Shows or hides the full loading overlay.
     */
    internal fun setLoadingVisible(visible: Boolean) {
        findViewById<LinearLayout>(R.id.loading).visibility = if (visible) View.VISIBLE else View.GONE
    }

    /**
     * IM login is the second step of the chain; success continues with invokeJoinRoom and failure
     * offers refresh.
     */
    private fun loginIm(sig: String) {
        val cachedAppId = KvCache.getInstance(this).getString("live_show_sdk_app_id")
        // A non-empty app id cached under the KV key takes precedence over the build-time
        // constant.
        val sdkId = if (cachedAppId.isNullOrEmpty()) BuildConfig.LIVE_SDK_APP_ID.toString() else cachedAppId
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

    /**
     * Shares the deep link from the join result with localized texts; a missing cover becomes an
     * empty image URL. The chosen share type is sent to analytics with the room id.
     */
    private fun shareRoom() {
        val model = SharePageModel()
        model.title = resources.getString(R.string.share_title_activity)
        val activityShareEntity = ShareEntity()
        activityShareEntity.title = resources.getString(R.string.live_steaming_shared_title)
        activityShareEntity.shareInfo = resources.getString(R.string.live_streaming_shared_content)
        activityShareEntity.shareUrl = deepLinkLiving
        activityShareEntity.imageUrl = coverImage ?: ""
        model.shareEntity = activityShareEntity
        val sharePageListener = object : ShareOperationListener {
            override fun shareItemClicked(shareType: ShareType) {
                GlobalShareService.instance.shareGATracker("Live Streaming Screen", shareType, roomId.toInt())
            }

            override fun shareCanceled() {
            }
        }
        GlobalShareService.instance.openShare(this, model, sharePageListener)
    }

    /**
     * Each call installs a new builder that captures couponListId; the builder reads couponList
     * when models are built, not when this call is made.
     */
    internal fun showCouponList(couponListId: Long) {
        findViewById<EpoxyRecyclerView>(R.id.eprv).withModels(CouponListModelBuilder(couponListId))
    }

    /**
     * Creates a new dialog each time, prefilled with pendingMessage, as wide as the display and
     * with the keyboard shown; an empty send does nothing.
     */
    private fun showInputDialog() {
        inputDialog = InputDialog(this, R.style.InputDialog, pendingMessage ?: "").apply {
            setOnTextSendListener { msg, _ ->
                LogUtil.d("LiveStreamingActivity", msg)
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

    /**
     * Type 0 shows a game, but only when it has a non-empty URL. The icons appear unless
     * clear-screen mode is on, the countdown restarts from the game's value, and a tap opens the
     * game page. The tips show when present and the screen is not cleared. Any other type stops
     * the countdown and hides the wheel.
     */
    internal fun handleSpinWheelMsg(spinWheelMsg: SpinWheelMsg) {
        // The game type is used only for analytics and is empty when the tracing data is missing.
        val gameType = spinWheelMsg.game?.tracingData?.game_type ?: ""
        // show
        if (spinWheelMsg.type == 0L) {
            // a game without a url is ignored
            if (spinWheelMsg.game != null && !spinWheelMsg.game?.url.isNullOrEmpty()) {
                setSpinWheelVisible(true)
                // sendMessage only queues the first tick, so the handler sees the iconTitle set
                // below even when the countdown is already 0.
                countDownHandler?.let {
                    it.removeCallbacksAndMessages(null)
                    val message = it.obtainMessage(1)
                    message.obj = spinWheelMsg.game?.countdown
                    it.sendMessage(message)
                }

                // The game URL is stored as the icon's tag; the click listener reads it from the
                // message instead.
                findViewById<ImageView>(R.id.wheelIv).tag = spinWheelMsg.game?.url
                findViewById<ImageView>(R.id.wheelIv).setOnClickListener {
                    GaEventTracker.pushEvent("Live Streaming Screen", "Game Icon Click", gameType, roomId.toInt())
                    SpinWheelFragment.newInstance(spinWheelMsg.game?.url.orEmpty(), roomId, gameType).show(supportFragmentManager, null)
                }
                if (spinWheelMsg.game!!.tips.isNotEmpty() && !clearScreenMode) {
                    showSpinWheelMessage(spinWheelMsg.game!!.tips)
                }
                countDownHandler?.defaultStatusMessage = spinWheelMsg.game!!.iconTitle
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

    /**
     * Showing is skipped in clear-screen mode; restoreViews shows the views later if the game is
     * still active.
     */
    private fun setSpinWheelVisible(visible: Boolean) {
        if (visible && !clearScreenMode) {
            findViewById<ImageView>(R.id.wheelIv).visibility = View.VISIBLE
            findViewById<TextView>(R.id.spinWheelStatusTv).visibility = View.VISIBLE
        } else {
            findViewById<ImageView>(R.id.wheelIv).visibility = View.GONE
            findViewById<TextView>(R.id.spinWheelStatusTv).visibility = View.GONE
        }
    }

    /**
     * The local Lottie animation and heart play at once. Like goes to the like API and every other
     * type to the sticker API. Remote echoes of these taps are filtered by device id in
     * onTextReciveMSG.
     */
    override fun onStickItemClick(position: Int, stickEntity: StickEntity) {
        GaEventTracker.pushEvent("Live Streaming Screen", "Emoticons Click", position.toString(), roomId.toInt())
        playLottie(stickEntity.emotionAssetName)
        findViewById<KHeartLayout>(R.id.heart_layout).play(stickEntity.drawableResId)
        when (stickEntity.emotionType) {
            LiveStreamingQueryBeanDefine.QueryStickParams.EmotionType.LIKE -> invokeLike()
            LiveStreamingQueryBeanDefine.QueryStickParams.EmotionType.HAPPY,
            LiveStreamingQueryBeanDefine.QueryStickParams.EmotionType.LAUGHING,
            LiveStreamingQueryBeanDefine.QueryStickParams.EmotionType.OMG,
            LiveStreamingQueryBeanDefine.QueryStickParams.EmotionType.GOOD,
            LiveStreamingQueryBeanDefine.QueryStickParams.EmotionType.FIRE,
            LiveStreamingQueryBeanDefine.QueryStickParams.EmotionType.OK -> invokeStick(stickEntity.emotionType)
        }

    }

    /**
     * The global layout listener fires on every layout pass and moves the not-allowed banner above
     * the review list's current height.
     */
    private fun initReviewList() {
        mListChat = ArrayList()
        val linearLayoutManager = LinearLayoutManager(this)
        findViewById<FadingEdgeTopRecyclerView>(R.id.reviewRecyclerview).setHasFixedSize(true)
        reviewReclerAdapter = ReviewAdapter(this, mListChat)
        findViewById<FadingEdgeTopRecyclerView>(R.id.reviewRecyclerview).layoutManager = linearLayoutManager
        findViewById<FadingEdgeTopRecyclerView>(R.id.reviewRecyclerview).adapter = reviewReclerAdapter
        findViewById<FadingEdgeTopRecyclerView>(R.id.reviewRecyclerview).viewTreeObserver.addOnGlobalLayoutListener {
            if (findViewById<FadingEdgeTopRecyclerView>(R.id.reviewRecyclerview).height > 0) {
                layoutMsgNotAllow(findViewById<FadingEdgeTopRecyclerView>(R.id.reviewRecyclerview).height)
            }
        }
    }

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

    /**
     * For custom command 4 this plays the like drawable on the heart layout.
     */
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

    /**
     * With a game active, back opens the confirmation dialog and is logged; otherwise it leaves
     * the room and finishes.
     */
    override fun onBackPressed() {
        LogUtil.d("LiveStreamingActivity", "onBackPressed")
        if (spinWheelActive) {

            showExitDialog()
            GaEventTracker.pushEventWithoutLabel("Live Streaming Screen", "Game Exit Confirmation Appear", roomId.toInt())
        } else {
            exitRoom()
            super.onBackPressed()
        }

    }

    /**
     * Sends the out-room request and asks the player to exit, logging out in both callbacks. It
     * then detaches the room callbacks, destroys the shared instance and clears the entered flag.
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
        currentEnterRoom = false
    }

    /**
     * Window flags and the no-title feature are set before super.onCreate and setContentView, as
     * Android requires for window features. initView then runs against the inflated layout.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        window.addFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON)
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_live_streaming_audience)
        initView()
    }

    /**
     * Leaves the room only if still entered, since the back path has already exited. It then
     * cancels the animations, pending countdown ticks and notice state.
     */
    override fun onDestroy() {
        if (currentEnterRoom) {
            exitRoom()
        }
        super.onDestroy()
        packageShakeAnimator?.cancel()
        spinWheelAnimatorSet?.cancel()
        clearSceenAnimation?.cancel()
        countDownHandler?.removeCallbacksAndMessages(null)
        countDownHandler?.cancelAnim()
        noticeManager?.clearStatus()
    }

    /**
     * Moves focus to the request_focus field before opening the input dialog.
     */
    override fun onInputClick() {
        findViewById<EditText>(R.id.request_focus).requestFocus()
        showInputDialog()
    }

    /**
     * Pauses the player and stops the countdown only when time remains, saving it for onResume. It
     * also sends a switch-out request and marks a switch-in for the next resume.
     */
    override fun onPause() {
        super.onPause()
        liveStreamingRoom?.onPause()
        countDownRemaining = countDownHandler?.curCountDownTime ?: 0L
        if (countDownRemaining > 0) {
            countDownHandler?.pause()
        }

        async {
            await(SwitchOutRoomAction())
        }

        needReEnterRoom = true
    }

    /**
     * Runs before onResume, so a countdown saved before recreation resumes from the saved value.
     */
    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        countDownRemaining = savedInstanceState.getLong("key_count_down_time", 0L)
    }

    /**
     * Restarts the countdown only when time was saved. The switch-in is sent only after a pause,
     * so the first resume after creation sends none.
     */
    override fun onResume() {
        super.onResume()
        liveStreamingRoom?.onResume()
        if (countDownRemaining > 0) {
            countDownHandler?.resume(countDownRemaining)
            countDownRemaining = 0
        }

        if (needReEnterRoom) {
            needReEnterRoom = false
            async {
                await(SwitchInRoomAction())
            }
        }
    }

    /**
     * Saves the seconds currently shown so onRestoreInstanceState can resume the countdown after
     * recreation.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        outState.putLong("key_count_down_time", countDownHandler?.curCountDownTime ?: 0)
        super.onSaveInstanceState(outState)
    }

    /**
     * Load strategy for the blurred cover: a fixed blur strength of 2000 and a full-size load; the
     * width and height are only stored.
     */
    private class ScreenSizeRequest(val screenWidth: Int, val screenHeight: Int) : LoadStrategy() {
        override val blurStrength: Int get() = 2000
        override fun isLoadFullSize(): Boolean {
            return true
        }
    }


    

    /**
     * Looks up the live-streaming model from the router by key on every call; when nothing is
     * registered it returns null, and the query classes turn that into a null result.
     */
    private object ModelServiceLookup : (() -> LiveStreamingModel?) {
        override fun invoke(): LiveStreamingModel? {
            return KRouter.get().getService(LiveStreamingModel::class.java, "key_live_streaming_model")
        }
    }

    /**
     * Entry point the top-level query classes use to reach the API; each call performs a fresh
     * router lookup.
     */
    internal fun getLiveApi(): LiveStreamingModel? {
        return ModelServiceLookup()
    }


    /**
     * Switch-in request for the current room, awaited from onResume; its result is ignored.
     */
    private inner class SwitchInRoomAction : (() -> Unit) {

        override fun invoke() {
            getLiveApi()?.requestSwitchInRoom(roomId)
        }
    }

    /**
     * Switch-out request for the current room, awaited from onPause; its result is ignored.
     */
    private inner class SwitchOutRoomAction : (() -> Unit) {

        override fun invoke() {
            getLiveApi()?.requestSwitchOutRoom(roomId)
        }

    }

    /**
     * Sends a sticker for the current room with the chosen emotion type and a fixed last argument
     * of 1.
     */
    private inner class QueryStickSendAction(private val emoticonType: LiveStreamingQueryBeanDefine.QueryStickParams.EmotionType) :
        (() -> LiveStreamingModel.StickSendResult?) {
        override fun invoke(): LiveStreamingModel.StickSendResult? {
            val api = getLiveApi()
            return api?.queryStickSend(LiveStreamingQueryBeanDefine.QueryStickParams(roomId, emoticonType, 1))
        }
    }


    /**
     * Runs the redemption and routes the result. Success calls successCallBack with the pick
     * result and tips, and Failure calls failedCallBack with the error code and a message
     * defaulting to an empty string. NoLogin runs loginSuccessCallBack after a login succeeds, and
     * a null result does nothing.
     */
    private inner class InvokeRedeemCoroutine(
        private val successCallBack: ((retcode: Int?, tips: String?) -> Unit)?,
        private val failedCallBack: ((errorCode: String?, msg: String) -> Unit)?,
        private val roomId: Long,
        private val couponListId: Long,
        private val coupon: CouponUiModel,
        private val loginSuccessCallBack: (() -> Unit)?
    )  {
        suspend operator fun invoke(scope: CoroutineScopeContext) {
            scope.await(RedeemCouponQuery(this@LiveStreamingActivity, roomId, couponListId, coupon)).let { result ->
                when (result) {
                    is LiveStreamingModel.QueryRedeemCouponResult.Success -> {
                        LogUtil.d("LiveStreamingActivity", "QueryRedeemCouponResult: Successed!: ${result.pickResult}")
                        LogUtil.d("LiveStreamingActivity", "QueryRedeemCouponResult: Successed!: ${result.tips}")
                        successCallBack?.invoke(result.pickResult,result.tips)
                    }

                    is LiveStreamingModel.QueryRedeemCouponResult.Failure -> {
                        LogUtil.d("LiveStreamingActivity", "QueryRedeemCouponResult: Failed!: ${result.errorCode}  ${result.errorMsg}")
                        failedCallBack?.invoke(result.errorCode ,result.errorMsg.orEmpty())
                    }
                    is LiveStreamingModel.QueryRedeemCouponResult.NoLogin -> {
                        LogUtil.d("LiveStreamingActivity", "QueryRedeemCouponResult: NoLogin!")
                        LoginChecker.with(this@LiveStreamingActivity).isTokenExpire(true)
                            .onLoginSuccess { _ ->
                                loginSuccessCallBack?.invoke()
                            }
                            .startCheck()
                    }
                    null -> {}
                }
            }
        }
    }

    /**
     * 构建优惠券列表的 Epoxy 模型，并处理优惠券的点击和移除
     */
     private inner class CouponListModelBuilder(private val couponListId: Long):
        ((EpoxyController) -> Unit) {


        /**
         * Stores the controller in epoxyController on each build and adds one coupon model per
         * coupon, keyed by index. A tap claims only coupons whose pickStatus is 0, so one set to 2
         * by a failure cannot be claimed again. The remove event drops coupons by batch id.
         */
        override fun invoke(thisWithModels: EpoxyController) {
            epoxyController = thisWithModels
            val this_ = this@LiveStreamingActivity
            couponList.forEachIndexed {index, couponUiModel ->
                CouponEpoxyModel().apply {
                    id(index)
                    content(couponUiModel.desc)
                    type(this_.couponList[index].pickStatus)
                    showRedeemSuccessAnim(this_.couponList[index].showRedeemSuccessAnim)
                    showRedeemFailAnim(this_.couponList[index].showRedeemFailAnim)
                    showEnterAnim(this_.couponList[index].showEnterAnim)
                    couponBatchId(this_.couponList[index].couponBatchId)
                    listener { _ ->
                        //优惠券点击
                        if (this_.couponList[index].pickStatus == 0) {
                            // Claims the coupon at this index in couponList as it is when tapped.
                            this_.claimCoupon(
                                this_.couponList[index],
                                index,
                                thisWithModels,
                                couponListId
                            )
                        }
                    }
                    // Each model gets its own remove action bound to this controller, so removing
                    // a coupon rebuilds the same list.
                    removeModelEvent(RemoveCouponAction(thisWithModels))
                }.let {
                    thisWithModels.add(it)
                    // Clearing the flag after the model is added means the enter animation plays
                    // only in the first build that contains the coupon.
                    this_.couponList[index].showEnterAnim = false
                }
            }
        }

    }

    /**
     * Keeps every coupon whose batch id differs from the given one, so all coupons with that id
     * are removed, then rebuilds the list.
     */
    private inner class RemoveCouponAction(private val controller: EpoxyController) : ((String?) -> Unit) {

        override fun invoke(couponBatchId: String?) {
            val list = this@LiveStreamingActivity.couponList.filter {
                it.couponBatchId != couponBatchId
            }
            this@LiveStreamingActivity.couponList = list
            controller.requestModelBuild()
        }

    }
}
