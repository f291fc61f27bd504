/*
 * Two string helpers that return a fallback instead of throwing. appendOrReplaceQueryParameters
 * sets one query parameter on a URI string: it replaces every pair with that name or appends a new
 * pair, and returns the unchanged URI on bad input. rsaEncrypt encrypts the receiver with a Base64
 * X.509 RSA public key and returns Base64 ciphertext, or an empty string on any error.
 */
package com.dravoro.cashier_implementation.common.utils

import android.net.Uri
import android.text.TextUtils
import android.util.Base64
import com.dravoro.base_platform.log.LogUtil
import java.security.KeyFactory
import java.security.NoSuchAlgorithmException
import java.security.PublicKey
import java.security.spec.InvalidKeySpecException
import java.security.spec.X509EncodedKeySpec
import javax.crypto.Cipher

/**
 * 如果存在 key 则更新 value，不存在则添加
 */
fun appendOrReplaceQueryParameters(uri: String, queryKey: String, queryParam: String?): String {
    // An empty URI, key or value returns the input as is, so a null value never adds a "key=null"
    // pair.
    if (TextUtils.isEmpty(uri) || TextUtils.isEmpty(queryKey) || TextUtils.isEmpty(queryParam)) {
        return uri
    }
    try {
        val parsedUri = Uri.parse(uri)
        val query = parsedUri.query
        if (TextUtils.isEmpty(query)) {
            return "$uri?$queryKey=$queryParam"
        }
        // Only whole parameter names in the raw query are matched, so "id" does not match
        // "order_id".
        val pairs = parsedUri.encodedQuery?.split("&").orEmpty()
        // For "a?order_id=7&id=3" with key "id" and value "9", only "id=3" matches, giving
        // "a?order_id=7&id=9".
        if (pairs.any { it.substringBefore("=") == queryKey }) {
            // The value goes in as given because encodedQuery takes raw query text and does not
            // encode it.
            val replacerString = "$queryKey=$queryParam"
            return try {
                // Every pair with this name is replaced within the raw query only; the path and
                // fragment stay as they are.
                parsedUri.buildUpon()
                    .encodedQuery(pairs.joinToString("&") { if (it.substringBefore("=") == queryKey) replacerString else it })
                    .build().toString()
            } catch (e: Exception) {
                uri
            }
        }
    } catch (e: Exception) {
        return uri
    }
    // Reached only when a query exists without this name, e.g. "a?x=1" with key "k" and value "2"
    // becomes "a?x=1&k=2".
    return "$uri&$queryKey=$queryParam"
}

fun String.rsaEncrypt(publicKey:String?): String? {
    return try {
        // The key string must be Base64 of DER-encoded X.509 public key bytes, the format
        // X509EncodedKeySpec expects.
        val keySpec = X509EncodedKeySpec(Base64.decode(publicKey?.toByteArray(), Base64.DEFAULT))
        val keyFactory = KeyFactory.getInstance("RSA")
        val pubKey: PublicKey = keyFactory.generatePublic(keySpec)
        // PKCS#1 v1.5 padding limits one doFinal to the key size in bytes minus 11, e.g. 245 bytes
        // for a 2048-bit key; longer input lands in the general exception branch.
        val cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding")
        cipher.init(Cipher.ENCRYPT_MODE, pubKey)
        // Base64.DEFAULT inserts line breaks and a trailing newline into the returned text.
        Base64.encodeToString(cipher.doFinal(this.toByteArray()), Base64.DEFAULT)
    } catch (e: NoSuchAlgorithmException) {
        // Each failure is logged and returned as "" rather than null, even though the return type
        // allows null.
        LogUtil.e("StringExtends", "loadRSAPublicKey -> 无此算法!", e)
        ""
    } catch (e: InvalidKeySpecException) {
        LogUtil.e("StringExtends", "loadRSAPublicKey -> 公钥非法!", e)
        ""
    } catch (e: NullPointerException) {
        LogUtil.e("StringExtends", "loadRSAPublicKey -> 公钥数据为空!", e)
        ""
    } catch (e: Exception) {
        LogUtil.e("ByteUtils", "rsaEncryptData -> has exception!", e)
        ""
    }
}
