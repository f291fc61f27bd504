/*
 * Turns a payment-result map into purchase events for three analytics channels. One method builds
 * an AppsFlyer parameter map, one logs a Facebook purchase, and one fills a GaPurchaseBean and
 * pushes it through GTMUtils twice. Each method reads the same keys on its own (tickets, currency,
 * order_guid, total_pay_price), so they can run in any order. The only shared state is the
 * first-purchase flag in CommonKvCache, which the AppsFlyer path reads and then clears.
 */
package com.ralvonex.flutter.bridgeimpl

import android.content.Context
import com.dravoro.account_external.service.IAccountService
import com.dravoro.affiliate.external.KAffiliateService
import com.dravoro.base.business.event_track.AppsflyerUtils
import com.dravoro.base.business.util.FacebookHelper
import com.dravoro.base_library.kvdata.cache.CommonKvCache
import com.dravoro.base_platform.router.KRouter
import com.dravoro.cs_flutter.PayResultHandler
import com.dravoro.eventtrack.ga.GTMUtils
import com.dravoro.eventtrack.ga.bean.GaPurchaseBean
import com.dravoro.eventtrack.ga.constant.ScreenConstant
import org.json.JSONArray

/**
 * Keeps the Context only to reach CommonKvCache; the account and affiliate services are looked up
 * by name through KRouter on each call.
 */
class PayResultHandlerImpl(private val context: Context): PayResultHandler {
    override fun getAppsflyerTrack(map: Map<*, *>) {
        // Base params are keyed by the account's globalId; the later writes dereference the result
        // with !!, so a null map throws there.
        val hashMap = AppsflyerUtils.getBaseAppsflyerParamsMap(
            (KRouter.get()
                .getService(
                    IAccountService::class.java,
                    "AccountServiceImpl"
                ) as IAccountService).globalId
        )
        val cache: CommonKvCache = CommonKvCache.getInstance(context)
        // Defaults to true, so the first payment after install reports "yes"; the flag is set
        // false at the end of this method, only after the event is sent.
        val isInstallFirstPurchase: Boolean =
            cache.getBoolean(CommonKvCache.INSTALL_FIRST_PURCHASE_KEY, true)
        // A missing or non-list tickets value skips the af_content_id, af_quantity and
        // backendtree_id keys entirely.
        val listTickets = map["tickets"] as? List<Map<*, *>>
        if (listTickets != null) {
            val size = listTickets.size
            val array = arrayOfNulls<String>(size)
            val listSkuItem: MutableList<List<Map<*, *>>> =
                mutableListOf<List<Map<*, *>>>()
            val arrayQuantity = arrayOfNulls<String>(listTickets.size)
            listTickets.forEachIndexed { index, ticketBean ->
                val activityId: String = ticketBean["activity_id"]?.toString()  ?: ""
                array[index] = activityId
                // Every ticket counts as quantity one, whatever its SKUs hold.
                arrayQuantity[index] = "1"
                val skuItems = ticketBean["sku_items"]
                if (skuItems is List<*>) {
                    listSkuItem.add(skuItems as List<Map<*, *>>)
                }
            }
            // One ticket sends the bare id, e.g. "101". Several tickets send the array text: ids
            // 101 and 202 give "[101, 202]" and quantity "[1, 1]". An empty list takes the else
            // branch and sends "[]".
            if (size == 1) {
                hashMap!!["af_content_id"] = array[0]
            } else {
                val afContentId: String? = array.contentToString()
                hashMap!!["af_content_id"] = afContentId
            }
            if (arrayQuantity.size == 1) {
                hashMap["af_quantity"] = arrayQuantity[0]
            } else {
                hashMap["af_quantity"] = arrayQuantity.contentToString()
            }
            val listList: List<Map<*, *>>? = listSkuItem.flatten()
            val listSubCategory: MutableList<Any?> =
                mutableListOf<Any?>()
            listList?.forEach { skuItem ->
                val subCategoryID =
                    skuItem?.get("sub_category_id")
                if (subCategoryID != null) {
                    listSubCategory.add(subCategoryID)
                }
            }
            // joinToString separates with ", ", so sub categories 5 and 7 give "5, 7"; SKUs
            // without sub_category_id add nothing.
            hashMap!!["backendtree_id"] = listSubCategory.joinToString()
        }
        hashMap!!["af_currency"] = map["currency"]?.toString() ?: ""
        val orderGuid = map["order_guid"]?.toString()
        if (orderGuid != null) {
            hashMap!!["af_receipt_id"] = orderGuid
        }
        hashMap!!["first_purchase"] = if (isInstallFirstPurchase) "yes" else "no"
        var payTotalPrice = map["total_pay_price"]?.toString()
        if (payTotalPrice != null) {
            hashMap!!["af_revenue"] = payTotalPrice
        }
        // af_receipt_id and af_order_id both come from order_guid, so they always carry the same
        // value.
        val orderId = map["order_guid"]?.toString()
        if (orderId != null) {
            hashMap!!["af_order_id"] = orderId
        }
        AppsflyerUtils.trackEvent(
            AppsflyerUtils.PAY_SUCCESSFUL,
            AppsflyerUtils.mergeBaseAppsflyerParamsMap(hashMap)
        )
        CommonKvCache.getInstance(context)
            .putBoolean(CommonKvCache.INSTALL_FIRST_PURCHASE_KEY, false)
    }

    override fun getFacebookTrack(map: Map<*, *>) {
        val jsonArray = JSONArray()
        // This cast needs tickets to be a list; a missing or other value throws here.
        val listTicket = map["tickets"] as List<Map<*, *>>
        listTicket.forEach {
            val activityId = it["activity_id"]?.toString() ?: ""
            jsonArray.put(activityId)
        }

        // Activity ids are sent as one JSON array string. Price, currency and order guid arrive as
        // null unless stored as String, since as? does no conversion from numbers.
        FacebookHelper.logPurchase(
            jsonArray.toString(),
            map["total_pay_price"] as? String,
            map["currency"] as? String,
            map["order_guid"] as? String,
        )
    }

    override fun getGaTrack(map: Map<*, *>) {
        // GA Product
        val listTicket = map["tickets"] as List<Map<*, *>>
        val ga = GaPurchaseBean()

        val products = mutableListOf<GaPurchaseBean.ProductInfo>()
        val skus = mutableListOf<GaPurchaseBean.Sku>()

        // 构建GAProduct参数
        listTicket.forEach {
            val productInfoBean = GaPurchaseBean.ProductInfo()
            productInfoBean.ticket_start_time = it["start_time"]?.toString() ?:  ""
            productInfoBean.ticket_id = it["ticket_id"]?.toString() ?:  ""
            productInfoBean.activity_id = it["activity_id"]?.toString() ?:  ""
            productInfoBean.categoryId = it["activity_id"]?.toString() ?:  ""
            productInfoBean.cityId = it["activity_id"]?.toString() ?:  ""
            productInfoBean.ticket_price = it["ticket_price"]?.toString() ?:  ""
            productInfoBean.package_desc = it["package_desc"]?.toString() ?:  ""
            productInfoBean.item_brand = "Dravoro"
            productInfoBean.quantity = 1
            products.add(productInfoBean)

            // SKUs from all tickets are gathered into one flat list on the bean rather than kept
            // per product.
            val listSku = it["sku_items"] as? List<Map<*, *>>
            listSku?.let {
                skus.addAll(
                    listSku.map { mm ->
                        GaPurchaseBean.Sku().apply {
                            sku_id = mm["sku_id"]?.toString() ?:  ""
                            activity_name_en = mm["activity_name_en"]?.toString() ?:  ""
                            sub_category_id = mm["sub_category_id"]?.toString() ?:  ""
                            sku_price = mm["sku_price"]?.toString() ?:  ""
                            sku_count = mm["sku_count"]?.toString() ?:  ""
                            currency = mm["currency"]?.toString() ?:  ""
                        }
                    }
                )
            }
        }
        // The affiliate website id falls back to an empty string, and is both stored on the bean
        // and passed to each push.
        val affiliateId = (KRouter.get()
            .getService(KAffiliateService::class.java, "KAffiliateService") as KAffiliateService)
            .getWebsiteId() ?: ""
        ga.skus = skus
        ga.products = products
        // Each order field becomes an empty string when its key is missing or null.
        ga.order_create_date = map["create_date"]?.toString() ?:  ""
        ga.order_guid = map["order_guid"]?.toString() ?:  ""
        ga.affiliateId = affiliateId
        ga.order_currency = map["currency"]?.toString() ?:  ""
        ga.user_total_pay_price = map["user_total_pay_price"]?.toString() ?:  ""
        ga.total_pay_price = map["total_pay_price"]?.toString() ?:  ""
        ga.total_price = map["total_price"]?.toString() ?:  ""
        ga.coupon_id = map["coupon_id"]?.toString() ?:  ""
        ga.coupon_discount = map["coupon_discount"]?.toString() ?:  ""
        ga.coupon_batch_id = map["coupon_batch_id"]?.toString() ?:  ""
        ga.credit_use_amount = map["credit_use_amount"]?.toString() ?:  ""

        // The same bean is pushed twice, once by each GTMUtils method, both tagged with the
        // payment screen.
        GTMUtils.pushPurchase(
            ga, ScreenConstant.PAYMENT_SCREEN, affiliateId
        )
        GTMUtils.pushPurchaseTestFB(
            ga, ScreenConstant.PAYMENT_SCREEN, affiliateId
        )

    }
}
