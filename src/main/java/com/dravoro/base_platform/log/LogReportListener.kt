package com.dravoro.base_platform.log

/**
 * <pre>
 *     desc   : 日志上传结果CallBack
 * </pre>
 */
interface LogReportListener {
    /**
     * 日志上传成功回调
     * @param logId 日志的 logId
     */
    fun onSuccess(logId: String)

    /**
     * 日志上传失败回调
     */
    fun onError()
}
