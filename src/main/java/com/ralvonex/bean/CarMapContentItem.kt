/*
 * Mutable holder; every property is nullable, yet each starts with a non-null default.
 */
package com.ralvonex.bean

class CarMapContentItem {
    var parentName: String? = ""
    var link: String? = ""
    var title: String? = ""
    var hint: String? = ""
    var value: List<String>? = ArrayList()
    var canCopy: Boolean? = false
}
