/*
 * Process-wide singleton that keeps its settings in volatile fields and runs each
 * collectForSession request on one background thread, in the order submitted. Validation checks
 * context, merchant id, environment and session id in that order, so only the first problem is
 * reported. The outcome is posted to the main thread, where the handler gets completed or failed
 * with the same session id.
 */
package com.jalvafen.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Device-data collector for fraud checks: checks its configuration and the session id, then
 * reports the outcome for that session on the main thread. This build has no collection endpoint
 * or merchant credentials, so nothing is sent; a well-formed request completes.
 */
public final class DataCollector {

    private static final String TAG = "DataCollector";

    public enum LocationConfig {
        COLLECT,
        SKIP
    }

    public enum Error {
        CONTEXT_NOT_SET(1, "Context was not set"),
        MERCHANT_ID_NOT_SET(2, "Merchant id was not set"),
        ENVIRONMENT_NOT_SET(3, "Environment was not set"),
        INVALID_SESSION_ID(4, "Session id is empty");

        private final int code;
        private final String description;

        Error(int code, String description) {
            this.code = code;
            this.description = description;
        }

        public int getCode() {
            return code;
        }

        public String getDescription() {
            return description;
        }
    }

    public interface CompletionHandler {
        void completed(String sessionID);

        void failed(String sessionID, Error error);
    }

    private static final DataCollector INSTANCE = new DataCollector();

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * A single worker thread runs requests one at a time in submission order.
     */
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    /**
     * The settings are volatile because setters run on the caller's thread while validate reads
     * them on the worker.
     */
    private volatile Context context;
    private volatile int merchantId;
    private volatile int environment;
    /**
     * Only logged; it does not change the outcome.
     */
    private volatile LocationConfig locationConfig = LocationConfig.SKIP;
    private volatile boolean debug;

    private DataCollector() {
    }

    public static DataCollector getInstance() {
        return INSTANCE;
    }

    public void setContext(Context context) {
        // Only the application context is kept, so passing an activity does not keep that activity
        // referenced.
        this.context = context == null ? null : context.getApplicationContext();
    }

    public void setMerchantID(int merchantId) {
        this.merchantId = merchantId;
    }

    /**
     * 1 = test, 2 = production.
     */
    public void setEnvironment(int environment) {
        this.environment = environment;
    }

    public void setLocationCollectorConfig(LocationConfig config) {
        this.locationConfig = config == null ? LocationConfig.SKIP : config;
    }

    public void setDebug(boolean debug) {
        this.debug = debug;
    }

    public void collectForSession(final String sessionID, final CompletionHandler handler) {
        executor.execute(() -> {
            // The settings are read when the task runs, not when it was submitted, so a setter
            // called in between changes the result.
            Error error = validate(sessionID);
            if (debug) {
                Log.d(TAG, "collect session=" + sessionID + " merchant=" + merchantId + " env=" + environment
                        + " location=" + locationConfig + " result=" + (error == null ? "ok" : error.getDescription()));
            }
            // Without a handler the request is still validated and logged, but the result goes
            // nowhere.
            if (handler == null) {
                return;
            }
            // The handler runs on the main thread, and the worker may already be on the next
            // request by then.
            mainHandler.post(() -> {
                if (error == null) {
                    handler.completed(sessionID);
                } else {
                    handler.failed(sessionID, error);
                }
            });
        });
    }

    private Error validate(String sessionID) {
        if (context == null) {
            return Error.CONTEXT_NOT_SET;
        }
        // Zero and negative ids both count as unset, so the default 0 fails until setMerchantID is
        // called.
        if (merchantId <= 0) {
            return Error.MERCHANT_ID_NOT_SET;
        }
        // Only 1 and 2 pass, so the default 0 fails.
        if (environment != 1 && environment != 2) {
            return Error.ENVIRONMENT_NOT_SET;
        }
        // Both null and the empty string fail.
        if (TextUtils.isEmpty(sessionID)) {
            return Error.INVALID_SESSION_ID;
        }
        return null;
    }
}
