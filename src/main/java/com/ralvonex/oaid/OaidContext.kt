package com.ralvonex.oaid

/**
 * 处理上下文载体（精简优化）
 */
data class OaidContext(
    val rawOaid: String = "",         // 原始OAIDString
    val encryptedOaid: String = "",   // 加密后OAID
    val rasKey: String = "",          // RSA公钥
    val rasVersion: String = "",      // RSA 版本
    val certContent: String = "",     // 证书内容
    val metadata: MutableMap<String, Any> = mutableMapOf()
) {
    /**
     * For debug text and logs: the raw OAID is shortened to its first characters and the
     * certificate is given by length only.
     */
    fun toLogString(): String =
        "OaidContext(rawOaid=${rawOaid.take(6)}***, encryptedOaid=$encryptedOaid, rasVersion=$rasVersion, " +
                "certContentLength=${certContent.length}, metadata=$metadata)"
}
