package com.dravoro.base_platform.downloader

/**
 * 一次下载请求
 */
class DownloadRequest(
    val url: String,
    val path: String,
    val listener: Downloader.DownloadListener?,
    val params: Map<String, String>?
)
