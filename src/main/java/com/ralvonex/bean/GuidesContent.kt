/*
 * Immutable title-and-content pair, where either field may be null.
 */
package com.ralvonex.bean

data class GuidesContent(
    val title: String?,
    val content: String?
)
