/*
 * Handles the confirm button of the download-failure dialog by closing the PDF activity held by
 * the callback and opening that callback's download URL in a browser.
 */
package com.ralvonex.userinfo;

import android.view.View;

import com.dravoro.base_library.views.dialog.DravoroMaterialDialog;
import com.ralvonex.utils.CommonUtil;

import com.afollestad.materialdialogs.MaterialDialog;
class OpenBrowserListener implements DravoroMaterialDialog.OperationButtonListener {

    final PdfDownloadCallback callback;

    OpenBrowserListener(PdfDownloadCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onButtonClicked(MaterialDialog dialogHandle, View clickedView) {
        callback.activity.finish();
        CommonUtil.goBrowser(callback.activity, callback.downloadUrl);
    }
}
