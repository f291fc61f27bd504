/*
 * Forwards each method name that Dart sends on the personal center channel to one
 * PersonalCenterHandler call. It replies with what the handler returns, or with null for the
 * update and clear calls, which return nothing to Dart. The update calls and "add_kakao_channel"
 * need a map argument, which is cast without a check. Missing or null values in that map become
 * empty strings before they reach the handler.
 */
package com.dravoro.cs_flutter.channels

import com.dravoro.cs_flutter.PersonalCenterHandler
import io.flutter.embedding.engine.dart.DartExecutor
import io.flutter.plugin.common.MethodChannel

/**
 * Forwards personal center calls from Dart on "com.dravoro.platform/personal_center" to the handler.
 * Getters reply with the handler's value unchanged.
 */
class PersonalCenterChannel(dartExecutor: DartExecutor, personalCenterHandler: PersonalCenterHandler) {

    /**
     * Holds the channel that was registered in init.
     */
    private val channel: MethodChannel

    init {
        // 设置方法调用处理程序
        channel = MethodChannel(dartExecutor, "com.dravoro.platform/personal_center").apply {
            // Each branch calls the handler synchronously on the thread that delivers the call,
            // and replies in the same branch.
            setMethodCallHandler { call, result ->
                when (call.method) {
                    "update_user_pref_value" -> {
                        // 处理 update_user_pref_value 方法
                        val parameters = call.arguments as Map<*, *>
                        // Any value is turned into a string. For example, {"ps_recom": 1} gives
                        // "1", and a missing key or a null value gives "".
                        val psRecommendation = parameters["ps_recom"]?.toString() ?: ""
                        personalCenterHandler.updateUserPreValue(psRecommendation)
                        // Replying with null completes the Dart future after the update has run.
                        result.success(null)
                    }

                    "update_local_pref_value" -> {
                        // 处理 update_local_pref_value 方法
                        val parameters = call.arguments as Map<*, *>
                        // Same conversion as the user value; only the handler method that receives
                        // it differs.
                        val psRecommendation = parameters["ps_recom"]?.toString() ?: ""
                        personalCenterHandler.updateLocalPreValue(psRecommendation)
                        result.success(null)
                    }

                    "get_user_pref_value" -> {
                        // 处理 get_user_pref_value 方法
                        result.success(
                            personalCenterHandler.getUserPreValue()
                        )
                    }

                    "clear_unread_message_count" -> {
                        // The reply carries null and is sent only after the handler has cleared
                        // the count.
                        personalCenterHandler.clearUnreadMessageCount()
                        result.success(null)
                    }

                    "get_logged_in_history" -> {
                        // The history object is sent as returned; it must be a type the standard
                        // codec can encode.
                        result.success(personalCenterHandler.getLoggedInHistory())
                    }

                    "request_notification" -> {
                        personalCenterHandler.requestNotification()
                    }

                    "event_logout" -> {
                        // Whatever eventLogout returns is sent back to Dart.
                        result.success(
                            personalCenterHandler.eventLogout()
                        )
                    }

                    "get_tw_adult_coupon_count" -> {
                        result.success(
                            personalCenterHandler.getTwAdultCouponCount()
                        )
                    }

                    "get_giftCard_count" -> {
                        result.success(personalCenterHandler.getGiftCardCount())
                    }

                    "is_show_giftCard_entrance" -> {
                        result.success(personalCenterHandler.isShowGiftCardEntrance())
                    }

                    "add_kakao_channel" -> {
                        // The argument map must hold "channel_public_id"; a missing or null value
                        // becomes "".
                        val arguments = call.arguments as Map<*, *>
                        result.success(
                           personalCenterHandler.addKakaoChannel( (arguments["channel_public_id"]?:"").toString())
                        )
                    }

                    "is_show_chatOnline_entrance" -> {
                        result.success(personalCenterHandler.isShowChatOnlineEntrance())
                    }
                    "is_show_YSimCard_entrance" -> {
                        result.success(personalCenterHandler.isShowYSimCardEntrance())
                    }
                    "get_unreviewed_booking_ref_no" -> {
                        // The reference number is passed through unchanged, including null if the
                        // handler returns none.
                        result.success(personalCenterHandler.getUnreviewedBookingRefNo())
                    }

                    "is_new_user_for_cross_border" -> {
                        result.success(personalCenterHandler.isNewUserForCrossBorder())
                    }
                    "get_language_label_name" -> {
                        result.success(personalCenterHandler.getLanguageLabelName())
                    }
                    "get_currency_label_name" -> {
                        result.success(personalCenterHandler.getCurrencyLabelName())
                    }

                    "get_non_organic" -> {
                        result.success(personalCenterHandler.getNonOrganic())
                    }

                    "get_android_flavor_region" -> {
                        // The region value is sent exactly as the handler gives it.
                        result.success(personalCenterHandler.getAndroidFlavorRegion())
                    }
                    else -> {
                    }
                }
            }
        }
    }
}
