/*
 * Downloads a remote share file into an app-specific directory and exposes files as content Uris.
 * downloadFile names the file by the URL's MD5 hex plus a suffix and reuses an existing file
 * instead of downloading again. Otherwise it hands the work to ShareImageDownloadUtil and reports
 * through ShareFileDownloadListener. getUri wraps a file through FileProvider, using an authority
 * built from the package name.
 */
package com.dravoro.cs_share.util

import android.content.Context
import android.net.Uri
import android.os.Environment
import androidx.core.content.FileProvider
import com.dravoro.base_platform.downloader.DownloadResult
import com.dravoro.base_platform.downloader.Downloader
import com.dravoro.base_platform.getAppContext
import com.dravoro.base_platform.log.LogUtil
import com.dravoro.base_platform.util.getMD5HexString
import java.io.File

object ShareFileDownloadUtil {

  private const val TAG = "ShareFileDownloadUtil"

  private var SHARE_FILE_DIR_NAME = "share_file"

  private fun checkSDCardAvailable(): Boolean {
    return Environment.MEDIA_MOUNTED == Environment.getExternalStorageState()
  }

  fun downloadFile(context: Context, downloadUrl: String, listener: ShareFileDownloadListener, fileSuffix:String? = ".jpeg") {
    // The same URL and suffix always map to the same name, which is what makes the cache check
    // below work; a null suffix appends the text null.
    val fileName = downloadUrl.getMD5HexString() + fileSuffix
    // External app storage is used when it is mounted and available, otherwise internal filesDir;
    // both paths end in a share_file subfolder.
    val filePath: String = if (checkSDCardAvailable() && context.getExternalFilesDir(null) != null) {
      context.getExternalFilesDir(null)!!.path + File.separator + SHARE_FILE_DIR_NAME + File.separator + fileName
    } else {
      context.filesDir.path + File.separator + SHARE_FILE_DIR_NAME + File.separator + fileName
    }
    val file = File(filePath)
    // On a cache hit the callback fires synchronously, before downloadFile returns.
    if (file.exists()) {
      listener.succeed(file)
      return
    }

    file.delete()

    ShareImageDownloadUtil.download(downloadUrl, filePath, true, false, object : Downloader.DownloadListener {

      override fun onDownloadCanceled(url: String) {
        listener.failed()
        LogUtil.d(TAG, " -------------- onDownloadCanceled")
      }

      override fun onDownloadFailed(url: String, result: DownloadResult) {
        listener.failed()
        LogUtil.d(TAG, " -------------- onDownloadFailed")
      }

      override fun onDownloadProgress(url: String, totalSize: Long, progress: Float) {
        LogUtil.d(TAG, " -------------- onDownloadProgress")
      }

      override fun onDownloadStart(url: String) {
        LogUtil.d(TAG, " -------------- onDownloadStart")
      }

      override fun onDownloadSucceed(url: String, result: DownloadResult) {
        listener.succeed(File(filePath))
      }
    })
  }

  fun getUri(file: File): Uri {
     return FileProvider.getUriForFile(getAppContext(),
         getAppContext().packageName + ".ralvonex.shared.provider", file)
  }
}
