/*
 * Process-wide holder of three executors: a main-thread executor, a scheduled pool sized to the
 * processor count, and a single background thread. init must run before any submit method, because
 * each submit hands the current fields to ScheduledTask and they stay null until then. The submit
 * methods only choose the pool and pass the scheduling work to ScheduledTask. shutdown stops the
 * two background pools.
 */
package com.torleren.easyesim;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public class TaskExecutor {
    /**
     * Volatile, so the double-checked lock in getInstance never lets another thread see a partly
     * built instance.
     */
    public static volatile TaskExecutor instance;
    
    public Executor mainExecutor;
    public ScheduledExecutorService scheduledExecutor;
    public ExecutorService ioExecutor;
    public static final int CPU_COUNT = Runtime.getRuntime().availableProcessors();
    
    public static TaskExecutor getInstance() {
        if (instance == null) {
            synchronized (TaskExecutor.class) {
                if (instance == null) {
                    instance = new TaskExecutor();
                }
            }
        }
        return instance;
    }
    
    public void init() {
        mainExecutor = new MainThreadExecutor();
        scheduledExecutor = Executors.newScheduledThreadPool(CPU_COUNT, threadFactory);
        // With a single thread, IO tasks run one at a time in the order they were submitted.
        ioExecutor = Executors.newSingleThreadExecutor(threadFactory);
    }
    
    // runs on the scheduled pool
    public void submitScheduled(ScheduledTask task) {
        task.startScheduled(mainExecutor, scheduledExecutor);
    }
    
    // runs on the single IO thread
    public void submitIo(ScheduledTask task) {
        task.start(mainExecutor, ioExecutor);
    }
    
    public void submitRepeating(ScheduledTask task, int maxRetries, long retryIntervalMillis) {
        task.startRepeating(mainExecutor, scheduledExecutor, maxRetries, retryIntervalMillis);
    }
    
    public void submitRepeatingWithDelay(ScheduledTask task, int maxRetries, long retryIntervalMillis, long initialDelayMillis) {
        // The initial delay is passed ahead of the retry interval here, the reverse of this
        // method's own parameter order.
        task.startRepeating(mainExecutor, scheduledExecutor, maxRetries, initialDelayMillis, retryIntervalMillis);
    }

    /**
     * The null checks allow calling this before init. mainExecutor is left untouched, and a later
     * init builds fresh pools.
     */
    public void shutdown() {
        if (ioExecutor != null) {
            ioExecutor.shutdown();
        }
        if (scheduledExecutor != null) {
            scheduledExecutor.shutdown();
        }
    }
    
    /**
     * One counter serves both pools, so names run on across them: EasyESIM_Pool_1, EasyESIM_Pool_2
     * and so on.
     */
    public static final ThreadFactory threadFactory = new ThreadFactory() {
        private final AtomicInteger threadCounter = new AtomicInteger(1);
        
        @Override
        public Thread newThread(Runnable r) {
            return new Thread(r, "EasyESIM_Pool_" + threadCounter.getAndIncrement());
        }
    };
}
