/*
 * Reports cashier payment logs. Each public function stamps an action number and description on
 * the message and then calls send. send fills in request, order and device fields, serializes the
 * message and posts it to LogMiner under the "Dravoro_payment" tag. It then forwards matching
 * failures to Sentry as tags on the main payment transaction. All steps are wrapped in try/catch,
 * so a logging failure is printed and the caller continues.
 */
package com.dravoro.cashier_implementation.common.utils

import android.os.Build
import com.dravoro.base.business.common.datacache.BusinessDataCache
import com.dravoro.base_library.common.GsonCreator
import com.dravoro.base_library.utils.AppUtil
import com.dravoro.base_library.utils.StringUtils
import com.dravoro.base_platform.appContext
import com.dravoro.base_platform.app.IAppBuildInfoProvider
import com.dravoro.base_platform.log.LogUtil
import com.dravoro.cashier_implementation.common.biz.CashierDataCache
import com.dravoro.cashier_implementation.common.constant.PaymentFailureType
import com.dravoro.cashier_implementation.model.bean.LogDravoroPaymentBean
import com.dravoro.cashier_implementation.model.bean.LogPaymentMessageBean
import com.dravoro.logminer.LogMiner
import com.dravoro.network.util.UserAgentUtils

/**
 * data error
 */
fun dataError(message: LogPaymentMessageBean) {
    // forwardToSentry maps this action number to a failure type, so changing these numbers also
    // changes the Sentry FailureType tag.
    message.action = 3
    message.action_desc = "数据异常"
    message.send()
}

/**
 * network gateway sdk error
 */
fun gatewaySdkError(message: LogPaymentMessageBean) {
    message.action = 4
    message.action_desc = "网关 SDK 异常"
    message.send()
}

/**
 * info
 */
fun info(message: LogPaymentMessageBean) {
    message.action = 5
    message.action_desc = "日常日志"
    // Only this routine-log path overrides send's default level "E" with "I".
    message.send(logLevel = "I")
}

/**
 * interface error
 */
fun interfaceError(message: LogPaymentMessageBean) {
    message.action = 2
    message.action_desc = "接口异常"
    message.send()
}

/**
 * page error
 */
fun pageError(message: LogPaymentMessageBean) {
    message.action = 1
    message.action_desc = "页面渲染"
    message.send()
}


/**
 * 统一处理支付日志上报，并同步到 Sentry 打标。
 */
private fun LogPaymentMessageBean.send(logLevel: String = "E") {
    //上报日志
    try {
        // Request, order and asset identifiers always come from CashierDataCache and overwrite
        // caller values, while origin_business is filled only when the caller left it empty.
        requestId = CashierDataCache.requestId
        order_no = CashierDataCache.orderNo
        payment_asset_no = CashierDataCache.paymentAssetNo
        if (origin_business.isNullOrEmpty()) {
            origin_business = CashierDataCache.originBusiness
        }
        api_ver = (appContext as? IAppBuildInfoProvider)?.apiVersion.orEmpty()
        app_ver = AppUtil.getVersionName()
        code_ver = AppUtil.getVersionCode().toString()
        sdk_ver = Build.VERSION.SDK_INT.toString()
        sys_info = UserAgentUtils.getUserAgent()
        device_id = AppUtil.getDeviceId()
        // The timestamp is taken from the business cache's backend time rather than the device
        // clock.
        timestamp = BusinessDataCache.getInstance().backendTimeStamp
        // The same formatted JSON string serves as the LogMiner message and the debug log line.
        val jsonString = GsonCreator.create().toJson(LogDravoroPaymentBean(this))
        val formattedJson = StringUtils.format(jsonString)
        LogMiner.createLog()
            .tag("Dravoro_payment")
            .logLevel(logLevel)
            .logType(0)
            .requestId(CashierDataCache.requestId)
            .message(formattedJson)
            .send()
        LogUtil.d("log_cashier", formattedJson)

        // 已经完成日志上报之后，再统一转发到 Sentry。
        forwardToSentry(this)
    } catch (e: Exception) {
        // Logging should not escalate into an app chain failure.
        e.printStackTrace()
    }
}

/**
 * 同步把支付失败日志转发到 Sentry。
 */
private fun forwardToSentry(paymentLog: LogPaymentMessageBean) {
    try {
        // An action with no matching PaymentFailureType returns here, so that log reaches LogMiner
        // but sets no Sentry tags.
        val failureType = PaymentFailureType.fromAction(paymentLog.action) ?: return
        setFailureTypeTag(failureType.value)
        // Both tag setters do nothing while the payment Sentry switch in ConfigKvCache is off.
        setErrorMessageTag(paymentLog.message)
    } catch (e: Exception) {
        // Sentry must not disturb the main payment flow.
        e.printStackTrace()
    }
}
