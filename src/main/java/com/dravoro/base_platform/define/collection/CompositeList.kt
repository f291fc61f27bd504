/*
 * Keeps one flat list built from consecutive groups, each owning a contiguous slice. A detached
 * group holds its items in isolateItems. Adding the group moves them into compositeElements at the
 * offset given by summing the sizes of the groups before it, and removing it moves them back.
 * Group.edit works on whichever of the two holds the items, then refreshes size, which that offset
 * arithmetic relies on.
 */
package com.dravoro.base_platform.define.collection

import java.util.Collections

class CompositeList<E> {
    private val groupList = mutableListOf<Group<E>>()
    private val compositeElements = mutableListOf<E>()
    /**
     * Read-only view over compositeElements, so it reflects later adds, removes and edits.
     */
    val readonlyElements = Collections.unmodifiableList(compositeElements)

    private fun checkIsolateGroup(group: Group<E>) {
        if (group.parent != null ) {
            throw IllegalArgumentException("group must added before find.")
        }
    }

    private fun checkOwnGroup(group: Group<E>) {
        if(group.parent !== this) {
            throw IllegalArgumentException("group must added before find.")
        }
    }

    /**
     * With groups of sizes 4, 0 and 8 in that order, the third group starts at 4 + 0 = 4.
     */
    private fun findIndexInComposite(group: Group<E>): Int {
        checkOwnGroup(group)
        var insertIndex = 0
        groupList.forEach {
            if(group === it) {
                return insertIndex
            }
            insertIndex += it.size
        }
        return insertIndex
    }

    fun addGroup(group: Group<E>) {
        addGroup(groupList.size, group)
    }

    fun addGroup(index: Int, group: Group<E>) {
        if(index > groupList.size || index < 0) {
            throw IndexOutOfBoundsException("index : $index, size : ${groupList.size}")
        }
        checkIsolateGroup(group)
        groupList.add(index, group)
        group.parent = this
        val insertIndex = findIndexInComposite(group)
        // An empty subList at the offset inserts the group's items there and shifts later groups'
        // elements right.
        compositeElements.subList(insertIndex, insertIndex).addAll(group.isolateItems)
        // Once attached, the items live only in compositeElements; isolateItems stays empty until
        // removeGroup.
        group.isolateItems.clear()
    }

    fun removeGroup(group: Group<E>) {
        // Removing a detached group does nothing, while a group attached to another list throws.
        if(group.parent == null) {
            return
        }
        checkOwnGroup(group)
        val startIndex = findIndexInComposite(group)
        val endIndex = startIndex + group.size
        val subList = compositeElements.subList(startIndex, endIndex)
        group.isolateItems.addAll(subList)
        subList.clear()
        group.parent = null
        groupList.remove(group)
    }
    class Group<E>(items: List<E>? = null) {
        internal var parent: CompositeList<E>? = null
        internal var isolateItems = mutableListOf<E>()

        var size: Int = 0
            private set

        init {
            if (items != null) {
                isolateItems.addAll(items)
                size = isolateItems.size
            }
        }

        fun edit(block: (MutableList<E>) -> Unit) {
            // When the group is attached, the block gets a subList view, so its changes write
            // straight into compositeElements.
            val actualItems = parent.let {
                if(it != null) {
                    val startIndex = it.findIndexInComposite(this)
                    val endIndex = startIndex + size
                    it.compositeElements.subList(startIndex, endIndex)
                } else {
                    isolateItems
                }
            }
            block(actualItems)
            size = actualItems.size
        }
    }
}

/**
 * Ends with [10, 20, 30, 40, 11, 21, 31, 41, 1, 2, 3, 4]: firstGroup is moved to the end, and the
 * empty thirdGroup adds nothing.
 */
private fun testCase() {
    val compositeList = CompositeList<Int>()

    val firstGroup = CompositeList.Group(listOf<Int>(1, 2, 3, 4))
    val secondGroup = CompositeList.Group(listOf<Int>(10, 20, 30, 40))
    val thirdGroup = CompositeList.Group<Int>()

    secondGroup.edit {
        it.addAll(listOf(11, 21, 31, 41))
    }
    compositeList.addGroup(firstGroup)
    compositeList.addGroup(thirdGroup)
    compositeList.addGroup(secondGroup)

    compositeList.removeGroup(firstGroup)
    compositeList.addGroup(firstGroup)
    compositeList.removeGroup(thirdGroup)

    compositeList.readonlyElements.toTypedArray().contentToString()
}
