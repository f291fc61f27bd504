/*
 * Loads the voucher details for `voucherToken` and publishes them to the screen through LiveData.
 * When a network is available, the voucher comes from the server; otherwise it comes from a
 * key-value cache. `queryVoucher` drives the flow: `fetchVoucherData` turns the LiveData request
 * into a suspend call, `cacheVoucher` stores the voucher as JSON, and `showWithProcess` parses
 * each component on the IO dispatcher before publishing back on the main context. Later UI actions
 * change the voucher held in `mVoucherResult` in place, then call a callback so the view can
 * redraw. `voucherToken` must be set before querying, because it keys both the request and the
 * cache.
 */
package com.ralvonex.modules.voucher.new_voucher.implementation.viewmodel

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.google.gson.Gson
import com.dravoro.base.business.util.CommonUtil
import com.dravoro.base_library.base.IIndicatorView
import com.dravoro.base_library.base.INetworkErrorView
import com.dravoro.base_library.common.GsonCreator
import com.dravoro.base_library.utils.AppUtil
import com.dravoro.base_platform.log.LogUtil
import com.dravoro.base_platform.router.KRouter
import com.dravoro.network.common.ObserverWithIndicator
import com.dravoro.network.http.Resource
import com.ralvonex.modules.voucher.new_voucher.external.model.IKLookVoucherModel
import com.ralvonex.modules.voucher.new_voucher.external.util.VoucherBiz
import com.ralvonex.modules.voucher.new_voucher.implementation.ComponentManager
import com.ralvonex.modules.voucher.new_voucher.implementation.model.OfflineRedeemParam
import com.ralvonex.modules.voucher.new_voucher.implementation.model.VoucherNavigationParam
import com.ralvonex.modules.voucher.new_voucher.implementation.model.bean.ComponentHandlerParam
import com.ralvonex.modules.voucher.new_voucher.implementation.model.bean.VoucherDetailResult
import com.ralvonex.modules.voucher.new_voucher.implementation.model.bean.componentGlobalId
import com.ralvonex.modules.voucher.new_voucher.implementation.model.bean.component.VoucherQrCodeResult
import com.ralvonex.modules.voucher.new_voucher.implementation.util.VoucherComponentKvCache
import com.ralvonex.myApp

import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class VoucherViewModel : ViewModel() {

    companion object {
        const val TAG = "VoucherViewModel"
    }

    /**
     * Resolved on first use through a `KRouter` service lookup and typed nullable. When it is
     * null, `fetchVoucherData` registers no observer.
     */
    val voucherModel: IKLookVoucherModel? by lazy { createVoucherModel() }

    var navigationList: ArrayList<VoucherNavigationParam> = ArrayList()
    var voucherToken = ""
    var mVoucherResult = MutableLiveData<VoucherDetailResult.Voucher?>()
    var navigationVoucherCodePosition = MutableLiveData<Int?>()
    private val canOfflineRedeemData = MutableLiveData<OfflineRedeemParam>()
    val canOfflineRedeem: LiveData<OfflineRedeemParam>
        get() = canOfflineRedeemData
    private val switchLanguageData = MutableLiveData<String>()
    val switchLanguage: LiveData<String>
        get() = switchLanguageData


    /**
     * One cache entry per token. For example, the token "abc" uses the key "abc_voucher_data".
     */
    private fun getCacheKey() = "$voucherToken" + "_voucher_data"

    private fun createVoucherModel(): IKLookVoucherModel? {
        return KRouter.get().getService(IKLookVoucherModel::class.java, "dravoro_voucher_model")
    }

    /**
     * Runs after the voucher is published. Each component goes to `ComponentManager` together with
     * the current display language, its container's style and the token.
     */
    private fun buildComponents(result: VoucherDetailResult.Voucher) {
        result.containers.forEach { container ->
            container.components.forEach { component ->
                val param = ComponentHandlerParam(component, result.display_language, container.style, voucherToken)
                ComponentManager.afterBuildComponents(param)
            }
        }
    }

    /**
     * Removes the old entry, then writes the new JSON. This runs on the IO dispatcher so
     * serialization and storage stay off the main thread.
     */
    private suspend fun cacheVoucher(voucher: VoucherDetailResult.Voucher) {
        withContext(Dispatchers.IO) {
            VoucherComponentKvCache.getInstance().removeValueForKey(getCacheKey())
            VoucherComponentKvCache.getInstance().putString(getCacheKey(), Gson().toJson(voucher))
            LogUtil.d(TAG, "cache success")
        }
    }

    /**
     * Only logs the error. An exception from `fetchVoucherData` ends the launched block, so
     * nothing is cached or shown for that query.
     */
    private fun createErrorHandler() = CoroutineExceptionHandler { _, exception ->
        LogUtil.d(TAG, "catch network error :${exception}")
    }

    /**
     * Does nothing, and skips the callback, when no voucher is loaded. `containerIndex` must be
     * inside the `containers` range, or indexing throws.
     */
    fun expandContainer(containerIndex: Int, expand: Boolean, afterExpand: () -> Unit) {
        mVoucherResult.value?.apply {
            containers[containerIndex].style.collapsed = expand
            afterExpand.invoke()
        }
    }

    /**
     * Applies to every component of type "voucher_redeem_1" in every container. Its parsed result
     * is cast to `VoucherQrCodeResult`, and that cast throws if parsing stored any other type.
     */
    fun expandMainCollapseUnitCode(afterExpand: () -> Unit) {
        mVoucherResult.value?.let { voucher ->
            voucher.containers.forEach {
                it.components.forEach {
                    if (it.type == "voucher_redeem_1") {
                        val result = it.parseComponentResult as VoucherQrCodeResult
                        result.main_code?.expand = true
                        result.voucher_code_infos?.forEach {
                            it.show_model = false
                        }
                    }
                }
            }
            afterExpand.invoke()
        }
    }

    /**
     * Reads the JSON stored by `cacheVoucher` and parses it back into a voucher. `queryVoucher`
     * calls this on the IO dispatcher.
     */
    fun loadCachedVoucher(): VoucherDetailResult.Voucher? {
        return VoucherBiz.parseJson(VoucherComponentKvCache.getInstance().getString(getCacheKey(), null).orEmpty(), VoucherDetailResult.Voucher::class.java)
    }

    /**
     * Suspends until the observer reports an outcome. Success resumes with `data.result`. Failure,
     * not-logged-in and other errors resume with an exception carrying the error code and message.
     * Each override resumes first and then calls `super`, so the indicator and error views are
     * still handled.
     */
    private suspend fun fetchVoucherData(lifecycleOwner: LifecycleOwner, indicatorView: IIndicatorView, networkErrorView: INetworkErrorView): VoucherDetailResult.Voucher {
        return suspendCoroutine { cont ->
            val voucherObserver = object : ObserverWithIndicator<VoucherDetailResult>(indicatorView, networkErrorView) {
                override fun dealSuccess(data: VoucherDetailResult) {
                    cont.resume(data.result)
                    super.dealSuccess(data)
                }

                override fun dealLoading() {
                    super.dealLoading()
                }

                override fun dealFailed(resource: Resource<VoucherDetailResult?>?): Boolean {
                    cont.resumeWithException(Exception("${resource?.getErrorCode()} : ${resource?.getErrorMessage()}"))
                    return super.dealFailed(resource)
                }

                override fun dealNotLogin(resource: Resource<VoucherDetailResult?>?): Boolean {
                    cont.resumeWithException(Exception("${resource?.getErrorCode()} : ${resource?.getErrorMessage()}"))
                    return super.dealNotLogin(resource)
                }

                override fun dealOtherError(resource: Resource<VoucherDetailResult?>?): Boolean {
                    cont.resumeWithException(Exception("${resource?.getErrorCode()} : ${resource?.getErrorMessage()}"))
                    return super.dealOtherError(resource)
                }
            }
            // The observer is bound to `lifecycleOwner`, so its callbacks follow that owner's
            // lifecycle.
            voucherModel?.getVoucher(voucherToken)?.observe(lifecycleOwner, voucherObserver)
        }
    }

    /**
     * Copies `language` into `display_language`, so each newly shown voucher starts in its own
     * language. Ids come from the shared `componentGlobalId` counter, so showing the voucher again
     * gives its components new ids.
     */
    private fun assignComponentIds(voucherData: VoucherDetailResult.Voucher) {
        voucherData.display_language = voucherData.language
        voucherData.containers.forEach { container ->
            container.components.forEach { component ->
                component.id = componentGlobalId.getAndIncrement()
            }
        }
    }

    /**
     * Returns true when no voucher is loaded or the voucher's required version is blank. Otherwise
     * it compares the integer forms produced by `AppUtil`, and an equal version passes.
     */
    fun isVersionSupport(): Boolean {
        mVoucherResult.value?.let { voucherResponse ->
            LogUtil.d("VoucherFragment", "support app version = ${voucherResponse.support_version_android}")

            if (voucherResponse.support_version_android.isBlank()) {
                return true
            }

            LogUtil.d("VoucherFragment", "app version${AppUtil.getVersionNameInt()}, " +
                    "support version${AppUtil.convertVersionName2Int(voucherResponse.support_version_android)}")
            return AppUtil.getVersionNameInt() >= AppUtil.convertVersionName2Int(voucherResponse.support_version_android)
        }

        return true
    }

    /**
     * Each component's raw data is turned back into JSON and parsed according to its type. A null
     * parse leaves the previous `parseComponentResult` unchanged.
     */
    private suspend fun showWithProcess(voucher: VoucherDetailResult.Voucher) {
        withContext(Dispatchers.IO) {
            voucher.containers.forEach {
                it.components.forEach {
                    val dataString = GsonCreator.create().toJson(it.data)
                    LogUtil.d(TAG, "data string = $dataString")
                    val parsedResult = ComponentManager.parseComponentData(dataString.orEmpty(), it.type)
                    if (parsedResult != null) {
                        it.parseComponentResult = parsedResult
                    }
                }
            }
        }
        LogUtil.d(TAG, "after parse data")
        assignComponentIds(voucher)

        // Redeeming offline is allowed only for an offline voucher with at least one redeemable
        // unit. For example, a redeemable count of 0 gives false.
        canOfflineRedeemData.value = OfflineRedeemParam(
                voucher.isOfflineVoucher && voucher.getRedeemableCount() > 0,
                voucher.getOldOfflineData(),
                voucher.language,
                voucher.merchant_language,
                voucherToken)

        // The offline and language LiveData are set before `mVoucherResult`. `buildComponents`
        // runs last, after the voucher has been published.
        switchLanguageData.value = voucher.display_language
        mVoucherResult.value = voucher

        buildComponents(voucher)
    }

    fun queryVoucher(lifecycleOwner: LifecycleOwner, indicatorView: IIndicatorView, networkErrorView: INetworkErrorView) {
        viewModelScope.launch(createErrorHandler()) {

            // A non-zero result takes the online path. There the voucher is cached before
            // `showWithProcess` parses and changes it.
            if (CommonUtil.isNetworkAvailable(myApp.getApplication()) != 0) {
                val voucherData = fetchVoucherData(lifecycleOwner, indicatorView, networkErrorView)
                cacheVoucher(voucherData)
                showWithProcess(voucherData)
                return@launch
            }

            LogUtil.d(TAG, "no network")
            val voucherData = withContext(Dispatchers.IO) {
                loadCachedVoucher()
            }
            if (voucherData != null) {
                showWithProcess(voucherData)
                return@launch
            }

            // With no network and no cached copy, nothing is published and the indicator is
            // switched to load mode 2.
            indicatorView.setLoadMode(2)
        }
    }

    /**
     * Toggles between English and the voucher's own language. For example, with `language`
     * "ja_JP", a display of "en_US" becomes "ja_JP", and switching again gives "en_US". Only the
     * field and the callback change here; `switchLanguageData` is not updated.
     */
    fun switchLanguage(afterSwitch: (String) -> Unit) {
        mVoucherResult.value?.apply {
            if (VoucherBiz.isEnglish(display_language)) {
                display_language = language;
            } else {
                display_language = "en_US";
            }

            LogUtil.d(TAG, "init language value = $language")
            afterSwitch.invoke(display_language)
        }
    }
}
