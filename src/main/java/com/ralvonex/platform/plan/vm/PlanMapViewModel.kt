/*
 * Drives the plan map screen by loading bookings, products and area in order inside one coroutine.
 * Each step publishes its NetworkStatus to its own LiveData, and the run ends by flagging
 * loadSuccess. Each load wraps a Retrofit LiveData in a suspend call, so a step starts only after
 * the previous one has resumed. productsParameter and areaId persist between fetchData calls so
 * that repeated loads are skipped. fetchProductsData reloads products alone and leaves both of
 * those untouched.
 */
package com.ralvonex.platform.plan.vm

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dravoro.account_external.service.IAccountService
import com.dravoro.base_platform.router.KRouter
import com.dravoro.network.http.HttpServiceCreator
import com.ralvonex.modules.order_detail.viewmodel.getData
import com.ralvonex.net.CoroutineAbstractObserver
import com.ralvonex.net.NetworkStatus
import com.ralvonex.platform.plan.bean.AreaResult
import com.ralvonex.platform.plan.bean.BookingResult
import com.ralvonex.platform.plan.bean.ProductsResult
import com.ralvonex.platform.plan.view.ExploreHeadView
import kotlinx.coroutines.launch
import kotlin.coroutines.suspendCoroutine

class PlanMapViewModel : ViewModel() {

    private val _bookingsLiveData = MutableLiveData<NetworkStatus<BookingResult>>()
    val bookingsLiveData: LiveData<NetworkStatus<BookingResult>>
        get() = _bookingsLiveData

    private val _areaLiveData = MutableLiveData<NetworkStatus<AreaResult>>()
    val areaLiveData: LiveData<NetworkStatus<AreaResult>>
        get() = _areaLiveData

    private val _productsLiveData = MutableLiveData<NetworkStatus<ProductsResult>>()
    val productsLiveData: LiveData<NetworkStatus<ProductsResult>>
        get() = _productsLiveData

    /**
     * Only ever set to true, at the end of each fetch coroutine, even when a load failed.
     */
    private val _loadSuccessLiveData = MutableLiveData<Boolean>()
    val loadSuccessLiveData: LiveData<Boolean>
        get() = _loadSuccessLiveData

    /**
     * Holds the area id fetchData last chose to load and stays -1 until then.
     */
    var areaId = -1
    /**
     * Starts empty, so a first fetchData call with an empty products map returns without loading
     * anything.
     */
    private var productsParameter: Map<String, Any> = mapOf()

    private val _exploreHeadStateLiveData = MutableLiveData<ExploreHeadView.ExploreHeadState>()
    val exploreHeadStateLiveData: LiveData<ExploreHeadView.ExploreHeadState>
        get() = _exploreHeadStateLiveData

    /**
     * Bridges the LiveData response into a suspend call; the continuation resumes through an
     * observer not tied to this lifecycle, so it resumes even if the owner is destroyed first.
     */
    suspend fun loadArea(lifecycle: LifecycleOwner, parameter: Map<String, Any>) = suspendCoroutine<NetworkStatus<AreaResult>> { continuation ->
        HttpServiceCreator.create(PlanMapApis::class.java)
            .area(parameter)
            .observeForever(CoroutineAbstractObserver(continuation))
    }

    suspend fun loadBookings(lifecycle: LifecycleOwner) = suspendCoroutine<NetworkStatus<BookingResult>> { continuation ->
        HttpServiceCreator.create(PlanMapApis::class.java)
            .bookings()
            .observeForever(CoroutineAbstractObserver(continuation))
    }

    suspend fun loadProducts(lifecycle: LifecycleOwner, parameter: Map<String, Any>) = suspendCoroutine<NetworkStatus<ProductsResult>> { continuation ->
        HttpServiceCreator.create(PlanMapApis::class.java)
            .products(parameter)
            .observeForever(CoroutineAbstractObserver(continuation))
    }

    fun fetchData(
            firstLoad: Boolean,
            lifecycle: LifecycleOwner,
            productsParameter: Map<String, Any>,
            areaParameter: MutableMap<String, Any>
    ) {
        // Skips the whole load when the new products parameters equal the last ones, so
        // equal maps never refetch.
        if (productsParameter == this.productsParameter) {
            return
        }
        // Stored before any load runs, so a repeated call with equal parameters is skipped even if
        // the earlier load failed.
        this.productsParameter = productsParameter

        // Set synchronously on the calling thread, which must be the main thread because setValue
        // is used.
        _productsLiveData.value = NetworkStatus.Loading

        viewModelScope.launch {
            // first -> load bookings
            if (firstLoad && KRouter.get().getService(IAccountService::class.java, "AccountServiceImpl").isLoggedIn()) {
                // Runs only on the first load for a logged-in account; otherwise bookingsLiveData
                // keeps its previous value.
                _bookingsLiveData.value = loadBookings(lifecycle)
            }

            // second -> load products
            _productsLiveData.value = loadProducts(lifecycle, productsParameter)

            // third -> load area
            if (_productsLiveData.value is NetworkStatus.Success) {
                // Falls back to 0 when the response has no data or location.
                val areaId = productsLiveData.value?.getData()?.result?.currentLocation?.areaId ?: 0
                // Reloads on the first load, for any negative id, or when the area changed. With a
                // stored 5, a response of 5 skips the load and 7 reloads it.
                if (firstLoad || areaId < 0 || areaId != this@PlanMapViewModel.areaId) {
                    this@PlanMapViewModel.areaId = areaId
                    // Writes into the caller's map, so the caller sees area_id afterwards.
                    areaParameter["area_id"] = areaId
                    _areaLiveData.value = loadArea(lifecycle, areaParameter)
                }
            }

            // Reached whether or not products succeeded or area was loaded.
            _loadSuccessLiveData.value = true
        }
    }

    /**
     * Does not read or update productsParameter or areaId, so the skip logic in fetchData ignores
     * calls made here.
     */
    fun fetchProductsData(lifecycle: LifecycleOwner, parameter: Map<String, Any>) {

        _productsLiveData.value = NetworkStatus.Loading

        viewModelScope.launch {
            _productsLiveData.value = loadProducts(lifecycle, parameter)
            _loadSuccessLiveData.value = true
        }
    }

    fun updateExploreHeadState(state: ExploreHeadView.ExploreHeadState) {
        // Uses setValue, so this must be called on the main thread.
        _exploreHeadStateLiveData.value = state
    }
}
