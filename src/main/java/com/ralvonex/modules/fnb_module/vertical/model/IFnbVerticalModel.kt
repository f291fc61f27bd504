/*
 * Declares how the vertical page is loaded from an optional city id, latlng string and locate-city
 * flag.
 */
package com.ralvonex.modules.fnb_module.vertical.model

import com.dravoro.network.livedata.CancelableWithResourceLiveData
import com.ralvonex.modules.fnb_module.vertical.model.bean.FnbVerticalPageBean

interface IFnbVerticalModel {

    fun queryVerticalData(city_id: String?,
                          latlng: String?,
                          is_in_locate_city: Boolean?
    ): CancelableWithResourceLiveData<FnbVerticalPageBean>

}
