/*
 * Backs a gift card refund screen: it loads the refundable units and the refund reasons at the
 * same time, then tracks how many units of each sku the user has picked. fetchData fills
 * unitInfoList and selectedCount, builds unitInfoMap, and then creates the button states before it
 * emits onSuccess. The selection methods keep selectedCount and addAndSubBtnStates in step,
 * calculatePrice pushes a total into priceLiveData, and getSubmitRefundParam turns the selection
 * into the request. addAndSubBtnStates is lateinit, so the button-state methods work only after a
 * successful fetchData.
 */
package com.ralvonex.modules.order_refund.gift_card

import android.text.TextUtils
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dravoro.network.http.HttpServiceCreator
import com.dravoro.network.http.Resource
import com.ralvonex.entity.AddAndSubBtnStates
import com.ralvonex.entity.PriceCountEntity
import com.ralvonex.modules.order_detail.apis.OrderDetailApis
import com.ralvonex.modules.order_refund.bean.GiftCardUnitParam
import com.ralvonex.modules.order_refund.gift_card.bean.GiftCardRefundableResult
import com.ralvonex.modules.order_refund.gift_card.bean.GiftCardSubmitRefundParam
import com.ralvonex.net.CoroutineAbstractObserver
import com.ralvonex.net.NetworkStatus
import com.ralvonex.net.netbeans.refund.RefundTicketBean
import com.ralvonex.utils.StringUtils
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlin.coroutines.suspendCoroutine

class GiftCardRefundViewModel : ViewModel() {

    /**
     * Must be set before fetchData, because it goes into both the unit query and the submit param.
     */
    var ticketGuid = ""
    var currency = ""
        private set

    //unit info
    private var unitInfoList = arrayListOf<GiftCardRefundableResult.UnitInfo>()

    val unitInfo: ArrayList<GiftCardRefundableResult.UnitInfo>
        get() = unitInfoList

    /**
     * Keyed by sku_id. Its keys decide which skus get a button state in initBtnStates.
     */
    private val unitInfoMap: HashMap<String, GiftCardRefundableResult.UnitInfo> = hashMapOf()

    //pricing
    val priceLiveData = MutableLiveData<String>()

    /**
     * Maps each sku_id to the number of units picked. fetchData puts every loaded sku here with 0.
     * Lookups elsewhere use first, which throws when a key has no matching unit in unitInfoList.
     */
    var selectedCount: MutableMap<String, Int> = mutableMapOf()
    var selectedAll: Boolean = false

    /**
     * Takes the first count unit numbers of each sku that has a positive count. For example,
     * unit_no [a, b, c] with count 2 gives a and b. A count larger than the list size makes
     * subList throw.
     */
    fun getSelectedUnitNos(): List<String> {
        val result = arrayListOf<String>()
        selectedCount.forEach { (skuId, count) ->
            if (count > 0) {
                val unitInfo = unitInfoList.first { it.sku_id == skuId }
                result.addAll(unitInfo.unit_no.subList(0, count))
            }
        }
        return result
    }

    /**
     * Builds one PriceCountEntity per sku with a positive count, using that sku's unit_price, and
     * lets StringUtils.getTotalPrice produce the total.
     */
    fun calculatePrice() {
        val data = arrayListOf<PriceCountEntity>()
        selectedCount.forEach { (skuId, count) ->
            if (count > 0) {
                val item = PriceCountEntity().apply {
                    this.count = count
                }
                val unitInfo = unitInfoList.first { it.sku_id == skuId }
                item.price = unitInfo.unit_price
                data.add(item)
            }
        }
        val normalTotalPrice = StringUtils.getTotalPrice(data)

        // A zero total formatted as "0.0" or "0.00" is shown as "0". Any other text, such as
        // "12.50", is passed through unchanged.
        priceLiveData.value = if (TextUtils.equals(normalTotalPrice, "0.0") || TextUtils.equals(
                normalTotalPrice,
                "0.00"
            )
        ) {
            "0"
        } else {
            normalTotalPrice
        }
    }

    //广播 加减状态 和 选中状态
    lateinit var addAndSubBtnStates: AddAndSubBtnStates

    //退款理由
    var refundReason: List<RefundTicketBean.ReasonMessagesMultiLevelBean> = arrayListOf()
        private set

    //退款原因 id
    var reasonCode = -1

    //退款理由 other 输入的文本
    var otherDescText: String? = null

    //带理由
    var inputType = ""

    //滚动页面
    var canScrollPage = true

    /**
     * Pairs the unit result with the reasons bean so that one onSuccess emission carries both.
     */
    data class Joined<A, B>(val a: A, val b: B)

    private val _onSuccess =
        MutableLiveData<Joined<GiftCardRefundableResult.Result, RefundTicketBean>>()
    val onSuccess: LiveData<Joined<GiftCardRefundableResult.Result, RefundTicketBean>>
        get() = _onSuccess
    private val _onFail = MutableLiveData<Resource<GiftCardRefundableResult>>()
    val onFail: LiveData<Resource<GiftCardRefundableResult>>
        get() = _onFail
    private val _onLoading = MutableLiveData<NetworkStatus.Loading>()
    val onLoading: LiveData<NetworkStatus.Loading>
        get() = _onLoading

    /**
     * Replaces the whole addAndSubBtnStates object and starts every sku at count 0, with subtract
     * off and add on. It must run after buildUnitInfoMap, or the state map comes out empty.
     */
    fun initBtnStates() {
        addAndSubBtnStates = AddAndSubBtnStates()
        val states = hashMapOf<String, AddAndSubBtnStates.BtnStates>()
        unitInfoMap.keys.forEach {
            AddAndSubBtnStates.BtnStates().apply {
                count = 0
                subBtnEnable = false
                addBtnEnable = true
                states[it] = this
            }
        }
        addAndSubBtnStates.isOnPackageMax = false
        addAndSubBtnStates.btnStateMap = states
    }

    suspend fun fetchRefundableUnits(
        lifecycle: LifecycleOwner,
        param: GiftCardUnitParam
    ): NetworkStatus<GiftCardRefundableResult> {
        // Suspends until CoroutineAbstractObserver resumes the continuation with the first result,
        // even if lifecycle is destroyed first.
        return suspendCoroutine { continuation ->
            HttpServiceCreator.create(OrderDetailApis::class.java).fetchGiftRefundableUnit(param)
                .observeForever(CoroutineAbstractObserver(continuation))
        }
    }

    /**
     * If two units share a sku_id, the later one wins. The map is never cleared, so skus from an
     * earlier load remain.
     */
    fun buildUnitInfoMap() {
        unitInfoList.forEach {
            unitInfoMap[it.sku_id] = it
        }
    }

    /**
     * Suspends in the same way as fetchRefundableUnits, until the observer resumes it with the
     * reasons result.
     */
    private suspend fun fetchRefundReasons(lifecycle: LifecycleOwner): NetworkStatus<RefundTicketBean> {
        return suspendCoroutine { continuation ->
            HttpServiceCreator.create(OrderDetailApis::class.java).fetchRefundReason()
                .observeForever(CoroutineAbstractObserver(continuation))
        }
    }

    /**
     * Both requests start at once, and the results are checked only after both finish. Onward
     * handling depends on the units result. If units and reasons both succeed with a non-null
     * result, the state is filled. If units succeed but reasons fail or the result is null, onFail
     * gets errorFailed with an empty message. If units fail, their resource is forwarded and the
     * reasons outcome is ignored.
     */
    fun fetchData(lifecycle: LifecycleOwner) {
        viewModelScope.launch {
            _onLoading.value = NetworkStatus.Loading
            val async1 = async {
                fetchRefundableUnits(lifecycle, GiftCardUnitParam(ticketGuid))
            }
            val async2 = async {
                fetchRefundReasons(lifecycle)
            }
            val result = async1.await()
            val refundReasonResult = async2.await()
            if (result is NetworkStatus.Success) {
                val unitInfo = result.data.result
                if (refundReasonResult is NetworkStatus.Success && unitInfo != null) {
                    currency = unitInfo.currency

                    // When units_info is null, the earlier list is kept.
                    unitInfo.units_info?.let {
                        unitInfoList = it
                    }
                    unitInfo.units_info?.forEach {
                        selectedCount[it.sku_id] = 0
                    }
                    refundReason = refundReasonResult.data.result.reason_messages_multi_level
                    // The map is built before the button states, because initBtnStates iterates
                    // the map's keys.
                    buildUnitInfoMap()
                    initBtnStates()
                    // Emitted last, so observers read currency, units, reasons and button states
                    // already filled.
                    _onSuccess.value = Joined(unitInfo, refundReasonResult.data)
                } else {
                    _onFail.value = Resource.errorFailed("")
                }
            } else if (result is NetworkStatus.NotLogin) {
                _onFail.value = result.resource
            } else if (result is NetworkStatus.OtherError) {
                _onFail.value = result.resource
            } else if (result is NetworkStatus.OnFail) {
                _onFail.value = result.resource
            }

        }
    }

    /**
     * reasonCode stays -1 when no reason has been chosen.
     */
    fun getSubmitRefundParam(): GiftCardSubmitRefundParam {
        return GiftCardSubmitRefundParam(
            reasonCode,
            otherDescText,
            getSelectedUnitNos(),
            ticketGuid
        )
    }

    /**
     * Returns the number of unit numbers for the sku, or 0 when the sku is unknown.
     */
    fun getSkuCount(skuId: String): Int {
        val unit = unitInfoList.firstOrNull {
            it.sku_id == skuId
        }
        return unit?.unit_no?.size ?: 0
    }

    /**
     * 有其他备注的，需要输出备注
     */
    fun inputForNext(): Boolean {
        // Only the "text" input type requires a non-blank note. Every other type passes.
        return if (TextUtils.equals(inputType, "text")) {
            otherDescText != null && otherDescText!!.isNotBlank()
        } else {
            true
        }
    }

    fun isSelectedAll(): Boolean {
        // Returns true when selectedCount is empty, even though nothing is selected.
        selectedCount.forEach { (skuId, count) ->
            val unitInfo = unitInfoList.first { it.sku_id == skuId }
            // For example, a sku with 3 units and count 2 returns false.
            if (unitInfo.unit_no.size != count) {
                return false
            }
        }
        return true
    }

    /**
     * Resets both the button states and the counts. priceLiveData is left alone here.
     */
    fun setBtnStatesDeselectAll() {
        addAndSubBtnStates.btnStateMap.forEach { (_, states) ->
            states.addBtnEnable = true
            states.subBtnEnable = false
            states.count = 0
        }
        // Every sku keeps its entry with a count of zero, so isSelectedAll sees nothing selected.
        for (skuId in selectedCount.keys) {
            selectedCount[skuId] = 0
        }
    }

    /**
     * Walks the keys of btnStateMap and sets each sku to its full unit count, with add off and
     * subtract on.
     */
    fun setBtnStatesSelectedAll() {
        addAndSubBtnStates.btnStateMap.forEach { (skuId, states) ->
            states.addBtnEnable = false
            states.subBtnEnable = true
            states.count = getSkuCount(skuId)
            val unitInfo = unitInfoList.first { it.sku_id == skuId }
            selectedCount[skuId] = unitInfo.unit_no.size
        }
    }

    /**
     * Changes only the button state, not selectedCount, and an unknown sku is ignored. With 3
     * units, num 0 gives subtract off and add on, and num 3 gives subtract on and add off.
     */
    fun updateAddAndSubBtnStates(skuId: String, num: Int) {
        val states = addAndSubBtnStates.btnStateMap[skuId]
        states?.apply {
            this.count = num
            this.subBtnEnable = num > 0
            this.addBtnEnable = num < getSkuCount(skuId)
        }
    }

}
