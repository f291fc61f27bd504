package com.dravoro.cashier_implementation.ui.widget.CountdownView;

import android.widget.TextView;

public class MyDateFormatter implements DateFormatter {

    @Override
    public CharSequence formatTime(TextView countdownView,long timeInMilis) {
        long ms = timeInMilis;
        long ss = 1000;
        long mi = ss * 60;
        long hh = mi * 60;

        // The divisors treat the input as milliseconds. For example, 3725000
        // becomes 01:02:05.
        long hour = (ms / hh);
        long minute = (ms % hh) / mi;
        long second = (ms % mi) / ss;

        // Hours are not wrapped at 24, so 90000000 prints as 25:00:00.
        return String.format("%02d:%02d:%02d", hour, minute, second);
    }
}
