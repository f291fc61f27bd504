// Stand-in for Fabric Crashlytics (com.crashlytics, not on Maven Central): told at start-up when
// the previous run crashed.
package com.crashlytics.android.core;

public interface CrashlyticsListener {
    void crashlyticsDidDetectCrashDuringPreviousExecution();
}
