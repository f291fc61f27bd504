package com.ralvonex.modules.fnb_module.vertical.constract

import com.dravoro.base_library.base.IBaseView
import com.ralvonex.modules.fnb_module.vertical.model.bean.FnbActivityCardListBean
import com.ralvonex.modules.fnb_module.vertical.model.bean.FnbActivityCardListParamsBean

/**
 * 对任意条件下的Activity 列表可定制化处理，
 */
interface FnbActivityCardListContract {

	interface IView : IBaseView {
		//展示活动更多
		fun showActivityCardList(result: FnbActivityCardListBean.Result)

		//展示分页加载中 view
		fun showPageLoading()

		//移除分页加载中 view
		fun removePageLoading()

		//展示分页加载结束 view
		fun showPageLoadNoMore()

		//展示分页加载失败 view
		fun showPageLoadFailed()

		//展示活动更多获取数据失败
		fun getActivityCardListFail()
	}

	interface Presenter {
		/**
		 * 查询LoadMoreCard 活动卡片数据，查询和query更多使用同一请求
		 * @param isAllLoad 是否第一页
		 */
		fun queryActivityCardList(queryParamsFnb: FnbActivityCardListParamsBean, isAllLoad: Boolean);
	}
}
