/*
 * Builds a countrylisting event entity from a country result and a menu item. The country's id,
 * name, banner and language-adjusted country URL are combined with the menu item's title, deep
 * link and business name as the category fields.
 */
package com.ralvonex.utils.iterable.converter

import com.dravoro.base.business.util.UrlUtils
import com.dravoro.eventtrack.iterable.IIterableConverter
import com.ralvonex.country.index.bean.CountryBean
import com.ralvonex.modules.local.bean.MenuItemBean
import com.ralvonex.myApp
import com.ralvonex.utils.iterable.IterableConstant
import com.ralvonex.utils.iterable.bean.CountryActivityListEntity

class CountryActivityListParamConverter(
    private val countryBean: CountryBean,
    val menuItemBean: MenuItemBean
) : IIterableConverter<CountryActivityListEntity> {
    /**
     * Any exception while filling the entity makes this return null, so callers get either a
     * complete entity or none.
     */
    override fun convert(): CountryActivityListEntity? {
        try {
            val data = CountryActivityListEntity()
            data.createdAt = System.currentTimeMillis()
            data.eventName = "countrylisting"

            val dataFields = CountryActivityListEntity.DataFields()
            dataFields.countryImageURL = countryBean.result.country_info.banner_url
            dataFields.countryID = countryBean.result.country_info.id.toLong()
            dataFields.platform = "Android"
            dataFields.countryName = countryBean.result.country_info.name
            // The URL is the local base URL plus country/ and the id, so id 12 becomes localUrl +
            // country/12 before changeUrl2CurLanguage rewrites it for the current language.
            dataFields.countryURL = UrlUtils.changeUrl2CurLanguage(myApp.getApplication(), IterableConstant.localUrl + "country/" + countryBean.result.country_info.id)
            dataFields.categoryName = menuItemBean.title
            dataFields.categoryDeeplinkingURL = menuItemBean.deep_link
            dataFields.verticalType = menuItemBean.business_name

            data.dataFields = dataFields
            return data
        } catch (e: Exception) {
            return null
        }
    }

}
