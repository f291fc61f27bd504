package com.dravoro.galileo.core.data

import com.dravoro.galileo.core.event.SchemaData
import com.dravoro.galileo.core.utils.toUrlPath

/**
 * Local storage for common data used by schema.
 */
data class Store(
    val page: Page,
    val event: Event,
    /**
     * "Is app open is from deeplink?"
     */
    val appOpen: AppOpen
) {
    companion object {
        /**
         * Fallback when no page has been stored; the pv ids of -1 never match a real page, which
         * always has an id of at least 0 after coercion.
         */
        val DEFAULT = Store(
            Page(-1, -1),
            Event(),
            AppOpen(false)
        )
    }

    data class Page(
        /**
         * integer: Current page id
         */
        val pvId: Int,

        /**
         * integer: The last page id
         */
        val fromPvId: Int,

        val source: Source? = null,

        val referSpm: String? = null
    ) {
        /**
         * Data describing where a page was opened from
         */
        data class Source(
            val pageOpenId: String? = null,

            val spm: String? = null,

            val currentUrl: String? = null,

            val pageData: SchemaData? = null
        ) {

            /**
             * string: page path that the user previously was in
             */
            val urlPath: String? = currentUrl?.toUrlPath()
        }
    }

    /**
     * Per-page event state: seq counts events within the page and actions keeps only the newest
     * entries.
     */
    data class Event(
        val seq: Int = 0,

        val actions: List<Action> = emptyList()
    ) {
        /**
         * With the cap at 1, only the most recent click survives, which is all referOf reads.
         */
        companion object {
            /**
             * Maximum count of actions recorded.
             */
            const val MAX_ACTIONS = 1
        }

        /**
         * [spm] Spm with the mca model
         *
         * For example:
         * - page: [spm] = card.list
         * - component: [spm] = card.list.{index}
         * - action: [spm] = card.list.{index}.{action}
         */
        data class Action(
            val spm: String
        )
    }

    data class AppOpen(val deeplink: Boolean)

    /**
     * Returns a new Store and leaves this one unchanged; callers must keep the result.
     */
    fun increaseSeq() = copy(event = event.copy(seq = event.seq + 1))

    fun recordAction(action: Event.Action): Store {
        /**
         * Appends and then trims from the front, so with MAX_ACTIONS = 1, the actions [a] plus b
         * become [b].
         */
        val merged = (event.actions + action).takeLast(Event.MAX_ACTIONS)
        return copy(event = event.copy(actions = merged))
    }
}
