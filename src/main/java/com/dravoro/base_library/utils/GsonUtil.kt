/*
 * Turns a JSON string into an instance of the given class using the Gson from GsonCreator, logging
 * the error and returning null when parsing throws.
 */
package com.dravoro.base_library.utils

import com.dravoro.base_library.common.GsonCreator
import com.dravoro.base_platform.log.LogUtil

object GsonUtil {
    private const val TAG = "GsonUtil"
    //通过类解析json

    @JvmStatic
    fun <T> parseJson(json: String, classOfT: Class<T>): T? {
        return try {
            GsonCreator.create().fromJson(json, classOfT)
        } catch(e:Exception){
            LogUtil.e(TAG, "parse json error: $e")
            null
        }
    }
}
