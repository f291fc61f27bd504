/*
 * Checks selected term ids against the pre-consent rules cached in SpecialTermsCache.
 */
package com.dravoro.base.business.widget.terms_view

class TermsUtils {

    companion object {
        /**
         * For each selected optional term, each listed pre-consent term that is cached but not
         * selected sets status to false and adds the selecting term to uncheckedTermId and the
         * missing id to checkedTermId. It also adds the selecting term's hint. Example: selecting
         * [3], where optional term 3 lists [5] and term 5 is cached, gives false, [5], [3].
         */
        fun preConsentTermsChecked(termIds: List<Int>): ProtocolResult {
            val preConsentHint = StringBuffer()
            val checkedIds = mutableListOf<Int>()
            val uncheckedIds = mutableListOf<Int>()
            var checkState = true
            termIds.forEach {
                val term = SpecialTermsCache.getInstance().allTerms.firstOrNull { term -> it == term.term_id }
                val displayTermIds = term?.pre_consent_display_term_ids
                // Required terms and ids not found in the cache are skipped.
                if (term != null && term.required.not()) {
                   if (!displayTermIds.isNullOrEmpty()) {
                       displayTermIds.forEach { id ->
                           val preConsentTerm =  SpecialTermsCache.getInstance().allTerms.firstOrNull { term -> id == term.term_id }
                           if (preConsentTerm != null) {
                               if (!termIds.contains(id)) {
                                   uncheckedIds.add(it)
                                   term.pre_consent_hint?.let { hint ->
                                       if (hint.isNotEmpty() && preConsentHint.contains(hint).not()) {
                                           preConsentHint.append(hint).append("\n")
                                       }
                                   }
                                   checkedIds.add(id)
                                   checkState = false
                               }
                           }
                       }
                   }
                }
            }
            // toSet keeps first-seen order while dropping repeats.
            return ProtocolResult(checkState,
                preConsentHint.toString(),
                checkedIds.toSet().toList(),
                uncheckedIds.toSet().toList())
        }
    }
}
