/*
 * Declares how one page of activity cards is fetched from a parameter bean, returning LiveData the
 * caller observes.
 */
package com.ralvonex.modules.fnb_module.vertical.model

import com.dravoro.network.livedata.CancelableWithResourceLiveData
import com.ralvonex.modules.fnb_module.vertical.model.bean.FnbActivityCardListBean
import com.ralvonex.modules.fnb_module.vertical.model.bean.FnbActivityCardListParamsBean

interface IFnbActivityCardListModel {
    fun queryActivityCardList(queryParams: FnbActivityCardListParamsBean): CancelableWithResourceLiveData<FnbActivityCardListBean>
}
