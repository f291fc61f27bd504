/*
 * Keeps one AES key in the Android Keystore under a fixed alias and hands out a Cipher set up to
 * encrypt with it, for use as a biometric CryptoObject. The key is created on first use, needs
 * user authentication and becomes invalid when biometric enrolment changes. If setting up the
 * cipher fails because the key is invalid, getCipher deletes the key and clears both biometric
 * caches, so the next call makes a new key. hasDataChanged treats any null cipher as a change.
 */
package com.dravoro.plugin.biometric

import android.content.Context
import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyPermanentlyInvalidatedException
import android.security.keystore.KeyProperties
import android.util.Log
import java.security.InvalidKeyException
import java.security.KeyStore
import javax.crypto.Cipher
import javax.crypto.KeyGenerator
import javax.crypto.SecretKey

object DravoroAuthenticateCipher {

    private const val TAG = "DravoroAuthenticateCipher"
    private const val KEY_NAME = "biometric_key_authenticate"
    /**
     * Loaded once, when the object is first used; the AndroidKeyStore provider takes no load
     * parameter, hence null.
     */
    private val keyStore = KeyStore.getInstance("AndroidKeyStore").apply { load(null) }

    /** 删除密钥 */
    private fun deleteSecretKey() {
        try {
            // Checking the alias first means that deleting a key that does not exist does nothing.
            if (keyStore.containsAlias(KEY_NAME)) {
                keyStore.deleteEntry(KEY_NAME)
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
            Log.e(TAG, "Error deleting secret key: ${ex.message}")
        }
    }

    /** 生成密钥 */
    private fun generateSecretKey() {
        try {
            val keyGenerator = KeyGenerator.getInstance(
                KeyProperties.KEY_ALGORITHM_AES,
                "AndroidKeyStore"
            )

            val builder = KeyGenParameterSpec.Builder(
                KEY_NAME,
                KeyProperties.PURPOSE_ENCRYPT or KeyProperties.PURPOSE_DECRYPT
            ).apply {
                setBlockModes(KeyProperties.BLOCK_MODE_GCM)
                // No validity duration is set, so each use of the key must be authorised by an
                // authentication; this is why the cipher goes through BiometricPrompt.
                setUserAuthenticationRequired(true)
                setInvalidatedByBiometricEnrollment(true) // 指纹/面容变更时密钥失效
                // GCM needs no padding; this must match the "AES/GCM/NoPadding" transformation
                // requested in getCipher.
                setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_NONE)
            }

            keyGenerator.init(builder.build())
            keyGenerator.generateKey()
        } catch (ex: Exception) {
            ex.printStackTrace()
            Log.e(TAG, "Error generating secret key: ${ex.message}")
        }
    }

    private fun getSecretKey(): SecretKey {
        if (!keyStore.containsAlias(KEY_NAME)) {
            generateSecretKey()
        }
        // Keystore keys have no per-entry password, hence null.
        return keyStore.getKey(KEY_NAME, null) as SecretKey
    }

    /** 获取 Cipher */
    fun getCipher(context: Context): Cipher? {
        return try {
            val key = getSecretKey()
            val cipher = Cipher.getInstance("AES/GCM/NoPadding")
            // An invalidated key shows up here as an exception at init, which the catch below
            // turns into cleanup and a null result.
            cipher.init(Cipher.ENCRYPT_MODE, key)
            cipher
        } catch (ex: Exception) {
            // 捕获异常（特别是密钥永久失效的情况）
            if (ex is KeyPermanentlyInvalidatedException || ex is InvalidKeyException) {
                // Removes the key, the SharedPreferences marker and the secure cache entry
                // together, so the next getCipher starts from a fresh key with no stale cached
                // state.
                deleteSecretKey()
                DravoroBiometricAuthManager.deleteCachedToken(context)
                DravoroBiometricSecureCache.deleteBiometricFromKeyChain(context)
                Log.e(TAG, "密钥永久失效，已删除密钥和缓存数据", ex)
            } else {
                Log.e(TAG, "Error initializing Cipher: ${ex.message}")
            }
            ex.printStackTrace()
            null
        }
    }

    /**
     * 检查生物特征变化
     */
    fun hasDataChanged(context: Context): Boolean {
        // Any failure counts as a change, not just key invalidation, and calling this can delete
        // the key and caches as a side effect.
        val cipher = getCipher(context)
        return cipher == null
    }
}
