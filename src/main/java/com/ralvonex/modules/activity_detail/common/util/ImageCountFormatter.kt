package com.ralvonex.modules.activity_detail.common.util

/**
 * Text of an image count on a gallery button: counts of 10000 or more are shown as "9999+"
 * (the cap the photo gallery's tabs use), anything else as the plain number.
 */
class ImageCountFormatter {

    fun getCountString(count: Int): String {
        return if (count >= 10000) "9999+" else count.toString()
    }
}
