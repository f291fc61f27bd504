/*
 * No-argument callback that TrafficCommonContext registers to rebuild its snapshot.
 */
package com.dravoro.base.business.traffic_common

/**
 * 流量参数变更的回调。
 */
fun interface OnTrafficChangedListener {

    fun onTrafficChanged()
}
