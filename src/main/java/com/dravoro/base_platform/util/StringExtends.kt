/*
 * Extension and top-level helpers for strings: GZIP packing, Chinese-character tests and
 * filtering, hashing and HMAC to hex, random strings, hex and URL coding, and loading an RSA
 * public key. The compress/uncompress pair is symmetric: compressed bytes are carried in a String
 * through ISO-8859-1, so the bytes survive the round trip. Most helpers catch their own failures
 * and return a fallback (the input, "", ZERO or null) instead of throwing, so callers must check
 * for these values.
 */
package com.dravoro.base_platform.util

import android.util.Base64
import androidx.annotation.NonNull
import com.dravoro.base_platform.log.LogUtil
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.OutputStream
import java.io.UnsupportedEncodingException
import java.math.BigDecimal
import java.net.URLDecoder
import java.net.URLEncoder
import java.security.KeyFactory
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.security.PublicKey
import java.security.spec.InvalidKeySpecException
import java.security.spec.X509EncodedKeySpec
import java.util.Locale
import java.util.Random
import java.util.regex.Pattern
import java.util.zip.GZIPInputStream
import java.util.zip.GZIPOutputStream
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec
import kotlin.text.Charsets

/**
 * Length used by generateRandomString when no length is passed.
 */
private const val DEFAULT_RANDOM_STRING_LENGTH = 16

/**
 * Regex for one character inside the given Unicode range; used only by containsChinese.
 */
private const val PATTERN_CONTAINS_CHINESE = "[\u4e00-\u9fa5]"

/**
 * Alphabet of 62 letters and digits; each generated character is drawn uniformly from it.
 */
private const val RANDOM_STRING_BASE = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789"

/**
 * 将字符串转GzIP
 * @return 压缩后的字符串
 */
fun String.compress(): String {
    // An empty string is returned as is, so uncompress("") also gives "".
    if (this.isEmpty()) {
        return this
    }
    var out: OutputStream
    try {
        val byteOut = ByteArrayOutputStream()
        out = GZIPOutputStream(byteOut)
        out.write(this.toByteArray())
        out.close()
        byteOut.close()
        // ISO-8859-1 maps each byte 0..255 to exactly one char, which lets uncompress rebuild the
        // same bytes; any failure falls back to the original text.
        return String(byteOut.toByteArray(), Charsets.ISO_8859_1)
    } catch (e: Exception) {
        return this
    }
}

/**
 * 检查字符串是否包含中文
 * @return boolean 字符串中是否包含中文
 * true 字符串中包含中文 <br/> false 字符串中不包含中文
 */
fun String.containsChinese(): Boolean {
    val p = Pattern.compile(PATTERN_CONTAINS_CHINESE)
    val m = p.matcher(this)
    // find() succeeds on the first match anywhere in the string, so "abc中" gives true.
    return m.find()
}

/**
 * 将字符串转换为BigDecimal
 * @return 如果发生异常 返回BigDecimal.ZERO
 */
fun String.convertToBigDecimal(): BigDecimal {
    // Keeps the scale of the text, e.g. "1.50" stays 1.50; unparsable text such as "abc" is logged
    // and becomes ZERO.
    return try {
        BigDecimal(this)
    } catch (ignored: Exception) {
        LogUtil.w("StringExtends", "String: {$this} 转BigDecimal异常")
        BigDecimal.ZERO
    }
}

/**
 * 将字符串进行HMAC-SHA256转换，然后并进行十六进制转换
 * @param key 混淆密钥
 */
fun String.encryptHMacSHA256HexString(key: ByteArray): String {
    return try {
        val sha256Data = Mac.getInstance("HmacSHA256")
        val secretKey = SecretKeySpec(key, "HmacSHA256")
        sha256Data.init(secretKey)
        // The digest is hex-encoded and then upper-cased; on any failure, for example an empty key
        // rejected by SecretKeySpec, the result is "".
        bytes2HexString(sha256Data.doFinal(this.toByteArray(Charsets.UTF_8))).uppercase(Locale.ROOT)
    } catch (e: Exception) {
        LogUtil.w("StringExtends", "encryptHMacSHA256String -> has exception", e)
        ""
    }
}

/**
 * 过滤汉字
 * @return 已去除汉字的字符串
 */
fun filterChinese(str: String): String {
    val stringBuilder = StringBuilder()
    // The quick check uses the regex range, while the loop removes every char that isChinese
    // accepts, including punctuation blocks; text with no char in the regex range is returned
    // unchanged.
    return if (str.containsChinese()) {
        val ch = str.toCharArray()
        for (c in ch) {
            if (!isChinese(c))
                stringBuilder.append(c)
        }
        stringBuilder.toString()
    } else {
        str
    }
}


/**
 * 随机生成特定长度(默认为16)随机字母与数字
 */
fun generateRandomString(length: Int = DEFAULT_RANDOM_STRING_LENGTH): String {
    // Builds the result one char at a time; a length of zero or less gives "".
    val random = Random()
    val stringBuilder = StringBuilder()
    for (i in 0 until length) {
        stringBuilder.append(RANDOM_STRING_BASE[random.nextInt(RANDOM_STRING_BASE.length)])
    }
    return stringBuilder.toString()
}

/**
 * Returns the 16-byte MD5 digest of the UTF-8 bytes, or null if the algorithm is missing.
 */
fun String.getMD5Data(): ByteArray? {
    val md5: MessageDigest
    try {
        md5 = MessageDigest.getInstance("MD5")
    } catch (e: NoSuchAlgorithmException) {
        LogUtil.e("StringExtends", "getMD5Data -> has exception!", e)
        return null
    }

    try {
        md5.reset()
        md5.update(this.toByteArray(Charsets.UTF_8))
        return md5.digest()
    } catch (e: UnsupportedEncodingException) {
        LogUtil.e("StringExtends", "getMD5Data -> has exception!", e)
    } catch (e: NullPointerException) {
        LogUtil.e("StringExtends", "getMD5Data -> has exception!", e)
    }

    return null
}

/**
 * 计算字符串的MD5值
 * @return MD5值的16进制表示
 */
@NonNull
fun String.getMD5HexString(): String {
    // A null digest becomes "", so the result is never null.
    return getMD5Data()?.let { bytes2HexString(it) } ?: ""
}

/**
 * Same flow as getMD5Data, but gives a 32-byte SHA-256 digest.
 */
fun String.getSHA256Data(): ByteArray? {
    val sha256: MessageDigest
    try {
        sha256 = MessageDigest.getInstance("SHA-256")
    } catch (e: NoSuchAlgorithmException) {
        LogUtil.e("StringExtends", "getSHA256Data -> has exception!", e)
        return null
    }

    try {
        sha256.reset()
        sha256.update(this.toByteArray(Charsets.UTF_8))
        return sha256.digest()
    } catch (e: UnsupportedEncodingException) {
        LogUtil.e("StringExtends", "getSHA256Data -> has exception!", e)
    } catch (e: NullPointerException) {
        LogUtil.e("StringExtends", "getSHA256Data -> has exception!", e)
    }

    return null
}

/**
 * 计算字符串的SHA256值
 * @return SHA256值的16进制表示
 */
fun String.getSHA256HexString(): String {
    return getSHA256Data()?.let { bytes2HexString(it) } ?: ""
}

/**
 * 判断字符窜是否是空格、换行、制表、文本结束和回车字符
 * @return true : 全部都是空格、换行、制表、文本结束和回车字符<br></br> false : 存在其他符号
 */
fun String?.hasSpace(): Boolean {
    // Returns true for null, for "" and when every char is whitespace; it returns false at the
    // first other char.
    if (this != null) {
        if (this.isEmpty()) {
            return true
        }
        var i = 0
        val len = this.length
        while (i < len) {
            if (!Character.isWhitespace(this[i])) {
                return false
            }
            ++i
        }
        return true
    }
    return true
}

/**
 * 将十六进制的字符串转换为byte数组
 * @return byte[]
 */
fun String.hexStringToBytes(): ByteArray {
    // Expects an even length, two hex digits per byte: "1F" gives (1 shl 4) + 15 = 31.
    val len = this.length
    val result = ByteArray(len / 2)
    var i = 0

    while (i < len) {
        // 两位一组，表示一个字节,将这两位所表示的十六进制数转换为字节
        result[i / 2] = ((Character.digit(this[i], 16) shl 4)
                + Character.digit(this[i + 1], 16)).toByte()
        i += 2
    }
    return result
}

/**
 * 判断输入字符是否为汉字
 * @param c 输入char
 * @return true ：字符为汉字
 */
fun isChinese(c: Char): Boolean {
    val ub = Character.UnicodeBlock.of(c)
    // Besides ideographs, this also accepts general punctuation, CJK symbols and full-width forms,
    // so filterChinese removes those as well.
    return ub === Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS || ub === Character.UnicodeBlock.CJK_COMPATIBILITY_IDEOGRAPHS || ub === Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS_EXTENSION_A || ub === Character.UnicodeBlock.GENERAL_PUNCTUATION || ub === Character.UnicodeBlock.CJK_SYMBOLS_AND_PUNCTUATION || ub === Character.UnicodeBlock.HALFWIDTH_AND_FULLWIDTH_FORMS
}

/**
 * 加载公钥
 *
 * @return 公钥
 */
fun String.loadRSAPublicKey(): PublicKey? {
    try {
        // Expects Base64 text of an X.509-encoded key; the listed failures are logged and give
        // null.
        val getKey = Base64.decode(this, Base64.DEFAULT)
        val keyFactory = KeyFactory.getInstance("RSA")
        return keyFactory.generatePublic(X509EncodedKeySpec(getKey))
    } catch (e: NoSuchAlgorithmException) {
        LogUtil.e("StringExtends", "loadRSAPublicKey -> 无此算法!", e)
    } catch (e: InvalidKeySpecException) {
        LogUtil.e("StringExtends", "loadRSAPublicKey -> 公钥非法!", e)
    } catch (e: NullPointerException) {
        LogUtil.e("StringExtends", "loadRSAPublicKey -> 公钥数据为空!", e)
    }

    return null
}

/**
 * 去除字符串中的空格、回车、换行符、制表符
 * @return 已去除空格、回车、换行、制表的字符串
 */
fun String.trimAllSpace(): String {
    // The pattern also matches empty runs, but replacing those with "" changes nothing, so the net
    // effect is to remove every whitespace char.
    return this.replace("\\s*".toRegex(), "")
}

/**
 * 将字符串进行GzIP解压
 * @return 解压后的字符串
 */
fun String.uncompress(): String {
    if (this.isEmpty()) {
        return this
    }
    return try {
        // Reads the decompressed data in 1024-byte chunks until read returns -1, then decodes the
        // collected bytes as UTF-8; input that is not GZIP comes back unchanged.
        val byteData = ByteArray(1024)
        val fis = ByteArrayInputStream(this.toByteArray(Charsets.ISO_8859_1))
        val byteOut = ByteArrayOutputStream()
        val gis = GZIPInputStream(fis, 1024)
        var len: Int
        while (gis.read(byteData).also { len = it } != -1) {
            byteOut.write(byteData, 0, len)
        }
        gis.close()
        fis.close()
        byteOut.close()
        String(byteOut.toByteArray(), Charsets.UTF_8)
    } catch (e: Exception) {
        this
    }

}

/**
 * url解码
 * @return url解码后的字符串
 */
fun String.urlDecode(): String {
    // Empty input skips decoding; a "+" in the input becomes a space.
    if (this.isNotEmpty()) {
        try {
            return URLDecoder.decode(this, "UTF-8")
        } catch (e: UnsupportedEncodingException) {
            LogUtil.w("String", "urlDecode -> " + e.message)
        }
    }
    return this
}

/**
 * url编码
 * @return url编码后的字符串
 */
fun String.urlEncode(): String {
    // Encodes a space as "+" and reserved chars as %XX, e.g. "a b&c" gives "a+b%26c".
    if (this.isNotEmpty()) {
        try {
            return URLEncoder.encode(this, "UTF-8")
        } catch (e: UnsupportedEncodingException) {
            LogUtil.w("String", "urlEncode -> " + e.message)
        }
    }
    return this
}
