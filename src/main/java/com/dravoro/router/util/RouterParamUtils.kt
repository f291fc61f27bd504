package com.dravoro.router.util

import android.content.Intent

/**
 * Reading a page's start params: the params map the router put into the page's intent, and
 * typed lookups in it (a value of another type gives the default).
 */
object RouterParamUtils {

    @JvmStatic
    fun getPageStartParams(intent: Intent): Map<String, Any?> = intent.getPageStartParams()

    @JvmStatic
    fun stringValueOfKey(params: Map<String, Any?>, key: String, def: String?): String? = params.stringValueOfKey(key, def)

    @JvmStatic
    fun intValueOfKey(params: Map<String, Any?>, key: String, def: Int): Int = params.intValueOfKey(key, def)

    @JvmStatic
    fun boolValueOfKey(params: Map<String, Any?>, key: String, def: Boolean): Boolean = params.boolValueOfKey(key, def)
}
