/*
 * Returns the receiver, or an empty string when it is null.
 */
package com.ralvonex.modules.order_detail.model.bean

internal fun String?.getStringValue(): String {
    return this?: ""
}
