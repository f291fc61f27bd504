/*
 * Defines the contract between a card-list presenter and its view: the presenter holds the paging
 * params bean and reloads the list with filter and sort state, while the view shows paging
 * indicators and results.
 */
package com.ralvonex.modules.fnb_module.vertical.constract

import androidx.fragment.app.FragmentActivity
import com.dravoro.base_library.base.IBaseView
import com.dravoro.base_library.base.IIndicatorView
import com.ralvonex.modules.fnb_module.vertical.model.bean.FnbActivityCardListBean
import com.ralvonex.modules.fnb_module.vertical.model.bean.FnbActivityCardListParamsBean

class FnbAbsCardListContract {

	interface IPresenter {
		/**
		 * Every field is nullable and defaults to null, so a caller may set only the filters it
		 * uses.
		 */
		class FilterAndSortBean(
			var theme: String? = null,
			var themeId: Int? = null,
			var sortType: String? = null,
			var peopleCount: Int? = null,
			var reservationDate: String? = null,
			var locationArea: String? = null,
			var locationMetro: String? = null,
			var locationPlace: String? = null,
			var categoryIds: String? = null,
		)

		val fnbActivityCardListParamsBean: FnbActivityCardListParamsBean
		fun initFilterAndSortBean(filterAndSortBean: FilterAndSortBean?)
		/**
		 * Both arguments have defaults, so callers may pass neither; isFirstLoading defaults to
		 * false.
		 */
		fun queryCardList(
			filterAndSortBean: FilterAndSortBean? = null,
			isFirstLoading: Boolean = false
		)

		fun queryCardListForNextPage()

		/**
		 * Every parameter defaults to null, so a call with no arguments passes null for all five
		 * filter and sort fields.
		 */
		fun resetFilterAndSort(
			locationArea: String? = null,
			locationMetro: String? = null,
			locationPlace: String? = null,
			categoryIds: String? = null,
			sortType: String? = null
		)
	}

	interface IView : IBaseView {
		fun getActivity(): FragmentActivity?
		val indicatorView: IIndicatorView
		//展示分页加载中 view
		fun showPageLoading()
		//移除分页加载中 view
		fun removePageLoading()
		//展示分页加载结束 view
		fun showPageLoadNoMore()
		//展示分页加载失败 view
		fun showPageLoadFailed()
		//展示分页没有结果 view
		fun showPageLoadNoResult()
		fun showResults(
			result: FnbActivityCardListBean.Result,//数据加载
			isFirstLoading: Boolean,//标识是否第一页加载，目前只针对loading 标识
			appended: Boolean//标识任意页加载，目前只针对loading 标识，注意和isFirstLoading 的关系; else 是最后一页的情况处理
		)
	}

}
