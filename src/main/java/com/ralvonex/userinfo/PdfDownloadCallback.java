/*
 * Receives the result of a PDF download started by VouchersDetailsPdfActivity and reports back
 * through that activity's package-level methods. On failure it hides the progress dialog, deletes
 * whatever was written at the save path, and shows a dialog whose confirm button opens the URL in
 * a browser. On success it opens the saved file and records a finished download, so a later
 * request for the same URL finds the file on disk and reuses it.
 */
package com.ralvonex.userinfo;

import com.dravoro.R;
import com.dravoro.base_library.views.dialog.DravoroMaterialDialog;
import com.ralvonex.dbentity.PdfDownloadBean;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.io.File;

class PdfDownloadCallback extends RequestCallBack<File> {

    final VouchersDetailsPdfActivity activity;
    final String savePath;
    final String downloadUrl;
    final String fileName;

    PdfDownloadCallback(VouchersDetailsPdfActivity activity, String savePath, String downloadUrl, String fileName) {
        this.activity = activity;
        this.savePath = savePath;
        this.downloadUrl = downloadUrl;
        this.fileName = fileName;
    }

    @Override
    public void onFailure(HttpException e, String msg) {
        activity.dismissMdProgressDialog();
        (new File(savePath)).delete();

        try {
            String str1 = activity.getResources().getString(R.string.vouncher_pdf_download_failed);
            String str2 = activity.getResources().getString(R.string.vouncher_pdf_open_with_browser);
            String message = "错误信息=====HttpException:" + e.getMessage() + "\n msg:" + msg
                    + "下载地址：" + downloadUrl;
            // Any exception while reading strings or building or showing the dialog is swallowed,
            // which leaves the activity open with no prompt.
            new DravoroMaterialDialog.Builder(activity).content(str1 + str2).positiveButton(activity.getString(R.string.make_sure), new OpenBrowserListener(this)).negativeButton(activity.getString(R.string.cancel), null).build().show();
        } catch(Exception e1) {
        }

    }

    @Override
    public void onSuccess(ResponseInfo<File> responseInfo) {

        activity.dismissMdProgressDialog();
        activity.openPdf(savePath);
        final PdfDownloadBean downloadBean = new PdfDownloadBean();
        downloadBean.downloadUrl = downloadUrl;
        downloadBean.fileName = fileName;
        // Status 1 is the value queryDownloadBean filters on, so only rows saved here count as
        // finished downloads.
        downloadBean.downloadStatus = 1;
        downloadBean.downloadName = savePath;
        activity.saveDownloadBean(downloadBean);
    }

}
