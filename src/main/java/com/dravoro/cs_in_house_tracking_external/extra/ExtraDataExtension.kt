/*
 * Joins each key's string array into one string, e.g. ["a","b"] becomes "a,b".
 */
package com.dravoro.cs_in_house_tracking_external.extra

const val EXTRA_OBJECT_KVS = "object_kvs"

fun objectKVS(values: Map<String, Array<String>>): Map<String, String> {
    return values.mapValues { (_, values) -> values.joinToString(",") }
}
