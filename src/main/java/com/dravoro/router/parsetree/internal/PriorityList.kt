/*
 * Keeps elements sorted by descending priority: addElement searches for each insertion point, and
 * AbstractList exposes the result read-only through size and get.
 */
package com.dravoro.router.parsetree.internal

/**
 * 按优先级从高到低排列的只读列表；同优先级的元素保持添加顺序。
 * 节点的拦截器与解析器按此顺序执行。
 */
class PriorityList<T> : AbstractList<T>() {

    private class Entry<T>(val element: T, val priority: Int)

    private val entries = mutableListOf<Entry<T>>()

    override val size: Int
        get() = entries.size

    override fun get(index: Int): T = entries[index].element

    /**
     * 按 [priority] 插入 [element]；同一元素已在列表中时不再添加，返回 false。
     */
    fun addElement(element: T, priority: Int): Boolean {
        if (entries.any { it.element == element }) {
            return false
        }
        var index = 0
        // Entries with equal priority are skipped, so a newcomer lands after them. For example,
        // adding priority 3 to [5, 3, 3] inserts at index 3.
        while (index < entries.size && entries[index].priority >= priority) {
            index++
        }
        entries.add(index, Entry(element, priority))
        return true
    }
}
