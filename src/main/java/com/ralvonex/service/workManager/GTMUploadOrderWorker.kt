/*
 * A WorkManager job that takes an order guid from its input data and fetches that order's payment
 * result with a blocking Retrofit call. It then turns the result into a purchase event for
 * GTMUtils. doWork reads the inputs, performs the request and decides between failure, success and
 * retry. pushPurchase builds one product per ticket, with TrackingDataForActivity supplying each
 * ticket's template and city ids.
 */
package com.ralvonex.service.workManager

import android.content.Context
import android.text.TextUtils
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.dravoro.base_platform.log.LogUtil
import com.dravoro.eventtrack.ga.GTMUtils
import com.dravoro.eventtrack.ga.bean.GaPurchaseBean
import com.dravoro.network.http.HttpServiceCreator
import com.ralvonex.modules.payment_completed.model.entity.PaymentResultEntity
import com.ralvonex.net.netbeans.PayResultBean
import com.ralvonex.net.paybean.PayPriceItem
import com.ralvonex.utils.TrackingDataForActivity
import java.io.IOException

class GTMUploadOrderWorker(appContext: Context, workerParams: WorkerParameters)
    : Worker(appContext, workerParams) {

    companion object {
        const val TAG = "GTMUploadOrderWorker"
    }

    /**
     * Returns the template id as text. It returns "" when there is no tracking data for the
     * activity or when template_id holds the -1 marker; for example, template_id 5 gives "5".
     */
    fun getTemplateId(activityId: String) : String {
        //根据activityId判断当前活动模版id
        TrackingDataForActivity.getTrackingData(activityId)?.run {
            if (-1 != this.template_id) {
                return this.template_id.toString()
            }
        }
        return ""
    }

    /**
     * Works the same way as getTemplateId but for city_id: -1 or missing tracking data gives "",
     * and any other value gives its decimal string.
     */
    fun getCityId(activityId: String) : String {
        //根据activityId判断当前城市id
        TrackingDataForActivity.getTrackingData(activityId)?.run {
            if (-1 != this.city_id) {
                return this.city_id.toString()
            }
        }
        return ""
    }

    /**
     * Adds up the count of every price item. A null list gives 0, and items with counts 2 and 1
     * give 3.
     */
    fun sumTicketCount(price_item: List<PayPriceItem>?) : Int {
        var sumTicketCount = 0
        price_item?.forEach { item ->
            sumTicketCount += item.count
        }
        return sumTicketCount
    }

    fun pushPurchase(result: PayResultBean,affiliateId: String, entrance: String) {
        val purchase = GaPurchaseBean()
        val pd = mutableListOf<GaPurchaseBean.ProductInfo>()
        // Each ticket becomes one ProductInfo whose quantity is fixed at 1, while unitCount
        // carries the summed price-item count.
        result.result.order.tickets.forEach { ticket ->
            val p = GaPurchaseBean.ProductInfo()
            p.ticket_start_time = ticket.start_time
            p.activity_id = ticket.activity_id
            p.ticket_price = ticket.ticket_price
            p.package_desc = ticket.package_desc
            p.unitCount = sumTicketCount(ticket.price_item)
            //根据activityId判断当前活动模版id
            p.categoryId = getTemplateId(ticket.activity_id)
            //根据activityId判断当前城市id
            p.cityId = getCityId(ticket.activity_id)
            p.item_brand = "Dravoro"
            p.quantity = 1
            pd.add(p)
        }
        purchase.products = pd
        purchase.order_create_date = result.result.order.create_date
        purchase.order_guid = result.result.order.order_guid
        purchase.affiliateId = affiliateId
        purchase.order_currency = result.result.order.currency
        purchase.total_pay_price = result.result.order.total_pay_price
        // The coupon code is copied only when campaign_coupon is non-null and its code is
        // non-empty; otherwise the bean keeps its default.
        result.result.campaign_coupon?.run {
            if (!TextUtils.isEmpty(this.coupon_code)) {
                purchase.coupon_code = result.result.campaign_coupon.coupon_code
            }
        }
        purchase.total_price = result.result.order.total_price
        purchase.coupon_discount = result.result.order.coupon_discount
        purchase.coupon_batch_id = result.result.order.coupon_batch_id
        purchase.credit_use_amount = result.result.order.credit_use_amount.toString()

        GTMUtils.pushPurchaseTestFB(purchase, entrance, affiliateId)
    }

    override fun doWork(): Result {

        // A missing input key becomes an empty string, so only the order guid check below can stop
        // the job.
        val entrance = inputData.getString("entrance") ?: ""
        val affiliateId = inputData.getString("affiliate_id") ?: ""
        val orderGuid = inputData.getString("order_guid") ?: ""

        LogUtil.d(TAG, "param { orderGuid = $orderGuid , " +
                "affiliateId = $affiliateId , " +
                "entrance = $entrance }")

        // Without an order guid there is nothing to look up, so the job fails permanently instead
        // of retrying.
        if (orderGuid.isEmpty()) {
            return Result.failure()
        }
        try {
            // execute() blocks until the response arrives, which works here because doWork runs
            // off the main thread.
            val result = HttpServiceCreator.create(GTMPaymentResultApi::class.java).paymentResultData(
                    PaymentResultEntity(orderGuid)
            ).execute()
            val body = result.body()
            //在这里处理数据上报GTM、FB上传数据
            if (result.isSuccessful && null != body && body.success) {
                pushPurchase(body, affiliateId, entrance)

                LogUtil.d(TAG, "success")
                return Result.success()
            }
        } catch (e: IOException) {
            LogUtil.e(TAG, "fail catch = $e")
            return Result.retry()
        }

        LogUtil.d(TAG, "fail")
        return Result.retry()
    }
}
