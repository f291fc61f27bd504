/*
 * Supplies the host info bridge to whatever holds this interface.
 */
package com.dravoro.cs_flutter

interface FlutterAdd2AppHostInfoBridgeProvider {
    /**
     * 获取平台桥接
     */
    fun provideFlutterAdd2AppHostInfoBridge():FlutterAdd2AppHostInfoBridge
}
