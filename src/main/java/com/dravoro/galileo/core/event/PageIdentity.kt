/*
 * Identifies a page by id, name and url, with optional schema data.
 */
package com.dravoro.galileo.core.event

import androidx.annotation.Keep

@Keep
data class PageIdentity(
    val id: String,
    val name: String,
    val url: String,
    val pageData: SchemaData? = null
)
