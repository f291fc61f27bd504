/*
 * Builds the "homepage" tracking event carrying the constructor's bounce flag and the platform.
 * Each convert call yields a new entity stamped with the current time, or null if filling
 * DataFields throws.
 */
package com.ralvonex.utils.iterable.converter

import com.dravoro.eventtrack.iterable.IIterableConverter
import com.ralvonex.utils.iterable.bean.HomeIterableEntity

class HomeParamConverter(private val bounce: Boolean) : IIterableConverter<HomeIterableEntity> {

    override fun convert(): HomeIterableEntity? {
        val eventEntity = HomeIterableEntity()
        eventEntity.createdAt = System.currentTimeMillis()
        eventEntity.eventName = "homepage"
        try {
            val dataFields = HomeIterableEntity.DataFields()
            dataFields.bounce = bounce
            dataFields.platform = "Android"

            eventEntity.dataFields = dataFields

            return eventEntity
        } catch (e: Exception) {
            return null
        }
    }
}
