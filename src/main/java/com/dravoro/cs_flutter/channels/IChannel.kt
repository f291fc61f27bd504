package com.dravoro.cs_flutter.channels

/**
 * 桥实现的接口封装
 */
interface IChannel {
    /**
     * 调用方法
     */
    fun invokeMethod(method: String, arguments: Any?, callback: IChannelCallback?)
}
