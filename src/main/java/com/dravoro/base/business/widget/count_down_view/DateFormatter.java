package com.dravoro.base.business.widget.count_down_view;

import android.widget.TextView;

/**
 * Turns the remaining time of a countdown into the text it shows.
 */
public interface DateFormatter {
    CharSequence formatTime(TextView countdownTextView, long timeStamp);
}
