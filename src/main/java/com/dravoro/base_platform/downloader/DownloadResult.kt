/*
 * Carries the outcome of one download: status starts as success, and setFailed turns it into a
 * failure with a message; nothing here turns it back.
 */
package com.dravoro.base_platform.downloader

/**
 * 下载结果：[path] 为保存位置（失败时可能为 null），[status] 记录是否失败及原因
 */
class DownloadResult(val url: String) {

    var path: String? = null

    val status = DownloadStatus()

    override fun toString(): String = "DownloadResult(url=$url, path=$path, status=$status)"

    class DownloadStatus {
        var isSuccess: Boolean = true
            private set

        var failMsg: String? = null
            private set

        /** HTTP 状态码，未发出请求时为 0 */
        var httpStatus: Int = 0

        /**
         * The only way to change isSuccess and failMsg from outside this class.
         */
        fun setFailed(msg: String) {
            isSuccess = false
            failMsg = msg
        }

        override fun toString(): String = "DownloadStatus(isSuccess=$isSuccess, failMsg=$failMsg, httpStatus=$httpStatus)"
    }
}
