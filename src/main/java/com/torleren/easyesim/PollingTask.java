/*
 * Runs a boolean check and reports the outcome through onSuccess, onNotMet or onError on the
 * executor set by ScheduledTask's start methods. Started with start(), it checks once. In
 * scheduled mode it counts failed checks and finishes after a success or after maxAttempts
 * failures, optionally retrying in place while maxRetries allows.
 */
package com.torleren.easyesim;

public abstract class PollingTask extends ScheduledTask {
    public abstract boolean checkCondition();

    public abstract void onSuccess();

    public void onNotMet() {
    }

    @Override
    public void run() {
        try {
            // In one-shot mode onError is called directly on the worker thread, not through the
            // executor.
            if (!scheduled) {
                try {
                    if (checkCondition()) {
                        dispatchSuccess();
                    } else {
                        dispatchNotMet();
                    }
                } catch (Exception e) {
                    onError(e);
                }
            } else {
                // Once finished, later periodic runs return at once; the schedule itself is not
                // cancelled here.
                if (finished) {
                    return;
                }

                if (checkCondition()) {
                    // With retries configured, a met condition also resets the retry count;
                    // either way polling finishes and onSuccess is sent.
                    if (maxRetries <= 0) {
                        finished = true;
                        dispatchSuccess();
                        // The thrown InterruptedException only exits run; the catch below swallows
                        // it.
                        throw new InterruptedException();
                    } else {
                        retryCount.set(0);
                        finished = true;
                        dispatchSuccess();
                        throw new InterruptedException();
                    }
                } else {
                    // Example: with maxAttempts 3 and no retries, the third failed run makes
                    // attempts 3 and sends onNotMet.
                    if (attempts.incrementAndGet() == maxAttempts) {
                        finished = true;
                        dispatchNotMet();
                        throw new InterruptedException();
                    } else {
                        // A retry sleeps retryInterval and re-enters run, which counts another
                        // attempt; an interrupt during the sleep ends this run silently.
                        if ((maxRetries > 0) && (retryCount.incrementAndGet() < maxRetries)) {
                            Thread.sleep(retryInterval);
                            run();
                        }
                    }
                }
            }
        } catch (InterruptedException e) {
            // no-op
        } catch (Exception e) {
            dispatchError(e);
        }
    }

    public final void dispatchSuccess() {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                onSuccess();
            }
        });
    }

    private void dispatchNotMet() {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                onNotMet();
            }
        });
    }
}
