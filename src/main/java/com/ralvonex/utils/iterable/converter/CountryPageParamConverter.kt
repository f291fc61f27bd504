/*
 * Builds a countrypage event entity from a country result. It fills the country's id, name, banner
 * and language-adjusted URL, and adds a recommended city list taken from the first featured
 * cities, each with its hot activity ids. Unlike the listing converter, it returns the entity even
 * when filling fails.
 */
package com.ralvonex.utils.iterable.converter

import com.dravoro.base.business.util.UrlUtils
import com.dravoro.base_platform.log.LogUtil
import com.dravoro.eventtrack.iterable.IIterableConverter
import com.ralvonex.bean.IterableCountryPageEntity
import com.ralvonex.country.index.bean.CountryBean
import com.ralvonex.myApp
import com.ralvonex.utils.iterable.IterableConstant

class CountryPageParamConverter(val result: CountryBean.ResultBean) : IIterableConverter<IterableCountryPageEntity> {
    override fun convert(): IterableCountryPageEntity {
        val countryPageEntity = IterableCountryPageEntity()
        countryPageEntity.createdAt = System.currentTimeMillis()
        countryPageEntity.eventName = "countrypage"
        // createdAt and eventName are set before this block, so they survive a failure; dataFields
        // is attached only at the end, so an exception leaves the entity without the new fields.
        try {
            val dataFields = IterableCountryPageEntity.DataFields()
            dataFields.platform = "Android"
            dataFields.countryID = result.country_info.id.toLong()
            dataFields.countryName = result.country_info.name
            dataFields.countryImageURL = result.country_info.banner_url
            dataFields.countryURL = UrlUtils.changeUrl2CurLanguage(myApp.getApplication(), IterableConstant.localUrl + "country/" + result.country_info.id)
            val mutableListOf = mutableListOf<IterableCountryPageEntity.RecommendCity>()
            result.feature_city_list?.let {
                // This takes at most three cities: five featured cities use indices 0 to 2, two
                // use 0 and 1, and an empty or null list leaves the recommended list empty.
                for (i in 0 .. minOf(it.size, 3) - 1) { // Only 3 cities
                    val reCity = IterableCountryPageEntity.RecommendCity()
                    reCity.city_id = it[i].id
                    // A city with a null hot_activities list keeps its default activity_id_list;
                    // otherwise every activity id is copied in order.
                    it[i].hot_activities?.let {
                        val mutableListOf1 = mutableListOf<Int>()
                        it.forEach {
                            mutableListOf1.add(it.id)
                        }
                        reCity.activity_id_list = mutableListOf1
                    }
                    mutableListOf.add(reCity)
                }
            }
            dataFields.recommended_city_list = mutableListOf
            countryPageEntity.dataFields = dataFields
            return countryPageEntity
        } catch (e: Exception) {
            LogUtil.d("Iterable Event", "CountryPage Error :" + e.message)
            return countryPageEntity
        }

    }

}
