/*
 * Builds the activity-page tracking entity from a loaded activity detail. It stamps the time and
 * event name, then copies IDs, title, price with the app currency symbol, and review and booking
 * stats. It also builds localized page and city URLs from IterableConstant.localUrl. An exception
 * while filling fields is printed, and the entity is still returned with its name and time but
 * without data fields. The class is open so the purchase-action converter can reuse these fields.
 */
package com.ralvonex.utils.iterable.converter

import com.dravoro.base.business.constant.ActivityTemplateIdConstants
import com.dravoro.base.business.util.UrlUtils
import com.dravoro.base_library.utils.StringUtils
import com.dravoro.base_platform.router.KRouter
import com.dravoro.currency.external.KCurrencyService
import com.dravoro.eventtrack.iterable.IIterableConverter
import com.ralvonex.bean.IterableEventEntity
import com.ralvonex.modules.activity_detail.model.bean.ActivityDetailBean
import com.ralvonex.myApp
import com.ralvonex.utils.iterable.IterableConstant

open class ActivityPageParamConverter(val mActivityDetailBean: ActivityDetailBean) : IIterableConverter<IterableEventEntity> {

    /**
     * Always returns an entity, even when filling the fields fails.
     */
    override fun convert(): IterableEventEntity? {
        val entity = IterableEventEntity()
        entity.createdAt = System.currentTimeMillis()
        entity.eventName = IterableConstant.ACTIVITY_PAGE
        val dataFields = IterableEventEntity.DataFields()
        try {
            val bean = mActivityDetailBean.result
            dataFields.activityID = bean.id.toLong()
            dataFields.cityID = bean.city_id.toLong()
            dataFields.countryID = bean.country_id.toLong()
            dataFields.activityName = bean.title
            dataFields.platform = IterableConstant.PLATFORM
            dataFields.verticalType = ActivityTemplateIdConstants.getVerticalType(bean.template_id, bean.activity_type)
            // The currency service is looked up through KRouter by name; the price is the symbol
            // of the current app currency followed by the selling price with thousand separators.
            val kCurrencyService = KRouter.get().getService(KCurrencyService::class.java, "KCurrencyService")
            dataFields.activityPrice = (kCurrencyService.getCurrencyKeySymbol(kCurrencyService.getAppCurrencyKey())
                    + StringUtils.formateThousandth(mActivityDetailBean.result.selling_price))
            // Uses the numeric activity ID, e.g. localUrl + "activity/123", then localizes the URL
            // through UrlUtils.
            dataFields.pageURL = UrlUtils.changeUrl2CurLanguage(myApp.getApplication(), IterableConstant.localUrl
                    + "activity/" + dataFields.activityID)
            // Keeps the banner URL from "/activities" to the end; if that text is absent, no image
            // is set.
            val activitiesIndex = mActivityDetailBean.result.banner_url.indexOf("/activities")
            if (activitiesIndex >= 0) {
                val imageUrl = mActivityDetailBean.result.banner_url.substring(
                        activitiesIndex,
                        mActivityDetailBean.result.banner_url.length)
                dataFields.activityImage = imageUrl
            }
            dataFields.reviewNumber = bean.review_count
            dataFields.bookingNumber = bean.participate
            dataFields.reviewRating = bean.score

            dataFields.categoryID = bean.template_id.toLong()
            dataFields.cityName = bean.city_name

            val recommendActivities = bean.recommend_activities
            if (recommendActivities != null) {
                val aids = ArrayList<Int>()
                // Keeps at most the first three recommended IDs; a list of five gives indexes 0 to
                // 2.
                for (i in 0 until recommendActivities.size.coerceAtMost(3)) {
                    aids.add(recommendActivities[i].id)
                }
                dataFields.recommended_activity_id_list = aids
            }

            dataFields.cityURL = UrlUtils.changeUrl2CurLanguage(myApp.getApplication(), IterableConstant.localUrl + "city/" + mActivityDetailBean.result.city_id)

            // Assigned last, so fields are attached only when every step succeeds.
            entity.dataFields = dataFields
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return entity
    }

}
