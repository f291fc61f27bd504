package com.dravoro.base_platform.util

/**
 * MD5 工具
 */
object Md5Utils {

    /**
     * 字符串的 MD5（32 位小写十六进制）
     */
    @JvmStatic
    fun getMD5HexString(text: String): String = text.getMD5HexString()
}
