package com.dravoro.galileo.core.event

/**
 * User event stream data maked by this interface.
 *
 * @see EventManager
 */
interface Event {
    /**
     * Mark each event uniqueness.
     */
    val uniqueId :String
}
