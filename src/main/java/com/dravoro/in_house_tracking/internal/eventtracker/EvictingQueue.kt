/*
 * Keeps at most maxSize elements and drops the oldest on overflow, while lookups and replacements
 * search from the newest end so the latest matching entry wins.
 */
package com.dravoro.in_house_tracking.internal.eventtracker

import java.util.LinkedList

internal class EvictingQueue<E>(private val maxSize: Int) {

    private val delegate = LinkedList<E>()

    fun add(e: E) {
        checkNotNull(e)
        // A maxSize of zero keeps nothing, so every add is dropped.
        if (maxSize == 0) {
            return
        }
        // Example: with maxSize 3 holding a, b, c, adding d removes a and leaves b, c, d.
        if (delegate.size == maxSize) {
            delegate.removeAt(0)
        }
        delegate.add(e)
    }

    fun get(): E? = get { true }

    /**
     * Finds reversely, returning the newest element that matches.
     */
    fun get(predicate: (E) -> Boolean): E? {
        for (i in (delegate.size - 1) downTo 0) {
            val node = delegate.listIterator(i).next()
            if (predicate(node)) {
                return node
            }
        }
        return null
    }

    /**
     * Like [get], it will find reversely
     */
    fun replace(e: E, predicate: (E) -> Boolean) {
        // indexOfLast gives -1 when nothing matches, and then the queue is left unchanged.
        val i = delegate.indexOfLast(predicate)
        if (i != -1) {
            delegate[i] = e
        }
    }

    /**
     * Like [get], it will find reversely
     */
    fun replace(map: (E) -> E, predicate: (E) -> Boolean) {
        val i = delegate.indexOfLast(predicate)
        if (i != -1) {
            delegate[i] = map(delegate[i])
        }
    }
}
