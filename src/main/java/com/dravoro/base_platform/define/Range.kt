/*
 * An inclusive range checked at construction: Range(1, 5) contains 1, 3 and 5 but not 6, and
 * Range(5, 1) throws.
 */
package com.dravoro.base_platform.define

/**
 * 闭区间 [lower, upper]
 */
class Range<T : Comparable<T>>(val lower: T, val upper: T) {

    init {
        require(lower <= upper) { "lower must be less than or equal to upper" }
    }

    operator fun contains(value: T): Boolean = value >= lower && value <= upper

    override fun toString(): String = "[$lower, $upper]"
}
