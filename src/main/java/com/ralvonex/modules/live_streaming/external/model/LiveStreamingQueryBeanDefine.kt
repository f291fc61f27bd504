/*
 * Groups the request parameter types for live-streaming calls as nested data classes; the outer
 * class holds no state and only serves as a namespace.
 */
package com.ralvonex.modules.live_streaming.external.model

class LiveStreamingQueryBeanDefine {

    data class QueryIMLoginParam(
            val sdkAppID: String,
            val userID: String,
            val userSig: String,
            val platform: String
    )

    data class SwitchRoomParams(
            val room_id: Long // 房间id
    )

    /**
     * emoticonType can only be one of the enum values below, and emoticonNum gives how many of
     * that emoticon are sent.
     */
    data class QueryStickParams(
            val roomId: Long,
            val emoticonType: EmotionType,
            val emoticonNum: Int
    ){
        enum class EmotionType{
            LIKE, HAPPY, LAUGHING, OMG, GOOD, FIRE, OK
        }
    }


    data class QueryCouponPickParam(
            val roomId: Long,
            val couponListId: Long,
            val couponBatchId: String
    )

    data class QueryLiveStreamingMsgParam(
            val roomId: Long,
            val msg: String
    )


    data class QueryLiveStreamingVoteParam(
            val roomId: Long,
            val voteId: Long,
            val optionId: Long
    )


    /**
     * likeNum is a Long, matching the Long room and id fields used throughout these parameters.
     */
    data class QueryLiveStreamingLikeParam(
            val roomId: Long,
            val likeNum: Long
    )
}
