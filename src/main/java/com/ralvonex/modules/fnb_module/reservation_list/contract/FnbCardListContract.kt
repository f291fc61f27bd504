/*
 * Declares the contract between a paged card-list screen and its presenter. The view side shows
 * the paging states, renders a result page, and exposes its activity and indicator view. The
 * presenter side takes filter and sort choices, queries the first or next page, resets the
 * choices, and exposes the request parameters bean. FilterAndSortBean carries the user's choices
 * from the view to the presenter as nullable fields.
 */
package com.ralvonex.modules.fnb_module.reservation_list.contract

import androidx.fragment.app.FragmentActivity
import com.dravoro.base_library.base.IBaseView
import com.dravoro.base_library.base.IIndicatorView
import com.ralvonex.modules.fnb_module.vertical.model.bean.FnbActivityCardListBean
import com.ralvonex.modules.fnb_module.vertical.model.bean.FnbActivityCardListParamsBean

class FnbCardListContract {
    interface IView: IBaseView {
        /**
         * Paging footer states the presenter can switch between while pages load, fail, run out or
         * come back empty.
         */
        fun showPageLoading()
        fun showPageLoadFailed()
        fun showPageLoadNoMore()
        fun showPageLoadNoResult()
        fun removePageLoading()

        /**
         * 是否是第一次查询
         * 注：
         * 1. 第一次查询，展示数据前，要先进行无数据的处理，即：isFirstLoading=true
         * 2. 非第一次查询，error情况，不清理当前页数据。
         * */
        fun showResults(result: FnbActivityCardListBean.Result, isFirstLoading: Boolean, appended: Boolean)
        fun getActivity(): FragmentActivity?
        fun getIndicatorView(): IIndicatorView
    }

    interface IPresenter {
        /**
         * Takes an initial filter and sort selection; its nullable argument allows it to be called
         * without one.
         */
        fun initFilterAndSortBean(filterAndSortBean: FilterAndSortBean?)

        /**
         * 条件筛选or排序操作时，调用这个方法，筛选条件和参数，才会更新到请求参数对象中
         * @param filterAndSortBean 用户操作后的最新的参数bean
         * @param isFirstLoading 是否是第一次加载数据
         * */
        fun queryCardList(filterAndSortBean: FilterAndSortBean? = null, isFirstLoading: Boolean = false)
        /**
         * Unlike queryCardList, this takes no filter argument, so the next page is requested with
         * the choices already set.
         */
        fun queryCardListForNextPage()
        fun resetFilterAndSort()
        /**
         * The request parameters object that queryCardList updates from the filter and sort
         * choices.
         */
        val fnbActivityCardListParamsBean: FnbActivityCardListParamsBean

        /**
         * All fields are mutable and default to null, so a caller can fill in only the choices the
         * user made.
         */
        class FilterAndSortBean(
            var theme: String? = null,
            var themeId: Int? = null,
            var sortType: String? = null,
            var peopleCount: Int? = null,
            var reservationDate: String? = null,

            /**
             * 一级国家地址，逗号分割，比如
             * 7,8
             * */
            var locationArea: String? = null,

            /**
             * 二级地址（地铁出口），逗号分割
             * 一个区位可以选多个
             * */
            var locationMetro: String? = null,

            /**
             * 三级地址（地点），逗号分割
             * 一个地址可以选多个
             * */
            var locationPlace: String? = null,
            var categoryIds: String? = null
        )
    }
}
