/*
 * Extends the fragment's file-chooser chrome client to drive the chat fragment's progress bar,
 * keeping the file upload handling.
 */
package com.ralvonex.fragment;

import android.view.View;
import android.webkit.WebView;

class ProgressChromeClient extends BaseWebViewFragment.FileChooserChromeClient {

    final ChatServiceFragment chatFragment;

    ProgressChromeClient(ChatServiceFragment fragment) {
        // The qualified superclass constructor call binds the inner file-chooser client to this
        // fragment, so upload callbacks are stored on it.
        fragment.super();
        chatFragment = fragment;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        chatFragment.progressBar.setProgress(newProgress);
        // The bar hides once progress passes 98 and reappears when a later load reports a lower
        // value.
        if (newProgress > 98) {
            chatFragment.progressBar.setVisibility(View.GONE);
        } else {
            chatFragment.progressBar.setVisibility(View.VISIBLE);
        }
        super.onProgressChanged(view, newProgress);
    }
}
