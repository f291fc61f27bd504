package com.dravoro.galileo.core.persist

/**
 * A strategy for deciding when to upload logs.
 */
interface UploadStrategy<T> {
    /**
     * Checks if the log queue should be uploaded.
     * @param logs The current list of logs waiting to be uploaded.
     * @return true if an upload should be performed, false otherwise.
     */
    fun shouldUpload(logs: List<T>): Boolean

    /**
     * Notifies the strategy that an upload has occurred.
     */
    fun notifyUpload() {}
}
