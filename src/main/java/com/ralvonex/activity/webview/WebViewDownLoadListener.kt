/*
 * Handles WebView download requests. Blank URLs are ignored, and requests without a MIME type are
 * handed to an external app through ACTION_VIEW. All other requests are saved by FileDownloader
 * under a name taken from Content-Disposition or hashed from the URL. A progress dialog is shown
 * before the download and dismissed in both callbacks; success opens the file, failure shows a
 * toast, and both outcomes are logged to FELogger.
 */
package com.ralvonex.activity.webview

import android.content.Intent
import android.net.Uri
import android.webkit.DownloadListener
import android.widget.Toast

import androidx.fragment.app.FragmentActivity

import com.dravoro.base.business.ui.common.UiBusinessDelegator
import com.dravoro.base_platform.log.LogUtil
import com.ralvonex.R
import com.ralvonex.fe_logger.FELogger
import com.ralvonex.modules.voucher.old.activity.DownloadCallback
import com.ralvonex.modules.voucher.old.activity.FileDownloader
import com.lidroid.xutils.cache.MD5FileNameGenerator

import java.io.File

class WebViewDownLoadListener(private val activity: FragmentActivity, private val uiDelegator: UiBusinessDelegator?): DownloadListener  {

    companion object {
        const val TAG = "WebViewDownLoadListener"
        const val FILE_NAME = "filename="
    }

    /**
     * Each callback dismisses the progress dialog opened in onDownloadStart before reporting its
     * outcome.
     */
    private var downloader = FileDownloader(activity, object : DownloadCallback {
        override fun failed(downloadUrl: String, file: File?, mimeType: String) {
            uiDelegator?.dismissProgressDialog()
            // deleteOnExit only schedules removal for when the VM exits; the file is not deleted
            // here.
            file?.deleteOnExit()
            Toast.makeText(activity, R.string.vouncher_pdf_download_failed, Toast.LENGTH_LONG).show()
            FELogger.get("platform").i(
                "FileDownloader",
                mapOf(
                    "page" to "WebViewDownLoadListener",
                    "tag" to "failed",
                    "url" to downloadUrl,
                    "file" to (file?.absolutePath ?: ""),
                    "mimetype" to mimeType,
                )
            )
        }

        override fun success(file: File, mimeType: String) {
            uiDelegator?.dismissProgressDialog()
            FileDownloader.openFile(activity, file, mimeType)
            FELogger.get("platform").i(
                "FileDownloader",
                mapOf(
                    "page" to "WebViewDownLoadListener",
                    "tag" to "success",
                    "file" to file.absolutePath,
                    "mimetype" to mimeType,
                )
            )
        }
    })

    /**
     * The name is the MD5-based name of the URL; for PDFs the suffix makes it end in .pdf, so a
     * hash h becomes hpdf.pdf.
     */
    private fun generateFileName(url: String?, mimetype: String): String {
        var fileName = MD5FileNameGenerator().generate(url)
        if (mimetype == "application/pdf") {
            fileName += "pdf.pdf"
        }
        return fileName!!
    }
    /**
     * 当WebView发现资源为可下载类型时，会回调本接口，通知Activity下载页面上的可下载资源
     *
     * @param url                下载链接
     * @param userAgent          请求网站的UserAgent，主要用于后台统计
     * @param contentDisposition 文件说明，根据其来确定文件的来源,
     * @param mimetype           资源的媒介类型
     * @param contentLength      文件长度
     */
    override fun onDownloadStart(url: String?,
                                 userAgent: String?,
                                 contentDisposition: String?,
                                 mimetype: String?,
                                 contentLength: Long) {
        try {
            FELogger.get("platform").i(
                "FileDownloader",
                mapOf(
                    "tag" to "startDownload",
                    "url" to url,
                    "userAgent" to userAgent,
                    "contentDisposition" to contentDisposition,
                    "mimetype" to mimetype,
                    "contentLength" to contentLength,
                )
            )
            LogUtil.d(TAG, "url: " + url + "  userAgent: " + userAgent + "   contentDisposition: "
                    + contentDisposition + "  mimetype: " + mimetype + "  contentLength: " + contentLength)
            // Nothing can be downloaded without a URL, so the method returns silently.
            if (url == null || url.isEmpty()) {
                return
            }
            if (mimetype == null || mimetype.isEmpty()) {//无法下载，直接打开url链接
                Intent(Intent.ACTION_VIEW, Uri.parse(url)).apply {
                    addCategory(Intent.CATEGORY_DEFAULT)
                }.run { activity.startActivity(this) }
                return
            }
            // Takes everything after filename= and keeps only the last path segment, so
            // filename=dir/a.pdf gives a.pdf; an empty, "." or ".." result falls back to the
            // hashed name. mimetype is non-null from here on.
            val fileName = if (contentDisposition?.contains(FILE_NAME) == true) {
                File(contentDisposition.substringAfter(FILE_NAME)).name
                    .takeIf { it.isNotEmpty() && it != "." && it != ".." }
                    ?: generateFileName(url, mimetype)
            } else {
                generateFileName(url, mimetype)
            }
            LogUtil.d(TAG, "fileName: $fileName")
            // Dismissed by the downloader's failed or success callback.
            uiDelegator?.showProgressDialog()
            downloader.download(url, fileName, mimetype, true)
        } catch (e: Exception) {
            // Any exception is logged and swallowed, including the one startActivity throws when
            // no app handles the URL.
            LogUtil.e(TAG, e.stackTraceToString())
        }
    }
}
