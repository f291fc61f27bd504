package com.dravoro.affiliate.internal.track

/**
 * Affiliate-specific tracking hooks; each is a no-op on this platform.
 */
sealed class AffiliateTracker {

    object GoogleAnalytics {
        /**
         * Accepts null for every field so callers can pass partial campaign data; nothing is
         * recorded or validated here.
         */
        fun updateBundle(
            source: String?,
            medium: String?,
            campaign: String?,
            term: String?,
            content: String?
        ) { /* No-op on this platform. */ }
    }

}
