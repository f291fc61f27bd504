/*
 * Reads and saves the current session through the key-value cache. If the stored session is empty
 * or expired, it starts a new one with a random UUID.
 */
package com.dravoro.in_house_tracking.external

import com.dravoro.in_house_tracking.internal.cache.KTrackerKvCache
import java.util.UUID

object SessionManager {

  @JvmStatic
  fun get(): Session? {
    val id = KTrackerKvCache.sessionId
    val timestamp = KTrackerKvCache.sessionTime
    val session = Session(id, timestamp)
    // Returns null rather than a stale session, so callers can tell the session has lapsed.
    return if (session.isValid) session else null
  }

  fun getOrRefresh(): Session {
    // Each call on a live session moves its expiry window forward by saving the current time.
    // Otherwise a fresh id is generated and both fields are stored.
    return get()?.copy(timestamp = System.currentTimeMillis())?.also {
      KTrackerKvCache.sessionTime = it.timestamp
    } ?: Session(
      id = UUID.randomUUID().toString(),
      timestamp = System.currentTimeMillis()
    ).also {
      KTrackerKvCache.sessionId = it.id
      KTrackerKvCache.sessionTime = it.timestamp
    }
  }
}
