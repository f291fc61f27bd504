/*
 * Builds the "citypage" tracking event from a city response: ids, city name, page URL, a trimmed
 * image path and up to four recommended activity ids. convert always returns the entity. An
 * exception is printed, and then dataFields is not attached while createdAt and eventName stay
 * set.
 */
package com.ralvonex.utils.iterable.converter

import com.dravoro.base.business.util.UrlUtils
import com.dravoro.eventtrack.iterable.IIterableConverter
import com.ralvonex.bean.IterableCityEventEntity
import com.ralvonex.myApp
import com.ralvonex.net.netbeans.CityBean
import com.ralvonex.utils.iterable.IterableConstant

class CityPageParamConverter(
    val result: CityBean
) : IIterableConverter<IterableCityEventEntity> {

    override fun convert(): IterableCityEventEntity? {
        val eventEntity = IterableCityEventEntity()
        eventEntity.createdAt = System.currentTimeMillis()
        eventEntity.eventName = "citypage"
        try {
            val dataFields = IterableCityEventEntity.DataFields()
            dataFields.platform = "Android"
            dataFields.cityID = result.result.travel_tips.city_id
            dataFields.countryID = result.result.travel_tips.country_id
            dataFields.cityName = result.result.travel_tips.city_name
            dataFields.pageURL = UrlUtils.changeUrl2CurLanguage(myApp.getApplication(), IterableConstant.localUrl + "city/" + dataFields.cityID)
            // Keep only the image path, starting from the "/cities" segment
            dataFields.image = result.result.travel_tips.image_url_host.substring(
                result.result.travel_tips.image_url_host.indexOf("/cities"),
                result.result.travel_tips.image_url_host.length
            )
            // When hot_activities is null, recommended_activity_id_list is left unset. Otherwise
            // only the first four ids are kept, so six activities give indices 0 to 3 and two give
            // both.
            result.result.hot_activities?.let { hotActivities ->
                val recommendedActivityIdList = ArrayList<Int>()
                for (i in 0 until minOf(hotActivities.size, 4)) {
                    recommendedActivityIdList.add(hotActivities[i].id)
                }
                dataFields.recommended_activity_id_list = recommendedActivityIdList
            }

            eventEntity.dataFields = dataFields
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return eventEntity
    }
}
