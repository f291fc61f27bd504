/*
 * Pairs a loading state with an optional code and message, both null by default.
 */
package com.ralvonex.modules.fnb_module.external.model

data class FnbLoadingStateInfo(val state: FnbLoadingState, val code: String? = null, val message: String? = null)
