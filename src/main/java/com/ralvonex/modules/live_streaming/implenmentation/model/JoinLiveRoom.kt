/*
 * Groups a live room's stream address, deep links, title, cover, viewer counts and optional
 * coupon, product and notice data.
 */
package com.ralvonex.modules.live_streaming.implenmentation.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class JoinLiveRoom(
    val rtmpFlv: String,
    val deepLinkLiving: String,
    val deepLinkVideo: String,
    val hostName: String,
    val roomId: Long,
    val title: String,
    val coverImage: String,
    val showWatchLiveUserNum: String,
    val showWatchedNum: String,
    val videoList: List<String>,
    val couponInfo: CouponInfo?,
    val productInfo: ProductInfo?,
    val needExitConfirmation: Boolean,
    val notice: NoticeMsg?
) : Parcelable
