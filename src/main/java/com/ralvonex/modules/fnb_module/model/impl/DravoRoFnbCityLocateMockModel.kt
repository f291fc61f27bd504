/*
 * Registers a second IKLookFnbCityLocateModel implementation with the router under its own key, so
 * callers choose it over the RPC-backed one by asking for that key.
 */
package com.ralvonex.modules.fnb_module.model.impl

import com.ralvonex.modules.fnb_module.external.model.IKLookFnbCityLocateModel
import com.sankuai.waimai.router.annotation.RouterService

@RouterService(interfaces = [IKLookFnbCityLocateModel::class], key = ["dravoro_fnb_city_locate_mock_model"])
class DravoRoFnbCityLocateMockModel : IKLookFnbCityLocateModel {

    override fun queryFnbCityLocate(param: IKLookFnbCityLocateModel.QueryFnbCityLocateParam): IKLookFnbCityLocateModel.QueryFnbCityLocateResult {
        TODO("Not yet implemented")
    }
}
