package com.ralvonex.view.CountdownView;

import android.widget.TextView;

public class MyDateFormatter implements DateFormatter {
    @Override
    public CharSequence formatTime(TextView textView, long time) {
        // Reads time as milliseconds; 3725000 shows as 01:02:05, and hours are not limited to 24.
        time = time / 1000;
        return (String.format("%02d:%02d:%02d", time / 60 / 60, time % (60 * 60) / 60, time % 60));
    }
}
