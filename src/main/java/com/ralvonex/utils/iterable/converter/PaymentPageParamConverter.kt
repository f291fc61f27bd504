/*
 * Builds the "paymentpage" tracking event from a payment result's shopping cart. The private
 * entity getter does all the work. It walks every cart item and appends one value per item to a
 * set of parallel lists, so position n in each list describes the same item. It then totals the
 * items' sell prices into GMV. convert reads the getter inside a try, so any exception raised
 * while building is logged and becomes a null result.
 */
package com.ralvonex.utils.iterable.converter

import com.dravoro.base.business.constant.ActivityTemplateIdConstants
import com.dravoro.base.business.util.CurrencyUtils
import com.dravoro.base.business.util.UrlUtils
import com.dravoro.base_library.utils.StringUtils
import com.dravoro.base_platform.log.LogUtil
import com.dravoro.base_platform.router.KRouter
import com.dravoro.currency.external.KCurrencyService
import com.dravoro.eventtrack.iterable.IIterableConverter
import com.ralvonex.bean.IterablePaymentEventEntity
import com.ralvonex.entity.PriceCountEntity
import com.ralvonex.myApp
import com.ralvonex.net.paybean.PayBean
import com.ralvonex.net.paybean.PayShoppingcartItems
import com.ralvonex.utils.iterable.IterableConstant
import org.joda.time.DateTime

class PaymentPageParamConverter(
    val activityIds: List<String>,
    val result: PayBean.mResult
) : IIterableConverter<IterablePaymentEventEntity> {

    /**
     * A computed property with no backing field, so each read builds a brand-new entity and new
     * lists, and two reads give separate objects with different createdAt values.
     */
    private val entity: IterablePaymentEventEntity
        get() {
            val instance = IterablePaymentEventEntity()
            instance.createdAt = System.currentTimeMillis()
            instance.eventName = "paymentpage"
            val cartItems = result.shoppingcart_items

            val dataFields = IterablePaymentEventEntity.DataFields()
            dataFields.platform = "Android"
            // Every list starts empty and gets exactly one element per cart item; an empty cart
            // leaves all lists empty and the total is computed over an empty price list.
            dataFields.activityID = ArrayList()
            dataFields.cityID = ArrayList()
            dataFields.countryID = ArrayList()
            dataFields.categoryID = ArrayList()
            dataFields.pageURL = ArrayList()
            dataFields.activityImage = ArrayList()
            dataFields.activityName = ArrayList()
            dataFields.activityPrice = ArrayList()
            dataFields.verticalType = ArrayList()
            dataFields.cityURL = ArrayList()
            dataFields.activity_id_list = ArrayList()
            dataFields.ParticipationDate = ArrayList()

            val priceList = ArrayList<PriceCountEntity>()
            var i = 0
            val len = cartItems.size
            // Each element is cast to PayShoppingcartItems on every access; an element of another
            // type raises ClassCastException and aborts the whole getter.
            while (i < len) {
                // The activity, city and country ids go through StringUtils.convertToLong with 0L
                // passed as the fallback argument.
                dataFields.activityID.add(
                    StringUtils.convertToLong(
                        (cartItems[i] as PayShoppingcartItems).activity_id,
                        0L
                    )
                )
                dataFields.cityID.add(
                    StringUtils.convertToLong(
                        (cartItems[i] as PayShoppingcartItems).city_id,
                        0L
                    )
                )
                dataFields.countryID.add(
                    StringUtils.convertToLong(
                        (cartItems[i] as PayShoppingcartItems).country_id,
                        0L
                    )
                )
                dataFields.categoryID
                    .add((cartItems[i] as PayShoppingcartItems).activity_template_id)
                val activityImageUrl =
                    (cartItems[i] as PayShoppingcartItems).activity_image_url
                // Keep only the image path, starting from the "/activities" segment
                dataFields.activityImage.add(
                    activityImageUrl
                        .substring(
                            (cartItems[i] as PayShoppingcartItems).activity_image_url.indexOf(
                                "/activities"
                            ),
                            (cartItems[i] as PayShoppingcartItems).activity_image_url.length
                        )
                )
                dataFields.activityName
                    .add((cartItems[i] as PayShoppingcartItems).activity_name)
                // The currency service is fetched from KRouter on every iteration; the price
                // string is the symbol for the app's currency key followed by the
                // thousandth-formatted ticket_sell_price.
                val iCurrencyService = KRouter.get().getService(
                    KCurrencyService::class.java,
                    "KCurrencyService"
                )
                dataFields.activityPrice.add(
                    iCurrencyService.getCurrencyKeySymbol(
                        iCurrencyService.getAppCurrencyKey()
                    ) + StringUtils.formateThousandth(
                        (cartItems[i] as PayShoppingcartItems).ticket_sell_price
                    )
                )
                dataFields.verticalType.add(
                    ActivityTemplateIdConstants.getVerticalType(
                        (cartItems[i] as PayShoppingcartItems).activity_template_id,
                        (cartItems[i] as PayShoppingcartItems).activity_type
                    )
                )
                // selected_time is wrapped in a Joda DateTime and rendered with the pattern
                // yyyy-MM-dd, so only the calendar date is kept.
                dataFields.ParticipationDate.add(
                    DateTime((cartItems[i] as PayShoppingcartItems).selected_time).toString(
                        "yyyy-MM-dd"
                    )
                )
                dataFields.cityURL.add(
                    UrlUtils.changeUrl2CurLanguage(
                        myApp.getApplication(),
                        IterableConstant.localUrl + "city/" + (cartItems[i] as PayShoppingcartItems).city_id
                    )
                )
                dataFields.pageURL.add(
                    UrlUtils.changeUrl2CurLanguage(
                        myApp.getApplication(),
                        IterableConstant.localUrl + "activity/" + (cartItems[i] as PayShoppingcartItems).activity_id
                    )
                )
                // Each item contributes count 1 at its own sell price, so the total equals the
                // plain sum of ticket_sell_price over the cart.
                val priceEntity = PriceCountEntity()
                priceEntity.count = 1
                priceEntity.price = (cartItems[i] as PayShoppingcartItems).ticket_sell_price
                priceList.add(priceEntity)
                // Here the id is converted with toLong rather than convertToLong, so the 0L
                // fallback used for activityID does not apply.
                dataFields.activity_id_list
                    .add((cartItems[i] as PayShoppingcartItems).activity_id.toLong())
                i++
            }
            // Commas are stripped from the summed price before getHKDPrice. The result is
            // formatted with a split length of 2 and converted to Double, with 0.0 passed as the
            // fallback argument.
            val sumMoney = com.ralvonex.utils.StringUtils.getTotalPrice(priceList)
            dataFields.GMV = StringUtils.convertToDouble(
                StringUtils.formateThousandthWithSpliteLength(
                    CurrencyUtils.getHKDPrice(sumMoney.replace(",", "")),
                    2
                ), 0.0
            )
            instance.dataFields = dataFields
            return instance
        }

    /**
     * Returns null after logging if any step of the getter throws, for example a failed cast,
     * substring or id conversion.
     */
    override fun convert(): IterablePaymentEventEntity? {
        try {
            return entity
        } catch (e: Exception) {
            LogUtil.e("Iterable Event", e.toString())
            return null
        }
    }

}
