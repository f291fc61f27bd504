/*
 * Log tag and risk log type shared by the risk logging code.
 */
package com.dravoro.deepknow.common

const val LOG_TAG = "log_deep_konw"
const val LOG_TYPE_RISK = "risk_deep_know"
