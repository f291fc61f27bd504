package com.ralvonex.modules.hotel.api.implementation.ui.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.recyclerview.widget.RecyclerView
import com.dravoro.base_platform.log.LogUtil
import com.dravoro.base_platform.module.ServiceManager
import com.dravoro.base_platform.util.JsonUtil
import com.dravoro.eventtrack.ga.GaEventTracker
import com.dravoro.hotel_external.bean.HotelDetailVariant
import com.dravoro.hotel_external.bean.HotelRoomFilter
import com.dravoro.hotel_external.bean.ReviewFilterItem
import com.ralvonex.modules.hotel.api.external.model.HotelBookingModel
import com.ralvonex.modules.hotel.api.external.model.HotelDetailExternalApi
import com.ralvonex.modules.hotel.api.external.model.HotelEstimateModel
import com.ralvonex.flutter.bridge.page.navigation.router.api.PageRouter

class HotelDetailPageFragment {
    private class ViewModelFactoryProvider(private val fragment: Fragment) : () -> ViewModelProvider.Factory {
        override fun invoke(): ViewModelProvider.Factory {
            // The factory is resolved from the host activity when invoked, so the view model is
            // shared at activity scope; requireActivity throws if the fragment is detached.
            return fragment.requireActivity().defaultViewModelProviderFactory
        }
    }

    private class ActivityViewModelStoreProvider(private val fragment: Fragment) : () -> ViewModelStore {
        override fun invoke(): ViewModelStore {
            // Resolved lazily from the activity's store, which only works once the fragment is
            // attached.
            return fragment.requireActivity().viewModelStore
        }
    }

    private class ScrollIdleListener(private val callback: () -> Unit) : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                callback()
                // The listener detaches itself after the first idle state, so the callback runs at
                // most once per registration.
                recyclerView.removeOnScrollListener(this)
            }
        }
    }

    class HotelDetailPageFragmentViewModel {
        object HotelModelProvider : () -> HotelDetailExternalApi? {
            override fun invoke(): HotelDetailExternalApi? {
                // Each provider looks the service up by name on every call and may return null,
                // which the callers treat as an absent result.
                return ServiceManager.get().getService(HotelDetailExternalApi::class.java, "dravoro_hotel_model")
            }
        }

        object HotelEstimateModelProvider : () -> HotelEstimateModel? {
            override fun invoke(): HotelEstimateModel? {
                return ServiceManager.get().getService(HotelEstimateModel::class.java, "dravoro_hotel_estimate_model")
            }
        }

        object HotelBookingModelProvider : () -> HotelBookingModel? {
            override fun invoke(): HotelBookingModel? {
                return ServiceManager.get().getService(HotelBookingModel::class.java, "dravoro_hotel_booking_model")
            }
        }

        fun loadHotelInfo(hotelId: Long, filter: HotelRoomFilter) {
            launchAsync {
                basicInfoLiveData.value = LoadState.Loading
                LogUtil.d("HotelDetailPageFragmentViewModel", "loading basic info: hotel id = $hotelId, filter = $filter")
                val result = await {
                    getApiModel()?.queryHotelDetailInfo(HotelDetailExternalApi.HotelDetailInfoRequest(hotelId, filter))
                }
                // Captured before the when so that the early return after Finished can rely on it;
                // a null result matches no branch and leaves succeed false.
                val succeed = result is HotelDetailExternalApi.HotelDetailInfoResult.Success
                when (result) {
                    is HotelDetailExternalApi.HotelDetailInfoResult.Success -> {
                        basicInfoLiveData.value = LoadState.Success(result.hotelDetailInfo)
                        LogUtil.d("HotelDetailPageFragmentViewModel", "loading basic info succeed: data = ${result.hotelDetailInfo}")
                    }
                    is HotelDetailExternalApi.HotelDetailInfoResult.Failure -> {
                        basicInfoLiveData.value = LoadState.Error(result.tips ?: "")
                        LogUtil.d("HotelDetailPageFragmentViewModel", "loading basic info failed: error msg = ${result.tips}")
                    }
                }
                // Finished is posted after both Success and Error, so observers get the terminal
                // state on either path; they must not treat Finished as success.
                basicInfoLiveData.value = LoadState.Finished
                // Room and similar-hotel loads are skipped unless the basic info succeeded. A null
                // result (no api model registered) counts as failure too.
                if (!succeed) {
                    return@launchAsync
                }
                // Rooms and similar hotels are only loaded once the basic info is available
                loadRoomInfo(hotelId, filter)
                loadSimilarHotels(hotelId, filter)
            }
        }

        fun loadRoomInfo(hotelId: Long, filter: HotelRoomFilter) {
            launchAsync {
                LogUtil.d("HotelDetailPageFragmentViewModel", "loading room info: hotel id = $hotelId, filter = $filter")
                roomInfoLiveData.value = LoadState.Loading
                val result = await {
                    getApiModel()?.queryHotelRoomInfoList(HotelDetailExternalApi.RoomInfoRequest(hotelId, filter))
                }
                when (result) {
                    is HotelDetailExternalApi.RoomInfoResult.Success -> {
                        val hotelRoomPrices = result.hotelRoomPrices
                        // Missing price data is replaced by empty lists, so the part never holds
                        // nulls; the active filter travels with it.
                        val part = HotelDetailVariant.HotelRoomOptionPart(
                            filter,
                            hotelRoomPrices?.filterLabels ?: emptyList(),
                            hotelRoomPrices?.allRoomPrice ?: emptyList(),
                            hotelRoomPrices?.specialOfferRoomPrice ?: emptyList()
                        )
                        // The room part is published before the price hook and tracking run, so
                        // observers see the content even if a later step throws.
                        roomInfoLiveData.value = LoadState.Content(part)
                        onRoomPricesLoaded(result.hotelRoomPrices?.allRoomPrice ?: emptyList(), hotelId)
                        // An absent search event is reported as an empty string, both as the event
                        // label and as search_id.
                        val searchId = result.hotelRoomPrices?.searchEvent ?: ""
                        GaEventTracker.pushEvent(
                            "Hotel Detail Page",
                            "Search Success",
                            searchId,
                            mapOf("search_id" to searchId, "hotel_id" to hotelId.toString())
                        )
                        LogUtil.d("HotelDetailPageFragmentViewModel", "loading room info succeed: data = $part")
                    }
                    is HotelDetailExternalApi.RoomInfoResult.Failure -> {
                        roomInfoLiveData.value = LoadState.Error(result.tips ?: "")
                        LogUtil.w("HotelDetailPageFragmentViewModel", "loading room info failed: error msg = ${result.tips}")
                    }
                }
                roomInfoLiveData.value = LoadState.Finished
            }
        }

        inner class QuerySimilarListAction(
            private val hotelId: Long,
            private val roomFilter: HotelRoomFilter
        ) : () -> HotelDetailExternalApi.SimilarHotelsResult? {
            override fun invoke(): HotelDetailExternalApi.SimilarHotelsResult? {
                // Runs on whatever thread invokes it; the api model is resolved at call time, not
                // at construction.
                return getApiModel()?.queryHotelSimilarList(HotelDetailExternalApi.SimilarHotelsRequest(hotelId, roomFilter))
            }
        }

        /**
         * Looked up again on each request rather than cached.
         */
        private fun getApiModel(): HotelDetailExternalApi? = HotelModelProvider()
    }

    private inner class ReviewFilterClickHandler(private val recyclerView: RecyclerView) : (ReviewFilterItem) -> Unit {
        override fun invoke(tag: ReviewFilterItem) {
            PageRouter.jumpToPage(
                recyclerView.context,
                "dravoro-flutter://hotels/review_list",
                mutableMapOf(
                    Pair("hotelId", hotelInfo?.hotelId?.toString() ?: ""),
                    Pair("review_filter", JsonUtil.toJson(mapOf(Pair("review_tag_list", listOf(tag)))))
                )
            ) {
                // The review list asks to scroll to the room section when it closes
                if (it.toString() == "from_hotel_review_list") {
                    getActivityViewModel().requestScrollToRoomSection()
                }
            }
            // Both events are pushed right after the jump is requested, without waiting for the
            // review list to close.
            GaEventTracker.pushEvent(
                "Hotel Detail Page (ID ${hotelInfo?.hotelId?.toString() ?: ""})",
                "Hotel Detail Filter Click",
                tag.nameEn
            )
            GaEventTracker.pushEvent(
                "Hotel Detail Page (ID ${hotelInfo?.hotelId?.toString() ?: ""})",
                "Hotel Detail Entrance Click",
                "Hotel Review Filter"
            )
        }
    }
}
