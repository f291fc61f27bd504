/*
 * Runs a request through fetchResponse and routes the response to onAccepted or onFallback through
 * the inherited executor. In scheduled mode each run is one attempt. A successful response, or the
 * attempt that brings the counter to maxAttempts, sets finished and notifies once; later runs
 * return at once. Unscheduled, a single attempt decides between the two callbacks.
 */
package com.torleren.easyesim;

import com.torleren.easyesim.net.model.BaseResponse;

public abstract class RetryableRequestTask<T extends BaseResponse> extends ScheduledTask {
    public abstract T fetchResponse();

    public abstract void onAccepted(T result);

    public abstract void onFallback(T result);

    /**
     * A null result is dropped here, while notifyFallback passes null on to onFallback.
     */
    public final void notifyAccepted(final BaseResponse result) {
        executor.execute(new Runnable() {
            @SuppressWarnings("unchecked")
            @Override
            public void run() {
                if (result != null) {
                    onAccepted((T) result);
                }
            }
        });
    }

    public final void notifyFallback(final BaseResponse result) {
        executor.execute(new Runnable() {
            @SuppressWarnings("unchecked")
            @Override
            public void run() {
                onFallback((T) result);
            }
        });
    }

    @Override
    public void run() {
        if (scheduled) {
            // This is from a scheduled task
            if (finished) {
                return;
            }

            try {
                T result = fetchResponse();
                if (result != null && result.isSuccess()) {
                    finished = true;
                    notifyAccepted(result);
                    // The thrown InterruptedException only jumps to the empty catch below,
                    // skipping the attempt count.
                    throw new InterruptedException();
                }

                // Exceptions from fetchResponse skip this counter. With maxAttempts 3, the third
                // unsuccessful response hands its result, possibly null, to onFallback.
                if (attempts.incrementAndGet() == maxAttempts) {
                    finished = true;
                    notifyFallback(result);
                    throw new InterruptedException();
                }
            } catch (InterruptedException ignored) {
            } catch (Exception e) {
                dispatchError(e);
            }
            return;
        }

        // Not scheduled: a single attempt
        try {
            T result = fetchResponse();
            if (result != null && result.isSuccess()) {
                notifyAccepted(result);
            } else {
                notifyFallback(result);
            }
        } catch (Exception e) {
            dispatchError(e);
        }
    }
}
