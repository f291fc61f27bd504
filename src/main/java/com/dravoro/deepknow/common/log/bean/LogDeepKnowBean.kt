package com.dravoro.deepknow.common.log.bean

/**
 * 日志对象
 */
data class LogDeepKnowBean(var risk_deep_know: LogDeepKnowMessageBean?)
