/*
 * Contract for fetching vertical option page data as a cancelable LiveData.
 */
package com.ralvonex.modules.fnb_module.filter_sort.model

import com.dravoro.network.livedata.CancelableWithResourceLiveData
import com.ralvonex.modules.fnb_module.filter_sort.bean.FnbVerticalOptionPageBean
import com.ralvonex.modules.fnb_module.vertical.model.bean.FnbActivityCardListParamsBean

interface IFnbFilterModel {
    /**
     * The url may be null. FnbFilterModelImpl treats a null or blank url as a request to use the
     * api's default url.
     */
    fun queryVerticalOption(
        url: String?,
        queryParams: FnbActivityCardListParamsBean
    ): CancelableWithResourceLiveData<FnbVerticalOptionPageBean>
}
