/*
 * Fetches the vertical page data by wrapping the city id, latlng and locate-city flag in one
 * FnbVerticalParamsBean. All three are nullable and passed through unchanged to
 * FnbActivityCardListApi.queryVerticalData.
 */
package com.ralvonex.modules.fnb_module.vertical.model

import com.dravoro.network.http.HttpServiceCreator
import com.dravoro.network.livedata.CancelableWithResourceLiveData
import com.ralvonex.modules.fnb_module.vertical.api.FnbActivityCardListApi
import com.ralvonex.modules.fnb_module.vertical.model.bean.FnbVerticalPageBean
import com.ralvonex.modules.fnb_module.vertical.model.bean.FnbVerticalParamsBean

class FnbVerticalModelImpl: IFnbVerticalModel {

    /**
     * A service is taken from HttpServiceCreator on each call, and the returned LiveData is handed
     * back with no observer attached.
     */
    override fun queryVerticalData(
        city_id: String?,
        latlng: String?,
        is_in_locate_city: Boolean?
    ): CancelableWithResourceLiveData<FnbVerticalPageBean> =
        HttpServiceCreator.create(FnbActivityCardListApi::class.java).queryVerticalData(FnbVerticalParamsBean(
            city_id,
            latlng,
            is_in_locate_city
        ))

}
