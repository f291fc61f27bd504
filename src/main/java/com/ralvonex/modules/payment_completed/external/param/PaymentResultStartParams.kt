package com.ralvonex.modules.payment_completed.external.param

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * 支付完成页参数定义
 */
@Parcelize
data class PaymentResultStartParams(val orderGuid: String?): Parcelable
