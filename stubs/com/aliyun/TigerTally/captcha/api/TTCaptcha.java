// Stand-in for Aliyun TigerTally's captcha (com.aliyun.TigerTally, vendor aar, not on Maven
// Central): a dialog saying that verification is not available here. Closing it reports
// failure code "1100" (cancelled); no verification can pass.
package com.aliyun.TigerTally.captcha.api;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;

public class TTCaptcha {

    public static class TTOption {
        public String language;
        public boolean cancelable = true;
    }

    public interface TTListener {
        void success(TTCaptcha captcha, String data);

        void failed(TTCaptcha captcha, String code);
    }

    private final Dialog dialog;

    public TTCaptcha(Activity activity, TTOption option, final TTListener listener) {
        dialog = new AlertDialog.Builder(activity)
                .setMessage("Verification is not available.")
                .setCancelable(option == null || option.cancelable)
                .setNegativeButton(android.R.string.cancel, (d, which) -> d.cancel())
                .create();
        dialog.setOnCancelListener(d -> {
            if (listener != null) {
                listener.failed(TTCaptcha.this, "1100");
            }
        });
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }
}
