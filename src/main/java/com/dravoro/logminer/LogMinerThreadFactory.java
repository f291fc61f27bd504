package com.dravoro.logminer;

import androidx.annotation.NonNull;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Names LogMiner's worker threads and keeps them as low-priority daemons, so log work never holds
 * the process open or competes with the UI.
 */
public class LogMinerThreadFactory implements ThreadFactory {
    private static final AtomicInteger POOL_NUMBER = new AtomicInteger(1);
    private final AtomicInteger threadNumber = new AtomicInteger(1);
    private final String namePrefix = LogMiner.TAG + "-" + POOL_NUMBER.getAndIncrement() + "-thread-";

    @Override
    public Thread newThread(@NonNull Runnable r) {
        Thread thread = new Thread(r, namePrefix + threadNumber.getAndIncrement());
        thread.setDaemon(true);
        thread.setPriority(Thread.MIN_PRIORITY);
        return thread;
    }
}
