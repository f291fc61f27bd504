/*
 * Fetches the vertical page data through the model and hands it to the view with every function
 * entry of type reservation removed. The view supplies the lifecycle owner that scopes the
 * observation, plus the indicator and network-error views given to the observer.
 */
package com.ralvonex.modules.fnb_module.vertical.presenter

import com.dravoro.network.common.ObserverWithIndicator
import com.ralvonex.modules.fnb_module.vertical.constract.FnbVerticalContract
import com.ralvonex.modules.fnb_module.vertical.model.FnbVerticalModelImpl
import com.ralvonex.modules.fnb_module.vertical.model.IFnbVerticalModel
import com.ralvonex.modules.fnb_module.vertical.model.bean.FnbVerticalPageBean

class FnbVerticalPresenter(private val view: FnbVerticalContract.IView) : FnbVerticalContract.Presenter {

    private val model: IFnbVerticalModel = FnbVerticalModelImpl()

    override fun queryVerticalData(cityId: String?, latlng: String?, isInLocateCity: Boolean?) {
        // Observation is tied to view.lifecycleOwner, and the indicator and error views are handed
        // to ObserverWithIndicator rather than managed here.
        model.queryVerticalData(cityId, latlng, isInLocateCity).observe(view.lifecycleOwner, object : ObserverWithIndicator<FnbVerticalPageBean>(view.getIndicatorView(), view.networkErrorView) {
            override fun dealSuccess(data: FnbVerticalPageBean) {
                // 去掉 reservation 类型的 tab 数据
                view.showVerticalData(data.result.copy(functions = data.result.functions?.let { functions ->
                    ArrayList<FnbVerticalPageBean.Result.Functions>()
                            .apply {
                                // A null functions list stays null instead of becoming empty; for
                                // example, types [reservation, menu, reservation] leave only
                                // [menu], keeping the original order.
                                functions.forEach { function ->
                                    if (function.type != "reservation")
                                        add(function)
                                }
                            }
                }))
                // This runs after the view already shows the filtered copy, and the base class
                // receives the unfiltered data.
                super.dealSuccess(data)
            }
        })
    }
}
