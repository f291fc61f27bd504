package com.dravoro.cs_mapkit.bean

/** 外边框
 * Creates a set of rectangular insets.
 *
 * @param top The offset from the top boundary rectangle edge.
 * @param left The offset from the left boundary rectangle edge.
 * @param bottom The offset from the bottom boundary rectangle edge.
 * @param right The offset from the right boundary rectangle edge.
 */
data class EdgeInsets(val left: Float, val top: Float, val right: Float, val bottom: Float) {
    /**
     * Equality compares all four insets exactly as floats, so 0.1f sums may not match.
     */
    override fun equals(other: Any?): Boolean {
        if (other !is EdgeInsets) return false
        return other.left == left && other.top == top && other.right == right && other.bottom == bottom
    }
}
