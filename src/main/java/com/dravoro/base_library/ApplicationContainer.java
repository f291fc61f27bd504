/*
 * Keeps the app's Application and a Handler on its main looper in static fields for any code to
 * reach. Both stay null until init runs, and calling init again replaces both.
 */
package com.dravoro.base_library;

import android.app.Application;
import android.os.Handler;

import androidx.annotation.NonNull;

public class ApplicationContainer {
    private static Application mApplication;
    public static volatile Handler applicationHandler;

    public static Application getApplication(){
        return mApplication;
    }

    public static void init(@NonNull Application application) {
        mApplication = application;
        applicationHandler = new Handler(mApplication.getMainLooper());
    }
}
