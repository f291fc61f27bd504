/*
 * Wraps the androidx BiometricPrompt for a caller that passes an argument map and receives a
 * result map. It also keeps a SharedPreferences marker that stands in for a biometric domain
 * state. requestBiometricAuthentication checks the activity, builds the prompt, gets a
 * keystore-backed cipher from DravoroAuthenticateCipher and authenticates with it; every failure
 * is reported through the same callback with result false. saveCurrentBiometricSettings writes the
 * marker when strong biometrics are available, hasConsistentBiometricSettings compares it with a
 * newly generated value, and deleteCachedToken clears it, as DravoroAuthenticateCipher also does
 * when its key is invalidated.
 */
package com.dravoro.plugin.biometric

import android.app.Activity
import android.content.Context
import android.content.SharedPreferences
import android.util.Base64
import androidx.biometric.BiometricManager
import androidx.biometric.BiometricPrompt
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import kotlin.text.Charsets

/**
 * 使用自封装的方式对应用的生物识别模块进行验证：
 * 用 SP 缓存当前生物识别的 domainState，模拟缓存到 Keychain 中，
 * 对比缓存的 domainState 是否一致，一致表示可以弹出生物识别的验证框
 */
object DravoroBiometricAuthManager {
    private const val BIOMETRIC_STATE_KEY = "biometric_state_key"

    /**
     * A null activity gives false. Only BIOMETRIC_STRONG counts, the same authenticator class the
     * prompt and the keystore key rely on.
     */
    fun canUseFaceID(activity: Activity?): Boolean {
        if (activity == null) return false
        val biometricManager = BiometricManager.from(activity)
        return biometricManager.canAuthenticate(
            BiometricManager.Authenticators.BIOMETRIC_STRONG)  == BiometricManager.BIOMETRIC_SUCCESS
    }

    fun requestBiometricAuthentication(
        activity: Activity?,
        args: Map<*, *>,
        callback: (Map<String, Any>) -> Unit
    ) {
        // 校验 activity
        if (activity == null || activity !is FragmentActivity) {
            // Local failures report errorCode 0; errors coming from the prompt carry the library's
            // own code instead.
            callback(
                mapOf(
                    "result" to false,
                    "errorMsg" to "activity 为 null 或者非 FragmentActivity 类型",
                    "errorCode" to 0
                )
            )
            return
        }

        // 创建 BiometricPrompt
        val executor = ContextCompat.getMainExecutor(activity)
        // Callbacks run on the main executor. onAuthenticationFailed is not overridden, so a
        // single rejected attempt sends nothing; only a final error or a success reaches the
        // callback.
        val biometricPrompt = BiometricPrompt(
            activity,
            executor,
            object : BiometricPrompt.AuthenticationCallback() {
                override fun onAuthenticationError(errorCode: Int, errString: CharSequence) {
                    callback(
                        mapOf(
                            "result" to false,
                            "errorMsg" to "$errString",
                            "errorCode" to errorCode
                        )
                    )
                }

                override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
                    callback(
                        mapOf(
                            "result" to true,
                            "authenticationType" to result.authenticationType,
                            "cryptoObject" to "${result.cryptoObject}"
                        )
                    )
                }
            }
        )

        // 配置 PromptInfo
        val reason = args["reason"] as? String
        // A missing or non-String value becomes null here and then an empty string in the builder.
        val fallbackTitle = args["fallbackTitle"] as? String
        val cancelTitle = args["cancelButtonText"] as? String

        // build throws IllegalArgumentException when the title or the negative button text is
        // empty, so a missing fallbackTitle or cancelButtonText ends in the catch with result
        // false.
        val promptInfo = try {
            BiometricPrompt.PromptInfo.Builder()
                .setTitle(fallbackTitle ?: "")
                .setSubtitle(reason ?: "")
                .setNegativeButtonText(
                    cancelTitle ?: ""
                )
                .setAllowedAuthenticators(BiometricManager.Authenticators.BIOMETRIC_STRONG)
                .build()
        } catch (e: IllegalArgumentException) {
            callback(
                mapOf(
                    "result" to false,
                    "errorMsg" to (e.message ?: ""),
                    "errorCode" to 0
                )
            )
            return
        }

        // 生成加密对象
        val cipher = DravoroAuthenticateCipher.getCipher(activity)

        // A null cipher means the key could not be produced, or it was found invalid and has just
        // been cleared together with the cached state.
        if (cipher != null) {
            // 使用生物识别
            biometricPrompt.authenticate(promptInfo, BiometricPrompt.CryptoObject(cipher))
        } else {
            // 获取 Cipher 失败
            callback(
                mapOf(
                    "result" to false,
                    "errorMsg" to "无法初始化 Cipher，请重试或重新设置",
                    "errorCode" to 0
                )
            )
        }
    }

    // 获取 SharedPreferences，用于缓存 domainState
    private fun getSP(context: Context): SharedPreferences {
        // A private preferences file shared by the save, check and delete methods below.
        return context.getSharedPreferences("BiometricSettings", Context.MODE_PRIVATE)
    }

    // 生成模拟的 domainState
    private fun generateDomainState(): String? {
        // The input is a fixed constant, so every call returns the same encoded string.
        return try {
            val mockState = "mock_biometric_state"
            Base64.encodeToString(mockState.toByteArray(Charsets.UTF_8), Base64.NO_WRAP)
        } catch (e: Exception) {
            null
        }
    }

    /**
     * 写入当前状态
     */
    fun saveCurrentBiometricSettings(context: Context): Boolean {
        val biometricManager = BiometricManager.from(context)
        val canUseBiometric = biometricManager.canAuthenticate(
                BiometricManager.Authenticators.BIOMETRIC_STRONG) == BiometricManager.BIOMETRIC_SUCCESS
        // 1、判断当前设备是不是支持生物识别
        if (canUseBiometric) {
            // 2、缓存当前的 domainState
            val mockBiometricState = generateDomainState()
            // apply writes asynchronously, so the method returns before the value is on disk.
            getSP(context)
                .edit()
                .putString(BIOMETRIC_STATE_KEY, mockBiometricState)
                .apply()
        } else {
            // 表示无法使用，则需要对数据进行清空
            deleteCachedToken(context)
        }
        // Returns whether biometrics are available, not whether the write finished.
        return canUseBiometric
    }

    // 删除 SharedPreferences 中的生物识别缓存
    fun deleteCachedToken(context: Context) {
        // Removing a key that is not present leaves the preferences unchanged.
        getSP(context)
            .edit()
            .remove(BIOMETRIC_STATE_KEY)
            .apply()
    }

    // 检查当前生物识别设置是否一致
    fun hasConsistentBiometricSettings(context: Context): Boolean {
        val currentMockBiometricState = getSP(context).getString(BIOMETRIC_STATE_KEY, null)
        val mockBiometricState = generateDomainState()
        // generateDomainState returns the same value on every call, so this is true only when a
        // marker was saved and has not been cleared since.
        val consistent = currentMockBiometricState != null && mockBiometricState != null && currentMockBiometricState == mockBiometricState
        // Clearing on a mismatch means later checks keep returning false until
        // saveCurrentBiometricSettings writes the marker again.
        if (!consistent) {
            // 不一致时清除已存的值
            deleteCachedToken(context)
        }
        return consistent
    }
}
