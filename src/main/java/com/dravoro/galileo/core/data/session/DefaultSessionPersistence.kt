/*
 * Stores a GalileoSession as three KVSettings entries, one per field, under keys that restore,
 * persist and clear must keep identical.
 */
package com.dravoro.galileo.core.data.session

import com.dravoro.galileo.core.settings.KVSettings

object DefaultSessionPersistence : SessionPersistence {

    override suspend fun restore(): GalileoSession? {
        val sessionId = KVSettings.getStringAsync("session_id")
        val createdTimestamp = KVSettings.getLongAsync("session_created_time", 0L)
        val lastEventTimestamp = KVSettings.getLongAsync("session_last_event_time", 0L)

        // The 0L defaults stand for a missing timestamp, so a session with any field absent or
        // zero is dropped: an id with a created time of 0 yields null.
        if (sessionId.isNullOrEmpty() || createdTimestamp <= 0 || lastEventTimestamp <= 0) {
            return null
        }

        return GalileoSession(
            id = sessionId,
            createdTimestamp = createdTimestamp,
            lastEventTimestamp = lastEventTimestamp
        )
    }

    override suspend fun persist(session: GalileoSession) {
        KVSettings.setStringAsync("session_id", session.id)
        KVSettings.setLongAsync("session_created_time", session.createdTimestamp)
        KVSettings.setLongAsync("session_last_event_time", session.lastEventTimestamp)
    }

    /**
     * Removes each of the three keys that persist writes.
     */
    override suspend fun clear() {
        KVSettings.removeStringAsync("session_id")
        KVSettings.removeLongAsync("session_created_time")
        KVSettings.removeLongAsync("session_last_event_time")
    }
}
