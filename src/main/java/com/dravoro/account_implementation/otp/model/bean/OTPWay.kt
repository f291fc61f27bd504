package com.dravoro.account_implementation.otp.model.bean

/**
 * One channel an OTP code can be sent through, as the backend lists it.
 *
 * @param type the channel key sent back when asking for a code, e.g. "sms"
 * @param name the label shown to the user
 */
data class OTPWay(val type: String, val name: String)
