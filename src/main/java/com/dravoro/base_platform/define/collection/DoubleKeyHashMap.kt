/*
 * Maps a pair of keys to a value by wrapping both in a DoubleKey inside a HashMap. Lookups reuse
 * one mutable DoubleKey reset to the requested pair, while put stores a new one.
 */
package com.dravoro.base_platform.define.collection

import androidx.core.util.ObjectsCompat
import com.dravoro.base_platform.util.typeCast

class DoubleKeyHashMap<K1, K2, V> {
    private val innerHashMap = HashMap<DoubleKey<K1, K2>, V>()
    /**
     * Reused by get, containsKey and remove to avoid allocating a key per call. It is never
     * stored, since the next reset would change a stored key's hash.
     */
    private val combineKeyCache = DoubleKey<K1, K2>(null, null)

    private fun combineKey(key1: K1?, key2: K2?): DoubleKey<K1,K2>{
        return combineKeyCache.reset(key1, key2)
    }

    fun clear() {
        innerHashMap.clear()
    }

    fun containsKey(firstKey: K1, secondKey: K2): Boolean {
        return innerHashMap.containsKey(combineKey(firstKey, secondKey))
    }

    fun containsValue(value: V): Boolean {
        return innerHashMap.containsValue(value)
    }

    fun entrySet(): Set<Map.Entry<DoubleKey<K1, K2>, V>> {
        return innerHashMap.entries
    }

    fun get(firstKey: K1, secondKey: K2): V? {
        return innerHashMap[combineKey(firstKey, secondKey)]
    }

    fun isEmpty(): Boolean {
        return innerHashMap.isEmpty()
    }

    fun keySet(): Set<DoubleKey<K1, K2>> {
        return innerHashMap.keys
    }

    fun put(firstKey: K1, secondKey: K2, value: V): V? {
        // Uses a fresh DoubleKey because the map keeps this instance as its key.
        return innerHashMap.put(DoubleKey(firstKey, secondKey), value)
    }

    fun remove(firstKey: K1, secondKey: K2): V? {
        return innerHashMap.remove(combineKey(firstKey, secondKey))
    }

    fun size(): Int {
        return innerHashMap.size
    }


    fun values(): Collection<V> {
        return innerHashMap.values
    }

    class DoubleKey<KeyType1, KeyType2>(key1: KeyType1?, key2: KeyType2?) {
        private var firstKey = key1
        private var secondKey = key2

        /**
         * Order matters: (a, b) and (b, a) are different keys, in line with hashCode, which hashes
         * firstKey then secondKey.
         */
        override fun equals(other: Any?): Boolean {
            val key = other?.typeCast(DoubleKey::class.java)
            return firstKey == key?.firstKey && secondKey == key?.secondKey
        }

        override fun hashCode(): Int {
            return ObjectsCompat.hash(firstKey, secondKey)
        }

        fun reset(key1: KeyType1?, key2: KeyType2?) : DoubleKey<KeyType1, KeyType2> {
            firstKey = key1
            secondKey = key2
            return this
        }
    }
}
