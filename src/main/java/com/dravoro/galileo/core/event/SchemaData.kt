/*
 * Pairs a schema string with its data string; neither may be null.
 */
package com.dravoro.galileo.core.event

import androidx.annotation.Keep

@Keep
data class SchemaData(
    val schema: String,
    val data: String
)
