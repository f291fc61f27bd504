/*
 * Reports each change to registered observers after the list has already changed. Single and bulk
 * inserts and removals report a start position and count, and set reports a one-item change.
 * removeAll and retainAll report only a general change, because the removed positions are not
 * tracked. Observers are kept in registration order without duplicates, and each notification
 * iterates a copy of that list, so a callback may add or remove observers.
 */
package com.dravoro.base_platform.define.collection

/**
 * 可监听变更的 ArrayList：每次增删改后通知已注册的 [ListObserver]
 */
class ObservableArrayList<T> : ArrayList<T>() {

    private val observers = mutableListOf<ListObserver<T>>()

    /**
     * Registering the same observer twice has no effect, so it receives each event once.
     */
    fun addObserver(observer: ListObserver<T>) {
        if (!observers.contains(observer)) {
            observers.add(observer)
        }
    }

    fun removeObserver(observer: ListObserver<T>) {
        observers.remove(observer)
    }

    override fun add(element: T): Boolean {
        super.add(element)
        // The appended element's index is size - 1 after the add, e.g. 3 when the list grew from 3
        // to 4 items.
        notifyInserted(size - 1, 1)
        return true
    }

    override fun add(index: Int, element: T) {
        super.add(index, element)
        notifyInserted(index, 1)
    }

    override fun addAll(elements: Collection<T>): Boolean {
        val start = size
        val changed = super.addAll(elements)
        // The range starts at the old size: appending 2 items to a 5-item list reports start 5,
        // count 2. An empty collection reports nothing.
        if (changed) notifyInserted(start, size - start)
        return changed
    }

    override fun addAll(index: Int, elements: Collection<T>): Boolean {
        val changed = super.addAll(index, elements)
        if (changed) notifyInserted(index, elements.size)
        return changed
    }

    override fun set(index: Int, element: T): T {
        val old = super.set(index, element)
        observers.toList().forEach { it.onItemRangeChanged(this, index, 1) }
        return old
    }

    override fun removeAt(index: Int): T {
        val removed = super.removeAt(index)
        notifyRemoved(index, 1)
        return removed
    }

    override fun remove(element: T): Boolean {
        val index = indexOf(element)
        if (index < 0) return false
        // Goes through removeAt so the removal notification is sent; only the first equal element
        // is removed.
        removeAt(index)
        return true
    }

    override fun removeAll(elements: Collection<T>): Boolean {
        val changed = super.removeAll(elements.toSet())
        if (changed) notifyChanged()
        return changed
    }

    override fun retainAll(elements: Collection<T>): Boolean {
        val changed = super.retainAll(elements.toSet())
        if (changed) notifyChanged()
        return changed
    }

    override fun clear() {
        val count = size
        super.clear()
        // Clearing an already empty list sends nothing.
        if (count > 0) notifyRemoved(0, count)
    }

    private fun notifyChanged() = observers.toList().forEach { it.onChanged(this) }

    private fun notifyInserted(start: Int, count: Int) = observers.toList().forEach { it.onItemRangeInserted(this, start, count) }

    private fun notifyRemoved(start: Int, count: Int) = observers.toList().forEach { it.onItemRangeRemoved(this, start, count) }

    /**
     * 列表变更回调，按需覆写
     */
    abstract class ListObserver<in T> {
        open fun onChanged(source: ObservableArrayList<out T>) {}

        open fun onItemMoved(source: ObservableArrayList<out T>, from: Int, to: Int) {}

        open fun onItemRangeChanged(source: ObservableArrayList<out T>, start: Int, count: Int) {}

        open fun onItemRangeInserted(source: ObservableArrayList<out T>, start: Int, count: Int) {}

        open fun onItemRangeRemoved(source: ObservableArrayList<out T>, start: Int, count: Int) {}
    }
}
