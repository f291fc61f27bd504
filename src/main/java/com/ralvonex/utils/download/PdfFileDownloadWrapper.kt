/*
 * Downloads a PDF through FileDownloader while a loading dialog is shown. On success it hands the
 * file to the system share sheet as a FileProvider content URI. On failure it dismisses the
 * dialog, marks any partial file for deletion and shows a toast.
 */
package com.ralvonex.utils.download

import android.content.Context
import android.content.Intent

import androidx.core.content.FileProvider

import com.dravoro.base_library.utils.ToastUtil
import com.ralvonex.R
import com.ralvonex.modules.voucher.old.activity.DownloadCallback
import com.ralvonex.modules.voucher.old.activity.FileDownloader
import com.ralvonex.view.dialog.CommonLoadingDialog

import java.io.File

object PdfFileDownloadWrapper {

    /** 下载PDF文件 */

    fun downloadPdfFile(context: Context, downloadUrl: String, fileName: String, downloadWhenExist: Boolean) {
        // An empty URL returns before any dialog is shown, so neither callback runs.
        if (downloadUrl.isEmpty()) {
            return
        }
        val loadingDialog = CommonLoadingDialog(context)
        loadingDialog.show(context.getString(R.string._80356))
        val callback = object : DownloadCallback {
            override fun success(file: File, mimeType: String) {
                loadingDialog.dismiss()
                //download success
                sharePdfFile(context, file)
            }

            override fun failed(downloadUrl: String, file: File?, mimeType: String) {
                loadingDialog.dismiss()
                // deleteOnExit only schedules removal for when the JVM exits; the file stays on
                // disk for now.
                file?.deleteOnExit()
                ToastUtil.showToast(context, context.getString(R.string._204094), 0)
            }
        }
        FileDownloader(context, callback).download(downloadUrl, fileName, "", downloadWhenExist)
    }

    private fun sharePdfFile(context: Context, pdfFile: File) {
        try {
            // The authority is the package name plus ".pdf.provider" and must match a FileProvider
            // the app declares; a mismatch or a file outside its paths throws, and the catch below
            // only prints it.
            val uri = FileProvider.getUriForFile(context, context.packageName + ".pdf.provider", pdfFile)

            val intent = Intent(Intent.ACTION_SEND)
            intent.type = "application/pdf"
            intent.putExtra(Intent.EXTRA_STREAM, uri)
            // Lets the app picked in the chooser read the content URI.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            context.startActivity(Intent.createChooser(intent, "分享PDF"))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
