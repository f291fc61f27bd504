/*
 * Chrome client for HelpCenterActivity that copies page-load progress onto the activity's progress
 * bar, and keeps the file-chooser behavior of its base.
 */
package com.ralvonex.activity;

import android.view.View;
import android.webkit.WebView;

class ProgressChromeClient extends BaseWebViewActivity.FileChooserClient {

    final HelpCenterActivity activity;

    ProgressChromeClient(HelpCenterActivity activity) {
        // FileChooserClient is an inner class, so the activity serves as its enclosing instance.
        activity.super();
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(WebView view, int progress) {
        activity.progressBar.setProgress(progress);
        if (progress > 98) {
            activity.progressBar.setVisibility(View.GONE);
        } else {
            activity.progressBar.setVisibility(View.VISIBLE);
        }

        super.onProgressChanged(view, progress);
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
    }


}
