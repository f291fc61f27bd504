/*
 * Holds extra MethodChannelFactory entries that FlutterAdd2App.init turns into method channels.
 * The default is an empty list.
 */
package com.dravoro.cs_flutter

data class Config(
    val methodChannelFactories: List<MethodChannelFactory> = emptyList()
)
