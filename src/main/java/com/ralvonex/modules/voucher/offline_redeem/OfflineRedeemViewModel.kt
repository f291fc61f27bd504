/*
 * Holds the state behind an offline voucher-redeem page: per-SKU chosen counts, button states, the
 * select-all toggle, the display language and the answered configuration entries. fetchData loads
 * the configuration for voucherToken. The view reports count changes through onUnitChangeClick or
 * onSelectAllChange, which update skuCounts and unitParamMap and then call checkAllSelect to
 * publish whether redeeming is allowed. doRedeem turns skuCounts and redeemConfigMap into one
 * request and posts its network status, while switchLanguage rewrites the per-unit language flags
 * and raises a page refresh through LiveData.
 */
package com.ralvonex.modules.voucher.offline_redeem

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope

import com.dravoro.base_platform.log.LogUtil
import com.dravoro.multilanguage.external.util.LanguageUtils
import com.dravoro.network.http.HttpServiceCreator
import com.ralvonex.R
import com.ralvonex.entity.OfflineRedeemUnitEntity
import com.ralvonex.modules.voucher.new_voucher.implementation.model.RedeemVoucherUnitBean
import com.ralvonex.modules.voucher.offline_redeem.bean.OfflineConfigResult
import com.ralvonex.modules.voucher.offline_redeem.bean.OfflineRedeemUnitParam
import com.ralvonex.modules.voucher.offline_redeem.bean.OfflineSelectParam
import com.ralvonex.modules.voucher.offline_redeem.bean.RedeemConfigActivityResult
import com.ralvonex.modules.voucher.offline_redeem.bean.VoucherSectionTitleLanguageBean
import com.ralvonex.modules.voucher.offline_redeem.epoxy_model.OfflineRedeemItemModel
import com.ralvonex.modules.voucher.offline_redeem.model.OfflineRedeemApi
import com.ralvonex.myApp
import com.ralvonex.net.CoroutineAbstractObserver
import com.ralvonex.net.NetworkStatus
import com.ralvonex.net.postinfoentity.RedeemVouncherUnitEntity
import com.ralvonex.utils.StringUtils

import kotlin.coroutines.suspendCoroutine

import kotlinx.coroutines.launch

/**
 * 核销码上展示核销码的页面ViewModel
 */
class OfflineRedeemViewModel : ViewModel(), OfflineRedeemEvent {

    private val context = myApp.getApplication().applicationContext

    companion object {
    }

    /**
     * Set only by a successful fetchData; checkAllSelect and switchLanguage read its
     * configuration_infos and skip that work while it is null.
     */
    private var offlineConfig: OfflineConfigResult? = null

    //当前票务语言
    var ticketLanguage: String = ""

    //当前商家语言
    var merchantLanguage: String = ""
        get() {
            // A blank merchant language yields the ticket language, e.g. merchant "" and ticket
            // "en" reads as "en".
            return if (field.isBlank()) {
                ticketLanguage
            } else {
                field
            }
        }

    //全选按钮状态
    var selectParam: OfflineSelectParam = OfflineSelectParam()
    /**
     * Keyed by configuration id; checkAllSelect looks up each required id here, and doRedeem sends
     * every entry in insertion order, which LinkedHashMap keeps.
     */
    var redeemConfigMap: MutableMap<String, RedeemConfigActivityResult> = LinkedHashMap()
    //记录每个skuId对应的核销数量
    private val skuCounts = hashMapOf<String, Int>()
    /**
     * The getter fills a blank language with merchantLanguage on first read, so the value stays
     * fixed afterwards unless updateLanguage changes it.
     */
    var currentLanguageBean = VoucherSectionTitleLanguageBean()
        get() {
            if (field.language.isNullOrBlank()) {
                field.language = merchantLanguage
            }
            return field
        }
    /**
     * The initializer runs while both languages are still blank, so the getter's fallback supplies
     * the effective value until updateLanguage sets one.
     */
    var currentLanguage: String = merchantLanguage
        get() {
            return if (field.isBlank()) {
                merchantLanguage
            } else {
                field
            }
        }
        /**
         * Only updateLanguage writes it, keeping it in step with currentLanguageBean.
         */
        private set

    //核销码token
    var voucherToken: String = ""

    //语言切换liveData
    private val _languageChange = MutableLiveData<String>()

    //动态核销码可以核销状态缓存数据
    private val _allSelected = MutableLiveData<Boolean>()

    //动态核销界面刷新
    private val _pageChange = MutableLiveData<Boolean>()

    //数量变化的条目位置
    private val _unitChange = MutableLiveData<Int>()

    //核销码接口
    private val _voucherRedeem = MutableLiveData<NetworkStatus<RedeemVoucherUnitBean>>()

    /**
     * Keyed by sku_id and filled by the redeemList setter; onSelectAllChange and switchLanguage
     * walk it, and onUnitChangeClick updates one entry.
     */
    var unitParamMap = hashMapOf<String, OfflineRedeemUnitParam>()
        private set
    var redeemList: List<OfflineRedeemUnitEntity> = listOf()
        set(value) {
            // Assigning a list resets each listed SKU to a zero count with only the add button
            // enabled and stamps the language flags from currentLanguage, so the languages should
            // be set before the list.
            value.forEach {
                val param = OfflineRedeemUnitParam()
                param.count = 0
                param.subBtnEnable = false
                param.addBtnEnable = true
                param.currentLanguage = currentLanguage
                param.showTicketLanguage = currentLanguage == ticketLanguage
                unitParamMap[it.sku_id] = param
            }
            field = value
        }

    private suspend fun redeemVoucher(
        ob: LifecycleOwner,
        entity: RedeemVouncherUnitEntity
    ): NetworkStatus<RedeemVoucherUnitBean> {
        // Wraps the LiveData callback as a suspend call; the observer is not tied to the given
        // lifecycle owner, so the result arrives even if that owner is destroyed first.
        return suspendCoroutine { continuation ->
            HttpServiceCreator
                .create(OfflineRedeemApi::class.java)
                .redeemVoucher(entity).observeForever(CoroutineAbstractObserver<RedeemVoucherUnitBean>(continuation))
        }
    }

    private suspend fun fetchVoucherConfig(
        ob: LifecycleOwner,
        voucherToken: String,
        language: String,
    ): NetworkStatus<OfflineConfigResult> {
        // Unlike redeemVoucher, the observer is bound to the given owner, so the result is
        // delivered only while that owner is active.
        return suspendCoroutine { continuation ->
            HttpServiceCreator
                .create(OfflineRedeemApi::class.java)
                .fetchVoucherConfig(voucherToken, language).observe(ob, CoroutineAbstractObserver<OfflineConfigResult>(continuation))
        }
    }

    /**
     * 数量变更前对于数量合法性判断
     *
     * @param num 变更后的数量
     */
    override fun beforeUnitCountChange(
        sukId: String,
        num: Int,
        entity: OfflineRedeemUnitEntity
    ): Boolean {
        // Accepts num only within 0..remaining, where remaining is count minus redeemedCount; e.g.
        // count 5 and redeemed 2 allow 0 to 3 and reject 4 or -1.
        return !(num > (entity.count - entity.redeemedCount) || num < 0)
    }

    /**
     * 1.更新语言
     *
     * @param language 更新的语言值
     */
    fun updateLanguage(language: String) {
        // Posts nothing to observers; switchLanguage does that after calling this.
        currentLanguageBean.language = language
        currentLanguage = language
    }

    /**
     * 2.检测商品是否可以全部选中（核销）
     */
    fun checkAllSelect() {
        // Redeeming is allowed when at least one SKU has a count and every required configuration
        // has an entry in redeemConfigMap.
        var isAllSelect = skuCounts.any { it.value != 0 }

        // With no loaded configuration this check is skipped, so the SKU counts alone decide.
        offlineConfig?.result?.configuration_infos?.filter { it.required }?.let { _it->
            _it.forEach {
                if (redeemConfigMap[it.id] == null) {
                    isAllSelect = false
                    return@let
                }
            }
        }
        //当前是否商品都全选
        var currentVouchersSelectAll = true
        // Only SKUs with units left are compared, and each must have its full remainder chosen,
        // e.g. remaining 3 needs a count of 3; a list with nothing left counts as all selected.
        redeemList.filter {
            it.count > it.redeemedCount
        }.forEach {
            if (skuCounts[it.sku_id] != it.count - it.redeemedCount) {
                currentVouchersSelectAll = false
                return@forEach
            }
        }
        // Title and refresh are pushed only when the state flips, so a count change that keeps the
        // same state triggers no page refresh.
        if (selectParam.selectAll != currentVouchersSelectAll) {
            selectParam.selectAll = currentVouchersSelectAll
            selectParam.title = StringUtils.getStringByLanguage(
                context,
                currentLanguage,
                if (selectParam.selectAll) R.string.voucher_offline_redeem_undo_select else R.string.voucher_offline_redeem_select_all
            )
            _pageChange.value = true
        }
        // Posted on every call, even when the value is unchanged.
        _allSelected.value = isAllSelect
    }

    /**
     * 3.执行核销码核销
     */
    fun doRedeem(lifecycle: LifecycleOwner) {
        // viewModelScope runs on the main dispatcher, so the LiveData assignments below happen on
        // the main thread.
        viewModelScope.launch {
            _voucherRedeem.value = NetworkStatus.Loading
            val param = RedeemVouncherUnitEntity()
            param.items = mutableListOf()
            val vouncherrRedeem = RedeemVouncherUnitEntity.VouncherRedeemEntity()
            vouncherrRedeem.voucher_token = voucherToken
            vouncherrRedeem.skus = mutableListOf()
            skuCounts.forEach {
                if (it.value > 0) {
                    val skuRedeem = RedeemVouncherUnitEntity.SkuRedeemEntity()
                    // Seconds since the epoch, taken separately for each SKU while the request is
                    // built.
                    skuRedeem.redeem_time = System.currentTimeMillis() / 1000
                    skuRedeem.count = it.value
                    // Keys are strings; a key that does not parse as a number is sent as 0.
                    skuRedeem.sku_id = it.key.toLongOrNull() ?: 0L
                    vouncherrRedeem.skus.add(skuRedeem)
                }
            }
            // biz_data_list is left unset when nothing was answered, rather than sent as an empty
            // list.
            val map = redeemConfigMap.ifEmpty { null }
            map?.let {
                vouncherrRedeem.biz_data_list = mutableListOf()
                it.forEach { (_, u) ->
                    val submit = RedeemVouncherUnitEntity.SubmitInfo()
                    submit.id = u.id
                    submit.content = u.submit_info
                    submit.title = u.title_order
                    submit.version = u.version
                    vouncherrRedeem.biz_data_list!!.add(submit)
                }
            }
            // One voucher item per request, carrying all chosen SKUs.
            param.items.add(vouncherrRedeem)
            LogUtil.d("OfflineRedeemViewModel", "redeem info = $param")
            // Suspends until the network LiveData delivers, then replaces the Loading state with
            // the result.
            _voucherRedeem.value = redeemVoucher(lifecycle, param)
        }
    }

    /**
     * 2.获取核销配置
     */
    fun fetchData(lifecycle: LifecycleOwner): LiveData<NetworkStatus<OfflineConfigResult?>> = liveData {
        // Any non-success result is emitted as Success(null), so observers detect a failed load by
        // null data, and offlineConfig keeps its earlier value.
        emit(NetworkStatus.Loading)
        // merchantLanguage falls back to ticketLanguage when blank.
        val res = fetchVoucherConfig(lifecycle, voucherToken, merchantLanguage)
        if (res is NetworkStatus.Success) {
            offlineConfig = res.data
            emit(NetworkStatus.Success(res.data))
        } else {
            //error 类型需要处理业务，
            emit(NetworkStatus.Success(null))
        }
    }

    fun getAllSelectedLiveData(): LiveData<Boolean> {
        return _allSelected
    }


    fun getLanguageChangeLiveData(): LiveData<String> {
        return _languageChange
    }

    fun getPageChangeLiveData(): LiveData<Boolean> {
        return _pageChange
    }

    fun getUnitChangeLiveData(): LiveData<Int> {
        return _unitChange
    }

    fun getVoucherRedeemLiveData(): LiveData<NetworkStatus<RedeemVoucherUnitBean>> {
        return _voucherRedeem
    }

    /**
     * Branches on the state before toggling: when all are selected every SKU is cleared, otherwise
     * each gets its full remainder, e.g. count 4 and redeemed 1 set 3 with only subtract enabled;
     * a SKU with nothing left stays out of skuCounts.
     */
    override fun onSelectAllChange() {
        unitParamMap.forEach { e ->
            if (selectParam.selectAll) {
                e.value.count = 0
                e.value.subBtnEnable = false
                e.value.addBtnEnable = true
                skuCounts.remove(e.key)
            } else {
                // Entries whose SKU is absent from redeemList are left untouched.
                val vo = redeemList.firstOrNull { it.sku_id == e.key }
                vo?.let {
                    e.value.count = vo.count - vo.redeemedCount
                    e.value.subBtnEnable = true
                    e.value.addBtnEnable = false
                    if (e.value.count > 0) skuCounts[e.key] = e.value.count else skuCounts.remove(e.key)
                }
            }
        }
        // Toggled after the loop, which must branch on the old value.
        selectParam.selectAll = !selectParam.selectAll
        selectParam.title = StringUtils.getStringByLanguage(
            context,
            currentLanguage,
            if (selectParam.selectAll) R.string.voucher_offline_redeem_undo_select else R.string.voucher_offline_redeem_select_all
        )
        _pageChange.value = true
        // The counts are written to skuCounts as well, so doRedeem and getRedeemText see them, and
        // the redeem state is rechecked against the required configuration.
        checkAllSelect()
    }

    override fun onUnitChangeClick(
        entity: OfflineRedeemUnitEntity,
        num: Int,
        model: OfflineRedeemItemModel
    ) {
        // A count below 1 drops the SKU, so it is neither submitted nor listed in getRedeemText.
        if (num < 1) {
            skuCounts.remove(entity.sku_id)
        } else {
            skuCounts[entity.sku_id] = num
        }
        unitParamMap[entity.sku_id]?.let {
            it.count = num
            // Add stays enabled until num reaches the remainder; e.g. count 5 and redeemed 2
            // disable add at 3.
            it.addBtnEnable = num < (entity.count - entity.redeemedCount)
            it.subBtnEnable = num > 0
            // Posts the SKU's position in redeemList so the view can refresh that row;
            // indexOfFirst gives -1 if it is not listed.
            _unitChange.value = redeemList.indexOfFirst { e -> e.sku_id == entity.sku_id }
        }
        LogUtil.d("OfflineRedeemViewModel", skuCounts.toString())
        checkAllSelect()
    }

    fun showTwoLanguage(): Boolean {
        // merchantLanguage falls back to ticketLanguage, so this is empty only when both are
        // blank.
        if (merchantLanguage.isEmpty()) return false

        //当merchantLanguage，ticketLanguage都是en的时候，不展示
        if (LanguageUtils.isEnLanguage(merchantLanguage) && LanguageUtils.isEnLanguage(
                ticketLanguage
            )
        ) {
            return false
        }

        return merchantLanguage != ticketLanguage
    }

    fun switchLanguage() {
        // Toggles between the two languages; if currentLanguage matches neither, it moves to
        // merchantLanguage.
        updateLanguage(if (currentLanguage == merchantLanguage) ticketLanguage else merchantLanguage)
        _languageChange.value = currentLanguage
        unitParamMap.forEach { entity ->
            entity.value.currentLanguage = currentLanguage
            entity.value.showTicketLanguage = currentLanguage == ticketLanguage
        }
        // Updated before the page refresh below, so the rebuilt page sees the new flags.
        offlineConfig?.result?.configuration_infos?.forEach {
            //当前语言与商家语言不一致时标记动态配置字段
            it.changeLanguage = currentLanguage != merchantLanguage
        }
        _pageChange.value = true
    }

    /**
     * Builds text such as "A x2、B x1", joining entries with "、" and naming each SKU by price_name
     * in the ticket language or price_local_name otherwise; the order follows HashMap iteration.
     */
    fun getRedeemText(): String {
        val builder = StringBuilder()
        skuCounts.forEach {
            if (it.value > 0) {
                if (builder.toString().isNotBlank()) {
                    builder.append("、")
                }
                val entity = redeemList.first { e -> e.sku_id == it.key }
                builder.append(if (currentLanguage == ticketLanguage) entity.price_name else entity.price_local_name)
                    .append(" x").append(it.value)
            }
        }

        return builder.toString()
    }
}
