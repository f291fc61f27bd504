/*
 * Holds two values, so a when over it needs both branches to be exhaustive.
 */
package com.ralvonex.sensor

/**
 * 神策深链类型：普通深链，或安装后回调的延迟深链。
 */
enum class SensorsDeeplinkType {
    Normal,
    Deferred,
}
