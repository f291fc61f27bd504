package com.ralvonex.modules.live_streaming.implenmentation.ui.activity

import android.widget.Toast
import com.airbnb.epoxy.EpoxyController
import com.dravoro.account_external.service.AccountService
import com.dravoro.base_library.common.JsonUtils
import com.dravoro.base_platform.async.coroutines.CoroutineScopeContext
import com.dravoro.base_platform.log.LogUtil
import com.dravoro.base_platform.router.ServiceRouter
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

private const val TAG = "LiveStreamingActivity"

/**
 * Each query returns null when the activity has no live API, so callers must treat null as "not
 * sent".
 */
internal class RedeemCouponQuery(private val activity: LiveStreamingActivity, private val roomId: Long, private val couponListId: Long, private val coupon: CouponUiModel) : () -> LiveStreamingApi.RedeemCouponResult? {
    override operator fun invoke(): LiveStreamingApi.RedeemCouponResult? {
        val api = activity.getLiveApi()
        return if (api != null) {
            api.queryRedeemCoupon(LiveStreamingQueryBeanDefine.QueryCouponPickParam(roomId, couponListId, coupon.couponBatchId))
        } else null
    }
}

internal class JoinRoomQuery(private val activity: LiveStreamingActivity) : () -> LiveStreamingApi.JoinRoomResult? {
    override operator fun invoke(): LiveStreamingApi.JoinRoomResult? {
        val api = activity.getLiveApi()
        return if (api != null) {
            api.queryJoinRoom(activity.roomId)
        } else null
    }
}

internal class OutRoomQuery(private val activity: LiveStreamingActivity) : () -> LiveStreamingApi.OutRoomResult? {
    override operator fun invoke(): LiveStreamingApi.OutRoomResult? {
        val api = activity.getLiveApi()
        return if (api != null) {
            api.queryOutRoom(activity.roomId)
        } else null
    }
}

internal class FetchLargeMessageTask(private val activity: LiveStreamingActivity, private val msg: LargeMsg, private val callbacks: LiveStreamingActivityRoomCallbacks) : () -> Unit {

    override operator fun invoke() {
        val api = activity.getLiveApi()
        if (api != null) {
            // A null or unsuccessful response drops the large message silently; it is not retried.
            val h5Result = api.requestLargeMessageInfo(msg.roomId, msg.uuid)
            if (h5Result != null && h5Result.success) {
                val cmd = h5Result.result.cmd
                // The payload is re-serialised to JSON so it reaches the same text-message handler
                // as messages that arrive inline.
                val data = JsonUtils.create().toJson(h5Result.result.data)
                // This runs on whatever thread await uses for the task, so the callback must not
                // assume it is on the main thread.
                callbacks.onTextReciveMSG(cmd, data)
            }
        }
    }
}

internal class LargeMessageCoroutine(private val activity: LiveStreamingActivity, private val msg: LargeMsg, private val callbacks: LiveStreamingActivityRoomCallbacks) {

    suspend fun CoroutineScopeContext.invoke() {
        await(FetchLargeMessageTask(activity, msg, callbacks))
    }
}

internal class LikeQuery(private val activity: LiveStreamingActivity) : () -> LiveStreamingApi.LikeResult? {
    override operator fun invoke(): LiveStreamingApi.LikeResult? {
        val api = activity.getLiveApi()
        return if (api != null) {
            // Each call reports exactly one like.
            api.queryLike(LiveStreamingQueryBeanDefine.QueryLiveStreamingLikeParam(activity.roomId, 1L))
        } else null
    }
}

internal class VoteQuery(private val activity: LiveStreamingActivity, private val voteId: Long, private val optionId: Long) : () -> LiveStreamingApi.VoteResult? {
    override operator fun invoke(): LiveStreamingApi.VoteResult? {
        val api = activity.getLiveApi()
        return if (api != null) {
            api.queryVote(LiveStreamingQueryBeanDefine.QueryLiveStreamingVoteParam(activity.roomId, voteId, optionId))
        } else null
    }
}

internal class MessageQuery(private val activity: LiveStreamingActivity, private val msg: String) : () -> LiveStreamingApi.MessageResult? {
    override operator fun invoke(): LiveStreamingApi.MessageResult? {
        val api = activity.getLiveApi()
        return if (api != null) {
            api.queryMsg(LiveStreamingQueryBeanDefine.QueryLiveStreamingMsgParam(activity.roomId, msg))
        } else null
    }
}

internal class OptionListBuilder(private val voteData: VoteData, private val voteType: String, private val activity: LiveStreamingActivity, private val clickable: Boolean) : kotlin.Function1<EpoxyController, Unit> {

    override operator fun invoke(controller: EpoxyController) {
        if (voteData.options.isNotEmpty()) {
            for ((index, voteOption) in voteData.options.withIndex()) {
                val itemModel = VoteOptionEpoxyModel()
                // The position index is the epoxy id, so ids stay stable only while the option
                // order stays the same between builds.
                itemModel.id(index)
                itemModel.option(voteOption)
                itemModel.voteType(voteType)
                // Selection is stored on the activity, not on the model, so it survives rebuilds;
                // each row compares its own optionId against that single value, so at most one row
                // shows selected.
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

        override fun invoke(option: VoteOption) {
            // When clickable is false the tap is ignored entirely, with no login prompt and no
            // selection change.
            if (clickable) {
                if (ServiceRouter.get().getService(AccountService::class.java, "AccountServiceImpl").isLoggedIn) {
                    // The selection is set before requestModelBuild so the rebuilt rows already
                    // show the new choice while the vote request is still in flight.
                    activity.selectedVoteOptionId = voteOption.optionId
                    controller.requestModelBuild()
                    activity.getVote(voteData.voteId, option.optionId)
                } else {
                    // When not logged in, the same three steps run only after login succeeds; if
                    // the user cancels, nothing is selected and no vote is sent.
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

internal class IMTokenQuery(private val activity: LiveStreamingActivity) : () -> LiveStreamingApi.IMTokenResult? {
    override operator fun invoke(): LiveStreamingApi.IMTokenResult? {
        val api = activity.getLiveApi()
        return if (api != null) {
            api.queryIMToken(activity.roomId)
        } else null
    }
}

internal class CouponClickCallback(private val coupon: CouponUiModel, private val epoxyController: EpoxyController, private val activity: LiveStreamingActivity) : (String?, String) -> Unit {

    override operator fun invoke(s: String?, msg: String) {
        LogUtil.d(TAG, "coupon click " + s + "msg:" + msg)
        // Only these server codes mark the coupon as failed (pickStatus 2) and play the fail
        // animation; any other code just shows the toast.
        when (s) {
            "50005", "50006", "50007", "50009", "50010", "50011", "50012", "50013", "50014", "50015" -> {
                coupon.pickStatus = 2
                coupon.showRedeemFailAnim = true
                epoxyController.requestModelBuild()
            }
        }
        // The toast is shown for every code, including the failure codes above.
        Toast.makeText(activity, msg, Toast.LENGTH_LONG).show()
    }
}

internal class CouponRedeemCallback(private val epoxyController: EpoxyController, private val coupon: CouponUiModel, private val activity: LiveStreamingActivity) : (Int?, String?) -> Unit {

    /**
     * Result 1 means success, 2 and 3 both mark the coupon as failed; null or any other value
     * leaves the coupon unchanged but still rebuilds.
     */
    override operator fun invoke(integer: Int?, msg: String?) {
        var msg = msg
        if (integer != null) {
            when (integer) {
                1 -> {
                    coupon.showRedeemSuccessAnim = true
                    // On success the server message is replaced by the local success string, so
                    // the server text is never shown for result 1.
                    msg = activity.getStyleString(R.string._5347).toString()
                    // The cart shake is delayed by 2500 ms so that it follows the redeem success
                    // animation.
                    activity.postDelayed({ activity.playShopCartShake() }, 2500L)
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
        epoxyController.requestModelBuild()
        // An empty or null message shows no toast.
        if (msg != null && msg.isNotEmpty()) {
            Toast.makeText(activity, msg, Toast.LENGTH_LONG).show()
        }
    }
}

internal class StopPlayCallback : LiveRoomListener.ExitRoomListener {
    override fun onSuccess() {
        LogUtil.d(TAG, "stopPlay success ")
    }

    /**
     * A failed exit is only logged; no state is rolled back.
     */
    override fun onError(errCode: Int, errInfo: String) {
        LogUtil.w(TAG, "stopPlay error : $errInfo")
    }
}
