/*
 * Extension helpers on a nullable OkHttp Response that read headers: a file name from
 * Content-Disposition, and whether the server supports byte-range (resumable) requests. A null
 * response gives null or false.
 */
package com.dravoro.network.util

import android.text.TextUtils
import okhttp3.Response

object ResponseUtils {

    /**
     * 获取文件名
     */
    @JvmStatic
    fun Response?.getFileName() : String? {
        if (this == null) {
            return null
        }
        val contentHeadEncoded = header("Content-Disposition")
        return if (!TextUtils.isEmpty(contentHeadEncoded)) {
            val noSpacePrefix = contentHeadEncoded!!.contains("attachment;filename=")
            // Both prefixes are cut before splitting, e.g. 'attachment; filename="a.zip"' splits
            // into 'attachment' and 'filename="a.zip"', which becomes a.zip.
            val contentHead = contentHeadEncoded.replace("attachment;filename=", "")
                .replace("filename*=utf-8", "")
            // 按“; ”分割参数，取第二段作为文件名
            val params = contentHead.split("; ".toRegex()).toTypedArray()
            // Only the second "; " part is used; a header with no "; " gives "" rather than null,
            // unless its single part followed the unspaced prefix.
            if (params.isNotEmpty() && params.size > 1) {
                params[1].replace("filename=", "").replace("\"", "")
            } else if (noSpacePrefix) {
                // E.g. 'attachment;filename="a.zip"' leaves '"a.zip"' as the only part, which
                // becomes a.zip.
                params[0].replace("filename=", "").replace("\"", "")
            } else ""
        } else ""
    }

    /**
     * 返回值是否支持断点续传
     */
    @JvmStatic
    fun Response?.supportRange() : Boolean{
        if (this == null) {
            return false
        }
        val acceptRanges = header("Accept-Ranges")
        if (!TextUtils.isEmpty(acceptRanges)) {
            // When Accept-Ranges is present it alone decides, so a value such as 'none' returns
            // false without checking Content-Range.
            return "bytes" == acceptRanges
        }

        val contentRange = header("Content-Range")
        if (!TextUtils.isEmpty(contentRange)) {
            return contentRange!!.startsWith("bytes")
        }

        return false
    }

}
