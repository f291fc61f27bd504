/*
 * Positive-button handler for the PDF download failure dialog: it closes the voucher PDF activity
 * and opens the PDF URL in a browser, reading both from the DownloadListener it was built with.
 */
package com.ralvonex.modules.voucher.old.activity;

import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;
import com.dravoro.base_library.views.dialog.DravoroMaterialDialog;
import com.ralvonex.utils.CommonUtil;

class DialogButtonListener implements DravoroMaterialDialog.OperationButtonListener {

    final DownloadListener downloadListener;

    DialogButtonListener(DownloadListener downloadListener) {
        this.downloadListener = downloadListener;
    }

    @Override
    public void onButtonClicked(MaterialDialog dialog, View view) {
        // 调起浏览器
        downloadListener.activity.finish();
        CommonUtil.goBrowser(downloadListener.activity, downloadListener.url);
    }
}
