/*
 * Error details for a failed query; code and tip both default to null.
 */
package com.ralvonex.modules.fnb_module.external.model

data class PageError(
    val code: String? = null,
    val tip: String? = null
)
