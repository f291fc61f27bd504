/*
 * Builds a LogEntry from a type string and a content string.
 */
package com.dravoro.galileo.core.persist

interface ILogEntryFactory {
    fun create(type: String, content: String): LogEntry
}
