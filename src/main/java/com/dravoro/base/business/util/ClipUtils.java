/*
 * Puts the given string on the system clipboard as plain text labeled "copyText"; if the clipboard
 * service is unavailable, the call does nothing.
 */
package com.dravoro.base.business.util;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import androidx.annotation.NonNull;

public class ClipUtils {
    public static void copyText(@NonNull Context context, String str) {
        ClipboardManager clipboardManager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboardManager != null) {
            clipboardManager.setPrimaryClip(ClipData.newPlainText("copyText", str));
        }
    }
}
