/*
 * Exception whose localized message includes the UUID string it was given.
 */
package com.dravoro.in_house_tracking.internal.exception

class IHTDistinctIdInitializeException(private val uuid: String) : Exception() {
    override fun getLocalizedMessage(): String = "can not find valid id, generate UUID = $uuid"
}
