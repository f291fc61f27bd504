/*
 * Drives a paged card list: queryCardList resets paging and fetches page 1, and
 * queryCardListForNextPage fetches the next page. Both hand the response to handleResult, which
 * shows it and then advances pageNo or sets allLoaded. Every request is built from
 * filterAndSortBean, which requestCardList, initFilterAndSortBean, resetFilterAndSort and
 * first-load responses overwrite in place. pageNo, allLoaded, pageLoading and that bean form the
 * shared state.
 */
package com.ralvonex.modules.fnb_module.vertical.presenter

import com.dravoro.base_platform.log.LogUtil
import com.dravoro.network.common.AbstractObserver
import com.dravoro.network.common.ObserverWithIndicator
import com.dravoro.network.common.ObserverWithProgressView
import com.dravoro.network.http.Resource
import com.dravoro.network.livedata.CancelableWithResourceLiveData
import com.ralvonex.modules.fnb_module.vertical.constract.FnbAbsCardListContract
import com.ralvonex.modules.fnb_module.vertical.model.FnbActivityCardListModelImpl
import com.ralvonex.modules.fnb_module.vertical.model.bean.FnbActivityCardListBean
import com.ralvonex.modules.fnb_module.vertical.model.bean.FnbActivityCardListParamsBean
import com.ralvonex.modules.fnb_module.vertical.util.FnbLatLngUtils

/**
 * cityId defaults to 0 and is sent as product_city_id on each request. filterAndSortBean is a val
 * mutated in place, so any other holder of it sees every change.
 */
class FnbAbsCardListPresenter(
    private val view: FnbAbsCardListContract.IView,
    val cityId: Int = 0,
    val filterAndSortBean: FnbAbsCardListContract.IPresenter.FilterAndSortBean
) : FnbAbsCardListContract.IPresenter {

    companion object {
        const val PAGE_SIZE: Int = 20
    }

    /**
     * model
     */
    private val model by lazy {
        FnbActivityCardListModelImpl()
    }

    /**
     * 当前第几页
     */
    private var pageNo = 1

    // 已加载到最后一页
    private var allLoaded: Boolean = false

    // 分页请求进行中
    private var pageLoading: Boolean = false

    /**
     * handle request result，主要是处理请求回来的数据
     */
    private fun handleResult(result: FnbActivityCardListBean.Result?, isFirstLoading: Boolean, pageLoad: Boolean) {
        // A null result only logs a warning and leaves paging untouched. Otherwise showResults
        // runs before any no-result or no-more call, and a null list skips the paging check.
        result?.run {
            view.showResults(this, isFirstLoading, pageLoad)
            condition?.let {
                // Only a first load copies the server's condition into filterAndSortBean; reloads
                // and later pages keep the stored filters.
                if (isFirstLoading) {
                    filterAndSortBean.apply {
                        // Falls back to category_id when categoryIds is null or empty: categoryIds
                        // "" with category_id 12 gives "12". With both missing it becomes null.
                        this.categoryIds = if (!it.categoryIds.isNullOrEmpty()) {
                            it.categoryIds
                        } else {
                            it.category_id?.toString()
                        }
                        this.locationArea = it.locationArea
                        this.locationMetro = it.locationMetro
                        this.locationPlace = it.locationPlace
                        this.sortType = it.sort_type
                        this.peopleCount = it.people
                        this.reservationDate = it.reservation_date
                    }
                }
            }
            list?.let {
                // Paging ends when count is at most page_no times PAGE_SIZE, treating a null count
                // as 0 and a null page_no as 1. For example, count 45 on page 2 gives 45 <= 40,
                // which is false, so pageNo becomes 3; on page 3, 45 <= 60 sets allLoaded.
                if ((count ?: 0) <= (page_no ?: 1) * PAGE_SIZE) {
                    allLoaded = true
                    // An empty list counts as no result only outside next-page loads. Both
                    // queryCardList paths pass pageLoad false, so an empty first page reaches
                    // showPageLoadNoResult.
                    if (!pageLoad && it.size <= 0) {
                        view.showPageLoadNoResult()
                    } else {
                        view.showPageLoadNoMore()
                    }
                } else {
                    pageNo++
                }
            }
        } ?: LogUtil.w("FnbCardListPresenter", "result is null, pls check request params.")
    }

    /**
     * Merges an optional filter update into the stored bean, then builds the request with the
     * current pageNo. Passing null, as queryCardListForNextPage does, resends the stored filters.
     */
    private fun requestCardList(filterAndSortBean: FnbAbsCardListContract.IPresenter.FilterAndSortBean?): CancelableWithResourceLiveData<FnbActivityCardListBean> {

        val filterBean = filterAndSortBean?.let {

            this.filterAndSortBean.apply {

                // These four fields change only when the update carries a value; a null in the
                // update keeps the stored one.
                it.theme?.let { theme ->
                    this.theme = theme
                }

                it.sortType?.let { sortType ->
                    this.sortType = sortType
                }

                it.peopleCount?.let { peopleCount ->
                    this.peopleCount = peopleCount
                }

                it.reservationDate?.let { reservationDate ->
                    this.reservationDate = reservationDate
                }

                // This check runs after the theme merge: themeId survives only for "custom_theme"
                // and is cleared for any other theme, even if the update has one.
                if (this.theme == "custom_theme") {
                    it.themeId?.let { themeId ->
                        this.themeId = themeId
                    }
                } else {
                    this.themeId = null
                }

                // categoryIds and the location fields are copied even when null, so an update
                // lacking them clears the stored values.
                this.categoryIds = it.categoryIds

                this.locationArea = it.locationArea
                this.locationMetro = it.locationMetro
                this.locationPlace = it.locationPlace
            }

            this.filterAndSortBean
        } ?: this.filterAndSortBean

        // request params
        val requestBean = FnbActivityCardListParamsBean(
            pageNo, pageSize = PAGE_SIZE,
            position = FnbLatLngUtils.currentLatLng,
            sort_type = filterBean.sortType,
            product_city_id = cityId,
            locate_city_id = FnbLatLngUtils.userLatLngCityId?.toIntOrNull(),
            theme = filterBean.theme,
            themeId = filterBean.themeId,
            people = filterBean.peopleCount,
            reservation_date = filterBean.reservationDate,
            locationArea = filterBean.locationArea,
            locationMetro = filterBean.locationMetro,
            locationPlace = filterBean.locationPlace,
            category_ids = filterBean.categoryIds
        )

        // locate_city_id above is null when userLatLngCityId is missing or not numeric, because
        // toIntOrNull is used.
        LogUtil.d("FnbCardListPresenter", "request params: $requestBean")
        LogUtil.d("FnbCardListPresenter", "request param: $requestBean")

        return model.queryActivityCardList(requestBean)
    }

    /**
     * Builds the same parameters from the stored bean that requestCardList would build when given
     * null, but sends nothing. Each read makes and logs a fresh bean with the current pageNo.
     */
    override val fnbActivityCardListParamsBean: FnbActivityCardListParamsBean get() {

        // request params
        val requestBean = FnbActivityCardListParamsBean(
            pageNo, pageSize = PAGE_SIZE,
            position = FnbLatLngUtils.currentLatLng,
            sort_type = filterAndSortBean.sortType,
            product_city_id = cityId,
            locate_city_id = FnbLatLngUtils.userLatLngCityId?.toIntOrNull(),
            theme = filterAndSortBean.theme,
            themeId = filterAndSortBean.themeId,
            people = filterAndSortBean.peopleCount,
            reservation_date = filterAndSortBean.reservationDate,
            locationArea = filterAndSortBean.locationArea,
            locationMetro = filterAndSortBean.locationMetro,
            locationPlace = filterAndSortBean.locationPlace,
            category_ids = filterAndSortBean.categoryIds
        )
        LogUtil.d("FnbCardListPresenter", "request params: $requestBean")
        return requestBean
    }

    /**
     * Copies every field, including nulls, and copies themeId whatever the theme, unlike the merge
     * in requestCardList. A null argument changes nothing, and no request is sent.
     */
    override fun initFilterAndSortBean(filterAndSortBean: FnbAbsCardListContract.IPresenter.FilterAndSortBean?) {
        filterAndSortBean?.let {
            this.filterAndSortBean.apply {

                peopleCount = it.peopleCount
                reservationDate = it.reservationDate

                theme = it.theme
                themeId = it.themeId

                sortType = it.sortType

                categoryIds = it.categoryIds

                locationArea = it.locationArea
                locationMetro = it.locationMetro
                locationPlace = it.locationPlace

            }
        }
    }

    /**
     * Setting pageNo to 1 and clearing allLoaded before building the request makes this fetch the
     * first page even after earlier paging.
     */
    override fun queryCardList(filterAndSortBean: FnbAbsCardListContract.IPresenter.FilterAndSortBean?, isFirstLoading: Boolean) {
        pageNo = 1
        allLoaded = false

        val liveData = requestCardList(filterAndSortBean)
        // A first load observes through the indicator and error views. A reload uses the
        // load-progress view and, on failure, also calls setLoadMode(2) on the indicator.
        when (isFirstLoading) {
            true -> {
                liveData.observe(view.lifecycleOwner, object : ObserverWithIndicator<FnbActivityCardListBean>(
                    view.indicatorView,
                    view.networkErrorView
                ) {
                    override fun dealSuccess(bean: FnbActivityCardListBean) {
                        super.dealSuccess(bean)
                        handleResult(bean.result, isFirstLoading, false)
                    }
                })
            }
            false -> {
                liveData.observe(view.lifecycleOwner, object : ObserverWithProgressView<FnbActivityCardListBean>(
                    view.loadProgressView,
                    view.networkErrorView,
                    false
                ) {
                    override fun dealFailed(resource: Resource<FnbActivityCardListBean>): Boolean {
                        super.dealFailed(resource)
                        view.indicatorView.setLoadMode(2)
                        return true
                    }

                    override fun dealSuccess(bean: FnbActivityCardListBean) {
                        super.dealSuccess(bean)
                        handleResult(bean.result, isFirstLoading, false)
                    }
                })
            }
        }
    }

    override fun queryCardListForNextPage() {
        // Skips once the last page is reached or while a page request runs. pageLoading is set in
        // dealLoading and cleared on success or failure.
        if (allLoaded || pageLoading) {
            return
        }
        val liveData = requestCardList(null)
        liveData.observe(view.lifecycleOwner, object : AbstractObserver<FnbActivityCardListBean>(view.networkErrorView) {
            override fun dealLoading() {
                pageLoading = true
                view.showPageLoading()
            }

            override fun dealSuccess(data: FnbActivityCardListBean) {
                pageLoading = false
                view.removePageLoading()
                // pageLoad true makes an empty last page show no-more instead of no-result, and
                // the condition is not copied back.
                handleResult(data.result, false, true)
            }

            override fun dealFailed(resource: Resource<FnbActivityCardListBean>): Boolean {
                pageLoading = false
                // pageNo is left unchanged on failure, so the next call retries the same page.
                view.showPageLoadFailed()
                return true
            }
        })
    }

    /**
     * Overwrites only these five fields, including nulls. Theme, themeId, people count and
     * reservation date stay as they are, and no request is sent.
     */
    override fun resetFilterAndSort(
        locationArea: String?,
        locationMetro: String?,
        locationPlace: String?,
        categoryIds: String?,
        sortType: String?
    ) {
        filterAndSortBean.apply {
            this.locationArea = locationArea
            this.locationMetro = locationMetro
            this.locationPlace = locationPlace
            this.categoryIds = categoryIds
            this.sortType = sortType
        }
    }

}
