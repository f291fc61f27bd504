package com.dravoro.cashier_implementation.common.utils

import com.dravoro.base.business.sentry.SentryHelper
import com.dravoro.base_library.kvdata.cache.ConfigKvCache
import com.dravoro.base_platform.appContext
import com.dravoro.cashier_implementation.common.constant.PaymentFailureType
import com.dravoro.cashier_implementation.common.constant.TagOriginBusiness
import io.sentry.SpanStatus

/**
 * Sentry 配置统一入口。
 *
 * 当前默认开启。
 */
private fun isPaymentSentryDisabled(): Boolean =
    !ConfigKvCache.getInstance(appContext).getBoolean(
        ConfigKvCache.PAYMENT_SENTRY_CONFIG_DEFAULT_ENABLED,
        true
    )

/**
 * 设置支付 Sentry 主事务的 FailureType 标签
 * Payment - FailureType
 */
fun setFailureTypeTag(failureType: String) {
    try {
        if (isPaymentSentryDisabled()) {
            return
        }
        SentryHelper.setTransactionTag(
            "APP-Payment",
            "FailureType",
            failureType
        )
    } catch (e: Exception) {
        // Sentry must not disturb the main payment flow.
        e.printStackTrace()
    }
}

/**
 * 设置支付 Sentry 主事务的 ErrorMessage 标签
 * Payment - ErrorMessage
 */
fun setErrorMessageTag(message: String?) {
    try {
        if (isPaymentSentryDisabled()) {
            return
        }
        SentryHelper.setTransactionTag(
            "APP-Payment",
            "ErrorMessage",
            message ?: "Unknown"
        )
    } catch (e: Exception) {
        // Sentry must not disturb the main payment flow.
        e.printStackTrace()
    }
}

/**
 * 接口业务编码为失败时，标记支付 Sentry 异常信息
 */
fun reportApiBusinessFailure(errorCode: String?, errorMessage: String?) {
    try {
        if (isPaymentSentryDisabled()) {
            return
        }
        // Sets the same FailureType and ErrorMessage tags that forwardToSentry sets, so whichever
        // call runs last overwrites the other's values.
        SentryHelper.setTransactionTag(
            "APP-Payment",
            "FailureType",
            PaymentFailureType.INTERFACE.value
        )
        SentryHelper.setTransactionTag(
            "APP-Payment",
            "ErrorMessage",
            "code:$errorCode, message:$errorMessage"
        )
    } catch (e: Exception) {
        // Sentry must not disturb the main payment flow.
        e.printStackTrace()
    }
}

/**
 * 设置支付 Sentry Transaction 结束状态
 * 用于处理支付主流程的状态跟踪
 * [status] 事务状态，默认使用 INTERNAL_ERROR 标记异常结束
 */
fun finishTransactionError(status: SpanStatus = SpanStatus.INTERNAL_ERROR) {
    try {
        if (isPaymentSentryDisabled()) {
            return
        }
        // The status must be set before finishTransaction, because once the transaction is
        // finished it can no longer be changed.
        SentryHelper.setTransactionStatus("APP-Payment", status)
        SentryHelper.finishTransaction("APP-Payment")
    } catch (e: Exception) {
        // Sentry must not disturb the main payment flow.
        e.printStackTrace()
    }
}

/**
 * 设置支付 Sentry Transaction 成功状态
 * 对应支付流程成功路径，标记事务以成功结束
 */
fun finishTransactionSuccess() {
    try {
        if (isPaymentSentryDisabled()) {
            return
        }
        SentryHelper.setTransactionStatus("APP-Payment", io.sentry.SpanStatus.OK)
        SentryHelper.finishTransaction("APP-Payment")
    } catch (e: Exception) {
        // Sentry must not disturb the main payment flow.
        e.printStackTrace()
    }
}

/**
 * 启动做强事务，加标签表示不同端
 */
fun startForceTransaction(type: TagOriginBusiness) {
    // Starts the "APP-Payment" transaction; all later tag and finish calls use this name and
    // depend on it having been started.
    try {
        if (isPaymentSentryDisabled()) {
            return
        }
        SentryHelper.startTransaction("APP-Payment", "pay_now")
        SentryHelper.setTransactionTag(
            "APP-Payment",
            "OriginBusiness",
            type.type
        )
    } catch (e: Exception) {
        // Sentry must not disturb the main payment flow.
        e.printStackTrace()
    }
}


/**
 * 设置卡 token 创建失败标记
 * 用于处理卡 token 主交易结束状态
 * [errorCode] 错误码，用于标记卡 token 创建失败原因
 * [errorMessage] 错误信息，提供详细错误描述
 */
fun finishCardTokenError(errorCode: String, errorMessage: String?) {
    // Tags, status and finish apply to the separate "APP-Payment-CardToken" transaction, which is
    // opened by startCardTokenTransaction.
    try {
        if (isPaymentSentryDisabled()) {
            return
        }
        SentryHelper.setTransactionTag(
            "APP-Payment-CardToken",
            "ErrorCode",
            errorCode
        )
        SentryHelper.setTransactionTag(
            "APP-Payment-CardToken",
            "ErrorMessage",
            errorMessage ?: "Unknown"
        )
        SentryHelper.setTransactionStatus(
            "APP-Payment-CardToken",
            io.sentry.SpanStatus.INTERNAL_ERROR
        )
        SentryHelper.finishTransaction("APP-Payment-CardToken")
    } catch (e: Exception) {
        // Sentry must not disturb the main payment flow.
        e.printStackTrace()
    }
}

/**
 * 设置卡 token 创建成功标记
 * 对应卡 token 成功获取路径，标记交易成功结束
 */
fun finishCardTokenSuccess() {
    try {
        if (isPaymentSentryDisabled()) {
            return
        }
        SentryHelper.setTransactionStatus(
            "APP-Payment-CardToken",
            io.sentry.SpanStatus.OK
        )
        SentryHelper.finishTransaction("APP-Payment-CardToken")
    } catch (e: Exception) {
        // Sentry must not disturb the main payment flow.
        e.printStackTrace()
    }
}

/**
 * 启动卡 token 创建交易
 * 用于跟踪卡 token 创建流程
 * [type] 业务来源类型，用于区分不同业务场景
 * [channelType] 渠道类型，用于区分支付渠道
 */
fun startCardTokenTransaction(type: TagOriginBusiness, channelType: String) {
    try {
        if (isPaymentSentryDisabled()) {
            return
        }
        SentryHelper.startTransaction("APP-Payment-CardToken", "card_tokenize")
        SentryHelper.setTransactionTag(
            "APP-Payment-CardToken",
            "OriginBusiness",
            type.type
        )
        SentryHelper.setTransactionTag(
            "APP-Payment-CardToken",
            "ChannelType",
            channelType
        )
    } catch (e: Exception) {
        // sentry出错不应影响主流程
        e.printStackTrace()
    }
}

/**
 * 设置支付 Sentry 主事务的 PaymentGateway 标签
 * 用于指定当前支付流程使用的支付网关
 * 为空时使用默认值 "Unknown"
 * [paymentGateway] 支付网关名称，用于标识使用的支付渠道
 */
fun setPaymentGatewayTag(paymentGateway: String?) {
    try {
        if (isPaymentSentryDisabled()) {
            return
        }
        SentryHelper.setTransactionTag(
            "APP-Payment",
            "PaymentGateway",
            paymentGateway ?: "Unknown"
        )
    } catch (e: Exception) {
        // Sentry must not disturb the main payment flow.
        e.printStackTrace()
    }
}

/**
 * 设置支付 Sentry 主事务的 PaymentActionType 标签
 * 用于记录支付动作类型
 * [actionType] 支付动作类型，指定支付流程的操作方式
 */
fun setPaymentActionTypeTag(actionType: String?) {
    try {
        if (isPaymentSentryDisabled()) {
            return
        }
        SentryHelper.setTransactionTag(
            "APP-Payment",
            "PaymentActionType",
            actionType ?: "Unknown"
        )
    } catch (e: Exception) {
        // Sentry must not disturb the main payment flow.
        e.printStackTrace()
    }
}
