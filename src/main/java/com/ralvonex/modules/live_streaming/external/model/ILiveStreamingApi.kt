package com.ralvonex.modules.live_streaming.external.model

import com.ralvonex.modules.live_streaming.implenmentation.model.IMTokenInfo
import com.ralvonex.modules.live_streaming.implenmentation.model.JoinLiveRoom
import com.ralvonex.modules.live_streaming.implenmentation.model.UserVote
import com.ralvonex.modules.live_streaming.implenmentation.rpc.ILiveStreamingRpcService

/**
 * The live room's calls (implemented by [LiveStreamingModel]). Calls that need a signed-in user
 * answer NoLogin when the backend reports a missing or expired token (4001 / 4004).
 */
interface ILiveStreamingApi {

    sealed class QueryIMTokenReuslt : LiveStreamingApi.IMTokenResult {
        data class Successed(val imLogin: IMTokenInfo?) : QueryIMTokenReuslt()
        data class Failed(val errorCode: String?, val errorMsg: String?) : QueryIMTokenReuslt()
        object NoLogin : QueryIMTokenReuslt()
    }

    sealed class QueryJoinRoomResult : LiveStreamingApi.JoinRoomResult {
        data class Successed(val joinLiveRoom: JoinLiveRoom?) : QueryJoinRoomResult()
        data class Failed(val errorCode: String?, val errorMsg: String?) : QueryJoinRoomResult()
    }

    sealed class QueryOutRoomResult : LiveStreamingApi.OutRoomResult {
        object Successed : QueryOutRoomResult()
        data class Failed(val errorCode: String?, val errorMsg: String?) : QueryOutRoomResult()
        object NoLogin : QueryOutRoomResult()
    }

    sealed class QueryLikeResult : LiveStreamingApi.LikeResult {
        object Successed : QueryLikeResult()
        data class Failed(val errorCode: String?, val errorMsg: String?) : QueryLikeResult()
        object NoLogin : QueryLikeResult()
    }

    sealed class QueryVoteResult : LiveStreamingApi.VoteResult {
        data class Successed(val userVote: UserVote?) : QueryVoteResult()
        data class Failed(val errorCode: String?, val errorMsg: String?) : QueryVoteResult()
        object NoLogin : QueryVoteResult()
    }

    sealed class QueryMsgResult : LiveStreamingApi.MessageResult {
        object Successed : QueryMsgResult()
        data class Failed(val errorCode: String?, val errorMsg: String?) : QueryMsgResult()
        object NoLogin : QueryMsgResult()
    }

    sealed class QueryStickResult : LiveStreamingModel.StickSendResult {
        object Successed : QueryStickResult()
        data class Failed(val errorCode: String?, val errorMsg: String?) : QueryStickResult()
    }

    /** GET room/im_token: the IM account and signature for this room. */
    fun queryIMToken(roomId: Long): QueryIMTokenReuslt

    /** POST room/join_room: the live stream address, host, coupons and products. */
    fun queryJoinRoom(roomId: Long): QueryJoinRoomResult

    /** POST room/out_room. */
    fun queryOutRoom(roomId: Long): QueryOutRoomResult

    /** POST room/like. */
    fun queryLike(param: LiveStreamingQueryBeanDefine.QueryLiveStreamingLikeParam): QueryLikeResult

    /** POST vote/user_vote: the user's pick and whether it counted. */
    fun queryVote(param: LiveStreamingQueryBeanDefine.QueryLiveStreamingVoteParam): QueryVoteResult

    /** POST room/msg: a chat message from the user. */
    fun queryMsg(param: LiveStreamingQueryBeanDefine.QueryLiveStreamingMsgParam): QueryMsgResult

    /** POST room/emoticon. */
    fun queryStickSend(param: LiveStreamingQueryBeanDefine.QueryStickParams): QueryStickResult

    /** GET im_messages: the body of an IM message too large to arrive inline; null when the call fails. */
    fun requestLargeMessageInfo(roomId: Long, uuid: String): ILiveStreamingRpcService.LargeMessageResponse?
}
