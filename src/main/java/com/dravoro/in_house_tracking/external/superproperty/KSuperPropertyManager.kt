/*
 * Maintains the super properties as a string map stored in the key-value cache. Every change reads
 * the whole map, edits it, then writes it back through the cache setter.
 */
package com.dravoro.in_house_tracking.external.superproperty

import com.dravoro.in_house_tracking.internal.cache.KTrackerKvCache
import kotlin.jvm.JvmStatic

object KSuperPropertyManager {

  @JvmStatic
  fun updateSuperProperties(map: Map<String, Any?>) {
    val superProperty = KTrackerKvCache.superProperty
    map.forEach {
      val entryKey = it.key
      val entryValue = it.value
      // A null value deletes the key, and any other value is stored via toString, so 3 becomes
      // "3".
      if (entryValue == null) {
        superProperty.remove(entryKey)
      } else {
        superProperty[entryKey] = entryValue.toString()
      }
    }
    // Writing the map back through the setter is the step that saves the edits.
    KTrackerKvCache.superProperty = superProperty
  }

  @JvmStatic
  fun getSuperProperties(): Map<String, String> = KTrackerKvCache.superProperty

  /**
   * Runs the same read-edit-write cycle for one key; a key that is absent is simply left as it is.
   */
  fun removeSuperProperty(key: String) {
    val superProperty = KTrackerKvCache.superProperty
    superProperty.remove(key)
    KTrackerKvCache.superProperty = superProperty
  }

  /**
   * Takes only a non-null value, so this path cannot delete a key; use removeSuperProperty for
   * that.
   */
  @JvmStatic
  fun updateSuperProperty(key: String, value: Any) {
    updateSuperProperties(hashMapOf(key to value))
  }

}
