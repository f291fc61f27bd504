/*
 * Contract the host app implements so Flutter can reach its account system. It covers the base
 * properties registered on the channel, login, login state, logout, clearing the local user cache,
 * package strings and the biometric region-change flag.
 */
package com.dravoro.cs_flutter

import android.content.Context

/**
 * 账号体系
 */
interface AccountHandler {

    /**
     * 注册跟账号体系相关的通道属性（eg. AUTHORIZATION）
     */
    fun getRegisterBaseProperty(): Map<String, Any?>

    /**
     * 去登陆
     */
    fun login(context: Context, arguments: Map<String, Any?>)

    /**
     * 是否登陆
     */
    fun isLogin(): Boolean

    /**
     * 执行登出
     */
    fun logout(): String

    /**
     * 登出成功后本地清除所有缓存用户信息
     */
    fun performLocalLogout()

    fun openDravoroCNPackage(): String

    fun openDravoroGlobalPackage(): String

    /**
     * 生物识别时是否启用地区变更
     */
    fun getBiometricRegionChangedEnabled(): Boolean
}
