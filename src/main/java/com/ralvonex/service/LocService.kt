/*
 * Gets a one-time device location, stores its latitude and longitude in the DataCacheCenter
 * singleton, and then asks the server for the city id at that position. requestLocation looks up
 * the location service through KRouter and registers a callback. When a location arrives, the
 * callback writes the coordinates and calls queryCityId. The success handler of that query writes
 * mLatLngCityId. DataCacheCenter's mLatitude, mLongitude and mLatLngCityId are the only state
 * shared between the two steps.
 */
package com.ralvonex.service

import android.content.Context
import com.dravoro.base_library.kvdata.cache.TestKvCache
import com.dravoro.base_library.net.netbeans.DravoroBaseBean
import com.dravoro.base_platform.log.LogUtil
import com.dravoro.base_platform.router.KRouter
import com.dravoro.location.external.KLocationService
import com.dravoro.location.external.LocationChangeCallBack
import com.dravoro.location.external.LocationRequestParams
import com.dravoro.location.external.bean.LocationResultInfo
import com.ralvonex.bean.FnbQueryCityBean
import com.ralvonex.data.DataCacheCenter
import com.ralvonex.net.HMApi
import com.ralvonex.net.DravoroHttpUtils
import com.ralvonex.net.DravoroResponse
import com.lidroid.xutils.exception.HttpException
import com.lidroid.xutils.http.RequestParams
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

object LocService {

    const val TAG = "LocService"

    @JvmStatic
    public fun requestLocation(context: Context) {
        try {
            // The coroutine starts on the main scope, but the service lookup and the location
            // request run inside the IO dispatcher block.
            MainScope().launch {
                withContext(Dispatchers.IO) {
                    val locationService = KRouter.get()
                            .getService(KLocationService::class.java, "KLocationService")
                    // The request is built with isOnceOnly(true), so the callback below is written
                    // for a single result and not a stream of updates.
                    locationService.requestLocation(LocationRequestParams.Builder(context)
                            .isOnceOnly(true)
                            .build(), object : LocationChangeCallBack {
                        override fun onLocationChanged(locationInfo: LocationResultInfo) {
                            LogUtil.d(TAG, "获取位置：" + locationInfo)
                            // When the TestKvCache boolean under this key is true, the real fix is
                            // ignored. The fixed city id is still sent to queryCityId afterwards,
                            // so a successful response overwrites it.
                            if (TestKvCache.getInstance(context).getBoolean(TestKvCache.DEBUG_SWITCH_FNB_LOCATION_NEAR_HONGKONG, false)) {
                                // 调试开关打开时使用香港附近的经纬度
                                DataCacheCenter.getInstance().mLatitude = "22.282595"
                                DataCacheCenter.getInstance().mLongitude = "114.157758"
                                DataCacheCenter.getInstance().mLatLngCityId = "2"
                            } else {
                                DataCacheCenter.getInstance().mLatitude = locationInfo.latitude.toString()
                                DataCacheCenter.getInstance().mLongitude = locationInfo.longitude.toString()
                            }
                            // The coordinates are read back from the cache rather than from
                            // locationInfo, so the query uses whichever pair was just stored,
                            // including the debug one.
                            queryCityId(DataCacheCenter.getInstance().mLatitude, DataCacheCenter.getInstance().mLongitude)
                        }

                        // On failure nothing in DataCacheCenter is touched, so the previously
                        // cached coordinates and city id stay in effect.
                        override fun onLocationFailed(errorCode: Int, errorMessage: String) {
                            LogUtil.d(TAG, "无法获取定位 errorCode=" + errorCode + " errorMessage=" + errorMessage)
                        }

                        // Status updates are ignored; only a fix or a failure has an effect.
                        override fun onStatusUpdate(name: String?, status: Int, desc: String?) {
                        }
                    })
                }
            }
        } catch (e: Exception) {
            // This only guards the launch call itself, because the coroutine body runs after
            // launch returns.
            LogUtil.d(TAG, "获取定位异常, exception=$e")
        }
    }

    /**
     * Joins the two strings with a comma into one latlng query parameter. For example, the debug
     * pair becomes latlng=22.282595,114.157758.
     */
    fun queryCityId(lat: String, lng: String) {
        //请求接口更新数据
        val latlng = "$lat,$lng"
        val params = RequestParams()
        params.addQueryStringParameter("latlng", latlng)
        DravoroHttpUtils.get(HMApi.fnbQueryCityId(), params, object : DravoroResponse<FnbQueryCityBean>(FnbQueryCityBean::class.java, null) {
            override fun onSuccess(result: FnbQueryCityBean) {
                // If the response has no result object, the block is skipped and mLatLngCityId
                // keeps its current value.
                result.result?.run {
                    val latLngCityId = city_id
                    LogUtil.e(TAG, latLngCityId)
                    DataCacheCenter.getInstance().mLatLngCityId = latLngCityId
                }
            }

            override fun onFailed(error: HttpException, msg: String) {
                //保持默认选中的city不动
            }

            // Returning false on the other-error and not-logged-in callbacks leaves those errors
            // to DravoroResponse's own handling.
            override fun onOtherError(error: DravoroBaseBean.Error): Boolean {
                return false
            }

            override fun onNologinError(error: DravoroBaseBean.Error): Boolean {
                return false
            }
        })
    }

}
