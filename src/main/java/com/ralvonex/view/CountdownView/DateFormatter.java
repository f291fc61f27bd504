/*
 * Turns a long time value into display text for the given TextView.
 */
package com.ralvonex.view.CountdownView;

import android.widget.TextView;

public interface DateFormatter {
    CharSequence formatTime(TextView textView, long time);
}
