/*
 * Wraps the download arguments in a DownloadRequest, hands it to the subclass's downloadImpl and
 * returns whatever that returns; cancel goes through cancelImpl before telling the listener.
 */
package com.dravoro.base_platform.downloader

import android.content.Context

/**
 * 下载器：子类在 [downloadImpl] 中完成下载，并通过请求里的 [DownloadListener] 回调进度与结果。
 */
abstract class Downloader(protected val context: Context) {

    interface DownloadListener {
        fun onDownloadStart(url: String)

        fun onDownloadProgress(url: String, totalSize: Long, progress: Float)

        fun onDownloadSucceed(url: String, result: DownloadResult)

        fun onDownloadFailed(url: String, result: DownloadResult)

        fun onDownloadCanceled(url: String)
    }

    /**
     * 把 [url] 下载到 [path]；[params] 是各实现自己的选项
     */
    fun download(url: String, path: String, listener: DownloadListener?, params: Map<String, String>?): DownloadRequest? =
        downloadImpl(DownloadRequest(url, path, listener, params))

    /**
     * 执行下载；返回正在进行的请求（已失败或未开始时可返回 null）
     */
    abstract fun downloadImpl(request: DownloadRequest): DownloadRequest?

    /**
     * 取消请求，并回调 onDownloadCanceled
     */
    fun cancel(request: DownloadRequest) {
        cancelImpl(request)
        // The canceled callback is sent once cancelImpl returns, whatever state the request was
        // in, and is skipped only when the request has no listener.
        request.listener?.onDownloadCanceled(request.url)
    }

    abstract fun cancelImpl(request: DownloadRequest)
}
