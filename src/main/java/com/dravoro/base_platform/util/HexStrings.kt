package com.dravoro.base_platform.util

/**
 * 字节数组转 16 进制字符串（小写，每字节两位）
 */
fun bytes2HexString(bytes: ByteArray): String = bytes.bytes2HexString()
