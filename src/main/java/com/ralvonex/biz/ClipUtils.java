/*
 * Copies a string to the system clipboard as plain text labeled "copyText", and does nothing if
 * the clipboard service is unavailable.
 */
package com.ralvonex.biz;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import androidx.annotation.NonNull;

public class ClipUtils {

    /**
     * The language parameter holds the text that gets copied.
     */
    public static void copyText(@NonNull Context context, String language) {
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (cm != null) {
            ClipData cd = ClipData.newPlainText("copyText", language);
            cm.setPrimaryClip(cd);
        }
    }

}
