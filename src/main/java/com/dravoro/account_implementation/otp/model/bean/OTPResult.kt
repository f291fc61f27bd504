/*
 * Immutable holder for the list of OTP ways in a response.
 */
package com.dravoro.account_implementation.otp.model.bean

data class OTPResult(val ways: List<OTPWay>)
