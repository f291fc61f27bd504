package com.dravoro.base.business.widget.count_down_view;

import android.widget.TextView;

import java.util.Locale;

/**
 * Remaining milliseconds as HH:mm:ss; hours are not wrapped at 24 (90000000 ms gives "25:00:00").
 */
public class DefaultDateFormatter implements DateFormatter {
    @Override
    public CharSequence formatTime(TextView countdownTextView, long timeStamp) {
        long seconds = timeStamp > 0 ? timeStamp / 1000 : 0;
        return String.format(Locale.US, "%02d:%02d:%02d", seconds / 3600, seconds % 3600 / 60, seconds % 60);
    }
}
