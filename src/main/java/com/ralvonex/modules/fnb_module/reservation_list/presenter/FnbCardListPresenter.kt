/*
 * Loads a paged list of activity cards for the view. requestCardList merges an optional filter
 * into the presenter's single stored filter, builds request parameters with a page size of 20 and
 * the current location, and asks the model for the list. queryCardList restarts at page 1 and
 * picks an indicator or progress-view observer, while queryCardListForNextPage reuses the stored
 * filter and is blocked by noMorePages and pageLoading. handleResult shows the results, copies the
 * server's echoed condition back into the filter on first load, and either advances pageNo or
 * marks the end. Call queryCardList first, because only a result moves pageNo forward.
 */
package com.ralvonex.modules.fnb_module.reservation_list.presenter

import com.dravoro.base_platform.log.LogUtil
import com.dravoro.network.common.AbstractObserver
import com.dravoro.network.common.ObserverWithIndicator
import com.dravoro.network.common.ObserverWithProgressView
import com.dravoro.network.http.Resource
import com.dravoro.network.livedata.CancelableWithResourceLiveData
import com.ralvonex.modules.fnb_module.reservation_list.contract.FnbCardListContract
import com.ralvonex.modules.fnb_module.vertical.model.FnbActivityCardListModelImpl
import com.ralvonex.modules.fnb_module.vertical.model.bean.FnbActivityCardListBean
import com.ralvonex.modules.fnb_module.vertical.model.bean.FnbActivityCardListParamsBean
import com.ralvonex.modules.fnb_module.vertical.util.FnbLatLngUtils

class FnbCardListPresenter(

        private val view: FnbCardListContract.IView,

        val cityId: Int = 0,

        /**
         * 美食类别
         */
        theme: String,

        /**
         * 仅当 [theme] 为 "custom_theme" 时使用
         */
        themeId: Int? = null

) : FnbCardListContract.IPresenter {
    /**
     * Starts at 1 and is reset by queryCardList. handleResult raises it only when more pages
     * remain, so the next request asks for the following page.
     */
    private var pageNo = 1
    /**
     * Set once the last page is reached; it blocks next-page loads until queryCardList clears it.
     */
    private var noMorePages: Boolean = false
    /**
     * True from dealLoading until success or failure of a next-page request, so no second page
     * request starts in parallel; first-page queries do not touch it.
     */
    private var pageLoading: Boolean = false

    /**
     * The one filter instance that every request reads. Merges, server conditions and resets all
     * write into it, and it starts from the constructor's theme and themeId.
     */
    private val filterAndSortBean: FnbCardListContract.IPresenter.FilterAndSortBean by lazy {
        FnbCardListContract.IPresenter.FilterAndSortBean().apply {
            this.theme = theme
            this.themeId = themeId
        }
    }

    private val model: FnbActivityCardListModelImpl by lazy { FnbActivityCardListModelImpl() }


    /**
     * Built from the stored filter and pageNo without merging anything; each read only logs and
     * creates a new object.
     */
    override val fnbActivityCardListParamsBean: FnbActivityCardListParamsBean
        get() = filterAndSortBean.let {
            val params = FnbActivityCardListParamsBean(
                    page_no = pageNo,
                    page_count = 20,
                    current_latlng = FnbLatLngUtils.currentLatLng,
                    sort_type = it.sortType,
                    city_id = cityId,
                    city_id_by_latlng = FnbLatLngUtils.userLatLngCityId?.toIntOrNull(),
                    theme = it.theme,
                    theme_id = it.themeId,
                    people = it.peopleCount,
                    reservation_date = it.reservationDate,
                    categoryIds = it.categoryIds,
                    locationArea = it.locationArea,
                    locationMetro = it.locationMetro,
                    locationPlace = it.locationPlace
            )
            LogUtil.d("FnbCardListPresenter", "request params: $params")
            params
        }

    companion object {}


    private fun requestCardList(filterAndSortBean: FnbCardListContract.IPresenter.FilterAndSortBean? = null): CancelableWithResourceLiveData<FnbActivityCardListBean> {

        // Merge rule: non-null fields of the argument overwrite the stored ones, and null fields
        // keep stored values. Passing only sortType, for example, keeps the previous peopleCount.
        val nonNullFilter = filterAndSortBean?.run {
            theme?.let { this@FnbCardListPresenter.filterAndSortBean.theme = it }
            sortType?.let { this@FnbCardListPresenter.filterAndSortBean.sortType = it }
            peopleCount?.let { this@FnbCardListPresenter.filterAndSortBean.peopleCount = it }
            reservationDate?.let { this@FnbCardListPresenter.filterAndSortBean.reservationDate = it }


            // Checked against the merged theme, so themeId survives only for "custom_theme" and is
            // cleared for any other theme, even when the argument carries an id.
            if (this@FnbCardListPresenter.filterAndSortBean.theme == "custom_theme") {
                themeId?.let { this@FnbCardListPresenter.filterAndSortBean.themeId = it }
            } else {
                this@FnbCardListPresenter.filterAndSortBean.themeId = null
            }
            categoryIds?.let {
                this@FnbCardListPresenter.filterAndSortBean.categoryIds = it
            }
            locationArea?.let {
                this@FnbCardListPresenter.filterAndSortBean.locationArea = it
            }
            locationMetro?.let {
                this@FnbCardListPresenter.filterAndSortBean.locationMetro = it
            }
            locationPlace?.let {
                this@FnbCardListPresenter.filterAndSortBean.locationPlace = it
            }
            this@FnbCardListPresenter.filterAndSortBean
        } ?: this@FnbCardListPresenter.filterAndSortBean

        val params = nonNullFilter.run {
            FnbActivityCardListParamsBean(
                    page_no = pageNo,
                    page_count = 20,
                    current_latlng = FnbLatLngUtils.currentLatLng,
                    sort_type = sortType,
                    city_id = cityId,
                    city_id_by_latlng = FnbLatLngUtils.userLatLngCityId?.toIntOrNull(),
                    theme = theme,
                    theme_id = themeId,
                    people = peopleCount,
                    reservation_date = reservationDate,
                    categoryIds = categoryIds,
                    locationArea = locationArea,
                    locationMetro = locationMetro,
                    locationPlace = locationPlace
            )
        }

        LogUtil.d("FnbCardListPresenter", "request params: $params")

        LogUtil.d("FnbCardListPresenter", "request param: $params")

        return model.queryActivityCardList(params)

    }

    /**
     * Unlike the merge in requestCardList, this copies every field, nulls included, and sends no
     * request; a null argument leaves the filter unchanged.
     */
    override fun initFilterAndSortBean(filterAndSortBean: FnbCardListContract.IPresenter.FilterAndSortBean?) {
        if (filterAndSortBean == null) return
        this.filterAndSortBean.apply {
            peopleCount = filterAndSortBean.peopleCount
            reservationDate = filterAndSortBean.reservationDate
            theme = filterAndSortBean.theme
            themeId = filterAndSortBean.themeId
            sortType = filterAndSortBean.sortType
            categoryIds = filterAndSortBean.categoryIds
            locationArea = filterAndSortBean.locationArea
            locationMetro = filterAndSortBean.locationMetro
            locationPlace = filterAndSortBean.locationPlace
        }
    }


    override fun queryCardList(filterAndSortBean: FnbCardListContract.IPresenter.FilterAndSortBean?, isFirstLoading: Boolean) {

        // Paging is reset before requestCardList builds its parameters, so the request asks for
        // page 1.
        pageNo = 1

        noMorePages = false

        val data = requestCardList(filterAndSortBean)

        // The first load reports through the indicator view. Later refreshes use the load progress
        // view, and on failure they switch the indicator to load mode 2 and return true.
        if (isFirstLoading) {
            data.observe(view.lifecycleOwner, object : ObserverWithIndicator<FnbActivityCardListBean>(view.getIndicatorView(), view.networkErrorView) {
                override fun dealSuccess(bean: FnbActivityCardListBean) {
                    super.dealSuccess(bean)
                    handleResult(bean.result, isFirstLoading, false)
                }
            })
        } else {
            data.observe(view.lifecycleOwner, object : ObserverWithProgressView<FnbActivityCardListBean>(view.loadProgressView, view.networkErrorView, false) {
                override fun dealFailed(resource: Resource<FnbActivityCardListBean>): Boolean {
                    super.dealFailed(resource)
                    view.getIndicatorView().setLoadMode(2)
                    return true
                }

                override fun dealSuccess(bean: FnbActivityCardListBean) {
                    super.dealSuccess(bean)
                    handleResult(bean.result, isFirstLoading, false)
                }
            })
        }


    }


    /**
     * pageLoad marks next-page results; only isFirstLoading lets the server condition overwrite
     * the stored filter.
     */
    private fun handleResult(result: FnbActivityCardListBean.Result?, isFirstLoading: Boolean, pageLoad: Boolean) {

        // A missing result or a result without a list is logged as a warning
        result?.let {

            view.showResults(it, isFirstLoading, pageLoad)

            // Applied on first load only, so later pages and refreshes reuse the server's values,
            // nulls included. categoryIds prefers a non-empty condition.categoryIds and otherwise
            // uses category_id as a string: an empty string with category_id 5 gives "5".
            if (isFirstLoading) it.condition?.also { condition ->
                filterAndSortBean.apply {
                    categoryIds = condition.categoryIds?.takeIf { it.isNotEmpty() } ?: condition.category_id?.toString()
                    locationArea = condition.locationArea
                    locationMetro = condition.locationMetro
                    locationPlace = condition.locationPlace

                    sortType = condition.sort_type
                    peopleCount = condition.people
                    reservationDate = condition.reservation_date
                }
            }

            it.list?.also { list ->
                if ((it.count ?: 0) <= (it.page_no ?: 1) * 20) {
                    noMorePages = true
                    // An empty first page does not show the no-more footer, but a page load always
                    // does.
                    if (pageLoad || list.isNotEmpty()) {
                        view.showPageLoadNoMore()
                    }
                } else {
                    ++pageNo
                }
            }

        } ?: LogUtil.w("FnbCardListPresenter", "result is null, pls check request params.")
    }

    /**
     * Sends the stored filter with the current pageNo; a result is needed before pageNo advances.
     */
    override fun queryCardListForNextPage() {

        if (noMorePages || pageLoading) return

        val data = requestCardList()
        data.observe(view.lifecycleOwner, object : AbstractObserver<FnbActivityCardListBean>(view.networkErrorView) {
            override fun dealFailed(resource: Resource<FnbActivityCardListBean>): Boolean {
                // pageNo is unchanged on failure, so clearing the flag lets a retry request the
                // same page.
                pageLoading = false
                view.showPageLoadFailed()
                return true
            }

            override fun dealLoading() {
                pageLoading = true
                view.showPageLoading()
            }

            override fun dealSuccess(data: FnbActivityCardListBean) {
                pageLoading = false
                view.removePageLoading()
                handleResult(data.result, false, true)
            }

        })


    }

    /**
     * Clears location, category and sort but keeps theme, themeId, people count and date. It
     * neither requests nor resets paging.
     */
    override fun resetFilterAndSort() {
        filterAndSortBean.apply {
            locationArea = null
            locationMetro = null
            locationPlace = null
            categoryIds = null
            sortType = null
        }
    }


}
