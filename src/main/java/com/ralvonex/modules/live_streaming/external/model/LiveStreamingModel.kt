/*
 * Turns each response bean from the RPC service into a sealed result. Success needs the success
 * flag, and for most calls a non-null result. Otherwise, calls that have a NoLogin case check the
 * error code next. Whatever is left becomes a failure carrying the error code and message, both
 * null when the response itself is null. The replay and foreground/background calls reduce to a
 * Boolean through isSuccess, and requestLargeMessageInfo returns the service's answer unchanged.
 * Every call uses the one service instance created on first use.
 */
package com.ralvonex.modules.live_streaming.external.model

import com.dravoro.base_platform.log.LogUtil
import com.dravoro.network.constant.HttpConstant
import com.dravoro.network.http.HttpServiceCreator
import com.dravoro.network.http.bean.BaseResponseBean
import com.ralvonex.modules.live_streaming.implenmentation.model.JoinLiveRoom
import com.ralvonex.modules.live_streaming.implenmentation.rpc.ILiveStreamingRpcService
import com.sankuai.waimai.router.annotation.RouterService

/**
 * The live-stream room calls of the live and replay pages, over [ILiveStreamingRpcService]. Each
 * call is blocking (sync call adapter), so the pages run it inside await { }.
 */
@RouterService(interfaces = [LiveStreamingModel::class], key = ["key_live_streaming_model"])
open class LiveStreamingModel : ILiveStreamingApi {

    /**
     * The service is built on the first call, not at construction. Kotlin's default lazy is
     * synchronized, so first calls from several threads at once still get a single instance.
     */
    private val rpcService by lazy {
        HttpServiceCreator.create(ILiveStreamingRpcService::class.java)
    }

    /**
     * This result has no NoLogin case, so queryVideoInfo reports a token error as a Failure that
     * carries its code.
     */
    sealed class QueryVideoInfoResult {
        data class Success(val joinLiveRoom: JoinLiveRoom?) : QueryVideoInfoResult()
        data class Failure(val errorCode: String?, val errorMsg: String?) : QueryVideoInfoResult()
    }

    /** What an emoticon send answers (cases: [ILiveStreamingApi.QueryStickResult]). */
    sealed interface StickSendResult

    sealed class QueryRedeemCouponResult : LiveStreamingApi.RedeemCouponResult {
        data class Success(val pickResult: Int?, val tips: String?) : QueryRedeemCouponResult()
        data class Failure(val errorCode: String?, val errorMsg: String?) : QueryRedeemCouponResult()
        object NoLogin : QueryRedeemCouponResult()
    }

    /** GET video_info: the replay's cover, host, video urls, coupons, products and notice. */
    open fun queryVideoInfo(roomId: Long): QueryVideoInfoResult {
        val response = rpcService.queryVideoInfo(ILiveStreamingRpcService.RoomIdMapFactory.fromModel(roomId))
        // A response with success set but a null result is still a Failure; its code and message
        // may then both be null.
        return if (response != null && response.success && response.result != null) {
            QueryVideoInfoResult.Success(response.result.toModel())
        } else {
            LogUtil.w(TAG, "queryVideoInfo -> ${response?.error?.code}: ${response?.error?.message}")
            QueryVideoInfoResult.Failure(response?.error?.code, response?.error?.message)
        }
    }

    /** POST coupon/pick; a missing or expired token gives [QueryRedeemCouponResult.NoLogin]. */
    open fun queryRedeemCoupon(param: LiveStreamingQueryBeanDefine.QueryCouponPickParam): QueryRedeemCouponResult {
        val response = rpcService.queryRedeemCoupon(ILiveStreamingRpcService.CouponPickParam.fromModel(param))
        // Success is tested before the login codes, so a successful response never turns into
        // NoLogin. The login check runs only on a non-null response, and a null one falls through
        // to Failure(null, null).
        return when {
            response != null && response.success && response.result != null ->
                QueryRedeemCouponResult.Success(response.result.pickResult, response.result.tips)
            response != null && isNotLogin(response) -> QueryRedeemCouponResult.NoLogin
            else -> {
                LogUtil.w(TAG, "queryRedeemCoupon -> ${response?.error?.code}: ${response?.error?.message}")
                QueryRedeemCouponResult.Failure(response?.error?.code, response?.error?.message)
            }
        }
    }

    /** POST room/enter_replay: the user starts watching the replay. */
    open fun requestJoinReplayRoom(roomId: Long): Boolean =
        isSuccess("requestJoinReplayRoom", rpcService.requestJoinReplay(LiveStreamingQueryBeanDefine.SwitchRoomParams(roomId)))

    /** POST room/leave_replay: the user leaves the replay page. */
    open fun requestLeaveReplayRoom(roomId: Long): Boolean =
        isSuccess("requestLeaveReplayRoom", rpcService.requestLeaveReplay(LiveStreamingQueryBeanDefine.SwitchRoomParams(roomId)))

    /** POST room/switch_in: the page comes back to the foreground. */
    open fun requestSwitchInRoom(roomId: Long): Boolean =
        isSuccess("requestSwitchInRoom", rpcService.requestSwitchIn(LiveStreamingQueryBeanDefine.SwitchRoomParams(roomId)))

    /** POST room/switch_out: the page goes to the background. */
    open fun requestSwitchOutRoom(roomId: Long): Boolean =
        isSuccess("requestSwitchOutRoom", rpcService.requestSwitchOut(LiveStreamingQueryBeanDefine.SwitchRoomParams(roomId)))

    override fun queryIMToken(roomId: Long): ILiveStreamingApi.QueryIMTokenReuslt {
        val response = rpcService.queryIMToken(ILiveStreamingRpcService.RoomIdMapFactory.fromModel(roomId))
        return when {
            response != null && response.success && response.result != null ->
                ILiveStreamingApi.QueryIMTokenReuslt.Successed(response.result.toModel())
            // Same order as queryRedeemCoupon: success with a result, then the login codes, then a
            // logged failure.
            response != null && isNotLogin(response) -> ILiveStreamingApi.QueryIMTokenReuslt.NoLogin
            else -> {
                LogUtil.w(TAG, "queryIMToken -> ${response?.error?.code}: ${response?.error?.message}")
                ILiveStreamingApi.QueryIMTokenReuslt.Failed(response?.error?.code, response?.error?.message)
            }
        }
    }

    /**
     * Join has no NoLogin case: a missing or expired token comes back as Failed with that error
     * code inside.
     */
    override fun queryJoinRoom(roomId: Long): ILiveStreamingApi.QueryJoinRoomResult {
        val response = rpcService.queryJoinRoom(ILiveStreamingRpcService.RoomIdParam.fromModel(roomId))
        return if (response != null && response.success && response.result != null) {
            ILiveStreamingApi.QueryJoinRoomResult.Successed(response.result.toModel())
        } else {
            LogUtil.w(TAG, "queryJoinRoom -> ${response?.error?.code}: ${response?.error?.message}")
            ILiveStreamingApi.QueryJoinRoomResult.Failed(response?.error?.code, response?.error?.message)
        }
    }

    /**
     * Only the flag counts here, and any result body is ignored. A null response skips the login
     * check and gives Failed(null, null), with no log line.
     */
    override fun queryOutRoom(roomId: Long): ILiveStreamingApi.QueryOutRoomResult {
        val response = rpcService.queryOurRoom(ILiveStreamingRpcService.RoomIdParam.fromModel(roomId))
        return when {
            response?.success == true -> ILiveStreamingApi.QueryOutRoomResult.Successed
            response != null && isNotLogin(response) -> ILiveStreamingApi.QueryOutRoomResult.NoLogin
            else -> ILiveStreamingApi.QueryOutRoomResult.Failed(response?.error?.code, response?.error?.message)
        }
    }

    override fun queryLike(param: LiveStreamingQueryBeanDefine.QueryLiveStreamingLikeParam): ILiveStreamingApi.QueryLikeResult {
        val response = rpcService.queryLike(ILiveStreamingRpcService.LikeParam.fromModel(param))
        return when {
            response?.success == true -> ILiveStreamingApi.QueryLikeResult.Successed
            response != null && isNotLogin(response) -> ILiveStreamingApi.QueryLikeResult.NoLogin
            else -> ILiveStreamingApi.QueryLikeResult.Failed(response?.error?.code, response?.error?.message)
        }
    }

    /**
     * Unlike the other calls, success does not require a result here, so Successed can carry a
     * null userVote.
     */
    override fun queryVote(param: LiveStreamingQueryBeanDefine.QueryLiveStreamingVoteParam): ILiveStreamingApi.QueryVoteResult {
        val response = rpcService.queryVote(ILiveStreamingRpcService.VoteParam.fromModel(param))
        return when {
            response != null && response.success -> ILiveStreamingApi.QueryVoteResult.Successed(response.result?.toModel())
            response != null && isNotLogin(response) -> ILiveStreamingApi.QueryVoteResult.NoLogin
            else -> ILiveStreamingApi.QueryVoteResult.Failed(response?.error?.code, response?.error?.message)
        }
    }

    override fun queryMsg(param: LiveStreamingQueryBeanDefine.QueryLiveStreamingMsgParam): ILiveStreamingApi.QueryMsgResult {
        val response = rpcService.queryMsg(ILiveStreamingRpcService.MsgParam.fromModel(param))
        return when {
            response?.success == true -> ILiveStreamingApi.QueryMsgResult.Successed
            response != null && isNotLogin(response) -> ILiveStreamingApi.QueryMsgResult.NoLogin
            else -> ILiveStreamingApi.QueryMsgResult.Failed(response?.error?.code, response?.error?.message)
        }
    }

    /**
     * There is no NoLogin case and no logging, so every non-success, login errors included,
     * becomes Failed.
     */
    override fun queryStickSend(param: LiveStreamingQueryBeanDefine.QueryStickParams): ILiveStreamingApi.QueryStickResult {
        val response = rpcService.queryStick(ILiveStreamingRpcService.StickParam.fromModel(param))
        return if (response?.success == true) {
            ILiveStreamingApi.QueryStickResult.Successed
        } else {
            ILiveStreamingApi.QueryStickResult.Failed(response?.error?.code, response?.error?.message)
        }
    }

    override fun requestLargeMessageInfo(roomId: Long, uuid: String): ILiveStreamingRpcService.LargeMessageResponse? =
        rpcService.requestLargeMessage(roomId, uuid)

    /**
     * Logs under the given call name: a null response, for example, logs "requestSwitchInRoom ->
     * null: null" and returns false.
     */
    private fun isSuccess(call: String, response: BaseResponseBean?): Boolean {
        if (response?.success == true) return true
        LogUtil.w(TAG, "$call -> ${response?.error?.code}: ${response?.error?.message}")
        return false
    }

    /**
     * Compares the error code with the not-login and token-expired constants; a response with no
     * error object is never treated as not logged in.
     */
    private fun isNotLogin(response: BaseResponseBean) =
        response.error?.code == HttpConstant.ERROR_NOT_LOGIN || response.error?.code == HttpConstant.ERROR_TOKEN_EXPIRE

    companion object {
        private const val TAG = "LiveStreamingModel"
    }
}
