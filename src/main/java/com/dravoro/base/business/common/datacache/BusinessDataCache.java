/*
 * Process-wide singleton that keeps a server time and projects it forward with the monotonic
 * elapsed-realtime clock. Only the first reported server time is stored, and that value is also
 * passed to KTracker.
 */
package com.dravoro.base.business.common.datacache;

import android.os.SystemClock;

import com.dravoro.tracker.external.KTracker;

public class BusinessDataCache {

    private long backendTimeStamp = -1;
    private long elapsedRealtime;

    private static volatile BusinessDataCache instance;

    public static BusinessDataCache getInstance() {
        if (instance == null) {
            synchronized (BusinessDataCache.class) {
                if (instance == null) {
                    instance = new BusinessDataCache();
                }
            }
        }
        return instance;
    }

    /**
     * Until a server time is stored, the device clock is returned. Example: a server time of
     * 1,000,000 stored at elapsed 500 reads as 1,002,000 at elapsed 2,500.
     */
    public synchronized String getBackendTimeStamp() {
        return backendTimeStamp == -1 ?
                String.valueOf(System.currentTimeMillis()) :
                String.valueOf(backendTimeStamp + SystemClock.elapsedRealtime() - elapsedRealtime);
    }

    public synchronized void setBackendTimeStamp(long backendTimeStamp) {
        if (this.backendTimeStamp == -1) {
            this.backendTimeStamp = backendTimeStamp;
            elapsedRealtime = SystemClock.elapsedRealtime();
            KTracker.setBackendTimeStamp(backendTimeStamp);
        }
    }

}
