/*
 * Parses ';'-separated "key-value" pairs: "a-1;b-2;c-d-e;x-" gives {a=1, b=2}, because a pair
 * needs exactly one '-' and two non-empty sides; a repeated key keeps its last value.
 */
package com.dravoro.cs_kepler

internal fun parseKeplerHitResult(value: String): Map<String, String> {
    val result = hashMapOf<String, String>()
    value.split(';').forEach { group ->
        group.split('-').let { kv ->
            if (kv.size == 2) {
                val key = kv[0]
                val value = kv[1]
                if (key.isNotEmpty() && value.isNotEmpty()) {
                    result[key] = value
                }
            }
        }
    }
    return result
}
