package com.ralvonex.modules.live_streaming.implenmentation.ui.activity

import android.annotation.SuppressLint
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.gson.Gson
import com.google.gson.JsonParser
import com.dravoro.account_external.service.AccountService
import com.dravoro.base_library.utils.DeviceUtil
import com.dravoro.base_library.utils.NumberUtils
import com.dravoro.base_platform.async.coroutines.async
import com.dravoro.base_platform.log.LogUtil
import com.dravoro.base_platform.router.ServiceRouter
import com.dravoro.cs_flutter.FlutterEventBridge
import com.dravoro.widget.image.KImageView
import com.ralvonex.R
import com.ralvonex.modules.live_streaming.implenmentation.model.AudienceInfo
import com.ralvonex.modules.live_streaming.implenmentation.model.CouponUiModel
import com.ralvonex.modules.live_streaming.implenmentation.model.getStringValue
import com.ralvonex.modules.live_streaming.implenmentation.rpc.RpcMessages
import com.ralvonex.modules.live_streaming.implenmentation.rpc.RpcMessages.CouponMsg
import com.ralvonex.modules.live_streaming.implenmentation.rpc.RpcMessages.EmoticonMsg
import com.ralvonex.modules.live_streaming.implenmentation.rpc.RpcMessages.ForbidMsg
import com.ralvonex.modules.live_streaming.implenmentation.rpc.RpcMessages.DravoroMsg
import com.ralvonex.modules.live_streaming.implenmentation.rpc.RpcMessages.LargeMsgBean
import com.ralvonex.modules.live_streaming.implenmentation.rpc.RpcMessages.LikeMsg
import com.ralvonex.modules.live_streaming.implenmentation.rpc.RpcMessages.NotAllowUserMsg
import com.ralvonex.modules.live_streaming.implenmentation.rpc.RpcMessages.NoticeMsgBean
import com.ralvonex.modules.live_streaming.implenmentation.rpc.RpcMessages.ProductListMsg
import com.ralvonex.modules.live_streaming.implenmentation.rpc.RpcMessages.SpinWheelMsgBean
import com.ralvonex.modules.live_streaming.implenmentation.rpc.RpcMessages.UnpublishUserMsg
import com.ralvonex.modules.live_streaming.implenmentation.rpc.RpcMessages.UserMsg
import com.ralvonex.modules.live_streaming.implenmentation.rpc.RpcMessages.UserNumMsg
import com.ralvonex.modules.live_streaming.implenmentation.rpc.RpcMessages.VoteMsg
import com.ralvonex.modules.live_streaming.implenmentation.ui.widget.like.KHeartLayout
import com.ralvonex.modules.live_streaming.implenmentation.ui.widget.review.EdgeTransparentView
import com.ralvonex.modules.live_streaming.live.liveroom.LiveRoomListener
import kotlinx.coroutines.delay

class LiveStreamingActivity {
    private class LiveStreamingActivityRoomCallbacks(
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

        override fun onRecvRoomCustomMsg(roomId: String?, userId: String?, userName: String?, avatar: String?, cmd: String?, message: String?) {
            val user = AudienceInfo(
                userID = getStringValue(userId),
                userName = getStringValue(userName),
                userAvatar = getStringValue(avatar)
            )
            // 2: join, 3: quit, 4: praise, 1: text
            when (cmd?.toInt()) {
                2 -> activity.handleAudienceJoinMsg(user)
                3 -> activity.handleAudienceQuitMsg(user)
                4 -> activity.handlePraiseMsg(user)
                1 -> activity.handleTextMsg(user, message)
            }
        }

        override fun onPlayBegin() {
            activity.setLoadingVisible(false)
            // A successful start hides the error tip and refresh button that onError may have left
            // visible.
            activity.findViewById<TextView>(R.id.error_tip).visibility = View.GONE
            activity.findViewById<Button>(R.id.refresh).visibility = View.GONE
        }

        override fun onError(errCode: Int, errMsg: String?, extraInfo: Bundle?) {
            activity.findViewById<KImageView>(R.id.audience_background).visibility = View.VISIBLE
            // After an error the room counts as not entered and the player is stopped. The refresh
            // button and error tip are shown so the user can retry.
            activity.roomEntered = false
            activity.liveRoom?.stopPlayer()
            activity.setLoadingVisible(false)
            activity.findViewById<TextView>(R.id.error_tip).visibility = View.VISIBLE
            activity.findViewById<Button>(R.id.refresh).visibility = View.VISIBLE
            LogUtil.d(TAG, "onError : errCode: $errCode    errMsg$errMsg")
        }

        override fun onPlayLoading() {
            activity.setLoadingVisible(true)
        }

        override fun onPullStreamSuccess() {
            // The audience background stays visible until a stream is pulled, and onError shows it
            // again.
            activity.findViewById<KImageView>(R.id.audience_background).visibility = View.GONE
            activity.setLoadingVisible(false)
        }

        override fun onAudienceEnter(user: AudienceInfo?) {
            LogUtil.d(TAG, "onAudienceEnter : $user")
        }

        override fun onAudienceExit(user: AudienceInfo?) {
            LogUtil.d(TAG, "onAudienceExit: $user")
        }

        override fun onRoomDestroy(roomId: String?) {
            activity.exitRoomUi()
            activity.setLoadingVisible(false)
            activity.findViewById<LinearLayout>(R.id.playEndLl).visibility = View.VISIBLE
            activity.findViewById<Button>(R.id.refresh).visibility = View.GONE
            activity.findViewById<ConstraintLayout>(R.id.playingWidget).visibility = View.GONE
            // The room is exited after the end layout is shown, and the stopped player's callback
            // is supplied.
            activity.liveRoom?.exitRoom(StopPlayCallback())
            LogUtil.d(TAG, "onRoomDestroy")
        }

        @SuppressLint("SetTextI18n")
        override fun onTextReciveMSG(cmd: String, msg: String?) {
            val jsonObject = if (!msg.isNullOrEmpty()) {
                JsonParser().parse(msg).asJsonObject
            } else {
                null
            }
            // 判断房间号
            if (!msg.isNullOrEmpty() && jsonObject != null) {
                // Messages carrying a room id that differs from the room this activity plays are
                // dropped before any command is handled, so events meant for another room never
                // reach the UI. An empty or missing message skips this check and still reaches the
                // handlers.
                val roomId = jsonObject.get("room_id").asLong
                if (roomId != activity.roomId) {
                    return
                }
            }

            when (cmd) {
                "on_vote" -> {
                    try {
                        LogUtil.d(TAG, "on_vote : $msg")
                        if (!msg.isNullOrBlank()) {
                            // A fresh vote clears the previous selection. An empty message still
                            // calls showVoteDialog with a null model, without resetting the
                            // selection.
                            activity.selectedVoteOptionId = -1
                        }
                        // isSend is true only for on_vote. show_vote_result uses the same dialog
                        // with isSend set to false.
                        activity.showVoteDialog(
                            if (!msg.isNullOrBlank()) {
                                Gson().fromJson(msg, VoteMsg::class.java).toModel()
                            } else {
                                null
                            },
                            isSend = true,
                            source = "on_vote"
                        )
                    } catch (e: Exception) {
                        LogUtil.e(TAG, e)
                    }
                }

                "show_vote_result" -> {
                    try {
                        LogUtil.d(TAG, "show_vote_result : $msg")
                        activity.showVoteDialog(
                            if (!msg.isNullOrBlank()) {
                                Gson().fromJson(msg, VoteMsg::class.java).toModel()
                            } else {
                                null
                            },
                            isSend = false,
                            source = "show_vote_result"
                        )
                    } catch (e: Exception) {
                        LogUtil.e(TAG, e)
                    }
                }

                "on_emoticon_msg" -> {
                    try {
                        LogUtil.d(TAG, "on_emoticon_msg: $msg")
                        val data = if (msg.isNullOrBlank()) {
                            null
                        } else {
                            Gson().fromJson(msg, EmoticonMsg::class.java)
                        }
                        // Emoticons whose device id matches this device are skipped, because this
                        // client sent them. A missing device id also skips playback.
                        if (!data?.deviceId.isNullOrBlank() && data?.deviceId != DeviceUtil.getDeviceId()) {
                            val emoticonType = data?.emoticonType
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
                    try {
                        LogUtil.d(TAG, "on_dravoro_msg: $msg")
                        val review = if (msg.isNullOrBlank()) {
                            null
                        } else {
                            Gson().fromJson(msg, DravoroMsg::class.java).toModel()
                        }
                        review?.let {
                            activity.addReviewData(it)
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
                            Gson().fromJson(msg, UserMsg::class.java).toModel()
                        }
                        review?.let {
                            activity.addReviewData(it)
                        }
                    } catch (e: Exception) {
                        LogUtil.d(TAG, "on_user_msg exception : $e")
                    }
                }

                "on_game" -> {
                    try {
                        LogUtil.d(TAG, "on_game: $msg")
                        val update = if (msg.isNullOrBlank()) {
                            null
                        } else {
                            Gson().fromJson(msg, SpinWheelMsgBean::class.java).toModel()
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
                            Gson().fromJson(msg, LargeMsgBean::class.java).toSafeModel()
                        }
                        largeMessage?.let {
                            // The card is shown and removed inside one coroutine, so the removal
                            // always follows its own show after the delay.
                            async {
                                activity.showRecommendCard(largeMessage)
                                // The server gives the display time in seconds and delay takes
                                // milliseconds, so a showDuration of 5 keeps the card up for 5000
                                // ms before it is removed.
                                delay(largeMessage.showDuration * 1000L)
                                activity.removeRecommendCard()
                            }
                        }
                    } catch (e: Exception) {
                        LogUtil.e(TAG, "deal on_large_message, Exception: ${e.message}")
                    }
                }

                "on_notice" -> {
                    try {
                        val noticeMsg = if (msg.isNullOrBlank()) {
                            null
                        } else {
                            Gson().fromJson(msg, NoticeMsgBean::class.java).toSafeModel()
                        }
                        noticeMsg?.let {
                            // noticeVisible follows the show flag. Hiding the notice also clears
                            // any manual expansion, so the next shown notice starts collapsed.
                            activity.noticeVisible = it.show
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
                    try {
                        LogUtil.d(TAG, "on_coupon : $msg")
                        if (!msg.isNullOrBlank()) {
                            val data = Gson().fromJson(msg, CouponMsg::class.java).toModel()
                            // Each coupon starts with the two middle flags false and the last flag
                            // true. The received pickStatus is copied unchanged.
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
                            // An empty coupon message clears the list and calls showCouponList
                            // with id 0.
                            activity.couponList = listOf()
                            activity.showCouponList(0)
                        }
                    } catch (e: Exception) {
                        LogUtil.e(TAG, e)
                    }
                }

                "on_user_num_change" -> {
                    LogUtil.d(TAG, "on_user_num_change : $msg")
                    try {
                        if (!msg.isNullOrBlank()) {
                            // A missing showUserNum is shown as 0.
                            activity.findViewById<TextView>(R.id.watcher).text = NumberUtils.getStringByPlaceHolder(activity, R.string.live_streaming_playing_user_watching, "0", Gson().fromJson(msg, UserNumMsg::class.java).showUserNum ?: 0)
                        }
                    } catch (e: Exception) {
                        LogUtil.e(TAG, e)
                    }
                }

                "forbid_msg" -> {
                    try {
                        LogUtil.d(TAG, "forbid_msg: $msg")
                        val forbidMsg = if (msg.isNullOrBlank()) {
                            null
                        } else {
                            Gson().fromJson(msg, ForbidMsg::class.java)
                        }
                        val forbidType = forbidMsg?.forbidType
                        val forbidStatus = forbidMsg?.forbidStatus
                        // forbidTips is overwritten on every forbid message, even when the message
                        // has no tips, so the unban branch shows the tips from this message.
                        activity.forbidTips = forbidMsg?.tips
                        // Only a status of exactly 1 imposes a ban. Any other value, including a
                        // null or missing message, takes the unban path below.
                        if (forbidStatus == 1) {
                            // 禁言
                            activity.findViewById<EdgeTransparentView>(R.id.slideReview).visibility = View.VISIBLE
                            // Type 2 forbids the mic and hides the slide review. Every other type
                            // is treated as a text ban.
                            if (forbidType == 2) {
                                activity.micForbidTips = forbidMsg?.tips
                                activity.findViewById<EdgeTransparentView>(R.id.slideReview).visibility = View.GONE
                                activity.micNotAllowed = true
                            } else {
                                activity.textForbidTips = forbidMsg?.tips
                                activity.textForbidden = true
                            }
                            activity.updatePermissionMsg()
                        } else { // 取消禁言
                            activity.findViewById<TextView>(R.id.notificationMsg).text = activity.forbidTips
                            activity.setStickInputEnabled(false)
                            activity.findViewById<EdgeTransparentView>(R.id.slideReview).visibility = View.VISIBLE
                            val delayTime = 8000L
                            // Lifting a ban does not take effect at once. The notice and the slide
                            // review stay visible for 8000 ms, and only then is the matching flag
                            // cleared and the permission message refreshed.
                            Handler().postDelayed({
                                // forbidType is captured from this message, so the delayed block
                                // clears the mic flag for type 2 and the text flag for any other
                                // type.
                                if (forbidType == 2) {
                                    activity.micNotAllowed = false
                                } else {
                                    activity.textForbidden = false
                                }
                                activity.updatePermissionMsg()
                            }, delayTime)
                        }
                    } catch (e: Exception) {
                        LogUtil.d(TAG, "forbid_msg exception : $e")
                    }
                }

                "on_like" -> {
                    try {
                        LogUtil.d(TAG, "on_like : $msg")
                        val data = if (msg.isNullOrBlank()) {
                            null
                        } else {
                            Gson().fromJson(msg, LikeMsg::class.java)
                        }
                        // This check works like the emoticon one: likes sent from this device, or
                        // with no device id, play no heart.
                        if (!data?.deviceId.isNullOrBlank() && data?.deviceId != DeviceUtil.getDeviceId()) {
                            activity.findViewById<KHeartLayout>(R.id.heart_layout).play(R.drawable.icon_emoji_like)
                        }
                    } catch (e: Exception) {
                        LogUtil.e(TAG, e)
                    }
                }

                "close_room" -> {
                    // The spin wheel is turned off before the room-end UI is shown. The end event
                    // sent to Flutter carries this activity's roomId.
                    activity.spinWheelActive = false
                    LogUtil.d(TAG, "close_room : play end")
                    activity.exitRoomUi()
                    activity.findViewById<LinearLayout>(R.id.playEndLl).visibility = View.VISIBLE
                    activity.findViewById<ConstraintLayout>(R.id.playingWidget).visibility = View.GONE
                    FlutterEventBridge.getInstance()
                        .flutterAdd2AppEventCenter
                        .sendEvent("event_liveshow_live_end", mapOf("room_id" to activity.roomId))
                }

                "unpublish_user_msg" -> {
                    try {
                        val accountService =
                            ServiceRouter.get().getService(AccountService::class.java, "AccountServiceImpl")
                        LogUtil.d(TAG, "unpublish_user_msg : $msg")
                        LogUtil.d(TAG, "globalId : ${accountService.getGlobalId()}")
                        val data: RpcMessages.UnpublishUserMsg? = if (msg.isNullOrBlank()) {
                            null
                        } else {
                            Gson().fromJson(msg, UnpublishUserMsg::class.java)
                        }
                        activity.apply {
                            // The review is removed by its msgStamp whether or not any tips are
                            // present.
                            if (!data?.msgStamp.isNullOrBlank()) {
                                removeReview(data!!.msgStamp)
                            }
                            if (!data?.tips.isNullOrBlank()) {
                                // The 8000 ms notice is shown only to the user whose global id
                                // matches the message. Other viewers only see the review removed.
                                if (!data?.globalId.isNullOrBlank() && data?.globalId == accountService.getGlobalId()) {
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
                    try {
                        LogUtil.d(TAG, "on_product_list : $msg")
                        activity.productList = if (!msg.isNullOrBlank()) {
                            Gson().fromJson(msg, ProductListMsg::class.java)
                                .filterAndTransform()
                                .productList
                        } else {
                            listOf()
                        }
                        // The cart shakes only when the filtered list is non-empty. An empty
                        // message clears the list without shaking.
                        if (activity.productList.isNotEmpty()) {
                            activity.playShopCartShake()
                        }
                    } catch (e: Exception) {
                        LogUtil.e(TAG, e)
                    }
                }

                "on_not_allow_user_msg" -> {
                    try {
                        LogUtil.d(TAG, "on_not_allow_user_msg : $msg")
                        val data: RpcMessages.NotAllowUserMsg? = if (msg.isNullOrBlank()) {
                            null
                        } else {
                            Gson().fromJson(msg, NotAllowUserMsg::class.java)
                        }
                        activity.apply {
                            findViewById<LinearLayout>(R.id.msgNotAllow).visibility = View.VISIBLE
                            setStickInputEnabled(true)
                            findViewById<TextView>(R.id.notificationMsg).text = data?.tips
                            val delayTime = 8000L
                            Handler().postDelayed({
                                // The notice hides after 8000 ms only if no text or mic ban is
                                // active by then. Otherwise it stays so the ban notice is not
                                // cleared.
                                if (!textForbidden && !micNotAllowed) {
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
}
