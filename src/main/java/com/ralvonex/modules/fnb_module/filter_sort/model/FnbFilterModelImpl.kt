/*
 * Requests vertical option page data through a FnbActivityCardListApi service built by
 * HttpServiceCreator. The params bean is converted with `toHashMap`, and a caller-supplied url is
 * forwarded only when it is usable. The result comes back as a cancelable LiveData.
 */
package com.ralvonex.modules.fnb_module.filter_sort.model

import com.dravoro.network.http.HttpServiceCreator
import com.dravoro.network.livedata.CancelableWithResourceLiveData
import com.ralvonex.modules.fnb_module.filter_sort.bean.FnbVerticalOptionPageBean
import com.ralvonex.modules.fnb_module.vertical.api.FnbActivityCardListApi
import com.ralvonex.modules.fnb_module.vertical.model.bean.FnbActivityCardListParamsBean

class FnbFilterModelImpl : IFnbFilterModel {
    override fun queryVerticalOption(
        url: String?,
        queryParams: FnbActivityCardListParamsBean)
    : CancelableWithResourceLiveData<FnbVerticalOptionPageBean> {

        // A null, empty or whitespace-only url all take this default branch.
        return if(url.isNullOrBlank()) {
            val api = HttpServiceCreator.create(FnbActivityCardListApi::class.java)
            // no usable url: fall back to the api's default url
            api.queryVerticalOption(queryParams = queryParams.toHashMap())
        }else {
            val api = HttpServiceCreator.create(FnbActivityCardListApi::class.java)
            // Here the given url is passed as the first argument together with the same map of
            // params.
            api.queryVerticalOption(url,queryParams.toHashMap())
        }
    }
}
