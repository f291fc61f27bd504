/*
 * Common base for tracked events, each carrying an id and a timestamp.
 */
package com.dravoro.tracker.external.node

import androidx.annotation.Keep

@Keep
abstract class INode {
    abstract val id: String
    abstract val timestamp: Long
}
