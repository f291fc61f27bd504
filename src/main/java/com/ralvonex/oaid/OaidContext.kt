package com.ralvonex.oaid

/**
 * 处理上下文载体（精简优化）
 */
internal data class OaidContext(
    val rawOaid: String = "",         // 原始OAIDString
    val encryptedOaid: String = "",   // 加密后OAID
    val rasKey: String = "",          // RSA公钥
    val rasVersion: String = "",      // RSA 版本
    val certContent: String = "",     // 证书内容
    val metadata: MutableMap<String, Any> = mutableMapOf()
)
