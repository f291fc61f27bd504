/*
 * Immutable value of text, type and copy flag; every field may be null.
 */
package com.ralvonex.bean

data class Content(
    val text: String?,
    val type: String?,
    val can_copy: Boolean?
)
