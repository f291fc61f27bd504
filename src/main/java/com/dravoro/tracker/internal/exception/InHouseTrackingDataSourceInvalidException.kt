/*
 * An exception whose localized message is built on demand by a pluggable MessageCreator. Two
 * creators are nested here: one for a mismatch between two distinct IDs, and one for when no
 * distinct ID is found and a uuid is used instead.
 */
package com.dravoro.tracker.internal.exception

class InHouseTrackingDataSourceInvalidException(private val messageCreator: MessageCreator) : Exception() {

    interface MessageCreator {
        fun getMessage(): String
    }

    /**
     * The message is rebuilt from the creator on every call rather than being stored when the
     * exception is created.
     */
    override fun getLocalizedMessage(): String = messageCreator.getMessage()

    class DistinctIdMismatchMessage(
        private val mixPanelDistinctId: String,

        private val cachedDistinctId: String
    ) : MessageCreator {
        // Puts both IDs into the text so the mismatch is visible in logs.
        override fun getMessage(): String = "mixPanelDistinctId($mixPanelDistinctId) != cachedDistinctId($cachedDistinctId)"
    }

    class DistinctIdNotFoundMessage(private val uuid: String) : MessageCreator {
        override fun getMessage(): String = "distinctId not found, use uuid: $uuid"
    }
}
