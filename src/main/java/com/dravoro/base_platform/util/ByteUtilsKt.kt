/*
 * These are top-level byte array helpers, exposed to Java as ByteUtilsKt: hex encoding, an
 * emptiness check that counts null as empty, and RSA encryption with a public key.
 */
@file:JvmName("ByteUtilsKt")

package com.dravoro.base_platform.util

import com.dravoro.base_platform.log.LogUtil
import java.security.PublicKey
import javax.crypto.Cipher

/**
 * 描述：Byte工具类
 */
//将字节数组转换为16进制字符串
fun ByteArray.bytes2HexString(): String {
    val b = StringBuilder()
    for (value in this) {
        // Masking with 0xff maps a negative byte into 0..255, so -1 becomes "ff" rather than
        // "ffffffff".
        val v = value.toInt() and 0xff
        val hv = Integer.toHexString(v)
        // Values below 16 give a single hex digit, so a 0 is put in front: 10 becomes "0a".
        if (hv.length < 2) {
            b.append(0)
        }
        b.append(hv)
    }

    return b.toString()
}

/**
 * 是否是空的
 */
fun ByteArray?.isBytesEmpty(): Boolean {
    if (this == null || this.isEmpty()) {
        return true
    }
    return false
}
/**
 * 用公钥对字节数组进行加密
 */
fun ByteArray.rsaEncryptData(publicKey: PublicKey, isNoPadding: Boolean = false): ByteArray? {
    try {
        // Unless no padding is requested, PKCS#1 v1.5 padding is named explicitly.
        val cipher = Cipher.getInstance(if (isNoPadding) "RSA/None/NoPadding" else "RSA/ECB/PKCS1Padding")
        cipher.init(Cipher.ENCRYPT_MODE, publicKey)
        return cipher.doFinal(this)
    } catch (e: Exception) {
        LogUtil.e("ByteUtils", "rsaEncryptData -> has exception!", e = e)
    }
    return null
}
