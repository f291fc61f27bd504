package com.ralvonex.modules.hotel.api.implementation.ui.activity

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.dravoro.base_platform.async.coroutines.CoroutineScopeContext
import com.dravoro.base_platform.log.LogUtil
import com.dravoro.base_platform.router.KRouter as ServiceRouter
import com.dravoro.hotel_external.bean.HotelNearByDetailInfo
import com.ralvonex.modules.hotel.api.external.model.HotelModel

class HotelMapPageActivityViewModel : BaseViewModel() {

    companion object {

        private const val TAG = "HotelMapPageActivityViewModel"

        // Resolves the hotel model service from the router; may yield null if it is not registered
        private object HotelModelProvider : () -> HotelModel? {

            override fun invoke(): HotelModel? {
                return ServiceRouter
                    .get()
                    .getService(
                        HotelModel::class.java,
                        "dravoro_hotel_model"
                    )
            }
        }
    }

    /**
     * Lazy, so the router is queried once, on first load, and a null result is kept for the
     * lifetime of the view model.
     */
    private val hotelModel: HotelModel? by lazy(HotelModelProvider)

    private val _nearByCategoryInfoList: MutableLiveData<List<NearByCategoryInfo>> = MutableLiveData()

    private val _loadingState: MutableLiveData<LoadingState> = MutableLiveData()

    val nearByCategoryInfoList: LiveData<List<NearByCategoryInfo>>
        get() {
            return _nearByCategoryInfoList
        }

    val loadingState: LiveData<LoadingState>
        get() {
            return _loadingState
        }

    // Loads the nearby categories of the hotel and publishes them together with the loading state
    private suspend fun CoroutineScopeContext.loadData(hotelId: String) {

        LogUtil.d(
            TAG,
            "loadNearByInfo -> loading near by info: hotel id = $hotelId"
        )

        // Set synchronously before the query is awaited, so observers can show progress
        // immediately.
        _loadingState.value = LoadingState.Loading

        // Yields null when the service is not registered, and then neither branch below matches,
        // so the loading state stays Loading.
        val nearInfoResult = await {
            hotelModel?.queryHotelNearByClassifyList(HotelModel.NearByQueryParam(hotelId))
        }

        // Any result other than Success or Failure leaves both live data untouched.
        if (nearInfoResult is HotelModel.NearByClassifyResult.Success) {

            val nearByCategoryInfoData = nearInfoResult.nearByClassifyList.map {
                NearByCategoryInfo(
                    it.displayName,
                    it.nearByList.map { item ->
                        NearByInfo(item)
                    }
                )
            }

            // The list is published before the state turns Idle, so observers reacting to Idle
            // already see the new data.
            _nearByCategoryInfoList.value = nearByCategoryInfoData

            _loadingState.value = LoadingState.Idle

            LogUtil.d(
                TAG,
                "loadNearByInfo -> loading near by info succeed: data = ${nearInfoResult.nearByClassifyList}"
            )
        } else if (nearInfoResult is HotelModel.NearByClassifyResult.Failure) {

            LogUtil.w(
                TAG,
                "loadNearByInfo -> loading near by info failed: error msg = ${nearInfoResult.tips}"
            )

            // A failure without tips still moves the state out of Loading, with an empty message.
            _loadingState.value = LoadingState.Failure(nearInfoResult.tips ?: "")
        }
    }
}

internal data class NearByCategoryInfo(

    val category: String,
    val dataList: List<NearByInfo>
)

internal data class NearByInfo(

    val nearByDetailInfo: HotelNearByDetailInfo,
    val locationMarker: Marker? = null
)
