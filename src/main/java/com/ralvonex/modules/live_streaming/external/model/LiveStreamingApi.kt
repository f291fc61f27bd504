package com.ralvonex.modules.live_streaming.external.model

/**
 * The result kinds the live room page's queries hand back (RedeemCouponQuery, JoinRoomQuery, ...).
 * Each is sealed: its cases are the Query*Result classes of [ILiveStreamingApi] (and
 * [LiveStreamingModel.QueryRedeemCouponResult] for the coupon redeem).
 */
interface LiveStreamingApi {
    sealed interface RedeemCouponResult
    sealed interface JoinRoomResult
    sealed interface OutRoomResult
    sealed interface LikeResult
    sealed interface VoteResult
    sealed interface MessageResult
    sealed interface IMTokenResult
}
