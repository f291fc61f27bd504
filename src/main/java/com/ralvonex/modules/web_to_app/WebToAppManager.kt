package com.ralvonex.modules.web_to_app

import androidx.annotation.VisibleForTesting

/**
 * H5-to-App DP state (stores the altDp payload, NOT a join key).
 *
 * The stored payload is { alt_dp_url, source, is_first_launch }. A PENDING payload
 * can be marked CONSUMED or DISCARDED exactly once.
 */
enum class AltDpState {
    IDLE,
    PENDING,
    CONSUMED,
    DISCARDED,
}

class WebToAppManager {
    companion object {
        @JvmField
        var isFirstLaunch = false

        @JvmField
        var deeplink: String? = null

        @JvmField
        var afStatus: String? = null

        @JvmStatic
        fun needShowNewUserRedeemGuide(): Boolean = isFirstLaunch

        // Invite/referral OTA data
        @JvmField
        var otaSpm: String? = null

        @JvmField
        var globalId: String? = null

        @JvmField
        var batchId: String? = null

        @JvmStatic
        val isInviteOta: Boolean
            get() = !otaSpm.isNullOrEmpty() && otaSpm!!.contains("ReferralAppDownloadBtn")
                && !globalId.isNullOrEmpty() && !batchId.isNullOrEmpty()

        @JvmStatic
        val inviteOtaData: Map<String, String?>
            get() = mapOf(
                "global_id" to globalId,
                "batch_id" to batchId,
                "ota_spm" to otaSpm
            )

        @JvmStatic
        fun clearInviteOta() {
            otaSpm = null
            globalId = null
            batchId = null
        }

        // --- alt_dp state machine ---
        // Written via [storeAltDp] and read/state-changed via the markers/getters below.
        // All reads and transitions are synchronized so the single valid transition
        // happens at most once.
        private var altDpUrl: String? = null
        private var altDpSource: String? = null
        private var altDpFirstLaunch: Boolean = false
        private var altDpState: AltDpState = AltDpState.IDLE

        /**
         * Stores { alt_dp_url, source, is_first_launch } only. Set-once: a second
         * in-session DP is a no-op.
         *
         * Skip rules (no-op returning false):
         * - alt_dp_url is empty
         * - is_first_launch is not true
         */
        @JvmStatic
        @Synchronized
        fun storeAltDp(url: String, source: String, isFirstLaunch: Boolean): Boolean {
            if (url.isEmpty()) {
                return false
            }
            if (!isFirstLaunch) {
                return false
            }
            // A non-IDLE state means this session already stored a payload, including one since
            // consumed or discarded, so no later call can reopen it.
            if (altDpState != AltDpState.IDLE) {
                // Same-session overwrite is an anomaly; keep the first, discard this one.
                return false
            }
            altDpUrl = url
            altDpSource = source
            // This is always true at this point, because the check above returns early otherwise.
            altDpFirstLaunch = isFirstLaunch
            altDpState = AltDpState.PENDING
            return true
        }

        /**
         * True only when a PENDING first-launch alternative exists.
         */
        @JvmStatic
        @Synchronized
        fun hasPendingFirstLaunchAltDp(): Boolean =
            altDpFirstLaunch && altDpState == AltDpState.PENDING &&
                !altDpUrl.isNullOrEmpty()

        /**
         * Builds the payload map with keys `alt_dp_url` (String), `source` (String) and
         * `is_first_launch` (Boolean). Returns null unless the state is PENDING with a
         * non-empty url.
         */
        @JvmStatic
        @Synchronized
        fun altDpPayload(): Map<String, Any>? {
            val url = altDpUrl
            // The url is copied to a local first so the null/empty check smart-casts it to a
            // non-null String for the map.
            if (altDpState != AltDpState.PENDING || url.isNullOrEmpty()) return null
            return mapOf(
                "alt_dp_url" to url,
                "source" to (altDpSource ?: ""),
                "is_first_launch" to altDpFirstLaunch
            )
        }

        /**
         * The PENDING alt_dp_url (read straight from the payload — NOT from the
         * unsynchronized [deeplink] field). Returns null when there is no PENDING payload.
         */
        @JvmStatic
        @Synchronized
        fun pendingAltDpTarget(): String? =
            if (altDpState == AltDpState.PENDING) altDpUrl else null

        /** PENDING → CONSUMED. Returns true only when this call performed the transition. */
        @JvmStatic
        @Synchronized
        fun markAltDpConsumed(): Boolean = transitionAltDp(AltDpState.CONSUMED)

        /** PENDING → DISCARDED. Returns true only when this call performed the transition. */
        @JvmStatic
        @Synchronized
        fun markAltDpDiscarded(): Boolean = transitionAltDp(AltDpState.DISCARDED)

        // Single in-session guard: only a PENDING payload can be consumed or discarded,
        // and that transition happens at most once.
        private fun transitionAltDp(target: AltDpState): Boolean {
            // Both checks must hold: a PENDING state with an empty url is refused like any other
            // state, and a refused call leaves the state as it was.
            if (altDpState != AltDpState.PENDING || altDpUrl.isNullOrEmpty()) {
                return false
            }
            altDpState = target
            return true
        }

        /** Test-only: reset all alt_dp state between unit tests. */
        @JvmStatic
        @VisibleForTesting
        @Synchronized
        fun resetAltDpForTesting() {
            // Returning to IDLE is the only way storeAltDp can succeed again.
            altDpUrl = null
            altDpSource = null
            altDpFirstLaunch = false
            altDpState = AltDpState.IDLE
        }
    }
}
