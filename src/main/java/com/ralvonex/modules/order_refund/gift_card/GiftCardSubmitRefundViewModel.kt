/*
 * Runs the refund step for gift card units. fetchData builds a refund amount request from currency
 * and submitParam and suspends on its result. On success it fills a RefundInfo and three display
 * strings; otherwise it forwards the error resource to onFail. applyRefund posts submitParam on
 * its own and mirrors loading and then the result into postRefundLiveData. The caller must set
 * submitParam, currency and totalUnitInfo before either call, because the request and the text
 * helpers read them and fail if they are unset. The helpers match selectCountList to totalUnitInfo
 * by SKU id.
 */
package com.ralvonex.modules.order_refund.gift_card

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dravoro.network.http.HttpServiceCreator
import com.dravoro.network.http.Resource
import com.dravoro.order_external.order_detail.bean.OrderDetailBean
import com.ralvonex.entity.PriceCountEntity
import com.ralvonex.modules.order_detail.apis.OrderDetailApis
import com.ralvonex.modules.order_refund.gift_card.bean.ApplyRefundResult
import com.ralvonex.modules.order_refund.gift_card.bean.GiftCardRefundableResult
import com.ralvonex.modules.order_refund.gift_card.bean.GiftCardSelectedUnitParam
import com.ralvonex.modules.order_refund.gift_card.bean.GiftCardSubmitRefundParam
import com.ralvonex.modules.order_refund.gift_card.bean.RefundAmountParam
import com.ralvonex.modules.order_refund.gift_card.bean.RefundAmountResult
import com.ralvonex.net.CoroutineAbstractObserver
import com.ralvonex.net.NetworkStatus
import com.ralvonex.utils.StringUtils
import kotlinx.coroutines.launch
import kotlin.coroutines.suspendCoroutine

class GiftCardSubmitRefundViewModel : ViewModel() {
    /**
     * Selected unit counts per SKU. A selection whose skuId has no match in totalUnitInfo is
     * skipped by the price and text helpers.
     */
    var selectCountList: ArrayList<GiftCardSelectedUnitParam> = arrayListOf()
    lateinit var submitParam: GiftCardSubmitRefundParam
    lateinit var currency: String
    lateinit var totalUnitInfo: ArrayList<GiftCardRefundableResult.UnitInfo>

    private val onSuccessLiveData = MutableLiveData<OrderDetailBean.RefundInfo>()
    private val onFailLiveData = MutableLiveData<Resource<RefundAmountResult>>()
    private val onLoadingLiveData = MutableLiveData<NetworkStatus.Loading>()

    val onSuccess: LiveData<OrderDetailBean.RefundInfo> get() = onSuccessLiveData
    val onFail: LiveData<Resource<RefundAmountResult>> get() = onFailLiveData
    val onLoading: LiveData<NetworkStatus.Loading> get() = onLoadingLiveData

    /**
     * Unlike the success, fail and loading trio, this is a public mutable var, so observers can
     * also write to it.
     */
    var postRefundLiveData = MutableLiveData<NetworkStatus<ApplyRefundResult>>()
    var refundUnitTextLiveData = MutableLiveData<String>()
    var refundUnitPriceLiveData = MutableLiveData<String>()
    var currentUnitTextLiveData = MutableLiveData<String>()

    // Suspends until the observed request delivers its first status
    suspend fun fetchRefundAmount2(lifecycle: LifecycleOwner, param: RefundAmountParam) = suspendCoroutine<NetworkStatus<RefundAmountResult>> {
        HttpServiceCreator.create(OrderDetailApis::class.java).fetchRefundAmount(param)
            .observeForever(CoroutineAbstractObserver(it))
    }

    fun applyRefund(lifecycle: LifecycleOwner) {
        viewModelScope.launch {
            // Loading is set before suspending, so observers see it until the awaited status
            // replaces it.
            postRefundLiveData.value = NetworkStatus.Loading
            postRefundLiveData.value = postRefund2(lifecycle, submitParam)
        }
    }

    // Describes the units left over after the selected ones are refunded
    fun buildCurrentUnitText(): String {
        val sb = StringBuilder()
        totalUnitInfo.forEach {
            // Example: SKU A has 3 units with delivery_to X and SKU B has 2 units with delivery_to
            // Y. Selecting 1 of A gives "2 X , 2 Y", while selecting all 3 of A drops A and gives
            // "2 Y".
            val param = selectCountList.find { selectedParam -> selectedParam.skuId == it.sku_id }
            if (param != null) {
                if (param.count < it.unit_no.size) {
                    // The separator goes in only once text exists, so the result never starts with
                    // a comma.
                    if (sb.isNotBlank()) {
                        sb.append(" , ")
                    }
                    sb.append(it.unit_no.size - param.count).append(" ")
                        .append(it.delivery_to)
                }
            } else {
                if (sb.isNotBlank()) {
                    sb.append(" , ")
                }
                sb.append(it.unit_no.size).append(" ").append(it.delivery_to)
            }
        }
        return sb.toString()
    }

    /**
     * Adds up count times unit_price for each selection matched by SKU through
     * StringUtils.getTotalPrice. Selections with no matching SKU add nothing.
     */
    fun calculateTotalPrice(): String {
        val priceCountList = arrayListOf<PriceCountEntity>()
        selectCountList.forEach {
            val item = totalUnitInfo.find { info -> info.sku_id == it.skuId }
            if (item != null) {
                val entity = PriceCountEntity().apply {
                    count = it.count
                    price = item.unit_price
                }
                priceCountList.add(entity)
            }
        }
        return StringUtils.getTotalPrice(priceCountList)
    }

    fun buildRefundUnitText(): String {
        val sb = StringBuilder()
        selectCountList.forEachIndexed { index, it ->
            val item = totalUnitInfo.find { info -> info.sku_id == it.skuId }
            if (item != null) {
                sb.append(it.count).append(" ").append(item.delivery_to)
            }
            // The separator follows every entry except the last by index, whether or not that
            // entry matched a SKU.
            if (index < selectCountList.lastIndex) {
                sb.append(" , ")
            }
        }
        return sb.toString()
    }

    /**
     * applyRefund awaits this call to turn the submitted refund into one NetworkStatus.
     */
    suspend fun postRefund2(lifecycle: LifecycleOwner, submitParam: GiftCardSubmitRefundParam) = suspendCoroutine<NetworkStatus<ApplyRefundResult>> {
        HttpServiceCreator.create(OrderDetailApis::class.java).postRefund(submitParam)
            .observeForever(CoroutineAbstractObserver(it))
    }

    fun fetchData(lifecycle: LifecycleOwner) {
        viewModelScope.launch {
            onLoadingLiveData.value = NetworkStatus.Loading
            // The request takes currency plus the refund unit numbers and ticket guid from
            // submitParam.
            val param = RefundAmountParam(
                currency,
                submitParam.refund_units_no,
                submitParam.ticket_guid
            )
            val result2 = fetchRefundAmount2(lifecycle, param)
            if (result2 is NetworkStatus.Success) {
                val refundInfo = OrderDetailBean.RefundInfo()
                refundInfo.let {
                    val result = result2.data.result
                    // Both the prefer and pay amounts take the same refund_price, and both
                    // currency fields take pay_currency.
                    it.cash_refund_prefer_amount = result.pay.refund_price
                    it.cash_refund_pay_amount = result.pay.refund_price
                    it.prefer_currency = result.pay_currency
                    it.pay_currency = result.pay_currency
                    // The three texts are set before onSuccess fires, so an onSuccess observer
                    // already reads current values.
                    refundUnitTextLiveData.value = buildRefundUnitText()
                    refundUnitPriceLiveData.value = calculateTotalPrice()
                    currentUnitTextLiveData.value = buildCurrentUnitText()
                    onSuccessLiveData.value = it
                }
            } else if (result2 is NetworkStatus.NotLogin) {
                onFailLiveData.value = result2.resource
            } else if (result2 is NetworkStatus.OtherError) {
                onFailLiveData.value = result2.resource
            } else if (result2 is NetworkStatus.OnFail) {
                onFailLiveData.value = result2.resource
            }
        }
    }
}
