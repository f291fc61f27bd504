/*
 * Holds the title, message and two optional buttons in fields until show(), which builds and shows
 * a platform alert dialog and then rebinds each button so the caller's listener runs before the
 * dialog closes. The setters only store values, in any order; a setter called after show() changes
 * nothing on screen, and dismiss() acts only on the dialog the latest show() built.
 */
package com.dravoro.view.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

/**
 * 提示对话框：new AlertDialog(context).builder().setTitle(..).setMsg(..)
 * .setPositiveButton(text, listener).setNegativeButton(text, listener).show()。
 * 点击任一按钮先回调 listener（参数为被点的按钮），再关闭对话框。
 */
public class AlertDialog {

    private final Context context;
    private String title;
    private String msg;
    private String positiveText;
    private View.OnClickListener positiveListener;
    private String negativeText;
    private View.OnClickListener negativeListener;
    /**
     * Null until show() runs; each show() replaces it with a newly created dialog.
     */
    private android.app.AlertDialog dialog;

    public AlertDialog(Context context) {
        this.context = context;
    }

    public AlertDialog builder() {
        return this;
    }

    public AlertDialog setTitle(String title) {
        this.title = title;
        return this;
    }

    public AlertDialog setMsg(String msg) {
        this.msg = msg;
        return this;
    }

    public AlertDialog setPositiveButton(String text, View.OnClickListener listener) {
        this.positiveText = text;
        this.positiveListener = listener;
        return this;
    }

    public AlertDialog setNegativeButton(String text, View.OnClickListener listener) {
        this.negativeText = text;
        this.negativeListener = listener;
        return this;
    }

    public void show() {
        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(context);
        if (!TextUtils.isEmpty(title)) {
            builder.setTitle(title);
        }
        if (!TextUtils.isEmpty(msg)) {
            builder.setMessage(msg);
        }
        // Listeners are attached after show() so that they receive the button view.
        if (positiveText != null) {
            // A null text leaves the button out, but an empty string still adds a button with an
            // empty label, unlike the title and message, which are skipped on both null and empty.
            builder.setPositiveButton(positiveText, null);
        }
        if (negativeText != null) {
            builder.setNegativeButton(negativeText, null);
        }
        dialog = builder.create();
        dialog.show();
        bindButton(DialogInterface.BUTTON_POSITIVE, positiveListener);
        bindButton(DialogInterface.BUTTON_NEGATIVE, negativeListener);
    }

    private void bindButton(int which, final View.OnClickListener listener) {
        Button button = dialog.getButton(which);
        // When getButton gives null there is nothing to bind, and the listener for that button is
        // dropped.
        if (button == null) {
            return;
        }
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClick(v);
                }
                // Runs whether or not a listener was given, so a button set with a null listener
                // just closes the dialog.
                dialog.dismiss();
            }
        });
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
