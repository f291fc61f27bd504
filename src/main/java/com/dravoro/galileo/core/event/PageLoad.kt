/*
 * Page load event; the identity and this separate pageData may both be null.
 */
package com.dravoro.galileo.core.event

import androidx.annotation.Keep

@Keep
data class PageLoad(
    override val uniqueId: String,
    val pageIdentity: PageIdentity?,
    val timestamp: Long,
    val pageData: SchemaData?,
) : Event
