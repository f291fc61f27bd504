package com.dravoro.account_implementation.otp.event

import android.view.View

/**
 * What happened in the OTP dialog, for the page that asked for the code: the code was typed
 * ([verifyCode]), the dialog was closed, or the page should show or hide its own views
 * ([visibility]).
 */
class OTPActionEvent private constructor(
    val eventType: OTPAction,
    val verifyCode: String,
    val visibility: Int
) {
    constructor(eventType: OTPAction) : this(eventType, "", View.VISIBLE)

    constructor(eventType: OTPAction, verifyCode: String) : this(eventType, verifyCode, View.VISIBLE)

    constructor(eventType: OTPAction, visibility: Int) : this(eventType, "", visibility)
}

enum class OTPAction {
    VERIFICATION_CODE_INPUT_COMPLETE,
    CLOSE_PAGE,
    UPDATE_VIEW_VISIBILITY
}
