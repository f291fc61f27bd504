package com.dravoro.core.network;

import androidx.annotation.Nullable;

/**
 * Receives the outcome of one API call; the result may be null.
 */
public interface DravoroApiClientCallback<T> {
    /**
     * @param status     call status
     * @param statusCode status code of the call
     * @param t          the result, may be null
     */
    void onResult(boolean status, int statusCode, @Nullable T t);
}
