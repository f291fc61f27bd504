/*
 * Defines the contract for the vertical home page: the presenter queries by an optional city,
 * coordinates and in-city flag, and the view receives either the page result or a failure
 * callback.
 */
package com.ralvonex.modules.fnb_module.vertical.constract

import com.dravoro.base_library.base.IBaseView
import com.dravoro.base_library.base.IIndicatorView
import com.ralvonex.modules.fnb_module.vertical.model.bean.FnbVerticalPageBean

interface FnbVerticalContract {

	interface IView : IBaseView {
		//获取指示器 view
		fun getIndicatorView(): IIndicatorView

		//展示活动更多
		fun showVerticalData(fnbVerticalPageResult: FnbVerticalPageBean.Result)

		//展示活动更多获取数据失败
		fun getVierticalDataFail();
	}

	interface Presenter {
		fun queryVerticalData(
			cityId: String? = null,
			latlng: String? = null,
			isInLocateCity: Boolean? = null,
		);
	}
}
