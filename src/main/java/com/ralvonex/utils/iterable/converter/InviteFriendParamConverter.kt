/*
 * Builds the "referralinvitefriends" tracking event, storing the constructor's string unchanged as
 * referralAmount together with the platform. Each convert call yields a new timestamped entity, or
 * null if filling DataFields throws.
 */
package com.ralvonex.utils.iterable.converter

import com.dravoro.eventtrack.iterable.IIterableConverter
import com.ralvonex.utils.iterable.bean.InviteFriendEntity

class InviteFriendParamConverter(val value: String) : IIterableConverter<InviteFriendEntity> {

    override fun convert(): InviteFriendEntity? {
        val eventEntity = InviteFriendEntity()
        eventEntity.createdAt = System.currentTimeMillis()
        eventEntity.eventName = "referralinvitefriends"
        try {
            val dataFields = InviteFriendEntity.DataFields()
            dataFields.referralAmount = value
            dataFields.platform = "Android"
            eventEntity.dataFields = dataFields

            return eventEntity
        } catch (e: Exception) {
            return null
        }
    }
}
