/*
 * Wipes every entry in the private SharedPreferences file "BiometricSecureCache". The object keeps
 * no state of its own and opens the file on each call.
 */
package com.dravoro.plugin.biometric

import android.content.Context
import android.content.SharedPreferences

/**
 * 生物识别相关的安全缓存（模拟 Keychain，存于私有 SharedPreferences）。
 * 密钥永久失效时由 [DravoroAuthenticateCipher] 清空。
 */
object DravoroBiometricSecureCache {
    private const val SP_NAME = "BiometricSecureCache"

    private fun getSP(context: Context): SharedPreferences {
        return context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE)
    }

    /**
     * 删除缓存中的全部生物识别数据
     */
    fun deleteBiometricFromKeyChain(context: Context) {
        // apply() clears the entries in memory at once and writes the change to disk later,
        // without blocking.
        getSP(context)
            .edit()
            .clear()
            .apply()
    }
}
