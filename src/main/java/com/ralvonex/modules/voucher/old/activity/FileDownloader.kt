/*
 * Downloads a URL into a share_file folder in app storage and reports the result through a
 * DownloadCallback. download picks the storage root, then either reports an existing file at once
 * or hands the transfer to ImageDownloadUtil. That call's listener maps success to
 * callback.success, and maps both failure and cancel to callback.failed. The static openFile needs
 * no instance; it wraps a local file in a provider URI and asks another app to view it.
 */
package com.ralvonex.modules.voucher.old.activity

import android.content.Context
import android.content.Intent
import android.widget.Toast
import com.dravoro.base.business.file_provider.SharedFileProvider
import com.dravoro.base.business.share.ImageDownloadUtil
import com.dravoro.base_platform.downloader.DownloadResult
import com.dravoro.base_platform.downloader.Downloader
import com.dravoro.base_platform.getAppContext
import com.dravoro.base_platform.log.LogUtil
import com.ralvonex.R
import com.ralvonex.fe_logger.FELogger
import com.ralvonex.utils.CommonUtil
import java.io.File

class FileDownloader(private val context: Context, private val callback: DownloadCallback) {

    fun download(downloadUrl: String, fileName: String, mimeType: String, downloadWhenExist: Boolean) {

        // App-specific external storage is used only when the SD card check passes and the
        // external files dir is non-null; otherwise the folder lives in internal files storage.
        val outputShareFile = if (CommonUtil.checkSDCardAvailable() && context.getExternalFilesDir(null) != null) {
            File(context.getExternalFilesDir(null), buildSharePath(fileName))
        } else {
            File(context.filesDir, buildSharePath(fileName))
        }

        // With downloadWhenExist false, a file already at the path counts as a finished download
        // and no network call is made.
        if (outputShareFile.exists() && !downloadWhenExist) {

            LogUtil.d(TAG, "downWithOrigin() -> url: ${outputShareFile.absolutePath} 已存在")
            callback.success(outputShareFile, mimeType)

        } else {
            // Clears any old copy before the transfer; delete just returns false when nothing is
            // there.
            outputShareFile.delete()

            ImageDownloadUtil.download(downloadUrl, outputShareFile.absolutePath, true, false, object : Downloader.DownloadListener {
                override fun onDownloadStart(url: String) {

                }

                override fun onDownloadProgress(url: String, totalSize: Long, progress: Float) {

                }

                // Cancellation is reported exactly like failure, still passing the target file so
                // the caller can clean it up.
                override fun onDownloadCanceled(url: String) {
                    callback.failed(downloadUrl, outputShareFile, mimeType)
                }

                override fun onDownloadFailed(url: String, result: DownloadResult) {
                    callback.failed(downloadUrl, outputShareFile, mimeType)
                }

                override fun onDownloadSucceed(url: String, result: DownloadResult) {
                    callback.success(outputShareFile, mimeType)
                }
            })
        }
    }

    /**
     * Example: fileName "a.pdf" gives "share_file/a.pdf" on Android, where the separator is a
     * slash.
     */
    private fun buildSharePath(fileName: String): String = "share_file" + File.separator + fileName

    companion object {
        const val TAG = "FileDownloader"

        @JvmStatic
        fun openFile(context: Context, file: File, mimeType: String) {

            val intent = Intent(Intent.ACTION_VIEW)
            intent.setDataAndType(SharedFileProvider.getShareFileUri(context, file), mimeType)
            // NO_HISTORY keeps the viewer out of the back stack, and the read grant lets the
            // receiving app open the provider URI.
            intent.flags = Intent.FLAG_ACTIVITY_NO_HISTORY
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)

            try {
                context.startActivity(intent)

                FELogger.get("platform").i(TAG, mapOf("tag" to "open success", "file" to file.absolutePath, "mimetype" to mimeType))

            } catch (e: Exception) {
                // Reached when startActivity throws, for instance when no installed app handles
                // the MIME type, so the user sees a toast instead of a crash.
                LogUtil.d(TAG, "手机中无App可打开此文档")
                Toast.makeText(getAppContext(), R.string.voucher_pdf_open, Toast.LENGTH_LONG).show()

                FELogger.get("platform").i(TAG, mapOf("tag" to "open failed", "file" to file.absolutePath, "mimetype" to mimeType))
            }
        }
    }
}
