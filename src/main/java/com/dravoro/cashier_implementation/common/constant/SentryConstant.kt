package com.dravoro.cashier_implementation.common.constant

/**
 * Tag keys and transaction names for Sentry; renaming one splits the data recorded under the old
 * and new names.
 */
internal const val TAG_PAYMENT_ACTION_TYPE = "PaymentActionType"

//  TAG - 失败类型
internal const val TAG_FAILURE_TYPE = "FailureType"

//  TAG - 错误码
internal const val TAG_ERROR_CODE = "ErrorCode"

//  TAG - 错误信息
internal const val TAG_ERROR_MESSAGE = "ErrorMessage"

//  TAG - 支付网关具体的ChannelType
internal const val TAG_CHANNEL_TYPE = "ChannelType"

//  TAG - 发起支付的业务
internal const val TAG_ORIGIN_BUSINESS = "OriginBusiness"

//  TAG - 支付网关
internal const val TAG_PAYMENT_GATEWAY = "PaymentGateway"

//  Transaction - Name
internal const val STRANSACTION_NAME = "APP-Payment"
/**
 * Card token steps are recorded under this name rather than STRANSACTION_NAME.
 */
internal const val APP_PAYMENT_CARDTOKEN = "APP-Payment-CardToken"
