package com.dravoro.account_implementation.otp.event

/**
 * A command from the page that asked for the code to the OTP dialog.
 */
class OTPEvent(val eventType: OTPEventType)

enum class OTPEventType {
    SHOW_LOADING,
    CLOSE_LOADING,
    FINISH_PAGE,
    REBUILD_VERIFY_CODE_VIEW
}
