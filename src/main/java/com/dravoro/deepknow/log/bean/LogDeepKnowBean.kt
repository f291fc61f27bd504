/*
 * Wraps a single nullable LogDeepKnowMessageBean in the mutable risk_deep_know field.
 */
package com.dravoro.deepknow.log.bean

data class LogDeepKnowBean(
    var risk_deep_know: LogDeepKnowMessageBean?
)
