/*
 * Routed page that downloads the PDF named by its url start parameter and shows a progress dialog
 * meanwhile. FileDownloader does the transfer and calls back into an anonymous DownloadCallback.
 * On success the file goes to an external viewer and the page finishes. On failure a dialog either
 * opens the URL in a browser or closes the page.
 */
package com.ralvonex.modules.voucher.old.activity

import android.os.Bundle
import android.view.View
import com.afollestad.materialdialogs.MaterialDialog
import com.dravoro.base.business.ui.AbsBusinessActivity
import com.dravoro.base.business.util.UrlUtils
import com.dravoro.base_library.views.dialog.DravoroMaterialDialog
import com.dravoro.router.interfaces.KPageRouter
import com.dravoro.router.util.getPageStartParams
import com.dravoro.router.util.stringValueOfKey
import com.ralvonex.R
import com.ralvonex.fe_logger.FELogger
import com.ralvonex.utils.CommonUtil
import com.lidroid.xutils.cache.MD5FileNameGenerator
import java.io.File

@KPageRouter(pageUrl = ["dravoro-native://consume_platform/pdf_view"])
class PdfViewActivity : AbsBusinessActivity() {

    override fun initView(savedInstanceState: Bundle?) {

        setContentView(R.layout.voucherpdf)

        val url = intent.getPageStartParams().stringValueOfKey("url", "")!!

        // The local name is the MD5-based name of the URL plus a fixed suffix, so one URL always
        // maps to one file; since downloadWhenExist is true, that file is still replaced on each
        // visit.
        val md5 = MD5FileNameGenerator().generate(url) + "voucherpdf.pdf"

        FileDownloader(this, object : DownloadCallback {

            override fun success(file: File, mimeType: String) {

                FELogger.get("platform").i(FileDownloader.TAG, mapOf("page" to TAG, "tag" to "success", "url" to url, "file" to file.absolutePath, "mimetype" to mimeType))

                // Callbacks may arrive while the page is closing; the dialog is then left alone,
                // but the file is still opened.
                if (!isFinishing && !isDestroyed) {
                    uiBusinessDelegator.dismissProgressDialog()
                }

                openPdfFile(file, mimeType)
            }

            override fun failed(downloadUrl: String, file: File?, mimeType: String) {
                FELogger.get("platform").i(FileDownloader.TAG, mapOf("page" to TAG, "tag" to "failed", "url" to downloadUrl, "file" to (file?.absolutePath
                        ?: ""), "mimetype" to mimeType))

                // A finishing or destroyed page gets no failure dialog and stays as it is.
                if (!isFinishing && !isDestroyed) {
                    uiBusinessDelegator.dismissProgressDialog()
                    showDownloadFailedDialog(file, downloadUrl)
                }
            }
        }).download(url, md5, "application/pdf", true)

        // The spinner is shown after the request is started; the callbacks above are what dismiss
        // it.
        uiBusinessDelegator.showProgressDialog()

    }

    /**
     * Launches the viewer and closes this page, so going back skips it.
     */
    fun openPdfFile(file: File, mimeType: String) {
        FileDownloader.openFile(this@PdfViewActivity, file, mimeType)
        finish()
    }

    /**
     * The positive button opens the original URL in a browser and the negative one finishes the
     * page; both choices end the activity.
     */
    fun showDownloadFailedDialog(file: File?, downloadUrl: String) {

        // The possibly partial file is only scheduled for deletion when the VM exits, not removed
        // now.
        file?.deleteOnExit()
        val activity = this@PdfViewActivity

        DravoroMaterialDialog.Builder(this@PdfViewActivity)
                .content(getString(R.string.vouncher_pdf_download_failed) + getString(R.string.vouncher_pdf_open_with_browser))
                .positiveButton(getString(R.string.make_sure), object : DravoroMaterialDialog.OperationButtonListener {
                    override fun onButtonClicked(dialog: MaterialDialog, view: View) {
                        openInBrowser(downloadUrl, activity, dialog, view)
                    }
                })
                .negativeButton(getString(R.string.cancel), object : DravoroMaterialDialog.OperationButtonListener {
                    override fun onButtonClicked(dialog: MaterialDialog, view: View) {
                        closeActivity(activity, dialog, view)
                    }
                }).build()
                .show()
    }

    companion object {
        const val TAG = "PdfViewActivity"

        fun openInBrowser(url: String, activity: PdfViewActivity, dialog: MaterialDialog, view: View) {
            // The language-adjusted URL is only compared and logged when it differs; the browser
            // still gets the original url.
            val changeUrl = UrlUtils.changeUrl2CurLanguage(view.context, url)
            if (url != changeUrl) {
                FELogger.get("platform").e(FileDownloader.TAG, mapOf(
                        "page" to TAG,
                        "tag" to "openpdf_error",
                        "url" to url,
                        "changeUrl" to changeUrl
                ))
            }
            CommonUtil.goBrowser(activity, url)
            activity.finish()

        }

        fun closeActivity(activity: PdfViewActivity, dialog: MaterialDialog, view: View) {
            activity.finish()
        }
    }
}
