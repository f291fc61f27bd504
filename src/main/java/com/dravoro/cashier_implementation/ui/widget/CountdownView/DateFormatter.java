/*
 * Pluggable formatter that turns the remaining time into the countdown view's display text.
 */
package com.dravoro.cashier_implementation.ui.widget.CountdownView;

import android.widget.TextView;

public interface DateFormatter {
    // 翻译时间戳为 String
    CharSequence formatTime(TextView countdownTextView, long timeStamp);
}
