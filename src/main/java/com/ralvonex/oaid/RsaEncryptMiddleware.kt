/*
 * Encrypts the raw OAID with the RSA public key carried in the context. The Base64 ciphertext,
 * followed by an underscore and the key version, is stored as encryptedOaid.
 */
package com.ralvonex.oaid

import android.util.Base64
import java.security.KeyFactory
import java.security.spec.X509EncodedKeySpec
import javax.crypto.Cipher

class RsaEncryptMiddleware : Middleware<OaidContext> {

    /**
     * The key is decoded twice. The first Base64 decode gives PEM text. Removing the BEGIN/END
     * markers and all whitespace leaves the inner Base64, and decoding that gives the DER bytes
     * X509EncodedKeySpec needs.
     */
    fun decodePublicKey(doubleEncodedKey: String): ByteArray {
        val decodedBytes = Base64.decode(doubleEncodedKey, Base64.DEFAULT)
        val decodedKeyWithoutPEM = String(decodedBytes, Charsets.UTF_8)
            .replace("-----BEGIN PUBLIC KEY-----", "")
            .replace("-----END PUBLIC KEY-----", "")
        val sanitizedKey = decodedKeyWithoutPEM.replace("\\s".toRegex(), "") // 去除可能存在的空白字符
        return Base64.decode(sanitizedKey, Base64.DEFAULT)
    }

    override suspend fun process(data: OaidContext): ProcessState {
        // Exceptions from bad Base64, an unparsable key or encryption are caught and returned as
        // an Error, so the chain ends without throwing.
        return try {
            if (data.rasKey.isEmpty() || data.rawOaid.isEmpty()) {
                ProcessState.Error(IllegalStateException("rsa key or oaid is empty"))
            } else {
                val publicKey = KeyFactory.getInstance("RSA").generatePublic(X509EncodedKeySpec(decodePublicKey(data.rasKey)))
                // PKCS1 padding limits the plaintext to the key size in bytes minus 11. A longer
                // OAID makes doFinal throw, and that ends as an Error.
                val cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding").apply {
                    init(Cipher.ENCRYPT_MODE, publicKey)
                }
                // NO_WRAP keeps the ciphertext on one line with no line breaks before the version
                // suffix.
                val encrypted = Base64.encodeToString(cipher.doFinal(data.rawOaid.toByteArray(Charsets.UTF_8)), Base64.NO_WRAP)
                ProcessState.Success(data.copy(encryptedOaid = "${encrypted}_${data.rasVersion}"))
            }
        } catch (e: Exception) {
            ProcessState.Error(e)
        }
    }

}
