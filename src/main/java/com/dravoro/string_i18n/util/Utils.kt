/*
 * Holds stateless helpers: one fills named {placeholder} slots in a string, the other reads an
 * asset file into one string.
 */
package com.dravoro.string_i18n.util

import android.content.Context

object Utils {
    @JvmStatic
    fun getStringByPlaceHolder(originalStr: String, placeHolders: List<String>?, formatArgs: List<Any>?): String {
        if (placeHolders == null || placeHolders.isEmpty()) {
            return originalStr
        }
        if (formatArgs == null || formatArgs.size < placeHolders.size) {
            return ""
        }
        val argsSize = placeHolders.size
        var finalStr = originalStr
        for (i in 0 until argsSize) {
            // Placeholders are replaced in list order, each only at its first occurrence. For
            // example, "{n} of {m}" with [n, m] and [3, 5] gives "3 of 5".
            finalStr = finalStr.replaceFirst("{" + placeHolders[i] + "}", formatArgs[i].toString())
        }
        return finalStr
    }

    fun readStringFromAssetFile(context: Context, assertPath: String): String {
        val sb = StringBuilder()
        context.assets.open(assertPath).bufferedReader().use {
            // forEachLine drops line breaks, so the lines are joined with no separator.
            it.forEachLine(action = { s: String -> sb.append(s)})
        }
        return sb.toString()
    }
}
