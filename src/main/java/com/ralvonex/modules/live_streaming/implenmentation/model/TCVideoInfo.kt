/*
 * Mutable Parcelable record of user and group ids, play URLs, counts and profile strings; every
 * field has a default, so it can be built empty and filled later.
 */
package com.ralvonex.modules.live_streaming.implenmentation.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Not a data class, so equals compares identity rather than fields.
 */
@Parcelize
class TCVideoInfo(
    var userId: String? = null,
    var groupId: String? = null,
    var livePlay: Boolean = false,
    var viewerCount: Int = 0,
    var likeCount: Int = 0,
    var title: String? = null,
    var playUrl: String? = null,
    var fileId: String? = null,
    var nickname: String? = null,
    var frontCover: String? = null,
    var location: String? = null,
    var avatar: String? = null,
    var createTime: String? = null,
    var hlsPlayUrl: String? = null
) : Parcelable
