/*
 * Builds the add-to-cart tracking entity from two blocking network calls, one for activity stats
 * and one for the shopping cart, so convert should run off the main thread. retrofitItemStatus
 * flattens the cart into entries tagged with group type and checked state. Those entries supply
 * the participation date of the matching cart line and the total of checked type-0 items.
 * getAddToCartEntity then merges the constructor values with the first stats result. A failed
 * request or parse pushes a GTM event and returns null.
 */
package com.ralvonex.utils.iterable.converter

import android.text.TextUtils

import com.dravoro.base.business.access_control.AccessController
import com.dravoro.base.business.constant.ActivityTemplateIdConstants
import com.dravoro.base.business.util.CurrencyUtils
import com.dravoro.base.business.util.UrlUtils
import com.dravoro.base_library.utils.StringUtils
import com.dravoro.base_platform.log.LogUtil
import com.dravoro.base_platform.router.KRouter
import com.dravoro.currency.external.KCurrencyService
import com.dravoro.eventtrack.ga.GTMUtils
import com.dravoro.eventtrack.iterable.IIterableConverter
import com.dravoro.network.http.HttpServiceCreator
import com.ralvonex.api.IterableApi
import com.ralvonex.bean.ActivityStatsBean
import com.ralvonex.bean.IterableEventEntity
import com.ralvonex.data.DataCacheCenter
import com.ralvonex.entity.PriceCountEntity
import com.ralvonex.modules.shopping_cart.implementation.model.bean.ShoppingCartListBean
import com.ralvonex.myApp
import com.ralvonex.utils.iterable.IterableConstant

import org.joda.time.DateTime

/**
 * totalPrice is display text that may contain commas; shoppingCartId is matched as text against
 * each cart item ID.
 */
class AddToCartParamConverter(val activityId: String, val totalPrice: String, val activityName: String, val shoppingCartId: String) : IIterableConverter<IterableEventEntity> {

    override fun convert(): IterableEventEntity? {
        try {
            // Retrofit's body() is null for an unsuccessful response, which makes convert return
            // null below.
            val activityStatsBean = HttpServiceCreator.create(IterableApi::class.java).getActivityDetail(activityId).execute().body()
            val shoppingCartListBean = HttpServiceCreator.create(IterableApi::class.java).getShoppingCart().execute().body()
            // Starts empty so that, when no cart line matches, getAddToCartEntity leaves the
            // participation date unset.
            var participantDate: String? = ""
            if (shoppingCartListBean != null) {
                val itemBeanList = retrofitItemStatus(shoppingCartListBean)
                if (itemBeanList != null) {
                    for (itemBean in itemBeanList) {
                        // Compares the IDs as text, e.g. item 42 matches "42"; if several lines
                        // match, the last one wins.
                        if (TextUtils.equals("" + itemBean.shoppingcart_id, shoppingCartId)) {
                            participantDate = itemBean.selected_time
                            // Keeps the part before the first space, e.g. "yyyy-MM-dd HH:mm"
                            // becomes "yyyy-MM-dd"; a null selected_time throws into the catch
                            // below.
                            val time = itemBean.selected_time!!.split(" ".toRegex()).toTypedArray()
                            if (time.isNotEmpty()) {
                                participantDate = time[0]
                            }
                        }
                    }
                }
            }
            // Flattens the cart a second time, rerunning the checked-state and WiFi filtering, to
            // compute the total.
            val itemBeans = if (shoppingCartListBean != null) retrofitItemStatus(shoppingCartListBean) else null
            return activityStatsBean?.let { getAddToCartEntity(it, getCheckedTotalPrice(itemBeans), participantDate) }
        } catch (e: Exception) {
            // Any exception from either request or the parsing is reported as a GTM event, and
            // null is returned.
            GTMUtils.pushEvent("Others", "Iterable Event Request Failed (Add To Cart)")
        }

        return null
    }

    private fun getAddToCartEntity(statsBean: ActivityStatsBean, shoppingCartTotalPrice: String, participantDate: String?): IterableEventEntity {
        val entity = IterableEventEntity()
        entity.createdAt = System.currentTimeMillis()
        entity.eventName = IterableConstant.ADD_TO_CART
        val dataFields = IterableEventEntity.DataFields()
        // Read outside the try, so a null or empty result list throws into convert's catch rather
        // than being swallowed here.
        val resultEntity = statsBean.result!![0]
        try {

            dataFields.platform = IterableConstant.PLATFORM
            dataFields.activityID = StringUtils.convertToInt(this.activityId, 0).toLong()
            dataFields.pageURL = UrlUtils.changeUrl2CurLanguage(myApp.getApplication(), IterableConstant.localUrl + "activity/" + this.activityId)
            // This later assignment decides the stored ID: text that is not a number gives -1.
            dataFields.activityID = StringUtils.convertToInt(this.activityId, -1).toLong()
            // Strips thousands separators, converts through CurrencyUtils.getHKDPrice, then parses
            // to two decimals with 0 on failure; e.g. "1,234.5" is passed on as "1234.5".
            dataFields.GMV = IterableConstant.convertToFloat(CurrencyUtils.getHKDPrice(this.totalPrice.replace(",", "")), 0f)
            dataFields.activityName = this.activityName
            val kCurrencyService = KRouter.get().getService(KCurrencyService::class.java, "KCurrencyService")
            val symbol = kCurrencyService.getCurrencyKeySymbol(kCurrencyService.getAppCurrencyKey())
            dataFields.activityPrice = symbol + this.totalPrice
            // Both prices carry the symbol of the current app currency; the cart value comes from
            // getCheckedTotalPrice.
            dataFields.cartValue = symbol + shoppingCartTotalPrice


            dataFields.cityID = StringUtils.convertToLong(resultEntity.city_id, 0)
            dataFields.countryID = StringUtils.convertToLong(resultEntity.country_id, 0)
            dataFields.categoryID = StringUtils.convertToLong(resultEntity.template_id, 0)
            dataFields.activityImage = "/activities/" + resultEntity.activity_image
            dataFields.reviewNumber = resultEntity.review_number
            dataFields.bookingNumber = resultEntity.booking_number
            dataFields.reviewRating = resultEntity.review_rating

            dataFields.cityName = resultEntity.city_name
            dataFields.verticalType = ActivityTemplateIdConstants.getVerticalType(resultEntity.template_id, resultEntity.activity_type)
            dataFields.cityURL = UrlUtils.changeUrl2CurLanguage(myApp.getApplication(), IterableConstant.localUrl + "city/" + resultEntity.city_id)
            // An empty participation date is not parsed and leaves ParticipationDate unset.
            if (!TextUtils.isEmpty(participantDate)) {
                // Joda parses the text as an ISO date; unparsable text throws, the catch prints
                // it, and the entity is returned without data fields.
                dataFields.ParticipationDate = DateTime(participantDate).toString("yyyy-MM-dd")
            }
            entity.dataFields = dataFields
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return entity
    }

    /**
     * Sums ticket_sell_price over checked items whose item_type is 0, each counted once; a null
     * list gives the total of an empty list.
     */
    private fun getCheckedTotalPrice(shoppingCartEntities: ArrayList<ShoppingCartListBean.ShoppingCartEntity>?): String {
        val priceCountEntities = ArrayList<PriceCountEntity>()
        if (shoppingCartEntities != null) {
            for (shoppingCartEntity in shoppingCartEntities) {
                if (shoppingCartEntity.isChecked && shoppingCartEntity.item_type == 0) {
                    val priceCountEntity = PriceCountEntity()
                    priceCountEntity.price = shoppingCartEntity.ticket_sell_price
                    priceCountEntity.count = 1
                    priceCountEntities.add(priceCountEntity)
                }
            }
        }
        return com.ralvonex.utils.StringUtils.getTotalPrice(priceCountEntities)
    }

    /**
     * Flattens every group's items into one list. Each item is changed in place: it takes the
     * group's type, and it is marked checked unless its ID is in DataCacheCenter's unchecked set.
     * A missing result or an empty group list returns null, and groups without items are skipped.
     */
    private fun retrofitItemStatus(shoppingCartListBean: ShoppingCartListBean): ArrayList<ShoppingCartListBean.ShoppingCartEntity>? {
        val shoppingCartEntities = ArrayList<ShoppingCartListBean.ShoppingCartEntity>()
        if (shoppingCartListBean.result == null) {
            LogUtil.e("tag", "bean.result为空")
            return null
        }
        if (shoppingCartListBean.result!!.group == null || shoppingCartListBean.result!!.group!!.size < 1) {
            LogUtil.e("tag", "bean.result.group为空")
            return null
        }
        for (group in shoppingCartListBean.result!!.group!!) {
            if (group.items == null || group.items!!.size < 1) {
                continue
            }
            for (shoppingCartEntity in group.items!!) {
                shoppingCartEntity.item_type = group.type
                shoppingCartEntity.isChecked = !DataCacheCenter.getInstance().unCheckedShoppingCardId.contains(shoppingCartEntity.shoppingcart_id)
                // WiFi and SIM card items are only kept when WiFi access is open
                if (ActivityTemplateIdConstants.isWifi(shoppingCartEntity.activity_template_id) || ActivityTemplateIdConstants.isSimCard(shoppingCartEntity.activity_template_id)) {
                    if (AccessController.getInstance().isWifiOpen()) {
                        shoppingCartEntities.add(shoppingCartEntity)
                    }
                } else {
                    shoppingCartEntities.add(shoppingCartEntity)
                }
            }
        }
        return shoppingCartEntities
    }
}
