/*
 * Computes a value and delivers it through onResult, onEmpty or onError on the callback executor.
 * In one-shot mode compute runs once. In scheduled mode each run tries again until a non-null
 * value arrives or maxAttempts null results have been seen, and finished then stops later runs.
 */
package com.torleren.easyesim;

/**
 * Generic task for background execution that computes and delivers a result.
 *
 * @param <T> type of the result that should be returned by {@link #compute}.
 */
public abstract class ResultTask<T> extends ScheduledTask {

    public abstract T compute();

    public abstract void onEmpty();

    public abstract void onResult(T result);

    @Override
    public void run() {
        Exception error;

        if (scheduled) {
            if (finished) {
                return;
            }

            try {
                try {
                    T result = compute();
                    if (result != null) {
                        finished = true;
                        dispatchResult(result);
                        throw new InterruptedException();
                    }
                    // Only null results count as attempts: with maxAttempts 3, three null results
                    // send onEmpty. An exception goes to onError without counting or finishing, so
                    // later runs continue.
                    if (attempts.incrementAndGet() == maxAttempts) {
                        finished = true;
                        dispatchEmpty();
                        throw new InterruptedException();
                    }
                    return;
                } catch (InterruptedException e) {
                    // thrown above once the task has finished
                }
                return;
            } catch (Exception e) {
                error = e;
            }
        } else {
            try {
                T result = compute();
                if (result != null) {
                    dispatchResult(result);
                    return;
                }
                dispatchEmpty();
                return;
            } catch (Exception e) {
                error = e;
            }
        }

        dispatchError(error);
    }

    /**
     * Takes Object and casts it unchecked to T; a null value is dropped, so onResult never
     * receives null.
     */
    public final void dispatchResult(final Object result) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                if (result != null) {
                    onResult((T) result);
                }
            }
        });
    }

    public final void dispatchEmpty() {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                onEmpty();
            }
        });
    }
}
