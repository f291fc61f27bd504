/*
 * Runs each submitted task asynchronously on the Android main thread by posting it to a Handler on
 * the main Looper.
 */
package com.torleren.easyesim;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

public class MainThreadExecutor implements Executor {
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    @Override
    public void execute(Runnable command) {
        mainHandler.post(command);
    }
}
