/*
 * LinkedList buffer kept in insertion order; maxSize never blocks add, it only sets isFull and
 * limits how far where scans.
 */
package com.dravoro.galileo.core.persist

import java.util.LinkedList

class MemoryCache<T>(
    private val maxSize: Int
) : IMemoryCache<T> {
    private val store = LinkedList<T>()
    override fun isEmpty(): Boolean {
        return store.isEmpty()
    }

    override fun isFull(): Boolean {
        return store.size >= maxSize
    }

    override fun add(log: T) {
        addAll(listOf(log))
    }

    override fun addAll(logs: List<T>) {
        store.addAll(logs)
    }

    override fun clear() {
        store.clear()
    }

    override fun delete(logs: List<T>) {
        // Removes every equal occurrence of each given log.
        store.removeAll(logs.toSet())
    }

    override fun firstOrNull(): T? {
        return store.firstOrNull()
    }

    override fun where(size: Int, predicate: (T) -> Boolean): List<T> {
        // With maxSize 100 and 150 entries stored, where(10, p) checks only the first 100 and
        // returns up to 10 matches.
        return store.take(maxSize).asSequence()
            .filter(predicate)
            .take(size).toList()
    }

    override fun all(): List<T> {
        return store.toList()
    }
}
