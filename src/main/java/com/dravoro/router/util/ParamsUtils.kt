/*
 * Reads typed values out of the start-params map that an Intent carries as a PageStartParams
 * parcelable under "router_start_params". Each lookup casts the stored value to the wanted type.
 * It falls back to the caller's default when the key is absent, holds null or holds another type.
 * An Intent without that extra yields an empty map. The top-level @JvmName functions at the end
 * expose the same lookups to Java as static calls that take the map or Intent as an argument.
 */
package com.dravoro.router.util

import android.content.Intent
import com.dravoro.router.crouter.page.PageStartParams

/**
 * 获取map的值
 */
internal inline fun Map<String, Any?>.stringValueOfKey(
    key: String,
    def: String?
): String? = (this[key] as? String) ?: def

/**
 * The cast does not widen or narrow numbers: a stored 5L fails as? Int, so this returns def rather
 * than 5.
 */
internal inline fun Map<String, Any?>.intValueOfKey(
    key: String,
    def: Int
): Int = (this[key] as? Int) ?: def

internal inline fun Map<String, Any?>.longValueOfKey(
    key: String,
    def: Long
): Long = (this[key] as? Long) ?: def

internal inline fun Map<String, Any?>.floatValueOfKey(
    key: String,
    def: Float
): Float = (this[key] as? Float) ?: def

/**
 * A Float stored under the key, such as 1.5f, also fails this cast and gives def.
 */
internal inline fun Map<String, Any?>.doubleValueOfKey(
    key: String,
    def: Double
): Double = (this[key] as? Double) ?: def

internal inline fun Map<String, Any?>.boolValueOfKey(
    key: String,
    def: Boolean
): Boolean = (this[key] as? Boolean) ?: def

/**
 * 获取params
 */
internal fun Intent.getPageStartParams(): Map<String, Any?> =
    (getParcelableExtra<PageStartParams>("router_start_params")?.paramsMap
        ?: mutableMapOf())

/**
 * The start params of the page this intent opens, as a property.
 */
val Intent.pageStartParams: Map<String, Any?>
    /**
     * Java reaches this getter as the static pageStartParamsOfIntent(intent).
     */
    @JvmName("pageStartParamsOfIntent")
    get() = getPageStartParams()

/**
 * The same lookups in call form, with the map as the first argument.
 */
@JvmName("pageStartParamsOf")
fun getPageStartParams(intent: Intent): Map<String, Any?> = intent.getPageStartParams()

@JvmName("stringValueOf")
fun stringValueOfKey(params: Map<String, Any?>, key: String, def: String?): String? = params.stringValueOfKey(key, def)

@JvmName("intValueOf")
fun intValueOfKey(params: Map<String, Any?>, key: String, def: Int): Int = params.intValueOfKey(key, def)

@JvmName("longValueOf")
fun longValueOfKey(params: Map<String, Any?>, key: String, def: Long): Long = params.longValueOfKey(key, def)

@JvmName("boolValueOf")
fun boolValueOfKey(params: Map<String, Any?>, key: String, def: Boolean): Boolean = params.boolValueOfKey(key, def)
