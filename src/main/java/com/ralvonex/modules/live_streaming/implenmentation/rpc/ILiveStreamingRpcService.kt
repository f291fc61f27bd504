/*
 * Declares the Retrofit endpoints of the live room backend and, nested in the interface, the Gson
 * wire classes for their bodies, replies and the room's IM message payloads. Outgoing calls start
 * from the external LiveStreamingQueryBeanDefine beans. Companion fromModel functions copy them
 * into param classes that go out as a JSON body, or, for room-id GETs, into a one-entry query map.
 * Replies extend BaseResponseBean and hold a nullable result whose toModel or toSafeModel builds
 * the implementation model. Incoming IM payloads decode into the Unit and Rpc classes, which
 * convert the same way, passing nullable fields through toStr, toLong, toInt or an elvis default;
 * the classes keep no state and need no call order.
 */
package com.ralvonex.modules.live_streaming.implenmentation.rpc

import com.google.gson.annotations.SerializedName
import com.dravoro.network.http.bean.BaseResponseBean
import com.ralvonex.modules.live_streaming.external.model.LiveStreamingQueryBeanDefine
import com.ralvonex.modules.live_streaming.implenmentation.model.ActivityItemInfo
import com.ralvonex.modules.live_streaming.implenmentation.model.Coupon
import com.ralvonex.modules.live_streaming.implenmentation.model.CouponInfo
import com.ralvonex.modules.live_streaming.implenmentation.model.IMLoginResult
import com.ralvonex.modules.live_streaming.implenmentation.model.IMTokenInfo
import com.ralvonex.modules.live_streaming.implenmentation.model.JoinLiveRoom
import com.ralvonex.modules.live_streaming.implenmentation.model.LargeMsg
import com.ralvonex.modules.live_streaming.implenmentation.model.MerchandiseInfo
import com.ralvonex.modules.live_streaming.implenmentation.model.NoticeMsg
import com.ralvonex.modules.live_streaming.implenmentation.model.PageItemInfo
import com.ralvonex.modules.live_streaming.implenmentation.model.ProductInfo
import com.ralvonex.modules.live_streaming.implenmentation.model.ProductListItem
import com.ralvonex.modules.live_streaming.implenmentation.model.ReviewData
import com.ralvonex.modules.live_streaming.implenmentation.model.SpinWheelMsg
import com.ralvonex.modules.live_streaming.implenmentation.model.UserVote
import com.ralvonex.modules.live_streaming.implenmentation.model.VoteData
import com.ralvonex.modules.live_streaming.implenmentation.model.VoteOption
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.QueryMap

/**
 * Every annotation uses the field target, so that Gson, which reads and writes Java fields rather
 * than Kotlin properties, sees the snake_case names on the backing fields.
 */
interface ILiveStreamingRpcService {

    /**
     * cmd names the message kind. Because data is declared Any?, Gson has no concrete target for
     * it and builds generic maps and lists, so turning it into one of the unit classes below takes
     * a second conversion.
     */
    data class ReciveIMMsg(
        @field:SerializedName("cmd") val cmd: String,
        @field:SerializedName("data") val data: Any?
    )

    data class ReviewMsgUnit(
        @field:SerializedName("room_id") val roomId: Long,
        @field:SerializedName("msg_stamp") val msgStamp: String?,
        @field:SerializedName("content") val content: String?,
        @field:SerializedName("show_name") val showName: String?
    ) {
        /**
         * Arguments follow ReviewData's order of content, name, stamp and kind, which differs from
         * the field order here; roomId is not passed on.
         */
        fun toModel(): ReviewData {
            // Review messages are tagged with kind 2, while DravoroMsgUnit tags its messages with 1;
            // both map to the same ReviewData, so this literal is the only thing telling the two
            // sources apart downstream.
            return ReviewData(
                toStr(content),
                toStr(showName),
                toStr(msgStamp),
                toInt(2)
            )
        }
    }

    /**
     * Unlike the other message units, msgStamp is declared non-null; there is no conversion
     * method, so consumers read the fields directly.
     */
    data class RecallMsgUnit(
        @field:SerializedName("room_id") val roomId: Long,
        @field:SerializedName("msg_stamp") val msgStamp: String,
        @field:SerializedName("tips") val tips: String?,
        @field:SerializedName("global_id") val globalId: String?
    )

    /**
     * Same fields as ReviewMsgUnit plus tips, but with no mapping into ReviewData.
     */
    data class NotAllowMsgUnit(
        @field:SerializedName("room_id") val roomId: Long,
        @field:SerializedName("msg_stamp") val msgStamp: String?,
        @field:SerializedName("content") val content: String?,
        @field:SerializedName("show_name") val showName: String?,
        @field:SerializedName("tips") val tips: String?
    )

    data class ForbidMsgUnit(
        @field:SerializedName("room_id") val roomId: Long,
        @field:SerializedName("forbid_type") val forbidType: Int?,
        @field:SerializedName("forbid_status") val forbidStatus: Int?,
        @field:SerializedName("tips") val tips: String?
    )

    /**
     * emoticon_type is kept as the raw wire string, and count is nullable, so readers get null
     * when the count is absent.
     */
    data class EmoticonMsgUnit(
        @field:SerializedName("room_id") val roomId: Long,
        @field:SerializedName("emoticon_type") val EmoticonType: String?,
        @field:SerializedName("count") val count: Int?,
        @field:SerializedName("device_id") val deviceId: String?
    )

    /**
     * Carries no room id, unlike the other message units.
     */
    data class LikeUnit(
        @field:SerializedName("global_id") val globalId: String?,
        @field:SerializedName("device_id") val deviceId: String?
    )

    data class VoteUnit(
        @field:SerializedName("room_id") val roomId: Long,
        @field:SerializedName("question_name") val questionName: String?,
        @field:SerializedName("vote_id") val voteId: Long?,
        @field:SerializedName("options") val items: List<VoteItem>?
    ) {
        // Both ids pass through toLong, and a null options array becomes an empty list, so a vote
        // sent without options still yields a VoteData with zero options.
        fun toModel(): VoteData {
            return VoteData(
                toLong(roomId),
                toStr(questionName),
                toLong(voteId),
                items?.map { it.toModel() } ?: emptyList()
            )
        }

        // rate stays text; nothing here parses it as a number, so VoteOption receives whatever
        // string the server sends.
        data class VoteItem(
            @field:SerializedName("option_id") val optionId: Long?,
            @field:SerializedName("name") val name: String?,
            @field:SerializedName("rate") val rate: String?
        ) {
            fun toModel(): VoteOption {
                return VoteOption(
                    toLong(optionId),
                    toStr(name),
                    toStr(rate)
                )
            }
        }
    }

    /**
     * show_user_num arrives as a string, like show_watch_live_user_num in the join reply.
     */
    data class UserNumIMData(
        @field:SerializedName("room_id") val roomId: Long?,
        @field:SerializedName("show_user_num") val showUserNum: String?
    )

    data class DravoroMsgUnit(
        @field:SerializedName("room_id") val roomId: Long,
        @field:SerializedName("msg_stamp") val msgStamp: String?,
        @field:SerializedName("content") val content: String?,
        @field:SerializedName("show_name") val showName: String?
    ) {
        fun toModel(): ReviewData {
            return ReviewData(
                toStr(content),
                toStr(showName),
                toStr(msgStamp),
                toInt(1)
            )
        }
    }

    /**
     * Coupon list attached to a join or video reply; toModel turns it into CouponInfo.
     */
    data class CouponInfoUnit(
        @field:SerializedName("coupon_list_id") val couponListId: Long?,
        @field:SerializedName("coupon_list") val couponList: List<CouponUnit?>?,
        @field:SerializedName("pick_status") val pickStatus: Int?
    ) {
        fun toModel(): CouponInfo {
            // Null entries inside coupon_list are dropped by mapNotNull, and a missing list
            // becomes empty: [null, {coupon_batch_id "A"}] gives one Coupon. A missing list-level
            // pick_status defaults to 0.
            return CouponInfo(
                toLong(couponListId),
                couponList?.mapNotNull { it?.toModel() } ?: emptyList(),
                pickStatus ?: 0
            )
        }
    }

    /**
     * Each coupon has its own pick_status besides the list-level one in CouponInfoUnit; this one
     * goes through toInt rather than an elvis default.
     */
    data class CouponUnit(
        @field:SerializedName("coupon_batch_id") val couponBatchId: String?,
        @field:SerializedName("desc") val desc: String?,
        @field:SerializedName("pick_status") val pickStatus: Int?
    ) {
        fun toModel(): Coupon {
            return Coupon(toStr(couponBatchId), toStr(desc), toInt(pickStatus))
        }
    }

    /**
     * activity_list_id is a string here, while the coupon list id is a Long.
     */
    data class ActivityInfoUnit(
        @field:SerializedName("activity_list_id") val activitListId: String?,
        @field:SerializedName("activity_items") val activityItems: List<ActivityUnit?>?
    ) {
        fun toModel(): MerchandiseInfo {
            // As in CouponInfoUnit, null items are skipped and a missing item array yields an
            // empty list.
            return MerchandiseInfo(toStr(activitListId), activityItems?.mapNotNull { it?.toModel() }
                ?: emptyList())
        }
    }

    /**
     * soldOut is the only non-nullable Boolean and is copied without a default; show_txt is an Int
     * despite its text-like key.
     */
    data class ActivityUnit(
        @field:SerializedName("activity_id") val activityId: Long?,
        @field:SerializedName("sold_out") val soldOut: Boolean,
        @field:SerializedName("market_price") val marketPrice: String?,
        @field:SerializedName("sell_price") val sellPrice: String?,
        @field:SerializedName("image_url_host") val imageUrlHost: String?,
        @field:SerializedName("activity_title") val activityTitle: String?,
        @field:SerializedName("template_name") val templateName: String?,
        @field:SerializedName("city_name") val cityName: String?,
        @field:SerializedName("tips") val tips: String?,
        @field:SerializedName("show_txt") val showText: Int?
    ) {
        /**
         * Arguments are passed in declaration order, each nullable field through the matching
         * toLong, toStr or toInt.
         */
        fun toModel(): ActivityItemInfo {
            return ActivityItemInfo(
                toLong(activityId),
                soldOut,
                toStr(marketPrice),
                toStr(sellPrice),
                toStr(imageUrlHost),
                toStr(activityTitle),
                toStr(templateName),
                toStr(cityName),
                toStr(tips),
                toInt(showText)
            )
        }
    }

    /**
     * Wraps product_list from the video reply; filterAndTransform, rather than a toModel, produces
     * ProductInfo.
     */
    data class ProductInfoRpc(
        @field:SerializedName("product_list") val productList: List<ProductItemInfoRpc>?
    ) {
        // Keeps activity items (type 0) that carry an activity and page items (type 1) that carry a page.
        fun filterAndTransform(): ProductInfo {
            // A row survives only if its payload matches its type. For [{type 0, activity}, {type
            // 1, page null}, {type 2, page}], only the first remains. A null type matches neither
            // branch, and a null product_list yields an empty ProductInfo.
            val result = productList?.filter {
                (it.type == 0L && it.activity != null) || (it.type == 1L && it.page != null)
            }?.map {
                // The raw type is passed on, so consumers can branch on 0 or 1; the payload that
                // does not match the type is still converted if present.
                ProductListItem(it.type, it.activity?.toModel(), it.page?.toModel())
            } ?: emptyList()
            return ProductInfo(result)
        }
    }

    /**
     * type selects which of activity and page filterAndTransform treats as required.
     */
    data class ProductItemInfoRpc(
        @field:SerializedName("type") val type: Long?,
        @field:SerializedName("activity") val activity: ActivityUnit?,
        @field:SerializedName("page") val page: ProductItemPageInfoRpc?
    )

    data class ProductItemPageInfoRpc(
        @field:SerializedName("id") val id: Long?,
        @field:SerializedName("page_type") val pageType: Int?,
        @field:SerializedName("url") val url: String?,
        @field:SerializedName("title") val title: String?,
        @field:SerializedName("desc") val desc: String?,
        @field:SerializedName("image_url") val imageUrl: String?
    ) {
        /**
         * Each field passes through toLong, toInt or toStr in declaration order.
         */
        fun toModel(): PageItemInfo {
            return PageItemInfo(
                toLong(id),
                toInt(pageType),
                toStr(url),
                toStr(title),
                toStr(desc),
                toStr(imageUrl)
            )
        }
    }

    /**
     * Spin-wheel update message; game holds the payload, and tracing data nests inside it.
     */
    data class SpinWheelUpdateMsgRpc(
        @field:SerializedName("type") val type: Long?,
        @field:SerializedName("room_id") val roomId: Long?,
        @field:SerializedName("game") val game: Game?
    ) {

        /**
         * action and countdown are both Long values that are copied through toLong without being
         * interpreted here.
         */
        data class Game(
            @field:SerializedName("action") val action: Long?,
            @field:SerializedName("countdown") val countdown: Long?,
            @field:SerializedName("url") val url: String?,
            @field:SerializedName("tips") val tips: String?,
            @field:SerializedName("icon_title") val iconTitle: String?,
            @field:SerializedName("tracing_data") val tracingData: TracingData?
        ) {
            /**
             * tracingData is the only nested object; when absent it stays null instead of being
             * defaulted.
             */
            fun toSafeModel(): SpinWheelMsg.Game {
                return SpinWheelMsg.Game(
                    toLong(action),
                    toLong(countdown),
                    toStr(url),
                    toStr(tips),
                    toStr(iconTitle),
                    tracingData?.toSafeModel()
                )
            }

            data class TracingData(
                @field:SerializedName("game_uuid") val gameUuid: String?,
                @field:SerializedName("game_type") val gameType: String?
            ) {
                /**
                 * Both tracing ids are carried as strings.
                 */
                fun toSafeModel(): SpinWheelMsg.TracingData {
                    return SpinWheelMsg.TracingData(
                        toStr(gameUuid),
                        toStr(gameType)
                    )
                }
            }
        }

        fun toModel(): SpinWheelMsg {
            // A missing top-level type becomes -1 instead of going through toLong, and a missing
            // game stays null.
            return SpinWheelMsg(type ?: -1L, toLong(roomId), game?.toSafeModel())
        }
    }

    /**
     * The absolute URL overrides the Retrofit base URL used by the other endpoints. All four
     * values are sent as query parameters of a POST with no body, and the reply decodes directly
     * as IMLoginResult rather than a BaseResponseBean subclass.
     */
    @POST("https://liveroom.qcloud.com/weapp/live_room/login")
    fun queryIMLogin(
        @Query("sdkAppID") sdkAppID: String,
        @Query("userID") userID: String,
        @Query("userSig") userSig: String,
        @Query("platform") platform: String
    ): IMLoginResult

    /**
     * The map is built by RoomIdMapFactory.fromModel; each entry becomes one query parameter.
     */
    @GET("/v1/liveapisrv/room/im_token")
    fun queryIMToken(@QueryMap map: Map<String, Long>): QueryIMTokenRpcResponse

    /**
     * Reply for queryIMToken; when the server omits result, it stays null and there is nothing to
     * convert.
     */
    data class QueryIMTokenRpcResponse(
        @field:SerializedName("result") val result: Result?
    ) : BaseResponseBean() {

        data class Result(
            @field:SerializedName("im_account") val imAccount: String?,
            @field:SerializedName("sig") val sig: String?,
            @field:SerializedName("expire_time") val expireTime: String?
        ) {
            fun toModel(): IMTokenInfo {
                // expire_time stays a string; no parsing into a time value happens here.
                return IMTokenInfo(toStr(imAccount), toStr(sig), toStr(expireTime))
            }
        }
    }

    /**
     * Carries the same room id and uuid pair that requestLargeMessage takes as query parameters.
     */
    data class LargeMsgRpc(
        @field:SerializedName("room_id") val roomId: Long?,
        @field:SerializedName("uuid") val uuid: String?
    ) {
        fun toSafeModel(): LargeMsg {
            return LargeMsg(toLong(roomId), toStr(uuid))
        }
    }

    /**
     * Sends {"room_id": n} through RoomIdParam; the reply's result converts with toModel into a
     * live-room JoinLiveRoom.
     */
    @POST("/v1/liveapisrv/room/join_room")
    fun queryJoinRoom(@Body roomIdParams: RoomIdParam): QueryJoinRoomRpcResponse

    data class NoticeMsgRpc(
        @field:SerializedName("icon_url") val iconUrl: String?,
        @field:SerializedName("message") val message: String?,
        @field:SerializedName("show") val show: Boolean?,
        @field:SerializedName("title") val title: String?
    ) {
        /**
         * A missing show flag becomes false, while the other three fields pass through toStr.
         */
        fun toSafeModel(): NoticeMsg {
            return NoticeMsg(
                toStr(iconUrl),
                toStr(message),
                show ?: false,
                toStr(title)
            )
        }
    }

    /**
     * Reply for queryJoinRoom.
     */
    data class QueryJoinRoomRpcResponse(
        @field:SerializedName("result") val result: Result?
    ) : BaseResponseBean() {

        /**
         * roomId is declared non-null, unlike most fields, yet still passes through toLong in
         * toModel.
         */
        data class Result(
            @field:SerializedName("pull_stream_addr_rtmp_flv") val rtmpFlv: String?,
            @field:SerializedName("deep_link_living") val deepLinkLiving: String?,
            @field:SerializedName("host_name") val hostNamne: String?,
            @field:SerializedName("room_id") val roomId: Long,
            @field:SerializedName("title") val title: String?,
            @field:SerializedName("cover_image") val coverImage: String?,
            @field:SerializedName("show_watch_live_user_num") val showWatchLiveUserNum: String?,
            @field:SerializedName("coupon_info") val couponInfo: CouponInfoUnit?,
            @field:SerializedName("need_exit_confirmation") val needExitConfirmation: Boolean?,
            @field:SerializedName("activity_info") val activityInfo: ActivityInfoUnit?
        ) {
            fun toModel(): JoinLiveRoom {
                // For a live join, slots 3 and 9 are "" because only QueryVideoInfopcResponse
                // fills them (video deep link and watched count). The video list is empty, and
                // product info and notice are null. Only this path reads need_exit_confirmation,
                // which defaults to false.
                return JoinLiveRoom(
                    toStr(rtmpFlv),
                    toStr(deepLinkLiving),
                    "",
                    toStr(hostNamne),
                    toLong(roomId),
                    toStr(title),
                    toStr(coverImage),
                    toStr(showWatchLiveUserNum),
                    "",
                    emptyList(),
                    couponInfo?.toModel(),
                    null,
                    needExitConfirmation ?: false,
                    null
                )
            }
        }
    }

    /**
     * Answered with a bare BaseResponseBean; no result body is decoded.
     */
    @POST("/v1/liveapisrv/room/like")
    fun queryLike(@Body queryLiveStreamingLikeParam: LikeParam): BaseResponseBean

    /**
     * A plain class, serialized only as a request body; fromModel copies the two values unchanged.
     */
    class LikeParam(
        @field:SerializedName("room_id") val roomId: Long,
        @field:SerializedName("like_num") val likeNum: Long
    ) {
        companion object {
            fun fromModel(param: LiveStreamingQueryBeanDefine.QueryLiveStreamingLikeParam): LikeParam {
                return LikeParam(param.roomId, param.likeNum)
            }
        }
    }

    /**
     * Unlike most POSTs here, this one returns a typed result, QueryUserVoteRpcResponse, with the
     * user's vote state.
     */
    @POST("/v1/liveapisrv/vote/user_vote")
    fun queryVote(@Body queryLiveStreamingVoteParam: VoteParam): QueryUserVoteRpcResponse

    class VoteParam(
        @field:SerializedName("room_id") val roomId: Long,
        @field:SerializedName("vote_id") val voteId: Long,
        @field:SerializedName("option_id") val optionId: Long
    ) {
        companion object {
            /**
             * Copies room, vote and option ids one to one.
             */
            fun fromModel(param: LiveStreamingQueryBeanDefine.QueryLiveStreamingVoteParam): VoteParam {
                return VoteParam(param.roomId, param.voteId, param.optionId)
            }
        }
    }

    /**
     * Posts a chat message; the reply has no result.
     */
    @POST("/v1/liveapisrv/room/msg")
    fun queryMsg(@Body msg: MsgParam): BaseResponseBean

    class MsgParam(
        @field:SerializedName("room_id") val roomId: Long,
        @field:SerializedName("msg") val msg: String
    ) {
        companion object {
            fun fromModel(param: LiveStreamingQueryBeanDefine.QueryLiveStreamingMsgParam): MsgParam {
                // msg is sent as given, with no trimming or length check here.
                return MsgParam(param.roomId, param.msg)
            }
        }
    }

    class RoomIdMapFactory {
        companion object {
            /**
             * For 42 it returns {"room_id": 42}, which Retrofit sends as ?room_id=42. The key must
             * match the server's parameter name, because the map carries no per-parameter
             * annotations.
             */
            fun fromModel(param: Long): Map<String, Long> {
                val map = mutableMapOf<String, Long>()
                // param is already a Long, yet it still passes through toLong before being stored.
                map["room_id"] = toLong(param)
                return map
            }
        }
    }

    /**
     * Entering and leaving replay share the SwitchRoomParams body with switch_in and switch_out,
     * sent unchanged from the external bean.
     */
    @POST("/v1/liveapisrv/room/enter_replay")
    fun requestJoinReplay(@Body requestSwitchInRpcParams: LiveStreamingQueryBeanDefine.SwitchRoomParams): BaseResponseBean

    @POST("/v1/liveapisrv/room/leave_replay")
    fun requestLeaveReplay(@Body requestSwitchInRpcParams: LiveStreamingQueryBeanDefine.SwitchRoomParams): BaseResponseBean

    /**
     * Reply for queryVideoInfo, the replay counterpart of QueryJoinRoomRpcResponse; it maps into
     * the same JoinLiveRoom.
     */
    data class QueryVideoInfopcResponse(
        @field:SerializedName("result") val result: Result?
    ) : BaseResponseBean() {

        data class Result(
            @field:SerializedName("deep_link_video") val deepLinkVideo: String?,
            @field:SerializedName("host_name") val hostNamne: String?,
            @field:SerializedName("room_id") val roomId: Long,
            @field:SerializedName("title") val title: String?,
            @field:SerializedName("cover_image") val coverImage: String?,
            @field:SerializedName("show_watched_num") val showWatchedNum: String?,
            @field:SerializedName("video_url") val videoList: List<String>?,
            @field:SerializedName("coupon_info") val couponInfo: CouponInfoUnit?,
            @field:SerializedName("product_info") val productInfo: ProductInfoRpc?,
            @field:SerializedName("notice") val noticeMsgRpc: NoticeMsgRpc?
        ) {
            fun toModel(): JoinLiveRoom {
                // For a replay join, slots 1, 2 and 8 are "" because only the live reply fills
                // them (stream address, live deep link and live viewer count). Exit confirmation
                // is fixed to false, a missing video_url list becomes empty, and product info goes
                // through filterAndTransform.
                return JoinLiveRoom(
                    "",
                    "",
                    toStr(deepLinkVideo),
                    toStr(hostNamne),
                    toLong(roomId),
                    toStr(title),
                    toStr(coverImage),
                    "",
                    toStr(showWatchedNum),
                    videoList ?: emptyList(),
                    couponInfo?.toModel(),
                    productInfo?.filterAndTransform(),
                    false,
                    noticeMsgRpc?.toSafeModel()
                )
            }
        }
    }

    /**
     * Parameters come from RoomIdMapFactory.fromModel, as for queryIMToken.
     */
    @GET("/v1/liveapisrv/video/video_info")
    fun queryVideoInfo(@QueryMap params: Map<String, Long>): QueryVideoInfopcResponse

    data class QueryPickCouponRpcResponse(
        @field:SerializedName("result") val result: Result?
    ) : BaseResponseBean() {

        /**
         * Both fields are declared non-null and there is no toModel, so callers read pickResult
         * and tips directly.
         */
        data class Result(
            @field:SerializedName("pick_result") val pickResult: Int,
            @field:SerializedName("tips") val tips: String
        )
    }

    /**
     * The id types match CouponInfoUnit.couponListId (Long) and CouponUnit.couponBatchId (String).
     */
    class CouponPickParam(
        @field:SerializedName("room_id") val roomId: Long,
        @field:SerializedName("coupon_list_id") val couponListId: Long,
        @field:SerializedName("coupon_batch_id") val couponBatchId: String
    ) {

        companion object {

            fun fromModel(param: LiveStreamingQueryBeanDefine.QueryCouponPickParam): CouponPickParam {
                return CouponPickParam(param.roomId, param.couponListId, param.couponBatchId)
            }
        }
    }

    class StickParam(
        @field:SerializedName("room_id") val roomId: Long,
        @field:SerializedName("emoticon_type") val emoticonType: String,
        @field:SerializedName("emoticon_num") val emoticonNum: Int
    ) {

        companion object {

            fun fromModel(param: LiveStreamingQueryBeanDefine.QueryStickParams): StickParam {
                // The enum is turned into its wire string, while room id and count are copied
                // unchanged.
                return StickParam(param.roomId, wireName(param.emoticonType), param.emoticonNum)
            }

            // The names the room's emoticon messages carry (LiveStreamingActivity maps them back to icons).
            private fun wireName(type: LiveStreamingQueryBeanDefine.QueryStickParams.EmotionType): String = when (type) {
                // The when is an expression over the enum, so it must stay exhaustive: a new
                // EmotionType fails to compile until a name is added here.
                LiveStreamingQueryBeanDefine.QueryStickParams.EmotionType.LIKE -> "like"
                LiveStreamingQueryBeanDefine.QueryStickParams.EmotionType.HAPPY -> "happy_face"
                LiveStreamingQueryBeanDefine.QueryStickParams.EmotionType.LAUGHING -> "laughing_face"
                LiveStreamingQueryBeanDefine.QueryStickParams.EmotionType.OMG -> "omg"
                LiveStreamingQueryBeanDefine.QueryStickParams.EmotionType.GOOD -> "good"
                LiveStreamingQueryBeanDefine.QueryStickParams.EmotionType.FIRE -> "fire"
                LiveStreamingQueryBeanDefine.QueryStickParams.EmotionType.OK -> "ok"
            }
        }
    }

    /**
     * Sends one StickParam; the reply carries no result.
     */
    @POST("/v1/liveapisrv/room/emoticon")
    fun queryStick(@Body stickParam: StickParam): BaseResponseBean

    /**
     * Fetches a message by the room id and uuid pair carried by LargeMsgRpc and returns it wrapped
     * as a ReciveIMMsg.
     */
    @GET("/v1/liveapisrv/im_messages")
    fun requestLargeMessage(@Query("room_id") roomId: Long, @Query("uuid") uuid: String): LargeMessageResponse

    /**
     * The typed reply holds pickResult and tips.
     */
    @POST("/v1/liveapisrv/coupon/pick")
    fun queryRedeemCoupon(@Body couponListIdParam: CouponPickParam): QueryPickCouponRpcResponse

    /**
     * Takes the same RoomIdParam body as queryJoinRoom.
     */
    @POST("/v1/liveapisrv/room/out_room")
    fun queryOurRoom(@Body queryLiveStreamingRoomParams: RoomIdParam): BaseResponseBean

    /**
     * Uses the same body type as the replay enter and leave calls.
     */
    @POST("/v1/liveapisrv/room/switch_in")
    fun requestSwitchIn(@Body requestSwitchInRpcParams: LiveStreamingQueryBeanDefine.SwitchRoomParams): BaseResponseBean

    @POST("/v1/liveapisrv/room/switch_out")
    fun requestSwitchOut(@Body requestSwitchInRpcParams: LiveStreamingQueryBeanDefine.SwitchRoomParams): BaseResponseBean

    data class QueryUserVoteRpcResponse(@field:SerializedName("result") val result: Result?) : BaseResponseBean() {

        /**
         * Reply body of queryVote.
         */
        data class Result(
            @field:SerializedName("is_voted") val isVoted: Boolean?,
            @field:SerializedName("selected_option_id") val selectedOptionId: Long?
        ) {
            /**
             * A missing is_voted defaults to false; selected_option_id passes through toLong.
             */
            fun toModel(): UserVote {
                return UserVote(isVoted ?: false, toLong(selectedOptionId))
            }
        }
    }

    /**
     * Shared JSON body {"room_id": n} for queryJoinRoom and queryOurRoom; fromModel only wraps the
     * constructor.
     */
    class RoomIdParam(@field:SerializedName("room_id") val roomId: Long) {
        companion object {
            fun fromModel(param: Long): RoomIdParam {
                return RoomIdParam(param)
            }
        }
    }

    /**
     * result is declared non-null and reuses ReciveIMMsg, so a large message arrives in the same
     * cmd and data shape as other ReciveIMMsg payloads.
     */
    class LargeMessageResponse(@field:SerializedName("result") val result: ReciveIMMsg) : BaseResponseBean()
}
