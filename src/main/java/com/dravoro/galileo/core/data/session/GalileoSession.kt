package com.dravoro.galileo.core.data.session

data class GalileoSession(
    val id: String,
    val createdTimestamp: Long,
    val lastEventTimestamp: Long
) {

    /**
     * A session expires 30 minutes after its last event, regardless of when it was created.
     */
    val isValid: Boolean
        get() = id.isEmpty().not() && System.currentTimeMillis() - lastEventTimestamp < VALID_INTERVAL_MS

    companion object {
        // The interval since the last event within which a session is still valid
        private const val VALID_INTERVAL_MS = 1000 * 60 * 30L
    }

}
