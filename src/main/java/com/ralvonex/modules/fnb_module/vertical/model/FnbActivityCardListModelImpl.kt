/*
 * Turns a card-list parameter bean into a map with toHashMap and passes it to
 * FnbActivityCardListApi. It returns that call's LiveData without observing it, so the caller
 * decides how results are observed.
 */
package com.ralvonex.modules.fnb_module.vertical.model

import com.dravoro.network.http.HttpServiceCreator
import com.dravoro.network.livedata.CancelableWithResourceLiveData
import com.ralvonex.modules.fnb_module.vertical.api.FnbActivityCardListApi
import com.ralvonex.modules.fnb_module.vertical.model.bean.FnbActivityCardListBean
import com.ralvonex.modules.fnb_module.vertical.model.bean.FnbActivityCardListParamsBean

class FnbActivityCardListModelImpl : IFnbActivityCardListModel {

    override fun queryActivityCardList(queryParams: FnbActivityCardListParamsBean): CancelableWithResourceLiveData<FnbActivityCardListBean> {
        return HttpServiceCreator.create(FnbActivityCardListApi::class.java).queryActivityCardList(queryParams.toHashMap())
    }

}
