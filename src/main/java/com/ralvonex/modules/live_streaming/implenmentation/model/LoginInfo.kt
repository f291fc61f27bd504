/*
 * Holds sdkAppID, userID and userSig in one parcelable value.
 */
package com.ralvonex.modules.live_streaming.implenmentation.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The defaults allow building it with no arguments.
 */
@Parcelize
data class LoginInfo(
    val sdkAppID: String = "",
    val userID: String? = null,
    val userSig: String? = null
) : Parcelable
