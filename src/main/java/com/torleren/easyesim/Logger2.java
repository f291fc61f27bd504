package com.torleren.easyesim;

import android.util.Log;

/**
 * Forwards messages to android.util.Log under tags prefixed with "EasyESIM_", all gated by one
 * mutable static level.
 */
public class Logger2 {
    public static int logLevel = Log.DEBUG;



    public static void logDebug(String TAG, String message) {
        if (!isLoggable()) return;
        Log.d(tagFor(TAG), message);
    }

    public static void logError(String TAG, String message) {
        if (!isLoggable()) return;
        Log.e(tagFor(TAG), message);
    }

    public static void logInfo(String TAG, String message) {
        if (!isLoggable()) return;
        Log.i(tagFor(TAG), message);
    }

    public static void logWarn(String TAG, String message) {
        if (!isLoggable()) return;
        Log.w(tagFor(TAG), message);
    }

    public static void logErrorWithStack(String TAG, String message, Throwable th) {
        if (!isLoggable()) return;
        String s = Log.getStackTraceString(th);
        // The stack trace goes into the message body after a newline rather than using Log.e's
        // throwable overload.
        Log.e(tagFor(TAG), message + ":\n" + s);
    }

    /**
     * Acts only as an on/off switch: any level above 0 lets every method log, 0 or below silences
     * all; e.g. Log.ERROR (6) still lets logDebug through.
     */
    public static boolean isLoggable() {
        return logLevel > 0;
    }

    public static String tagFor(String TAG) {
        return "EasyESIM_" + TAG;
    }

    public static void setLogLevel(int logLevel) {
        Logger2.logLevel = logLevel;
    }
}
