/*
 * Response bean that adds a nullable OTP result, null until populated.
 */
package com.dravoro.account_implementation.otp.model.bean

import com.dravoro.network.http.bean.BaseResponseBean

class OTPBean: BaseResponseBean() {
    var result: OTPResult? = null
}
