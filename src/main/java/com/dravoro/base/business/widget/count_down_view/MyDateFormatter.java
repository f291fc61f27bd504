/*
 * Formats a count of seconds as zero-padded hours:minutes:seconds text for a TextView.
 */
package com.dravoro.base.business.widget.count_down_view;

import android.widget.TextView;


public class MyDateFormatter implements DateFormatter {
    @Override
    public CharSequence formatTime(TextView view, long time) {
        // Hours do not wrap at 24, e.g. 90061 gives 25:01:01.
        long hour = time / 3600;
        long minute = (time % 3600) / 60;
        long second = time % 60;
        return String.format("%02d:%02d:%02d", hour, minute, second);
    }
}
