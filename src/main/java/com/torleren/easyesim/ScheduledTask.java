/*
 * Holds the state shared by the background tasks: attempt and retry counters, their limits,
 * finished and scheduled flags, and the executor on which callbacks are delivered. start runs once
 * on a pool and leaves scheduled false. startScheduled runs once at once in scheduled mode.
 * startRepeating reruns with a fixed delay, and subclasses return early once finished is set.
 */
package com.torleren.easyesim;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public abstract class ScheduledTask implements Runnable {
    public final AtomicInteger attempts = new AtomicInteger();
    public final AtomicInteger retryCount = new AtomicInteger();
    public volatile int maxAttempts = 1;
    public volatile int maxRetries = 0;
    /**
     * Milliseconds, so 5 * 1000 is five seconds between in-place retries.
     */
    public volatile long retryInterval = 5 * 1000;

    /**
     * Volatile because flags and limits are written by the starting thread and read on pool
     * threads.
     */
    public volatile boolean finished = false;
    public volatile boolean scheduled = false;

    /**
     * Set by every start method before the task is submitted; the dispatch methods need it
     * non-null.
     */
    public Executor executor;

    public void start(Executor executor, ExecutorService threadPool) {
        this.executor = executor;
        threadPool.execute(this);
    }

    public void startScheduled(Executor executor, ScheduledExecutorService threadPool) {
        this.executor = executor;
        scheduled = true;
        threadPool.schedule(this, 0, TimeUnit.MILLISECONDS);
    }

    public void startRepeating(
        Executor executor, ScheduledExecutorService threadPool, int maxAttempts, long fixedDelay
    ) {
        this.executor = executor;
        this.maxAttempts = maxAttempts;
        scheduled = true;
        // With a fixed delay, each next run begins fixedDelay ms after the previous run returns.
        threadPool.scheduleWithFixedDelay(this, 0, fixedDelay, TimeUnit.MILLISECONDS);
    }

    public void startRepeating(
        Executor executor, ScheduledExecutorService threadPool,
        int maxAttempts, long initialDelay, long fixedDelay
    ) {
        this.executor = executor;
        this.maxAttempts = maxAttempts;
        scheduled = true;
        threadPool.scheduleWithFixedDelay(this, initialDelay, fixedDelay, TimeUnit.MILLISECONDS);
    }

    public void onError(Exception e) {
    }

    public void dispatchError(final Exception error) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                onError(error);
            }
        });
    }
}
