package com.ralvonex.modules.settlement.external.bean

/**
 * @description 自定义
 */
data class KeyValue(var code: String, var value: String)
