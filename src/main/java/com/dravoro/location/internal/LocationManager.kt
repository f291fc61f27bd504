/*
 * Fans one location request out to a native and a Google-backed service, wrapping the caller's
 * callback once per service. All wrappers for one request share a LocationTag whose map links each
 * service to its wrapper. When one wrapper reports success, the other services' wrappers are
 * unregistered. Wrappers of continuous requests are remembered per caller callback so
 * removeLocationUpdate can reach them. Wrappers are also filed under the request's LifecycleOwner,
 * so ON_DESTROY removes them; lifecycle bookkeeping runs on the main thread and request setup on
 * Dispatchers.Default.
 */
package com.dravoro.location.internal

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.dravoro.base_platform.appContext
import com.dravoro.base_platform.log.LogUtil
import com.dravoro.location.external.KLocationService
import com.dravoro.location.external.LocationChangeCallBack
import com.dravoro.location.external.LocationRequestParams
import com.dravoro.location.external.bean.LocationResultInfo
import com.dravoro.location.internal.cache.LocationCache
import com.dravoro.location.internal.lifecycle.ILifecycleManager
import com.dravoro.location.internal.third.GoogleLocationImpl
import com.dravoro.location.internal.third.NativeLocationImpl
import com.sankuai.waimai.router.annotation.RouterService
import java.util.concurrent.ConcurrentHashMap
import kotlin.math.pow
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@RouterService(
    key = ["KLocationService"],
    interfaces = [KLocationService::class],
    singleton = true
)
class LocationManager : KLocationService, LifecycleEventObserver,
    ILifecycleManager {

    /**
     * 多定位实现列表
     */
    private val locationServices by lazy {
        // List position decides the power-of-two value each service's wrapper gets in
        // buildCallback, so reordering changes those values.
        listOf<KLocationService>(
            NativeLocationImpl(appContext),
            GoogleLocationImpl(appContext)
        )
    }

    /**
     * 生命周期回调map
     */
    private val lifecycleCallBackMap by lazy {
        // Holds wrappers rather than caller callbacks, because requestLocation registers each
        // wrapper here.
        ConcurrentHashMap<LifecycleOwner, MutableList<LocationChangeCallBack>>()
    }

    /**
     * 原始用户回调 -> 包装回调列表
     */
    private val wrapperCallBackMap by lazy {
        // Filled only for requests that are not once-only, and its entries are pruned when their
        // owner is destroyed.
        ConcurrentHashMap<LocationChangeCallBack, MutableList<LocationChangeCallBack>>()
    }

    /**
     * 生成[CallBackWrapper]
     * @param locationRequestParams
     * @param index 定位实现类顺序
     * @param locationTag [LocationTag]标记位处理类
     * @param service menber = [KLocationService]
     * @param locationChangeCallBack 原始用户回调接口
     */
    private fun buildCallback(
        locationRequestParams: LocationRequestParams,
        index: Int,
        locationTag: LocationTag,
        service: KLocationService,
        locationChangeCallBack: LocationChangeCallBack,
    ): LocationChangeCallBack {
        // Shadows the parameter with 2 raised to the list position: the first service gets 1 and
        // the second 2, passed to CallBackWrapper along with the shared LocationTag.
        val index = 2.0.pow(index.toDouble()).toInt()
        val wrapper = object : CallBackWrapper(locationRequestParams, index, locationTag, service, locationChangeCallBack) {
            override fun onSuccessHoldEvent(locationService: KLocationService, callBack: LocationChangeCallBack) {
                //定位成功，移除其他的LocationService及其回调
                locationTag.serviceToCallBackMap.toMap().forEach {
                    val key = it.key
                    val value = it.value
                    if (locationService != key) {
                        key.removeLocationUpdate(value)
                    }
                }
            }
        }
        return wrapper
    }

    override fun addLocationListener(
        lifecycleOwner: LifecycleOwner?,
        locationChangeCallBack: LocationChangeCallBack,
    ) {
        // Uses a fresh MainScope per call and runs on the main thread, where Lifecycle.addObserver
        // must be called; with a null owner nothing is recorded.
        MainScope().launch {
            withContext(Dispatchers.Main) {
                lifecycleOwner?.apply {
                    LogUtil.i("KLocationService", "addLocationListener -> add lifecycle owner:$this")
                    this.lifecycle.addObserver(this@LocationManager)
                    // getOrElse does not insert, so the list is written back afterwards; a
                    // repeated owner keeps one list that keeps growing.
                    val list = lifecycleCallBackMap.getOrElse(this) { mutableListOf() }
                    list.add(locationChangeCallBack)
                    lifecycleCallBackMap[this] = list
                }
            }
        }
    }

    override fun getLocationFromCache(): LocationResultInfo? {
        return LocationCache.getInstance().cachedLocationResultInfo
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        LogUtil.i("KLocationService", "event=${event.name}")
        when (event) {
            // Only destruction triggers cleanup, and the LifecycleOwner overload of
            // removeLocationUpdate drops everything filed under this owner.
            Lifecycle.Event.ON_DESTROY -> {
                LogUtil.i(
                    "KLocationService",
                    "onStateChanged -> lifecycleOwner destroyed，移除lifecycleOwner相关的定位回调"
                )
                removeLocationUpdate(source)
            }

            else -> {}
        }
    }

    override fun removeLocationUpdate(locationChangeCallBack: LocationChangeCallBack) {
        // The callback and the wrappers of its continuous requests are removed from every
        // service, even ones they were never registered with.
        val callBacks = listOf(locationChangeCallBack) + wrapperCallBackMap.remove(locationChangeCallBack).orEmpty()
        callBacks.forEach { callBack -> locationServices.forEach { it.removeLocationUpdate(callBack) } }
        LogUtil.i("KLocationService", "removeLocationUpdate -> LocationManager移除位置监听  locationChangeCallBack:$locationChangeCallBack")
    }

    override fun requestLocation(
        locationRequestParams: LocationRequestParams,
        locationChangeCallBack: LocationChangeCallBack,
    ) {
        MainScope().launch {
            withContext(Dispatchers.Default) {
                LogUtil.i("KLocationService", "requestLocation -> 请求位置监听，param=$locationRequestParams")
                // One tag per request, shared by every wrapper built below.
                val locationTag = LocationTag()
                locationServices.forEachIndexed { index, locationService ->
                    buildCallback(locationRequestParams, index, locationTag, locationService, locationChangeCallBack).let {
                        locationTag.serviceToCallBackMap.put(locationService, it)
                        // Only continuous requests are tracked, so one-shot requests leave nothing behind.
                        if (!locationRequestParams.isOnceOnly) {
                            // getOrPut followed by add is not atomic, so the map is locked here
                            // just as in the pruning code of the owner overload.
                            synchronized(wrapperCallBackMap) {
                                wrapperCallBackMap.getOrPut(locationChangeCallBack) { mutableListOf() }.add(it)
                            }
                        }
                        //添加生命周期监听
                        addLocationListener(locationRequestParams.lifecycleOwner, it)
                    }
                }
                // Requests start only after every wrapper is in the tag's map, so a service that
                // succeeds early can still find and cancel the others.
                locationTag.serviceToCallBackMap.forEach {
                    val locationService = it.key
                    val callback = it.value
                    locationService.requestLocation(locationRequestParams, callback)
                }
            }
        }
    }

    //------------------------------------------------------自动移除相关代码----------------------------------------------------//
    /**
     * 移除生命周期回调
     */
    override fun removeLocationUpdate(lifecycleOwner: LifecycleOwner?) {
        lifecycleOwner?.let { LogUtil.i("KLocationService", "removeLocationUpdate -> remove lifecycle owner:$it") }
        // ConcurrentHashMap 不接受 null 键
        val locationChangeCallBackList = lifecycleOwner?.let { lifecycleCallBackMap.remove(it) }
        // A null owner, an unknown owner or an empty list ends here.
        if (locationChangeCallBackList.isNullOrEmpty()) return
        locationChangeCallBackList.forEach(::removeLocationUpdate)
        // The owner's wrappers are gone from the services, so they are dropped from the caller map too.
        synchronized(wrapperCallBackMap) {
            // For example, if C maps to [W0, W1] and this owner held both, C's list empties and
            // its entry is removed, so a later removeLocationUpdate(C) removes only C itself.
            wrapperCallBackMap.values.forEach { it.removeAll(locationChangeCallBackList) }
            wrapperCallBackMap.values.removeAll { it.isEmpty() }
        }
    }

}
