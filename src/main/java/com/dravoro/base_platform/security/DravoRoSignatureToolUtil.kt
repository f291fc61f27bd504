package com.dravoro.base_platform.security

import com.dravoro.base_platform.appContext

/**
 * 描述：提供给java调用的工具类
 */
object DravoRoSignatureToolUtil {

    /**
     * 签名
     *
     * @param data [ByteArray] 需要签名的数据
     * @param key [String] 签名使用的key
     * @return [String] 签名结果，为null时返回空字符串
     */
    @JvmStatic
    fun sign(data: ByteArray?, key: String?): String = DravoRoSignatureTool.sign(appContext, data, key) ?: ""

    /**
     * 生成hashcode
     */
    @JvmStatic
    fun cardHash(cardNum: String?): String = DravoRoSignatureTool.cardHash(cardNum) ?: ""

    /**
     *获取k值
     */
    @JvmStatic
    fun genKValue(cardNum: String?): String = DravoRoSignatureTool.genKValue(cardNum) ?: ""
}
