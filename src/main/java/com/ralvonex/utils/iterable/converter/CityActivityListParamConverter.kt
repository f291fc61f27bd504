/*
 * Builds the "citylisting" tracking event for a city's activity listing. It combines city and
 * country details from the city response with the chosen menu category. convert fills a fresh
 * DataFields, attaches it to a timestamped entity and returns it. Any exception while reading the
 * inputs is logged, and the result is then null, so callers must handle null.
 */
package com.ralvonex.utils.iterable.converter

import com.dravoro.base.business.util.UrlUtils
import com.dravoro.base_platform.log.LogUtil
import com.dravoro.eventtrack.iterable.IIterableConverter
import com.ralvonex.modules.local.bean.MenuItemBean
import com.ralvonex.myApp
import com.ralvonex.net.netbeans.CityBean
import com.ralvonex.utils.iterable.IterableConstant
import com.ralvonex.utils.iterable.bean.CityActivityListEntity

class CityActivityListParamConverter(
    private val cityBean: CityBean,
    val menuItemBean: MenuItemBean
) : IIterableConverter<CityActivityListEntity> {

    override fun convert(): CityActivityListEntity? {
        try {
            val instance = CityActivityListEntity()
            instance.createdAt = System.currentTimeMillis()
            instance.eventName = "citylisting"

            val dataFields = CityActivityListEntity.DataFields()

            cityBean.result.travel_tips.let {
                dataFields.cityID = it.city_id
                dataFields.cityName = it.city_name
                dataFields.platform = "Android"
                dataFields.cityImageUrl = it.image_url_host
                // The city URL is localUrl plus "city/" plus the id before language adjustment, so
                // a city_id of 12 gives localUrl + "city/12"; countryUrl below follows the same
                // pattern with "country/".
                dataFields.cityURL = UrlUtils.changeUrl2CurLanguage(myApp.getApplication(), IterableConstant.localUrl + "city/" + cityBean.result.travel_tips.city_id)

                dataFields.countryID = it.country_id
                dataFields.countryName = it.country_name
                dataFields.countryUrl = UrlUtils.changeUrl2CurLanguage(myApp.getApplication(), IterableConstant.localUrl + "country/" + cityBean.result.travel_tips.country_id)
            }

            // Category name, deep link and vertical type all come from the menu item, not from the
            // city response.
            menuItemBean.let {
                dataFields.categoryName = it.title
                dataFields.categoryDeeplinkingURL = it.deep_link
                dataFields.verticalType = it.business_name
            }

            instance.dataFields = dataFields

            return instance
        } catch (e: Exception) {
            LogUtil.e("Iterable Event", "city activity list iterable error $e")
            return null
        }
    }
}
