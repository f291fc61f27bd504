/*
 * Downloader callback for one voucher PDF download started by VouchersDetailsPdfActivity.loadPdf.
 * On success it opens the file and records it in the database so later visits reuse it. On failure
 * it removes the partial file and offers to open the URL in a browser instead. Start, progress and
 * cancel events are ignored, so the activity's progress dialog is dismissed only by the success or
 * failure callbacks.
 */
package com.ralvonex.modules.voucher.old.activity;

import com.dravoro.base_library.views.dialog.DravoroMaterialDialog;
import com.dravoro.base_platform.downloader.DownloadResult;
import com.dravoro.base_platform.downloader.Downloader;
import com.ralvonex.R;
import com.ralvonex.dbentity.PdfDownloadBean;

import java.io.File;

class DownloadListener implements Downloader.DownloadListener {

    /**
     * Owning activity, used to dismiss the progress dialog, open the file, save the record and
     * build the failure dialog.
     */
    final VouchersDetailsPdfActivity activity;
    /**
     * Full local path the download writes to; it is stored as downloadName so later lookups can
     * check that the file still exists.
     */
    final String filePath;
    final String url;
    final String fileName;

    DownloadListener(VouchersDetailsPdfActivity activity, String filePath, String url, String fileName) {
        this.activity = activity;
        this.filePath = filePath;
        this.url = url;
        this.fileName = fileName;
    }

    @Override
    public void onDownloadStart(String url) {

    }

    @Override
    public void onDownloadProgress(String url, long totalBytes, float percent) {

    }

    @Override
    public void onDownloadCanceled(String url) {

    }

    @Override
    public void onDownloadSucceed(String url, DownloadResult result) {
        // 下载成功，打开文件
        activity.dismissMdProgressDialog();
        activity.openPdf(filePath);
        // 保存下载成功的文件信息到数据库
        PdfDownloadBean pdfDownloadBean = new PdfDownloadBean();
        pdfDownloadBean.downloadUrl = this.url;
        pdfDownloadBean.fileName = this.fileName;
        // Status 1 is the value findDownloadBean filters on, so only records written here count as
        // completed downloads.
        pdfDownloadBean.downloadStatus = 1;
        pdfDownloadBean.downloadName = this.filePath;
        activity.saveDownloadBean(pdfDownloadBean);
    }

    @Override
    public void onDownloadFailed(String url, DownloadResult result) {
        // 下载失败，提示用浏览器打开
        activity.dismissMdProgressDialog();
        new File(filePath).delete(); // 删除已下载部分
        try {
            String failedString = activity.getResources().getString(R.string.vouncher_pdf_download_failed);
            String secondString = activity.getResources().getString(R.string.vouncher_pdf_open_with_browser);
            // The two messages are joined with no separator, so any spacing must come from the
            // string resources themselves.
            String message = failedString + secondString;
            DravoroMaterialDialog.Builder builder = new DravoroMaterialDialog.Builder(activity);
            builder.content(message);
            // Confirming goes through DialogButtonListener, which finishes this activity and opens
            // the same URL in a browser.
            builder.positiveButton(activity.getString(R.string.make_sure), new DialogButtonListener(DownloadListener.this));
            builder.negativeButton(activity.getString(R.string.cancel), null);
            builder.build().show();
        } catch (Exception e) {
        }
    }

}
