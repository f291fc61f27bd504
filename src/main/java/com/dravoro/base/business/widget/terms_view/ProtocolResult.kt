/*
 * Result of a pre-consent check: a pass flag, the collected hints, and deduplicated term id lists.
 */
package com.dravoro.base.business.widget.terms_view

data class ProtocolResult(
        val status: Boolean,
        val preConsentHint: String,
        val checkedTermId: List<Int>,
        val uncheckedTermId: List<Int>
)
