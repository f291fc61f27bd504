package com.dravoro.base_platform.util

import android.os.Build

/**
 * 描述：硬件信息工具类
 */
object HardWareUtils {

    const val TAG = "HardWareUtils"
    /**
     * 获取CPU信息
     *
     * @return CPU信息字符串，例 arm64-v8a
     */
    @JvmStatic
    fun getCpuInfo(): String? =  Build.CPU_ABI

    /**
     * 获取设备名称
     *
     * @return 设备名称，例 Xiaomi-MI 4LTE
     */
    @JvmStatic
    fun getMachineType(): String  = Build.BRAND + "-" + Build.MODEL

    /**
     * 获取制造商
     *
     * @return 制造商名称，例 Xiaomi
     */
    @JvmStatic
    fun getManufacturer(): String? = Build.MANUFACTURER

    /**
     * 获取操作系统版本
     *
     * @return 系统 SDK 版本号，例 30
     */
    @JvmStatic
    fun getOsVersion(): Int = Build.VERSION.SDK_INT
}
