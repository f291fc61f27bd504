/*
 * Buffers log entries between the code that builds them and the code that consumes them. Entries
 * come from a small object pool, are queued by addLogIntoCache and taken out by getLogFromCache,
 * and entries passed to releasePoolLogEntity go back to the pool for reuse.
 */
package com.dravoro.logminer;

import androidx.annotation.NonNull;
import androidx.core.util.Pools;

import com.dravoro.logminer.bean.LogInfo;
import com.dravoro.logminer.cache.ILogCache;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

public class LogCache implements ILogCache {

    private Pools.SimplePool<LogInfo> mLogInfoPool = new Pools.SimplePool<>(32);
    private BlockingQueue<LogInfo> mLogBlockingQueue = new LinkedBlockingQueue<>(Integer.MAX_VALUE);

    @Override
    public void addLogIntoCache(@NonNull LogInfo logInfo) {
        mLogBlockingQueue.offer(logInfo);
    }

    @Override
    public LogInfo getLogFromCache() {
        try {
            // Blocks until an entry is queued; an interrupt yields null, so callers must handle a
            // null entry.
            return mLogBlockingQueue.take();
        } catch (InterruptedException e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    @NonNull
    public LogInfo obtainLogEntityFromPool() {
        LogInfo object = mLogInfoPool.acquire();
        return (object != null) ? object : new LogInfo();
    }

    @Override
    public void releasePoolLogEntity(@NonNull LogInfo logInfo) {
        try {
            // Releasing an entry already in the pool throws, which is caught and printed here.
            mLogInfoPool.release(logInfo);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
