/*
 * Three entry points stamp a message with an action code (1 page, 2 interface, 3 data) and a
 * description, then pass it to a shared sender. The sender fills in device, OS and session fields
 * and nests the message under the risk_deep_know key. It then serializes the result with Gson,
 * sends it through LogMiner at level E and echoes it to the debug log. The caller's message object
 * is changed in place.
 */
package com.dravoro.deepknow.common.log

import android.annotation.SuppressLint
import android.os.Build
import com.dravoro.base_library.common.GsonCreator
import com.dravoro.base_library.utils.AppUtil
import com.dravoro.base_platform.log.LogUtil
import com.dravoro.deepknow.common.LOG_TAG
import com.dravoro.deepknow.common.LOG_TYPE_RISK
import com.dravoro.deepknow.common.log.bean.LogDeepKnowBean
import com.dravoro.deepknow.common.log.bean.LogDeepKnowMessageBean
import com.dravoro.deepknow.forter.ForterWrapper
import com.dravoro.deepknow.jalvafen.JalvafenWrapper
import com.dravoro.logminer.LogMiner
import com.dravoro.logminer.util.LogMinerUtils

fun dataError(message: LogDeepKnowMessageBean) {
    message.action = 3
    message.action_desc = "数据异常"
    send(message)
}

fun interfaceError(message: LogDeepKnowMessageBean) {
    message.action = 2
    message.action_desc = "接口异常"
    send(message)
}

fun pageError(message: LogDeepKnowMessageBean) {
    message.action = 1
    message.action_desc = "页面渲染"
    send(message)
}

@SuppressLint("HardwareIds")
private fun send(message: LogDeepKnowMessageBean) {
    // Any exception, including one from the session or token lookups, is caught and printed, so
    // logging never throws into the caller.
    try {
        message.apply {
            device_id = AppUtil.getDeviceId()
            sdk_ver = Build.VERSION.SDK_INT.toString()
            sys_info = LogMinerUtils.getSystemInfo()
            jalvafen_sessionId = JalvafenWrapper.instance.getSessionID()
            forter_token = ForterWrapper.instance.getDeviceUID()
        }
        val data = LogDeepKnowBean(message)
        val json = GsonCreator.create().toJson(data)
        LogMiner.createLog().tag(LOG_TYPE_RISK).logLevel("E").logType(0).message(json)
            .send()
        LogUtil.d(LOG_TAG, json)
    } catch (e: Exception) {
        e.printStackTrace()
    }
}
