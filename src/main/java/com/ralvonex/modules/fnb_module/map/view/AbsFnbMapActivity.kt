/*
 * Drives a map screen of food-and-beverage activity cards: subclasses draw the map through the
 * abstract hooks, while this base class reads the start parameters, gets the device location and
 * asks FnbMapViewModel for labels and cards. initView has to run before initData and initEvent,
 * because the query builders read latLng, radius and apiUrl, which are lateinit and are set only
 * there. Label results arrive through labelList. A non-empty list calls initMapCards, which builds
 * a paged card list from FnbMapCardDataSource and submits each page to the Epoxy controller. Cards
 * for given activity ids come from getMapCards through cardList, and every loading state is routed
 * to loadFinish or one of the failure hooks.
 */
package com.ralvonex.modules.fnb_module.map.view

import android.os.Bundle
import android.text.TextUtils
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.switchMap
import androidx.paging.Config
import androidx.paging.DataSource
import androidx.paging.PageKeyedDataSource
import androidx.paging.PagedList
import androidx.paging.toLiveData
import com.airbnb.epoxy.EpoxyControllerAdapter
import com.airbnb.epoxy.EpoxyRecyclerView
import com.google.gson.Gson
import com.dravoro.base.business.ui.AbsBusinessActivity
import com.dravoro.base_platform.app.BaseViewModel
import com.dravoro.base_platform.async.coroutines.AsyncController
import com.dravoro.base_platform.async.coroutines.async
import com.dravoro.base_platform.log.LogUtil
import com.dravoro.base_platform.router.KRouter
import com.dravoro.eventtrack.ga.constant.ScreenConstant
import com.dravoro.location.external.KLocationService
import com.dravoro.location.external.LocationChangeCallBack
import com.dravoro.location.external.LocationRequestParams
import com.dravoro.location.external.bean.LocationResultInfo
import com.dravoro.router.util.getPageStartParams
import com.dravoro.router.util.stringValueOfKey
import com.ralvonex.modules.activity_detail_router.ActivityDetailRouter
import com.ralvonex.modules.fnb_module.external.model.FnbLoadingState
import com.ralvonex.modules.fnb_module.external.model.FnbLoadingStateInfo
import com.ralvonex.modules.fnb_module.external.model.IKLookFnbMapModel
import com.ralvonex.modules.fnb_module.external.model.IKLookFnbMapModel.QueryFnbMapCardListResult
import com.ralvonex.modules.fnb_module.external.model.IKLookFnbMapModel.QueryFnbMapCardParam
import com.ralvonex.modules.fnb_module.external.model.IKLookFnbMapModel.QueryFnbMapLabelListResult
import com.ralvonex.modules.fnb_module.external.model.IKLookFnbMapModel.QueryFnbMapLabelParam
import com.ralvonex.modules.fnb_module.external.param.FnbMapPageStartParams
import com.ralvonex.modules.fnb_module.map.bean.LocalityList
import com.ralvonex.modules.fnb_module.map.epoxy_controller.FnbMapController
import com.ralvonex.modules.fnb_module.vertical.model.bean.FnbActivityCardListBean
import com.ralvonex.modules.fnb_module.vertical.model.bean.FnbActivityCardListParamsBean
import com.ralvonex.modules.fnb_module.vertical.util.FnbLatLngUtils
import com.ralvonex.modules.fnb_module.vertical.view.adapter.FnbMapActivityAdapter
import com.ralvonex.modules.fnb_module.vertical.view.widget.epoxy_model.FnbMapActivityCardModel
import com.ralvonex.net.HMApi
import java.io.IOException

abstract class AbsFnbMapActivity : AbsBusinessActivity() {
    /**
     * Replaced in initView by the start parameter's city id. getGaScreenName and every query
     * builder read it.
     */
    var cityId = "null"
    /**
     * lateinit and set only in initView, falling back to a zero coordinate string when no start
     * parameter exists. Reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var latLng : String
    /**
     * Set in initView: "5000" whenever parsePageStartParams returns a value, since it hard-codes
     * that radius, and "2000" when it returns null.
     */
    lateinit var radius : String
    var people: String? = null
    var reservationDate: String? = null
    var themes: String? = null
    var categoryId: String? = null
    var themeId:String? = null
    var locationId: String? = null
    var locationMetro: String? = null
    var locationPlace: String? = null
    var categoryIds: String? = null
    lateinit var apiUrl: String
    /**
     * Ensures selectedFirst fires at most once per activity instance, after the controller first
     * builds more than one item.
     */
    var hasSelectedFirst = false
    /**
     * Cleared after the first non-empty label list arrives.
     */
    var initialLoad = true
    /**
     * Stays -1.0, together with longitude, when initView finds no cached location.
     */
    var latitude = -1.0
    var longitude = -1.0

    val controller by lazy { createController() }

    /**
     * Null when the intent has no parseable "query_params" JSON; initView then uses its defaults
     * for every field.
     */
    private val pageStartParams by lazy { parsePageStartParams(this) }

    private val viewModel by lazy { createViewModel(FnbMapViewModel::class.java) }

    abstract fun loadLabelsFailed()

    abstract fun loadMarkerCardsFailed()

    abstract fun showSelectedCardList(activityCards: List<FnbActivityCardListBean.Result.ActivityCard>)

    abstract fun showLabelData(it: List<LocalityList>)

    abstract fun showNoLabelData()

    abstract fun selectedFirst()

    abstract fun dealLocationInfo(locationInfo: LocationResultInfo)

    abstract fun loadFinish(ifLoadStart: Boolean)

    abstract fun locateSelf()


    /**
     * Resolves the card shown at an adapter position. It returns null when the adapter is not an
     * EpoxyControllerAdapter, when the position is at or past itemCount, or when the model there
     * is not a card model. In a list built by showSelectedActivities, position 0 is the divider,
     * so it yields null and card i sits at position i + 1.
     */
    fun getActivityCard(cardRv: EpoxyRecyclerView, position: Int): FnbActivityCardListBean.Result.ActivityCard? {
        return cardRv.adapter?.let {
            val activityCard = when (it) {
                is EpoxyControllerAdapter -> {
                    if (position < it.itemCount) {
                        (it.getModelAtPosition(position) as? FnbMapActivityCardModel)?.data
                    } else {
                        null
                    }
                }
                else -> null
            }
            return activityCard
        }
    }

    /**
     * When cityId is non-empty, its value replaces the "{city}" placeholder in the screen name;
     * otherwise the template is returned unchanged.
     */
    override fun getGaScreenName(): String {
        return if (!TextUtils.isEmpty(cityId)) {
            ScreenConstant.F_N_B_MAP_SCREEN_NAME.replace("{city}", cityId)
        } else {
            ScreenConstant.F_N_B_MAP_SCREEN_NAME
        }
    }

    /**
     * Requests cards for specific activity ids, joined into one string, e.g. [12, 34] becomes
     * "12,34". The result is delivered asynchronously through viewModel.cardList, and the view
     * model cancels any card request still pending.
     */
    @Throws(IOException::class)
    fun getMapCards(activityIds: IntArray) {
        // Re-read on each call so the query uses the latest location stored in FnbLatLngUtils.
        val userLatLng = FnbLatLngUtils.getUserLatLng(this@AbsFnbMapActivity, cityId)
        val queryParam = QueryFnbMapCardParam(
            latLng = latLng,
            radius = radius,
            cityId = cityId,
            userLatLng = userLatLng,
            themes = themes,
            categoryId = categoryId,
            categoryIds = categoryIds,
            themeId = themeId,
            people = people,
            reservationDate = reservationDate,
            locationArea = locationId,
            locationMetro = locationMetro,
            locationPlace = locationPlace,
            activityIds = activityIds.joinToString(",")
        )
        viewModel.getMapCardList(queryParam)
    }

    /**
     * Sends the same filters as the card queries but without activity ids. The result reaches
     * labelList, and its INITIAL_* states drive loadFinish and loadLabelsFailed.
     */
    fun getMapLabels() {
        viewModel.getMapLabel(
            QueryFnbMapLabelParam(
                cityId = cityId,
                latLng = latLng,
                radius = radius,
                userLatLng = FnbLatLngUtils.getUserLatLng(this@AbsFnbMapActivity, cityId),
                people = people,
                reservationDate = reservationDate,
                themes = themes,
                categoryId = categoryId,
                themeId = themeId,
                locationArea = locationId,
                locationMetro = locationMetro,
                locationPlace = locationPlace,
                categoryIds = categoryIds
            )
        )
    }

    override fun initData() {
        super.initData()
        requestLocation()
    }

    override fun initEvent() {
        super.initEvent()
        // Runs after every model build, but the hasSelectedFirst flag limits selectedFirst to the
        // first build that holds more than one item.
        controller.addModelBuildListener {
            if (!hasSelectedFirst && controller.adapter.itemCount > 1) {
                hasSelectedFirst = true
                selectedFirst()
            }
        }
        controller.mapCardCallback = object: FnbMapActivityAdapter.FnbMapActivityCardClickListener {
            override fun onMapCardClick(activityId: Int?) {
                // A null activity id is routed as "0".
                ActivityDetailRouter.start(this@AbsFnbMapActivity, activityId?.toString() ?: "0")
            }
        }



        // Each non-empty emission builds a fresh paged source in initMapCards and registers new
        // observers on it; an empty list only shows the no-label state.
        viewModel.labelList.observe(this, Observer { list ->
            if (list.isNotEmpty()) {
                showLabelData(list)
                initMapCards()
                initialLoad = false
            } else {
                showNoLabelData()
            }
        })


        viewModel.cardList.observe(this, Observer { list->
            showSelectedCardList(list)
        })

        // Initial states come from getMapLabel, and the LOADING and LOAD_* states from
        // getMapCardList. LOAD_NOMORE is posted on card success, so it simply hides the loading
        // indicator.
        viewModel.loadingState.observe(this, Observer {
            when(it.state) {
                FnbLoadingState.INITIAL_LOAD_SUCCESS -> {
                    loadFinish(false)
                }
                // Both a network error and a server error on labels hide the loader before
                // reporting the failure.
                FnbLoadingState.INITIAL_LOAD_NET_ERROR, FnbLoadingState.INITIAL_LOAD_FAILED-> {
                    loadFinish(false)
                    loadLabelsFailed()
                }
                FnbLoadingState.INITIAL_LOADING, FnbLoadingState.LOADING -> {
                    loadFinish(true)
                }
                // Card failures leave the loading indicator as it is and only call the failure
                // hook.
                FnbLoadingState.LOAD_FAILED, FnbLoadingState.LOAD_NET_ERROR ->{
                    loadMarkerCardsFailed()
                }
                FnbLoadingState.LOAD_NOMORE -> loadFinish(false)
            }
        })
    }

    /**
     * 用来加载当前地图范围内卡片信息列表(分页)
     */
    fun initMapCards() {
        // Each call builds a new query without page or activity ids; the data source adds the page
        // number for later pages.
        val userLatLng = FnbLatLngUtils.getUserLatLng( this@AbsFnbMapActivity, cityId)

        val queryParam = QueryFnbMapCardParam(
            latLng = latLng,
            radius = radius,
            cityId = cityId,
            userLatLng = userLatLng,
            themes = themes,
            categoryId = categoryId,
            categoryIds = categoryIds,
            themeId = themeId,
            people = people,
            reservationDate = reservationDate,
            locationArea = locationId,
            locationMetro = locationMetro,
            locationPlace = locationPlace
        )

        // Returns a new PagedList stream plus the loading state of whichever data source is
        // current.
        val resultPage = viewModel.initMapCards(queryParam)

        // Every new PagedList replaces the list held by the controller, which triggers a model
        // build and the selectedFirst check.
        resultPage.pagedList.observe(this, Observer {list->
            controller.submitList(list)
        })

        // Here LOADING, which loadAfter posts, matches no branch, so paging beyond the first page
        // shows no indicator; only failures are reported.
        resultPage.loadingState.observe(this, Observer {
            when(it) {

                FnbLoadingState.INITIAL_LOADING-> {
                    loadFinish(true)
                }
                FnbLoadingState.INITIAL_LOAD_SUCCESS-> {
                    loadFinish(false)
                }
                FnbLoadingState.INITIAL_LOAD_FAILED, FnbLoadingState.LOAD_FAILED -> {
                    loadMarkerCardsFailed()
                }
                else -> {}
            }
        })
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        // Every field falls back independently when pageStartParams is null.
        apiUrl = this.pageStartParams?.apiUrl ?: HMApi.fnbMap()
        cityId = this.pageStartParams?.cityId ?: ""
        latLng = this.pageStartParams?.latLng ?: "0.00,0.00"
        radius = this.pageStartParams?.radius ?: "2000"
        people = this.pageStartParams?.people
        reservationDate = this.pageStartParams?.reservationDate
        themes = this.pageStartParams?.themes
        categoryId = this.pageStartParams?.categoryId
        themeId = this.pageStartParams?.themeId
        locationId = this.pageStartParams?.locationId
        locationMetro = this.pageStartParams?.locationMetro
        locationPlace = this.pageStartParams?.locationPlace
        categoryIds = this.pageStartParams?.categoryIds

        // Seeds the shared FnbLatLngUtils.currentLatLng from the cached fix before requestLocation
        // delivers a fresh one.
        val location = KRouter.get().getService(KLocationService::class.java, "KLocationService").getLocationFromCache()
        if (location != null ) {
            FnbLatLngUtils.currentLatLng = "${location.latitude},${location.longitude}"
            latitude = location.latitude
            longitude = location.longitude
        } else {
            latitude = -1.0
            longitude = -1.0
        }
    }

    /**
     * 请求定位
     */
    fun requestLocation() {
        // The request is bound to this activity's lifecycle. Each fix updates the shared
        // coordinate string before dealLocationInfo runs, and failures and status updates are
        // ignored.
        KRouter.get().getService(KLocationService::class.java, "KLocationService")
            .requestLocation(
                LocationRequestParams.Builder(this@AbsFnbMapActivity).bindLifecycleOwner(this@AbsFnbMapActivity).build(), object : LocationChangeCallBack {
                    override fun onLocationChanged(locationInfo: LocationResultInfo) {
                        FnbLatLngUtils.currentLatLng = "${locationInfo.latitude},${locationInfo.longitude}"
                        dealLocationInfo(locationInfo)
                    }

                    override fun onLocationFailed(errorCode: Int, errorMessage: String) {

                    }

                    override fun onStatusUpdate(name: String?, status: Int, desc: String?) {

                    }
                })
    }

    /**
     * A null list leaves the RecyclerView unchanged. Otherwise a divider with a fixed id comes
     * first, and cards get their list index as id, so card i lands at adapter position i + 1.
     */
    fun showSelectedActivities(cardRv: EpoxyRecyclerView, list: List<FnbActivityCardListBean.Result.ActivityCard>?) {
        list?.let {
            cardRv.withModels {
                FnbMapController.TransparentDividerModel().id("transparentDivider").addTo(this)
                list.forEachIndexed { index, activityCard ->
                    FnbMapActivityCardModel(activityCard) {
                        ActivityDetailRouter.start(this@AbsFnbMapActivity, activityCard.activity_id?.toString() ?: "0")
                    }.id(index.toString()).addTo(this)
                }
            }
        }
    }

    companion object {
        const val REQUEST_CODE_SETTING = 130

        private fun createController(): FnbMapController {
            return FnbMapController()
        }

        /**
         * Parses the JSON under "query_params" with Gson and maps it to start parameters: the
         * vertical map URL, the latLng taken from "city_centre_latlng" and a fixed radius. It
         * returns null when the JSON is absent or parses to null; any exception is logged and also
         * yields null.
         */
        private fun parsePageStartParams(activity: AbsFnbMapActivity): FnbMapPageStartParams? {
            try {
                val activityCardListParamsBean = Gson().fromJson<FnbActivityCardListParamsBean?>(stringValueOfKey(activity.intent.getPageStartParams(), "query_params", null), FnbActivityCardListParamsBean::class.java!!)

                activityCardListParamsBean?.let {
                    // A side effect of the lazy parse: it sets the shared city id that
                    // FnbLatLngUtils.getUserLatLng may read.
                    FnbLatLngUtils.userLatLngCityId = activityCardListParamsBean.user_city_id?.toString()
                    return FnbMapPageStartParams(
                        apiUrl = HMApi.fnbVerticalMap(),
                        cityId = activityCardListParamsBean.city_id?.toString(),
                        latLng = stringValueOfKey(activity.intent.getPageStartParams(), "city_centre_latlng", null),
                        radius = "5000",
                        people = activityCardListParamsBean.people?.toString(),
                        reservationDate = activityCardListParamsBean.reservation_date,
                        themes = activityCardListParamsBean.themes,
                        categoryId = activityCardListParamsBean.category_id,
                        themeId = activityCardListParamsBean.theme_id?.toString(),
                        locationId = activityCardListParamsBean.location_area,
                        locationMetro = activityCardListParamsBean.location_metro,
                        locationPlace = activityCardListParamsBean.location_place,
                        categoryIds = activityCardListParamsBean.category_ids
                    )
                }
            } catch (exception: Exception) {
                LogUtil.d("FnbRestaurantsMapNodeRegisterCallback", "exception: ${exception.message}")
            }
            return null
        }
    }

    /**
     * Loads cards page by page with integer keys. The first request sends the query unchanged and
     * announces key 2 as the next page; loadAfter sends params.key as pageNo. Progress is
     * published through loadingState, and the retry lambda holds the last failed load so it can be
     * repeated.
     */
    class FnbMapCardDataSource(
        private val queryParam: QueryFnbMapCardParam,
        private val fnbMapModel: IKLookFnbMapModel?): PageKeyedDataSource<Int, FnbActivityCardListBean.Result.ActivityCard>() {

        /**
         * Cleared when each load starts, and set only when that load fails.
         */
        var retry: (() -> Any)? = null
        private val mutableLoadingState = MutableLiveData<FnbLoadingState>()
        val loadingState : LiveData<FnbLoadingState> get() = mutableLoadingState

        /**
         * Left empty, so paging runs forward only.
         */
        override fun loadBefore(
            params: LoadParams<Int>,
            callback: LoadCallback<Int, FnbActivityCardListBean.Result.ActivityCard>
        ) {
        }

        override fun loadAfter(
            params: LoadParams<Int>,
            callback: LoadCallback<Int, FnbActivityCardListBean.Result.ActivityCard>
        ) {
            retry = null
            // This LOADING state matches no branch in the activity's initMapCards observer.
            mutableLoadingState.postValue(FnbLoadingState.LOADING)


            async {
                // A null model gives a null result, which takes the null branch.
                when(val result = await { fnbMapModel?.queryFnbMapCardList(queryParam.copy(pageNo = params.key)) }){
                    is QueryFnbMapCardListResult.Success -> {
                        val activityCardListBean = result.mapCardList

                        // A page of 15 cards or fewer ends paging with a null next key. For
                        // example, 20 cards returned for key 2 set the next key to 3.
                        if (activityCardListBean.size <= 15) {
                            callback.onResult(activityCardListBean, null)
                        } else {
                            callback.onResult(activityCardListBean, (params.key + 1))
                        }
                    }
                    is QueryFnbMapCardListResult.Failed -> {
                        // Captures the same params and callback, so invoking retry re-requests the
                        // same page.
                        retry = { loadAfter(params, callback) }
                        mutableLoadingState.postValue(FnbLoadingState.LOAD_FAILED)
                    }
                    null -> TODO()
                }
            }

        }

        override fun loadInitial(
            params: LoadInitialParams<Int>,
            callback: LoadInitialCallback<Int, FnbActivityCardListBean.Result.ActivityCard>
        ) {
            retry = null
            mutableLoadingState.postValue(FnbLoadingState.INITIAL_LOADING)

            async {
                // The initial request sends queryParam as given, without copying in a page number.
                when(val result = await { fnbMapModel?.queryFnbMapCardList(queryParam)}) {
                    is QueryFnbMapCardListResult.Success -> {
                        val mapCardList = result.mapCardList
                        // Posted before onResult, so observers may see success before the
                        // PagedList holds data.
                        mutableLoadingState.postValue(FnbLoadingState.INITIAL_LOAD_SUCCESS)

                        // With 20 cards the next key is 2, so the first loadAfter asks for pageNo
                        // 2; with 15 or fewer, no more pages load.
                        if (mapCardList.size <= 15) {
                            callback.onResult(mapCardList, null,null)
                        } else {
                            callback.onResult(mapCardList, null, 2)
                        }

                    }
                    is QueryFnbMapCardListResult.Failed -> {
                        retry = { loadInitial(params, callback) }
                        mutableLoadingState.postValue(FnbLoadingState.INITIAL_LOAD_FAILED)
                    }
                    null -> TODO()
                }
            }
        }
    }

    /**
     * Every create(), including the one after invalidation, builds a new data source and publishes
     * it through cardDataSource. Observers therefore follow the current source's loading state,
     * once postValue delivers it on the main thread.
     */
    class FnbMapCardListDataSourceFactory(
        private val queryParam: QueryFnbMapCardParam,
        private val fnbMapModel: IKLookFnbMapModel?
    ) : DataSource.Factory<Int, FnbActivityCardListBean.Result.ActivityCard>() {

        private val mutableCardDataSource = MutableLiveData<FnbMapCardDataSource>()
        val cardDataSource: LiveData<FnbMapCardDataSource> get() = mutableCardDataSource
        override fun create(): DataSource<Int, FnbActivityCardListBean.Result.ActivityCard> {
            return FnbMapCardDataSource(queryParam, fnbMapModel).also { mutableCardDataSource.postValue(it) }
        }
    }

    /**
     * Pairs a paged stream with the loading state that belongs to it.
     */
    data class FnbMapPage<T : Any>(val pagedList: LiveData<PagedList<T>>, val loadingState: LiveData<FnbLoadingState>)

    /**
     * Label and marker-card requests share one loadingState, told apart only by the INITIAL_* and
     * plain state values. The paged map cards report separately through FnbMapPage.
     */
    class FnbMapViewModel : BaseViewModel() {
        private val model by lazy { createModel() }
        /**
         * Only getMapCardList uses this; a newer card request cancels the older one, while label
         * requests are not tracked.
         */
        private var cardsJob: AsyncController? = null

        val mutableLabelList = MutableLiveData<List<LocalityList>>()
        val mutableLoadingState = MutableLiveData<FnbLoadingStateInfo>()
        val loadingState: LiveData<FnbLoadingStateInfo>
            get() = mutableLoadingState
        val mutableCardList = MutableLiveData<List<FnbActivityCardListBean.Result.ActivityCard>>()
        val labelList: LiveData<List<LocalityList>>
            get() = mutableLabelList
        val cardList: LiveData<List<FnbActivityCardListBean.Result.ActivityCard>>
            get() = mutableCardList

        fun getMapCardList(param: QueryFnbMapCardParam) {
            cardsJob?.cancel()
            cardsJob = async {
                mutableLoadingState.postValue(FnbLoadingStateInfo(FnbLoadingState.LOADING))

                when(val result = await{ model.queryFnbMapCardList(param) } ) {
                    is QueryFnbMapCardListResult.Failed -> {
                        if (result.error == null) {
                            // A failure without an error body is reported as a network error with
                            // a fixed code string; otherwise the server's code and tip are passed
                            // on.
                            mutableLoadingState.postValue(FnbLoadingStateInfo(FnbLoadingState.LOAD_NET_ERROR, "4448"))

                        } else {
                            mutableLoadingState.postValue(FnbLoadingStateInfo(FnbLoadingState.LOAD_FAILED,result.error.code,result.error.tip))

                        }
                    }
                    is QueryFnbMapCardListResult.Success -> {
                        mutableCardList.postValue(result.mapCardList)
                        // The list is posted before the state, and the state is observed as
                        // "finished" by the activity.
                        mutableLoadingState.postValue(FnbLoadingStateInfo(FnbLoadingState.LOAD_NOMORE))
                    }
                }
            }
        }


        fun getMapLabel(param: QueryFnbMapLabelParam) {
            // Posted synchronously before the async work starts, unlike getMapCardList, which
            // posts inside its block.
            mutableLoadingState.postValue(FnbLoadingStateInfo(FnbLoadingState.INITIAL_LOADING))
            async {
                when (val result = await { model.queryFnbMapLabelList(param) }) {
                    is QueryFnbMapLabelListResult.Failed -> {
                        if (result.error == null) {
                            mutableLoadingState.postValue(FnbLoadingStateInfo(FnbLoadingState.INITIAL_LOAD_NET_ERROR, "4448"))

                        } else {
                            mutableLoadingState.postValue(FnbLoadingStateInfo(FnbLoadingState.INITIAL_LOAD_FAILED, result.error.code, result.error.tip))

                        }
                    }
                    is QueryFnbMapLabelListResult.Success -> {
                        mutableLabelList.postValue(result.mapLabelList)
                        mutableLoadingState.postValue(FnbLoadingStateInfo(FnbLoadingState.INITIAL_LOAD_SUCCESS))
                    }
                }
            }
        }

        /**
         * 用来初始化地图上卡片
         */
        fun initMapCards(param: QueryFnbMapCardParam): FnbMapPage<FnbActivityCardListBean.Result.ActivityCard> {
            // Each call creates an independent factory, so earlier pages and their sources are not
            // reused.
            val factory = FnbMapCardListDataSourceFactory(param, model)
            // The data source never reads requestedLoadSize, so this page size does not limit how
            // many cards a page returns; switchMap follows the loading state of the newest source
            // the factory created.
            return FnbMapPage(factory.toLiveData(Config(pageSize = 1)), factory.cardDataSource.switchMap {
                it.loadingState
            })
        }

        companion object {
            /**
             * Looks up the model as a named service through KRouter, on first access to the lazy
             * model property.
             */
            private fun createModel(): IKLookFnbMapModel {
                return KRouter.get().getService(IKLookFnbMapModel::class.java, "dravoro_fnb_map_model")
            }
        }
    }
}
